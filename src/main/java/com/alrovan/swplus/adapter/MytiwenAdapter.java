/*
 * Binds a list of string maps, one map per row, to rows inflated from item_tiwen2 for a
 * BaseAdapter-backed list. getView reuses each row's ViewHolder through the view tag and then
 * fills the row's text fields from the map at position i. Most fields fall back to an empty string
 * when their key is missing or empty. The only outward callback is a click on the tv_huifu label,
 * which is passed with the row position to an optional OnItemLikeListener.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class MytiwenAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: getCount and getView read it directly, so the caller must
     * call notifyDataSetChanged after changing it for the list to show the change.
     */
    List<Map<String, String>> list;
    LayoutInflater inflater;
    Context context;


    public MytiwenAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        // The inflater is fetched once from the context and reused for every new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    /**
     * Receives clicks on a row's tv_huifu label; position is the index the row was last bound to.
     */
    public interface OnItemLikeListener {
        void onItemlikeListener(View view, int position);
    }

    /**
     * Stays null until set; clicks on the label are ignored while it is null.
     */
    private OnItemLikeListener mOnItemLikeListener = null;

    /*设置子项点击*/
    public void setOnItemLikeListener(OnItemLikeListener onItemLikeListener) {
        this.mOnItemLikeListener = onItemLikeListener;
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
            // A recycled row already carries its ViewHolder in its tag, so the findViewById
            // lookups run only when a fresh row is inflated.
            final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_tiwen2, null);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.tv_type = view.findViewById(R.id.tv_type);
            holder.tv_point = view.findViewById(R.id.tv_point);
            holder.iv_touxiang = view.findViewById(R.id.iv_touxiang);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_huifu = view.findViewById(R.id.tv_huifu);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if(StringUtils.isNotEmpty(list.get(i).get("askContent"))){
            holder.tv_content.setText(list.get(i).get("askContent"));
        }else{
            holder.tv_content.setText("");
        }

        // A non-empty replyContent selects the green replied style with icon_toreply, otherwise
        // the grey not-replied style with icon_toreply1. Both branches set icon, text and colour,
        // so a recycled row does not keep the other state.
        if(StringUtils.isNotEmpty(list.get(i).get("replyContent"))){
            holder.tv_huifu.setText("已回复");
            holder.tv_huifu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_toreply,0,0, 0);
            holder.tv_huifu.setTextColor(Color.parseColor("#28B8A1"));
        }else{
            holder.tv_huifu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_toreply1,0,0, 0);
            holder.tv_huifu.setText("未回复");
            holder.tv_huifu.setTextColor(Color.parseColor("#666666"));
        }

        // The listener is replaced on every bind, so a recycled row reports its current position i
        // rather than the one it was first built for.
        holder.tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemLikeListener != null) {
                    mOnItemLikeListener.onItemlikeListener(view, i);
                }
            }
        });



        // userType picks the bracketed label. "1" gives a fixed member tag and "3" wraps
        // expertTitle with the teacher suffix. "2", "4" and "5" wrap it with the expert suffix,
        // and both wrapping cases fall back to the suffix alone when expertTitle is empty. For
        // example, userType "4" with expertTitle "X" shows "[X专家]".
        if(StringUtils.isNotEmpty(list.get(i).get("userType"))){
            String userType = list.get(i).get("userType");
            switch (userType){
                case "1":
                    holder.tv_type.setText("[会员]");
                    break;
                case "2":
                    if(StringUtils.isNotEmpty(list.get(i).get("expertTitle"))){
                        holder.tv_type.setText("["+list.get(i).get("expertTitle")+"专家]");
                    }else{
                        holder.tv_type.setText("[专家]");
                    }
                    break;
                case "3":
                    if(StringUtils.isNotEmpty(list.get(i).get("expertTitle"))){
                        holder.tv_type.setText("["+list.get(i).get("expertTitle")+"老师]");
                    }else{
                        holder.tv_type.setText("[老师]");
                    }
                    break;
                case "4":
                    if(StringUtils.isNotEmpty(list.get(i).get("expertTitle"))){
                        holder.tv_type.setText("["+list.get(i).get("expertTitle")+"专家]");
                    }else{
                        holder.tv_type.setText("[专家]");
                    }
                    break;
                case "5":
                    if(StringUtils.isNotEmpty(list.get(i).get("expertTitle"))){
                        holder.tv_type.setText("["+list.get(i).get("expertTitle")+"专家]");
                    }else{
                        holder.tv_type.setText("[专家]");
                    }
                    break;
            }
         }else{
            holder.tv_type.setText("");
        }



        if(StringUtils.isNotEmpty(list.get(i).get("askTimeLabel"))){
            holder.tv_time.setText(list.get(i).get("askTimeLabel"));
        }else{
            holder.tv_time.setText("");
        }

        // Points get a fixed suffix: comsumePoints "20" is shown as "20积分".
        if(StringUtils.isNotEmpty(list.get(i).get("comsumePoints"))){
            holder.tv_point.setText(list.get(i).get("comsumePoints")+"积分");
        }else{
            holder.tv_point.setText("");
        }

        // The name is read from expertNickName only, with no second key to fall back on.
        if(StringUtils.isNotEmpty(list.get(i).get("expertNickName"))){
            holder.tv_name.setText(list.get(i).get("expertNickName"));
        }else{
            holder.tv_name.setText("");
        }

        // The avatar URL is handed to GlideUtils.into as read, without the emptiness check used
        // for the text fields.
        GlideUtils.into(list.get(i).get("expertHeadUrl"), holder.iv_touxiang);


        return view;
    }

    /**
     * View references looked up once per inflated row and kept in that row's tag.
     */
    class ViewHolder {
        TextView tv_content;
        TextView tv_type;
        TextView tv_point;
        TextView tv_name;
        TextView tv_time;
        TextView tv_huifu;
        ImageView iv_touxiang;
    }
}
