/*
 * Feeds GroupMember items to a grid of member cells, each showing the member's nickname and an
 * avatar loaded from getHeadImgUrl through GlideUtils.into. Views are recycled through a
 * ViewHolder kept in the view's tag.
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

public class GroupDAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<GroupMember> list;

	public GroupDAdapter(Context context, List<GroupMember> list) {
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
		// Position doubles as the id, so ids shift when the list changes.
		return position;
	}

	class ViewHolder {
		ImageView iv_avatar;
		TextView tv_username;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh view is inflated and searched; a recycled one hands back its holder from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.social_chatsetting_gridview_item1, null);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The else branch clears the name so a reused cell does not show the previous member's
		// nickname.
		if (StringUtils.isNotEmpty(list.get(position).getNickname())) {
			holder.tv_username.setText(list.get(position).getNickname());
		} else {
			holder.tv_username.setText("");
		}
		GlideUtils.into(list.get(position).getHeadImgUrl(), holder.iv_avatar);
		return convertView;
	}

}
