/*
 * Shows a vertical pager of short videos, one page per map of string fields, with thumbnail,
 * author, counts, collection label, flip row, like button, comment and share actions. Pages are
 * recycled: destroyItem detaches a page and puts it in a pool, and instantiateItem takes pooled
 * views first and rebinds them through the ViewHolder kept in the view's tag. Liking goes through
 * likeSet, which posts JSON and, only on code 200, updates the button, the count text and the
 * page's map, so later binds and taps see the new likeState. Comment and flip taps are passed to
 * the optional OnItemClickListener.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ShortFanAty;
import com.alrovan.swplus.find.ShortVideo1Aty;
import com.alrovan.swplus.find.ShortVideoPersonAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.shortvideo.TikTokView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点播短视频
 */
public class Tiktok2Adapter extends PagerAdapter {
    /**
     * Each map is one video, read by key (id, videoTitle, videoIcon, likeState, likeCount and
     * others); the list reference is stored as given, so the likeState writes made in likeSet land
     * in the caller's maps.
     */
    private List<Map<String, String>> mVideoBeans;
    /**
     * Detached page views waiting for reuse; every view here was inflated from item_tik_tok and
     * still carries its ViewHolder tag.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * Stays null until set; while null, flip and comment taps do nothing beyond logging.
     */
    private OnItemClickListener onItemClickListener = null;

