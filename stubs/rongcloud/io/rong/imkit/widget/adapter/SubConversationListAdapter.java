// Stand-in for RongCloud IMKit's conversation list adapter (SDK not served by any registry here): one row a
// conversation, its title (the user's or group's name from the cache, else the target id) over the latest message.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class SubConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public SubConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<UIConversation> conversations) {
        items.clear();
        items.addAll(conversations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setTextSize(16);
        TextView summary = new TextView(context);
        summary.setSingleLine(true);
        row.addView(title);
        row.addView(summary);
        return row;
    }

    /**
     * Each row shows only the title and the latest message summary, unlike the SDK's list, which
     * also shows the portrait, the time and the unread count.
     */
    protected void bindView(View v, int position, UIConversation data) {
        LinearLayout row = (LinearLayout) v;
        String targetId = data.getConversationTargetId();
        String title = targetId;
        if (data.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (group != null && group.getName() != null) title = group.getName();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (user != null && user.getName() != null) title = user.getName();
        }
        ((TextView) row.getChildAt(0)).setText(title);
        ((TextView) row.getChildAt(1)).setText(RongIM.getInstance().getContentSummary(data.getMessageContent()));
    }
}
