/*
 * Binds reply maps to item_pinglunw rows, showing avatar, name (nickname, falling back to cnname),
 * time label and content. A delete icon shows only on the logged-in user's own replies, and its
 * taps go to OnItemClickListener with the row's position. Content is prefixed with the target
 * nickname when a reply answers another reply rather than the root comment.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 评论
 */
public class PinglunwAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;
    /**
     * Must be set before any delete icon is tapped, because the click handler calls it directly.
     */
    OnItemClickListener onItemClickListener;
    public PinglunwAdapter(Context context, List<Map<String, String>> list){
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;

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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up only for a newly inflated row; recycled rows get them back
        // from the tag.
        if(view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_pinglunw, null);
            viewHolder.head = (RoundedImageView)view. findViewById(R.id.head);
            viewHolder.tv_name = (TextView)view. findViewById(R.id.tv_name);
            viewHolder.tv_zan = (TextView)view. findViewById(R.id.tv_zan);
            viewHolder.tv_time = (TextView)view. findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView)view. findViewById(R.id.tv_content);
            viewHolder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        GlideUtils.into(list.get(i).get("headImgUrl"), viewHolder.head);
        //姓名：昵称和姓名 若没昵称 读姓名
        if(StringUtils.isNotEmpty(list.get(i).get("nickname"))){
            viewHolder.tv_name.setText(list.get(i).get("nickname"));
        }else {
            viewHolder.tv_name.setText(list.get(i).get("cnname"));
        }
        if(StringUtils.isNotEmpty(list.get(i).get("commentTimeLabel"))){
            viewHolder.tv_time.setText(list.get(i).get("commentTimeLabel"));
        }else {
            viewHolder.tv_time.setText("");
        }

        // Visible only when the row's userId matches the stored login userId. Every branch sets
        // visibility, because recycled views keep the previous state.
        if (StringUtils.isNotEmpty(list.get(i).get("userId"))) {
            if (list.get(i).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                viewHolder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_delete.setVisibility(View.GONE);
            }
        } else {
            viewHolder.iv_delete.setVisibility(View.GONE);
        }

        // Attached again on each bind so the captured position matches the row now shown.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickDelete(view,i);
            }
        });

        // A reply to the root comment shows its content as it is. A reply to another reply is
        // prefixed with the target's nickname: toNickname "A" and content "ok" give "回复 @A :ok".
        // Empty content clears the text in both cases.
        if (list.get(i).get("rootCommentId").equals(list.get(i).get("toCommentId"))){
            if(StringUtils.isNotEmpty(list.get(i).get("replyContent"))){
                viewHolder.tv_content.setText(list.get(i).get("replyContent"));
            }else {
                viewHolder.tv_content.setText("");
            }
        }else {
            if(StringUtils.isNotEmpty(list.get(i).get("replyContent"))){
                viewHolder.tv_content.setText("回复 @"+list.get(i).get("toNickname") + " :" + list.get(i).get("replyContent"));
            }else {
                viewHolder.tv_content.setText("");
            }
        }

        return view;
    }

    /**
     * Child views cached per row and stored as the row's tag.
     */
    class ViewHolder{
        RoundedImageView head;
        TextView tv_name;
        TextView tv_zan;
        TextView tv_time;
        TextView tv_content;
        ImageView iv_delete;
    }
    public interface OnItemClickListener {
        void onItemClickDelete(View view, int position);
    }
}
