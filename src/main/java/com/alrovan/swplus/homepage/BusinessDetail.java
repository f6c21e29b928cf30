/*
 * Shows one business post, picked by the intent extra "id", with a detail header above a paged
 * list, and lets the viewer like it, chat with or befriend its publisher, edit or delete it when
 * they own it, and share it. initDate builds the header inside the list adapter and starts two
 * requests. chanceDetailInfo fills the header and the shared fields (publisher id, chat id,
 * nickname, title, pictures, like state). chanceDetail(1 or 2) loads or appends the list, with the
 * page counter moving before each load-more. The click handlers read those shared fields, so they
 * see real values only after the info request has returned. Each share path reports a numeric type
 * to the server through chanceShare, and the poster path snapshots a dialog view into a bitmap and
 * writes it to external storage.
 */
package com.alrovan.swplus.homepage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BusifabuAdapter;
import com.alrovan.swplus.adapter.BusinessOrderAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.JifenDialog;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.ChooseFabu1Aty;
import com.alrovan.swplus.mine.AddfriendAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.shangbang.GroupShareList;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ImageLoader2;
import com.alrovan.swplus.widget.MyImageSpan;
import com.alrovan.swplus.widget.NoScrollWebView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity whose layout is set in setView and whose setup runs in initDate. Fields marked BindView
 * are filled by ButterKnife from that layout. Header widgets are looked up by hand instead,
 * because the header is inflated separately and attached to the adapter.
 */
public class BusinessDetail extends Base4Activity {

