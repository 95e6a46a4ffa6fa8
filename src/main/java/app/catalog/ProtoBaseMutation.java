/*
 * Abstract lite message base; SyncResponse names this class as the element type of its mutation_
 * list.
 */
package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract class ProtoBaseMutation extends GeneratedMessageLite implements MessageLiteOrBuilder {
  protected ProtoBaseMutation() {}
}
