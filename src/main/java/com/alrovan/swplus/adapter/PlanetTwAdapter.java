/*
 * Binds one question post into the item_planettw row and handles liking it. convert fills the
 * author header, the text, an optional three-column image grid whose taps open ImagePreview, an
 * optional reply parsed from a JSON string, and the like and comment counters. The like counter's
 * click listener reads the item's likeStatus to pick the new status and calls
 * userByUserQuestionLike. That method posts the status to the server and, on a 200 code, updates
 * the counter text, its icon and the item map itself, so a later rebind shows the new state. Taps
 * on tv_fx are only registered here and reach the host's child-click listener.
 */
package com.alrovan.swplus.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanetTwAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetTwAdapter() {
        super(R.layout.item_planettw);
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Map<String, String> item) {
        // Registering the child id lets BaseQuickAdapter forward taps on tv_fx to the host's
        // OnItemChildClickListener; nothing handles them in this class.
        baseViewHolder.addOnClickListener(R.id.tv_fx);
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_askhead));
        if (StringUtils.isNotEmpty(item.get("nickName"))){
            baseViewHolder.setText(R.id.tv_askname, item.get("nickName"));
        }else{
            baseViewHolder.setText(R.id.tv_askname, "");
        }
        if (StringUtils.isNotEmpty(item.get("createTimeLabel"))){
            baseViewHolder.setText(R.id.tv_time2, item.get("createTimeLabel"));
        }else{
            baseViewHolder.setText(R.id.tv_time2, "");
        }
        if (StringUtils.isNotEmpty(item.get("content"))){
            baseViewHolder.setText(R.id.tv_askques, item.get("content"));
        }else{
            baseViewHolder.setText(R.id.tv_askques, "");
        }
        if (StringUtils.isNotEmpty(item.get("imgArray"))){
            // imgArray is a comma-separated list of image URLs; "u1,u2,u3,u4" gives four cells,
            // laid out as two rows of the three-column grid.
            final String [] split = item.get("imgArray").split(",");
            if (split != null && split.length>0){
                baseViewHolder.setVisible(R.id.recycler_view,true);
                // A new adapter and layout manager are attached on every bind, so a recycled row
                // shows only the current item's images.
                Pic3Adapter itemAdapter = new Pic3Adapter();
                GridLayoutManager gridLayoutManager3 = new GridLayoutManager(mContext, 3);
                gridLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
                ((RecyclerView)baseViewHolder.getView(R.id.recycler_view)).setLayoutManager(gridLayoutManager3);
                ((RecyclerView)baseViewHolder.getView(R.id.recycler_view)).setAdapter(itemAdapter);
                itemAdapter.setNewData(Arrays.asList(split));
                itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Opens the preview at the tapped cell's position with the whole URL list,
                        // so swiping moves through the item's other images.
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                // 设置从第几张开始看（索引从0开始）
                                .setIndex(i)
                                .setImageList(Arrays.asList(split))
                                // 设置拖拽退出
                                .setEnableDragClose(true)
                                .start(); // 启动图片浏览器
                    }
                });
            }else{
                baseViewHolder.setGone(R.id.recycler_view,false);
            }

        }else{
            baseViewHolder.setGone(R.id.recycler_view,false);
        }
        if (StringUtils.isNotEmpty(item.get("reply"))){
            String jsonstr = item.get("reply");
            // reply holds a JSON object string; its nickname, duration, replyContent and
            // headImgUrl fields drive the answer area.
            JSONObject jsonObject = JSON.parseObject(jsonstr);
            baseViewHolder.setText(R.id.tv_type, "提问" + jsonObject.getString("nickname"));
            // A non-empty duration selects the ll_reply1 layout with the duration text; otherwise
            // ll_reply shows replyContent. Exactly one of the two is visible and the other is set
            // gone.
            if (StringUtils.isNotEmpty(jsonObject.getString("duration"))){
                baseViewHolder.setGone(R.id.ll_reply,false);
                baseViewHolder.setVisible(R.id.ll_reply1,true);
                baseViewHolder.setText(R.id.tv_time, jsonObject.getString("duration"));
                GlideUtils.intoHead(jsonObject.getString("headImgUrl"),
                        (ImageView) baseViewHolder.getView(R.id.iv_anshead1));
            }else{
                baseViewHolder.setVisible(R.id.ll_reply,true);
                baseViewHolder.setGone(R.id.ll_reply1,false);
                if (StringUtils.isNotEmpty(jsonObject.getString("replyContent"))){
                    baseViewHolder.setText(R.id.tv_ansques, jsonObject.getString("replyContent"));
                }else{
                    baseViewHolder.setText(R.id.tv_ansques, "");
                }
                GlideUtils.intoHead(jsonObject.getString("headImgUrl"),
                        (ImageView) baseViewHolder.getView(R.id.iv_anshead));
            }
        }else{
            // Without a reply both answer layouts are set gone.
            baseViewHolder.setGone(R.id.ll_reply,false);
            baseViewHolder.setGone(R.id.ll_reply1,false);
        }

        if (StringUtils.isNotEmpty(item.get("likeCount"))){
            baseViewHolder.setText(R.id.tv_dz, item.get("likeCount"));
        }else{
            // An absent count shows "0", which the like handler later parses as a number.
            baseViewHolder.setText(R.id.tv_dz, "0");
        }
        if (StringUtils.isNotEmpty(item.get("commentCount"))){
            baseViewHolder.setText(R.id.tv_pl, item.get("commentCount"));
        }else{
            baseViewHolder.setText(R.id.tv_pl, "0");
        }
        // The listener is replaced on every bind and captures this item's map, so a click acts on
        // the item currently bound to the row.
        baseViewHolder.getView(R.id.tv_dz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.get("likeStatus")!=null){
                    // Only "1" counts as already liked and sends "0" to unlike; "0", any other
                    // value or a missing likeStatus sends "1".
                    if ("1".equals(item.get("likeStatus"))){
                        userByUserQuestionLike(item.get("questionId"), "0",
                                (TextView)baseViewHolder.getView(R.id.tv_dz),item);
                    }else{
                        userByUserQuestionLike(item.get("questionId"), "1",
                                (TextView)baseViewHolder.getView(R.id.tv_dz),item);
                    }
                }else{
                    userByUserQuestionLike(item.get("questionId"), "1",
                            (TextView)baseViewHolder.getView(R.id.tv_dz),item);
                }
            }
        });
        // The icon uses a looser rule than the click: only "0" or an empty value shows the unliked
        // icon, and any other non-empty value shows the liked one.
        if (StringUtils.isNotEmpty(item.get("likeStatus"))){
            if ("0".equals(item.get("likeStatus"))){
                ((TextView)baseViewHolder.getView(R.id.tv_dz)).setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_planet_dz_nor,0,0,0);
            }else{
                ((TextView)baseViewHolder.getView(R.id.tv_dz)).setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_planet_dz_sele,0,0,0);
            }
        }else{
            ((TextView)baseViewHolder.getView(R.id.tv_dz)).setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_planet_dz_nor,0,0,0);
        }
    }


    //点赞-取消点赞发帖子
    private void userByUserQuestionLike(String questionId, final String status, final TextView tvlike,final Map<String,String> item){
        // Request body fields are questionId, status ("1" like, "0" unlike) and the userId stored
        // in SharedPreferences; the stored token goes in as a separate argument of the service
        // call.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("questionId", questionId);
        jsonObject.put("status", status);//1-点赞 0-取消
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).userByUserQuestionLike(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed before anything else, so every response path closes
                // it, including a null body.
                LoadingDialog.closeLoadDialog();
                // Retrofit returns a null body for non-2xx HTTP responses; this ends with a retry
                // toast and no change to the view or the item.
                if (response.body() == null){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(mContext, "请求失败,请重试!");
                    return;
                }
                String errStr = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    //根据返回的code值来判断
                    int code = jsonObject.getInteger("code");
                    // A JSON code other than 200 shows the server's message field as a toast and
                    // leaves the like state untouched.
                    if (code != 200) {
                        errStr = jsonObject.getString("message");
                    } else {
                        if ("1".equals(status)){
                            UIHelper.showToast(mContext, "点赞成功");
                            tvlike.setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.icon_planet_dz_sele,0,0,0);
                            // The new count comes from the displayed text, for example "12"
                            // becomes "13". The item's likeCount is updated to match.
                            String strg = tvlike.getText().toString();
                            int vals = Integer.parseInt(strg);
                            tvlike.setText("" + (vals + 1));
                            item.put("likeCount", "" + (vals + 1));
                            item.put("likeStatus","1");
                        }else{
                            UIHelper.showToast(mContext, "取消点赞成功");
                            tvlike.setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.icon_planet_dz_nor,0,0,0);
                            // Unliking decrements the displayed count but clamps at zero: "0"
                            // would become -1, so "0" is kept.
                            int likeCount = Integer.parseInt(tvlike.getText().toString());

                            if ((likeCount - 1) < 0){
                                tvlike.setText("0");
                            }else{
                                tvlike.setText("" + (likeCount - 1));
                            }
                            // The item's likeCount is copied from the clamped text so the map and
                            // the view agree.
                            item.put("likeCount", tvlike.getText().toString());
                            item.put("likeStatus","0");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errStr = "服务器返回数据失败!";
                }
                // errStr stays empty on success, so a toast appears here only for a non-200 code
                // or a read failure.
                if (StringUtils.isNotEmpty(errStr)) {
                    UIHelper.showToast(mContext, errStr);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or transport failure the item and the view are left unchanged.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
