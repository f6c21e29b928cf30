// Stand-in for the Alivc live-room SDK's InteractiveMessage (SDK not served by any registry here): one
// room message, by its event name, its JSON content and its id.
package com.alivc.message;

public class InteractiveMessage {
    public String event;
    public String content;
    public String mMessageId;
}
