/*
 * Renders reply maps as single HTML-styled lines in a ListView, reusing each row's view through a
 * ViewHolder kept in the view's tag. A reply to the root comment shows the author and the text,
 * while any deeper reply also names the person it answers.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;

import java.util.List;
import java.util.Map;

public class CommentReplayAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;
    public CommentReplayAdapter(Context context,List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates the layout only for a new row and caches its text view in the tag. Recycled
        // rows read the holder back from the tag instead.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_comment_replay, null);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Equal rootCommentId and toCommentId mark a direct reply to the root comment. Both keys
        // must be present for this comparison.
        if(list.get(i).get("rootCommentId").equals(list.get(i).get("toCommentId"))){
            String s = "<font color='#666666'>"+htmlText(list.get(i).get("nickname"))+"：</font>"+"<font color='#232323'>"+htmlText(list.get(i).get("replyContent"))+"</font>";
            holder.tv_content.setText(Html.fromHtml(s));
        }else{
            String s = "<font color='#666666'>"+htmlText(list.get(i).get("nickname"))+"</font> 回复 "+"<font color='#666666'>"+htmlText(list.get(i).get("toNickname"))+"：</font>"+"<font color='#232323'>"+htmlText(list.get(i).get("replyContent"))+"</font>";
            holder.tv_content.setText(Html.fromHtml(s));
        }

        return view;
    }

    /**
     * Escapes HTML characters so user text cannot add markup to the built string. String.valueOf
     * turns a null value into the text "null".
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    class ViewHolder {
        TextView tv_content;

    }
}
