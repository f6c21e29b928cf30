/*
 * Binds a list of feed posts, each held as a string map, into list rows that show the author, the
 * time, the body text, images or a video, a topic tag, like and comment counts and a member badge.
 * getView reuses rows through ViewHolder and rebinds every field and listener for the current
 * position. Body text has three layouts chosen by conType. Any body longer than 240 characters
 * collapses to a prefix with a toggle, and each row's expanded flag lives in list, which setList
 * fills. Likes go through likeSet, which posts to the server and, on success, updates both the
 * row's view and its map. The share button opens a chain of dialogs that either shares a web link
 * or renders a poster view to a bitmap, which is saved to storage or passed to the social share
 * library.
 */
package com.alrovan.swplus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.find.PlayActivity;
import com.alrovan.swplus.find.TopicDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each row reads its fields from datas.get(position) on every bind. The adapter keeps the caller's
 * list itself, not a copy, so changes to those maps, such as the ones likeSet writes, show up the
 * next time that row is bound.
 */
public class Dongtai3Adapter extends BaseAdapter{

	/**
	 * Several click paths cast this to Activity, for the fade transitions and for ShareAction, so
	 * those paths need an Activity context.
	 */
	Context context;
	LayoutInflater inflater;
	/**
	 * One map per row. imgArr holds a JSON array string of URLs, and videoSize and img1Size hold
	 * "width*height" strings that are split on the asterisk.
	 */
	List<Map<String,String>> datas;
	/**
	 * Expanded flag per row index. It is read with list.get(position) whenever a body is longer
	 * than 240 characters, so by then it must hold at least as many entries as datas. The toggle
	 * flips entries in place.
	 */
	private List<Boolean> list = new ArrayList<>();
	/**
	 * When this is null, taps on the row or its text do nothing.
	 */
	private OnItemclickListener mOnItemclickListener = null;
	public void setOnItemclickListener(OnItemclickListener listener) {
		this.mOnItemclickListener = listener;
	}
	/**
	 * Copies the flags into the adapter's own list. Later changes to the caller's list do not
	 * reach the adapter, and toggles made here are not written back to it.
	 */
	public void setList(List<Boolean> yxjl) {
		list.clear();
		list.addAll(yxjl);
	}

	public Dongtai3Adapter(Context context, List<Map<String, String>> datas) {
		super();
		this.context = context;
		// The inflater is fetched once and reused for every new row.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// The row count comes only from datas; the size of list is not considered here.
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not stable when rows are inserted or removed.
		return position;
	}

