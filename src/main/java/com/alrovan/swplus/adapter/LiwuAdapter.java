/*
 * Binds a list of string maps to rows of the item_liwu layout for a ListView-style BaseAdapter.
 * Each row shows a title, a remark, a labelled receive time and a labelled validity, plus a
 * background image loaded through GlideUtils. getView reuses recycled row views through a
 * ViewHolder stored as the view's tag, so the five findViewById lookups run only when a row is
 * first inflated.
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

public class LiwuAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * Held by reference and read on every call, so a caller that changes it must notify the
	 * adapter; each position is an index into it.
	 */
	List<Map<String, String>> list;

	public LiwuAdapter(Context context, List<Map<String, String>> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_liwu, null);

			holder.tv_name1 = convertView.findViewById(R.id.tv_name1);
			holder.tv_name2 =  convertView.findViewById(R.id.tv_name2);
			holder.tv_name3 =  convertView.findViewById(R.id.tv_name3);
			holder.tv_name4 =  convertView.findViewById(R.id.tv_name4);
			holder.iv_bg =  convertView.findViewById(R.id.iv_bg);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each text view is written in both branches because a recycled row still shows the
		// previous item's text; an absent or empty value becomes an empty string.
		if (StringUtils.isNotEmpty(list.get(position).get("presentTitle"))) {
			holder.tv_name1.setText(
					list.get(position).get("presentTitle"));
		} else {
			holder.tv_name1.setText(
					"");
		}

		if (StringUtils.isNotEmpty(list.get(position).get("remark1"))) {
			holder.tv_name2.setText(
					list.get(position).get("remark1"));
		} else {
			holder.tv_name2.setText(
					"");
		}


		if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))) {
			holder.tv_name3.setText(
					"领取时间: "+list.get(position).get("createDateLabel"));
		} else {
			holder.tv_name3.setText(
					"");
		}

		if (StringUtils.isNotEmpty(list.get(position).get("remark2"))) {
			holder.tv_name4.setText(
					"有效期: "+list.get(position).get("remark2"));
		} else {
			holder.tv_name4.setText(
					"");
		}

		GlideUtils.into1(list.get(position).get("backgroundUrl"),
				holder.iv_bg);
		return convertView;
	}

	class ViewHolder {
		TextView tv_name1;
		TextView tv_name2;
		TextView tv_name3;
		TextView tv_name4;
		ImageView iv_bg;
	}
}
