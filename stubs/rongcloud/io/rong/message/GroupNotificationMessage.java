// Stand-in for RongCloud IMLib's GroupNotificationMessage (SDK not served by any registry here): a group change
// notice with its operation, text and JSON data.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class GroupNotificationMessage extends MessageContent {
    private String operation;
    private String data;
    private String message;

    public GroupNotificationMessage(String operation, String data, String message) {
        this.operation = operation;
        this.data = data;
        this.message = message;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
