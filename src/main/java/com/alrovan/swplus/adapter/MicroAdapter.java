/*
 * Binds a list of string maps, one per course item, to rows of R.layout.item_micro showing a name,
 * a length as hours:minutes:seconds, and a free-preview icon. Rows are recycled through the
 * ViewHolder kept in each view's tag, and every field is reset on each bind so a reused row shows
 * no stale data. The icon depends on the constructor's flag, each item's isFree value and the
 * tempType preference.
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
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class MicroAdapter extends BaseAdapter {
    Context context;
  List<Map<String,String>> list;
    LayoutInflater inflater;
    /**
     * Set from the constructor's acc1 argument; the value "1" hides the free-preview icon on every
     * row.
     */
    String flag;

    public MicroAdapter(Context context, List<Map<String,String>> list,String acc1) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.flag = acc1;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_micro, null);
            holder.tv_name =convertView.findViewById(R.id.tv_name);
            holder.tv_time =convertView.findViewById(R.id.tv_time);
            holder.iv_shikan =convertView.findViewById(R.id.iv_shikan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (StringUtils.isNotEmpty(list.get(position).get("courseName"))) {
            // Shows only the part before the first "#" when splitting yields more than one piece:
            // "Intro#x" gives "Intro" and "#x" gives an empty name, while "Intro#" stays "Intro#"
            // because split drops trailing empty strings.
            holder.tv_name.setText(  list.get(position).get("courseName").split("#").length>1?list.get(position).get("courseName").split("#")[0]:list.get(position).get("courseName"));
        }else holder.tv_name.setText("");
        if (StringUtils.isNotEmpty(list.get(position).get("length"))) {
            // The length value must be a decimal integer count of seconds, or parseInt throws; for
            // 3725 the text is 1:2:5, with no zero padding.
            int time = Integer.parseInt(list.get(position).get("length"));
            holder.tv_time.setText((time/3600)+":"+((time%3600)/60)+":"+((time%3600)%60) );
        }else holder.tv_time.setText("");
        // The icon is shown only when tempType is unset (-1), flag is not "1" and the item's
        // isFree is exactly "1"; every other case hides it.
        if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
            if ("1".equals(flag)) {
                holder.iv_shikan.setVisibility(View.GONE);
            } else {
                if ("1".equals(  list.get(position).get("isFree"))) {
                    holder.iv_shikan.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_shikan.setVisibility(View.GONE);
                }
            }
        } else {
            holder.iv_shikan.setVisibility(View.GONE);
        }
            return convertView;
    }
    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        ImageView iv_shikan;

    }
}
