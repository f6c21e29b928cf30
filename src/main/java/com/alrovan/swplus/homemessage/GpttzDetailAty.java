/*
 * Shows one stored question with its reply, passed in as a JSON object string, together with the
 * asker's name, avatar and time label. The title-bar action opens a share dialog, but only for
 * records whose isPublish is "1". The dialog draws a card holding the question, the reply and a QR
 * code. The card can be saved to the gallery as a bitmap or shared to WeChat chat or Moments
 * through the Umeng share API. A button in the dialog also copies a download link to the
 * clipboard.
 */
package com.alrovan.swplus.homemessage;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Calendar;

public class GpttzDetailAty extends BaseActivity {

    @BindView(R.id.iv_askhead)
    RoundedImageView iv_askhead;
    @BindView(R.id.tv_askname)
    TextView tv_askname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_askcontent)
    TextView tv_askcontent;
    @BindView(R.id.tv_replycontent)
    TextView tv_replycontent;
    JSONObject jsonObject;
    String res;

    @Override
    protected void initDate() {
        // The "res" extra must hold a JSON object string; the parsed object is kept so the share
        // check can read isPublish later.
        res = getIntent().getStringExtra("res");
        jsonObject = JSON.parseObject(res);
        tv_askname.setText(jsonObject.getString("askCnname"));
        tv_time.setText(jsonObject.getString("createDateLabel"));
        GlideUtils.intoHead(jsonObject.getString("askHeadImgUrl"), iv_askhead);
        tv_askcontent.setText(jsonObject.getString("askContent"));
        tv_replycontent.setText(jsonObject.getString("replyContent"));
        // The two texts are cached in fields because the share dialog fills its own text views
        // with them.
        askContent = jsonObject.getString("askContent");
        replyContent = jsonObject.getString("replyContent");
       
    }
    String askContent;
    String replyContent;
    @Override
    public void setView() {
       
        // The views bound with @BindView come from this layout.
        setContentView(R.layout.gpttz_detail);
       
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
         
            case R.id.back:
               
                finish();
                break;
            case R.id.right_text:
                // A missing, empty or any other isPublish value gets the same toast; only the
                // exact string "1" opens the share dialog.
                if (StringUtils.isNotEmpty(jsonObject.getString("isPublish"))){
                    if ("1".equals(jsonObject.getString("isPublish"))){
                        chatgptShare();
                    }else {
                        UIHelper.showToast("审核通过后才能分享");
                    }
                }else {
                    UIHelper.showToast("审核通过后才能分享");
                }
               
                break;
            
        }
    }

    private void chatgptShare() {
        // The dialog is built from the gpt_share1 layout, and all of its views are looked up and
        // wired inside this callback.
        DialogFactory.showAllDialog1(this,R.layout.gpt_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view,Dialog dialog) {
                RelativeLayout ll_content5 = view.findViewById(R.id.ll_content5);
                ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
                RoundedImageView iv_img = view.findViewById(R.id.iv_img);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                // The card image is 90dp narrower than the screen, with height equal to width
                // divided by 1.14; example: a 1080px screen at 3x density gives 1080 - 270 = 810
                // wide and 810 / 1.14 = 710.5, cast to 710 high.
                layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90);
                layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(90)) / 1.14);
                iv_img.setLayoutParams(layoutParams);
                // A tap on the dialog's root view closes it; the buttons below have their own
                // listeners.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }

                });
                TextView tv_ask = view.findViewById(R.id.tv_ask);
                TextView tv_replay = view.findViewById(R.id.tv_replay);
                // The QR code holds a share link whose shareUserId parameter is the stored userId,
                // or empty when none is stored, rendered at size 400.
                ivQrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("http://share.example/hls/www/hdStatic/page/freeRegister.html?shareUserId=" + SharedPreferencesUtils.getString("userId", ""), 400));
                tv_ask.setText(askContent);
                tv_replay.setText(replyContent);
                TextView tv_wx = view.findViewById(R.id.tv_wx);
                TextView tv_bc = view.findViewById(R.id.tv_bc);
                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                TextView tv_lj = view.findViewById(R.id.tv_lj);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ll_content5 is the card containing the question, reply and QR code, so
                        // the saved image is exactly what the dialog shows.
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        // The file name is the current time in milliseconds, so each save
                        // gets a different name.
                        UIHelper.saveBmp2Gallery(GpttzDetailAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WeChat chat and Moments sharing work the same way: the card is drawn to
                        // a bitmap, wrapped in a UMImage, and sent to one platform before the
                        // dialog closes.
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image = new UMImage(GpttzDetailAty.this, bitmap);
                        new ShareAction(GpttzDetailAty.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .share();
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image = new UMImage(GpttzDetailAty.this, bitmap);
                        new ShareAction(GpttzDetailAty.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .share();
                        dialog.dismiss();
                    }
                });
                tv_lj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 将文本内容放到系统剪贴板里。

                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                        // Unlike the other buttons, copying the link leaves the dialog open.
                        cm.setPrimaryClip(ClipData.newPlainText("Label", "https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/downloadapp"));
                        UIHelper.showToast("已复制到剪切板");
                    }
                });



            }



        });

    }

}
