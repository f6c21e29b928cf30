/*
 * Fragment that draws an invite poster from the JSON string given to newInstance. The poster shows
 * the stored nickname, a QR code for a link carrying the stored userId, a square cover image, the
 * company logo or a tip in its place, a quoted sentence with its course name, and the number of
 * days registered. onAttach requires the host activity to implement Upatecover. Tapping the cover
 * saves the "inviteF1" preference, hides the blinking hint and calls the host's updatecover. The
 * inflated view is cached and reused on later onCreateView calls, but the JSON is read and applied
 * again each time.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteFg1 extends BaseFragment {



    /**
     * Set in onAttach and used for the window service and Glide, so it is null before attach.
     */
    Activity activity;
    /**
     * Callback the host activity must implement; it is called when the cover is tapped.
     */
    public interface Upatecover {
        void updatecover();

    }

    /**
     * signInfoJson carries a JSON object. onCreateView reads appSignBg, companyLogo,
     * goldenSentence and hasRegDays from it.
     */
    public static InviteFg1 newInstance(String signInfoJson) {

        Bundle bundle = new Bundle();
        // The key "fragment_index" carries the JSON text itself, not an index.
        bundle.putString("fragment_index", signInfoJson);
        InviteFg1 fragment = new InviteFg1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (Activity) context;
        // A host that does not implement Upatecover fails at attach with IllegalArgumentException.
        if (!(activity instanceof Upatecover)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (Upatecover) activity;
    }

    String signInfoJson = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            signInfoJson = getArguments().getString("fragment_index");
        }
    }


    private Upatecover listterner;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.iv_shuxian)
    ImageView iv_shuxian;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    /**
     * Filled from signInfoJson on each onCreateView.
     */
    String appSignBg,companyLogo,sentence="",courseName;
//    appSignBg    背景图
//    companyLogo   企业logo
//    goldenSentence   签语
//    hasRegDays   天数
    int hasRegDays=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and reused on later calls, so the bound fields
        // keep pointing at the same views.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.invite_fg1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

            tv_nickname.setText("我是"+SharedPreferencesUtils.getString("nickname",""));
            iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/jump-microapp?id="+SharedPreferencesUtils.getString("userId",""), 400));
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_cover.getLayoutParams(); //取控件当前的布局参数

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();

            // The cover is made square, each side being the screen width less 100dp. For example,
            // if dip2px gives 300 on a 1080-pixel-wide screen, both sides are 780.
            linearParams.width = screenWidth - UIHelper.dip2px(activity,100);
            linearParams.height = screenWidth - UIHelper.dip2px(activity,100);

            rl_cover.setLayoutParams(linearParams);
            JSONObject jsonObject = JSON.parseObject(signInfoJson);
            appSignBg = jsonObject.getString("appSignBg");
            companyLogo = jsonObject.getString("companyLogo");
            // With a logo, the tip is hidden and Glide loads the logo. Without one, the tip is
            // shown and iv_logo is left unchanged.
            if (StringUtils.isNotEmpty(companyLogo)){
                tv_tip.setVisibility(View.GONE);
                Glide.with(activity).load(companyLogo).into(iv_logo);
            }else {
                tv_tip.setVisibility(View.VISIBLE);
            }
            // goldenSentence is read as a nested object holding courseName and sentence.
            JSONObject jsonObject1 = jsonObject.getJSONObject("goldenSentence");
             courseName = jsonObject1.getString("courseName");
            sentence = jsonObject1.getString("sentence");
            // fastjson's getIntValue gives 0 when hasRegDays is absent.
            hasRegDays = jsonObject.getIntValue("hasRegDays");
            GlideUtils.into1(appSignBg,iv_cover);
            // The hint blinks until the cover has been tapped once, because that tap stores a
            // non-empty "inviteF1".
            if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("inviteF1",""))){
                tv_tishi.clearAnimation();
                tv_tishi.setVisibility(View.GONE);
            }else {
                tv_tishi.setVisibility(View.VISIBLE);
                setFlickerAnimation(tv_tishi);
            }
            tv_title.setText(sentence);
            // Only the part before the first '#' is shown when split yields more than one piece.
            // "A#B" shows "— 《A》". "A#" splits to just ["A"], since trailing empty pieces are
            // dropped, so it shows "— 《A#》".
            tv_name.setText("— 《"+(courseName.split("#").length>1?courseName.split("#")[0]:courseName)+"》");
            tv_day.setText("我已加入十万+"+hasRegDays+"天");

        // isPrepared has to be true before lazyLoad, or lazyLoad returns at once.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }
    List<Object>  list1 = new ArrayList<>(),yearData=new ArrayList<>();


    /**
     * Alpha runs 0.8 to 0.3 over 800 ms, then reverses, and repeats without end until
     * clearAnimation is called.
     */
    private void setFlickerAnimation(TextView iv_chat_head) {
        final Animation animation = new AlphaAnimation(0.8F, 0.3F);
        //设置动画时间   800ms 闪烁一次
        animation.setDuration(800);
        //设置动画插入器  线性
        animation.setInterpolator(new LinearInterpolator());
        //设置无限重复
        animation.setRepeatCount(Animation.INFINITE);
        //设置重复模式
        animation.setRepeatMode(Animation.REVERSE);

        //开始动画  执行闪烁
        iv_chat_head.setAnimation(animation);

    }

    @Override
    protected void lazyLoad() {
        // Runs once at most: it needs the view prepared and the fragment visible, and then it sets
        // mHasLoadedOnce.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    @OnClick({R.id.iv_cover})
    public void Onclick(View view) {
        switch (view.getId()) {

            case R.id.iv_cover:
                // The preference is saved so later onCreateView calls hide the hint straight away.
                SharedPreferencesUtils.commitString("inviteF1","1");
                tv_tishi.clearAnimation();
                tv_tishi.setVisibility(View.GONE);
                if (listterner != null){
                    listterner.updatecover();
                }
                break;
        }
    }


    private View mFragmentView;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    boolean flag = false;


    public void changeCover() {
    }
}