    public Tiktok2Adapter(List<Map<String, String>> videoBeans) {
        mVideoBeans = videoBeans;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Context context = container.getContext();
        View childView = null;
        // Takes the first pooled view and removes it, so one view is never shown on two pages at
        // once.
        if (mViewPool.size() > 0) {
            childView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        final ViewHolder viewHolder;

        // Inflates only when the pool is empty; attachToRoot is false because the view is added to
        // the container at the end of this method.
        if (childView == null) {
            viewHolder = new ViewHolder();
            childView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            // Most children are looked up inside the TikTokView, so the layout must nest them
            // under tiktok_View.
            viewHolder.mTikTokView = (TikTokView) childView.findViewById(R.id.tiktok_View);
            viewHolder.mTitle = viewHolder.mTikTokView.findViewById(R.id.tv_title);
            viewHolder.mThumb = viewHolder.mTikTokView.findViewById(R.id.iv_thumb);
            viewHolder.zan_button = viewHolder.mTikTokView.findViewById(R.id.zan_button);
            viewHolder.iv_pinglun = viewHolder.mTikTokView.findViewById(R.id.iv_pinglun);
            viewHolder.tv_fanzhuan = viewHolder.mTikTokView.findViewById(R.id.tv_fanzhuan);
            viewHolder.iv_head = viewHolder.mTikTokView.findViewById(R.id.iv_head);
            viewHolder.tv_heji = viewHolder.mTikTokView.findViewById(R.id.tv_heji);
            viewHolder.tv_name = viewHolder.mTikTokView.findViewById(R.id.tv_name);
            viewHolder.tv_fannum = viewHolder.mTikTokView.findViewById(R.id.tv_fannum);
            viewHolder.tv_zannum = viewHolder.mTikTokView.findViewById(R.id.zan_num);
            viewHolder.punglun_num = viewHolder.mTikTokView.findViewById(R.id.punglun_num);
            viewHolder.tv_fannum = viewHolder.mTikTokView.findViewById(R.id.tv_fannum);
            viewHolder.iv_share = viewHolder.mTikTokView.findViewById(R.id.iv_share);
            viewHolder.ll_fan = viewHolder.mTikTokView.findViewById(R.id.ll_fan);

            viewHolder.mPlayerContainer = (FrameLayout) childView.findViewById(R.id.container);
            // The tag lets a pooled view skip these lookups on its next bind.
            childView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) childView.getTag();
        }

        // Resizes only when both sizes are present; otherwise the thumbnail keeps its current
        // layout params, which for a pooled view are the ones set for the page it showed last.
        if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("iconWidth")) && StringUtils.isNotEmpty(mVideoBeans.get(position).get("iconHeight"))) {
            // 图片宽高比
            float ratio = Float.parseFloat(mVideoBeans.get(position).get("iconHeight")) / Float.parseFloat(mVideoBeans.get(position).get("iconWidth"));
            // 获取mImageView当前的布局参数
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.mThumb.getLayoutParams();
            // Width is fixed to the device width and height scaled by the ratio: icon 720x1280 on
            // a 1080-wide device gives ratio 1.777… and height 1920.
            params.width = UIHelper.getDeviceWidth();
            params.height = (int) (ratio * UIHelper.getDeviceWidth());
            // 重新设置mImageView的布局参数
            viewHolder.mThumb.setLayoutParams(params);
        }

        GlideUtils.intoBlack(mVideoBeans.get(position).get("videoIcon"), viewHolder.mThumb);
        // Author name is shown with an "@" prefix, e.g. "@Lin".
        viewHolder.tv_name.setText("@" + mVideoBeans.get(position).get("authorName"));
        viewHolder.mTitle.setText(mVideoBeans.get(position).get("videoTitle"));
        GlideUtils.into(mVideoBeans.get(position).get("headImgUrl"), viewHolder.iv_head);
        // The collection label shows only when isMain is exactly "1"; a missing, empty or other
        // value hides it with GONE so it takes no space.
        if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("isMain"))) {
            if ("1".equals(mVideoBeans.get(position).get("isMain"))) {
                viewHolder.tv_heji.setVisibility(View.VISIBLE);
                viewHolder.tv_heji.setText(mVideoBeans.get(position).get("collectTitle"));
            } else {
                viewHolder.tv_heji.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_heji.setVisibility(View.GONE);
        }
        // Counts fall back to "0"; likeSet later parses this text with Integer.parseInt, so
        // likeCount is expected to be a plain integer string.
        if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("commentCount"))) {
            viewHolder.punglun_num.setText(mVideoBeans.get(position).get("commentCount"));
        } else {
            viewHolder.punglun_num.setText("0");
        }
        if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("likeCount"))) {
            viewHolder.tv_zannum.setText(mVideoBeans.get(position).get("likeCount"));
        } else {
            viewHolder.tv_zannum.setText("0");
        }
        if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("videoCount"))) {
            // Reads "N people have flipped this knowledge point, tap to view", with N from
            // videoCount or 0.
            viewHolder.tv_fannum.setText(mVideoBeans.get(position).get("videoCount") + "人已翻转该知识点，点击查看");
        } else {
            viewHolder.tv_fannum.setText("0人已翻转该知识点，点击查看");
        }


        // Every listener captures this bind's position and is set again on each bind, so a reused
        // view always acts on the page it currently shows.
        viewHolder.tv_name.setOnClickListener((v) -> {
            Intent intent = new Intent(context, ShortVideoPersonAty.class);
            intent.putExtra("id", mVideoBeans.get(position).get("authorId"));
            context.startActivity(intent);
        });
        viewHolder.iv_head.setOnClickListener((v) -> {
            context.startActivity(new Intent(context, ShortVideoPersonAty.class).putExtra("id", mVideoBeans.get(position).get("authorId")));

        });
        // Opens the flip list for this video, passing its coverId as "id".
        viewHolder.ll_fan.setOnClickListener((v) -> {
            context.startActivity(new Intent(context, ShortFanAty.class).putExtra("id", mVideoBeans.get(position).get("coverId")));

        });

        // The flip row is shown only when overTurn is "1"; otherwise it is INVISIBLE, keeping its
        // space, and the flip text is made non-clickable.
        if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("overTurn"))) {
            if ("1".equals(mVideoBeans.get(position).get("overTurn"))) {
                viewHolder.ll_fan.setVisibility(View.VISIBLE);
                viewHolder.tv_fanzhuan.setClickable(true);
            } else {
                viewHolder.ll_fan.setVisibility(View.INVISIBLE);
                viewHolder.tv_fanzhuan.setClickable(false);
            }
        } else {
            viewHolder.ll_fan.setVisibility(View.INVISIBLE);
            viewHolder.tv_fanzhuan.setClickable(false);
        }

        // The like button starts checked only when likeState is "1"; missing or any other value
        // leaves it unchecked.
        if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("likeState"))) {
            if ("1".equals(mVideoBeans.get(position).get("likeState"))) {
                viewHolder.zan_button.setChecked(true);
            } else {
                viewHolder.zan_button.setChecked(false);
            }
        } else {
            viewHolder.zan_button.setChecked(false);
        }


        // 播放过半时上报
        viewHolder.mTikTokView.setPlayHalfListener(() -> {
            // Logs the play event with the video id when the view reports half playback.
            UIHelper.collectEventLog(context, AnalyticsEvent.Shortvideo_play, AnalyticsEvent.Shortvideo_playRemark, mVideoBeans.get(position).get("id"));
        });


        //点击事件
        viewHolder.mTikTokView.setLikeClickCallBack(new TikTokView.LikeListener() {
            // Callback from the TikTokView like gesture; it only ever likes: an already liked
            // video just replays the animation, otherwise likeSet is sent status "1".
            @Override
            public void onLikeListener() {
                viewHolder.mTikTokView.performClick();
                UIHelper.collectEventLog(context, AnalyticsEvent.Shortvideo_like, AnalyticsEvent.Shortvideo_likeRemark, mVideoBeans.get(position).get("id"));

                if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("likeState"))) {
                    if ("1".equals(mVideoBeans.get(position).get("likeState"))) {
                        viewHolder.zan_button.setChecked(true);
                        viewHolder.zan_button.playAnimation();
                    } else {
                        likeSet(mVideoBeans.get(position).get("id"), "1", viewHolder.zan_button, viewHolder.tv_zannum, mVideoBeans.get(position));
                    }
                } else {
                    likeSet(mVideoBeans.get(position).get("id"), "1", viewHolder.zan_button, viewHolder.tv_zannum, mVideoBeans.get(position));
                }
            }
        });

        // Forwards the flip tap with the bound position to the listener, if any.
        viewHolder.tv_fanzhuan.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.zhuanfaClick(v, position);
            }

        });

        // Opens the course only when courseId is present; otherwise the tap does nothing.
        viewHolder.tv_heji.setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("courseId"))) {
                context.startActivity(new Intent(context, CourseLearn1Aty.class).putExtra("id", mVideoBeans.get(position).get("courseId")));
            }
        });

        // Logs the share event, then opens a share dialog built by DialogFactory from the fx
        // layout.
        viewHolder.iv_share.setOnClickListener(v -> {
            UIHelper.collectEventLog(context, AnalyticsEvent.Shortvideo_share, AnalyticsEvent.Shortvideo_shareRemark, mVideoBeans.get(position).get("id"));

            //分享弹窗
            DialogFactory.showAllDialog1(context, R.layout.fx, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7F, 0F, new DialogFactory.DialogListener() {
                @Override
                public void OnInitViewListener(final View view, final Dialog dialog) {
                    // Tapping anywhere on the dialog's root view closes it.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                    TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                    tv_wx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Share link carries this video's id and the current userId from
                            // preferences, which is empty when none is stored; title and thumbnail
                            // come from the same map.
                            UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/ttshare?vid=" + mVideoBeans.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                            web.setTitle(mVideoBeans.get(position).get("videoTitle"));//标题
                            web.setDescription("快来围观学习我的视频吧");//描述
                            UMImage image = new UMImage(context, mVideoBeans.get(position).get("videoIcon"));//缩略图
                            web.setThumb(image);  //缩略图
                            // Casts the context to Activity, so the pager must live in an
                            // Activity; the result callbacks are empty and the dialog closes right
                            // after share() is called, not after sharing ends.
                            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {


                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }
                                    }).share();
                            dialog.dismiss();
                        }
                    });

                    tv_pyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same link, title and thumbnail as the WEIXIN branch; only the
                            // platform differs (WEIXIN_CIRCLE).
                            UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/ttshare?vid=" + mVideoBeans.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                            web.setTitle(mVideoBeans.get(position).get("videoTitle"));//标题
                            web.setDescription("快来围观学习我的视频吧");//描述
                            UMImage image = new UMImage(context, mVideoBeans.get(position).get("videoIcon"));//缩略图
                            web.setThumb(image);  //缩略图
                            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {


                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }
                                    }).share();
                            dialog.dismiss();
                        }
                    });
                }
            });
        });


        // Logs the comment event and hands the listener the comment count view so it can update
        // the number after commenting.
        viewHolder.iv_pinglun.setOnClickListener(v -> {
            UIHelper.collectEventLog(context, AnalyticsEvent.Shortvideo_comment, AnalyticsEvent.Shortvideo_commentRemark, mVideoBeans.get(position).get("id"));
            //跳转评论
            if (null != onItemClickListener) {
                onItemClickListener.commentClick(v, position, viewHolder.punglun_num);
            }

        });

        // Tapping the like button toggles: a video whose likeState is "1" is sent status "0", any
        // other state is sent "1".
        viewHolder.zan_button.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {
                L.e("buttonState" + mVideoBeans.get(position).get("likeState"));
                UIHelper.collectEventLog(context, AnalyticsEvent.Shortvideo_like, AnalyticsEvent.Shortvideo_likeRemark, mVideoBeans.get(position).get("id"));

                if (StringUtils.isNotEmpty(mVideoBeans.get(position).get("likeState"))) {
                    if ("1".equals(mVideoBeans.get(position).get("likeState"))) {
                        likeSet(mVideoBeans.get(position).get("id"), "0", viewHolder.zan_button, viewHolder.tv_zannum, mVideoBeans.get(position));
                    } else {
                        likeSet(mVideoBeans.get(position).get("id"), "1", viewHolder.zan_button, viewHolder.tv_zannum, mVideoBeans.get(position));
                    }
                } else {
                    likeSet(mVideoBeans.get(position).get("id"), "1", viewHolder.zan_button, viewHolder.tv_zannum, mVideoBeans.get(position));
                }
            }

            @Override
            public void onEventAnimationEnd(ImageView button, boolean buttonState) {

            }

            @Override
            public void onEventAnimationStart(ImageView button, boolean buttonState) {

            }
        });

        // Records which page this view currently shows.
        viewHolder.mPosition = position;
        // The returned view is the page key later compared in isViewFromObject and passed back to
        // destroyItem.
        container.addView(childView);
        return childView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 移除已滑出的页面，并放回复用池
        View childView = (View) object;
        // Removes the page from the pager first, so the pooled view has no parent when it is
        // reused.
        container.removeView(childView);
        mViewPool.add(childView);
    }

    /**
     * Holds one page's child views so a recycled page can be rebound without repeated
     * findViewById; only the player view, title, thumbnail, player container and position are
     * public.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public TextView mTitle;
        public ImageView mThumb;
        SparkButton zan_button;
        ImageView iv_pinglun;
        TextView tv_fanzhuan;
        RoundedImageView iv_head;
        TextView tv_heji;
        TextView tv_name;
        TextView tv_fannum;
        TextView tv_zannum;
        TextView punglun_num;
        ImageView iv_share;
        LinearLayout ll_fan;

        /**
         * Player container from the page's root layout, not from inside the TikTokView.
         */
        public FrameLayout mPlayerContainer;

        /**
         * Position of the page this view was last bound to, set at the end of instantiateItem.
         */
        public int mPosition;

    }

    /**
     * 点赞是否成功
     */
    private void likeSet(String shortVideoId, String status, SparkButton sparkButton, TextView tv_num, Map<String, String> map) {
        // Request body is {shortVideoId, status, userId}; status "1" likes and "0" unlikes.
        JSONObject object = new JSONObject();
        object.put("shortVideoId", shortVideoId);
        object.put("status", status);
        // A missing stored userId is sent as an empty string.
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        // The stored token, empty if absent, is passed to svlikeSet alongside the JSON body.
        Call<ResponseBody> call = HttpUtil.getInstance().
                createReq(RetrofitService.class).
                svlikeSet(body, SharedPreferencesUtils.getString("token", ""));
        // The request runs asynchronously, so the button, count and map change only when the
        // response arrives.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> arg0, Response<ResponseBody> arg1) {
                // Closes any open loading dialog before handling the result.
                LoadingDialog.closeLoadDialog();
                // A response without a body shows a retry toast and changes nothing.
                if (arg1.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                // Holds the message to toast; it stays empty on success, so no toast is shown
                // then.
                String json = "";
                try {
                    String result = arg1.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    // Any code other than 200 shows the server's message and leaves the button,
                    // count and map unchanged.
                    if (code != 200) {
                        json = jsonObject.getString("message");
                    } else {
                        // Sets a static flag on ShortVideo1Aty after each successful like or
                        // unlike.
                        ShortVideo1Aty.likeFlag = true;
                        if ("1".equals(status)) {
                            sparkButton.setChecked(true);
                            // Increments the shown count, e.g. "5" becomes "6", and records
                            // likeState "1" in the map for later binds and taps.
                            tv_num.setText(Integer.parseInt(tv_num.getText().toString()) + 1 + "");
                            map.put("likeState", "1");
                            sparkButton.playAnimation();
                        } else {
                            sparkButton.setChecked(false);
                            sparkButton.playAnimation();
                            // Decrements but never below zero: "0" would give -1, so it stays "0";
                            // "3" becomes "2".
                            if (Integer.parseInt(tv_num.getText().toString()) - 1 < 0) {
                                tv_num.setText("0");
                            } else {
                                tv_num.setText(Integer.parseInt(tv_num.getText().toString()) - 1 + "");
                            }
                            map.put("likeState", "0");
                        }
                    }

                } catch (IOException e) {
                    // Reading the body failed; a generic server-data error toast is shown instead.
                    json = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(json)) {
                    UIHelper.showToast(json);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> arg0, Throwable arg1) {
                // On a network failure only the loading dialog is closed; button, count and map
                // stay as they were.
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * Callbacks for actions the adapter passes to its host instead of handling itself.
     */
    public interface OnItemClickListener {
        /**
         * Called when the flip text is tapped, with that page's position.
         */
        void zhuanfaClick(View v, int position);

        /**
         * Called on a comment tap; tv_num is the page's comment count view, passed for updating.
         */
        void commentClick(View v, int position, TextView tv_num);
    }
}
