package com.alrovan.swplus.shangbang;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 消息: the first page of the circle tab, the list of private, group and system conversations.
 */
public class MsgFragment extends BaseFragment {

    public static MsgFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", str);
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_fragment, container, false);
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.rong_container, fragment);
        transaction.commit();
        return view;
    }

    @Override
    protected void lazyLoad() {
    }
}
