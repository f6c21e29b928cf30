// Stand-in for RongCloud IMKit's ConversationFragment (SDK not served by any registry here): the chat of the
// conversation its rong://<package>/conversation/<type>?targetId=.. URI names. It lists that conversation's messages
// of this run (a message with a provider registered through RongIM.registerMessageTemplate is shown by it, any other
// as "name: text"), and sends the typed text as a TextMessage, with the members picked through RongMentionManager.
// A tap on a message goes to RongIM's ConversationClickListener.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        if (uri != null && uri.getLastPathSegment() != null) {
            type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            targetId = uri.getQueryParameter("targetId");
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                Message message = messages.get(position);
                IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(message.getContent());
                if (provider != null) {
                    View view = provider.newView(context, parent);
                    provider.bindView(view, position, new UIMessage(message));
                    return view;
                }
                TextView row = new TextView(context);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                String name = sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId();
                row.setText(name + ": " + RongIM.getInstance().getContentSummary(message.getContent()));
                return row;
            }
        };
        list.setAdapter(adapter);
        // Only a tap is passed on in this stub, while the SDK's ConversationFragment also calls
        // onMessageLongClick and onUserPortraitClick.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) listener.onMessageClick(view.getContext(), view, messages.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The input is a bare EditText and send button here, while the SDK's input bar also offers
        // voice, emoji and plugin panels.
        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RongMentionManager.getInstance().attach(input, type, targetId);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.trim().isEmpty() || type == null) return;
                TextMessage content = TextMessage.obtain(text);
                content.setMentionedInfo(RongMentionManager.getInstance().takeMentionedInfo());
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, null);
                input.setText("");
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addMessageObserver(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeMessageObserver(refresher);
        super.onPause();
    }

    private void refresh() {
        if (adapter == null || type == null) return;
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getHistoryMessages(type, targetId));
        adapter.notifyDataSetChanged();
    }
}
