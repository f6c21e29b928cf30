/*
 * Shows chat messages in a ListView, with one message view per row. For each message it looks up
 * the view class registered in ChatroomKit for the message's content type, and falls back to
 * UnknownMsgView when there is none. It reuses the recycled view when that view has the same
 * class, and otherwise builds a new one by reflection. Messages come in through addMessage, which
 * only appends to the list.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.ChatroomKit;
import com.alrovan.swplus.message.BaseMsgView;
import com.alrovan.swplus.message.UnknownMsgView;

import io.rong.imlib.model.Message;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ChatListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Message> msgList = new ArrayList<Message>();

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids can't tell messages apart.
        return 0;
    }

    class ViewHolder {

        TextView tvInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view came from this method, so it is always a
        // BaseMsgView or null.
        BaseMsgView msgView = (BaseMsgView) convertView;

        Message msg = msgList.get(position);

        Class viewType = ChatroomKit.getRegisterMessageView(msg.getContent().getClass());

        if (viewType == null) {
            // no registered.
            msgView = new UnknownMsgView(parent.getContext());
        } else {
            // The view is rebuilt when the recycled view's class differs from the registered one.
            // The registered class needs a public constructor that takes a Context; if it lacks
            // one, or construction throws, this becomes a RuntimeException.
            if (msgView ==null || msgView.getClass() != viewType) {
                try {
                    Constructor<?> constructor = viewType.getConstructor(Context.class);
                    msgView = (BaseMsgView) constructor.newInstance(parent.getContext());
                } catch (Exception e) {
                    throw new RuntimeException("baseMsgView newInstance failed.");
                }
            }
        }
        // Hands the content and the sender id to the view, whether it was reused or newly built,
        // so a recycled view always shows the current message.
        msgView.setContent(msg.getContent(),msg.getSenderUserId());

        return msgView;
    }

    /**
     * Only appends to the list; the ListView won't show the message until notifyDataSetChanged is
     * called on this adapter.
     */
    public void addMessage(Message msg) {
        msgList.add(msg);
    }

}
