/*
 * Adapts a list of MniMicroCourse.DataBean items to rows of R.layout.item_mincourse1, each showing
 * a course name and its length as hours:minutes:seconds. A ViewHolder stored in the row's tag
 * avoids repeated view lookups when rows are recycled.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.MniMicroCourse;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

public class MniCourse1Adapter extends BaseAdapter {
    Context context;
    List<MniMicroCourse.DataBean> list;
    LayoutInflater inflater;

    public MniCourse1Adapter(Context context, List<MniMicroCourse.DataBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mincourse1, null);
            holder.tv_time =convertView.findViewById(R.id.tv_time);
            holder.tv_content =convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty(list.get(position).getCourseName())) {
            // Keeps the text before the first "#" when the name splits into more than one piece,
            // so "Intro#x" shows "Intro"; a name with no "#" is shown unchanged.
            holder.tv_content.setText( list.get(position).getCourseName().split("#").length>1?list.get(position).getCourseName().split("#")[0]:list.get(position).getCourseName());
        }else holder.tv_content.setText("");
        // Length is an int count of seconds; 125 becomes 0:2:5, since each part is printed without
        // zero padding.
        int time = list.get(position).getLength();
        holder.tv_time.setText((time/3600)+":"+((time%3600)/60)+":"+((time%3600)%60) );
        return convertView;
    }
class ViewHolder {
    TextView tv_content;
    TextView tv_time;


}

}
