/*
 * Binds each question map to one list row: asker avatar, name and membership badge, time label,
 * text, a three-column grid of images that opens a full-screen preview, and a reply block shown as
 * either a voice length or text. Tapping the "有用" counter sends a like or unlike request. On a 200
 * code, the callback changes that counter's icon, colour and number in place. It also writes the
 * new likeState back into the same map, so rebinding the row later shows the changed state.
 * userType only changes the wording of the time label.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionallAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    /**
     * A value of 1 labels rows as questions asked of the current user; any other value labels them
     * as asked of someone else. It is read only in the createTimeLabel branch.
     */
    int userType=0;
    public QuestionallAdapter(int userType) {
        // Every row inflates the single item_person_question layout.
        super(R.layout.item_person_question);
        this.userType=userType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String,String> item) {
        // Clicks on the avatar and play views go through BaseQuickAdapter's child-click listener
        // rather than being handled in this class.
        baseViewHolder.addOnClickListener(R.id.iv_head).addOnClickListener(R.id.iv_play);
        GlideUtils.intoHead(item.get("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head));
        // Each field is set on both branches because a recycled row would otherwise keep the
        // previous item's text or visibility.
        if(StringUtils.isNotEmpty(item.get("nickname"))){
            baseViewHolder.setText(R.id.tv_name, item.get("nickname"));
        }else{
            baseViewHolder.setText(R.id.tv_name, "");
        }

        // tempType "0", "1" and "2" each pick a badge image; a missing value or any other value
        // hides the badge.
        if(StringUtils.isNotEmpty(item.get("tempType"))){
            if("0".equals(item.get("tempType"))){
                baseViewHolder.setVisible(R.id.iv_vip, true);
                baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
            }else if("1".equals(item.get("tempType"))){
                baseViewHolder.setVisible(R.id.iv_vip, true);
                baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);

            }else if("2".equals(item.get("tempType"))){
                baseViewHolder.setVisible(R.id.iv_vip, true);
                baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
            }else{
                //非会员
                baseViewHolder.setGone(R.id.iv_vip, false);
            }
        }else{
            //非会员
            baseViewHolder.setGone(R.id.iv_vip, false);
        }


        // Only "1" counts as liked; a null, empty or other value gets the unliked icon and colour,
        // matching how the click handler below decides what to send.
        if(StringUtils.isNotEmpty(item.get("likeState"))){
            //0 没有点赞 1点赞
            if("1".equals(item.get("likeState"))){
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
        // A missing count or "0" shows the bare "有用" label; otherwise the number is appended, e.g.
        // useCount "5" gives "有用5". The like callback parses this text back, so the label must
        // stay prefix plus number.
        if(StringUtils.isNotEmpty(item.get("useCount"))){
            if("0".equals(item.get("useCount"))){
                baseViewHolder.setText(R.id.tv_zan, "有用");
            }else{
                baseViewHolder.setText(R.id.tv_zan, "有用"+item.get("useCount"));
            }
        }else{
            baseViewHolder.setText(R.id.tv_zan, "有用");
        }

        if(StringUtils.isNotEmpty(item.get("createTimeLabel"))){
            if(1==userType){
                baseViewHolder.setText(R.id.tv_remake, "向我提问·"+ item.get("createTimeLabel"));
            }else{
                baseViewHolder.setText(R.id.tv_remake, "向TA提问·"+ item.get("createTimeLabel"));
            }
        }else{
            baseViewHolder.setText(R.id.tv_remake, "");
        }
        if(StringUtils.isNotEmpty(item.get("content"))){
            baseViewHolder.setText(R.id.tv_content, item.get("content"));
        }else{
            baseViewHolder.setText(R.id.tv_content, "");
        }

        // imgArray is a comma-separated list of image paths, e.g. "a.jpg,b.jpg" gives two grid
        // cells.
        if(StringUtils.isNotEmpty(item.get("imgArray"))){
            baseViewHolder.setVisible(R.id.recycler_img, true);
            // A new PicAdapter and layout manager are created on every bind and replace whatever
            // the recycled RecyclerView held.
            PicAdapter adapter=new PicAdapter();
            GridLayoutManager layoutManager=new GridLayoutManager(mContext,3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // The spacing decoration is added only once per RecyclerView; adding it on each bind
            // would stack the spacing every time the view is recycled.
            if(((RecyclerView)baseViewHolder.getView(R.id.recycler_img)).getItemDecorationCount()==0){
                ((RecyclerView)baseViewHolder.getView(R.id.recycler_img)).addItemDecoration(new GridSpacingItem1Decoration(3, 15, false));
            }
            ((RecyclerView)baseViewHolder.getView(R.id.recycler_img)).setLayoutManager(layoutManager);
            ((RecyclerView)baseViewHolder.getView(R.id.recycler_img)).setAdapter(adapter);
            // split is captured by the click listener below, so the preview gets exactly the paths
            // shown in the grid.
            String[] split = item.get("imgArray").split(",");
            adapter.setNewData(Arrays.asList(split));
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the preview at the tapped cell's position within the same path list.
                    ImagePreview.getInstance()
                            .setContext(mContext)
                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(position)
                            // 图片的路径，网络或本地皆可以
                            .setImageList(Arrays.asList(split))
                            // 滑动关闭图片预览
                            .setEnableDragClose(true)
                            .start();
                }
            });
        }else{
            baseViewHolder.setGone(R.id.recycler_img, false);
        }

        ((TextView) baseViewHolder.getView(R.id.tv_zan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0 没有点赞 1点赞
                //调用接口
                 if(item.get("likeState")!=null){
                     // likeState is read at tap time, not at bind time, so after a successful
                     // toggle the next tap sends the opposite status. "1" sends "0" (unlike); null
                     // or any other value sends "1" (like).
                     if("1".equals(item.get("likeState"))){
                         //取消赞
                         userByUserCommentLike(item.get("id"),"0",
                                 ((TextView) baseViewHolder.getView(R.id.tv_zan)),item);
                     }else{
                         //点赞
                         userByUserCommentLike(item.get("id"),"1",
                                 ((TextView) baseViewHolder.getView(R.id.tv_zan)),item);
                     }
                 }else{
                     //点赞
                     userByUserCommentLike(item.get("id"),"1",
                             ((TextView) baseViewHolder.getView(R.id.tv_zan)),item);
                 }
            }
        });



        // replys holds a single JSON object whose fields fill the reply block under the question.
        if(StringUtils.isNotEmpty(item.get("replys"))){
            baseViewHolder.setVisible(R.id.ll_replay, true);
            JSONObject jsonObject = JSON.parseObject(item.get("replys"));

            GlideUtils.intoHead(jsonObject.getString("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head1) );
            if(StringUtils.isNotEmpty(jsonObject.getString("nickname"))){
                baseViewHolder.setText(R.id.tv_name1, jsonObject.getString("nickname"));
            }else{
                baseViewHolder.setText(R.id.tv_name1, "");
            }
            // A non-empty duration marks a voice reply: the audio block with its duration is shown
            // and the text is hidden; otherwise replyContent is shown as text and the audio block
            // is hidden.
            if(StringUtils.isNotEmpty(jsonObject.getString("duration"))){
                baseViewHolder.setVisible(R.id.ll_music, true);
                baseViewHolder.setGone(R.id.tv_content1, false);
                baseViewHolder.setText(R.id.tv_time, jsonObject.getString("duration"));
            }else{
                baseViewHolder.setGone(R.id.ll_music, false);
                baseViewHolder.setVisible(R.id.tv_content1, true);
                baseViewHolder.setText(R.id.tv_content1, jsonObject.getString("replyContent"));
            }

        }else{
            baseViewHolder.setGone(R.id.ll_replay, false);
        }

    }

    /**
     * 点赞、取消点赞接口
     */
    private void userByUserCommentLike(String id, final String type, final TextView tv_zan, Map<String,String> map) {
        // The id argument is sent as questionId and the status as "0" or "1"; userId and the token
        // both come from SharedPreferences, and the token travels as a separate service argument.
        JSONObject jo = new JSONObject();
        jo.put("questionId", id);
        jo.put("status", type);// （0:取消点赞,1:点赞）
        jo.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).userByUserQuestionLike(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();// 关闭提示弹窗
                // Retrofit leaves body() null for an unsuccessful HTTP status, so that case shows
                // a generic retry toast and stops before any state changes.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();// 关闭提示弹窗
                    UIHelper.showToast(mContext, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Any code other than 200 stores the server's message in msg to be toasted at
                    // the end; the view and the map stay untouched.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        if ("1".equals(type)) {
                            // 点赞成功
                            UIHelper.showToast(mContext, "点赞成功");
                            // The view is updated directly rather than through a rebind; the map
                            // write after it keeps a later rebind consistent with what is shown.
                            tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mp_pl_zan2,0,0,0);
                            tv_zan.setTextColor(Color.parseColor("#226CFF"));

                            // The count is recovered from the label by stripping "有用": a bare "有用"
                            // becomes "有用1", and "有用4" becomes "有用5".
                            if (TextUtils.isEmpty(tv_zan.getText().toString().replace("有用", ""))) {
                                tv_zan.setText("有用1");
                            } else {
                                int num = Integer.parseInt(tv_zan.getText().toString().replace("有用", ""));
                                tv_zan.setText("有用"+(num + 1));
                            }
                           // 1点赞  0取消点赞
                            map.put("likeState","1");
                        }else{
                            // 取消点赞成功
                            UIHelper.showToast(mContext, "取消点赞成功");
                            tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_mp_pl_zan1,0,0,0);
                            tv_zan.setTextColor(Color.parseColor("#999999"));
                            // For an unlike, a bare "有用" becomes "有用0", and "有用4" becomes "有用3".
                            if (TextUtils.isEmpty(tv_zan.getText().toString().replace("有用", ""))) {
                                tv_zan.setText("有用0");
                            } else {
                                int num = Integer.parseInt(tv_zan.getText().toString().replace("有用", ""));
                                tv_zan.setText("有用"+(num - 1));
                            }
                            // 1点赞  0取消点赞
                            map.put("likeState","0");
                        }


                    }

                } catch (IOException e) {
                    // Reading the body failed, so the fallback message is set here and toasted
                    // below.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }

                // A single exit toast covers both a server error message and a body-read failure;
                // a successful toggle leaves msg empty.
                if (StringUtils.isNotEmpty(msg)) UIHelper.showToast(mContext, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No response was received, so the counter and the map keep their previous state.
                LoadingDialog.closeLoadDialog();// 关闭提示弹窗
                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
