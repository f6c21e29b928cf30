/*
 * Shows the plan that the submitted answers led to. It reads the plan id, cover image URL and
 * learner count from the content JSON and sizes the cover to the screen width less 80dp, with a
 * 1.73 width-to-height ratio. One button opens the plan's detail screen with that id; the other
 * only closes the host activity.
 */
package com.alrovan.swplus.learn.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

/**
 * 确认测试结果页面
 */
public class PlanquerenAty extends BaseFragment {

    private View mFragmentView;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    String content;
    Activity activity;
    /**
     * Plan id from content; it stays null when content is empty and is then sent as a null extra.
     */
    String id;

    @BindView(R.id.iv_pic)
    RoundedImageView iv_pic;

    @BindView(R.id.tv_num)
    TextView tv_num;


    public static PlanquerenAty newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("fragment_content", content);
        PlanquerenAty fragment = new PlanquerenAty();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("fragment_content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.plan_queren, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        isPrepared = true;
        lazyLoad();

        // Example: a 1080px-wide screen where 80dp is 240px gives width 840 and height (int)(840 /
        // 1.73) = 485.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)iv_pic.getLayoutParams();
        layoutParams.width=UIHelper.getDeviceWidth() - UIHelper.dip2px(activity,80);
        layoutParams.height =(int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(activity,80))/1.73);
        iv_pic.setLayoutParams(layoutParams);

        // With empty content the image and count text are left as the layout set them.
        if (StringUtils.isNotEmpty(content)){
            JSONObject object = JSONObject.parseObject(content);
            id=object.getString("planId");
            GlideUtils.into1(object.getString("faceUrl"),iv_pic);
            // getIntValue gives 0 when "studyNum" is absent, so the count then reads 0.
            tv_num.setText("该课程已有"+object.getIntValue("studyNum")+"位同学正在学习。");
        }
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    @OnClick({R.id.btn, R.id.tv_fanhui})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The host activity is finished after the start, so going back from the detail
                // screen skips this result page.
                startActivity(new Intent(activity, PlanDetailAty.class).putExtra("id",id));
                activity.finish();
                break;
            case R.id.tv_fanhui:
                activity.finish();
                break;
        }
    }
}
