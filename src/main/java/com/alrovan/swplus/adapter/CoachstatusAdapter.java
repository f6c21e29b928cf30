/*
 * Shows a chat-like list of status entries in a RecyclerView, with each entry held as a string
 * map. getItemViewType picks a side for each entry by comparing its userId with the userId stored
 * in shared preferences. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills in the time and text for that holder type. Entries with a known clickType
 * show fixed HTML prompts instead of their content. Taps on left and right bubbles are passed,
 * with the row position, to the listener set through setOnItemclickListener.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CoachstatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. The three
     * values must stay distinct.
     */
    public static final int TYPE_LEFT = -1;
    public static final int TYPE_CENTER = 0;
    public static final int TYPE_RIGHT = 1;
    /**
     * Stays null until setOnItemclickListener is called. Both click handlers check for null, so
     * taps before then do nothing.
     */
    private OnItemclickListener mOnItemclickListener = null;
    /**
     * Backing data, held by reference. Each map is one entry read by key, and getItemCount follows
     * the list's size.
     */
    List<Map<String, String>> list;
    public CoachstatusAdapter(Context mContext, List<Map<String, String>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemclickListener(OnItemclickListener listener) {
        this.mOnItemclickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only the three type codes reach this switch, since getItemViewType returns nothing else.
        // Any other code would fall through to a null holder.
        switch (viewType) {
            case TYPE_LEFT:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_coach_status_left, parent, false);
                return new CoachstatusLeft(view);
            case TYPE_CENTER:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_coach_status_center, parent, false);
                return new CoachstatusCenter(view);
            case TYPE_RIGHT:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_coach_status_right, parent, false);
                return new CoachstatusRight(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CoachstatusLeft) {
            // Every text view is set on every bind, and set to empty when its key is missing,
            // because a recycled holder keeps the text of the row it showed before.
            if(StringUtils.isNotEmpty(list.get(position).get("createTimeLabel"))){
                ((CoachstatusLeft) holder).tv_time.setText(list.get(position).get("createTimeLabel"));
            }else{
                ((CoachstatusLeft) holder).tv_time.setText("");
            }
            // On the left side only clickType "3" replaces the content with a fixed HTML prompt:
            // two lines split by br, with the second underlined. Any other or missing clickType
            // shows the plain content.
            if(StringUtils.isNotEmpty(list.get(position).get("clickType"))){
                if("3".equals(list.get(position).get("clickType"))){
                    ((CoachstatusLeft) holder).tv_content.setText(Html.fromHtml("本次会议报告已生成：<br><u>点此查看报告</u>"));
                }else{
                    if(StringUtils.isNotEmpty(list.get(position).get("content"))){
                        ((CoachstatusLeft) holder).tv_content.setText(list.get(position).get("content"));
                    }else{
                        ((CoachstatusLeft) holder).tv_content.setText("");
                    }
                }
            }else{
                if(StringUtils.isNotEmpty(list.get(position).get("content"))){
                    ((CoachstatusLeft) holder).tv_content.setText(list.get(position).get("content"));
                }else{
                    ((CoachstatusLeft) holder).tv_content.setText("");
                }
            }
            ((CoachstatusLeft) holder).tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes on the tapped text view and the position captured when this row was
                    // bound.
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemClickListener(v, position);
                    }
                }
            });
        }else if(holder instanceof CoachstatusCenter){
            // Centered rows have no time and no click handler, so only the content is filled.
            if(StringUtils.isNotEmpty(list.get(position).get("content"))){
                ((CoachstatusCenter) holder).tv_content.setText(list.get(position).get("content"));
            }else{
                ((CoachstatusCenter) holder).tv_content.setText("");
            }
        }else if(holder instanceof CoachstatusRight){
            if(StringUtils.isNotEmpty(list.get(position).get("createTimeLabel"))){
                ((CoachstatusRight) holder).tv_time.setText(list.get(position).get("createTimeLabel"));
            }else{
                ((CoachstatusRight) holder).tv_time.setText("");
            }
            // Right-side rows know four clickType codes, "1" to "4", each mapped to its own fixed
            // HTML prompt. For example, "2" renders two lines with the second underlined and
            // ignores the content. Any other code falls back to the content text.
            if(StringUtils.isNotEmpty(list.get(position).get("clickType"))){
                if("1".equals(list.get(position).get("clickType"))){
                    ((CoachstatusRight) holder).tv_content.setText(Html.fromHtml("<u>点击修改本次会议时间</u>"));
                }else if("2".equals(list.get(position).get("clickType"))){
                    ((CoachstatusRight) holder).tv_content.setText(Html.fromHtml("会议即将开始：<br><u>点此进入会议流程</u>"));
                }else if("3".equals(list.get(position).get("clickType"))){
                    ((CoachstatusRight) holder).tv_content.setText(Html.fromHtml("本次会议报告已生成：<br><u>点此查看报告</u>"));
                }else if("4".equals(list.get(position).get("clickType"))){
                    ((CoachstatusRight) holder).tv_content.setText(Html.fromHtml("您的教练工作记录已生成：<br><u>点此查看我的工作记录</u>"));
                }else{
                    if(StringUtils.isNotEmpty(list.get(position).get("content"))){
                        ((CoachstatusRight) holder).tv_content.setText(list.get(position).get("content"));
                    }else{
                        ((CoachstatusRight) holder).tv_content.setText("");
                    }
                }
            }else{
                if(StringUtils.isNotEmpty(list.get(position).get("content"))){
                    ((CoachstatusRight) holder).tv_content.setText(list.get(position).get("content"));
                }else{
                    ((CoachstatusRight) holder).tv_content.setText("");
                }
            }
            ((CoachstatusRight) holder).tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemClickListener(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses the side for each entry. An entry with no userId is centered, one whose userId
        // equals the stored "userId" preference goes right, and any other goes left. With a stored
        // value of "42", an entry with userId "42" gets TYPE_RIGHT and one with "7" gets
        // TYPE_LEFT.
        if(StringUtils.isNotEmpty(list.get(position).get("userId"))){
            if(SharedPreferencesUtils.getString("userId","").equals(list.get(position).get("userId"))){
                return TYPE_RIGHT;
            }else{
                return TYPE_LEFT;
            }
        }else{
            return TYPE_CENTER;
        }
    }

    /**
     * Holder for left-side rows. It looks up the same ids, tv_content and tv_time, as the
     * right-side holder, but inside the left layout.
     */
    class CoachstatusLeft extends RecyclerView.ViewHolder {
        TextView tv_content,tv_time;

        public CoachstatusLeft(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

    }
    /**
     * Holder for centered rows, whose layout supplies only a content view.
     */
    class CoachstatusCenter extends RecyclerView.ViewHolder {
        TextView tv_content;

        public CoachstatusCenter(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);

        }

    }
    class CoachstatusRight extends RecyclerView.ViewHolder {
        TextView tv_content,tv_time;

        public CoachstatusRight(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

    }


    /**
     * Callback for taps on left or right content views, given the tapped view and the adapter
     * position.
     */
    public interface OnItemclickListener {
        void onItemClickListener(View view, int postion);
    }
}
