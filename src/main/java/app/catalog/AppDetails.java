package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AppDetails extends GeneratedMessageLite<AppDetails,
        AppDetails.AppDetailsBuilder> implements MessageLiteOrBuilder {

  private static volatile Parser<AppDetails> parser;
  private static final AppDetails DEFAULT_INSTANCE;
  private int versionCode_;
  private String developerName_;
  private String versionString_;
  private String title_;
  private Internal.ProtobufList appCategory_;
  private Internal.ProtobufList permission_;
  private String developerEmail_;
  private String developerWebsite_;
  private String numDownloads_;
  private String packageName_;
  private String recentChangesHtml_;
  private String uploadDate_;
  private Internal.ProtobufList file_;
  private String appType_;
  private String containsAds_;

  private AppDetails() {
    this.developerName_ = "";
    this.versionString_ = "";
    this.title_ = "";
    this.appCategory_ = emptyProtobufList();
    this.permission_ = emptyProtobufList();
    this.developerEmail_ = "";
    this.developerWebsite_ = "";
    this.numDownloads_ = "";
    this.packageName_ = "";
    this.recentChangesHtml_ = "";
    this.uploadDate_ = "";
    this.file_ = emptyProtobufList();
    this.appType_ = "";
    this.containsAds_ = "";
  }

  static AppDetails defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static AppDetails getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public int getVersionCode() {
    return versionCode_;
  }

  public static final class AppDetailsBuilder extends GeneratedMessageLite.Builder<
          AppDetails, AppDetailsBuilder> implements MessageLiteOrBuilder {
    private AppDetailsBuilder() {
      super(AppDetails.defaultInstance());
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
          return new AppDetails();
      }
      case NEW_BUILDER: {
        return new AppDetailsBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "developerName_",
            "majorVersionNumber_",
            "versionCode_",
            "versionString_",
            "title_",
            "appCategory_",
            "contentRating_",
            "installationSize_",
            "permission_",
            "developerEmail_",
            "developerWebsite_",
            "numDownloads_",
            "packageName_",
            "recentChangesHtml_",
            "uploadDate_",
            "file_",
            BaseMessage.class,
            "appType_",
            "unstable_",
            "containsAds_",
            "dependencies_",
            "testingProgramInfo_",
            "earlyAccessInfo_",
          };
          String info =
              "\u0001\u0016\u0000\u0001\u0001$\u0016\u0000\u0003\u0000"
              + "\u0001\u1008\u0000\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1008\u0003"
              + "\u0005\u1008\u0004\u0007\u001a\b\u1004\u0005\t\u1002\u0006\n\u001a\u000b"
              + "\u1008\u0007\f\u1008\b\r\u1008\t\u000e\u1008\n\u000f\u1008\u000b\u0010"
              + "\u1008\f\u0011\u001b\u0012\u1008\r\u0015\u1007\u000e\u001e\u1008\u000f"
              + "\"\u1009\u0010#\u1009\u0011$\u1009\u0012";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
          com.google.protobuf.Parser<AppDetails> PARSER = parser;
        if (PARSER == null) {
          synchronized (AppDetails.class) {
            PARSER = parser;
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser<AppDetails>(
                      DEFAULT_INSTANCE);
              parser = PARSER;
            }
          }
        }
        return PARSER;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  static {
    AppDetails defaultInstance = new AppDetails();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AppDetails.class, defaultInstance);
  }
}
