// Stand-in for RongCloud IMKit's ConversationListFragment (SDK not served by any registry here): the conversations
// of this run that hold messages, latest first, of the types the fragment's rong://<package>/conversationlist?<type>=..
// URI names (all but chat rooms when it names none), under the header views of onAddHeaderView. Its list and empty
// view carry the app's ids rc_list and rc_conversation_list_empty_layout, found by name as a library's resources are.
// A tap goes to RongIM's ConversationListBehaviorListener, and opens the conversation, titled with the name its row
// shows, unless that handles it.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private SubConversationListAdapter adapter;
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
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        final ListView list = new ListView(context);
        list.setId(idNamed(context, "rc_list"));
        LinearLayout empty = new LinearLayout(context);
        empty.setId(idNamed(context, "rc_conversation_list_empty_layout"));
        empty.setGravity(Gravity.CENTER);
        TextView emptyText = new TextView(context);
        emptyText.setText("暂无会话");
        empty.addView(emptyText);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setEmptyView(empty);
        List<View> headers = onAddHeaderView();
        if (headers != null) {
            for (View header : headers) list.addHeaderView(header);
        }
        adapter = new SubConversationListAdapter(context);
        list.setAdapter(adapter);
        // Only a tap reaches the listener here, while the SDK also calls onConversationLongClick
        // and the portrait click methods.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (!(item instanceof UIConversation)) return;
                UIConversation conversation = (UIConversation) item;
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(view.getContext(), view, conversation)) {
                    RongIM.getInstance().startConversation(view.getContext(), conversation.getConversationType(),
                            conversation.getConversationTargetId(),
                            ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString());
                }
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

    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    private void refresh() {
        if (adapter == null) return;
        List<UIConversation> items = new ArrayList<>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (shows(conversation.getConversationType())) items.add(new UIConversation(conversation));
        }
        adapter.setItems(items);
    }

    private boolean shows(Conversation.ConversationType type) {
        if (uri == null || uri.getQueryParameterNames().isEmpty()) return type != Conversation.ConversationType.CHATROOM;
        // Any value includes the type in this stub, while the SDK also reads the value and folds a
        // type set to "true" into one aggregated row.
        return uri.getQueryParameter(type.getName()) != null;
    }

    static int idNamed(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }
}
