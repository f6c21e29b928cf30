/*
 * Displays PushMsg items in a Rong conversation. newView inflates item_push_message and stores its
 * title TextView in a ViewHolder tag. bindView fills that TextView with the message content, and
 * getContentSummary gives a short preview for conversation lists.
 */
package com.alrovan.swplus.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovan.swplus.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/**
 * Binds this provider to PushMsg content, with read state shown.
 */
@ProviderTag(messageContent = PushMsg.class, showReadState = true)

public class PushMessageProvide extends IContainerItemProvider.MessageProvider {
    class ViewHolder {
        TextView message;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        // Needs a view made by newView; any other view has no ViewHolder tag.
        ViewHolder holder = ((ViewHolder) v.getTag());
        holder.message.setText(((PushMsg) content).getContent());
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {

        if (data == null) {
            return null;
        }
        String content = ((PushMsg) data).getContent();
        if (content != null) {
            // Previews are capped at 100 characters: a 150-character message keeps characters 0 to
            // 99.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            // The text passes through AndroidEmoji.ensure before being wrapped for display.
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        // Null data or null content gives a null summary.
        return null;

    }

    @Override
    public void onItemClick(View view, int i, MessageContent pushMsg, UIMessage uiMessage) {
        //不做任何处理
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent; the holder is attached as the tag so bindView can reuse the
        // lookup.
        View view = LayoutInflater.from(context).inflate(R.layout.item_push_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.tv_title);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, Object o) {

    }
}
