/*
 * Binds recommended people to rows with an avatar, a nickname and a view button that opens
 * PersonHomepageAty for that person. getView inflates item_tuijian only when no row can be
 * recycled, caches the three child views in a ViewHolder on the view tag, and rebinds image, name
 * and click target on every call.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class TuijianAdapter extends BaseAdapter {
    /**
     * Used both to obtain the layout inflater and to start the profile screen when the button is
     * clicked.
     */
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public TuijianAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_tuijian, null);
            viewHolder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_chakan = (TextView) view.findViewById(R.id.tv_chakan);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Falls back to the default picture when headImgUrl is missing or empty, which also clears
        // a recycled row's old image.
        if (StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))){
            GlideUtils.into(list.get(position).get("headImgUrl"), viewHolder.iv_head);
        }else {
            viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
        }
        // A blank name is written explicitly so a recycled row does not keep the previous person's
        // nickname.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            viewHolder.tv_name.setText(list.get(position).get("nickname"));
        } else {
            viewHolder.tv_name.setText("");
        }
        // Replaced on each bind so a recycled row opens the person now at its position; the map's
        // "id" value is read at click time and sent as the "id" extra.
        viewHolder.tv_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
            }
        });
        return view;
    }

    //this is 内部类
    class ViewHolder {
        ImageView iv_head;
        TextView tv_name, tv_chakan;

    }
}
