/*
 * Binds one planet feed post, held as a string map, into a list row and wires its like and share
 * actions. convert() fills the row from the map, chooses an image layout from infoType and imgArr,
 * and attaches click listeners. A like tap calls likeSet(), which posts the new state and, on
 * success, updates both the row and the same map, so a later rebind shows the new state. A share
 * tap opens a dialog that can open a second, poster-style dialog; that dialog renders the post to
 * a bitmap and saves it or shares it as an image, while the first dialog's other two options share
 * a web link instead.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each item is a map keyed by the server's field names, such as nickname, likeCount, likeState,
 * infoType and imgArr, and every value is read as a string.
 */
public class PlanetDtAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Planet id given at construction; it goes into the QR code and the shared links, not into
     * like requests.
     */
    String id;

    /**
     * Binds every row to the item_planetdt layout, whose view ids convert() looks up.
     */
    public PlanetDtAdapter(String id) {
        super(R.layout.item_planetdt);
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> map) {
        // convert runs on every bind and recycled rows reuse views, so each branch below sets
        // every field it touches, text or visibility, rather than leaving a value from a previous
        // item.
        GlideUtils.intoHead(map.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_head));
        if (StringUtils.isNotEmpty(map.get("nickname"))) {
            helper.setText(R.id.tv_name, map.get("nickname"));
        } else {
            helper.setText(R.id.tv_name, "");

        }
        if (StringUtils.isNotEmpty(map.get("createTimeLabel"))) {
            helper.setText(R.id.tv_time, map.get("createTimeLabel"));
        } else {
            helper.setText(R.id.tv_time, "");

        }
        if (StringUtils.isNotEmpty(map.get("titleRemark"))) {
            helper.setText(R.id.tv_titleremark, map.get("titleRemark"));
        } else {
            helper.setText(R.id.tv_titleremark, "");

        }
        if (StringUtils.isNotEmpty(map.get("infoContent"))) {
            helper.setText(R.id.tv_content, map.get("infoContent"));
        } else {
            helper.setText(R.id.tv_content, "");

        }
        // An empty count falls back to "0", not to a blank label, because likeSet() parses this
        // TextView's text as an integer when it adds or removes a like.
        if (StringUtils.isNotEmpty(map.get("likeCount"))) {
            helper.setText(R.id.tv_dz, map.get("likeCount"));
        } else {
            helper.setText(R.id.tv_dz, "0");

        }
        // With no comment count, the label shows fixed text instead of a number.
        if (StringUtils.isNotEmpty(map.get("commentCount"))) {
            helper.setText(R.id.tv_pl, map.get("commentCount"));
        } else {
            helper.setText(R.id.tv_pl, "评论");

        }
        // The listener captures this item's map and holder, so a tap toggles the state held in
        // that map at tap time, not the state it had when the row was bound.
        helper.getView(R.id.tv_dz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A likeState of exactly "1" means already liked, so the tap sends "0" to unlike;
                // null or any other value sends "1".
                if (map.get("likeState") != null) {
                    if ("1".equals(map.get("likeState"))) {
                        likeSet(map.get("id"), "0", (TextView) helper.getView(R.id.tv_dz), map);
                    } else {
                        likeSet(map.get("id"), "1", (TextView) helper.getView(R.id.tv_dz), map);

                    }
                } else {
                    likeSet(map.get("id"), "1", (TextView) helper.getView(R.id.tv_dz), map);

                }
            }
        });
        // The icon follows likeState: "0" or empty gives the normal icon, and any other non-empty
        // value gives the selected icon.
        if (StringUtils.isNotEmpty(map.get("likeState"))) {
            if ("0".equals((map.get("likeState")))) {
                ((TextView) helper.getView(R.id.tv_dz)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
            } else {
                ((TextView) helper.getView(R.id.tv_dz)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);

            }
        } else {
            ((TextView) helper.getView(R.id.tv_dz)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);

        }

        // Only infoType "1" shows images in the row; "2", "3", any other value and an empty value
        // hide both the grid and the single image.
        if (StringUtils.isNotEmpty(map.get("infoType"))) {
            switch (map.get("infoType")) {
                case "1": {
                    // imgArr is parsed as a JSON array of image URLs; a null or empty result falls
                    // through to hiding both image views.
                    List<String> imgList = JSON.parseObject(map.get("imgArr"), new TypeReference<List<String>>() {
                    });
                    if (imgList != null && imgList.size() > 0) {
                        // Two or more images use the three-column grid, and exactly one uses the
                        // single sized ImageView.
                        if (imgList.size() > 1) {
                            helper.setVisible(R.id.recycler_view, true);
                            helper.setGone(R.id.img, false);
                            // A new grid adapter and layout manager are attached on each bind, so
                            // a recycled row never keeps the previous item's images.
                            Pic3Adapter adapter = new Pic3Adapter();
                            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            ((RecyclerView) helper.getView(R.id.recycler_view)).setLayoutManager(layoutManager);
                            ((RecyclerView) helper.getView(R.id.recycler_view)).setAdapter(adapter);
                            adapter.setNewData(imgList);
                            // A grid tap opens the full-screen viewer with the whole URL list and
                            // the tapped index, so the viewer can page through every image of the
                            // post.
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The cast to ArrayList needs the parsed list to be that
                                    // concrete class, or Java throws ClassCastException; the later
                                    // cast of mContext to Activity likewise needs an Activity
                                    // context.
                                    Intent it = new Intent(mContext, ImageshowActivity.class);
                                    // 把图片的路径集合传递过去
                                    it.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                                    // 把当前点击的图片所在的集合中的位置传递过去
                                    it.putExtra("position", position);
                                    mContext.startActivity(it);
                                    //修改Activity切换效果为渐显效果
                                    ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });

                        } else {
                            // The single-image path hides the grid, so only one of the two image
                            // views is ever visible for a bound row.
                            helper.setGone(R.id.recycler_view, false);
                            helper.setVisible(R.id.img, true);
                            // img1Size is a "W*H" string; the code treats the part before '*' as
                            // width and the part after as height.
                            if (StringUtils.isNotEmpty(map.get("img1Size"))) {
                                String imgsize1 = map.get("img1Size");
                                // The layout params are cast to LinearLayout.LayoutParams, so the
                                // img view must sit directly inside a LinearLayout in the item
                                // layout.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.img).getLayoutParams();
                                // Integer division: for "300*1200", 1200/300 = 4 > 3 counts as
                                // very tall, while "1080*4000" gives 3, which is not > 3, and
                                // takes the proportional branch.
                                if (Integer.parseInt(imgsize1.split("\\*")[1]) / Integer.parseInt(imgsize1.split("\\*")[0]) > 3) {
                                    // Very tall images get a fixed box 150dp high and 75dp wide,
                                    // whatever their exact ratio.
                                    layoutParams.height = UIHelper.dip2px(mContext, 150);
                                    layoutParams.width = UIHelper.dip2px(mContext, 150) / 2;

                                } else {
                                    // Otherwise the width is fixed at 110dp and the height follows
                                    // the aspect ratio; the product is taken before dividing, so
                                    // integer truncation happens once.
                                    layoutParams.width = UIHelper.dip2px(mContext, 110);
                                    // Example at density 1 with "600*900": height = 110 * 900 /
                                    // 600 = 165, which exceeds 150 and is corrected below.
                                    layoutParams.height = UIHelper.dip2px(mContext, 110) * Integer.parseInt(imgsize1.split("\\*")[1]) / Integer.parseInt(imgsize1.split("\\*")[0]);
                                    // Caps the height at 150dp and rescales the width to keep the
                                    // ratio; for "600*900" the width becomes 150 * 600 / 900 =
                                    // 100, giving a 100 by 150 box.
                                    if (layoutParams.height > UIHelper.dip2px(mContext, 150)) {
                                        layoutParams.height = UIHelper.dip2px(mContext, 150);
                                        layoutParams.width = UIHelper.dip2px(mContext, 150) * Integer.parseInt(imgsize1.split("\\*")[0]) / Integer.parseInt(imgsize1.split("\\*")[1]);

                                    }

                                }

                                helper.getView(R.id.img).setLayoutParams(layoutParams);
                            } else {
                                // With no size information the single image gets a 130dp square.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.img).getLayoutParams();
                                layoutParams.width = UIHelper.dip2px(mContext, 130);
                                layoutParams.height = UIHelper.dip2px(mContext, 130);
                                helper.getView(R.id.img).setLayoutParams(layoutParams);
                            }

                            // Only the first URL is loaded, because this branch runs only when the
                            // list holds exactly one image.
                            GlideUtils.intoDt(imgList.get(0), (ImageView) helper.getView(R.id.img));
                            // Opens the viewer at position 0 with the one-element list.
                            helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(mContext, ImageshowActivity.class);
                                    it.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                                    // 把当前点击的图片所在的集合中的位置传递过去
                                    it.putExtra("position", 0);
                                    mContext.startActivity(it);
                                    //修改Activity切换效果为渐显效果
                                    ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }
                    } else {
                        // Parsed list is null or empty, so both image views are removed from the
                        // layout.
                        helper.setGone(R.id.recycler_view, false);
                        helper.setGone(R.id.img, false);

                    }
                    break;
                }
                // Types "2" and "3" never show images in the row itself; type "2" images are still
                // used later by the poster and the link thumbnail.
                case "2": {
                    helper.setGone(R.id.recycler_view, false);
                    helper.setGone(R.id.img, false);

                    break;
                }
                case "3": {
                    helper.setGone(R.id.recycler_view, false);
                    helper.setGone(R.id.img, false);

                    break;
                }
                default: {
                    helper.setGone(R.id.recycler_view, false);
                    helper.setGone(R.id.img, false);

                }

            }
        } else {
            // An empty infoType is handled like an unknown type.
            helper.setGone(R.id.recycler_view, false);
            helper.setGone(R.id.img, false);

        }

        // Share flow: this button opens the first dialog, whose save option opens the poster
        // dialog and whose other two options share a web link.
        helper.getView(R.id.tv_fx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first dialog uses layout fx_dt at the top of the screen with 0.7 dim; its
                // own tv_bc, tv_wx and tv_pyq differ from the poster dialog's views of the same
                // ids.
                DialogFactory.showAllDialog1(mContext, R.layout.fx_dt, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                        // A tap anywhere on the dialog's root view dismisses it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Opens the poster dialog first and then dismisses the first dialog, so
                        // the user moves straight from one to the other.
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Poster dialog: fills a card with the author, time, topic,
                                // content, images and a QR code, then offers save, share to chat
                                // and share to moments.
                                DialogFactory.showAllDialog1(mContext, R.layout.fabu_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, Dialog dialog1) {
                                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                        LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                        LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                        TextView tv_topic = view.findViewById(R.id.tv_topic);
                                        RoundedImageView head = view.findViewById(R.id.head);
                                        TextView tv_name = view.findViewById(R.id.tv_name);
                                        TextView tv_time = view.findViewById(R.id.tv_time);
                                        TextView tv_content = view.findViewById(R.id.tv_content);
                                        // The QR code encodes a planet link carrying the saved
                                        // userId, or an empty string when none is stored, and this
                                        // adapter's planet id, drawn at size 400.
                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?" +
                                                "hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&planetId=" + id, 400));
                                        // The topic row appears only when topicTitle is non-empty.
                                        if (StringUtils.isNotEmpty(map.get("topicTitle"))) {
                                            ll_topic.setVisibility(View.VISIBLE);
                                            tv_topic.setText(map.get("topicTitle"));
                                        } else {
                                            ll_topic.setVisibility(View.GONE);
                                        }
                                        GlideUtils.into(map.get("headImgUrl"), head);
                                        if (StringUtils.isNotEmpty(map.get("nickname"))) {
                                            tv_name.setText(map.get("nickname"));
                                        } else {
                                            tv_name.setText("");

                                        }
                                        if (StringUtils.isNotEmpty(map.get("createTimeLabel"))) {
                                            tv_time.setText(map.get("createTimeLabel"));
                                        } else {
                                            tv_time.setText("");

                                        }
                                        // conType picks how the content is rendered: "2" builds a
                                        // three-part question/answer/logic text, "3" a sentence
                                        // with a bold first line, and anything else shows plain
                                        // infoContent.
                                        if (StringUtils.isNotEmpty(map.get("conType"))) {
                                            if ("2".equals(map.get("conType"))) {
                                                // Three fixed headings are joined with question,
                                                // answer and logic; a null value is appended as the
                                                // text "null", and the span offsets below depend on
                                                // the exact length of every heading and newline.
                                                SpannableString ss = new SpannableString("今天工作中发生了什么问题？\n" + map.get("question") + "\n\n你是怎么应对的？\n" + map.get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + map.get("logic"));
                                                // The first heading takes characters 0 to 13 and is
                                                // made black and bold.
                                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                // The second heading starts after heading one, its
                                                // newline, the question and a blank line, which is
                                                // question length + 16, and runs 8 characters; with
                                                // a 5-character question it spans 21 to 29.
                                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), map.get("question").length() + 16, map.get("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss.setSpan(new StyleSpan(Typeface.BOLD), map.get("question").length() + 16, map.get("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                // The third heading starts after the answer and
                                                // another blank line at question + answer + 27 and
                                                // ends at + 44; both question and answer must be
                                                // non-null or length() throws.
                                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), map.get("question").length() + 27 + map.get("answer").length(), map.get("question").length() + 44 + map.get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss.setSpan(new StyleSpan(Typeface.BOLD), map.get("question").length() + 27 + map.get("answer").length(), map.get("question").length() + 44 + map.get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_content.setText(ss);
                                            } else if ("3".equals(map.get("conType"))) {
                                                // Type "3" bolds the sentence, which is the text
                                                // before the first newline, and leaves deliberate in
                                                // normal style.
                                                SpannableString ss = new SpannableString(map.get("sentence") + "\n" + map.get("deliberate"));
                                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, map.get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, map.get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_content.setText(ss);
                                            } else {
                                                tv_content.setText(map.get("infoContent"));
                                            }
                                        } else {
                                            tv_content.setText(map.get("infoContent"));
                                        }


                                        // These look-ups shadow the first dialog's fields of the
                                        // same names; the listeners below act on the poster dialog
                                        // only.
                                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                        // Saving renders ll_content5, the poster card, into a
                                        // bitmap and stores it in the gallery under a millisecond
                                        // timestamp name, so each save gets a new name.
                                        tv_bc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //创建一个bitmap拿去放view中的控件的图像
                                                Bitmap cachebmp = UIHelper.loadBitmapFromView(ll_content5);
                                                //同时保存到相册
                                                UIHelper.saveBmp2Gallery(mContext, cachebmp, Calendar.getInstance().getTimeInMillis() + "");
                                                // Only the poster dialog is closed here, because the
                                                // first dialog was already dismissed when this one
                                                // opened.
                                                dialog1.dismiss();
                                            }
                                        });
                                        // Writes the rendered poster to a file and shares that
                                        // file as an image to SHARE_MEDIA.WEIXIN.
                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //创建一个bitmap拿去放view中的控件的图像
                                                Bitmap cachebmp = UIHelper.loadBitmapFromView(ll_content5);
                                                // Builds a fixed folder under external storage,
                                                // creating it once if missing; mkdir creates only
                                                // that last folder level.
                                                File mainFile = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                //目标文件夹不存在时，自动创建。
                                                if (!mainFile.exists()) {
                                                    mainFile.mkdir();
                                                }
                                                // The file name is fixed, so each share overwrites
                                                // the previous poster image.
                                                File file = new File(mainFile, "dongtaishare" + ".jpg");

                                                // The poster is written as a JPEG at quality 100; a
                                                // failed open or write is printed, and the share
                                                // below still runs with whatever the file holds.
                                                FileOutputStream fos = null;
                                                try {
                                                    fos = new FileOutputStream(file);
                                                    cachebmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                //调用分享Activity

                                                UMImage image = new UMImage(mContext, file);
                                                // All share callbacks are empty, so the result of
                                                // sharing is not reported to the user; the dialog is
                                                // closed as soon as share() is called.
                                                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {
                                                    }
                                                }).share();
                                                dialog1.dismiss();
                                            }
                                        });
                                        // Same steps as the chat share, writing to the same file
                                        // but sending to SHARE_MEDIA.WEIXIN_CIRCLE.
                                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //创建一个bitmap拿去放view中的控件的图像
                                                Bitmap cachebmp = UIHelper.loadBitmapFromView(ll_content5);
                                                File mainFile = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                //目标文件夹不存在时，自动创建。
                                                if (!mainFile.exists()) {
                                                    mainFile.mkdir();
                                                }
                                                File file = new File(mainFile, "dongtaishare" + ".jpg");

                                                FileOutputStream fos = null;
                                                try {
                                                    fos = new FileOutputStream(file);
                                                    cachebmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                //调用分享Activity

                                                UMImage image = new UMImage(mContext, file);
                                                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {
                                                    }
                                                }).share();
                                                dialog1.dismiss();
                                            }
                                        });
                                        // Cancel closes only the poster dialog.
                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                            }
                                        });

                                        // The poster's image list depends on infoType: "1" shows
                                        // every image, "2" shows only the second URL, and any
                                        // other or empty type hides the list.
                                        MyListView listView = view.findViewById(R.id.listview);
                                        if (StringUtils.isNotEmpty(map.get("infoType"))) {
                                            // For type "2" the first array entry is skipped and
                                            // only index 1 is used, so a single-entry array leaves
                                            // the list visible but with no adapter set.
                                            if ("2".equals(map.get("infoType"))) {
                                                listView.setVisibility(View.VISIBLE);
                                                List<String> imgList = JSON.parseObject(map.get("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                if (imgList != null && imgList.size() > 1) {
                                                    List<String> img3List = new ArrayList<>();
                                                    // Example: imgArr ["a","b","c"] gives a one-item
                                                    // list holding "b".
                                                    img3List.add(imgList.get(1));
                                                    L.e(img3List + "234");
                                                    listView.setAdapter(new ImageAdapter(mContext, img3List));
                                                }
                                            } else if ("1".equals(map.get("infoType"))) {
                                                // For type "1" every URL is listed; a null or empty
                                                // array leaves the list visible with no adapter.
                                                listView.setVisibility(View.VISIBLE);
                                                List<String> imgList = JSON.parseObject(map.get("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                if (imgList != null && imgList.size() > 0) {
                                                    listView.setAdapter(new ImageAdapter(mContext, imgList));
                                                }
                                            } else {
                                                listView.setVisibility(View.GONE);
                                            }
                                        } else {
                                            listView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        // Shares a web page, not an image: the link carries the saved userId, the
                        // planet id and a fixed sourceFrom value, titled with the post text.
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?fromUserId=" + SharedPreferencesUtils.getString("userId", "") + "&planetId=" + id + "&sourceFrom=46");
                                web.setTitle(map.get("infoContent"));//标题
                                web.setDescription(map.get("nickname") + "的广播");//描述
                                // The thumbnail follows the poster's choice of image: type "2"
                                // uses the second URL only when at least two exist, and other
                                // types use the first.
                                if (StringUtils.isNotEmpty(map.get("imgArr"))) {
                                    List<String> imgList = JSON.parseObject(map.get("imgArr"), new TypeReference<List<String>>() {
                                    });
                                    if (imgList != null && imgList.size() > 0) {
                                        // With an empty infoType no thumbnail is set, even if
                                        // imgArr holds images.
                                        if (StringUtils.isNotEmpty(map.get("infoType"))) {
                                            if ("2".equals(map.get("infoType"))) {
                                                if (imgList.size() > 1) {
                                                    web.setThumb(new UMImage(mContext, imgList.get(1)));
                                                }

                                            } else {
                                                web.setThumb(new UMImage(mContext, imgList.get(0)));


                                            }
                                        }
                                    }
                                }

                                // Sends to SHARE_MEDIA.WEIXIN, and the first dialog is closed
                                // right after share() starts.
                                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {

                                    }
                                }).share();
                                dialog.dismiss();

                            }
                        });
                        // Same link, title, description and thumbnail rules as the chat option,
                        // but for SHARE_MEDIA.WEIXIN_CIRCLE.
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?fromUserId=" + SharedPreferencesUtils.getString("userId", "") + "&planetId=" + id + "&sourceFrom=46");
                                web.setTitle(map.get("infoContent"));//标题
                                web.setDescription(map.get("nickname") + "的广播");//描述
                                if (StringUtils.isNotEmpty(map.get("imgArr"))) {
                                    List<String> imgList = JSON.parseObject(map.get("imgArr"), new TypeReference<List<String>>() {
                                    });
                                    if (imgList != null && imgList.size() > 0) {
                                        if (StringUtils.isNotEmpty(map.get("infoType"))) {
                                            if ("2".equals(map.get("infoType"))) {
                                                if (imgList.size() > 1) {
                                                    web.setThumb(new UMImage(mContext, imgList.get(1)));
                                                }

                                            } else {
                                                web.setThumb(new UMImage(mContext, imgList.get(0)));


                                            }
                                        }
                                    }
                                }
                                // share() is called on the hosting Activity, so mContext must be
                                // an Activity, like every other cast to Activity in this class.
                                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {

                                    }
                                }).share();
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Posts the like state for one post and, on a 200 code, changes the icon, the visible count
     * and the map. The id parameter shadows the planet-id field and holds the post's own id from
     * map "id"; st is "1" to like and "0" to unlike.
     */
    private void likeSet(String id, String st, TextView tv_dz, Map<String, String> map) {
        // The request body holds infoPublishId, status and the saved userId, sent as a UTF-8 JSON
        // string.
        JSONObject jsonRoot = new JSONObject();
        jsonRoot.put("infoPublishId", id);
        jsonRoot.put("status", st);
        jsonRoot.put("userId", SharedPreferencesUtils.getString("userId", ""));
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonRoot.toJSONString());
        // The stored token is passed beside the body, and the call is enqueued, so the callbacks
        // below run later, after the row may already have been rebound.
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The shared loading dialog is closed on every outcome: a response, an empty body
                // or a failure.
                LoadingDialog.closeLoadDialog();

                // A null body, for example from an unsuccessful HTTP status, shows a retry toast
                // and leaves the row unchanged.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();

                    UIHelper.showToast(mContext, "请求失败,请重试!");
                } else {
                    String str = "";
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonobject = JSON.parseObject(string);
                        // The code field is read as an Integer and unboxed, so a body without
                        // "code" throws instead of reaching the error toast.
                        int code = jsonobject.getInteger("code");
                        // Any code other than 200 leaves the row unchanged and shows the server's
                        // message through str below.
                        if (code != 200) {
                            str = jsonobject.getString("message");
                        } else {
                            // Success for "1": the selected icon is shown and the displayed count
                            // goes up by one, for example "4" becomes "5".
                            if ("1".equals(st)) {
                                UIHelper.showToast(mContext, "点赞成功");
                                tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                tv_dz.setText((Integer.parseInt(tv_dz.getText().toString()) + 1) + "");
                                // The new count and state are written back into the item map, so
                                // the next bind and the next tap see the updated values without
                                // reloading the list.
                                map.put("likeCount", tv_dz.getText().toString());
                                map.put("likeState", "1");
                            } else {
                                UIHelper.showToast(mContext, "取消点赞成功");
                                tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                // Unlike lowers the count but never below zero: "0" stays "0", and
                                // "3" becomes "2".
                                if (Integer.parseInt(tv_dz.getText().toString()) - 1 < 0) {
                                    tv_dz.setText("0");
                                } else {
                                    tv_dz.setText((Integer.parseInt(tv_dz.getText().toString()) - 1) + "");
                                }
                                map.put("likeCount", tv_dz.getText().toString());
                                map.put("likeState", "0");


                            }


                        }
                    } catch (IOException e) {
                        // A failure reading the body sets a fixed message, shown by the same toast
                        // as server errors.
                        e.printStackTrace();
                        str = "服务器返回数据失败!";
                    }
                    // str stays empty on success, so a success shows only the like or unlike
                    // toast.
                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(mContext, str);
                    }
                }
            }

            // A network or conversion failure leaves the icon, count and map unchanged and shows a
            // connection toast.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
