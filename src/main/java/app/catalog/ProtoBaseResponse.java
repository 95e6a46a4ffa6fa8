/*
 * Abstract lite message base with no members beyond a protected constructor for subclasses.
 */
package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract class ProtoBaseResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
  protected ProtoBaseResponse() {}
}
