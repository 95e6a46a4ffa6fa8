/*
 * Abstract lite message base; its protected constructor allows instances only through subclasses.
 */
package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract class ProtoBaseDocument extends GeneratedMessageLite implements MessageLiteOrBuilder {
  protected ProtoBaseDocument() {}
}
