/*
 * Shows a member's detail screen in portrait with a see-through status bar, filling the title and
 * picture from the launching Intent's extras "name" and "userPoster" and keeping "id" for later
 * taps. onCreate clears the status bar and records its height, then inflates and binds the layout,
 * then reads the extras. That order matters: the bound views must exist before they are filled,
 * and barHeight must be known before the title bar is offset. One click handler serves all four
 * bound click views, and each instance is registered with ActivityCollector on create and removed
 * on destroy.
 */
package com.alrovan.swplus.pipei;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.UserHomePageActivity;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Field;

public class UserDetail1 extends AppCompatActivity {
    @BindView(R.id.title)
    TextView tv_name;
    @BindView(R.id.ll_jiahaoyou)
    LinearLayout ll_jiahaoyou;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_haoyou)
    TextView tv_haoyou;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_liao)
    ImageView iv_liao;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Status bar height in pixels as reported by SystemBarTintManager; it is only read on KitKat
     * and later, so older devices keep 0 and the title bar gets no top offset.
     */
    public int barHeight = 0;
    String id;
    /**
     * Starts empty and is replaced only by a non-null "name" extra, so the share link and share
     * title get empty text rather than null.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Only KitKat and later support a translucent status bar, so every status bar step sits
        // inside this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // From Android N the decor view draws its own semi-transparent status bar
                    // colour; setting that private field to transparent by reflection removes it.
                    // Any failure, such as the field not existing, is swallowed and setup goes on.
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            Window window = getWindow();
            // Lets the content draw under the status bar, which is why the title bar is later
            // pushed down by barHeight.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            barHeight = config.getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            // Alpha 0 keeps the enabled tint view fully invisible, so only the layout shows
            // through the bar.
            tintManager.setStatusBarAlpha(0);
        }
        ActivityCollector.addActivity(this, getClass());
        // Must run before initDate, which sets text, margins and images on the views that setView
        // binds.
        setView();
        initDate();
    }

    private void initDate() {
        // Null when the extra is missing, and passed unchanged to the detail screen and the share
        // link.
        id = getIntent().getStringExtra("id");
        L.e(id + "12323");
        UIHelper
                .setMargins(rl_title, 0, barHeight, 0, 0);
        // The ll_jiahaoyou row is hidden on this screen, and its case in Onclick does nothing.
        ll_jiahaoyou.setVisibility(View.GONE);
        if (getIntent().getStringExtra("name") != null) name = getIntent().getStringExtra("name");
        // Reads the raw extra rather than the name field, so a missing extra reaches setText as
        // null.
        tv_name.setText(getIntent().getStringExtra("name"));
        Glide.with(this).load(getIntent().getStringExtra("userPoster")).apply(Contains.options4).into(iv_pic);
    }

    private void setView() {
        setContentView(R.layout.user_detail);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_jiahaoyou, R.id.ll_detail, R.id.ll_share, R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_jiahaoyou:
                // No action for this row.
                break;
            case R.id.ll_detail:
                startActivity(new Intent(this, UserHomePageActivity.class).putExtra("id", id));
                break;
            case R.id.ll_share:
                // The share link carries name and id as plain concatenated query values.
                UMWeb web = new UMWeb("https://share.example/hls/www/hdStatic/page/memberShare.html?name=" + name + "&userId=" + id + "");
                web.setTitle(name);                                       //标题
                web.setDescription("会员信息");
                // Opens a share panel that lists only the two WEIXIN targets; only a finished
                // share gives feedback, while start, error and cancel are ignored.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {//回调监听器
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Posts the toast to the UI thread so it shows whatever thread the
                                // share callback arrives on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIHelper.showToast(UserDetail1.this, "分享成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                            }
                        })
                        .open();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate so the collector does not keep a finished
        // screen.
        ActivityCollector.removeActivity(this);
    }
}
