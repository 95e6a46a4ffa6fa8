package app.catalog;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SyncResponse extends GeneratedMessageLite<SyncResponse,
        SyncResponse.SyncResponseBuilder> implements MessageLiteOrBuilder {

  private static volatile Parser<SyncResponse> parser;
  private static final SyncResponse DEFAULT_INSTANCE;
  private ByteString serverToken_;
  private Internal.ProtobufList mutation_;
  private String libraryId_;
  private int bitField0_;
  private int status_;
  private int corpus_;
  private boolean hasMore_;

  private SyncResponse() {
    this.serverToken_ = ByteString.EMPTY;
    this.mutation_ = emptyProtobufList();
    this.libraryId_ = "";
  }

  static SyncResponse defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SyncResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class SyncResponseBuilder extends GeneratedMessageLite.Builder<
          SyncResponse, SyncResponseBuilder> implements MessageLiteOrBuilder {
    private SyncResponseBuilder() {
      super(SyncResponse.defaultInstance());
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SyncResponse();
      }
      case NEW_BUILDER: {
        return new SyncResponseBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "status_",
            "corpus_",
            "serverToken_",
            "mutation_",
            ProtoBaseMutation.class,
            "hasMore_",
            "libraryId_",
          };
          String info =
              "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000"
              + "\u0001\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u100a\u0002\u0004"
              + "\u001b\u0005\u1007\u0003\u0006\u1008\u0004";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
          com.google.protobuf.Parser<SyncResponse> PARSER = parser;
        if (PARSER == null) {
          synchronized (SyncResponse.class) {
            PARSER = parser;
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser<SyncResponse>(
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
    SyncResponse defaultInstance = new SyncResponse();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SyncResponse.class, defaultInstance);
  }
}
