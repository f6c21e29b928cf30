// Stand-in for RongCloud IMKit's RongMentionManager (SDK not served by any registry here): "@" in the open chat's
// input asks the app's listener; a member handed back is written into that input and named in the sent message.
package io.rong.imkit.mention;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;
    private EditText input;
    private final List<String> mentionedIds = new ArrayList<>();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    public void mentionMember(UserInfo userInfo) {
        if (input == null || userInfo == null) return;
        input.append(userInfo.getName() + " ");
        mentionedIds.add(userInfo.getUserId());
    }

    /** Called by the chat screen for its input; "@" typed there goes to the app's listener. */
    public void attach(final EditText editText, final Conversation.ConversationType type, final String targetId) {
        input = editText;
        mentionedIds.clear();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && listener != null && input == editText) {
                    listener.onMentionedInput(type, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** The mentions gathered for the message about to be sent, or null; clears them. */
    public MentionedInfo takeMentionedInfo() {
        if (mentionedIds.isEmpty()) return null;
        MentionedInfo info = new MentionedInfo(MentionedInfo.MentionedType.PART, new ArrayList<>(mentionedIds), null);
        mentionedIds.clear();
        return info;
    }
}
