/*
 * Binds channel summary rows from string maps into item_channel. For rows where isMine is "1" it
 * uses a highlighted background and white text; other rows get a plain background with dark and
 * blue text. It then fills in the name, the member count, two numeric counts and a description.
 * The two count views use a font loaded from the app assets.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class ChannelAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public ChannelAdapter(){
        super(R.layout.item_channel);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Map<String, String> item) {
        // The font is loaded from assets on every bind, not once for the adapter.
        Typeface type= Typeface.createFromAsset(mContext.getAssets(), "fonts/numberziti.ttf");
        ((TextView)baseViewHolder.getView(R.id.tv_num1)).setTypeface(type);
        ((TextView)baseViewHolder.getView(R.id.tv_num2)).setTypeface(type);
        // isMine must be present in every map, because a missing key makes this call throw
        // NullPointerException. Any value other than "1" gets the plain look.
        if(item.get("isMine").equals("1")){
            baseViewHolder.setBackgroundRes(R.id.item,R.mipmap.icon_fenhui1);
            baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFF"));
            baseViewHolder.setTextColor(R.id.tv_num, Color.parseColor("#80FFFFFF"));
            baseViewHolder.setTextColor(R.id.tv_num2, Color.parseColor("#FFFFFF"));
            baseViewHolder.setTextColor(R.id.tv_num1, Color.parseColor("#FFFFFF"));
        }else{
            baseViewHolder.setBackgroundRes(R.id.item,R.mipmap.icon_fenhui2);
            baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
            baseViewHolder.setTextColor(R.id.tv_num, Color.parseColor("#FFADB4BC"));
            baseViewHolder.setTextColor(R.id.tv_num2, Color.parseColor("#FF226CFF"));
            baseViewHolder.setTextColor(R.id.tv_num1, Color.parseColor("#FF226CFF"));
        }

                // Each text field below falls back to an empty string, so a recycled row doesn't
                // keep the previous channel's values.
                if(StringUtils.isNotEmpty(item.get("channelName"))) {
            baseViewHolder.setText(R.id.tv_name,item.get("channelName"));
        }else{
            baseViewHolder.setText(R.id.tv_name,"");
        }
        if(StringUtils.isNotEmpty(item.get("userCount"))) {
            // The member count is shown with a suffix appended to it; for example, 12 becomes the
            // count text followed by that suffix.
            baseViewHolder.setText(R.id.tv_num,item.get("userCount")+"位成员");
        }else{
            baseViewHolder.setText(R.id.tv_num,"");
        }
        if(StringUtils.isNotEmpty(item.get("activityCount"))) {
            baseViewHolder.setText(R.id.tv_num1,item.get("activityCount"));
        }else{
            baseViewHolder.setText(R.id.tv_num1,"");
        }
        if(StringUtils.isNotEmpty(item.get("chanceCount"))) {
            baseViewHolder.setText(R.id.tv_num2,item.get("chanceCount"));
        }else{
            baseViewHolder.setText(R.id.tv_num2,"");
        }
        if(StringUtils.isNotEmpty(item.get("content"))) {
            baseViewHolder.setText(R.id.tv_remark,item.get("content"));
        }else{
            baseViewHolder.setText(R.id.tv_remark,"");
        }
    }
}
