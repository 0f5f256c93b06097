package app.message;

/**
 * Base of the items that report a type string (CommonSchemaEvent is one).
 */
public abstract class MessageItem {
    public abstract String getType();
}
