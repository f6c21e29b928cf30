/*
 * Binds a map-backed product card: a cover sized from the screen width, a title, points in a
 * custom font, and a button. The button's text and background depend on whether the item was
 * already exchanged and on the remaining stock. Button taps go to the adapter's child-click
 * listener.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

public class Hdbuy2Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public Hdbuy2Adapter() {
        super(R.layout.item_hd2buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.tv_btn);
        // The typeface is loaded from assets on every bind, so the font file must be packaged
        // under fonts or createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/numberziti.ttf");
        ((TextView) helper.getView(R.id.tv_hd)).setTypeface(typeface);

        // The cast requires iv_cover's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) helper.getView(R.id.iv_cover).getLayoutParams(); //取控件当前的布局参数
        // Width is half of the screen minus 45dp, less 16dp. For example, on a 1080px screen where
        // dpToPx(45) is 135 and dpToPx(16) is 48, (1080-135)/2 is 472 by integer division, giving
        // 424px.
        linearParams.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(45))/2 - UIHelper.dpToPx(16);
        // Height divides that same width by 1.67 and truncates, so 424 gives 253px.
        linearParams.height =(int) (((UIHelper.getDeviceWidth() - UIHelper.dpToPx(45))/2 - UIHelper.dpToPx(16))/1.67);
        helper.getView(R.id.iv_cover).setLayoutParams(linearParams);

        GlideUtils.into169Course(item.get("newPictureUrl"),(ImageView)helper.getView(R.id.iv_cover));
        if(StringUtils.isNotEmpty(item.get(("productTitle")))){
            helper.setText(R.id.tv_title,item.get("productTitle"));
        }else{
            helper.setText(R.id.tv_title,"");
        }
        // isPurchase "1" takes priority over stock: the button reads 已兑换 on a gray background
        // whatever numbers holds.
        if("1".equals(item.get("isPurchase"))){
            helper.setText(R.id.tv_btn,"已兑换");
            helper.setBackgroundRes(R.id.tv_btn,R.drawable.btn_gray15_bg);
        }else{
            // numbers must parse as an int when present. A positive count offers 兑换, zero or below
            // shows 已抢完 in gray, and a missing count falls back to offering 兑换.
            if(StringUtils.isNotEmpty(item.get("numbers"))){
                if(Integer.parseInt(item.get("numbers"))>0){
                    helper.setText(R.id.tv_btn,"兑换");
                    helper.setBackgroundRes(R.id.tv_btn,R.drawable.btn_huangjianbian_bg);
                }else{
                    helper.setText(R.id.tv_btn,"已抢完");
                    helper.setBackgroundRes(R.id.tv_btn,R.drawable.btn_gray15_bg);
                }
            }else{
                helper.setText(R.id.tv_btn,"兑换");
                helper.setBackgroundRes(R.id.tv_btn,R.drawable.btn_huangjianbian_bg);
            }
        }

        if(StringUtils.isNotEmpty(item.get("points"))){
            helper.setText(R.id.tv_hd,item.get("points"));
        }else{
            helper.setText(R.id.tv_hd,"");
        }
    }
}
