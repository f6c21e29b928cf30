/*
 * Customises the conversation list adapter so that discussion conversations use the remind-only
 * unread style. Every other conversation type is bound by the base class unchanged.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class SubConversationListAdapterEx extends SubConversationListAdapter {

    public SubConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Delegates straight to the base implementation.
        return super.newView(context, position, group);
    }

    //讨论组只需要提示消息
    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The unread type is changed before super.bindView, so the base binding already sees
        // remind-only for discussions.
        if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        super.bindView(v, position, data);
    }
}
