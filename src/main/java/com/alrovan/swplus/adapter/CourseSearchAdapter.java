/*
 * Lists course search results with the current keyword highlighted in the main colour through
 * wordUtil.matcherSearchTitle. Each row shows the course name, the parent course prefixed with
 * "来自：", and the introduction. setKeyWord only stores the keyword, so it must be called before
 * rows are bound, or the list refreshed, for the highlighting to follow it. When flag is "1", the
 * list is capped at three rows.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.wordUtil;

import java.util.List;
import java.util.Map;

public class CourseSearchAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String,String>> list;
    /**
     * Only compared against "1"; any other value, null included, shows the whole list.
     */
    String flag;
    String keyWord;

    public CourseSearchAdapter(Context context,List<Map<String,String>> list,String flag){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        if("1".equals(flag)){
            // Five results give 3 rows and two give 2. The underlying list is unchanged; only the
            // row count is capped.
            return list.size()<=3?list.size():3;
        }else{
            return list.size();
        }

    }

    /**
     * Stores the keyword without refreshing, so rows already drawn keep their old highlighting
     * until they are bound again.
     */
    public void setKeyWord(String keyWord){
        this.keyWord=keyWord;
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
        // Inflated detached with each child looked up once; a reused row reads its holder back
        // from the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_coursesearch, null);
            holder.tv_name2 = (TextView)convertView.findViewById(R.id.tv_name2);
            holder.tv_name3 = (TextView)convertView.findViewById(R.id.tv_name3);
            holder.tv_name1 = (TextView)convertView.findViewById(R.id.tv_name1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(StringUtils.isNotEmpty(list.get(position).get("courseName"))){
            // Both names use only the text before the first '#', so "Algebra#Unit 1" is matched
            // and shown as "Algebra". The introduction is matched whole.
            holder.tv_name1.setText(wordUtil.matcherSearchTitle(context,R.color.main_color,list.get(position).get("courseName").split("#").length>1?
                    list.get(position).get("courseName").split("#")[0]:list.get(position).get("courseName"),keyWord));
        }else{
            holder.tv_name1.setText("");
        }
        if(StringUtils.isNotEmpty(list.get(position).get("parentCourseName"))){
            holder.tv_name2.setText("来自："+ wordUtil.matcherSearchTitle(context,R.color.main_color,list.get(position).get("parentCourseName").split("#").length>1?
                    list.get(position).get("parentCourseName").split("#")[0]:list.get(position).get("parentCourseName"),keyWord));
        }else{
            holder.tv_name2.setText("");
        }
        if(StringUtils.isNotEmpty(list.get(position).get("introduction"))){
            holder.tv_name3.setText(wordUtil.matcherSearchTitle(context,R.color.main_color,list.get(position).get("introduction"),keyWord));
        }else{
            holder.tv_name3.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name2;
        TextView tv_name1;
        TextView tv_name3;
    }
}
