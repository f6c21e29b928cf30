/*
 * Shows one person's short-video profile. A collapsing header holds the avatar, name and counts,
 * and sits above a two-tab ViewPager of Svmine1Fg and Svmine2Fg, both built from the intent extra
 * "id". The header stays empty until update receives non-empty JSON. Taps on the count and
 * homepage views start other activities with the same id. A tap on tv_guanzhu shows a loading
 * dialog and posts an attention request; on code 200 that view is hidden. personId must be read
 * before initViewPager, because the fragments are created with it.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.dialog.MaterialLoading;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.FensiActivity;
import com.alrovan.swplus.mine.GuanzhuAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Svmine1Fg.UpdateInfo so that JSON handed to update can fill the header views and the
 * first tab's title.
 */
public class ShortVideoPersonAty extends AppCompatActivity implements Svmine1Fg.UpdateInfo {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_zannum)
    TextView tv_zannum;
    @BindView(R.id.tv_guannum)
    TextView tv_guannum;
    @BindView(R.id.tv_fennum)
    TextView tv_fennum;
    @BindView(R.id.tv_zhuye)
    TextView tv_zhuye;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;


    Adapter_Page adapter;
    /**
     * Read from the intent extra "id" and passed unchanged to both fragments, to every started
     * activity and to attention; it is null when the intent has no such extra.
     */
    String personId;
    /**
     * The fragment references are held after initViewPager so the adapter keeps the same instances
     * it was given.
     */
    Svmine1Fg fragment_one;
    Svmine2Fg fragment_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // On API 24 and above, reflection sets a hidden DecorView colour field to
                    // transparent. Any exception is swallowed so that the translucent flag and the
                    // tint below still apply when the field does not exist.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            Window w = getWindow();
            // The translucent-status flag lets the layout draw under the status bar, and
            // SystemBarTintManager then paints a black tint behind it.
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.black);
        }
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.short_video_person);
        // Binding must follow setContentView, because the fields are null until then and appbar is
        // used on the next statement.
        ButterKnife.bind(this);


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction of the header scrolled away, from 0 when expanded to 1 when fully
                // collapsed. With a scroll range of 300 and an offset of -150 it is 0.5, so the
                // toolbar is half opaque. If the range is 0 the division gives NaN, which never
                // equals 1.0, so the title stays gone.
                float mAlphaProgress = Math.abs(verticalOffset) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
                // Exact equality holds only when the offset equals the whole scroll range, so the
                // title shows only once the header is completely collapsed.
                if (mAlphaProgress == 1.0) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
                toolbar.setAlpha(mAlphaProgress);
                toolbar.setBackgroundResource(R.color.black);
            }
        });
        // personId is read after binding and before initViewPager, since newInstance needs it.
        personId = getIntent().getStringExtra("id");
        initViewPager();
    }

    /**
     * One handler serves all five bound views; the views that are not back pass personId on as the
     * "id" extra.
     */
    @OnClick({R.id.iv_back, R.id.tv_guanzhu, R.id.tv_fennum, R.id.tv_guannum, R.id.tv_zhuye})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fennum:
                startActivity(new Intent(this, FensiActivity.class).putExtra("id", personId));
                break;
            case R.id.tv_guannum:
                startActivity(new Intent(this, GuanzhuAty.class).putExtra("id", personId));
                break;
            case R.id.tv_zhuye:
                startActivity(new Intent(this, PersonHomepageAty.class).putExtra("id", personId));
                break;
            case R.id.tv_guanzhu:
                // The dialog opened here is closed in both attention callbacks, so each tap is
                // paired with exactly one close.
                MaterialLoading.getInstance(this).showLoadDialog("");
                attention(personId);
                break;
        }
    }


    private void initViewPager() {
        adapter = new Adapter_Page(getSupportFragmentManager());
        fragment_one = Svmine1Fg.newInstance(personId);
        fragment_two = Svmine2Fg.newInstance(personId);
        // The order of addFragment fixes tab positions: fragment_one is index 0, which update
        // relies on when it retitles tab 0.
        adapter.addFragment(fragment_one, "作品");
        adapter.addFragment(fragment_two, "Ta的喜欢");
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // With two pages, a limit of 1 keeps the off-screen fragment alive, so switching tabs does
        // not recreate it.
        viewpager.setOffscreenPageLimit(1);
    }


    @Override
    public void update(String json) {
        // Null or empty JSON leaves every header view unchanged.
        if (StringUtils.isNotEmpty(json)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // getIntValue yields 0 for a missing key, so an absent count shows as 0 instead of
            // throwing. For example, a videoLikeNum of 12 renders as 12 followed by the suffix.
            tv_zannum.setText(jsonObject.getIntValue("videoLikeNum") + " 获赞");
            tv_fennum.setText(jsonObject.getIntValue("beAttentionNum") + " 粉丝");
            tv_guannum.setText(jsonObject.getIntValue("myAttentionNum") + " 关注");
            // Only an isAttention of 0, or a missing key, keeps the view visible with its first
            // background. Any other value switches to the second background and hides the view.
            if (jsonObject.getIntValue("isAttention") == 0) {//未关注
                tv_guanzhu.setBackgroundResource(R.drawable.ll_redjianbian_bg);
                tv_guanzhu.setText("立即关注");
                tv_guanzhu.setVisibility(View.VISIBLE);
            } else {
                tv_guanzhu.setBackgroundResource(R.drawable.ll_yiguanzhu);
                tv_guanzhu.setText("已关注");
                tv_guanzhu.setVisibility(View.GONE);
            }

            // Tab 0's title gains the video count; for a videoNum of 5 the count 5 follows the
            // first title text.
            adapter.setTitle("作品 " + jsonObject.getIntValue("videoNum"), 0);

            // userVo must be present: getJSONObject returns null when it is absent, and the next
            // line dereferences the result.
            JSONObject jObject = jsonObject.getJSONObject("userVo");
            GlideUtils.into(jObject.getString("headImgUrl"), iv_head);
            tv_name.setText("@" + jObject.getString("nickname"));

            title.setText("@" + jObject.getString("nickname"));
        }

    }


    public void attention(String toUserId) {
        Map<String, String> map = new HashMap<>();
        // The token and this user's id come from SharedPreferences and default to empty strings
        // when they are not stored.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("toUserId", toUserId);//他人id
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .attention(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        // The dialog is closed before any other check, so a null body still
                        // dismisses it.
                        MaterialLoading.closeLoadDialog();
                        // Retrofit gives a null body for non-2xx responses; that case returns with
                        // no toast.
                        if (response.body() == null) return;

                        String message = "";
                        try {
                            String response_str = response.body().string();
                            L.e(response_str);
                            JSONObject jsonObject = JSON.parseObject(response_str);
                            // Any code other than 200 keeps the server's message for the toast
                            // below.
                            if (jsonObject.getInteger("code") != 200) {
                                message = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast("关注成功");
                                // Only the view is hidden on success; the count texts are not
                                // refreshed here.
                                tv_guanzhu.setVisibility(View.GONE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failure to read the body falls back to a fixed error message.
                            message = "服务器返回数据失败!";
                        }
                        // message is non-empty only on the error paths, so success shows just the
                        // one toast above.
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures also close the dialog and show a fixed connection
                        // message.
                        MaterialLoading.closeLoadDialog();
                        UIHelper.showToast("无法连接服务器,请检查网络连接!");
                    }
                });
    }


}
