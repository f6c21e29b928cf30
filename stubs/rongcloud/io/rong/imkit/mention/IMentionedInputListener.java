// Stand-in for RongCloud IMKit's IMentionedInputListener (SDK not served by any registry here): told when "@" is
// typed in a chat input; true means the app picks the member itself.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
