/*
 * Feeds GroupMember items to member rows showing the nickname and an avatar loaded from
 * getHeadImgUrl via GlideUtils.into. A ViewHolder stored in each view's tag lets recycled rows
 * skip inflation and view lookup.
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
import com.alrovan.swplus.bean.GroupMember;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<GroupMember> list;

	public GroupMemberAdapter(Context context, List<GroupMember> list) {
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
		// Ids are positions, so they are not stable across changes to the list.
		return position;
	}

	class ViewHolder {
		TextView tv_name1;
		ImageView iv_head;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the root's layout parameters from the layout file are
			// not applied; the holder is tagged for later reuse.
			convertView = inflater.inflate(R.layout.item_groupmember, null);
			holder.tv_name1 = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty nickname clears the text rather than leaving the last bound member's name on a
		// reused row.
		if (StringUtils.isNotEmpty(list.get(position).getNickname())) {
			holder.tv_name1.setText(list.get(position).getNickname());
		} else {
			holder.tv_name1.setText("");
		}
		GlideUtils.into(list.get(position).getHeadImgUrl(), holder.iv_head);

		return convertView;
	}

}
