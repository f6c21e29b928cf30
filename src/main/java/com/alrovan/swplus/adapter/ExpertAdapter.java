/*
 * Binds expert entries to item_expert rows and holds each row's views in a holder stored as the
 * tag. Each row shows a name, a specialty and an avatar, plus field1 and field2 as two separate
 * labels that are hidden when their values are empty.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class ExpertAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    /**
     * The caller's list is kept, not a copy, and getCount and getView read it on every call.
     */
    List<Map<String, String>> list;

    public ExpertAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The layout is inflated only for a new row, with its views cached in the holder; a reused
        // row gets the holder back from its tag without calling findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_expert,
                    null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
            holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.img = (RoundedImageView) convertView.findViewById(R.id.img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Falls back to nickname when cnname is empty. With both empty the name view is cleared.
        if (StringUtils.isNotEmpty(list.get(position).get("cnname"))) {
            holder.tv_name.setText(list.get(position).get("cnname"));
        } else if (!TextUtils.isEmpty(list.get(position).get("nickname"))){
            holder.tv_name.setText(list.get(position).get("nickname"));
        } else {
            holder.tv_name.setText("");
        }

        // TextUtils.isEmpty counts both null and "" as empty, so a missing specialty clears the
        // text.
        if (!TextUtils.isEmpty(list.get(position).get("specialty"))) {
            holder.tv_name1.setText(list.get(position).get("specialty"));
        }else{
            holder.tv_name1.setText("");
        }

        // The avatar comes from userImgUrl and loads through GlideUtils.intoCourse.
        GlideUtils.intoCourse(list.get(position).get("userImgUrl"),holder.img);

        // Each label is shown only when it has text and is GONE otherwise. A row with only field2
        // shows just the second label, and a reused row never keeps a label from the item shown
        // before.
        if (!TextUtils.isEmpty(list.get(position).get("field1"))) {
            holder.tv_1.setVisibility(View.VISIBLE);
            holder.tv_1.setText(list.get(position).get("field1"));
        }else{
            holder.tv_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(list.get(position).get("field2"))) {
            holder.tv_2.setVisibility(View.VISIBLE);
            holder.tv_2.setText(list.get(position).get("field2"));
        }else{
            holder.tv_2.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_name1;
        TextView tv_1;
        TextView tv_2;
        RoundedImageView img;

    }
}
