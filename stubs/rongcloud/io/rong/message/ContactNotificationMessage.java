// Stand-in for RongCloud IMLib's ContactNotificationMessage (SDK not served by any registry here): a friend request
// or answer, with its operation and extra data.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ContactNotificationMessage extends MessageContent {
    private String operation;
    private String extra;

    public ContactNotificationMessage(String operation, String extra) {
        this.operation = operation;
        this.extra = extra;
    }

    public String getOperation() {
        return operation;
    }

    public String getExtra() {
        return extra;
    }
}
