/*
 * Shows a list of question-and-reply records, one item_huifu row each, filling the question, reply
 * time and reply text from "askContent", "replyTimeLabel" and "replyContent". Rows are reused
 * through a ViewHolder stored in each view's tag, so each child view is looked up only once per
 * inflated row.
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

import java.util.List;
import java.util.Map;

public class Huifuadapter extends BaseAdapter {
	LayoutInflater inflater;
	List<Map<String, String>> list;
	Context context;

	public Huifuadapter(Context context,
			List<Map<String, String>> list) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null root means the layout params on the XML root are not applied
			// to the row.
			convertView = inflater
					.inflate(R.layout.item_huifu, null);
			holder.tv_question = (TextView) convertView.findViewById(R.id.tv_question);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_dafu = (TextView) convertView.findViewById(R.id.tv_dafu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//提问
		if (StringUtils.isNotEmpty(list.get(position).get("askContent"))){
			holder.tv_question.setText(list.get(position).get("askContent"));
		}else{
			holder.tv_question.setText("");
		}

		//回复时间
		if (StringUtils.isNotEmpty(list.get(position).get("replyTimeLabel"))){
			holder.tv_time.setText(list.get(position).get("replyTimeLabel"));
		}else{
			holder.tv_time.setText("");
		}

		//回复内容
		if (StringUtils.isNotEmpty(list.get(position).get("replyContent"))){
			holder.tv_dafu.setText(list.get(position).get("replyContent"));
		}else{
			holder.tv_dafu.setText("");
		}

		return convertView;
	}

	/**
	 * Caches the three text views of one row so getView skips findViewById on reuse.
	 */
	class ViewHolder {
		TextView tv_question,tv_time,tv_dafu;
	}
}
