/*
 * Shows the detail page of one business item whose id arrives as the intent extra "id": a picture
 * banner, the title, time, like count and content, the publisher's avatar, nickname, remark and
 * badge, and two tabs of BusiFeekFg pages. initDate sizes and wires the banner and avatar, then
 * starts dockingFeedback, whose response fills the views and only then builds the tabs from the
 * publisher's id. The share dialog reads id, title and headImgUrl, so what it shares depends on
 * whether that response has arrived yet. The tab titles are later rewritten with counts through
 * update.
 */
package com.alrovan.swplus.homepage;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ImageLoader2;
import com.alrovan.swplus.widget.MyImageSpan;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements BusiFeekFg.UpdateNum, whose update method turns two counts into the titles of the two
 * tabs.
 */
public class BusiFeekAty extends Base4Activity implements BusiFeekFg.UpdateNum{

    /**
     * Item id read from the intent in initDate. It is sent as chanceId in the request, passed to
     * both tab pages, and appended as cid to every share link; it is null if the extra is absent.
     */
    String id;
    @BindView(R.id.rl_title1)
    RelativeLayout rl_title1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_zannum)
    TextView tv_zannum;
    @BindView(R.id.tv_content)
    TextView tv_content;


    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_titleremark)
    TextView tv_titleremark;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    String nickname;
    /**
     * Starts empty so the share thumbnail falls back to the launcher icon; only a non-empty avatar
     * URL from the response replaces it.
     */
    String headImgUrl="";
    /**
     * Publisher id taken from userDetail. It is null until the response arrives, and it is what
     * the avatar tap and both tab pages use.
     */
    String userId;
    Adapter_Page adapter;
    /**
     * Plain title text from chanceDetail, used as the share description; null until the response
     * sets it.
     */
    String title;



    /**
     * Image URLs for the banner and the full-screen preview. The parsed pictureUrl array replaces
     * the list wholesale, so the preview opens the same list the banner shows.
     */
    List<String> picList = new ArrayList<>();

    @Override
    protected void initDate() {
        UIHelper.setAndroidNativeLightStatusBar(this,true);
        id=getIntent().getStringExtra("id");
        //根据屏幕的宽 处理不同手机的 图片高
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner.getLayoutParams(); // 取控件banner当前的布局参数
        // The banner fills the screen width with a height of width/1.33, so the picture area keeps
        // one aspect on every device; e.g. a 1080-pixel-wide screen gives 1080/1.33 = 812.03, cast
        // down to 812.
        lp.width = UIHelper.getDeviceWidth();
        double deviceWidth=UIHelper.getDeviceWidth();
        lp.height=(int) (deviceWidth/1.33);
        banner.setLayoutParams(lp); // 使设置好的布局参数应用到控件banner
        //设置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader2());
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the preview at the tapped position over the whole picList, with
                // drag-to-close enabled.
                ImagePreview.getInstance()
                        .setContext(BusiFeekAty.this)
                        .setIndex(position)//从哪里开始
                        .setImageList(picList)
                        .setIndex(position)
                        .setEnableDragClose(true)
                        .start();
            }
        });

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publisher's profile for the id taken from the response, with request
                // code 1001.
                startActivityForResult(new Intent(BusiFeekAty.this, PersonHomepageAty.class).putExtra("id",userId),1001);
            }
        });
        //查询发布详情
        dockingFeedback();

        // The adapter is created after the request is enqueued but before its main-thread callback
        // can run, so onResponse finds it set. Its two pages are added only once the publisher id
        // is known.
        adapter = new Adapter_Page(getSupportFragmentManager());


    }

    @Override
    public void setView() {
        setContentView(R.layout.busi_feek_aty);
    }


    /**
     * Bound to the back and share buttons. Back closes this screen; share opens a top-gravity
     * dialog, and each of its three options dismisses it after acting.
     */
    @OnClick({R.id.back1,R.id.share1})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.share1:
                DialogFactory.showAllDialog1(BusiFeekAty.this, R.layout.dialog_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {


                    @Override
                    public void OnInitViewListener(View view, final Dialog myDialog) {
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                        TextView tv_lj = (TextView) view.findViewById(R.id.tv_lj);
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link carries the stored userId as hdcd and this item's id as
                                // cid. The description is the title, which is null if the detail
                                // has not loaded yet.
                                UMWeb web = new UMWeb("https://share.example/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId","")+"&cid="+id);
                                web.setTitle("这个生意你可能感兴趣，推荐给你");//标题
                                web.setDescription(title);//描述
                                // Uses the publisher avatar as the thumbnail when one was
                                // received, otherwise the launcher icon.
                                if(StringUtils.isNotEmpty(headImgUrl)){
                                    web.setThumb(new UMImage(BusiFeekAty.this, headImgUrl));
                                }else{
                                    web.setThumb(new UMImage(BusiFeekAty.this, R.mipmap.ic_launcher_zj));
                                }
                                new ShareAction(BusiFeekAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .share();
                                myDialog.dismiss();
                            }
                        });

                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same link, title and thumbnail as the WEIXIN option, but sent to
                                // WEIXIN_CIRCLE.
                                UMWeb web = new UMWeb("https://share.example/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId","")+"&cid="+id);
                                web.setTitle("这个生意你可能感兴趣，推荐给你");//标题
                                web.setDescription(title);//描述
                                if(StringUtils.isNotEmpty(headImgUrl)){
                                    web.setThumb(new UMImage(BusiFeekAty.this, headImgUrl));
                                }else{
                                    web.setThumb(new UMImage(BusiFeekAty.this, R.mipmap.ic_launcher_zj));
                                }
                                new ShareAction(BusiFeekAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .share();
                                myDialog.dismiss();
                            }
                        });


                        tv_lj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Copies the link to the system clipboard, then also opens a
                                // plain-text share of the same link on WEIXIN before dismissing.
                                ClipboardManager cm = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("Label", "https://share.example/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId","")+"&cid="+id));
                                UIHelper.showToast("已复制到剪切板");
                                new ShareAction(BusiFeekAty.this)
                                        .withText("https://share.example/businessIntroduction?hdcd="+SharedPreferencesUtils.getString("userId","")+"&cid="+id)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .share();
                                myDialog.dismiss();
                            }
                        });
                        // 根布局的点击事件
                        view.setOnClickListener(new View.OnClickListener() {
                            // A tap on the dialog's root view, outside the three options, only
                            // dismisses it.
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                            }
                        });


                    }
                });


                break;
        }
    }


    /**
     * @note 获取首页对接发布
     */
    private void dockingFeedback() {
        // Request parameters are the token and userId stored in SharedPreferences (an empty string
        // if missing) plus this item's id as chanceId.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("chanceId", id);
        L.e("Map",map.toString());
        Call<ResponseBody> news = HttpUtil.getInstance().createReq(RetrofitService.class).dockingFeedback(map);
        // enqueue runs the call off the main thread. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so both callbacks can touch views directly.
        news.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes any loading dialog first, so it goes away whatever the outcome.
                LoadingActivityDialog.closeLoadDialog();
                String msg = "";
                L.e(response.code()+"zzzz");
                // Retrofit leaves the body null for an unsuccessful HTTP status. In that case a
                // retry toast is shown and the page stays empty.
                if (response.body() == null) {
                    UIHelper.showToast(BusiFeekAty.this, "加载失败，请重试");
                    return;
                }
                try {
                    String results = response.body().string();
                    L.e(results);
                    JSONObject jsonObject = JSON.parseObject(results);
                    // Only code 200 fills the page. Any other code puts the server's message field
                    // into msg, which is toasted by the shared check at the end.
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        JSONObject chanceDetail = jsonObject.getJSONObject("chanceDetail");
                            if (chanceDetail != null) {
                            // pictureUrl holds a JSON array string of URLs. An empty field, or an
                            // array that parses to an empty list, hides the banner instead of
                            // updating it.
                            if(StringUtils.isNotEmpty(chanceDetail.getString("pictureUrl"))){
                                picList=JSON.parseObject(chanceDetail.getString("pictureUrl"),new TypeReference<List<String>>(){});
                                if(picList!=null&&picList.size()>0){
                                    banner.update(picList);
                                }else{
                                    banner.setVisibility(View.GONE);
                                }
                            }else{
                                banner.setVisibility(View.GONE);
                            }
                            // optType 1 and 2 prefix the title with different icons; any other
                            // value leaves tv_title unset.
                            if(1==chanceDetail.getIntValue("optType")){
                                // The title gets two leading spaces: the image span covers the
                                // first character (range 0 to 1), and the second stays as a gap.
                                // E.g. title "Shop" becomes "  Shop", with the icon drawn over
                                // index 0.
                                SpannableString ss1 = new SpannableString("  "+chanceDetail.getString("title"));//这是后面文字内容
                                Drawable dra = getResources().getDrawable(R.mipmap.icon_busi_yy);
                                // Bounds are set to the drawable's minimum size because a drawable
                                // with default empty bounds draws at zero size inside the span.
                                dra.setBounds(0, 0,
                                        dra.getMinimumWidth(),
                                        dra.getMinimumHeight());
                                ss1.setSpan(new MyImageSpan(dra), 0, 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_title.setText(ss1);
                            }else if(2==chanceDetail.getIntValue("optType")){
                                SpannableString ss1 = new SpannableString("  "+chanceDetail.getString("title"));//这是后面文字内容
                                Drawable dra = getResources().getDrawable(R.mipmap.icon_busi_yz);
                                dra.setBounds(0, 0,
                                        dra.getMinimumWidth(),
                                        dra.getMinimumHeight());
                                ss1.setSpan(new MyImageSpan(dra), 0, 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_title.setText(ss1);
                            }
                            title=chanceDetail.getString("title");
                            // Fixed suffixes are appended to the server strings. A missing field
                            // prints as "null" before its suffix, through Java string
                            // concatenation.
                            tv_time.setText(chanceDetail.getString("createTimeLabel")+"发布");
                            tv_zannum.setText(chanceDetail.getString("likeCount")+"人觉得有价值");
                            tv_content.setText(chanceDetail.getString("content"));
                        }

                        // userDetail is read whether or not chanceDetail was present.
                        JSONObject userDetail = jsonObject.getJSONObject("userDetail");
                        GlideUtils.intoHead(userDetail.getString("headImgUrl"),iv_head);
                        tv_nickname.setText(userDetail.getString("nickname"));
                        nickname=userDetail.getString("nickname");
                        // An empty avatar URL from the server does not overwrite the current
                        // value, so the share thumbnail keeps its fallback.
                        if(StringUtils.isNotEmpty(userDetail.getString("headImgUrl"))){
                            headImgUrl=userDetail.getString("headImgUrl");
                        }
                        userId=userDetail.getString("id");
                        // Tabs are added only here because each page needs the publisher id. Page
                        // 0 gets type "2" and page 1 gets type "1"; update later adds counts to
                        // these base titles.
                        adapter.addFragment(BusiFeekFg.newInstance(id,"2",userId), "未反馈");
                        adapter.addFragment(BusiFeekFg.newInstance(id,"1",userId), "已反馈");
                        viewpager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewpager);
                        // Selects the first tab and keeps one page on each side alive, so with two
                        // tabs both stay created.
                        viewpager.setCurrentItem(0);
                        viewpager.setOffscreenPageLimit(1);
                        tv_titleremark.setText(userDetail.getString("titleRemark"));
                        // tempType 0, 2 and 1 each show a different badge resource; any other
                        // value hides the badge.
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
                    } else {
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // One toast covers both a non-200 message and a read failure; an empty or absent
                // message shows nothing.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(BusiFeekAty.this, msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the loading dialog closes and a connection-error toast
                // appears; the page stays empty.
                LoadingActivityDialog.closeLoadDialog();
                UIHelper.showToast(BusiFeekAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void update(int num1, int num2) {
        // Appends each count to its tab title only when it is positive; e.g. (3, 0) gives "未反馈 3"
        // and a plain "已反馈". Indexes 0 and 1 match the order in which the pages were added.
        if(num1>0){
            adapter.setTitle("未反馈 "+num1,0);
        }else{
            adapter.setTitle("未反馈",0);
        }
        if(num2>0){
            adapter.setTitle("已反馈 "+num2,1);
        }else{
            adapter.setTitle("已反馈",1);
        }
    }
}
