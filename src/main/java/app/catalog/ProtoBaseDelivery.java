/*
 * Abstract lite message base with only a protected constructor, so only subclasses create
 * instances.
 */
package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract class ProtoBaseDelivery extends GeneratedMessageLite implements MessageLiteOrBuilder {
  protected ProtoBaseDelivery() {}
}