    /**
     * Its text also works as a mode switch. Onclick compares it with "删除" to choose between
     * deleting the post and starting a chat, and chanceDetailInfo sets that text only when the
     * viewer is the publisher.
     */
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.recycler_view)
    RecyclerView  recycler_view;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_title1)
    RelativeLayout rl_title1;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    @BindView(R.id.iv_qipao)
    ImageView iv_qipao;
    /**
     * Same kind of text switch: "编辑" leads to the edit screen, and any other text opens the share
     * sheet.
     */
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;

    /**
     * Adapter for the lower list. It also carries the header view, so rows and header scroll
     * together in one RecyclerView.
     */
    BusinessOrderAdapter adapter;
    /**
     * id is the post id from the intent and goes out as chanceId on every request. userId is the
     * publisher's id, while the viewer's id is read from preferences under "userId". rongUserId
     * and nickname feed the chat calls. headImgUrl starts empty so the fallback checks treat it as
     * absent until a non-empty avatar arrives.
     */
    String id,nickname,rongUserId,userId,headImgUrl="";

    //头部
    Banner banner;
    /**
     * Header widgets, assigned in initDate from the inflated header view and filled by
     * chanceDetailInfo.
     */
    TextView tv_title,tv_time,tv_zannum,tv_content,tv_dj,tv_dj_content,tv_jf,tv_jf_content,tv_nickname,tv_titleremark;
    TagFlowLayout id_flowlayout;
    RoundedImageView iv_head;
    ImageView tv_send,iv_vip;//发送好友申请
    TextView tv_all_busi;
    RecyclerView recycler_view_ren;
    TextView  tv_llnum,tv_fxnum,tv_xqnum;

    /**
     * Backing list for the lower adapter. A first-page load replaces its contents, and a load-more
     * appends to it.
     */
    List<Map<String,String>> busiOrderList = new ArrayList<>();
    BusifabuAdapter busifabuAdapter;
    /**
     * The publisher's other posts. It is also the data list of busifabuAdapter, so an item
     * position indexes straight into it.
     */
    List<Map<String,String>> myChancelist = new ArrayList<>();
    /**
     * title and imgUrl come from the info response. imgUrl is the first picture, used as the
     * group-share image.
     */
    String title,imgUrl="";
    /**
     * Banner and preview images. The info response replaces the whole list object, and the banner
     * click listener reads the field at click time, so it always previews the latest list.
     */
    List<String> picList =new ArrayList<>();


    /**
     * Mirrors the server's like state, 0 or 1. A tap on ll_zan sends the opposite status, and this
     * field changes only after the server confirms.
     */
    int likeState = 0;
    /**
     * 1-based page number for chanceDetail. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    int page = 1;


    @Override
    protected void initDate() {
        // Uses a light status bar, then pushes the plain title bar down by the status bar height
        // so it does not sit under it.
        UIHelper.setAndroidNativeLightStatusBar(this, true);
        UIHelper.setMargins(rl_title1, 0, barHeight,0, 0);
        id = getIntent().getStringExtra("id");

        adapter = new BusinessOrderAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        // Inflates against the RecyclerView's parent with attach set to false, so layout params
        // resolve correctly but the adapter alone adds the view.
        View headView =getLayoutInflater().inflate(R.layout.busi_head_view, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(headView);

        banner = headView.findViewById(R.id.banner);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width =UIHelper.getDeviceWidth();
        // The banner is full width with a 1.33 width-to-height ratio. For example, a 1080 px wide
        // screen gives 1080 / 1.33 = 812.03, truncated by the int cast to 812 px.
        layoutParams.height =(int)(UIHelper.getDeviceWidth()/ 1.33);
        banner.setLayoutParams(layoutParams);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader2());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the full-screen preview at the tapped index over the current picList, with
                // drag-to-close enabled.
                ImagePreview.getInstance().setContext(BusinessDetail.this).setIndex(position).setImageList(picList).setIndex(position).setEnableDragClose(true).start();

            }
        });

        tv_title = headView.findViewById(R.id.tv_title);//标题
        tv_time = headView.findViewById(R.id.tv_time);//发布时间
        tv_zannum = headView.findViewById(R.id.tv_zannum);//人赞
        tv_content = headView.findViewById(R.id.tv_content);//内容
        tv_dj = headView.findViewById(R.id.tv_dj);//标题
        tv_dj_content = headView.findViewById(R.id.tv_dj_content);//对接
        tv_jf = headView.findViewById(R.id.tv_jf);//标题
        tv_jf_content = headView.findViewById(R.id.tv_jf_content);//加分
        id_flowlayout = headView.findViewById(R.id.id_flowlayout);//TagFlowLayout
        iv_head = headView.findViewById(R.id.iv_head);//头像
        tv_nickname = headView.findViewById(R.id.tv_nickname);//名字
        tv_titleremark = headView.findViewById(R.id.tv_titleremark);
        tv_send = headView.findViewById(R.id.tv_send);//发送好友申请
        tv_all_busi = headView.findViewById(R.id.tv_all_busi);
        iv_vip = headView.findViewById(R.id.iv_vip);
        tv_llnum = headView.findViewById(R.id.tv_llnum);
        tv_fxnum = headView.findViewById(R.id.tv_fxnum);
        tv_xqnum = headView.findViewById(R.id.tv_xqnum);

        // Loads the number font from assets once and applies it to the view, share and interest
        // counters.
        Typeface typeFace =Typeface.createFromAsset(getAssets(),  "fonts/numberziti.ttf");
        tv_llnum.setTypeface(typeFace);
        tv_fxnum.setTypeface(typeFace);
        tv_xqnum.setTypeface(typeFace);



        // The avatar and the friend button both start their screens with request code 1001. A
        // RESULT_OK from either one greys out the friend button in onActivityResult. userId is
        // null until the info request returns.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(BusinessDetail.this, PersonHomepageAty.class).putExtra("id",userId), 1001);

            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "from" extra tells the add-friend screen which screen opened it, and
                // "ortheruserId" carries the publisher id.
                startActivityForResult(new Intent(BusinessDetail.this, AddfriendAty.class).putExtra("from", "生意详情").putExtra("ortheruserId",userId), 1001);

            }
        });
        tv_all_busi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list of all of this publisher's posts.
                startActivity(new Intent(BusinessDetail.this,BusiAllAty.class).putExtra("id",userId));
            }
        });


        // Horizontal strip of the publisher's other posts, filled by chanceDetailInfo.
        recycler_view_ren= headView.findViewById(R.id.recycler_view_ren);
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(this);
        layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        busifabuAdapter = new BusifabuAdapter();
        recycler_view_ren.setLayoutManager(layoutManager0);
        recycler_view_ren.setAdapter(busifabuAdapter);

        busifabuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens another instance of this same activity for the tapped post. Position maps
                // directly into myChancelist because this adapter has no header.
                startActivity(new Intent(BusinessDetail.this,BusinessDetail.class).putExtra("id",myChancelist.get(position).get("id")));

            }
        });

        // Pull-to-refresh resets to page 1 and reloads both the header and the first page.
        // chanceDetail(1) also turns load-more back on.
        refreshlayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        page=1;
                        chanceDetailInfo();
                        chanceDetail(1);
                    }
                });
        // Raises page before the request. chanceDetail(2) lowers it again on failure: if loading
        // page 3 fails, page returns to 2, and the next pull asks for 3 again.
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                chanceDetail(2);

            }
        });


        // Full-screen loading dialog. In this file only chanceDetailInfo's callbacks close it, so
        // it stays up until the header request answers.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        chanceDetailInfo();
        chanceDetail(1);
        // The hint bubble shows until the flag "busiFlag1" is stored. Tapping the bubble or
        // tv_jieshao stores it, so the bubble appears at most until the first such tap.
        if(!SharedPreferencesUtils.getBoolean("busiFlag1", false)){
            iv_qipao.setVisibility(View.VISIBLE);
        }
        iv_qipao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.commitBoolean("busiFlag1", true);
                iv_qipao.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void setView() {
        setContentView(R.layout.business_detail);
    }


    /**
     * Central click handler bound by ButterKnife. Two back and two share buttons exist because
     * chanceDetailInfo shows either the picture title bar or the plain one.
     */
    @OnClick({R.id.back, R.id.ll_zan,R.id.tv_chat,R.id.share,R.id.back1, R.id.share1,R.id.tv_jieshao})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back1:
                finish();
                break;


            case R.id.ll_zan:
                // The loading dialog opened here is closed in both of chanceLike's callbacks.
                LoadingDialog.getInstance(BusinessDetail.this).showLoadDialog("");
                // likeState 1 sends status "0" to unlike, and any other value sends "1" to like.
                if(likeState ==1){
                    chanceLike(id,"0");
                }else{
                    chanceLike(id,"1");
                }
                break;

            // Tapping this button also retires the hint bubble for good.
            case R.id.tv_jieshao:
                iv_qipao.setVisibility(View.GONE);
                SharedPreferencesUtils.commitBoolean("busiFlag1", true);

                // The publisher sees "编辑". It opens the edit screen with this post id and closes
                // this screen, so nothing here is refreshed after editing.
                if(tv_jieshao.getText().toString().equals("编辑")){
                    startActivity(new Intent(BusinessDetail.this,ChooseFabu1Aty.class).putExtra("id",id));
                    finish();
                }else{
                    // Share sheet. The type codes sent to chanceShare are "1" for the first
                    // platform, "2" for its timeline, "3" for the poster and "4" for a group. The
                    // poster's own share buttons report "1" and "2" again. The share and share1
                    // branch below repeats this sheet, so changes must be made in both places.
                    DialogFactory.showAllDialog1(this, R.layout.dialog_busi_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {

                            TextView tv_hb =  view.findViewById(R.id.tv_hb);
                            TextView tv_wx =  view.findViewById(R.id.tv_wx);
                            TextView tv_pyq =  view.findViewById(R.id.tv_pyq);
                            TextView tv_group =  view.findViewById(R.id.tv_group);

                            tv_group.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Group share reports type 4 and packs sid, title and imgUrl
                                    // as a JSON string in the "res" extra. It falls back to the
                                    // publisher avatar when the post has no picture.
                                    chanceShare(id,"4");
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("sid",id);
                                    jsonObject.put("title",title);
                                    if(StringUtils.isNotEmpty(imgUrl)){
                                        jsonObject.put("imgUrl",imgUrl);
                                    }else{
                                        jsonObject.put("imgUrl",headImgUrl);
                                    }

                                    startActivity(new Intent(BusinessDetail.this, GroupShareList.class).putExtra("res", jsonObject.toJSONString()));
                                    dialog.dismiss();
                                }
                            });

                            // A tap on the sheet's root view, outside its buttons, closes the
                            // sheet.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            tv_hb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reports the poster share as soon as the poster dialog is
                                    // requested, before anything is saved or sent.
                                    chanceShare(id,"3");
                                    // Opens a second dialog holding the poster. The share sheet is
                                    // dismissed only after this call returns.
                                    DialogFactory.showAllDialog1(BusinessDetail.this, R.layout.dialog_busi_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View view5, Dialog dialog5) {

                                            //截图控件
                                            LinearLayout ll_content5=view5.findViewById(R.id.ll_content5);
                                            // The cancel button only closes the poster dialog.
                                            TextView  tv_cancel1=view5.findViewById(R.id.tv_cancel);
                                            tv_cancel1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog5.dismiss();
                                                }
                                            });
                                            NoScrollWebView noScrollWebView=view5.findViewById(R.id.webview);
                                            ImageView iv_qrcode = view5.findViewById(R.id.iv_qrcode);
                                            // The QR code encodes the post's introduction page,
                                            // built from the viewer's user id and this post id, at
                                            // a size of 400. The web view below loads a separate
                                            // share page for the same post id.
                                            iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId", "")+"&cid="+id, 400));
                                            webSet(noScrollWebView,"https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/businessShareIntroduction?cid="+id);

                                            TextView tv_bc= view5.findViewById(R.id.tv_bc);
                                            TextView tv_wx1=  view5.findViewById(R.id.tv_wx);
                                            TextView tv_pyq1=  view5.findViewById(R.id.tv_pyq);

                                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Snapshots ll_content5 exactly as it is drawn at
                                                    // tap time, so a page still loading in the web view
                                                    // is captured half-loaded. The current time in
                                                    // milliseconds becomes the file name.
                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);

                                                    saveBmp2Gallery(BusinessDetail.this,bitmap,Calendar.getInstance().getTimeInMillis()+"");


                                                    dialog5.dismiss();
                                                }
                                            });

                                            tv_wx1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Writes the snapshot to a fixed file,
                                                    // busishare.jpg, in a folder under external storage,
                                                    // replacing the previous one each time, then shares
                                                    // that file as an image. mkdir creates only the last
                                                    // folder level.
                                                    chanceShare(id,"1");
                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                    File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                    if (!file.exists()) {
                                                        file.mkdir();
                                                    }
                                                    File fileName = new File(file, "busishare.jpg");
                                                    // Write failures are only printed. The share below
                                                    // still runs with whatever file is on disk.
                                                    FileOutputStream fos = null;
                                                    try {
                                                        fos = new FileOutputStream(fileName);
                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                        fos.flush();
                                                        fos.close();
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }

                                                    UMImage image = new UMImage(BusinessDetail.this, fileName);

                                                    new ShareAction(BusinessDetail.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                            .withMedia(image)
                                                            .share();

                                                    dialog5.dismiss();
                                                }
                                            });

                                            tv_pyq1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Same as the button above, except the target is the
                                                    // timeline and the type reported is "2".
                                                    chanceShare(id,"2");
                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                    File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                    if (!file.exists()) {
                                                        file.mkdir();
                                                    }
                                                    File fileName = new File(file, "busishare.jpg");
                                                    FileOutputStream fos = null;
                                                    try {
                                                        fos = new FileOutputStream(fileName);
                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                        fos.flush();
                                                        fos.close();
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }

                                                    UMImage image = new UMImage(BusinessDetail.this, fileName);

                                                    new ShareAction(BusinessDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                            .withMedia(image)
                                                            .share();
                                                    dialog5.dismiss();
                                                }
                                            });

                                        }
                                    });



                                    // Closes the share sheet once the poster dialog is up.
                                    dialog.dismiss();
                                }
                            });
                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Link share: the page address carries the viewer id and the
                                    // post id, the title is fixed text, and the description is the
                                    // post title. The thumbnail falls back from the first picture
                                    // to the publisher avatar to the launcher icon.
                                    chanceShare(id,"1");
                                    UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId", "")+"&cid="+id);
                                    web.setTitle("这个生意你可能感兴趣，推荐给你");//标题
                                    web.setDescription(title);//描述
                                    L.e(picList.size()+"zzz");
                                    if(!picList.isEmpty()){
                                        web.setThumb(new UMImage(BusinessDetail.this,picList.get(0)));  //缩略图
                                    }else{
                                        if(StringUtils.isNotEmpty(headImgUrl)){
                                            web.setThumb(new UMImage(BusinessDetail.this,headImgUrl));  //缩略图
                                        }else{
                                            web.setThumb(new UMImage(BusinessDetail.this,R.mipmap.ic_launcher_zj));  //缩略图
                                        }
                                    }

                                    // WEIXIN targets a single chat, while the timeline button
                                    // below uses WEIXIN_CIRCLE. Otherwise the two link shares are
                                    // identical.
                                    new ShareAction(BusinessDetail.this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                            .withMedia(web)//分享内容
                                            .share();
                                    dialog.dismiss();
                                }
                            });
                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    chanceShare(id,"2");
                                    UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId", "")+"&cid="+id);
                                    web.setTitle("这个生意你可能感兴趣，推荐给你");//标题
                                    web.setDescription(title);//描述
                                    if(!picList.isEmpty()){
                                        web.setThumb(new UMImage(BusinessDetail.this,picList.get(0)));  //缩略图
                                    }else{
                                        if(StringUtils.isNotEmpty(headImgUrl)){
                                            web.setThumb(new UMImage(BusinessDetail.this,headImgUrl));  //缩略图
                                        }else{
                                            web.setThumb(new UMImage(BusinessDetail.this,R.mipmap.ic_launcher_zj));  //缩略图
                                        }
                                    }
                                    new ShareAction(BusinessDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                            .withMedia(web)//分享内容
                                            .share();
                                    dialog.dismiss();
                                }
                            });


                        }
                    });

                }



                break;
            // Top-bar share buttons. They open the same sheet as the non-owner tv_jieshao path,
            // with the same type codes.
            case R.id.share:
            case R.id.share1:

                DialogFactory.showAllDialog1(this, R.layout.dialog_busi_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {

                        TextView tv_hb =  view.findViewById(R.id.tv_hb);
                        TextView tv_wx =  view.findViewById(R.id.tv_wx);
                        TextView tv_pyq =  view.findViewById(R.id.tv_pyq);
                        TextView tv_group =  view.findViewById(R.id.tv_group);

                        tv_group.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chanceShare(id,"4");
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("sid",id);
                                jsonObject.put("title",title);
                                if(StringUtils.isNotEmpty(imgUrl)){
                                    jsonObject.put("imgUrl",imgUrl);
                                }else{
                                    jsonObject.put("imgUrl",headImgUrl);
                                }

                                startActivity(new Intent(BusinessDetail.this, GroupShareList.class).putExtra("res", jsonObject.toJSONString()));
                                dialog.dismiss();
                            }
                        });

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tv_hb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same poster flow as the tv_jieshao branch: report type 3, open
                                // the poster dialog, then close the sheet.
                                chanceShare(id,"3");
                                DialogFactory.showAllDialog1(BusinessDetail.this, R.layout.dialog_busi_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view5, Dialog dialog5) {

                                        //截图控件
                                        LinearLayout ll_content5=view5.findViewById(R.id.ll_content5);
                                        TextView  tv_cancel1=view5.findViewById(R.id.tv_cancel);
                                        tv_cancel1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog5.dismiss();
                                            }
                                        });
                                        NoScrollWebView noScrollWebView=view5.findViewById(R.id.webview);
                                        ImageView iv_qrcode = view5.findViewById(R.id.iv_qrcode);
                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId", "")+"&cid="+id, 400));
                                        webSet(noScrollWebView,"https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/businessShareIntroduction?cid="+id);

                                        TextView tv_bc= view5.findViewById(R.id.tv_bc);
                                        TextView tv_wx1=  view5.findViewById(R.id.tv_wx);
                                        TextView tv_pyq1=  view5.findViewById(R.id.tv_pyq);

                                        tv_bc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bitmap bitmap = loadBitmapFromView(ll_content5);

                                                saveBmp2Gallery(BusinessDetail.this,bitmap,Calendar.getInstance().getTimeInMillis()+"");


                                                dialog5.dismiss();
                                            }
                                        });

                                        // Same as the poster share in the other branch: snapshot,
                                        // overwrite busishare.jpg, then share the file as an
                                        // image.
                                        tv_wx1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                chanceShare(id,"1");
                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                if (!file.exists()) {
                                                    file.mkdir();
                                                }
                                                File fileName = new File(file, "busishare.jpg");
                                                FileOutputStream fos = null;
                                                try {
                                                    fos = new FileOutputStream(fileName);
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                UMImage image = new UMImage(BusinessDetail.this, fileName);

                                                new ShareAction(BusinessDetail.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .withMedia(image)
                                                        .share();

                                                dialog5.dismiss();
                                            }
                                        });

                                        tv_pyq1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                chanceShare(id,"2");
                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                if (!file.exists()) {
                                                    file.mkdir();
                                                }
                                                File fileName = new File(file, "busishare.jpg");
                                                FileOutputStream fos = null;
                                                try {
                                                    fos = new FileOutputStream(fileName);
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                UMImage image = new UMImage(BusinessDetail.this, fileName);

                                                new ShareAction(BusinessDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                        .withMedia(image)
                                                        .share();
                                                dialog5.dismiss();
                                            }
                                        });

                                    }
                                });



                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same link share as in the tv_jieshao branch, with the same
                                // thumbnail fallback order.
                                chanceShare(id,"1");
                                UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId", "")+"&cid="+id);
                                web.setTitle("这个生意你可能感兴趣，推荐给你");//标题
                                web.setDescription(title);//描述
                                L.e(picList.size()+"zzz");
                                if(!picList.isEmpty()){
                                    web.setThumb(new UMImage(BusinessDetail.this,picList.get(0)));  //缩略图
                                }else{
                                    if(StringUtils.isNotEmpty(headImgUrl)){
                                        web.setThumb(new UMImage(BusinessDetail.this,headImgUrl));  //缩略图
                                    }else{
                                        web.setThumb(new UMImage(BusinessDetail.this,R.mipmap.ic_launcher_zj));  //缩略图
                                    }
                                }

                                new ShareAction(BusinessDetail.this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                        .withMedia(web)//分享内容
                                        .share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chanceShare(id,"2");
                                UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId", "")+"&cid="+id);
                                web.setTitle("这个生意你可能感兴趣，推荐给你");//标题
                                web.setDescription(title);//描述
                                if(!picList.isEmpty()){
                                    web.setThumb(new UMImage(BusinessDetail.this,picList.get(0)));  //缩略图
                                }else{
                                    if(StringUtils.isNotEmpty(headImgUrl)){
                                        web.setThumb(new UMImage(BusinessDetail.this,headImgUrl));  //缩略图
                                    }else{
                                        web.setThumb(new UMImage(BusinessDetail.this,R.mipmap.ic_launcher_zj));  //缩略图
                                    }
                                }
                                new ShareAction(BusinessDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                        .withMedia(web)//分享内容
                                        .share();
                                dialog.dismiss();
                            }
                        });


                    }
                });


                break;
            // For the publisher, "删除" asks for confirmation and then calls deleteChance. Anyone
            // else gets a loading dialog and the wantToTalk request.
            case R.id.tv_chat:
                if(tv_chat.getText().toString().equals("删除")){
                    new AlertDialog.Builder(this).setMessage("删除后将不可恢复，是否继续？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // deleteChance finishes the activity on success, so the confirmation
                            // dialog is closed just before the screen goes.
                            deleteChance();
                            dialogInterface.dismiss();
                        }
                    }).show();
                }else{
                    LoadingDialog.getInstance(BusinessDetail.this).showLoadDialog("");
                    wantToTalk(id);
                }



                break;



        }
    }


    /**
     * Loads one page of 20 rows of the post's interest list. flag 1 replaces the rows and flag 2
     * appends them. flag also decides whether a failure rolls the page counter back.
     */
    private void chanceDetail(int flag) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("page", page+"");
        map.put("length", "20");
        map.put("chanceId", id);

        // Logs a copy of the parameters with the access token removed.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).chanceDetail(map);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run because the callback cannot tell whether a refresh or a
                // load-more started it. Finishing one that is not running has no visible effect.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                L.e(response.code()+"zzzz");
                // A response without a body, which Retrofit gives for non-2xx statuses, undoes the
                // page increment of a load-more.
                if (response.body() == null) {
                    if (flag == 2) page--;
                    UIHelper.showToast(BusinessDetail.this,"加载失败，请重试");
                    return;
                }
                String errorJson = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    // The code field is unboxed to int, so the response must include it.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        if (flag == 2) page--;
                        errorJson = jsonObject.getString("message");

                    } else {
                        // A first-page load re-enables load-more, which an earlier empty page may
                        // have turned off. An empty first page leaves the previous rows in place
                        // rather than clearing them.
                        if(flag==1){
                            refreshlayout.setEnableLoadMore(true);
                            List<Map<String,String>> dataList = JSON.parseObject(jsonObject.getString("interestList"), new TypeReference<List<Map<String,String>>>(){});
                            if(dataList!=null&&dataList.size()>0){
                                busiOrderList.clear();
                                busiOrderList.addAll(dataList);
                                adapter.setNewData(busiOrderList);
                            }

                        }else{
                            // An empty load-more page turns load-more off but keeps page where it
                            // is. If pages 1 and 2 have rows and page 3 is empty, page stays 3
                            // until a refresh resets it to 1.
                            List<Map<String,String>> dataList = JSON.parseObject(jsonObject.getString("interestList"), new TypeReference<List<Map<String,String>>>(){});
                            if(dataList!=null&&dataList.size()>0){
                                busiOrderList.addAll(dataList);
                                adapter.setNewData(busiOrderList);

                            }else{
                                refreshlayout.setEnableLoadMore(false);
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (flag == 2) page--;
                    errorJson = "服务器返回数据失败!";
                }
                // Any server message or parse error gathered above is shown once as a toast.
                if (StringUtils.isNotEmpty(errorJson)) {
                    UIHelper.showToast(BusinessDetail.this, errorJson);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // On a network failure, both indicators stop and a load-more increment is undone.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                if (flag == 2) page--;
                UIHelper.showToast(BusinessDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads the post detail, the publisher profile and the publisher's other posts in one request.
     * It fills the header and the fields that the click handlers read later.
     */
    private void chanceDetailInfo() {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("chanceId", id);

        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).chanceDetailInfo(map);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the full-screen loader from initDate and ends any pull-to-refresh, since
                // refresh runs this request as well.
                LoadingActivityDialog.closeLoadDialog();
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                L.e(response.code()+"zzzz");
                if (response.body() == null) {
                    UIHelper.showToast(BusinessDetail.this,"加载失败，请重试");
                    return;
                }
                String errorJson = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errorJson = jsonObject.getString("message");

                    } else {
                        // If the response has no chanceDetail, the header keeps its old content,
                        // but userDetail is still read below without a check, so the response must
                        // contain it.
                        JSONObject dynamicInfo = jsonObject.getJSONObject("chanceDetail");
                        if(dynamicInfo!=null){
                            // pictureUrl is a JSON array in string form. A non-empty array shows
                            // the picture title bar and fills the banner, and imgUrl becomes the
                            // first picture. An empty array, or no pictureUrl at all, shows the
                            // plain title bar and hides the banner.
                            if(StringUtils.isNotEmpty(dynamicInfo.getString("pictureUrl"))){
                                picList = JSON.parseObject(dynamicInfo.getString("pictureUrl"), new TypeReference<List<String>>(){});
                                if(picList!=null&&picList.size()>0){
                                    imgUrl = picList.get(0);
                                    rl_title1.setVisibility(View.GONE);
                                    rl_title.setVisibility(View.VISIBLE);
                                    banner.update(picList);
                                }else{
                                    rl_title1.setVisibility(View.VISIBLE);
                                    rl_title.setVisibility(View.GONE);
                                    banner.setVisibility(View.GONE);
                                }
                            }else{
                                rl_title1.setVisibility(View.VISIBLE);
                                rl_title.setVisibility(View.GONE);
                                banner.setVisibility(View.GONE);
                            }
                            // getIntValue reads a missing counter as 0, so absent fields show "0"
                            // instead of failing.
                            tv_llnum.setText(dynamicInfo.getIntValue("viewsCount")+"");
                            tv_fxnum.setText(dynamicInfo.getIntValue("shareCount")+"");
                            tv_xqnum.setText(dynamicInfo.getIntValue("interestCount")+"");

                            title = dynamicInfo.getString("title");

                            // optType 1 or 2 puts an icon before the title. The text starts with
                            // two spaces, and the span over index 0 to 1 draws the drawable in
                            // place of the first space, leaving the second as a gap. Other optType
                            // values leave tv_title unchanged.
                            if(1==dynamicInfo.getIntValue("optType")){
                                SpannableString ss = new SpannableString("  " +dynamicInfo.getString("title"));

                                Drawable d = getResources().getDrawable(R.mipmap.icon_busi_yy);
                                d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
                                ss.setSpan(new MyImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_title.setText(ss);
                            }else if(2==dynamicInfo.getIntValue("optType")){
                                SpannableString ss = new SpannableString("  " +dynamicInfo.getString("title"));

                                Drawable d = getResources().getDrawable(R.mipmap.icon_busi_yz);
                                d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
                                ss.setSpan(new MyImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_title.setText(ss);
                            }
                            // The time label is shown with "发布" appended, and likeCount is put in
                            // front of a fixed phrase.
                            tv_time.setText(dynamicInfo.getString("createTimeLabel")+"发布");
                            tv_zannum.setText(dynamicInfo.getString("likeCount")+"人觉得有价值");
                            tv_content.setText(dynamicInfo.getString("content"));
                            // The request section and its heading appear only when request is
                            // non-empty. pluses below follows the same rule.
                            if(StringUtils.isNotEmpty(dynamicInfo.getString("request"))){
                                tv_dj.setVisibility(View.VISIBLE);
                                tv_dj_content.setVisibility(View.VISIBLE);
                                tv_dj_content.setText(dynamicInfo.getString("request"));
                            }else{
                                tv_dj.setVisibility(View.GONE);
                                tv_dj_content.setVisibility(View.GONE);
                            }

                            if(StringUtils.isNotEmpty(dynamicInfo.getString("pluses"))){
                                tv_jf.setVisibility(View.VISIBLE);
                                tv_jf_content.setVisibility(View.VISIBLE);
                                tv_jf_content.setText(dynamicInfo.getString("pluses"));
                            }else{
                                tv_jf.setVisibility(View.GONE);
                                tv_jf_content.setVisibility(View.GONE);
                            }

                            // Tags run in this order: the chances array, then the industry name,
                            // then the city name, skipping empty ones. chances ["A","B"] with
                            // industry "X" and no city gives A, B, X.
                            List<String> flagList=new ArrayList<>();

                            List<String> list =JSON.parseObject(dynamicInfo.getString("chances"), new TypeReference<List<String>>(){});

                            if(list!=null&&list.size()>0){
                                flagList.addAll(list);
                            }

                            if(StringUtils.isNotEmpty(dynamicInfo.getString("industryName"))){
                                flagList.add(dynamicInfo.getString("industryName"));
                            }
                            if(StringUtils.isNotEmpty(dynamicInfo.getString("cityName"))){
                                flagList.add(dynamicInfo.getString("cityName"));
                            }
                            // A fresh TagAdapter is built on each load, inflating one tv_chance
                            // label per tag.
                            id_flowlayout.setAdapter(new TagAdapter<String>(flagList) {
                                @Override
                                public View getView(FlowLayout parent, int position, String o) {
                                    TextView tv = (TextView) LayoutInflater.from(BusinessDetail.this).inflate(R.layout.tv_chance,
                                            id_flowlayout, false);
                                    tv.setText(o);
                                    return tv;
                                }
                            });
                            // Stores the server state used by the next like tap. 0 shows the plain
                            // icon, and any other value shows the liked icon.
                            likeState = dynamicInfo.getIntValue("likeState");
                            if(dynamicInfo.getIntValue("likeState")==0){
                                iv_zan.setImageResource(R.mipmap.icon_busi_zan);
                            }else{
                                iv_zan.setImageResource(R.mipmap.icon_busi_zan2);
                            }

                        }

                        //获取用户详情
                        JSONObject userDetail = jsonObject.getJSONObject("userDetail");
                        // The avatar is loaded as given. headImgUrl is overwritten only by a
                        // non-empty value, so the share fallback keeps the last good avatar.
                        GlideUtils.intoHead(userDetail.getString("headImgUrl"),iv_head);
                        tv_nickname.setText(userDetail.getString("nickname"));
                        nickname = userDetail.getString("nickname");
                        if(StringUtils.isNotEmpty(userDetail.getString("headImgUrl"))){
                            headImgUrl = userDetail.getString("headImgUrl");
                        }
                        tv_titleremark.setText(userDetail.getString("titleRemark"));

                        // tempType 0, 2 and 1 each pick a badge, and other values hide it. Because
                        // getIntValue reads a missing tempType as 0, a profile without that field
                        // shows the first badge.
                        if(userDetail.getIntValue("tempType")==0){
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_svip);
                        }else if(2==userDetail.getIntValue("tempType")){
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_nvip);
                        }else if(1==userDetail.getIntValue("tempType")){
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_vip);
                        }else{
                            iv_vip.setVisibility(View.GONE);
                        }


                        // The publisher id, which is compared with the viewer's id from
                        // preferences below.
                        userId = userDetail.getString("id");

                        // The friend button hides for your own post or when isFriend is 1, and
                        // shows otherwise.
                        if(userId.equals(SharedPreferencesUtils.getString("userId", ""))){
                            tv_send.setVisibility(View.GONE);
                        }else{
                            if(jsonObject.getIntValue("isFriend")==1){
                                tv_send.setVisibility(View.GONE);
                            }else{
                                tv_send.setVisibility(View.VISIBLE);
                            }
                        }

                        // Only the owner gets delete and edit labels. With no else branch, other
                        // viewers keep the layout's labels, which Onclick treats as chat and
                        // share.
                        if(userId.equals(SharedPreferencesUtils.getString("userId", ""))){
                            tv_chat.setText("删除");
                            tv_jieshao.setText("编辑");
                        }

                        // The chat id used later by wantToTalk's private-chat calls.
                        rongUserId = userDetail.getString("rongUserId");




                        //发布人的生意
                        List<Map<String,String>> myChancelist1 = JSON.parseObject(jsonObject.getString("myChanceList"), new TypeReference<List<Map<String,String>>>(){});
                        // Shows the "all posts" link and replaces the strip when the list is
                        // non-empty. An empty list hides the link but leaves the old items in
                        // myChancelist.
                        if(myChancelist1!=null&&myChancelist1.size()>0){
                            tv_all_busi.setVisibility(View.VISIBLE);
                            myChancelist.clear();
                            myChancelist.addAll(myChancelist1);
                            busifabuAdapter.setNewData(myChancelist);

                        }else{
                            tv_all_busi.setVisibility(View.GONE);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorJson = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorJson)) {
                    UIHelper.showToast(BusinessDetail.this, errorJson);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // On network failure, closes the full-screen loader and refresh indicators just as
                // the success path does.
                LoadingActivityDialog.closeLoadDialog();
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                UIHelper.showToast(BusinessDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Request code 1001 comes from both the profile and add-friend screens. A RESULT_OK from
     * either turns the friend button into its greyed icon and stops it taking taps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch(requestCode){
                case 1001:
                    tv_send.setClickable(false);
                    tv_send.setEnabled(false);
                    tv_send.setImageResource(R.mipmap.icon_busi_hy2);
                    break;
            }
        }
    }



    /**
     * Sends the like or unlike as a JSON body of chanceId, status and the viewer's userId, with
     * the token as a separate argument. On code 200, status "1" shows the liked icon and sets
     * likeState to 1, and anything else resets both to 0. The like count text is not updated here.
     */
    private void chanceLike(String chanceId,String status) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("chanceId",chanceId);
        jsonObject.put("status",status);
        jsonObject.put("userId",SharedPreferencesUtils.getString("userId", ""));
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).chanceLike(body,SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // No body means the request failed at the HTTP level. The user is asked to retry,
                // and likeState stays unchanged.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(BusinessDetail.this, "请求失败,请重试!");
                    return;
                }
                String errorJson = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errorJson = jsonObject.getString("message");

                    } else {
                        if("1".equals(status)){

                            UIHelper.showToast(BusinessDetail.this,"点赞成功");
                            iv_zan.setImageResource(R.mipmap.icon_busi_zan2);
                            likeState =1;

                        }else{

                            UIHelper.showToast(BusinessDetail.this,"取消点赞成功");
                            iv_zan.setImageResource(R.mipmap.icon_busi_zan);
                            likeState =0;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorJson = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorJson)) {
                    UIHelper.showToast(BusinessDetail.this, errorJson);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(BusinessDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }



    /**
     * Asks the server whether a chat can start. Code 200 opens a dialog to write a first message,
     * 201 opens the private chat straight away, and any other code shows the server message. A
     * missing body returns silently after closing the loader.
     */
    private void wantToTalk(String chanceId) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("chanceId", chanceId);
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).wantToTalk(map);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String errorJson = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            DialogFactory.showAllDialog1(BusinessDetail.this,R.layout.sendmsg_dialog,R.style.CustomDialog,0, Gravity.TOP,0.7f,0f,new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, android.app.Dialog dialog) {
                                    ImageView iv_cha = view.findViewById(R.id.iv_cha);//关闭
                                    TextView tv_name = view.findViewById(R.id.tv_name);//向XXX发送消息
                                    // nickname and rongUserId come from chanceDetailInfo, so this
                                    // dialog depends on that request having finished.
                                    tv_name.setText("向"+nickname+"发送消息");
                                    EditText et =view.findViewById(R.id.et);//输入
                                    TextView tv_queren = (TextView) view.findViewById(R.id.tv_queren);
                                    tv_queren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sends the typed text as a private message to the
                                            // publisher's chat id, without any callbacks, then
                                            // opens the chat screen and closes the dialog.
                                            TextMessage textMessage=TextMessage.obtain(et.getText().toString());
                                            Message message_=Message.obtain(rongUserId,Conversation.ConversationType.PRIVATE,textMessage);

                                            RongIM.getInstance().sendMessage(message_, null, null, null);
                                            RongIM.getInstance().startPrivateChat(BusinessDetail.this,rongUserId,nickname);
                                            dialog.dismiss();
                                        }
                                    });
                                    iv_cha.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                            break;
                        case 201:

                            RongIM.getInstance().startPrivateChat(BusinessDetail.this,rongUserId,nickname);
                            break;
                        default:

                            errorJson = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorJson = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorJson)) {
                    UIHelper.showToast(BusinessDetail.this, errorJson);
                }

            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(BusinessDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Deletes this post. On code 200 it shows a toast, sets RESULT_OK so the calling screen can
     * react, and finishes. This endpoint's error text is read from "msg", unlike the "message" key
     * used by the other requests.
     */
    public void deleteChance() {


        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("chanceId", id);

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).deleteChance(map);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // It returns silently on a missing body, leaving the user on the screen with no
                // message.
                if (response.body() == null) {
                    return;
                }
                String errorJson = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errorJson = jsonObject.getString("msg");

                    } else {

                        UIHelper.showToast("删除成功");
                        setResult(RESULT_OK);
                        finish();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorJson = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorJson)) {
                    UIHelper.showToast(BusinessDetail.this, errorJson);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(BusinessDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }




    /**
     * Reports one share of the post with its type code ("1" to "4"). On success the server returns
     * the day's shareCount and count limit, and a points dialog appears while shareCount ≤ count.
     * Network failures are ignored.
     */
    private void chanceShare(String chanceId,String types) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("chanceId", chanceId);
        map.put("types", types);
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map111", logMap.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).chanceShare(map);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String errorJson = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errorJson = jsonObject.getString("message");
                    } else {

                        int sharecount = jsonObject.getIntValue("shareCount");
                        int count = jsonObject.getIntValue("count");
                        // With shareCount 3 and count 5, the dialog shows the points and "3/5".
                        // With shareCount 6 and count 5, no dialog appears.
                        if(sharecount<=count){
                            JifenDialog.getInstance(BusinessDetail.this).showLoadDialog(jsonObject.getString("points"),"每天转发慧豆奖励"+sharecount+"/"+count);
                            // Retrofit delivers Android callbacks on the main thread, so this
                            // Handler posts there and closes the points dialog after 1500 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JifenDialog.closeLoadDialog();

                                }
                            }, 1500);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorJson = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorJson)) {
                    UIHelper.showToast(BusinessDetail.this, errorJson);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }
        });
    }



    /**
     * Sets up the poster's web view and loads the given page. It turns off caching so each poster
     * shows current data, and uses a wide viewport with overview mode so the page fits the view's
     * width. Mixed-content compatibility is turned on for API 21 and above, where that setting
     * exists.
     */
    private void webSet(NoScrollWebView webView,String url) {
        WebSettings webSettings = webView.getSettings();
        // 设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webView.loadUrl(url);
    }


    /**
     * Draws the view into a bitmap of its current size. ARGB_4444 uses 2 bytes per pixel, so a
     * 720×1280 view takes 1,843,200 bytes. A null view returns null, and a view not yet laid out
     * has zero size, for which createBitmap throws IllegalArgumentException.
     */
    public Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        // Shifts the canvas by the scroll offset so the view's visible area lands at the bitmap
        // origin.
        c.translate(-view.getScrollX(), -view.getScrollY()); // 按滚动偏移平移画布，绘制视图当前可见的内容
        view.draw(c);
        return bmp;
    }


    /**
     * Writes the bitmap as imageName.jpg at quality 100 into a folder under external storage, then
     * records the file in mPhotoFile. Write errors are only printed, and the file is still
     * recorded.
     */
    public static void saveImageToGallery(Bitmap bmp, String imageName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = imageName +  ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPhotoFile(file);
    }


    /**
     * Last file written by saveImageToGallery. It is shared across instances, and in this file it
     * is only ever assigned.
     */
    private static File mPhotoFile;
    public static void setPhotoFile(File file)
    {
        mPhotoFile = file;
    }

    /**
     * 保存图片到本地并通知系统相册刷新
     * @param context
     * @param bitmap
     * @param picName
     */
    public void saveBmp2Gallery(Context context, Bitmap bitmap, String picName) {

        // 首先保存图片
        saveImageToGallery(bitmap,picName);
        // Second copy goes to DCIM/Camera under the same base name at quality 90. Together with
        // the first save and insertImage below, one tap leaves up to three copies of the picture.
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;

        File file = null;
        String fileName = null;
        FileOutputStream out = null;
        // 其次把文件插入到系统图库
        try {
            // Builds the target path; a failure here or while writing is caught, and the method
            // still goes on to the media store insert.
            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Adds the bitmap to the system image store with the DCIM path as its title, independently
        // of whether the file write above succeeded.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, fileName, null);
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to index the DCIM file so gallery apps list it, then confirms
        // with a toast.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        UIHelper.showToast(context,"图片保存成功");
    }


}
