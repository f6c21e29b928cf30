/*
 * Feeds group rows to a list view from a list of string maps. Each row shows the "groupName",
 * "remark" and "currentMemberCount" values and loads the "icon" value through
 * GlideUtils.intoGroup. A recycled row carries its ViewHolder in the view's tag, so inflation and
 * view lookup happen only for fresh views. The list reference is kept as given and read on every
 * call.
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

public class GroupAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<Map<String, String>> list;

	public GroupAdapter(Context context, List<Map<String, String>> list) {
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
		// The id is the position itself, so it is not stable when items are inserted or removed.
		return position;
	}

	class ViewHolder {
		TextView tv_name1, tv_name2, tv_name3;
		ImageView iv_head;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means nothing to recycle: inflate, look up the four views once and
		// keep them in the tag; otherwise reuse the tagged holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_group, null);
			holder.tv_name1 = (TextView) convertView
					.findViewById(R.id.tv_name1);
			holder.tv_name2 = (TextView) convertView
					.findViewById(R.id.tv_name2);
			holder.tv_name3 = (TextView) convertView
					.findViewById(R.id.tv_name3);
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is written on each bind, with "" as the fallback, so a recycled row never
		// keeps text from the item it showed before.
		if (StringUtils.isNotEmpty(list.get(position).get("groupName"))) {
			holder.tv_name1.setText(list.get(position).get("groupName"));
		} else {
			holder.tv_name1.setText("");
		}
		if (StringUtils.isNotEmpty(list.get(position).get("remark"))) {
			holder.tv_name2.setText(list.get(position).get("remark"));
		} else {
			holder.tv_name2.setText("");
		}
		if (StringUtils
				.isNotEmpty(list.get(position).get("currentMemberCount"))) {
			// The count gets the "人" suffix, so "12" shows as "12人".
			holder.tv_name3.setText(list.get(position).get("currentMemberCount")
					+ "人");
		} else {
			holder.tv_name3.setText("");
		}
		GlideUtils.intoGroup(list.get(position).get("icon"), holder.iv_head);

		return convertView;
	}

}
