/*
 * Binds top-level comment maps to comment_item rows: avatar, name, time, membership badge, reply
 * text, like count and like icon. When an entry carries a childList JSON string, it is parsed into
 * reply maps and shown in a nested MyListView through a CommentReplayAdapter built on each bind.
 * Taps on the delete icon, avatar, like count and reply block go to BaseQuickAdapter's child click
 * listener. Taps on a nested reply go instead to the OnchildOnclick set through
 * setOnchildclickListener, together with the parent comment's map.
 */
package com.alrovan.swplus.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyListView;

import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Receives taps on nested replies. It is called without a null check, so it must be set before
     * a row with replies is tapped.
     */
    private OnchildOnclick mOnItemclickListener = null;
    public CommentAdapter() {
        super(R.layout.comment_item);
    }

    public void setOnchildclickListener(OnchildOnclick listener) {
        this.mOnItemclickListener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {
        helper.addOnClickListener(R.id.iv_delete,R.id.head,R.id.tv_zan,R.id.ll_replay);
        GlideUtils.into(item.get("headImgUrl"), (RoundedImageView) helper.getView(R.id.head));

       // Delete is offered only on comments whose userId matches the stored "userId" preference.
       // Otherwise, or when there is no userId, the icon is collapsed.
       if(StringUtils.isNotEmpty(item.get("userId"))){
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
            // Falls back to the cnname value when nickname is empty.
            helper.setText(R.id.tv_name,item.get("cnname"));
        }
        if(StringUtils.isNotEmpty(item.get("commentTimeLabel"))){
            helper.setText(R.id.tv_time,item.get("commentTimeLabel"));
        }else{
            helper.setText(R.id.tv_time,"");
        }
        // tempType selects the badge: "0", "1" and "2" each map to their own icon. Any other or
        // missing value collapses the badge.
        if(StringUtils.isNotEmpty(item.get("tempType"))){
            if("0".equals(item.get("tempType"))){
                helper.setVisible(R.id.iv_vip,true);
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
            }else if("1".equals(item.get("tempType"))){
                helper.setVisible(R.id.iv_vip,true);
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
            }  else if("2".equals(item.get("tempType"))){
                helper.setVisible(R.id.iv_vip,true);
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
            }else{
                helper.setGone(R.id.iv_vip,false);
            }
        }else{
            helper.setGone(R.id.iv_vip,false);
        }

        if(StringUtils.isNotEmpty(item.get("replyContent"))){
            helper.setText(R.id.tv_content,item.get("replyContent"));
        }else{
            helper.setText(R.id.tv_content,"");
        }

        // A missing likeCount shows as "0", so the like control always carries a number.
        if(StringUtils.isNotEmpty(item.get("likeCount"))){
            helper.setText(R.id.tv_zan,item.get("likeCount"));
        }else{
            helper.setText(R.id.tv_zan,"0");
        }
        // A likeStatus of "1" places the dzn_icon1 drawable to the right of the count. Any other
        // value, including a missing one, places dzn_icon there instead.
        if("1".equals(item.get("likeStatus"))){
            ((TextView) helper.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.dzn_icon1, 0);
        }else{
            ((TextView) helper.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
        }
        if(StringUtils.isNotEmpty(item.get("childList"))){
            // fastjson parses the JSON array into a list of string maps. An empty array leads to
            // the else branch and hides the reply block.
            List<Map<String,String>> list = JSON.parseObject(item.get("childList"), new TypeReference<List<Map<String,String>>>(){});
            if(list != null && list.size()>0){
                helper.setVisible(R.id.ll_replay,true);
                // A fresh adapter is created on each bind, so a recycled row shows this entry's
                // replies rather than the previous row's.
                CommentReplayAdapter adapter = new CommentReplayAdapter(mContext,list);
                ((MyListView) helper.getView(R.id.replayList)).setAdapter(adapter);
                ((MyListView) helper.getView(R.id.replayList)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mOnItemclickListener.onchildOnclick(view,item);
                    }
                });
                // commentCount is parsed as an integer and must be numeric here. Above 2, for
                // example "5", tv_3 shows a prompt containing that count; at 2 or below, tv_3 is
                // collapsed.
                if(Integer.parseInt(item.get("commentCount"))>2){
                    helper.setVisible(R.id.tv_3,true);
                    helper.setText(R.id.tv_3,"查看全部"+item.get("commentCount")+"条回复 >>");
                }else{
                    helper.setGone(R.id.tv_3,false);
                }
            }else{
                helper.setGone(R.id.ll_replay,false);
            }
        }else{
            helper.setGone(R.id.ll_replay,false);
        }

    }
    public interface OnchildOnclick {
        void onchildOnclick(View view, Map<String, String> item);
    }
}
