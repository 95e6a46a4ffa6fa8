package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DownloadInfo extends GeneratedMessageLite<DownloadInfo,
        DownloadInfo.DownloadInfoBuilder> implements MessageLiteOrBuilder {

  private static volatile Parser<DownloadInfo> parser;
  private static final DownloadInfo DEFAULT_INSTANCE;
  private String signature_;
  private String downloadUrl_;
  private Internal.ProtobufList additionalFile_;
  private Internal.ProtobufList downloadAuthCookie_;

  private DownloadInfo() {
    this.signature_ = "";
    this.downloadUrl_ = "";
    this.additionalFile_ = emptyProtobufList();
    this.downloadAuthCookie_ = emptyProtobufList();
  }

  static DownloadInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DownloadInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public String getDownloadUrl() {
    return downloadUrl_;
  }

  public static final class DownloadInfoBuilder extends GeneratedMessageLite.Builder<
          DownloadInfo, DownloadInfoBuilder> implements MessageLiteOrBuilder {
    private DownloadInfoBuilder() {
      super(DownloadInfo.defaultInstance());
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DownloadInfo();
      }
      case NEW_BUILDER: {
        return new DownloadInfoBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "downloadSize_",
            "signature_",
            "downloadUrl_",
            "additionalFile_",
            ProtoBaseDownloadAuth.class,
            "downloadAuthCookie_",
            ProtoBaseAuthCookie.class,
            "forwardLocked_",
            "refundTimeout_",
            "serverInitiated_",
            "postInstallRefundWindowMillis_",
            "immediateStartNeeded_",
            "patchData_",
            "encryptionParams_",
          };
          String info =
              "\u0001\u000c\u0000\u0001\u0001\f\f\u0000\u0002\u0000\u0001\u1002\u0000"
              + "\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u001b\u0005\u001b\u0006"
              + "\u1007\u0003\u0007\u1002\u0004\b\u1007\u0005\t\u1002\u0006\n\u1007\u0007"
              + "\u000b\u1009\b\f\u1009\t";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
          com.google.protobuf.Parser<DownloadInfo> PARSER = parser;
        if (PARSER == null) {
          synchronized (DownloadInfo.class) {
            PARSER = parser;
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser<DownloadInfo>(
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
    DownloadInfo defaultInstance = new DownloadInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DownloadInfo.class, defaultInstance);
  }
}