	@SuppressLint("SetTextI18n") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row is inflated and its views are looked up once, then stored in the tag for later
		// reuse. Inflating with a null parent means the layout's root size attributes are not
		// applied from a parent.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_dongtai, null);
			viewHolder.ll_item = convertView.findViewById(R.id.ll_item);
			viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
			viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
			viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
			viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
			viewHolder.tv_zhiding = convertView.findViewById(R.id.tv_zhiding);
			viewHolder.gridview = convertView.findViewById(R.id.gridview);
			viewHolder.img = convertView.findViewById(R.id.img);
			viewHolder.zhuanfa = convertView.findViewById(R.id.zhuanfa);
			viewHolder.pinlun = convertView.findViewById(R.id.pinlun);
			viewHolder.dianzan = convertView.findViewById(R.id.dianzan);
			viewHolder.iv_ding = convertView.findViewById(R.id.iv_ding);
			viewHolder.rl_video = convertView.findViewById(R.id.rl_video);
			viewHolder.iv_video = convertView.findViewById(R.id.iv_video);
			viewHolder.ll_tag = convertView.findViewById(R.id.ll_tag);
			viewHolder.tv_tag = convertView.findViewById(R.id.tv_tag);
			viewHolder.iv_vip = convertView.findViewById(R.id.iv_vip);
			viewHolder.tv_quanwen = convertView.findViewById(R.id.tv_quanwen);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Listeners are set again on every bind so their closures capture the current position and
		// not the one the recycled row had before.
		viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemclickListener!=null){
					mOnItemclickListener.onItemclick(v,position);
				}
			}
		});
		// This view is hidden on every bind; nothing in the adapter shows it.
		viewHolder.iv_ding.setVisibility(View.GONE);
		// The avatar is loaded on every bind, so a recycled row's image view is pointed at the
		// current post's URL.
		GlideUtils.into(datas.get(position).get("headImgUrl"),viewHolder.iv_head);
		viewHolder.iv_head.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		//昵称
		if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
			viewHolder.tv_name.setText(datas.get(position).get("nickname"));
		}else {
			viewHolder.tv_name.setText("");
		}
		//时间
		if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))) {
			viewHolder.tv_time.setText(datas.get(position).get("createTimeLabel"));
		}else {
			viewHolder.tv_time.setText("");
		}
		//文本
		if (StringUtils.isNotEmpty(datas.get(position).get("conType"))){
			if ("2".equals(datas.get(position).get("conType"))){
				// The span offsets below depend on this exact layout. The first heading fills 0 to
				// 13, then a newline, the question, two newlines, the second heading (8
				// characters) starting at 16 plus the question length, then a newline, the answer,
				// two newlines, and the third heading (17 characters) starting at 27 plus the
				// question and answer lengths.
				SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？"+"\n"+datas.get(position).get("question")+"\n"+"\n"+"你是怎么应对的？"+"\n"+datas.get(position).get("answer")+"\n"+
						"\n"+"你为什么这么做？底层的逻辑是什么？"+"\n"+datas.get(position).get("logic"));
				// Worked example: with a 10-character question and a 20-character answer, the bold
				// ranges are 0 to 13, 26 to 34 and 57 to 74.
				spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,13 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

				spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),16+datas.get(position).get("question").length(),24+datas.get(position).get("question").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD),16+datas.get(position).get("question").length(),24+datas.get(position).get("question").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

				spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

				// The length test counts the whole composed string, headings and newlines
				// included, not only the user's text.
				if (spannableString.toString().length()>240){

					viewHolder.tv_quanwen.setVisibility(View.VISIBLE);
					// list.get(position) decides the label of the toggle: expanded rows offer
					// collapse, collapsed rows offer the full text.
					if (list.get(position)){
						viewHolder.tv_quanwen.setText("收起");
					}else {
						viewHolder.tv_quanwen.setText("全文");
					}
					// The cut text is the first 240 characters plus three dots, 243 characters in
					// all. Spans on it must stay within that length.
					String zw = spannableString.toString().substring(0, 240)+"...";
					SpannableString spannableString1 = new SpannableString(zw);
					spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
					// The second heading is bolded on the cut text only if it starts at index 240
					// or earlier. If its end would pass 240, the span stops at 241. Example: a
					// 220-character question puts the heading at 236, so 236 + 8 = 244 > 240 and
					// the span is 236 to 241.
					if (16+datas.get(position).get("question").length()<=240){
						if (16+datas.get(position).get("question").length()+8> 240){
							spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 16+datas.get(position).get("question").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 16+datas.get(position).get("question").length(),241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
						}else {
							spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 16+datas.get(position).get("question").length(), 24+datas.get(position).get("question").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 16+datas.get(position).get("question").length(),24+datas.get(position).get("question").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
							// The third heading is considered only when its start plus 2 is at
							// most 240. It is clamped to 241 the same way when its 17 characters
							// would run past 240, and otherwise it gets its full range.
							if (27+datas.get(position).get("question").length()+2+datas.get(position).get("answer").length()<=240){
								if (27+datas.get(position).get("question").length()+datas.get(position).get("answer").length()+17>240){
									spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableString1.setSpan(new StyleSpan(Typeface.BOLD),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),241 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
								}else {
									spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableString1.setSpan(new StyleSpan(Typeface.BOLD),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
								}
							}

						}
					}
					// An expanded row shows the full styled string and a collapsed row shows the
					// cut copy. Both are built on every bind, so flipping list is enough to change
					// the display on the next bind.
					viewHolder.tv_content.setText(list.get(position) ? spannableString : spannableString1);
				}else {
					viewHolder.tv_quanwen.setVisibility(View.GONE);
					viewHolder.tv_content.setText(spannableString);
				}
			}else if ("3".equals(datas.get(position).get("conType"))){
				// The sentence is bolded from index 0 to its own length. The newline and
				// deliberate follow unstyled.
				SpannableString spannableString = new SpannableString(datas.get(position).get("sentence")+"\n"+ datas.get(position).get("deliberate"));
				spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD),0, datas.get(position).get("sentence").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
				// The bold span on the cut copy is capped by Math.min. Example: a 300-character
				// sentence cut to 243 characters gets the span 0 to 243.
				if (spannableString.toString().length()> 240){
					String zw = spannableString.toString().substring(0, 240)+"...";
					SpannableString spannableString1 = new SpannableString(zw);
					// The bold span runs to the sentence's full length on the cut text, capped at
					// the cut text's length.
					spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), zw.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0,Math.min(datas.get(position).get("sentence").length(), zw.length()) , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
					viewHolder.tv_quanwen.setVisibility(View.VISIBLE);
					if (list.get(position)){
						viewHolder.tv_quanwen.setText("收起");
					}else {
						viewHolder.tv_quanwen.setText("全文");
					}
					viewHolder.tv_content.setText(list.get(position) ? spannableString : spannableString1);
				}else {
					viewHolder.tv_quanwen.setVisibility(View.GONE);
					viewHolder.tv_content.setText(spannableString);
				}
			}else {
				// Plain posts use infoContent with the same 240-character rule and no styling. An
				// empty body clears the text and hides the toggle.
				if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
					if (datas.get(position).get("infoContent").length()>240){
						viewHolder.tv_quanwen.setVisibility(View.VISIBLE);
						if (list.get(position)){
							viewHolder.tv_quanwen.setText("收起");
						}else {
							viewHolder.tv_quanwen.setText("全文");
						}
						// Example: a 300-character infoContent shows characters 0 to 239 plus
						// "..." when collapsed, and all 300 when expanded.
						viewHolder.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0, 240)+"...");
					}else {
						viewHolder.tv_quanwen.setVisibility(View.GONE);
						viewHolder.tv_content.setText(datas.get(position).get("infoContent"));
					}

				}else {
					viewHolder.tv_content.setText("");
					viewHolder.tv_quanwen.setVisibility(View.GONE);
				}

			}

		}else {
			// When conType is missing, the body is handled exactly like the plain branch above.
			if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
				if (datas.get(position).get("infoContent").length()>240){
					viewHolder.tv_quanwen.setVisibility(View.VISIBLE);
					if (list.get(position)){
						viewHolder.tv_quanwen.setText("收起");
					}else {
						viewHolder.tv_quanwen.setText("全文");
					}
					viewHolder.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0, 240)+"...");
				}else {
					viewHolder.tv_quanwen.setVisibility(View.GONE);
					viewHolder.tv_content.setText(datas.get(position).get("infoContent"));
				}

			}else {
				viewHolder.tv_content.setText("");
				viewHolder.tv_quanwen.setVisibility(View.GONE);
			}

		}

		// The flag is flipped before the text is rebuilt, and the view is updated directly without
		// rebinding the whole row. The collapse path calls substring(0, 240) without checking the
		// length, because the toggle is only visible when the body is longer than 240.
		viewHolder.tv_quanwen.setOnClickListener(new OnClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onClick(View v) {
				// A true flag means the row is expanded, so this branch collapses it and offers
				// the full-text label again.
				if (list.get(position)){
					list.set(position,!list.get(position));
					viewHolder.tv_quanwen.setText("全文");
					if (StringUtils.isNotEmpty(datas.get(position).get("conType"))){
						if ("2".equals(datas.get(position).get("conType"))){
							SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？"+"\n"+datas.get(position).get("question")+"\n"+"\n"+"你是怎么应对的？"+"\n"+datas.get(position).get("answer")+"\n"+
									"\n"+"你为什么这么做？底层的逻辑是什么？"+"\n"+datas.get(position).get("logic"));
							// The cut copy gets the same clamped spans as in getView, so a
							// collapsed row looks the same whether it was reached by a tap or by a
							// rebind.
							String zw = spannableString.toString().substring(0, 240)+"...";
							SpannableString spannableString1 = new SpannableString(zw);
							spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
							if (16+datas.get(position).get("question").length()<=240){
								if (16+datas.get(position).get("question").length()+8> 240){
									spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 16+datas.get(position).get("question").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 16+datas.get(position).get("question").length(),241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
								}else {
									spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 16+datas.get(position).get("question").length(), 24+datas.get(position).get("question").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 16+datas.get(position).get("question").length(),24+datas.get(position).get("question").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
									if (27+datas.get(position).get("question").length()+2+datas.get(position).get("answer").length()<=240){
										if (27+datas.get(position).get("question").length()+datas.get(position).get("answer").length()+17>240){
											spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
											spannableString1.setSpan(new StyleSpan(Typeface.BOLD),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),241 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
										}else {
											spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
											spannableString1.setSpan(new StyleSpan(Typeface.BOLD),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
										}
									}
								}
							}
							viewHolder.tv_content.setText(spannableString1);

						}else if ("3".equals(datas.get(position).get("conType"))){
							SpannableString spannableString = new SpannableString(datas.get(position).get("sentence")+"\n"+ datas.get(position).get("deliberate"));
							spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new StyleSpan(Typeface.BOLD),0, datas.get(position).get("sentence").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
							if (spannableString.toString().length()> 240){
								String zw = spannableString.toString().substring(0, 240)+"...";
								SpannableString spannableString1 = new SpannableString(zw);
								spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), zw.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0,Math.min(datas.get(position).get("sentence").length(), zw.length()) , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
								viewHolder.tv_content.setText(spannableString1);
							}else {
								viewHolder.tv_content.setText(spannableString);
							}
						}else {
							// Plain posts collapse to the first 240 characters plus dots, with no
							// styling.
							viewHolder.tv_content.setText(datas.get(position).get("infoContent").substring(0, 240)+"...");
						}
					}else {
						viewHolder.tv_content.setText(datas.get(position).get("infoContent").substring(0, 240)+"...");
					}

				}else {
					// Expanding sets the flag to true and shows the full text, styled the same way
					// as the expanded case in getView.
					list.set(position,!list.get(position));
					viewHolder.tv_quanwen.setText("收起");
					if (StringUtils.isNotEmpty(datas.get(position).get("conType"))){
						if ("2".equals(datas.get(position).get("conType"))){
							SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？"+"\n"+datas.get(position).get("question")+"\n"+"\n"+"你是怎么应对的？"+"\n"+datas.get(position).get("answer")+"\n"+
									"\n"+"你为什么这么做？底层的逻辑是什么？"+"\n"+datas.get(position).get("logic"));
							spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,13 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

							spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),16+datas.get(position).get("question").length(),24+datas.get(position).get("question").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new StyleSpan(Typeface.BOLD),16+datas.get(position).get("question").length(),24+datas.get(position).get("question").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

							spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new StyleSpan(Typeface.BOLD),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

							viewHolder.tv_content.setText(spannableString);

						}else if ("3".equals(datas.get(position).get("conType"))){
							SpannableString spannableString = new SpannableString(datas.get(position).get("sentence")+"\n"+ datas.get(position).get("deliberate"));
							spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new StyleSpan(Typeface.BOLD),0, datas.get(position).get("sentence").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
							viewHolder.tv_content.setText(spannableString);
						}else {
							viewHolder.tv_content.setText(datas.get(position).get("infoContent"));
						}
					}else {
						viewHolder.tv_content.setText(datas.get(position).get("infoContent"));
					}

				}
			}
		});
		// tv_content has its own click and long-click listeners, so it takes touches itself.
		// Forwarding the click here makes a tap on the text act like a tap on the row.
		viewHolder.tv_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemclickListener!=null){
					mOnItemclickListener.onItemclick(v,position);
				}
			}
		});
		// A long press opens a one-item menu dialog anchored to the top, with the second entry
		// hidden.
		viewHolder.tv_content.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				DialogFactory.showAllDialog1(context, R.layout.dialog_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
					@Override
					public void OnInitViewListener(View v, Dialog dialog) {
						TextView tv_1 = v.findViewById(R.id.tv_1);
						TextView tv_2 =v.findViewById(R.id.tv_2);
						tv_1.setText("复制内容");
						tv_2.setVisibility(View.GONE);
						tv_1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
								// This copies whatever the view is showing. For a collapsed row
								// that is the cut text ending in "...", and span styling is
								// dropped by toString.
								ClipData clipData = ClipData.newPlainText("Label", viewHolder.tv_content.getText().toString());
								cmb.setPrimaryClip(clipData);
								UIHelper.showToast("已复制到剪切板");
								dialog.dismiss();
							}
						});
						// Tapping anywhere on the dialog's root view closes it without copying.
						v.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();

							}
						});


					}
				});
				// Returning true consumes the long press, so the row's click listener does not
				// also fire on release.
				return true;
			}
		});
		//图片、视频
		if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
			// Declared final so the click listeners inside each case can capture the parsed list.
			final List<String> imgList;
			switch (datas.get(position).get("infoType")) {
				case "2":// 视频
					viewHolder.gridview.setVisibility(View.GONE);
					viewHolder.img.setVisibility(View.GONE);
					viewHolder.rl_video.setVisibility(View.VISIBLE);
					// For videos, imgArr holds the video URL at index 0 and the cover image at
					// index 1. The player intent sends an empty cover when index 1 is missing.
					imgList=JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {});
					// videoSize is "width*height". The integer quotient height/width decides the
					// shape. Above 3, the box is 150dp tall and 75dp wide. Otherwise the width is
					// fixed at 110dp and the height scales, capped at 150dp with the width
					// rescaled. Example: 1080*1920 gives a quotient of 1, then a height of
					// 110*1920/1080 ≈ 195dp, which is over 150, so the box becomes 150dp by about
					// 84dp.
					if (StringUtils.isNotEmpty(datas.get(position).get("videoSize"))) {
						String gridviewSize = datas.get(position).get("videoSize");
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.iv_video.getLayoutParams();
						int width;
						int height;
						// Because the quotient is an integer, 1000*3500 gives 3, not 3.5, so it
						// takes the scaling branch: 385dp is capped to 150dp tall and 42dp wide.
						if (Integer.parseInt(gridviewSize.split("\\*")[1]) / Integer.parseInt(gridviewSize.split("\\*")[0]) > 3) {
							height = UIHelper.dip2px(context, 150);
							width = UIHelper.dip2px(context, 150) / 2;
						} else {
							width = UIHelper.dip2px(context, 110);
							height = UIHelper.dip2px(context, 110) * Integer.parseInt(gridviewSize.split("\\*")[1]) / Integer.parseInt(gridviewSize.split("\\*")[0]);
							if (height > UIHelper.dip2px(context, 150)) {
								height = UIHelper.dip2px(context, 150);
								width = UIHelper.dip2px(context, 150) * Integer.parseInt(gridviewSize.split("\\*")[0]) / Integer.parseInt(gridviewSize.split("\\*")[1]);
							}
						}
						layoutParams.width = width;
						layoutParams.height = height;
						viewHolder.iv_video.setLayoutParams(layoutParams);
						// The cover loads only when a second entry exists; otherwise a placeholder
						// drawable is shown, so a recycled row does not keep an old frame.
						if (imgList.size()>1){
							Glide.with(context).load(imgList.get(1)).apply(Contains.options5).into(viewHolder.iv_video);
						}else {
							viewHolder.iv_video.setImageResource(R.mipmap.zwt_z);
						}
					} else {
						// Without videoSize, the video box falls back to a 130dp square.
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.iv_video.getLayoutParams();
						layoutParams.width = UIHelper.dip2px(context, 130);
						layoutParams.height = UIHelper.dip2px(context, 130);
						viewHolder.iv_video.setLayoutParams(layoutParams);
						if (imgList.size()>1){
							Glide.with(context).load(imgList.get(1)).apply(Contains.options5).into(viewHolder.iv_video);
						}else {
							viewHolder.iv_video.setImageResource(R.mipmap.zwt_z);
						}
					}
					// The player is launched from the row's context with fade transitions, and
					// receives the URLs parsed for this bind.
					viewHolder.rl_video.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(context,PlayActivity.class);
							intent.putExtra("url",imgList.get(0));
							intent.putExtra("url1",imgList.size()>1 ? imgList.get(1) : "");
							context.startActivity(intent);
							((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						}
					});

					break;
				case "1":// 图片
					viewHolder.rl_video.setVisibility(View.GONE);
					// For image posts the grid is used for two or more images and the single image
					// view for exactly one. An empty or null list hides both.
					imgList=JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {});
					if (imgList!=null&&imgList.size()>0){
						if (imgList.size()>1) {
							viewHolder.gridview.setVisibility(View.VISIBLE);
							viewHolder.img.setVisibility(View.GONE);
							// A new grid adapter is made on every bind, so the grid always
							// reflects this row's list.
							ImgAdapter1 imgAdapter =new ImgAdapter1(context,(ArrayList<String>) imgList);
							viewHolder.gridview.setAdapter(imgAdapter);
							viewHolder.gridview.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									Intent intent=new Intent(context, ImageshowActivity.class);
									intent.putStringArrayListExtra("pic", (ArrayList<String>)imgList);
									intent.putExtra("position", position);
									context.startActivity(intent);
									((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
								}
							});
						}else {
							viewHolder.gridview.setVisibility(View.GONE);
							viewHolder.img.setVisibility(View.VISIBLE);
							// A single image uses the same "width*height" sizing as the video box,
							// but on LinearLayout parameters, with a 130dp square when no size is
							// given.
							if (StringUtils.isNotEmpty(datas.get(position).get("img1Size"))) {
								String gridviewSize = datas.get(position).get("img1Size");
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.img.getLayoutParams();
								int width;
								int height;
								if (Integer.parseInt(gridviewSize.split("\\*")[1])/Integer.parseInt(gridviewSize.split("\\*")[0])>3){
									height= UIHelper.dip2px(context,150);
									width= UIHelper.dip2px(context,150)/2;
								}else {
									//先把宽度固定
									width= UIHelper.dip2px(context, 110);
									height=UIHelper.dip2px(context,110)*Integer.parseInt(gridviewSize.split("\\*")[1])/Integer.parseInt(gridviewSize.split("\\*")[0]);
									if (height>UIHelper.dip2px(context,150)){
										height= UIHelper.dip2px(context, 150);
										width= UIHelper.dip2px(context, 150)*Integer.parseInt(gridviewSize.split("\\*")[0])/Integer.parseInt(gridviewSize.split("\\*")[1]);
									}
								}
								layoutParams.width=width;
								layoutParams.height=height;
								viewHolder.img.setLayoutParams(layoutParams);
							} else {
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.img.getLayoutParams();
								layoutParams.width = UIHelper.dip2px(context, 130);
								layoutParams.height = UIHelper.dip2px(context, 130);
								viewHolder.img.setLayoutParams(layoutParams);
							}
							// The viewer is opened at index 0, since this path only runs when
							// there is exactly one image.
							GlideUtils.intoDt(imgList.get(0),viewHolder.img);
							viewHolder.img.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent=new Intent(context,ImageshowActivity.class);
									intent.putStringArrayListExtra("pic",(ArrayList<String>)imgList);
									intent.putExtra("position",0);
									context.startActivity(intent);
									((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
								}
							});
						}
					}else {
						viewHolder.gridview.setVisibility(View.GONE);
						viewHolder.img.setVisibility(View.GONE);
					}

					break;
				// An unknown infoType hides all three media views.
				default:
					viewHolder.gridview.setVisibility(View.GONE);
					viewHolder.img.setVisibility(View.GONE);
					viewHolder.rl_video.setVisibility(View.GONE);
					break;
			}
		}else {
			viewHolder.gridview.setVisibility(View.GONE);
			viewHolder.img.setVisibility(View.GONE);
			viewHolder.rl_video.setVisibility(View.GONE);
		}
		// A missing likeCount shows "0". likeSet later parses this text as an integer, so it must
		// stay numeric.
		if (StringUtils.isNotEmpty(datas.get(position).get("likeCount"))) {
			viewHolder.dianzan.setText(datas.get(position).get("likeCount"));
		} else {
			viewHolder.dianzan.setText("0");
		}
		// A missing commentCount shows the label text instead of a number.
		if (StringUtils.isNotEmpty(datas.get(position).get("commentCount"))) {
			viewHolder.pinlun.setText(datas.get(position).get("commentCount"));
		} else {
			viewHolder.pinlun.setText("评论");
		}
		// A likeState of "0", or no likeState, shows the unliked icon; any other value shows the
		// liked icon.
		if (StringUtils.isNotEmpty(datas.get(position).get("likeState"))) {
			if ("0".equals(datas.get(position).get("likeState"))) {
				viewHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon,0,0,0);
			}else {
				viewHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.dzn_icon1,0,0,0);
			}
		}else {
			viewHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.dzn_icon,0,0,0);
		}

		//话题
		if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))){
			viewHolder.ll_tag.setVisibility(View.VISIBLE);
			viewHolder.tv_tag.setText(datas.get(position).get("topicTitle"));
		}else {
			viewHolder.ll_tag.setVisibility(View.GONE);
		}
		// The listener is set even when the tag is hidden. A hidden view gets no taps, so it only
		// fires for posts that have a topic.
		viewHolder.ll_tag.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, TopicDetail.class)
						.putExtra("id", datas.get(position).get("topicId")));
			}
		});

		//点赞
		viewHolder.dianzan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A liked post ("1") sends "0" to unlike. Any other state, or none, sends "1". The
				// row's map is passed so likeSet can record the result in it.
				if (datas.get(position).get("likeState") != null) {
					if ("1".equals(datas.get(position).get("likeState"))) {
						likeSet(datas.get(position).get("id"), "0", viewHolder.dianzan, datas.get(position));
					} else {
						likeSet(datas.get(position).get("id"), "1", viewHolder.dianzan, datas.get(position));

					}
				} else {
					likeSet(datas.get(position).get("id"), "1", viewHolder.dianzan, datas.get(position));
				}
			}
		});
		//评论
		 viewHolder.pinlun.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 // Opens the post's detail screen by id. This is separate from the row listener,
				 // so it does not go through mOnItemclickListener.
				 context.startActivity(new Intent(context,DynamicdetailAty.class)
						 .putExtra("id",datas.get(position).get("id"))
				 );
			 }
		 });

		 //会员标识
		if ("0".equals(datas.get(position).get("tempType"))) {
			viewHolder.iv_vip.setVisibility(View.VISIBLE);
			viewHolder.iv_vip.setImageResource(R.mipmap.icon_svip);
		} else if ("2".equals(datas.get(position).get("tempType"))) {
			viewHolder.iv_vip.setVisibility(View.VISIBLE);
			viewHolder.iv_vip.setImageResource(R.mipmap.icon_nvip);
		} else if ("1".equals(datas.get(position).get("tempType"))) {
			viewHolder.iv_vip.setVisibility(View.VISIBLE);
			viewHolder.iv_vip.setImageResource(R.mipmap.icon_vip);
		}else {
			viewHolder.iv_vip.setVisibility(View.GONE);
		}
		//转发
		viewHolder.zhuanfa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogFactory.showAllDialog1(context, R.layout.fx_dt, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
					@Override
					public void OnInitViewListener(View v, Dialog dialog) {
						TextView tv_bc= v.findViewById(R.id.tv_bc);
						TextView tv_wx= v.findViewById(R.id.tv_wx);
						TextView tv_pyq=v.findViewById(R.id.tv_pyq);
						// Tapping outside the options, on the dialog root, just closes the dialog.
						v.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						//生成分享图片
						tv_bc.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The poster option opens a second dialog and then dismisses the
								// first at the end of this click. dialog1 names the poster dialog
								// from here on.
								DialogFactory.showAllDialog1(context, R.layout.fabu_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
									@Override
									public void OnInitViewListener(View v, Dialog dialog1) {
										final TextView tv_qx = v.findViewById(R.id.tv_cancel);
										final LinearLayout ll_content5 = v.findViewById(R.id.ll_content5);
										final ImageView iv_qrcode = v.findViewById(R.id.iv_qrcode);
										final LinearLayout ll_topic = v.findViewById(R.id.ll_topic);
										final TextView tv_topic = v.findViewById(R.id.tv_topic);
										final RoundedImageView head = v.findViewById(R.id.head);
										final TextView mname = v.findViewById(R.id.tv_name);
										final TextView time = v.findViewById(R.id.tv_time);
										final TextView content = v.findViewById(R.id.tv_content);

										// The QR bitmap is 400 pixels and encodes a share address
										// that carries the current user id from preferences. A
										// missing id gives an empty parameter.
										Bitmap mQrCodeView = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=34", 400);
										iv_qrcode.setImageBitmap(mQrCodeView);
										if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))){
											ll_topic.setVisibility(View.VISIBLE);
											tv_topic.setText(datas.get(position).get("topicTitle"));
										}else {
											ll_topic.setVisibility(View.GONE);
										}
										GlideUtils.into(datas.get(position).get("headImgUrl"),head);
										if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
											mname.setText(datas.get(position).get("nickname"));
										}else {
											mname.setText("");
										}
										// The poster prefers createTimeStamp, parsed as epoch
										// milliseconds and formatted, over the feed's ready-made
										// label. A non-numeric stamp throws NumberFormatException
										// here.
										if (StringUtils.isNotEmpty(datas.get(position).get("createTimeStamp"))) {
											time.setText(UIHelper.formatTime(Contains.dateFormat,Long.valueOf(Long.parseLong(datas.get(position).get("createTimeStamp")))));
										}else if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))){
											time.setText(datas.get(position).get("createTimeLabel"));
										}else {
											time.setText("");
										}
										// The poster always shows the full body with the same
										// heading styling as the expanded row, never the
										// 240-character cut.
										if (StringUtils.isNotEmpty(datas.get(position).get("conType"))){
											if ("2".equals(datas.get(position).get("conType"))){
												SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？"+"\n"+datas.get(position).get("question")+"\n"+"\n"+"你是怎么应对的？"+"\n"+datas.get(position).get("answer")+"\n"+
														"\n"+"你为什么这么做？底层的逻辑是什么？"+"\n"+datas.get(position).get("logic"));
												spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
												spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,13 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

												spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),16+datas.get(position).get("question").length(),24+datas.get(position).get("question").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
												spannableString.setSpan(new StyleSpan(Typeface.BOLD),16+datas.get(position).get("question").length(),24+datas.get(position).get("question").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

												spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
												spannableString.setSpan(new StyleSpan(Typeface.BOLD),27+datas.get(position).get("question").length()+datas.get(position).get("answer").length(),44+datas.get(position).get("question").length()+datas.get(position).get("answer").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

												content.setText(spannableString);
											}else if ("3".equals(datas.get(position).get("conType"))){
												SpannableString spannableString = new SpannableString(datas.get(position).get("sentence")+"\n"+ datas.get(position).get("deliberate"));
												spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
												spannableString.setSpan(new StyleSpan(Typeface.BOLD),0, datas.get(position).get("sentence").length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
												content.setText(spannableString);
											}else {
												content.setText(datas.get(position).get("infoContent"));
											}
										}else {
											content.setText(datas.get(position).get("infoContent"));
										}
										// These look up buttons in the poster layout and shadow
										// the first dialog's variables of the same names.
										TextView tv_wx= v.findViewById(R.id.tv_wx);
										TextView tv_bc= v.findViewById(R.id.tv_bc);
										TextView tv_pyq=v.findViewById(R.id.tv_pyq);

										//保存到相册
										tv_bc.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												// The poster content is drawn at its laid-out size,
												// so the dialog must already be measured when this
												// is tapped.
												Bitmap bitmap = loadBitmapFromView(ll_content5);
												saveBmp2Gallery(context, bitmap,Calendar.getInstance().getTimeInMillis() + "");
												dialog1.dismiss();
											}
										});
										//微信
										tv_wx.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												// Sharing to a chat writes the poster to a fixed
												// file name in the app folder on external storage,
												// replacing the previous one each time. The share
												// library then reads the image from that file.
												Bitmap bitmap = loadBitmapFromView(ll_content5);
												File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
												if (!appDir.exists()) {
													appDir.mkdir();
												}
												// 要保存的文件名
												String fileName = "dongtaishare.jpg";
												// 创建文件
												File file = new File(appDir, fileName);
												try {
													FileOutputStream fos = new FileOutputStream(file);
													bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
													fos.flush();
													fos.close();
												} catch (FileNotFoundException e) {
													e.printStackTrace();
												} catch (IOException e) {
													e.printStackTrace();
												}
												UMImage thumb = new UMImage(context, file);
												new ShareAction((Activity) context)
														.setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
														.withMedia(thumb)
														.setCallback(new UMShareListener() {
															@Override
															public void onStart(SHARE_MEDIA share_media) {

															}

															@Override
															public void onResult(SHARE_MEDIA share_media) {

															}

															@Override
															public void onError(SHARE_MEDIA share_media, Throwable throwable) {

															}

															@Override
															public void onCancel(SHARE_MEDIA share_media) {

															}
														})
														.share();//执行分享
												dialog1.dismiss();
											}
										});
										//朋友圈
										tv_pyq.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												// This is the same file path as the chat share, so
												// the two options overwrite each other's image.
												Bitmap bitmap = loadBitmapFromView(ll_content5);
												File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
												if (!appDir.exists()) {
													appDir.mkdir();
												}
												// 要保存的文件名
												String fileName = "dongtaishare.jpg";
												// 创建文件
												File file = new File(appDir, fileName);
												try {
													FileOutputStream fos = new FileOutputStream(file);
													bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
													fos.flush();
													fos.close();
												} catch (FileNotFoundException e) {
													e.printStackTrace();
												} catch (IOException e) {
													e.printStackTrace();
												}
												UMImage thumb = new UMImage(context, file);

												new ShareAction((Activity) context)
														.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
														.withMedia(thumb)
														.setCallback(new UMShareListener() {
															@Override
															public void onStart(SHARE_MEDIA share_media) {

															}

															@Override
															public void onResult(SHARE_MEDIA share_media) {

															}

															@Override
															public void onError(SHARE_MEDIA share_media, Throwable throwable) {

															}

															@Override
															public void onCancel(SHARE_MEDIA share_media) {
															}
														})
														.share();//执行分享
												dialog1.dismiss();
											}
										});
										//取消
										tv_qx.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog1.dismiss();
											}
										});


										// In the poster, a video shows only its cover, which is
										// entry 1, and an image post shows every image. A video
										// with no cover leaves the list visible but with no
										// adapter set.
										final MyListView gv = v.findViewById(R.id.listview);
										if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {

											if ("2".equals(datas.get(position).get("infoType"))) {// 视频
												gv.setVisibility(View.VISIBLE);
												List<String> imgList1=JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {});
												if (imgList1!=null&&imgList1.size()>1){
													List<String> imgList2=new ArrayList<>();
													imgList2.add(imgList1.get(1));//视频第一帧
													L.e(imgList2+"234");
													gv.setAdapter(new ImageAdapter(context,imgList2));
												}
											} else if ("1".equals(datas.get(position).get("infoType"))) {// 图片
												gv.setVisibility(View.VISIBLE);
												List<String> imgList=JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {});
												if (imgList!=null&&imgList.size()>0){
													gv.setAdapter(new ImageAdapter(context,imgList));
												}
											}else {
												gv.setVisibility(View.GONE);
											}
										}else {
											gv.setVisibility(View.GONE);
										}

									}
								});
								dialog.dismiss();

							}
						});
						tv_wx.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The link carries the nickname, the post id and the sharer's id
								// as plain query parameters. The title is the raw infoContent and
								// the description is the nickname plus a suffix.
								UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + datas.get(position).get("nickname")
										+ "&infold=" + datas.get(position).get("id")+"&fromUserId="+SharedPreferencesUtils.getString("userId", ""));
								web.setTitle(datas.get(position).get("infoContent"));// 标题
								web.setDescription(datas.get(position).get("nickname") + "的广播");// 描述
								// The thumbnail is set only when imgArr and infoType are both
								// present. Videos use the cover at entry 1 if one exists, and
								// every other type uses the first image.
								if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
									List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
									});
									if (imgList != null && imgList.size() > 0) {
										if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
											if ("2".equals(datas.get(position).get("infoType"))) {// 视频
												if (imgList.size() > 1) {
													web.setThumb(new UMImage(context, imgList.get(1)));
												}
											} else {
												web.setThumb(new UMImage(context, imgList.get(0)));
											}
										}
									}
								}

								new ShareAction((Activity) context)
										.setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
										.withMedia(web)
										.setCallback(new UMShareListener() {
											@Override
											public void onStart(SHARE_MEDIA share_media) {

											}

											@Override
											public void onResult(SHARE_MEDIA share_media) {

											}

											@Override
											public void onError(SHARE_MEDIA share_media, Throwable throwable) {

											}

											@Override
											public void onCancel(SHARE_MEDIA share_media) {

											}
										})
										.share();//执行分享
								dialog.dismiss();
							}
						});
						tv_pyq.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// This mirrors the chat link share above, differing only in the
								// target platform.
								UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + datas.get(position).get("nickname")
										+ "&infold=" + datas.get(position).get("id")+"&fromUserId="+SharedPreferencesUtils.getString("userId", ""));
								web.setTitle(datas.get(position).get("infoContent"));// 标题
								web.setDescription(datas.get(position).get("nickname") + "的广播");// 描述
								if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
									List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
									});
									if (imgList != null && imgList.size() > 0) {
										if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
											if ("2".equals(datas.get(position).get("infoType"))) {// 视频
												if (imgList.size() > 1) {
													web.setThumb(new UMImage(context, imgList.get(1)));
												}
											} else {
												web.setThumb(new UMImage(context, imgList.get(0)));
											}
										}
									}
								}
								new ShareAction((Activity) context)
										.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
										.withMedia(web)
										.setCallback(new UMShareListener() {
											@Override
											public void onStart(SHARE_MEDIA share_media) {

											}

											@Override
											public void onResult(SHARE_MEDIA share_media) {

											}

											@Override
											public void onError(SHARE_MEDIA share_media, Throwable throwable) {

											}

											@Override
											public void onCancel(SHARE_MEDIA share_media) {

											}
										})
										.share();//执行分享
								dialog.dismiss();
							}
						});

					}
				});
			}
		});
		return convertView;
	}



	/**
	 * Caches the views of one inflated row so that rebinding avoids repeated findViewById calls.
	 * Instances live in the row's tag.
	 */
	class ViewHolder{
		TextView dianzan,pinlun,zhuanfa, tv_name, tv_time,tv_content, tv_zhiding,tv_tag, tv_quanwen;
		LinearLayout ll_tag,ll_item;
		ImageView img, iv_ding,iv_vip,iv_video;
		RoundedImageView iv_head;
		MyGridView gridview;
		RelativeLayout rl_video;
	}
	/**
	 * view is the view that was tapped, either the row container or the body text, and position is
	 * the row index.
	 */
	public interface OnItemclickListener {
		void onItemclick(View view, int position);
	}
	/**
	 * 点赞设置
	 */
	private void likeSet(String id, final String status,
									final TextView tv_zan,final Map<String, String> stringStringMap) {
		// The body sends the post id, the requested state ("1" to like, "0" to unlike) and the
		// user id from preferences. The token goes as a separate argument.
		JSONObject obj = new JSONObject();
		obj.put("infoPublishId", id);
		obj.put("status", status);
		obj.put("userId", SharedPreferencesUtils.getString("userId", ""));
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toJSONString());
		HttpUtil.getInstance().createReq(RetrofitService.class)
				.FinlikeSet(body
						,SharedPreferencesUtils.getString("token", ""))
				.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						// No loading dialog is opened here, so this only closes one that was shown
						// elsewhere.
						LoadingDialog.closeLoadDialog();
						// An empty body shows a retry toast and leaves the view and map unchanged.
						if (response.body() == null) {
							LoadingDialog.closeLoadDialog();
							UIHelper.showToast(context,
									"请求失败,请重试!");
							return;
						}
						String msg="";
						try {
							String str = response.body().string();
							L.e(str);
							JSONObject jsonObject = JSON.parseObject(str);
							int code = jsonObject.getInteger("code");
							// Only code 200 changes anything. The icon, the count and the map are
							// updated together, so a later rebind of the row shows the same state.
							if (code==200) {
								if ("1".equals(status)) {
									UIHelper.showToast(context, "点赞成功");
									tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1,0,0,0);
									// The count is taken from the displayed text, not from the
									// map. Example: "7" becomes "8", which is then stored as
									// likeCount and likeState "1".
									tv_zan.setText((Integer.parseInt(tv_zan.getText().toString())+1)+"");
									stringStringMap.put("likeCount",tv_zan.getText().toString());
									stringStringMap.put("likeState","1");
								}else {
									UIHelper.showToast(context,"取消点赞成功");
									tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon,0,0,0);
									// Unliking never goes below zero: a count of "0" stays "0".
									if (Integer.parseInt(tv_zan.getText().toString()) - 1<0){
										tv_zan.setText("0");
									}else {
										tv_zan.setText((Integer.parseInt(tv_zan.getText().toString())-1) + "");
									}
									stringStringMap.put("likeCount",tv_zan.getText().toString());
									stringStringMap.put("likeState","0");
								}
							}else {
								// Any other code shows the server's message through the shared
								// toast at the end.
								msg=jsonObject.getString("message");
							}

						}catch (IOException e){
							// A body that cannot be read shows a fixed error toast.
							msg="服务器返回数据失败!";
							e.printStackTrace();
						}
						if (StringUtils.isNotEmpty(msg)){
							UIHelper.showToast(context,msg);
						}
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						// Network failures show a connection toast and leave the like state
						// unchanged.
						LoadingDialog.closeLoadDialog();
						UIHelper.showToast(
								context,
								"无法连接服务器,请检查网络连接!");
					}
				});
	}

	/*
	 * 屏幕截图
	 */
	public Bitmap loadBitmapFromView(View v) {
		// A null view returns null, and callers pass that straight on to a compress call.
		if (v == null) {
			return null;

		}
		int w = v.getWidth();
		int h = v.getHeight();
		// The bitmap matches the view's current size. createBitmap rejects a zero width or height,
		// so the view must already be laid out. ARGB_4444 uses two bytes per pixel.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(bmp);
		// Shifting by the negative scroll offset draws the part of the view that is currently
		// visible, not the part at its origin.
		c.translate(-v.getScrollX(), -v.getScrollY());
		v.draw(c);
		return bmp;

	}

	/**
	 * This is static, so it is shared by every adapter instance. It holds the last file written by
	 * saveImageToGallery.
	 */
	private static File mPhotoFile;

	// 直接保存到指定的路径下，并插入系统图库
	public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

		// The first copy goes to the app folder at quality 100, and this method then writes more
		// copies.
		saveImageToGallery(bmp, picName);

		String fileName = null;
		File file = null;
		// The second copy goes to the camera folder at quality 90, named after picName; the caller
		// passes the current time in milliseconds.
		String saveDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
				+ File.separator + "Camera" + File.separator;
		FileOutputStream fos = null;
		try {
			// file and fileName are set before the stream opens, so they are still usable below
			// even if the write fails.
			file = new File(saveDir, picName + ".jpg"); // 保存在SD卡的saveDir文件夹内
			fileName = file.toString();
			fos = new FileOutputStream(fileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

		} catch (Exception e) {
			// A failed write is not reported, and the method goes on to the gallery insert anyway.
			e.getStackTrace();

		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace(); // 最后记得要关闭数据流
				}
			}
		}
		// 其次把文件插入到系统图库
		try {
			// insertImage adds a further copy through the content resolver, using fileName as its
			// title. A RuntimeException from it is rethrown below.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
		} catch (RuntimeException e) {
			// rethrow throws by itself. Its RuntimeException return type only lets this line be
			// written as a throw statement.
			throw rethrow(e);
		}
		// 最后通知图库更新
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// The scan broadcast points at the camera-folder file so the media scanner picks it up.
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);

		// The success toast is shown whenever no RuntimeException escaped, even if an earlier file
		// write failed.
		UIHelper.showToast(context,"图片保存成功");
	}
	public static void saveImageToGallery(Bitmap rotaBitmap, String imageName) {
		// The app folder sits directly under external storage.
		String path1 =Environment.getExternalStorageDirectory() + "/十万个创始人";
		File file1 =new File(path1);

		if(!file1.exists()){
			// mkdir creates only this one level, so it relies on external storage already
			// existing.
			file1.mkdir();
		}  /**自定义图片目录*/
		/**自己为图片重命名*/

		String imgName = imageName+".jpg";
		File fileImage = new File(file1,imgName);
		try {
			FileOutputStream out1 = new FileOutputStream(fileImage);
			rotaBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out1);
			out1.flush();
			out1.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The file is recorded even when the write above failed.
		setPhotoFile(fileImage);
	}

	public static void setPhotoFile(File file) {
		Dongtai3Adapter.mPhotoFile = file;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Generic erasure removes the cast to T at runtime. Any Throwable, checked or not,
		// therefore leaves this method without being declared or wrapped.
		throw (T) thrown;
	}


}
