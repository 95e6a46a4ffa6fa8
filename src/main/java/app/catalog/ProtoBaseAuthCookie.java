/*
 * Abstract lite message base; DownloadInfo names this class as the element type of
 * downloadAuthCookie_.
 */
package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract class ProtoBaseAuthCookie extends GeneratedMessageLite implements MessageLiteOrBuilder {
  protected ProtoBaseAuthCookie() {}
}
