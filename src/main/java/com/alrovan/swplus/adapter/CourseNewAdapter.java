/*
 * Fills a ListView row for each course map with a cover image, a title split over two lines at its
 * first '#', the teacher name, a combined play count, and a status label plus trial icon. The
 * label and icon depend on the "freeAccept" and "isFree" values and on the integer stored under
 * "tempType" in SharedPreferences. getView reuses rows through a ViewHolder kept in the view's
 * tag, so each branch writes every field it owns to clear what an earlier row left behind. The
 * list is held by reference, so changes to it show after the owning screen calls
 * notifyDataSetChanged.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CourseNewAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Each map is one course, keyed by the string names read in getView. getCount and getItem
     * index this list directly, so positions must stay within its size.
     */
    List<Map<String,String>> list;
    public CourseNewAdapter(Context context,List<Map<String,String>> list){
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. The layout is inflated with a null
        // parent so it is created detached, each child is looked up once, and the holder is stored
        // in the tag. A reused row just reads the holder back.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_new_course, null);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_name1 = (TextView)convertView.findViewById(R.id.tv_name1);
            holder.tv_name2 = (TextView)convertView.findViewById(R.id.tv_name2);
            holder.tv_bofang = (TextView)convertView.findViewById(R.id.tv_bofang);
            holder.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
            holder.iv_img = (RoundedImageView)convertView.findViewById(R.id.img);
            holder.iv_shikan = (ImageView)convertView.findViewById(R.id.iv_shikan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.intoCourse(list.get(position).get("listfaceurl"),holder.iv_img);
        if(StringUtils.isNotEmpty(list.get(position).get("courseName"))){
            // Only the first two '#' pieces are shown: "Intro#Part 2#x" puts "Intro" in tv_name
            // and "Part 2" in tv_name1. Without a '#', the whole name goes in tv_name and tv_name1
            // is cleared.
            if(list.get(position).get("courseName").split("#").length>1){
                String[] split = list.get(position).get("courseName").split("#");
                holder.tv_name.setText(split[0]);
                holder.tv_name1.setText(split[1]);
            }else{
                holder.tv_name.setText(list.get(position).get("courseName"));
                holder.tv_name1.setText("");
            }
        }else{
            holder.tv_name.setText("");
            holder.tv_name1.setText("");
        }
        if(StringUtils.isNotEmpty(list.get(position).get("teacherCnname"))){
            holder.tv_name2.setText(list.get(position).get("teacherCnname"));
        }else{
            holder.tv_name2.setText("");
        }

        // When present, both counts must be decimal integer strings, since parseInt throws on
        // anything else. An empty or missing value counts as zero.
        int videoWatchingCount = 0;
        if(StringUtils.isNotEmpty(list.get(position).get("videoWatchingCount"))){
            videoWatchingCount= Integer.parseInt(list.get(position).get("videoWatchingCount"));
        }
        int listeningCount = 0;
        if(StringUtils.isNotEmpty(list.get(position).get("listeningCount"))){
            listeningCount= Integer.parseInt(list.get(position).get("listeningCount"));
        }
        // The inner parentheses add the two ints before any string joining. "120" and "30" give
        // 150, so the row shows "播放量 150次".
        holder.tv_bofang.setText("播放量 "+(videoWatchingCount+listeningCount+"次"));


        // An empty or missing freeAccept hides both the status and the trial icon. For "0" and
        // "1", the status shows its own label and colour unless tempType is exactly 0, and the
        // trial icon is always hidden.
        if(StringUtils.isNotEmpty(list.get(position).get("freeAccept"))){
            if("0".equals(list.get(position).get("freeAccept"))){
                if (SharedPreferencesUtils.getInt("tempType", -1) != 0) {
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("未领取");
                    holder.tv_status.setTextColor(Color.parseColor("#ffff6900"));
                }else{
                    holder.tv_status.setVisibility(View.GONE);
                }
                holder.iv_shikan.setVisibility(View.GONE);
            }else if("1".equals(list.get(position).get("freeAccept"))){
                if (SharedPreferencesUtils.getInt("tempType", -1) != 0) {
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("已领取");
                    holder.tv_status.setTextColor(Color.parseColor("#28B8A1"));
                }else{
                    holder.tv_status.setVisibility(View.GONE);
                }
                holder.iv_shikan.setVisibility(View.GONE);
            }else if("2".equals(list.get(position).get("freeAccept"))){
                // For "2", the status and icon appear only when tempType is -1, which is also what
                // getInt returns when the key is absent. With a price, the status shows "¥" and
                // the price (e.g. "¥99") and the trial icon follows isFree being "1". Without a
                // price, the status appears only together with the trial icon, and isFree drives
                // both.
                if(StringUtils.isNotEmpty(list.get(position).get("coursePrice"))){
                    if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                        holder.tv_status.setVisibility(View.VISIBLE);
                        holder.tv_status.setText("¥"+list.get(position).get("coursePrice"));
                        holder.tv_status.setTextColor(Color.parseColor("#ffff6900"));
                        if("1".equals(list.get(position).get("isFree"))){
                            holder.iv_shikan.setVisibility(View.VISIBLE);
                        }else{
                            holder.iv_shikan.setVisibility(View.GONE);
                        }
                    }else{
                        holder.tv_status.setVisibility(View.GONE);
                        holder.iv_shikan.setVisibility(View.GONE);
                    }
                }else{
                    if(-1== SharedPreferencesUtils.getInt("tempType",-1)){
                        if("1".equals(list.get(position).get("isFree"))){
                            holder.iv_shikan.setVisibility(View.VISIBLE);
                            holder.tv_status.setVisibility(View.VISIBLE);
                            holder.tv_status.setText("可试看");
                            holder.tv_status.setTextColor(Color.parseColor("#28B8A1"));
                        }else{
                            holder.iv_shikan.setVisibility(View.GONE);
                            holder.tv_status.setVisibility(View.GONE);
                        }
                    }else{
                        holder.tv_status.setVisibility(View.GONE);
                        holder.iv_shikan.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            holder.tv_status.setVisibility(View.GONE);
            holder.iv_shikan.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row instead of on each
     * bind.
     */
    class ViewHolder {
        RoundedImageView iv_img;
        TextView tv_name;
        TextView tv_bofang;
        TextView tv_name2;
        TextView tv_name1;
        TextView tv_status;
        ImageView iv_shikan;
    }
}
