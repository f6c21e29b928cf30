/*
 * Binds string maps to item_lianxi2 rows that show a name, an avatar, answer text, comment and
 * view counts, and a five-star rating. getView reuses rows through a ViewHolder kept in the view
 * tag and sets every field on each bind. When a key is missing or empty, it falls back to blank
 * text, 0 or a default image. The rating parses getlevelLikecount as an integer and maps it to
 * three, four or five filled stars, each with a matching label. The adapter only displays data: it
 * has no click handling and makes no network calls.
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

public class LianxiyouAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Only read here; nothing in this adapter changes the maps.
     */
    List<Map<String, String>> list;

    public LianxiyouAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder viewHolder;
        // Child views are looked up only when no recycled row is passed in. A recycled row brings
        // its holder in the tag, so every branch below sets each view again to clear the previous
        // row's content.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_lianxi2, null);
            viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
            viewHolder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
            viewHolder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
            viewHolder.tv_kanguo = (TextView) convertView.findViewById(R.id.tv_kanguo);
            viewHolder.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
            viewHolder.iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
            viewHolder.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
            viewHolder.iv_4 = (ImageView) convertView.findViewById(R.id.iv_4);
            viewHolder.iv_5 = (ImageView) convertView.findViewById(R.id.iv_5);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty(list.get(position).get("practiseCnname"))) {
            viewHolder.tv_name.setText(list.get(position).get("practiseCnname"));
        } else {
            viewHolder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("practiseHeadImgUrl"))) {
            GlideUtils.into(list.get(position).get("practiseHeadImgUrl"), viewHolder.iv_head);
        } else {
            viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
        }
        if (StringUtils.isNotEmpty(list.get(position).get("createCnname"))) {
            // When createCnname is missing, the same surrounding text is shown with nothing
            // between its two parts.
            viewHolder.tv_name1.setText("挑战了" + list.get(position).get("createCnname") + "的练习题");
        } else {
            viewHolder.tv_name1.setText("挑战了的练习题");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("answer"))) {
            viewHolder.tv_content.setText(list.get(position).get("answer"));
        } else {
            viewHolder.tv_content.setText("");
        }
        // Counts are shown as the raw strings, so nothing is parsed here; only missing or empty
        // values become 0.
        if (StringUtils.isNotEmpty(list.get(position).get("commentCount"))) {
            viewHolder.tv_pinglun.setText(list.get(position).get("commentCount"));
        } else {
            viewHolder.tv_pinglun.setText("0");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("viewCount"))) {
            viewHolder.tv_kanguo.setText(list.get(position).get("viewCount"));
        } else {
            viewHolder.tv_kanguo.setText("0");
        }
        // The level sets how many stars are filled: 0 or below gives three, 1 gives four, and 2 or
        // more gives five. For example, 1 fills iv_1 to iv_4 and leaves iv_5 unfilled. The value
        // must be an integer string, because Integer.parseInt throws on anything else.
        if (StringUtils.isNotEmpty(list.get(position).get("getlevelLikecount"))) {
            int level = Integer.parseInt(list.get(position).get("getlevelLikecount"));
            if (level <= 0) {
                viewHolder.iv_1.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_2.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_3.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_4.setImageResource(R.mipmap.star_normal);
                viewHolder.iv_5.setImageResource(R.mipmap.star_normal);
                viewHolder.tv_ping.setText("好评");
            } else if (level == 1) {
                viewHolder.iv_1.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_2.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_3.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_4.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_5.setImageResource(R.mipmap.star_normal);
                viewHolder.tv_ping.setText("推荐");
            } else if (level >= 2) {
                viewHolder.iv_1.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_2.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_3.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_4.setImageResource(R.mipmap.star_pressed);
                viewHolder.iv_5.setImageResource(R.mipmap.star_pressed);
                viewHolder.tv_ping.setText("强烈推荐");
            }
        } else {
            // A missing level gets the same three-star look and label as a level of 0 or below.
            viewHolder.iv_1.setImageResource(R.mipmap.star_pressed);
            viewHolder.iv_2.setImageResource(R.mipmap.star_pressed);
            viewHolder.iv_3.setImageResource(R.mipmap.star_pressed);
            viewHolder.iv_4.setImageResource(R.mipmap.star_normal);
            viewHolder.iv_5.setImageResource(R.mipmap.star_normal);
            viewHolder.tv_ping.setText("好评");
        }
        return convertView;
    }

    /**
     * Caches the row's child views in the row's tag, so they are looked up once per inflated row.
     */
    class ViewHolder {
        ImageView iv_head, iv_1, iv_2, iv_3, iv_4, iv_5;
        TextView tv_name1, tv_ping, tv_pinglun, tv_kanguo;
        TextView tv_name, tv_content;
    }

}
