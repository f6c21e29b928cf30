/*
 * Feeds a ListView of TxlBean contacts in which each row has a checkbox. The checked state comes
 * from a parallel Boolean list handed in through setBooleanList and matched by index to the
 * contact list. The adapter only reads that list, so the caller changes entries there and then
 * calls setBooleanList again to redraw. A tap on a row's ll_item is passed to OnItemclickListener
 * with the row index. The name falls back from nickname to cnname, and the badge shows only for
 * tempType 0.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.TxlBean;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

public class Txl1Adapter extends BaseAdapter {

    /**
     * While this is null, row taps are ignored.
     */
    private OnItemclickListener mOnItemclickListener = null;

    Context context;
    LayoutInflater inflater;
    List<TxlBean> list;
    /**
     * Entry i is the checked state of list item i. getView reads it on every bind, so it must be
     * set before the list is shown and must hold at least getCount() entries.
     */
    List<Boolean> booleanList;

    public Txl1Adapter(Context context, List<TxlBean> list) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    public void setBooleanList(List<Boolean> booleanList) {
        this.booleanList = booleanList;
        // Every visible row is redrawn so the checkboxes pick up the new states.
        notifyDataSetChanged();
    }

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.mOnItemclickListener = onItemclickListener;
    }


    @Override
    public int getCount() {
        // The row count comes from the contact list only. The Boolean list's size is not checked
        // here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is none to recycle. The holder stored as the
        // view's tag saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_txl2, null);

            holder.tv_name =  convertView.findViewById(R.id.tv_name);
            holder.iv_vip = convertView.findViewById(R.id.iv_vip);
            holder.iv_head = convertView.findViewById(R.id.iv_head);
            holder.cb = convertView.findViewById(R.id.cb);
            holder.ll_item = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on each bind so that the captured position belongs to the
        // contact now shown, not to the one the row was first made for.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemclick(v,  position);
                }

            }
        });
        // This sets the checkbox from the caller's list. No listener is attached to the checkbox
        // here.
        holder.cb.setChecked(booleanList.get(position));
        // The name falls back from nickname to cnname, then to "" so a recycled row is cleared.
        if (StringUtils.isNotEmpty(list.get(position).getNickname())) {
            holder.tv_name.setText(list.get(position).getNickname());
        } else if (StringUtils.isNotEmpty(list.get(position).getCnname())) {
            holder.tv_name.setText(list.get(position).getCnname());
        } else {
            holder.tv_name.setText("");
        }
        GlideUtils.into(list.get(position).getHeadImgUrl(),holder.iv_head);
        // Only tempType 0 shows the badge, using whatever icon the layout already holds. Every
        // other value hides it with GONE.
        if(list.get(position).getTempType() == 0) {
            holder.iv_vip.setVisibility(View.VISIBLE);
        } else {
            holder.iv_vip.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        RoundedImageView iv_head;
        ImageView iv_vip;
        TextView tv_name;
        CheckBox cb;
        LinearLayout ll_item;
    }

    /**
     * The hosting screen implements this to learn which row index was tapped.
     */
    public interface OnItemclickListener {
        void onItemclick(View view, int Postition);
    }
}
