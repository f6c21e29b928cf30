// Stand-in for the Alivc live-room SDK's AlivcBaseMessageDelegate (SDK not served by any registry
// here): takes the room messages of the events that it lists.
package com.alivc.message;

import java.util.List;

public interface AlivcBaseMessageDelegate {
    List<String> getMessageTypes();

    void dispatchMessage(InteractiveMessage message);
}
