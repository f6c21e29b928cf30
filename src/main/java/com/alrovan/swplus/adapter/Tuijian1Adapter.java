/*
 * Binds recommended question entries to rows that show the asker's avatar, nickname and a remark,
 * each with a view button whose clicks are forwarded to a caller-supplied Onclick. setOnclick
 * stores one callback; getView attaches a new click listener to the button on every bind, and that
 * listener looks up the callback only when clicked, so a callback set after the rows are drawn
 * still receives clicks.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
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

public class Tuijian1Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public Tuijian1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }
    /**
     * Callback for the view button, given the clicked button and the row position it was bound to.
     */
    public interface Onclick {
        /**
         * item查看点击
         *
         * @param view
         * @param position
         */
        public void onClick(View view, int position);
    }
    /**
     * Null until setOnclick is called; while null, button clicks do nothing.
     */
    private Onclick mOnclick = null;

    public void setOnclick(Onclick mOnclick){
        this.mOnclick = mOnclick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //加载布局为一个视图
        View view = null;
        // A new row is inflated from item_tuijian2 only when nothing can be recycled, and its four
        // views are cached on the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_tuijian2, null);
            viewHolder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
            viewHolder.tv_chakan = (TextView) view.findViewById(R.id.tv_chakan);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // A missing or empty askerHeadUrl shows the bundled default picture, which also clears an
        // image left on a recycled row.
        if (StringUtils.isNotEmpty(list.get(position).get("askerHeadUrl"))){
            GlideUtils.into( list.get(position).get("askerHeadUrl"), viewHolder.iv_head);
        }else {
            viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
        }
        if (StringUtils.isNotEmpty(list.get(position).get("askerNickname"))) {
            viewHolder.tv_name.setText(list.get(position).get("askerNickname"));
        } else {
            viewHolder.tv_name.setText("");
        }
        // The remark line is blanked when empty so a recycled row does not keep an earlier entry's
        // remark.
        if (StringUtils.isNotEmpty(list.get(position).get("remark"))) {
            viewHolder.tv_name1.setText(list.get(position).get("remark"));
        } else {
            viewHolder.tv_name1.setText("");
        }
        // The listener is replaced on each bind so a recycled row reports its current position
        // rather than the one it had when first inflated; position is final so the anonymous
        // listener can capture it.
        viewHolder.tv_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnclick) {
                    mOnclick.onClick(v,position);
                }
            }
        });
        return view;
    }

    //this is 内部类
    class ViewHolder {
        ImageView iv_head;
        TextView tv_name,tv_name1,tv_chakan;

    }
}
