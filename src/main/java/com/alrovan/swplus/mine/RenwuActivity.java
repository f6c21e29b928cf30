/*
 * Shows a task screen whose rows each pair a task text with an action button, and sends the button
 * clicks through one switch on the view id. Five of the actions start MainActivity with a string
 * "type" extra and finish this screen. The profile action opens EditMine1Aty, and the back view
 * just finishes. One row fades out and collapses, and one action launches another installed app by
 * package name. setView supplies the layout that every bound field comes from, and initDate only
 * sets the title.
 */
package com.alrovan.swplus.mine;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;

//任务奖励  创业话题 签到 听课 转发海报 激活动态1 激活动态2 激活动态3 完善资料 加群 加微信
public class RenwuActivity extends Base1Activity {
    /**
     * Most rows follow one pattern: an ll_ container, a view_ divider line, a tv_ task text, a
     * tv_*_huo points text and a tv_*_btn button. The chuangye row has only its container, divider
     * and button, and the ziliao and wx rows have no points text.
     */
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.ll_chuangye)
    LinearLayout ll_chuangye;//创业话题
    @BindView(R.id.view_chuangye)
    View view_chuangye;//竖线
    @BindView(R.id.tv_chuangye)
    TextView tv_chuangye;//按钮
    @BindView(R.id.ll_tingke)
    LinearLayout ll_tingke;//听课
    @BindView(R.id.view_tingke)
    View view_tingke;//竖线
    @BindView(R.id.tv_tingke)
    TextView tv_tingke;//任务文字
    @BindView(R.id.tv_tingke_huo)
    TextView tv_tingke_huo;//活跃度
    @BindView(R.id.tv_tingke_btn)
    TextView tv_tingke_btn;//按钮
    @BindView(R.id.ll_qiandao)
    LinearLayout ll_qiandao;//签到
    @BindView(R.id.view_qiandao)
    View view_qiandao;//竖线
    @BindView(R.id.tv_qiandao)
    TextView tv_qiandao;//任务文字
    @BindView(R.id.tv_qiandao_huo)
    TextView tv_qiandao_huo;//活跃度
    @BindView(R.id.tv_qiandao_btn)
    TextView tv_qiandao_btn;//按钮
    @BindView(R.id.ll_haibao)
    LinearLayout ll_haibao;//海报
    @BindView(R.id.view_haibao)
    View view_haibao;//竖线
    @BindView(R.id.tv_haibao)
    TextView tv_haibao;//任务文字
    @BindView(R.id.tv_haibao_huo)
    TextView tv_haibao_huo;//活跃度
    @BindView(R.id.tv_haibao_btn)
    TextView tv_haibao_btn;//按钮
    @BindView(R.id.ll_dongtai1)
    LinearLayout ll_dongtai1;//参加动态1
    @BindView(R.id.view_dongtai1)
    View view_dongtai1;//竖线
    @BindView(R.id.tv_dongtai1)
    TextView tv_dongtai1;//任务文字
    @BindView(R.id.tv_dongtai1_huo)
    TextView tv_dongtai1_huo;//活跃度
    @BindView(R.id.tv_dongtai1_btn)
    TextView tv_dongtai1_btn;//按钮
    @BindView(R.id.ll_dongtai2)
    LinearLayout ll_dongtai2;//参加动态2
    @BindView(R.id.view_dongtai2)
    View view_dongtai2;//竖线
    @BindView(R.id.tv_dongtai2)
    TextView tv_dongtai2;//任务文字
    @BindView(R.id.tv_dongtai2_huo)
    TextView tv_dongtai2_huo;//活跃度
    @BindView(R.id.tv_dongtai2_btn)
    TextView tv_dongtai2_btn;//按钮
    @BindView(R.id.ll_dongtai3)
    LinearLayout ll_dongtai3;//参加动态3
    @BindView(R.id.view_dongtai3)
    View view_dongtai3;//竖线
    @BindView(R.id.tv_dongtai3)
    TextView tv_dongtai3;//任务文字
    @BindView(R.id.tv_dongtai3_huo)
    TextView tv_dongtai3_huo;//活跃度
    @BindView(R.id.tv_dongtai3_btn)
    TextView tv_dongtai3_btn;//按钮
    @BindView(R.id.ll_ziliao)
    LinearLayout ll_ziliao;//完善资料
    @BindView(R.id.view_ziliao)
    View view_ziliao;//竖线
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;//任务文字
    @BindView(R.id.tv_ziliao_btn)
    TextView tv_ziliao_btn;//按钮
    @BindView(R.id.ll_qun)
    LinearLayout ll_qun;//加群
    @BindView(R.id.view_qun)
    View view_qun;//竖线
    @BindView(R.id.tv_qun)
    TextView tv_qun;//任务文字
    @BindView(R.id.tv_qun_huo)
    TextView tv_qun_huo;//活跃度
    @BindView(R.id.tv_qun_btn)
    TextView tv_qun_btn;//按钮
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;//加微信
    @BindView(R.id.view_wx)
    View view_wx;//竖线
    @BindView(R.id.tv_wx)
    TextView tv_wx;//任务文字
    @BindView(R.id.tv_wx_btn)
    TextView tv_wx_btn;//按钮


    @Override
    protected void initDate() {
        // Only the title is set here; the row texts come from the layout, except the sign-in texts
        // that the animation in Onclick rewrites.
        title.setText("任务奖励");
    }


    @Override
    public void setView() {
        // The bound fields are looked up in this layout, so it has to be set before binding
        // happens.
        setContentView(R.layout.renwu_activity);
    }


    /**
     * A single handler serves all nine listed views; the binding class forwards each click here,
     * and the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.back, R.id.tv_chuangye, R.id.tv_qiandao_btn, R.id.tv_tingke_btn, R.id.tv_dongtai1_btn, R.id.tv_dongtai2_btn, R.id.tv_dongtai3_btn, R.id.tv_ziliao_btn, R.id.tv_wx_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_wx_btn://加微信
                PackageManager packageManager = getPackageManager();
                // Returns null when the package has no launchable activity, and the check below
                // then ends this case without doing anything.
                Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                // WeChat not installed
                if (it == null) {
                    break;
                }
                // A fresh MAIN/LAUNCHER intent is built around the same component, so the other
                // app opens as if from its launcher icon. NEW_TASK puts that app in its own task
                // rather than on top of this one.
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setComponent(it.getComponent());
                startActivity(intent2);
                break;
            case R.id.tv_chuangye://创业话题
                // Fades the row out to the left over 700 ms. Only when the animation ends are the
                // row and its divider set to GONE, so the list closes the gap after the motion
                // rather than cutting it short.
                YoYo.with(Techniques.FadeOutLeft).duration(700).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ll_chuangye.setVisibility(View.GONE);
                        view_chuangye.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).playOn(findViewById(R.id.ll_chuangye));
                break;

            case R.id.tv_qiandao_btn://签到
                // Starts MainActivity with type "4" and finishes this screen. The flip animation
                // is still started on this activity's sign-in row afterwards, and its end callback
                // sets the texts to three sign-ins and +10 points.
                startActivity(new Intent(this, MainActivity.class).putExtra("type", "4"));
                finish();
                YoYo.with(Techniques.FlipInX).duration(700).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tv_qiandao.setText("完成3次签到");
                        tv_qiandao_huo.setText("+10 活跃度");
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).playOn(findViewById(R.id.ll_qiandao));
                break;
            case R.id.tv_tingke_btn://听课
                // The routes to MainActivity differ only in the type extra: "1" here, "2" for all
                // three dongtai buttons below, and "4" for sign-in.
                startActivity(new Intent(this, MainActivity.class).putExtra("type", "1"));
                finish();
                break;
            case R.id.tv_dongtai1_btn://1动态
                startActivity(new Intent(this, MainActivity.class).putExtra("type", "2"));
                finish();
                break;
            case R.id.tv_dongtai2_btn://2 动态
                startActivity(new Intent(this, MainActivity.class).putExtra("type", "2"));
                finish();

                break;
            case R.id.tv_dongtai3_btn://3动态
                startActivity(new Intent(this, MainActivity.class).putExtra("type", "2"));
                finish();
                break;
            case R.id.tv_ziliao_btn://完善资料跳转
                // Unlike the routes above, no extra is passed: the profile editor is opened
                // directly and this screen is finished.
                startActivity(new Intent(this, EditMine1Aty.class));
                finish();
                break;

        }


    }
}
