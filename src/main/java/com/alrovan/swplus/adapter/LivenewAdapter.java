/*
 * Renders live-broadcast cards from string maps through BaseQuickAdapter with the live_new layout,
 * and can query a broadcast's live status to decide which screen to open. convert derives a status
 * icon, a count text and a button label from "online", "liveVideoTime", "orderCount" and whether
 * the logged-in user published the broadcast. The card button itself opens LookLiveDetail for the
 * row's "id". findIsOnLine sends the token, chatroom id and user id through RetrofitService. On a
 * 200 code it opens LivePlayAty when the broadcast is live, LivefinishATY when a recording time
 * exists, or LookLiveDetail otherwise, and it shows a toast for server or network errors.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.LivePlayAty;
import com.alrovan.swplus.learn.LivefinishATY;
import com.alrovan.swplus.learn.LookLiveDetail;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivenewAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * BaseQuickAdapter inflates this layout for each row and then calls convert. mContext, used
     * below, is not declared here, so it comes from the base class.
     */
    public LivenewAdapter() {
        super(R.layout.live_new);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String, String> stringStringMap) {
        GlideUtils.intoDt(stringStringMap.get("broadcastUrl"), (ImageView) helper.getView(R.id.iv_bg));
        // Every text is set on both branches so that a recycled card does not keep a previous
        // broadcast's values.
        if (StringUtils.isNotEmpty(stringStringMap.get("beginTimeLabel"))) {
            helper.setText(R.id.tv_time, stringStringMap.get("beginTimeLabel") + "开播");

        } else {
            helper.setText(R.id.tv_time, "");

        }

        if (StringUtils.isNotEmpty(stringStringMap.get("title"))) {
            helper.setText(R.id.tv_title, stringStringMap.get("title"));

        } else {
            helper.setText(R.id.tv_title, "");

        }
        if (StringUtils.isNotEmpty(stringStringMap.get("publishNickName"))) {
            helper.setText(R.id.tv_name, stringStringMap.get("publishNickName"));

        } else {
            helper.setText(R.id.tv_name, "");

        }
        if (StringUtils.isNotEmpty(stringStringMap.get("titleRemark"))) {
            // The remark is prefixed with " | " so it reads as a continuation of the name shown
            // beside it.
            helper.setText(R.id.tv_remark, " | " + stringStringMap.get("titleRemark"));

        } else {
            helper.setText(R.id.tv_remark, "");

        }
        // There are three card states. "online" equal to "1" means live, with a viewer count. Any
        // other value with a "liveVideoTime" means ended, with a viewer count and a label saying
        // the playback is being generated. Otherwise the card is pending, with a reservation
        // count. A missing "online" key also gives the pending state.
        if (StringUtils.isNotEmpty(stringStringMap.get("online"))) {
            if ("1".equals(stringStringMap.get("online"))) {
                helper.setImageResource(R.id.iv_state, R.mipmap.icon_live_zbz);
                if (StringUtils.isNotEmpty(stringStringMap.get("onlineCount"))) {
                    helper.setText(R.id.tv_state, stringStringMap.get("onlineCount") + "观看");
                } else {
                    helper.setText(R.id.tv_state, "0观看");
                }
                // The extra indicator shows for every "liveType" except "0". A missing liveType
                // also shows it, because "0".equals(null) is false.
                if (!"0".equals(stringStringMap.get("liveType"))) {
                    helper.setVisible(R.id.iv_state1, true);
                } else {
                    // Passing false to setGone sets the view to GONE, so it takes no space in the
                    // layout.
                    helper.setGone(R.id.iv_state1, false);
                }
                helper.setText(R.id.tv_kb, "看直播");
            } else {
                helper.setGone(R.id.iv_state1, false);

                if (StringUtils.isNotEmpty(stringStringMap.get("liveVideoTime"))) {
                    helper.setImageResource(R.id.iv_state, R.mipmap.icon_live_yjs);
                    if (StringUtils.isNotEmpty(stringStringMap.get("onlineCount"))) {
                        helper.setText(R.id.tv_state, stringStringMap.get("onlineCount") + "观看");
                    } else {
                        helper.setText(R.id.tv_state, "0观看");
                    }
                    helper.setText(R.id.tv_kb, "回放生成中");
                } else {
                    helper.setImageResource(R.id.iv_state, R.mipmap.icon_live_dkb);
                    if (StringUtils.isNotEmpty(stringStringMap.get("orderCount"))) {
                        helper.setText(R.id.tv_state, stringStringMap.get("orderCount") + "预约");
                    } else {
                        helper.setText(R.id.tv_state, "0预约");
                    }
                    // Requires "publishUserId" in the map. The publisher sees a go-live label and
                    // everyone else sees a reserve label.
                    if (stringStringMap.get("publishUserId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                        helper.setText(R.id.tv_kb, "去直播");

                    } else {
                        helper.setText(R.id.tv_kb, "去预约");

                    }
                }
            }
        } else {
            helper.setGone(R.id.iv_state1, false);

            helper.setImageResource(R.id.iv_state, R.mipmap.icon_live_dkb);
            helper.setText(R.id.tv_state, stringStringMap.get("orderCount") + "预约");
            if (stringStringMap.get("publishUserId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                helper.setText(R.id.tv_kb, "去直播");

            } else {
                helper.setText(R.id.tv_kb, "去预约");

            }
        }

        // The button opens the detail screen whatever label it shows. The state texts above only
        // affect display.
        helper.getView(R.id.tv_kb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LookLiveDetail.class)
                        .putExtra("id", stringStringMap.get("id"));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The chatroom id from "rongChatroomId" is sent as the "id" parameter. The rest of zhiBoInfo
     * supplies the extras for whichever screen is opened.
     */
    public void findIsOnLine(final Map<String, String> zhiBoInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("id", zhiBoInfo.get("rongChatroomId"));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // the access token is left out of the log
        L.e("id=" + params.get("id") + ", userId=" + params.get("userId"));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findIsOnLine(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The loading dialog is closed first in both callbacks, so it is dismissed
                        // even when the body is missing or reading it fails.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast(mContext, "加载失败,请重新加载~");
                            return;
                        }
                        // show collects at most one error message. It is shown as a toast only
                        // when non-empty, so a successful navigation shows nothing.
                        String show = "";
                        try {
                            String msg = response.body().string();
                            L.e(msg);
                            JSONObject object = JSON.parseObject(msg);
                            if (object.getIntValue("code") != 200) {
                                show = object.getString("message");
                            } else {
                                // Only an "online" of exactly "0" counts as not live. Any other
                                // value, including a missing one, goes to LivePlayAty. For
                                // example, "1" plays the stream, while "0" with a liveVideoTime
                                // opens LivefinishATY.
                                if ("0".equals(object.getString("online"))) {
                                    if (StringUtils.isNotEmpty(object.getString("liveVideoTime"))) {
                                        Intent intent = new Intent(mContext, LivefinishATY.class);
                                        intent.putExtra("headImgUrl", zhiBoInfo.get("headImgUrl"));
                                        intent.putExtra("publishCnname", zhiBoInfo.get("publishNickName"));
                                        intent.putExtra("time", object.getString("liveVideoTime"));
                                        mContext.startActivity(intent);
                                    } else {
                                        mContext.startActivity(new Intent(mContext, LookLiveDetail.class)
                                                .putExtra("id", zhiBoInfo.get("id")));
                                    }
                                } else {
                                    Intent intent;
                                    intent = new Intent(mContext, LivePlayAty.class);
                                    intent.putExtra("url", zhiBoInfo.get("pullUrl"));
                                    intent.putExtra("userId", zhiBoInfo.get("publishUserId"));
                                    intent.putExtra("headImgUrl", zhiBoInfo.get("headImgUrl"));
                                    intent.putExtra("publishCnname", zhiBoInfo.get("publishCnname"));
                                    intent.putExtra("rongChatroomId", zhiBoInfo.get("rongChatroomId"));
                                    // fastjson's getIntValue yields 0 when "count" is absent from
                                    // the response.
                                    intent.putExtra("count", object.getIntValue("count"));
                                    intent.putExtra("id", zhiBoInfo.get("id"));
                                    mContext.startActivity(intent);
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            show = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(show)) {
                            UIHelper.showToast(mContext, show);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Called when the request cannot complete, for example when there is no
                        // connection. It shows a network-error toast.
                        LoadingDialog.closeLoadDialog();

                        UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
                    }

                });
    }


}
