/*
 * Shows the signed-in user's chat conversations by embedding the RongIM kit's
 * ConversationListFragment into this activity. The fragment gets a configuration URI for its list
 * and is added to the rong_container view from the conversion_list layout. Opening the screen also
 * records an analytics event, and the back view closes the activity.
 */
package com.alrovan.swplus.shangbang;

import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class ConversionList extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        title.setText("聊天记录");
        ConversationListFragment fragment = new ConversationListFragment();

        Uri uri = Uri.parse("rong://" + this.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群聊
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                .build();
        // The URI is set before the fragment is added, so the fragment already has its list
        // configuration when it attaches.
        fragment.setUri(uri);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_container, fragment);
        transaction.commit();
        // Logs the chat event with an empty extra value each time the screen initialises.
        UIHelper.collectEventLog(this,AnalyticsEvent.ChatWithFriend,AnalyticsEvent.ChatWithFriendRemark,"");
    }

    @Override
    public void setView() {
        setContentView(R.layout.conversion_list);
    }

    /**
     * Only the back view is routed here, so every click finishes the activity.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
