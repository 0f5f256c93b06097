/*
 * Message item whose type key is the fixed string commonSchemaEvent.
 */
package app.event;

import app.message.MessageItem;

public class CommonSchemaEvent extends MessageItem {
    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}
