/*
 * Shows one course's detail screen: a title bar, a ViewPager of VoiceFg, VideoFg and PicFg pages
 * chosen by the launching intent's "flag" extra, and a tab strip kept in step with the pager.
 * onCreate tints the status bar, registers with ActivityCollector, inflates and binds the views,
 * and builds the tab titles and fragments. It then loads the course from the server through one of
 * two requests, depending on whether a token is stored. A successful response sets the title,
 * keeps the image URL and introduction for the share dialog, and fills four static like and store
 * fields. The share button opens a dialog whose text appInfoUpload posts, and back first turns a
 * landscape screen to portrait before it finishes.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.login.LoginActivity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程详情
 */
public class CourseDetail extends AppCompatActivity {
    /**
     * Static, so these four values are shared by every instance and outlive this activity; each
     * successful course response overwrites all four, using 0 when the server omits a key.
     */
    public static int storeCount;
    public static int likeCount;
    public static int storeState;
    public static int likeState;
    /**
     * Filled by ButterKnife.bind in onCreate, which must run after setContentView; before that
     * these fields are null.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Created only when the flag selects a tab set; for flag "4" or an unknown flag no adapter is
     * made and the pager stays empty.
     */
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    VoiceFg voiceFg;
    VideoFg videoFg;
    /**
     * id is the course id from the intent; each fragment receives it, and the requests send it as
     * courseId or objectId.
     */
    String id, name;
    PicFg picFg;
    SystemBarTintManager tintManager;
    int width;
    /**
     * An empty flag or "1" gives three tabs, "2" gives VideoFg and PicFg, and "3" gives VoiceFg
     * and PicFg.
     */
    String flag;
    /**
     * Tab titles, kept in the same order as mFragments, because tapping the title at index i pages
     * to fragment i.
     */
    private List<String> mDataList = new ArrayList<>();
    String res = "";
    private List<Fragment> mFragments=new ArrayList<>();
    /**
     * head and induc hold the image URL and introduction from the last successful course response;
     * they are null until then, and the share dialog and appInfoUpload read them.
     */
    String head,induc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted only from API 19 up; below that tintManager stays null.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // Reads a hidden DecorView field by reflection to clear the semi-transparent
                    // status bar color on API 24+; any exception is swallowed and the default
                    // color stays.
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT); //改为透明
                } catch (Exception e) {
                }
            }
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag lets the layout draw under the status bar; SystemBarTintManager
            // then paints main_color there and leaves the navigation bar untinted.
            tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 不激活导航栏
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.main_color);
            // The same reflective write runs again after the tint setup, with the same silent
            // fallback.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT); //改为透明
                } catch (Exception e) {
                }
            }
        }
        // Registers this instance with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this,getClass());
        // Must come before ButterKnife.bind, since binding looks up title and viewpager in the
        // inflated layout.
        setView();
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth(); //屏幕宽度
        id=getIntent().getStringExtra("id");
        // The intent's name is shown at once; the server's courseName replaces it when the course
        // request succeeds.
        name = getIntent().getStringExtra("name");
        title.setText(name);
        flag=getIntent().getStringExtra("flag");
        // Maps the flag to a tab set: "1" to 0, "2" to 1, "3" to 2, "4" to 3 and anything else to
        // -1. Only 0, 1 and 2 have cases below, so "4" and unknown flags add no tabs, while a null
        // or empty flag takes the else branch with all three.
        if (StringUtils.isNotEmpty(flag)){
            int type;
            switch (flag){
                case "1":
                    type=0;
                    break;
                case "2":
                    type=1;
                    break;
                case "3":
                    type=2;
                    break;
                case "4":
                    type=3;
                    break;
                default:
                    type=-1;
                    break;
            }
            switch (type){
                case 0:
                    mDataList.add("音频");
                    mDataList.add("视频");
                    mDataList.add("图文");
                    voiceFg = VoiceFg.newInstance(id);
                    videoFg = VideoFg.newInstance(id);
                    picFg = PicFg.newInstance(id);
                    mFragments.add(voiceFg);
                    mFragments.add(videoFg);
                    mFragments.add(picFg);
                    // Keeps all three fragments alive off screen; the two-tab cases keep the
                    // ViewPager's default limit.
                    viewPager.setOffscreenPageLimit(3);
                    // The adapter gets mFragments itself, so the list must be complete before this
                    // line.
                    myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                    viewPager.setAdapter(myFragmentPagerAdapter);
                    // Called only after mDataList is filled, because the navigator adapter reads
                    // its count and titles from that list.
                    initMagicIndicator3();
                    break;
                case 1:
                    mDataList.add("视频");
                    mDataList.add("图文");
                    videoFg = VideoFg.newInstance(id);
                    picFg = PicFg.newInstance(id);
                    mFragments.add(videoFg);
                    mFragments.add(picFg);
                    myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                    viewPager.setAdapter(myFragmentPagerAdapter);
                    initMagicIndicator3();
                    break;
                case 2:
                    mDataList.add("音频");
                    mDataList.add("图文");
                    voiceFg = VoiceFg.newInstance(id);
                    picFg = PicFg.newInstance(id);
                    mFragments.add(voiceFg);
                    mFragments.add(picFg);
                    myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                    viewPager.setAdapter(myFragmentPagerAdapter);
                    initMagicIndicator3();
                    break;
                default:
                    break;
            }
        }else{
            // The same three-tab setup as flag "1".
            mDataList.add("音频");
            mDataList.add("视频");
            mDataList.add("图文");
            voiceFg = VoiceFg.newInstance(id);
            videoFg = VideoFg.newInstance(id);
            picFg = PicFg.newInstance(id);
            mFragments.add(voiceFg);
            mFragments.add(videoFg);
            mFragments.add(picFg);
            viewPager.setOffscreenPageLimit(3);
            myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
            viewPager.setAdapter(myFragmentPagerAdapter);
            initMagicIndicator3();
        }
        // Runs whatever the flag, so a course with no tabs still loads its title and share data.
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * A non-empty stored token selects findById, which also sends the token and userId; otherwise
     * findById1 sends only the course id.
     */
    protected void initDate() {
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
            findById(id);
        } else {
            findById1(id);
        }
    }

    public void setView() {
        setContentView(R.layout.course_detail);
    }

    /**
     * Builds the tab strip: one clip title per mDataList entry and a line indicator.
     * ViewPagerHelper.bind then passes the pager's scroll and selection events to it, so tabs and
     * pages move together.
     */
    private void initMagicIndicator3() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator3);
        magicIndicator.setBackgroundResource(R.color.white);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of sizing each
        // one to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list; an empty list gives a strip with no titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#28B8A1"));
                // The title is drawn in the accent color, and the part covered by the indicator is
                // drawn in white.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the third title pages to
                        // fragment 2.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is 40 dp high, converted to pixels with this activity's
                // density.
                float navigatorHeight = UIHelper.dip2px(CourseDetail.this, 40);
                UIUtil.dip2px(context, 1);
                indicator.setLineHeight(navigatorHeight);
                indicator.setColors(Color.parseColor("#28B8A1"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.back, R.id.share})
    public void Onclick(View vie) {
        switch (vie.getId()) {
            case R.id.back:
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
                }else if (orientation == Configuration.ORIENTATION_PORTRAIT){
                    finish();
                }
                break;
            case R.id.share:
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    // The dialog's views are wired in OnInitViewListener, which receives the
                    // inflated caozuo2_shouye layout and the dialog to dismiss.
                    DialogFactory.showAllDialog(this, R.layout.caozuo2_shouye, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View contentView, final Dialog dialog) {
                            ImageView cancle = contentView.findViewById(R.id.back_dialog);

                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            final EditText et_content = contentView.findViewById(R.id.et_content);
                            ImageView ok = contentView.findViewById(R.id.share1);
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Empty input keeps the dialog open and shows a toast;
                                    // non-empty text is posted and the dialog closes at once,
                                    // before the request returns.
                                    if (StringUtils.isNotEmpty(et_content.getText().toString())) {
                                        appInfoUpload(et_content.getText().toString());
                                        dialog.dismiss();
                                    } else {
                                        UIHelper.showToast(CourseDetail.this, "请输入内容");
                                    }
                                }
                            });

                            ImageView iv_head = contentView.findViewById(R.id.iv_head);
                            TextView tv_content = contentView.findViewById(R.id.tv_content);
                            final TextView tv_num = contentView.findViewById(R.id.tv_num);
                            // The image loads only when a URL is known; head is null or empty
                            // before a successful course response, so the view keeps its default
                            // image.
                            if (StringUtils.isNotEmpty(head)) {
                                Glide.with(CourseDetail.this)
                                        .load(head)
                                        .into(iv_head);
                            }
                            // Shows the introduction from the last course response, which is also
                            // sent as the share's content.
                            tv_content.setText(induc);
                            et_content.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Shows the current length in UTF-16 chars against 120; typing
                                    // "hello" shows "5/120". The counter only displays the length
                                    // and does not limit input.
                                    tv_num.setText(s.toString().length() + "/120");
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        }
                    });
                } else {
                    // The positive button dismisses the prompt and opens LoginActivity; the
                    // negative button only dismisses it.
                    new LoginDialog(CourseDetail.this).builder().setMessage("您未登录，请先登录")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(CourseDetail.this, LoginActivity.class));
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Holds the same list object as mFragments, so position i returns the fragment at index i.
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position yet.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Delegates to FragmentPagerAdapter, which detaches the fragment rather than removing
            // it, so the same instance comes back with its page.
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this instead of recreating the activity only for changes the activity
        // handles itself; the tint shows in portrait and is hidden in landscape.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            tintManager.setStatusBarTintEnabled(true);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            tintManager.setStatusBarTintEnabled(false);
        }
    }

    /**
     * Authenticated course request carrying the stored token, the stored userId and the course id.
     */
    private void findById(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", id);
        // 日志中不输出令牌
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        // enqueue runs the call in the background; Retrofit delivers these callbacks on the
        // Android main thread, so they can update views directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).findExercises(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (CourseDetail.this == null) {
                    return;
                }
                // The loading dialog is closed on every response path, including the null-body one
                // below.
                LoadingDialog.closeLoadDialog();
                String text = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseDetail.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    // Any code other than 200 shows the server's message as a toast; 200 reads
                    // data.course.
                    if (json.getInteger("code") != 200) {
                        text = json.getString("message");
                    } else {
                        JSONObject jsonObject = json.getJSONObject("data").getJSONObject("course");
                        if (StringUtils.isNotEmpty(jsonObject.getString("courseName"))) {
                            // When splitting on "#" gives more than one piece, only the first
                            // piece is shown: "Intro#2" shows "Intro" and "#Intro" shows an empty
                            // title. "Intro#" splits into one piece, since Java drops trailing
                            // empty pieces, so it is shown whole.
                            title.setText(jsonObject.getString("courseName").split("#").length>1?jsonObject.getString("courseName").split("#")[0]:jsonObject.getString("courseName"));
                        } else {
                            title.setText("");
                        }
                        // A missing or empty URL or introduction becomes "" rather than null.
                        if (StringUtils.isNotEmpty(jsonObject.getString("listfaceurl"))) {
                            head = jsonObject.getString("listfaceurl");
                        } else {
                            head = "";
                        }
                        if (StringUtils.isNotEmpty(jsonObject.getString("introduction"))) {
                            induc = jsonObject.getString("introduction");
                        } else {
                            induc = "";
                        }
                        // Missing counters and states default to 0; these writes go to the static
                        // fields.
                        if (jsonObject.getInteger("likeCount") != null) {
                            likeCount = jsonObject.getInteger("likeCount");
                        } else {
                            likeCount = 0;
                        }
                        if (jsonObject.getInteger("storeCount") != null) {
                            storeCount = jsonObject.getInteger("storeCount");
                        } else {
                            storeCount = 0;
                        }
                        if (jsonObject.getInteger("likeState") != null) {
                            likeState = jsonObject.getInteger("likeState");
                        } else {
                            likeState = 0;
                        }
                        if (jsonObject.getInteger("storeState") != null) {
                            storeState = jsonObject.getInteger("storeState");
                        } else {
                            storeState = 0;
                        }
                    }
                } catch (IOException e) {
                    // A failure reading the body becomes a generic toast, shown once through text
                    // below.
                    e.printStackTrace();
                    text = "服务器返回数据失败!";
                }
                // text stays empty on success, so no toast appears then.
                if (StringUtils.isNotEmpty(text)) {
                    UIHelper.showToast(CourseDetail.this, text);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (CourseDetail.this == null) {
                    return;
                }
                // On a network or call failure the loading dialog closes and a connection toast
                // appears.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(CourseDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Anonymous course request with only courseId. Its response handling repeats findById's
     * parsing field for field, so a change to one needs the same change in the other.
     */
    private void findById1(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", id);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findExercisesAnon(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String text = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseDetail.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    if (json.getInteger("code") != 200) {
                        text = json.getString("message");
                    } else {
                        JSONObject jsonObject = json.getJSONObject("data").getJSONObject("course");
                        if (StringUtils.isNotEmpty(jsonObject.getString("courseName"))) {
                            title.setText(jsonObject.getString("courseName").split("#").length>1?jsonObject.getString("courseName").split("#")[0]:jsonObject.getString("courseName"));
                        } else {
                            title.setText("");
                        }
                        if (StringUtils.isNotEmpty(jsonObject.getString("listfaceurl"))) {
                            head = jsonObject.getString("listfaceurl");
                        } else {
                            head = "";
                        }
                        if (StringUtils.isNotEmpty(jsonObject.getString("introduction"))) {
                            induc = jsonObject.getString("introduction");
                        } else {
                            induc = "";
                        }
                        if (jsonObject.getInteger("likeCount") != null) {
                            likeCount = jsonObject.getInteger("likeCount");
                        } else {
                            likeCount = 0;
                        }
                        if (jsonObject.getInteger("storeCount") != null) {
                            storeCount = jsonObject.getInteger("storeCount");
                        } else {
                            storeCount = 0;
                        }
                        if (jsonObject.getInteger("likeState") != null) {
                            likeState = jsonObject.getInteger("likeState");
                        } else {
                            likeState = 0;
                        }
                        if (jsonObject.getInteger("storeState") != null) {
                            storeState = jsonObject.getInteger("storeState");
                        } else {
                            storeState = 0;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    text = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(text)) {
                    UIHelper.showToast(CourseDetail.this, text);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(CourseDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts the text typed in the share dialog; the dialog calls it only after its non-empty
     * check.
     */
    private void appInfoUpload(String objectContent) {
        JSONObject object = new JSONObject();
        object.put("content", induc);
        object.put("objectContent", objectContent);
        object.put("objectId", id);
        object.put("objectType", 2);
        object.put("type", 1);
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // content is the stored introduction, objectContent the user's text and objectId the
        // course id; objectType "2" and type "1" go as strings, along with the stored userId and
        // token.
        Map<String, String> map = new HashMap<>();
        map.put("content", induc);
        map.put("objectContent", objectContent);
        map.put("objectId", id);
        map.put("objectType", "2");
        map.put("type", "1");
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).appInfoUpload(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String text = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseDetail.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    // A 200 code shows a success toast directly; any other code shows the server's
                    // message through text below.
                    if (json.getInteger("code") != 200) {
                        text = json.getString("message");
                    } else {
                        UIHelper.showToast(CourseDetail.this, "分享成功！");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    text = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(text)) {
                    UIHelper.showToast(CourseDetail.this, text);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(CourseDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rotate-then-finish rule as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
            }else if (orientation == Configuration.ORIENTATION_PORTRAIT){
                finish();
            }
        }
        return false;
    }
}
