/*
 * Turns a list of string maps into rows of item_jlitem, with at most one row marked as selected.
 * changeSelected stores the chosen position in mSelect and asks the list to redraw. getView then
 * reads mSelect to pick the selected or unselected icon for each row. The experienceCode value of
 * a row ("1" or "2") decides its type icon and which map keys fill its two text lines.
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
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class JlitemAdapter1 extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
   List<Map<String,String>> list;
   /**
    * -1 means no row is selected, because row positions start at 0.
    */
   int mSelect = -1;   //选中项
    public JlitemAdapter1(Context context, List<Map<String,String>> list){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    //刷新方法
    public void changeSelected(int positon){ //刷新方法
        // A repeated position is ignored, so there is no needless redraw. Passing -1 clears the
        // selection.
        if(positon != mSelect){
            mSelect = positon;
            notifyDataSetChanged();
        }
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
        // The id is just the position, so a given item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A holder is built only when a new row is inflated and is cached in the view's tag.
        // Recycled rows reuse it and skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jlitem, null);
            holder.iv_sele = (ImageView) convertView.findViewById(R.id.iv_sele);
            holder.iv_img= (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name1= (TextView) convertView.findViewById(R.id.tv_name1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows whose experienceCode is neither "1" nor "2" set none of the icon or text views, so
        // those views keep whatever they last showed.
        if ("1".equals(list.get(position).get("experienceCode"))){
            holder.iv_img.setImageResource(R.mipmap.icon_jl_cy);
            // With a brand the title joins both values, e.g. brand "A" and industryName "B" give
            // "A·B". An empty brand shows only the industryName.
            if (StringUtils.isNotEmpty(list.get(position).get("brand"))) {
                holder.tv_name.setText(list.get(position).get("brand") + "·" + list.get(position).get("industryName"));
            }else {
                holder.tv_name.setText(list.get(position).get("industryName"));
            }
            // pioneerType "2" shows a fixed self-employed label in place of companyName.
            if ("2".equals(list.get(position).get("pioneerType"))) {
                holder.tv_name1.setText("个体经营");
            }else {
                holder.tv_name1.setText(list.get(position).get("companyName"));
            }
        }else if ("2".equals(list.get(position).get("experienceCode"))){
            holder.iv_img.setImageResource(R.mipmap.icon_jl_gz);
            if (StringUtils.isNotEmpty(list.get(position).get("president"))){
                holder.tv_name.setText(list.get(position).get("president"));
            }else {
                holder.tv_name.setText("");
            }
            holder.tv_name1.setText(list.get(position).get("companyName"));
        }
        // The selection icon is set on every call, so a recycled row never carries another row's
        // highlight.
        if (mSelect == position){
            holder.iv_sele.setImageResource(R.mipmap.icon_course_xz);
        }else {
            holder.iv_sele.setImageResource(R.mipmap.icon_course_wxz);
        }
       return convertView;
    }
    class ViewHolder {
        ImageView iv_sele,iv_img;
        TextView tv_name,tv_name1;
    }
}
