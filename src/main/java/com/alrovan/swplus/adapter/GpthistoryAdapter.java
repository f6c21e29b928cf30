/*
 * Shows a chat history list that mixes date headings (type 0, cast to GpthistoryDate) with
 * ask/reply entries (type 1, cast to GpthistoryContext), each type bound to its own layout
 * registered in the constructor. Every entry has a copy action that puts the reply text on the
 * clipboard, and a share action whose result depends on the entry's isShare and isPublish flags.
 * Unshared entries are sent to the server by updateCanShare, shared but unpublished ones only get
 * a toast, and published ones open a share card dialog. The planetId given at construction chooses
 * the card: "1" leads to chatgptShare, and any other id leads to planetWdShare1, which also uses
 * planetName and shareBg. Both card dialogs render their card view to a bitmap to save it to the
 * gallery or hand it to the share SDK, or they copy a link to the clipboard.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.GpthistoryContext;
import com.alrovan.swplus.bean.GpthistoryDate;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GpthistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * These values are fixed at construction and read only inside the share flow. planetId chooses
     * the card and is also written into the Q&A card's QR code and copied link; planetName and
     * shareBg only fill that card.
     */
    String planetId;
    String planetName;
    String shareBg;

    /**
     * Each item's getItemType must agree with its class, because convert casts by view type; a
     * date item reporting type 1 would fail the cast to GpthistoryContext.
     */
    public GpthistoryAdapter(List<MultiItemEntity> data, String planetId, String planetName, String shareBg) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_gpthistory_item1);
        addItemType(TYPE_LEVEL_1, R.layout.item_gpthistory_item2);
        this.planetId = planetId;
        this.planetName = planetName;
        this.shareBg = shareBg;
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, MultiItemEntity item) {
        // The view type chooses both the layout and the cast. Any type other than 0 or 1 leaves
        // the row unbound.
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_LEVEL_0:
                baseViewHolder.setText(R.id.tv_time, ((GpthistoryDate) item).getRecordTime());
                break;
            case TYPE_LEVEL_1:
                // This is final so the click listeners, which run later, act on this entry.
                // convert runs again when a row is recycled and replaces both listeners, so a
                // reused row never acts on its earlier entry.
                final GpthistoryContext item1 = (GpthistoryContext) item;
                GlideUtils.intoHead(item1.getAskHeadImgUrl(), (ImageView) baseViewHolder.getView(R.id.iv_askhead));
                baseViewHolder.setText(R.id.tv_askcontent, item1.getAskContent());
                GlideUtils.intoHead(item1.getReplyHeadImgUrl(), (ImageView) baseViewHolder.getView(R.id.iv_replyhead));
                baseViewHolder.setText(R.id.tv_replycontent, item1.getReplyContent());
                //分享
                baseViewHolder.getView(R.id.ll_fx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trace of the three cases: isShare 1 with isPublish 1 opens a card;
                        // isShare 1 with isPublish 0 only shows a toast asking the user to wait
                        // for review; every other pair, such as isShare 0, sends the entry id as
                        // text to updateCanShare. The entry's own flags are not changed here.
                        if (item1.getIsShare() == 1 && item1.getIsPublish() == 1) {
                            if ("1".equals(planetId)) {
                                chatgptShare();
                            } else {
                                // planetWdShare1 reads these keys back with getString, so each key
                                // name here must match the name used there.
                                JSONObject data = new JSONObject();
                                data.put("bg", shareBg);
                                data.put("replyHead", item1.getReplyHeadImgUrl());
                                data.put("replyName", item1.getReplyName());
                                data.put("askContent", item1.getAskContent());
                                data.put("replyContent", item1.getReplyContent());
                                data.put("planetName", planetName);
                                planetWdShare1(data);
                            }

                        } else if (item1.getIsShare() == 1 && item1.getIsPublish() == 0) {
                            UIHelper.showToast("等待审核通过后才能分享");
                        } else {
                            updateCanShare(item1.getId() + "");
                        }
                    }
                });
                //复制
                baseViewHolder.getView(R.id.ll_fz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.e(baseViewHolder.getAdapterPosition() + "----");
                        // Only the reply text is copied, not the question. The clip label is a
                        // fixed string.
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建ClipData对象并复制到ClipBoard中
                        ClipData clipData = ClipData.newPlainText("Label", item1.getReplyContent());
                        cm.setPrimaryClip(clipData);
                        UIHelper.showToast("已复制到剪切板");
                    }
                });
                break;
        }
    }


    /**
     * Builds a JSON body that marks the record id as shared ("isShare" = "1") and adds the stored
     * userId. It sends the body with the stored token through RetrofitService.updateCanShare, and
     * a missing preference is sent as an empty string. The result arrives later in the callback,
     * so this method returns before the server answers.
     */
    public void updateCanShare(String id) {
        JSONObject object = new JSONObject();
        object.put("isShare", "1");
        object.put("id", id);
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The body is sent as JSON text with a UTF-8 content type, built from fastjson's
        // serialisation of the object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).updateCanShare(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed first, so it is also closed when the body is null
                // and the method returns early.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    // The reply must be a JSON object with an integer "code". Only 200 shows the
                    // toast saying the record was shared to the community and is waiting for
                    // review; any other code shows the user nothing.
                    JSONObject obj = JSON.parseObject(str);
                    int code = obj.getInteger("code");
                    if (code != 200) { //失败
                        obj.getString("message");
                    } else { //成功
                        UIHelper.showToast("已共享至社区，请等待审核");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    //问答分享
    private void planetWdShare1(final JSONObject data) {
        // Opens the Q&A share card from gpt_share2 at the top of the screen. The card is filled
        // only from the keys in data plus planetId and the stored userId. The four buttons below
        // each work on ll_content5, the part of the card that gets captured.
        DialogFactory.showAllDialog1(mContext, R.layout.gpt_share2, R.style.CustomDialog,
                R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, final Dialog dialog) {
                        final RelativeLayout ll_content5 = (RelativeLayout) v.findViewById(R.id.ll_content5);
                        ImageView iv_qrcode = (ImageView) v.findViewById(R.id.iv_qrcode);

                        final RoundedImageView iv_img = (RoundedImageView) v.findViewById(R.id.iv_img);
                        // This cast requires the parent of iv_img in gpt_share2 to be a
                        // RelativeLayout. The background is set as a square whose side is the
                        // device width minus 90dp; for example, a 1080 px screen where dpToPx(90)
                        // returns 270 gives an 810 px square.
                        RelativeLayout.LayoutParams llp3 = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                        llp3.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90);
                        llp3.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90);
                        iv_img.setLayoutParams(llp3);

                        RoundedImageView ivHead2 = (RoundedImageView) v.findViewById(R.id.iv_head2);
                        TextView tvName2 = (TextView) v.findViewById(R.id.tv_name2);

                        GlideUtils.into43Aty(data.getString("bg"), iv_img);
                        GlideUtils.intoHead(data.getString("replyHead"), ivHead2);
                        tvName2.setText(data.getString("replyName") + "的回答：");
                        TextView tvFxname = (TextView) v.findViewById(R.id.tv_fxname);
                        tvFxname.setText("本问答来自 " + data.getString("planetName"));

                        // A tap on the dialog's root view that no child consumes closes the
                        // dialog.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView tvAsk = (TextView) v.findViewById(R.id.tv_ask);
                        TextView tvReplay = (TextView) v.findViewById(R.id.tv_replay);
                        // The QR code holds the planet introduction link with this planetId and
                        // the current userId, at size 400. tvLj below copies the same link text,
                        // so the two strings must change together.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId=" + planetId + "&fromUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=46", 400));

                        tvAsk.setText(data.getString("askContent"));
                        tvReplay.setText(data.getString("replyContent"));

                        TextView tvWx = (TextView) v.findViewById(R.id.tv_wx);
                        TextView tvPyq = (TextView) v.findViewById(R.id.tv_pyq);
                        TextView tvBc = (TextView) v.findViewById(R.id.tv_bc);
                        TextView tvLj = (TextView) v.findViewById(R.id.tv_lj);
                        // Save, and both share buttons, capture ll_content5 as a bitmap at the
                        // time of the tap and then close the dialog.
                        tvBc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                //保存到本地相册
                                UIHelper.saveBmp2Gallery(mContext, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        tvWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage thumb =  new UMImage(mContext, bitmap);
                                // mContext is cast to Activity, so this adapter must be created
                                // with an Activity context or the tap throws. SHARE_MEDIA.WEIXIN
                                // and WEIXIN_CIRCLE below differ only in the target platform.
                                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(thumb).share();
                                dialog.dismiss();
                            }
                        });
                        tvPyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage thumb =  new UMImage(mContext, bitmap);
                                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(thumb).share();
                                dialog.dismiss();
                            }
                        });
                        // Unlike the other three buttons, copying the link leaves the dialog open.
                        tvLj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                //创建ClipData对象并复制到ClipBoard中
                                ClipData clipData = ClipData.newPlainText("Label", "https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId=" + planetId + "&fromUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=46");
                                cm.setPrimaryClip(clipData);
                                UIHelper.showToast("已复制到剪切板");
                            }
                        });
                    }
                });
    }


    /**
     * ChatGpt共享
     */
    private void chatgptShare() {
        // Follows the same flow as planetWdShare1 but uses the gpt_share layout and takes no entry
        // data. The card's text and image come from the layout itself. Here the QR code and the
        // copied link point to different pages: the QR holds a registration link with shareUserId
        // set to the current user, and tvLj copies a fixed download-app link.
        DialogFactory.showAllDialog1(mContext, R.layout.gpt_share, R.style.CustomDialog,
                R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, final Dialog dialog) {
                        final RelativeLayout ll_content5 = (RelativeLayout) v.findViewById(R.id.ll_content5);
                        ImageView iv_qrcode = (ImageView) v.findViewById(R.id.iv_qrcode);
                        final RoundedImageView iv_img = (RoundedImageView) v.findViewById(R.id.iv_img);
                        RelativeLayout.LayoutParams llp3 = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                        llp3.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                        // The image is sized as the device width minus 80dp, and its height is
                        // that width divided by 1.14 and truncated to an int. For example, a width
                        // of 840 px gives (int)(840 / 1.14) = 736 px.
                        llp3.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) / 1.14);
                        iv_img.setLayoutParams(llp3);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("http://share.example/hls/www/hdStatic/page/freeRegister.html?shareUserId=" + SharedPreferencesUtils.getString("userId", ""), 400));
                        TextView tvWx = (TextView) v.findViewById(R.id.tv_wx);
                        TextView tvPyq = (TextView) v.findViewById(R.id.tv_pyq);
                        TextView tvBc = (TextView) v.findViewById(R.id.tv_bc);
                        TextView tvLj = (TextView) v.findViewById(R.id.tv_lj);

                        tvBc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                //保存到本地相册
                                UIHelper.saveBmp2Gallery(mContext, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        tvWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage thumb =  new UMImage(mContext, bitmap);
                                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(thumb).share();
                                dialog.dismiss();
                            }
                        });
                        tvPyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage thumb =  new UMImage(mContext, bitmap);
                                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(thumb).share();
                                dialog.dismiss();
                            }
                        });
                        tvLj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                //创建ClipData对象并复制到ClipBoard中
                                ClipData clipData = ClipData.newPlainText("Label", "https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/downloadapp");
                                cm.setPrimaryClip(clipData);
                                UIHelper.showToast("已复制到剪切板");
                            }
                        });
                    }
                });
    }


}
