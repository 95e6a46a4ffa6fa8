package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Details extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final Details defaultInstance = new Details();
  private AppDetails details_;
  private static volatile Parser PARSER;

  private Details() {}

  static Details defaultInstance() {
    return defaultInstance;
  }

  public static Details getDefaultDetails() {
    return defaultInstance;
  }

  public AppDetails getAppDetails() {
    AppDetails details = details_;
    return details == null ? AppDetails.getDefaultInstance() : details;
  }

@Override
protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
  switch (method) {
    case NEW_MUTABLE_INSTANCE:
      return new Details();
    case GET_DEFAULT_INSTANCE:
      return defaultInstance;
    case NEW_BUILDER:
      return new DetailsBuilder();
    case BUILD_MESSAGE_INFO:
        // Field names in schema order
        Object[] objects = new Object[] {
            "bitField0_",
            "appDetails_",
            "albumDetails_",
            "artistDetails_",
            "songDetails_",
            "bookDetails_",
            "videoDetails_",
            "subscriptionDetails_",
            "magazineDetails_",
            "tvShowDetails_",
            "tvSeasonDetails_",
            "tvEpisodeDetails_"
        };
      String info =
          "\u0001\u000b\u0000\u0001\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u1009\u0000\u0002"
              + "\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009"
              + "\u0005\u0007\u1009\u0006\b\u1009\u0007\t\u1009\b\n\u1009\t\u000b\u1009\n";
    return newMessageInfo(defaultInstance, info, objects);
    case GET_PARSER:
      {
        Parser prsr = PARSER;
        if (prsr == null) {
            synchronized (Details.class) {
                prsr = PARSER;
          if (prsr == null) {
            prsr = new DefaultInstanceBasedParser(defaultInstance);
            PARSER = prsr;
          }
        }
      }
    return prsr;
  }
    case GET_MEMOIZED_IS_INITIALIZED:
      return (byte) 1;
    case SET_MEMOIZED_IS_INITIALIZED:
      return null;
  }
  throw new UnsupportedOperationException();
}

  public static final class DetailsBuilder
      extends com.google.protobuf.GeneratedMessageLite.Builder
      implements MessageLiteOrBuilder {
    private DetailsBuilder() {
      super(defaultInstance());
    }
  }
  static {
      registerDefaultInstance(Details.class, defaultInstance);
  }
}
