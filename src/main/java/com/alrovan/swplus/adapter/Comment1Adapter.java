/*
 * Binds comment maps to comment1_item rows through BaseQuickAdapter, showing avatar, name, text
 * and time, plus a delete icon that appears only on the current user's own comments.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class Comment1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public Comment1Adapter() {
        super(R.layout.comment1_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Registers the delete icon so its taps reach the adapter's child click listener. It is
        // registered on every row, even when the icon is hidden.
        helper.addOnClickListener(R.id.iv_delete);
        GlideUtils.into(item.get("headImgUrl"), (RoundedImageView) helper.getView(R.id.head));
        if(StringUtils.isNotEmpty(item.get("userId"))){
            // The delete icon shows only when the entry's userId equals the stored "userId"
            // preference. In every other case, including a missing userId, setGone with false
            // collapses it.
            if(item.get("userId").equals(SharedPreferencesUtils.getString("userId",""))){
                helper.setVisible(R.id.iv_delete,true);
            }else{
                helper.setGone(R.id.iv_delete,false);
            }
        }else{
            helper.setGone(R.id.iv_delete,false);
        }

        if(StringUtils.isNotEmpty(item.get("nickname"))){
            helper.setText(R.id.tv_name,item.get("nickname"));
        }else{
            helper.setText(R.id.tv_name,"");
        }
        if(StringUtils.isNotEmpty(item.get("comment"))){
            helper.setText(R.id.tv_content,item.get("comment"));
        }else{
            helper.setText(R.id.tv_content,"");
        }
        if(StringUtils.isNotEmpty(item.get("createDateLabel"))){
            helper.setText(R.id.tv_time,item.get("createDateLabel"));
        }else{
            helper.setText(R.id.tv_time,"");
        }

    }
}
