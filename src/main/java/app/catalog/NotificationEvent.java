package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class NotificationEvent extends GeneratedMessageLite<
        NotificationEvent, NotificationEvent.NotificationEventBuilder>
        implements MessageLiteOrBuilder {

  private static volatile Parser<NotificationEvent> parser;
  private static final NotificationEvent DEFAULT_INSTANCE;
  private int bitField0_;
  private int notificationType_;
  private long timestamp_;
  private BackendRef docid_;
  private AppDeliveryData appData_;
  private DownloadInfo appDeliveryData_;
  private SyncResponse libraryUpdate_;
  private String docTitle_;
  private String userEmail_;
  private String notificationId_;

  private NotificationEvent() {
    this.docTitle_ = "";
    this.notificationId_ = "";
    this.userEmail_ = "";
  }

  // Static entry points through which the builder reaches the private setters.
  static void setAppData(NotificationEvent instance, AppDeliveryData value) {
    instance.setAppData(value);
  }

  static void setAppDeliveryData(NotificationEvent instance, DownloadInfo value) {
    instance.setAppDeliveryData(value);
  }

  static void setDocTitle(NotificationEvent instance, String value) {
    instance.setDocTitle(value);
  }

  static void setDocid(NotificationEvent instance, BackendRef value) {
    instance.setDocid(value);
  }

  static void setLibraryUpdate(NotificationEvent instance, SyncResponse value) {
    instance.setLibraryUpdate(value);
  }

  static void setNotificationId(NotificationEvent instance, String value) {
    instance.setNotificationId(value);
  }

  static void setNotificationType(NotificationEvent instance, int value) {
    instance.setNotificationType(value);
  }

  static void setTimestamp(NotificationEvent instance, long value) {
    instance.setTimestamp(value);
  }

  static void setUserEmail(NotificationEvent instance, String value) {
    instance.setUserEmail(value);
  }

  static NotificationEvent defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static NotificationEventBuilder newBuilder() {
    return (NotificationEventBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private void setAppData(AppDeliveryData value) {
    value.getClass();
    appData_ = value;
    bitField0_ |= 0x00000020;
  }

  private void setAppDeliveryData(DownloadInfo value) {
    value.getClass();
    appDeliveryData_ = value;
    bitField0_ |= 0x00000040;
  }

  private void setDocTitle(String value) {
    value.getClass();
    bitField0_ |= 0x00000008;
    docTitle_ = value;
  }

  private void setDocid(BackendRef value) {
    value.getClass();
    docid_ = value;
    bitField0_ |= 0x00000004;
  }

  private void setLibraryUpdate(SyncResponse value) {
    value.getClass();
    libraryUpdate_ = value;
    bitField0_ |= 0x00001000;
  }

  private void setNotificationId(String value) {
    value.getClass();
    bitField0_ |= 0x00000800;
    notificationId_ = value;
  }

  private void setNotificationType(int value) {
    bitField0_ |= 0x00000001;
    notificationType_ = value;
  }

  private void setTimestamp(long value) {
    bitField0_ |= 0x00000002;
    timestamp_ = value;
  }

  private void setUserEmail(String value) {
    value.getClass();
    bitField0_ |= 0x00000010;
    userEmail_ = value;
  }

  public static final class NotificationEventBuilder extends GeneratedMessageLite.Builder<
          NotificationEvent, NotificationEventBuilder> implements MessageLiteOrBuilder {
    private NotificationEventBuilder() {
      super(NotificationEvent.defaultInstance());
    }

    public NotificationEventBuilder setAppData(AppDeliveryData value) {
      copyOnWrite();
      NotificationEvent.setAppData(instance, value);
      return this;
    }

    public NotificationEventBuilder setAppDeliveryData(DownloadInfo value) {
      copyOnWrite();
      NotificationEvent.setAppDeliveryData(instance, value);
      return this;
    }

    public NotificationEventBuilder setDocTitle(String value) {
      copyOnWrite();
      NotificationEvent.setDocTitle(instance, value);
      return this;
    }

    public NotificationEventBuilder setDocid(BackendRef value) {
      copyOnWrite();
      NotificationEvent.setDocid(instance, value);
      return this;
    }

    public NotificationEventBuilder setLibraryUpdate(SyncResponse value) {
      copyOnWrite();
      NotificationEvent.setLibraryUpdate(instance, value);
      return this;
    }

    public NotificationEventBuilder setNotificationId(String value) {
      copyOnWrite();
      NotificationEvent.setNotificationId(instance, value);
      return this;
    }

    public NotificationEventBuilder setNotificationType(int value) {
      copyOnWrite();
      NotificationEvent.setNotificationType(instance, value);
      return this;
    }

    public NotificationEventBuilder setTimestamp(long value) {
      copyOnWrite();
      NotificationEvent.setTimestamp(instance, value);
      return this;
    }

    public NotificationEventBuilder setUserEmail(String value) {
      copyOnWrite();
      NotificationEvent.setUserEmail(instance, value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NotificationEvent();
      }
      case NEW_BUILDER: {
        return new NotificationEventBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "notificationType_",
            "timestamp_",
            "docid_",
            "docTitle_",
            "userEmail_",
            "appData_",
            "appDeliveryData_",
            "purchaseRemovalData_",
            "userNotificationData_",
            "inAppNotificationData_",
            "purchaseDeclinedData_",
            "notificationId_",
            "libraryUpdate_",
            "libraryDirtyData_",
          };
          String info =
              "\u0001\u000e\u0000\u0001\u0001\u000f\u000e\u0000\u0000\u0000\u0001\u1004"
              + "\u0000\u0003\u1002\u0001\u0004\u1009\u0002\u0005\u1008\u0003\u0006\u1008"
              + "\u0004\u0007\u1009\u0005\b\u1009\u0006\t\u1009\u0007\n\u1009\b\u000b\u1009"
              + "\t\f\u1009\n\r\u1008\u000b\u000e\u1009\f\u000f\u1009\r";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
          com.google.protobuf.Parser<NotificationEvent> PARSER = parser;
        if (PARSER == null) {
          synchronized (NotificationEvent.class) {
            PARSER = parser;
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser<NotificationEvent>(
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
    NotificationEvent defaultInstance = new NotificationEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      NotificationEvent.class, defaultInstance);
  }
}
