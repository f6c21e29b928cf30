/*
 * ListView adapter for item_lianxi1 rows. Each row shows an avatar and name, a line naming whose
 * exercise was challenged, the answer text, comment and view counts, and a five-star rating with a
 * label. getView sets every view on every call and falls back to defaults when a key is empty, so
 * a recycled row keeps nothing from an earlier item. The rating comes from getlevelLikecount, read
 * as an integer and mapped to three, four or five filled stars.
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

public class LianxiDaAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
   List<Map<String,String>> list;
    public LianxiDaAdapter(Context context, List<Map<String,String>> list){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder holder = null;
        // Child lookups happen only when a row is first inflated. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_lianxi1, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
            holder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
            holder.tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
            holder.tv_kanguo = (TextView) convertView.findViewById(R.id.tv_kanguo);
            holder.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
            holder.iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
            holder.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
            holder.iv_4 = (ImageView) convertView.findViewById(R.id.iv_4);
            holder.iv_5 = (ImageView) convertView.findViewById(R.id.iv_5);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (StringUtils.isNotEmpty(list.get(position).get("practiseCnname"))) {
            holder.tv_name.setText(list.get(position).get("practiseCnname"));
        }else {
            holder.tv_name.setText("");
        }
        // An empty avatar URL shows the bundled touxiang image instead of loading a URL through
        // GlideUtils.
        if (StringUtils.isNotEmpty(list.get(position).get("practiseHeadImgUrl"))) {
            GlideUtils.into(list.get(position).get("practiseHeadImgUrl"),holder.iv_head);
        }else {
            holder.iv_head.setImageResource(R.mipmap.touxiang);
        }
        if (StringUtils.isNotEmpty(list.get(position).get("createCnname"))) {
            // For example, createCnname "A" gives "挑战了A的练习题". An empty name leaves the same
            // sentence with no name in it.
            holder.tv_name1.setText("挑战了" + list.get(position).get("createCnname") + "的练习题");
        }else {
            holder.tv_name1.setText("挑战了的练习题");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("answer"))) {
            holder.tv_content.setText(list.get(position).get("answer"));
        }else {
            holder.tv_content.setText("");
        }
        // The counts are shown exactly as the map holds them. An empty value shows "0".
        if (StringUtils.isNotEmpty(list.get(position).get("commentCount"))) {
            holder.tv_pinglun.setText(list.get(position).get("commentCount"));
        }else {
            holder.tv_pinglun.setText("0");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("viewCount"))) {
            holder.tv_kanguo.setText(list.get(position).get("viewCount"));
        }else {
            holder.tv_kanguo.setText("0");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("getlevelLikecount"))) {
            // Text that is not a whole number, such as "1.5", makes parseInt throw
            // NumberFormatException, and getView does not catch it.
            int getlevelLikecount = Integer.parseInt(list.get(position).get("getlevelLikecount"));
            // Zero or any negative value gives three stars and 好评, 1 gives four stars and 推荐, and
            // 2 or more gives five stars and 强烈推荐. For example, 7 shows five stars. These three
            // tests cover every int.
            if (getlevelLikecount <= 0) {
                holder.iv_1.setImageResource(R.mipmap.star_pressed);
                holder.iv_2.setImageResource(R.mipmap.star_pressed);
                holder.iv_3.setImageResource(R.mipmap.star_pressed);
                holder.iv_4.setImageResource(R.mipmap.star_normal);
                holder.iv_5.setImageResource(R.mipmap.star_normal);
                holder.tv_ping.setText("好评");
            }else if (getlevelLikecount == 1){
                holder.iv_1.setImageResource(R.mipmap.star_pressed);
                holder.iv_2.setImageResource(R.mipmap.star_pressed);
                holder.iv_3.setImageResource(R.mipmap.star_pressed);
                holder.iv_4.setImageResource(R.mipmap.star_pressed);
                holder.iv_5.setImageResource(R.mipmap.star_normal);
                holder.tv_ping.setText("推荐");
            }else if (getlevelLikecount >= 2){
                holder.iv_1.setImageResource(R.mipmap.star_pressed);
                holder.iv_2.setImageResource(R.mipmap.star_pressed);
                holder.iv_3.setImageResource(R.mipmap.star_pressed);
                holder.iv_4.setImageResource(R.mipmap.star_pressed);
                holder.iv_5.setImageResource(R.mipmap.star_pressed);
                holder.tv_ping.setText("强烈推荐");
            }
        }else {
            // A missing count is shown the same way as 0: three stars and 好评.
            holder.iv_1.setImageResource(R.mipmap.star_pressed);
            holder.iv_2.setImageResource(R.mipmap.star_pressed);
            holder.iv_3.setImageResource(R.mipmap.star_pressed);
            holder.iv_4.setImageResource(R.mipmap.star_normal);
            holder.iv_5.setImageResource(R.mipmap.star_normal);
            holder.tv_ping.setText("好评");
        }
       return convertView;
    }
    class ViewHolder {
        /**
         * The holder keeps the five star images in fixed order iv_1 to iv_5, and the rating
         * branches fill them from the left.
         */
        ImageView iv_head,iv_1,iv_2,iv_3,iv_4,iv_5;
        TextView tv_name,tv_content,tv_ping,tv_pinglun,tv_kanguo,tv_name1;
    }
}
