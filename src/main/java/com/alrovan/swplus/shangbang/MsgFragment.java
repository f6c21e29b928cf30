/*
 * Adds only a factory to HomeMessageFragment; all behaviour comes from the parent class.
 */
package com.alrovan.swplus.shangbang;

import android.os.Bundle;

import com.alrovan.swplus.homemessage.HomeMessageFragment;

/**
 * 消息: the first page of the circle tab, the message home (HomeMessageFragment): the header with
 * friend requests, comment/like/Q&A and system notices over the conversation list.
 */
public class MsgFragment extends HomeMessageFragment {

    public static MsgFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        // Stored under "fragment_index"; Shangbang2Fragment always passes an empty string.
        bundle.putString("fragment_index", str);
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
