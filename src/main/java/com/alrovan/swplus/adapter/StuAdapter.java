/*
 * Builds a member card for each map in a ListView. Each card shows an avatar, a founder tag, a
 * name, a title, a video marker, a membership badge chosen by tempType, an address from province,
 * city and district, and product tags from the comma-separated mainProduct. getView inflates
 * item_stu only when no recycled view is given and stores the looked-up child views in the view's
 * tag. Later calls reuse that view and only rebind the data.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StuAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;


	/**
	 * Held by reference; count and items always come from its current contents.
	 */
	List<Map<String,String>> list;

	public StuAdapter(Context context, List<Map<String,String>> list) {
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
		// The row id is just its position, so ids are not stable when the list changes.
		return position;
	}

	/**
	 * Child views of one row, looked up once when the row is inflated and then reused across
	 * binds.
	 */
	class ViewHolder {
		TextView tv_name, tv_company, tv_1, tv_2, tv_3, tv_address,tv_chuan;
		RoundedImageView img;
		ImageView iv_vip;
		ImageView iv_oval;
		TagFlowLayout id_flowlayout;


	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new view is inflated only when the ListView gives no recycled one. Inflating with a
		// null root means the item root's layout params are not resolved against the parent.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_stu, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.img = (RoundedImageView) convertView.findViewById(R.id.img);
			holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
			holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_chuan = (TextView) convertView.findViewById(R.id.tv_chuan);
			holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
			holder.iv_oval = (ImageView) convertView.findViewById(R.id.iv_oval);
			holder.id_flowlayout = (TagFlowLayout) convertView.findViewById(R.id.id_flowlayout);
			// The holder is stored in the tag so the reuse branch below can fetch it instead of
			// searching the views again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GlideUtils.into(list.get(position).get("headImgUrl"), holder.img);

        //创始人标识
		if (StringUtils.isNotEmpty(list.get(position).get("isFounder"))){
			if ("0".equals(list.get(position).get("isFounder"))) {
				holder.tv_chuan.setVisibility(View.GONE);
			}else {
				holder.tv_chuan.setVisibility(View.VISIBLE);
			}
		}

        //姓名
		if (StringUtils.isNotEmpty(list.get(position).get("cnname"))){
			holder.tv_name.setText(list.get(position).get("cnname"));
		}else if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
			holder.tv_name.setText(list.get(position).get("nickname"));
		}

        //职称
		if (StringUtils.isNotEmpty(list.get(position).get("titleRemark"))){
			holder.tv_company.setText(list.get(position).get("titleRemark"));
		}else {
			holder.tv_company.setText("");
		}


		//视频
		if (StringUtils.isNotEmpty(list.get(position).get("myVideo"))){
			holder.iv_oval.setVisibility(View.VISIBLE);
		}else {
			holder.iv_oval.setVisibility(View.GONE);
		}


        //会员图标
		if("0".equals(list.get(position).get("tempType"))){
            holder.iv_vip.setVisibility(View.VISIBLE);
			if ("1".equals(list.get(position).get("userType"))||"6".equals(list.get(position).get("userType"))){
				holder.iv_vip.setImageResource(R.mipmap.icon_svip);
			}else {
				holder.iv_vip.setImageResource(R.mipmap.icon_svip);
			}
        }else if ("1".equals(list.get(position).get("tempType"))){
            holder.iv_vip.setVisibility(View.VISIBLE);
			holder.iv_vip.setImageResource(R.mipmap.icon_vip);
        }else if ("2".equals(list.get(position).get("tempType"))) {
            holder.iv_vip.setVisibility(View.VISIBLE);
			holder.iv_vip.setImageResource(R.mipmap.icon_nvip);
		} else {
            holder.iv_vip.setVisibility(View.GONE);
        }



        //地址
        if (StringUtils.isNotEmpty(list.get(position).get("provinceName"))){
			if (StringUtils.isNotEmpty(list.get(position).get("cityName"))){
				if (StringUtils.isNotEmpty(list.get(position).get("districtName"))){
					holder.tv_address.setText(list.get(position).get("provinceName") + list.get(position).get("cityName") + list.get(position).get("districtName"));
				}else {
					holder.tv_address.setText(list.get(position).get("provinceName") + list.get(position).get("cityName"));
				}
			}else {
				holder.tv_address.setText( list.get(position).get("provinceName"));
			}
		}else {
			holder.tv_address.setText( "暂未填写");
		}

		// A fresh TagAdapter is set on every bind and replaces the one a reused layout held, so
		// tags never mix between members. For example, "a,b" gives two tags.
		if (StringUtils.isNotEmpty(list.get(position).get("mainProduct"))){
			//防止复用确保一个控件只存在一个TagAdapter
			holder.id_flowlayout.setVisibility(View.VISIBLE);
			String[] strs =list.get(position).get("mainProduct").split(",");

			List<String> mVals = Arrays.asList(strs);
			// A final copy is needed because the anonymous TagAdapter below captures the holder.
			final ViewHolder viewHolder=holder;
			holder.id_flowlayout.setAdapter(new TagAdapter<String>(mVals)
			{
				@Override
				public View getView(FlowLayout parent, int position, String s)
				{
					// Each tag is inflated from tv2 with the flow layout as parent but not
					// attached, so it gets that parent's layout params.
					TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv2,
                            viewHolder.id_flowlayout, false);
					tv.setText(s);
					return tv;
				}
			});
		}else {
			holder.id_flowlayout.setVisibility(View.GONE);
		}



		return convertView;
	}



}
