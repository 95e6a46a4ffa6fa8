/*
 * Abstract lite message base; DownloadInfo names this class as the element type of its
 * additionalFile_ list.
 */
package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract class ProtoBaseDownloadAuth extends GeneratedMessageLite
        implements MessageLiteOrBuilder {
  protected ProtoBaseDownloadAuth() {}
}
