/*
 * Adapter for TxlBean contacts that adds no behaviour to FriendImgAdapter1; it relies on TxlBean
 * being a GroupMember subtype and only narrows the accepted list type.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;

import com.alrovan.swplus.bean.TxlBean;

import java.util.List;

/**
 * The portraits of the contacts picked so far, in the order they were ticked; a contact shows as
 * a group member does. The list is the caller's own; it notifies after each change.
 */
public class FriendImgAdapter2 extends FriendImgAdapter1 {

    public FriendImgAdapter2(Activity activity, List<TxlBean> list) {
        super(activity, list);
    }
}
