/*
 * Binds a list of string maps, each one message record, into list rows with three layouts chosen
 * by the record's "objectName": text, picture or voice. getItemViewType maps that value to 0, 1 or
 * 2, and getView either inflates the matching layout and caches its child views in a holder on the
 * row's tag, or reuses a recycled row of the same type. It then fills the avatar, nickname and
 * content from "headImgUrl", "nickname" and "contentLabel", a JSON string whose fields depend on
 * the type. Voice rows size their bubble from the duration and animate their icon when their
 * position equals mSelect; changeAnim and clearAnim set the chosen positions and redraw the list.
 * Taps on avatars open PersonHomepageAty, taps on pictures open ImageshowActivity, and taps on
 * voice bubbles go to the registered OnVoiceClick.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HuifangDetailAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<Map<String, String>> list;
	Context context;
	/**
	 * These values equal what getItemViewType returns, and getViewTypeCount reports 3, so the list
	 * keeps a separate recycle pool per layout; that is what makes the tag casts on reused rows
	 * match.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	final int TYPE_3 = 2;
	List<Boolean> listFlag;
	String content = "";

	String id123 = "";

	/**
	 * Position of the voice row whose icon plays the animation; -1 matches no row because
	 * positions start at 0.
	 */
	int mSelect=-1;
	/**
	 * Position of the voice row whose icon is forced back to the still image; getView checks it
	 * after mSelect, so it wins when both hold the same position.
	 */
	int mSelect2=-1;
	public HuifangDetailAdapter(Context context,
								List<Map<String, String>> list, List<Boolean> listFlag) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		this.listFlag = listFlag;
	}
	AnimationDrawable animationDrawable;
	private OnItemLongclick mOnItemLongclick = null;
	private OnVoiceClick mOnVoiceClick = null;
	public void setmOnItemLongclick(OnItemLongclick monItemLongclick) {
		this.mOnItemLongclick = monItemLongclick;
	}

	public void setOnvoiceClick(OnVoiceClick onVoiceClick){
		this.mOnVoiceClick = onVoiceClick;
	}

	public interface OnItemLongclick {
		void onLongclick(View view, int position);
	}
	public interface OnVoiceClick {
		void onVoiceClick(View view, int position);
	}
	/**
	 * Redraws only when the position differs from mSelect, so a repeat call with the same position
	 * changes nothing.
	 */
	public void changeAnim(int position){
		if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
	}
	public void clearAnim(int position){
		if (position != mSelect2) {
			mSelect2 = position;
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
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Any other or missing objectName falls back to the text layout; for example, a null
		// objectName gives 0.
		if("RC:TxtMsg".equals(list.get(position).get("objectName"))){
			return 0;
		}else if("RC:ImgMsg".equals(list.get(position).get("objectName"))){
			return 1;
		}else if("RC:VcMsg".equals(list.get(position).get("objectName"))){
			return 2;
		}else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		ViewHolder1 holder1=null;
		ViewHolder2 holder2=null;

		// A new row inflates the layout for its type with the parent for layout params but without
		// attaching it, then stores the holder as the tag for later reuse.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			if (type == TYPE_1) {
				convertView = inflater
						.inflate(R.layout.item_wenzi, parent, false);
				holder = new ViewHolder();
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				holder.iv_touxiang = (RoundedImageView) convertView.findViewById(R.id.iv_touxiang);
				convertView.setTag(holder);
			} else if (type == TYPE_2) {
				convertView = inflater
						.inflate(R.layout.item_wenzi_tu, parent, false);
				holder1 = new ViewHolder1();
				holder1.iv_touxiang = (RoundedImageView) convertView.findViewById(R.id.iv_touxiang);
				holder1.iv_pic = (RoundedImageView) convertView.findViewById(R.id.iv_Pic);
				holder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

				convertView.setTag(holder1);
			} else if (type == TYPE_3) {
				convertView = inflater.inflate(R.layout.item_wenzi3, parent, false);
				holder2 = new ViewHolder2();
				holder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder2.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder2.iv_touxiang = (RoundedImageView) convertView.findViewById(R.id.iv_touxiang);
				holder2.iv_yuyin = (ImageView) convertView.findViewById(R.id.iv_yuyin);
				holder2.ll_lankuang = (LinearLayout) convertView.findViewById(R.id.ll_lankuang);



				convertView.setTag(holder2);

			}
		}else{
			// A reused row came from this type's pool, so its tag holds the holder class for the
			// same type.
			if(type == TYPE_1){
				holder = (ViewHolder) convertView.getTag();
			}else if(type == TYPE_2){
				holder1 = (ViewHolder1) convertView.getTag();
			}else if (type == TYPE_3) {
				holder2 = (ViewHolder2) convertView.getTag();
			}
		}
		//设置资源
		if(type == TYPE_1){
			//头像
			if (StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))){
				Glide.with(context).load(list.get(position).get("headImgUrl"))
						.apply(Contains.options1).into(holder.iv_touxiang);
			}else{
				holder.iv_touxiang.setImageResource(R.mipmap.touxiang);
			}
			//name
			if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
				holder.tv_name.setText(list.get(position).get("nickname"));
			}else{
				holder.tv_name.setText("");
			}
			//content
			if (StringUtils.isNotEmpty(list.get(position).get("contentLabel"))){
				// For text rows the JSON label's "content" field is the displayed text.
				JSONObject obj = JSON.parseObject(list.get(position).get("contentLabel"));
				holder.tv_content.setText(obj.getString("content"));

			}else{
				holder.tv_content.setText("");
			}
			holder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The id extra is the part of fromUserId after the first "U"; for example,
					// "U123" splits into "" and "123", giving "123".
					context.startActivity(new Intent(context,PersonHomepageAty.class).putExtra("id", ""+list.get(position).get("fromUserId").split("U")[1]));
				}
			});
		}else if(type == TYPE_2){
			//头像
			if (StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))){
				Glide.with(context).load(list.get(position).get("headImgUrl")).apply(Contains.options1).into(holder1.iv_touxiang);
			}else{
				holder1.iv_touxiang.setImageResource(R.mipmap.touxiang);
			}
			//name
			if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
				holder1.tv_name.setText(list.get(position).get("nickname"));
			}else{
				holder1.tv_name.setText("");
			}

			//image
			if (StringUtils.isNotEmpty(list.get(position).get("contentLabel"))){
				// For picture rows the JSON label's "imageUri" field is the image to load.
				JSONObject obj = JSON.parseObject(list.get(position).get("contentLabel"));
				if (StringUtils.isNotEmpty(obj.getString("imageUri"))){
					Glide.with(context).load(obj.getString("imageUri")).apply(Contains.options3).into(holder1.iv_pic);
				}
			}else{
				holder1.iv_pic.setImageResource(R.mipmap.moren);
			}

			holder1.iv_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//大图展示
					JSONObject obj = JSON.parseObject(list.get(position).get("contentLabel"));
					// Nothing is opened when the label parses to null.
					if (obj == null) {
						return;
					}
					ArrayList<String> bigpic = new ArrayList<>();
					bigpic.add(obj.getString("imageUri"));
					Intent intent=new Intent(context, ImageshowActivity.class);
					intent.putStringArrayListExtra("pic",bigpic);
					// The viewer gets a one-image list and starts at index 0.
					intent.putExtra("position",0);
					context.startActivity(intent);
					((Activity)context).overridePendingTransition(0, 0);

				}
			});
			holder1.iv_touxiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					context.startActivity(new Intent(context,PersonHomepageAty.class).putExtra("id", ""+list.get(position).get("fromUserId").split("U")[1]));
				}
			});

		}else if (type == TYPE_3) {
			//头像
			if (StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))){
				Glide.with(context).load(list.get(position).get("headImgUrl"))
						.apply(Contains.options1).into(holder2.iv_touxiang);
			}else{
				holder2.iv_touxiang.setImageResource(R.mipmap.touxiang);
			}
			//name
			if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
				holder2.tv_name.setText(list.get(position).get("nickname"));
			}else{
				holder2.tv_name.setText("");
			}

			// 语音条宽度随时长变化，最小 90dp
			if (StringUtils.isNotEmpty(list.get(position).get("contentLabel"))){
				JSONObject obj = JSON.parseObject(list.get(position).get("contentLabel"));
				// For voice rows the JSON label's "duration" field holds the length in seconds.
				if (StringUtils.isNotEmpty(obj.getString("duration"))){
					holder2.tv_time.setText(obj.getString("duration") + "s");
					WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					int width = wm.getDefaultDisplay().getWidth();
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder2.ll_lankuang.getLayoutParams();
					// The duration must be a whole-number string, since parseInt throws
					// NumberFormatException on anything else.
					int time = Integer.parseInt(obj.getString("duration"));
					// v is the share of a minute: a 30-second clip gives 0.5, so the bubble gets
					// half of the screen width minus 115dp.
					float v = (float) (time*1d/60d);
					// Example: on a 1080px screen where dip2px gives 345px for 115dp and 270px for
					// 90dp, 30 s gives 735*0.5 = 367px, which is kept; 5 s gives about 61px, which
					// is raised to 270px.
					if ((width-UIHelper.dip2px(context,115))*v<UIHelper.dip2px(context,90)){
						linearParams.width= UIHelper.dip2px(context,90);
						holder2.ll_lankuang.setLayoutParams(linearParams);
					}else{
						linearParams.width= (int) ((width-UIHelper.dip2px(context,115))*v);
						holder2.ll_lankuang.setLayoutParams(linearParams);
					}
				}else{
					holder2.tv_time.setText("0s");
				}
			}else{
				holder2.tv_time.setText("0s");
			}
			holder2.iv_touxiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					context.startActivity(new Intent(context,PersonHomepageAty.class).putExtra("id", ""+list.get(position).get("fromUserId").split("U")[1]));
				}
			});

			// The animation drawable is set and started only on the selected row; every other
			// voice row gets the still icon, so a recycled view does not keep a running animation.
			if (mSelect==position){
                holder2.iv_yuyin.setBackgroundResource(R.drawable.anim_voice);
                ((AnimationDrawable) holder2.iv_yuyin.getBackground()).start();
			}else{
                holder2.iv_yuyin.setBackgroundResource(R.mipmap.rc_ic_voice_receive_play3);
            }
			if (mSelect2==position){
				holder2.iv_yuyin.setBackgroundResource(R.mipmap.rc_ic_voice_receive_play3);
			}
			//语音点击
			holder2.ll_lankuang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnVoiceClick != null){
						mOnVoiceClick.onVoiceClick(v, position);
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * Directory under the external storage root; it ends in a slash because saveFile joins path
	 * and name by plain concatenation.
	 */
	private static final String VOICE_PATH = Environment.getExternalStorageDirectory() + "/voice/";

	/**
	 * Creates the directory if it is missing, then writes the whole buffer to filePath + fileName,
	 * truncating any existing file; filePath must end in a separator, and an IOException from
	 * opening or writing reaches the caller.
	 */
	private static File saveFile(byte[] buff, String filePath,
								 String fileName) throws IOException {
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		File resultFile = new File(filePath + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(resultFile));
		bos.write(buff);
		bos.flush();
		bos.close();
		return resultFile;
	}

	/**
	 * Holder for the text layout; ViewHolder1 and ViewHolder2 serve the picture and voice layouts.
	 */
	class ViewHolder {
		TextView tv_name, tv_content;
		RoundedImageView iv_touxiang;
	}

	class ViewHolder1 {
		TextView tv_name;
		RoundedImageView iv_touxiang;
		RoundedImageView iv_pic;
	}

	class ViewHolder2 {
		TextView tv_name,tv_time;
		RoundedImageView iv_touxiang;
		ImageView iv_yuyin;
		LinearLayout ll_lankuang;
	}



	/**
	 * Plays the voice animation on mAnimView, which must already refer to a view.
	 */
	public void AnimStart(int position) {
		mAnimView.setBackgroundResource(R.drawable.anim_voice);
		((AnimationDrawable) mAnimView.getBackground()).start();
	}

	/**
	 * Puts the still voice icon back on mAnimView, which stops the look of playback.
	 */
	public void AnimFinish(int position) {
		mAnimView.setBackgroundResource(R.mipmap.rc_ic_voice_receive_play3);
	}


	/**
	 * The single view that AnimStart and AnimFinish change.
	 */
	View mAnimView;

}
