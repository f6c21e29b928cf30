/*
 * Shows one course as a pager page, with a poster image, an optional tag row and a tappable area
 * that opens the matching detail screen. The course arrives as a JSON string in the fragment
 * arguments, put there by newInstance. onViewCreated parses that string for the visuals. lazyLoad,
 * run from onResume once the page is prepared and visible, parses it again into the fields that
 * Onclick reads to pick the target activity and its extras. Those fields stay null until lazyLoad
 * has completed once.
 */
package com.alrovan.swplus.pipei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.Course1Detail;
import com.alrovan.swplus.learn.Course2Detail;
import com.alrovan.swplus.learn.CourseDetail;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;

public class Course1fg extends BaseFragment {
    Activity activity;
    private View mFragmentView;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.tv_tagname)
    TextView tv_tagname;

    @BindView(R.id.tv_tagname1)
    TextView tv_tagname1;

    /**
     * 碎片的索引
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    /**
     * isPrepared turns true in onResume. mHasLoadedOnce makes lazyLoad fill the course fields only
     * on its first pass that gets past the guard.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    String videoUrl;
    String audioUrl;
    String courseJson = "";
    String id, name, courseType, detailUrl;


    /**
     * fragment工厂
     */
    public static Course1fg newInstance(String content) {
        // The whole course JSON goes under FRAGMENT_INDEX. Despite the key's name, it holds the
        // course data and no index.
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, content);
        Course1fg fragment = new Course1fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once per instance. Later calls return the same view,
        // so anything set on it earlier is kept.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.cosure1_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        return mFragmentView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseJson = getArguments().getString(FRAGMENT_INDEX);
        L.e(courseJson + "123");
        JSONObject object = JSON.parseObject(courseJson);
        // The poster is loaded only when coursePoster is non-empty. Otherwise bg keeps what the
        // layout gives it.
        if (StringUtils.isNotEmpty(object.getString("coursePoster"))) {
            Glide.with(activity).load(object.getString("coursePoster")).apply(Contains.options4).into(bg);
        }
        // The tag row appears only for courseType "1" or "2". Its title is the text before the
        // first '#': "Yoga#Week 2" shows "Yoga" and "Yoga" stays "Yoga". "Yoga#" shows the whole
        // "Yoga#", because split drops trailing empty strings and leaves a length of 1.
        if ("1".equals(object.getString("courseType")) || "2".equals(object.getString("courseType"))) {
            ll_tag.setVisibility(View.VISIBLE);
            tv_tagname.setText(object.getString("courseName").split("#").length > 1 ? object.getString("courseName").split("#")[0] : object.getString("courseName"));
            tv_tagname1.setText(object.getString("teacherNickName"));
        } else {
            ll_tag.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_detail})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_detail:
                // courseType "0" opens Course1Detail with flag "1", and "3" opens Course2Detail
                // with flag "4". Any other type is routed by which media URLs are non-empty.
                if ("0".equals(courseType)) {
                    startActivity(new Intent(activity, Course1Detail.class).putExtra("id", id).putExtra("flag", "1"));
                } else if ("3".equals(courseType)) {
                    startActivity(new Intent(activity, Course2Detail.class).putExtra("id", id).putExtra("name", name.split("#")[0]).putExtra("flag", "4"));
                } else {
                    // With both URLs it opens CourseDetail without a flag. Video only gives flag
                    // "2", audio only gives flag "3", and neither falls back to Course2Detail with
                    // flag "4". Every name extra is the part before the first '#'.
                    if (StringUtils.isNotEmpty(videoUrl) && StringUtils.isNotEmpty(audioUrl)) {
                        startActivity(new Intent(activity, CourseDetail.class).putExtra("id", id).putExtra("name", name.split("#")[0]));
                    } else if (StringUtils.isNotEmpty(videoUrl)) {
                        startActivity(new Intent(activity, CourseDetail.class).putExtra("id", id).putExtra("flag", "2").putExtra("name", name.split("#")[0]));
                    } else if (StringUtils.isNotEmpty(audioUrl)) {
                        startActivity(new Intent(activity, CourseDetail.class).putExtra("id", id).putExtra("flag", "3").putExtra("name", name.split("#")[0]));
                    } else {
                        startActivity(new Intent(activity, Course2Detail.class).putExtra("id", id).putExtra("name", name.split("#")[0]).putExtra("flag", "4"));
                    }
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page is marked prepared before lazyLoad is asked, because lazyLoad also requires
        // isVisible, which is inherited from BaseFragment.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Returns early unless the page is prepared, visible and not yet loaded. The flag is set
        // before parsing, so later resumes skip the work.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        // Re-parses the same argument JSON. Keys missing from it leave the matching fields null.
        JSONObject object = JSON.parseObject(courseJson);
        courseType = object.getString("courseType");
        name = object.getString("courseName");
        videoUrl = object.getString("videoUrl");
        audioUrl = object.getString("audioUrl");
        detailUrl = object.getString("detailUrl");
        id = object.getString("id");
    }


}
