/*
 * Empty abstract base type for lite protobuf message classes.
 */
package app.catalog;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Subclasses must still implement the inherited abstract dynamicMethod.
 */
public abstract class BaseMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {}
