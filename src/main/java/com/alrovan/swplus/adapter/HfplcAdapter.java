/*
 * Shows a list of comment rows, each built from a string map, and lets the user like or unlike a
 * comment from its row. getView fills a recycled row with the avatar, the name, the time, the
 * content and the like count. Tapping the avatar opens PersonHomepageAty for that row's userId.
 * Tapping the count calls likeSet, which posts the toggle through RetrofitService.rongMsgLike.
 * When the server answers with code 200, likeSet updates both the TextView and the row's own map.
 * The list is held by reference, so the caller's list and this adapter see the same maps.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HfplcAdapter extends BaseAdapter {
	List<Map<String, String>> list;
	Context context;
	String id;
	LayoutInflater inflater;

	public HfplcAdapter(Context context, List<Map<String, String>> list) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) context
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
		View view;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_pinglunc, null);
			holder.head = (RoundedImageView) view.findViewById(R.id.head);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		GlideUtils.into(list.get(position).get("headImgUrl"), holder.head);
		holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id",list.get(position).get("userId")));
            }
        });
		// Falls back to cnname when nickname is null or empty.
		if(StringUtils.isNotEmpty(list.get(position).get("nickname"))){
			holder.tv_name.setText(list.get(position).get("nickname"));
		}else {
			holder.tv_name.setText(list.get(position).get("cnname"));
		}
		if(StringUtils.isNotEmpty(list.get(position).get("commentTimeLabel"))){
			holder.tv_time.setText(list.get(position).get("commentTimeLabel"));
		}else {
			holder.tv_time.setText("");
		}

		// Equal toCommentChildId and toCommentId give plain content. Otherwise the text is
		// rendered as a reply: "@", then the target's toNickname (or toCnname), then the content,
		// each part colored through Html.fromHtml.
		if(list.get(position).get("toCommentChildId").equals(list.get(position).get("toCommentId"))){
			if(StringUtils.isNotEmpty(list.get(position).get("content"))){
				holder.tv_content.setText(list.get(position).get("content"));
			}else {
				holder.tv_content.setText("");
			}
		}else {
			if(StringUtils.isNotEmpty(list.get(position).get("content"))){
				String content =  "@<font color='#5d75d0'>"+(StringUtils.isNotEmpty(list.get(position).get("toNickname"))?list.get(position).get("toNickname"):list.get(position).get("toCnname"))+"</font><font color='#232323'>："+list.get(position).get("content")+"</font>";
				holder.tv_content.setText(Html.fromHtml(content));
			}

		}
		// An empty count is shown as "0" so the text stays numeric for the arithmetic in likeSet.
		if(StringUtils.isNotEmpty(list.get(position).get("likecount"))){
			holder.tv_zan.setText(list.get(position).get("likecount"));
		}else {
			holder.tv_zan.setText("0");
		}
		// The icon is the right-hand compound drawable: dzn_icon1 when likeStatus is "1", dzn_icon
		// otherwise.
		if ("1".equals(list.get(position).get("likeStatus"))) {
			holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.mipmap.dzn_icon1, 0);
		} else {
			holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.mipmap.dzn_icon, 0);
		}
		
		// Final copy of the holder, captured by the click listener below.
		final ViewHolder viewHolder = holder;
		holder.tv_zan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// likeStatus is read from the map when the click happens, so the request asks for
				// the opposite state. A liked row ("1") sends "0", and any other value sends "1".
				if ("1".equals(list.get(position).get("likeStatus"))) {
		
					likeSet(list.get(position).get("id"), "0", viewHolder.tv_zan,list.get(position));
				} else {
		
					likeSet(list.get(position).get("id"), "1", viewHolder.tv_zan,list.get(position));
		
				}
			}
		});

		return view;
	}

	class ViewHolder {
		RoundedImageView head;
		TextView tv_name, tv_content, tv_zan, tv_time;
	}

	/**
	 * Sends status ("1" like, "0" unlike) for comment id, using the token and userId saved in
	 * SharedPreferences. On success it updates tv and map so a later bind of the row shows the new
	 * count and icon.
	 */
	private void likeSet(final String id, final String status, final TextView tv,final Map<String, String> map) {

		Map<String, String> maps = new HashMap<>();
		maps.put("access_token", SharedPreferencesUtils.getString("token", ""));
		maps.put("userId", SharedPreferencesUtils.getString("userId", ""));
		maps.put("commentId", id);
		maps.put("status", status);


		// Runs asynchronously; the result arrives in onResponse or onFailure.
		HttpUtil
				.getInstance()
				.createReq(RetrofitService.class)
				.rongMsgLike(maps)
				.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call,
							Response<ResponseBody> response) {

						LoadingDialog.closeLoadDialog();
						if (response.body() == null) {
							LoadingDialog.closeLoadDialog();
							UIHelper.showToast(context, "请求失败,请重试!");
							return;
						}
						try {
							// Reads the whole body as a string. An IOException here is caught
							// below and shown as a toast.
							String result = response.body().string();
							L.e(result);
							JSONObject jsonObj = JSON.parseObject(result);
							int code = jsonObj.getInteger("code");
							String message = "";
							// A code other than 200 leaves the view unchanged and shows the
							// server's message below, if there is one.
							if (code != 200) {
								message = jsonObj.getString("message");

							} else {
								if ("1".equals(status)) {
									UIHelper.showToast(context, "点赞成功");
									tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
											R.mipmap.dzn_icon1, 0);
									// Adds one to the shown count, for example "4" becomes "5".
									// The new text is then copied into likecount.
									tv.setText(""+(Integer.parseInt(tv.getText().toString())+1));
									map.put("likeStatus","1");
									map.put("likecount",tv.getText().toString());
								} else {
									UIHelper.showToast(context, "取消点赞成功");
									tv.setCompoundDrawablesWithIntrinsicBounds(0,
											0, R.mipmap.dzn_icon, 0);
									// Subtracts one but never shows below zero: "3" becomes "2",
									// while "0" gives -1 and shows "0".
									int num = Integer.parseInt(tv.getText().toString())-1;
									if(num<0){
										tv.setText("0");
									}else {
										tv.setText(""+(Integer.parseInt(tv.getText().toString())-1));
									}
									map.put("likeStatus","0");
									map.put("likecount",tv.getText().toString());
								}

							}
							if (StringUtils.isNotEmpty(message)) {
								UIHelper.showToast(context, message);
							}

						} catch (IOException e) {
							e.printStackTrace();
							UIHelper.showToast(context, "服务器返回数据失败!");
						}
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						// Network-level failures show a connection toast and leave the row
						// unchanged.
						LoadingDialog.closeLoadDialog();
						UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
					}
				});
	}
}
