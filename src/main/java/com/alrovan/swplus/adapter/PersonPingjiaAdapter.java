/*
 * Shows a list of user comments, each a string map, with avatar, name, expandable content, remark,
 * membership badge and a like toggle with its count. Avatar taps are registered as child clicks
 * for the list's owner to handle. Tapping the like label sends a like or unlike request for that
 * comment. On a success code, the callback updates the label's icon, colour and count, then writes
 * the new useState and useCount back into the same item map so later rebinds show them. The new
 * count is worked out from the label's current text, not from the server reply.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ExpandableTextView;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonPingjiaAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    public PersonPingjiaAdapter() {
        super(R.layout.item_person_pingjia);
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Map<String, String> stringStringMap) {
        // Registers the avatar as a child view, so its clicks go to the adapter's child-click
        // listener instead of being handled here.
        baseViewHolder.addOnClickListener(R.id.iv_head);
        GlideUtils.intoHead(stringStringMap.get("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head));
        if(StringUtils.isNotEmpty(stringStringMap.get("nickname"))){
            baseViewHolder.setText(R.id.tv_name, stringStringMap.get("nickname"));
        }else{
            baseViewHolder.setText(R.id.tv_name, "");
        }
        ((ExpandableTextView) baseViewHolder.getView(R.id.tv_content)).initWidth(UIHelper.getDeviceWidth() - UIHelper.dpToPx( 30));
        // The text is set only after the view's width has been initialised. Empty content clears
        // the view through the holder instead.
        if(StringUtils.isNotEmpty(stringStringMap.get("content"))){
            ((ExpandableTextView) baseViewHolder.getView(R.id.tv_content)).setOriginalText(stringStringMap.get("content"));
        }else{
            baseViewHolder.setText(R.id.tv_content, "");
        }
        if(StringUtils.isNotEmpty(stringStringMap.get("titleRemark"))){
            baseViewHolder.setText(R.id.tv_remake, stringStringMap.get("titleRemark"));
        }else{
            baseViewHolder.setText(R.id.tv_remake, "");
        }
        // Only useState "1" shows the active icon and blue text. "0", any other value, and null or
        // empty all show the grey inactive look.
        if(StringUtils.isNotEmpty(stringStringMap.get("useState"))){
            if("1".equals(stringStringMap.get("useState"))){
                baseViewHolder.setTextColor(R.id.tv_zan, Color.parseColor("#226CFF"));
                ((TextView) baseViewHolder.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mp_pl_zan2,0,0,0);
            }else{
                baseViewHolder.setTextColor(R.id.tv_zan, Color.parseColor("#ff999999"));
                ((TextView) baseViewHolder.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mp_pl_zan1,0,0,0);
            }
        }else{
            baseViewHolder.setTextColor(R.id.tv_zan, Color.parseColor("#ff999999"));
            ((TextView) baseViewHolder.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mp_pl_zan1,0,0,0);
        }
        // The label is the fixed prefix 有用, followed by the count unless the count is "0" or
        // missing. For example, useCount "5" gives 有用5 and "0" gives 有用 alone.
        if(StringUtils.isNotEmpty(stringStringMap.get("useCount"))){
            if("0".equals(stringStringMap.get("useCount"))){
                baseViewHolder.setText(R.id.tv_zan, "有用");
            }else{
                baseViewHolder.setText(R.id.tv_zan, "有用"+stringStringMap.get("useCount"));
            }
        }else{
            baseViewHolder.setText(R.id.tv_zan, "有用");
        }
        ((TextView) baseViewHolder.getView(R.id.tv_zan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current state: useState "1" sends status "0", and
                // anything else, including a missing useState, sends "1".
                if( stringStringMap.get("useState")!=null){
                    if("1".equals( stringStringMap.get("useState"))){
                        userByUserCommentLike(stringStringMap.get("id"), "0",((TextView) baseViewHolder.getView(R.id.tv_zan)),stringStringMap);
                    }else{
                        userByUserCommentLike(stringStringMap.get("id"), "1",((TextView) baseViewHolder.getView(R.id.tv_zan)),stringStringMap);
                    }
                }else{
                    userByUserCommentLike(stringStringMap.get("id"), "1",((TextView) baseViewHolder.getView(R.id.tv_zan)),stringStringMap);
                }

            }
        });
        // tempType "0", "1" and "2" each show a different badge image. Any other value, including
        // null, removes the badge from the layout.
        if ("0".equals(stringStringMap.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip,true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
        } else if ("1".equals(stringStringMap.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip,true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
        } else if ("2".equals(stringStringMap.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip,true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
        } else {
            baseViewHolder.setGone(R.id.iv_vip,false);
        }
    }
    /**
     * Builds a JSON body from commentId, status and the stored userId, then sends it with the
     * stored token. On a 200 code it updates tv and list3. Status "1" takes the like path; any
     * other value takes the unlike path.
     */
    private void userByUserCommentLike(String id, final String status, final TextView tv,final Map<String, String> list3) {

        com.alibaba.fastjson.JSONObject jo = new  JSONObject();
        jo.put("commentId",id);
        jo.put("status",status);
        // userId and token come from shared preferences and default to an empty string when
        // missing.
        jo.put("userId",SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jo.toJSONString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .userByUserCommentLike(body,SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the shared loading dialog before the reply is handled, whatever
                        // the outcome.
                        LoadingDialog.closeLoadDialog();
                        String result = "";
                        // A null body ends handling with a retry toast and leaves the label and
                        // the map unchanged.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(mContext,"请求失败,请重试!");
                            return;
                        }
                        try {
                            String bodyText = response.body().string();
                            L.e(bodyText);
                            JSONObject jo = JSON.parseObject(bodyText);
                            // Any code other than 200 leaves the label unchanged and puts the
                            // server's message in result for the toast at the end.
                            if (jo.getInteger("code") != 200) {
                                result = jo.getString("message");
                            } else {
                                if("1".equals(status)){
                                    UIHelper.showToast(mContext,"点赞成功");
                                    tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mp_pl_zan2,0,0,0);
                                    tv.setTextColor(Color.parseColor("#226CFF"));
                                    //判断text是否为空，为空赋值1，反之+1重新赋值
                                    if (TextUtils.isEmpty(tv.getText().toString().replace("有用",""))) {
                                        tv.setText("有用1");
                                    } else {
                                        // Reads the count back from the label text: for example,
                                        // "有用4" strips to "4", which becomes "有用5".
                                        tv.setText("有用"+(Integer.parseInt(tv.getText().toString().replace("有用",""))+1));
                                    }
                                    list3.put("useState", "1");
                                    // Writing back into the item map keeps the new state for the
                                    // next bind, since convert reads useState and useCount from
                                    // this map.
                                    list3.put("useCount", tv.getText().toString().replace("有用",""));
                                }else{
                                    UIHelper.showToast(mContext,"取消点赞成功");
                                    tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mp_pl_zan1,0,0,0);
                                    tv.setTextColor(Color.parseColor("#999999"));
                                    //判断text是否为空，为空赋值0，反之-1重新赋值
                                    if (TextUtils.isEmpty(tv.getText().toString().replace("有用",""))) {
                                        tv.setText("有用0");
                                    } else {
                                        // For example, "有用3" strips to "3" and becomes "有用2".
                                        tv.setText("有用"+(Integer.parseInt(tv.getText().toString().replace("有用",""))-1));
                                    }
                                    list3.put("useState", "0");
                                    list3.put("useCount", tv.getText().toString().replace("有用",""));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failure to read the body is reported through result with a fixed
                            // message.
                            result = "服务器返回数据失败!";
                        }
                        // result stays empty on success, so only error messages reach this toast.
                        if(StringUtils.isNotEmpty(result)){
                            UIHelper.showToast(mContext, result);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        LoadingDialog.closeLoadDialog();
                        // A network failure leaves the label and the map as they were.
                        UIHelper.showToast(mContext,"无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
