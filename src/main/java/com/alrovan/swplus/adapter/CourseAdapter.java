/*
 * Supplies rows for a ListView-style widget from a list of course maps, caching each row's views
 * in a ViewHolder kept in the recycled view's tag. Each row shows a title and content split from
 * courseName, a summed play count, a duration in minutes, an image, and two markers shown only
 * when tempType in SharedPreferences is -1 or unset.
 */
package com.alrovan.swplus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CourseAdapter extends BaseAdapter {

	Context context;
	/**
	 * The list is held by reference, so getCount and getView read its current contents; it must
	 * not be null.
	 */
	List<Map<String,String>> list;
	LayoutInflater inflater;

	public CourseAdapter(Context context, List<Map<String,String>> list) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The position doubles as the row id, so an id follows the slot rather than the course
		// when the list changes.
		return position;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views cached in a new holder; otherwise the holder is read back from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_course, null);
			//控件初始化
			holder.tv_people =convertView.findViewById(R.id.tv_people);
			holder.tv_content =convertView.findViewById(R.id.tv_content);
			holder.tv_shichang =convertView.findViewById(R.id.tv_shichang);
			holder.tv_title =convertView.findViewById(R.id.tv_title);
			holder.tv_lingqu =convertView.findViewById(R.id.tv_lingqu);
			holder.iv_img =convertView.findViewById(R.id.iv_img);
			holder.iv_shikan =convertView.findViewById(R.id.iv_shikan);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// courseName is "title#content"
		if(StringUtils.isNotEmpty(list.get(position).get("courseName"))){
			// Plain split drops trailing empty parts, so "Title#" gives one part and the whole
			// text Title# becomes the title; "A#B#C" shows A and B and ignores C.
			if(list.get(position).get("courseName").split("#").length>1){
				String[] strs = list.get(position).get("courseName").split("#");
				holder.tv_title.setText(strs[0]);
				holder.tv_content.setText(strs[1]);
			}else{
				holder.tv_title.setText(list.get(position).get("courseName"));
				holder.tv_content.setText("");
			}
		}else{
			holder.tv_title.setText("");
			holder.tv_content.setText("");
		}
		int course ;
		if(StringUtils.isNotEmpty(list.get(position).get("videoWatchingCount"))){
			// parseInt throws NumberFormatException for non-numeric text, so these counts must be
			// plain integers.
			course = Integer.parseInt(list.get(position).get("videoWatchingCount"));
		}else{
			course = 0;
		}
		int lesson ;
		if(StringUtils.isNotEmpty(list.get(position).get("listeningCount"))){
			lesson = Integer.parseInt(list.get(position).get("listeningCount"));
		}else{
			lesson = 0;
		}
		// Video and listening counts are added, so 3 and 4 give 7 before the suffix.
		holder.tv_people.setText((course + lesson) + "次点播");
		if(StringUtils.isNotEmpty(list.get(position).get("length"))){
			// Integer division by 60 truncates, so 150 gives 2 and anything under 60 gives 0.
			int time = Integer.parseInt(list.get(position).get("length"))/60;
			holder.tv_shichang.setText("时长: " + time + "分钟");
		}else if("0".equals(list.get(position).get("length"))){
			holder.tv_shichang.setText(list.get(position).get("introduction"));
		}
		// getInt falls back to -1 when tempType was never stored, so the markers show only then or
		// when -1 was saved explicitly.
		if(-1 == SharedPreferencesUtils.getInt("tempType", -1)){
			if("1".equals(list.get(position).get("hasAccept"))){
				holder.tv_lingqu.setVisibility(View.VISIBLE);
			}else{
				holder.tv_lingqu.setVisibility(View.GONE);
			}
		}else{
			holder.tv_lingqu.setVisibility(View.GONE);
		}
		if(-1 == SharedPreferencesUtils.getInt("tempType", -1)){
			if(StringUtils.isNotEmpty(list.get(position).get("isFree"))){
				if("1".equals(list.get(position).get("isFree"))){
					holder.iv_shikan.setVisibility(View.VISIBLE);
				}else{
					holder.iv_shikan.setVisibility(View.GONE);
				}
			}else{
				holder.iv_shikan.setVisibility(View.GONE);
			}
		}else{
			holder.iv_shikan.setVisibility(View.GONE);
		}
		GlideUtils.into1(list.get(position).get("listfaceurl"),holder.iv_img);
		return convertView;
	}

	class ViewHolder {
		TextView tv_people;
		TextView tv_content;
		TextView tv_shichang;
		TextView tv_title;
		TextView tv_lingqu;
		ImageView iv_img;
		ImageView iv_shikan;

	}

}
