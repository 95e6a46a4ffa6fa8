package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.Objects;

public final class BackendRef extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final BackendRef defaultInstance = new BackendRef();
  private int bitField;
  private String backendDocId_ = "";
  private int type_;
  private int backend_;
  private static volatile Parser PARSER;

  static {
    GeneratedMessageLite.registerDefaultInstance(BackendRef.class, defaultInstance);
  }

  static void applyBackend(BackendRef msg, int value) {
    msg.setBackend(value);
  }
  static void applyBackendDocId(BackendRef msg, String value) {
    msg.setBackendDocId(value);
  }
  static void applyType(BackendRef msg, int value) {
    msg.setType(value);
  }
  static BackendRef getDefaultBackendRef() {
    return defaultInstance;
  }
  public static final class BackendRefBuilder
      extends com.google.protobuf.GeneratedMessageLite.Builder
      implements MessageLiteOrBuilder {
    private BackendRefBuilder() {
      super(getDefaultBackendRef());
    }

    public BackendRefBuilder setBackend(int value) {
      copyOnWrite();
      applyBackend((BackendRef) instance, value);
      return this;
    }

    public BackendRefBuilder setBackendDocId(String value) {
      copyOnWrite();
      applyBackendDocId((BackendRef) instance, value);
      return this;
    }

    public BackendRefBuilder setType(int value) {
      copyOnWrite();
      applyType((BackendRef) instance, value);
      return this;
    }
  }

  public static BackendRefBuilder newBuilder() {
    return (BackendRefBuilder) defaultInstance.createBuilder();
  }

  private BackendRef() {}

  private void setBackend(int value) {
    this.bitField |= 4;
    this.backend_ = value;
  }

  private void setBackendDocId(String value) {
    Objects.requireNonNull(value);
    this.bitField |= 1;
    this.backendDocId_ = (String) value;
  }

  private void setType(int value) {
    this.bitField |= 2;
    this.type_ = value;
  }
  
  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new BackendRef();
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case NEW_BUILDER:
        return new BackendRefBuilder();
      case BUILD_MESSAGE_INFO:
          // Field names in schema order
          Object[] objects = new Object[] {
            "bitField",
            "backendDocId_",
            "type_",
            "backend_"
          };
      String info =
          "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000\u0002"
              + "\u1004\u0001\u0003\u1004\u0002";
      return newMessageInfo(defaultInstance, info, objects);
    case GET_PARSER:
    {
      Parser prsr = PARSER;
      if (prsr == null) {
        synchronized (BackendRef.class) {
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
}
