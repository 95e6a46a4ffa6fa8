package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AdItem extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final AdItem defaultInstance = new AdItem();
  private int bitField;
  private String docId_ = "";
  private String backendDocId_ = "";
  private String docType_ = "";
  private int backendId_;
  private String title_ = "";
  private String creator_ = "";
  private Internal.ProtobufList offers_ = emptyProtobufList();
  private Internal.ProtobufList availabilities_ = emptyProtobufList();
  private Internal.ProtobufList children_ = emptyProtobufList();
  private static volatile Parser PARSER;
  private Details details_;
  private String detailsUrl_ = "";
  private String shareUrl_ = "";
  private String reviewsUrl_ = "";
  private String backendUrl_ = "";
  private String purchaseDetailsUrl_ = "";
  private String subtitle_ = "";

  private AdItem() {}

  public static AdItem getDefaultItem() {
    return defaultInstance;
  }

  public String getBackendDocId() {
    return backendDocId_;
  }

  public int getBackendId() {
    return backendId_;
  }

  public Details getDetails() {
    Details details = details_;
    return details == null ? Details.getDefaultDetails() : details;
  }

  public int getBitField() {
    return bitField;
  }

  public String getDocType() {
    return docType_;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new AdItem();
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case NEW_BUILDER:
        return new ItemBuilder();
      case BUILD_MESSAGE_INFO:
          // Field names and message classes in schema order
          Object[] objects = new Object[] {
            "bitField0_",
            "docid_",
            "backendDocid_",
            "docType_",
            "backendId_",
            "title_",
            "creator_",
            "descriptionHtml_",
            "offer_",
            Offer.class,
            "availability_",
            "image_",
            Image.class,
            "child_",
            AdItem.class,
            "containerMetadata_",
            "details_",
            "aggregateRating_",
            "relatedLinks_",
            "detailsUrl_",
            "shareUrl_",
            "reviewsUrl_",
            "backendUrl_",
            "purchaseDetailsUrl_",
            "detailsReusable_",
            "subtitle_",
            "unknown25_"
          };
      String info =
          "\u0001\u0017\u0000\u0001\u0001\u0019\u0017\u0000\u0003\u0000\u0001\u1008\u0000\u0002"
              + "\u1008\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1008\u0004\u0006\u1008"
              + "\u0005\u0007\u1008\u0006\b\u001b\t\u1009\u0007\n\u001b\u000b\u001b\f\u1009\b\r"
              + "\u1009\t\u000e\u1009\n\u000f\u1009\u000b\u0010\u1008\f\u0011\u1008\r\u0012\u1008"
              + "\u000e\u0013\u1008\u000f\u0014\u1008\u0010\u0015\u1007\u0011\u0016\u1008\u0012"
              + "\u0019\u1009\u0013";
      return newMessageInfo(defaultInstance, info, objects);
    case GET_PARSER:
    {
      Parser prsr = PARSER;
      if (prsr == null) {
        synchronized (AdItem.class) {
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

  public static final class ItemBuilder
      extends com.google.protobuf.GeneratedMessageLite.Builder
      implements MessageLiteOrBuilder {
    private ItemBuilder() {
      super(defaultInstance());
    }
  }
  static AdItem defaultInstance() {
    return defaultInstance;
  }

  static {
    AdItem.registerDefaultInstance(AdItem.class, defaultInstance);
  }
}
