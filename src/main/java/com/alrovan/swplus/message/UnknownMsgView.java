/*
 * Fallback row that shows the same fixed notice, whatever message it is given.
 */
package com.alrovan.swplus.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.R;

import io.rong.imlib.model.MessageContent;

/**
 * Chat list row for a message type that has no registered view.
 */
public class UnknownMsgView extends BaseMsgView {
    private TextView msgText;

    public UnknownMsgView(Context context) {
        super(context);
        // Inflating with this as the root attaches msg_text_view to the row itself, so mView is
        // this row and msg_text is found inside it.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this);
        msgText = (TextView) mView.findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent messageContent, String senderUserId) {
        // The message and its sender are ignored.
        msgText.setText("暂不支持此消息");
    }
}
