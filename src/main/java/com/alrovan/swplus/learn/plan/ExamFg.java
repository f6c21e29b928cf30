/*
 * Shows one multiple-choice question, passed as a JSON string in its arguments, and reports the
 * user's progress to the hosting activity, which onAttach requires to implement
 * FragmentInteraction. Picking an option colours the answer and, when the pick is wrong, shows the
 * error line and any solution. A right pick advances to the next page automatically, except on the
 * last question, and every pick then calls process. The previous and next buttons call process and
 * then pre or next, leaving page switching and submission to the host.
 */
package com.alrovan.swplus.learn.plan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamFg extends BaseFragment {


    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.tv_jiexi)
    TextView tv_jiexi;
    @BindView(R.id.btn_pre)
    Button btn_pre;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_error)
    TextView tv_error;
    private List<Map<String, String>> list = new ArrayList<>();
    Problems1Adapter adapter;
    private View mFragmentView;
    Activity activity;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    String content;
    String finish_flag;
    /**
     * Position of the correct option in the option list, mapped from its letter; it stays -1 when
     * the letter is outside A to F.
     */
    int correctOption = -1;
    /**
     * This page's position and the total question count, read from the arguments; index equal to
     * length-1 marks the last question.
     */
    int index;
    int length;
    boolean nextFlag;


    /**
     * The values travel in the arguments bundle so they survive re-creation of the fragment; the
     * keys must match the ones read in onCreate.
     */
    public static ExamFg newInstance(String content, int i,int length,String finish_flag) {
        Bundle args = new Bundle();
        args.putString("fragment_content", content);
        args.putInt("fragment_index", i);
        args.putInt("fragment_length", length);
        args.putString("fragment_flag", finish_flag);
        ExamFg fragment = new ExamFg();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as the activity because the option adapter is built with it in
        // onCreateView.
        this.activity = (Activity) context;
        //确保与Fragment联系的activity一定要实现这个接口
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("fragment_content");
            index = getArguments().getInt("fragment_index");
            length = getArguments().getInt("fragment_length");
            finish_flag = getArguments().getString("fragment_flag");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so a later onCreateView reuses it and binds only once, although
        // the setup below runs again each time.
        if (mFragmentView == null) {
            //获取根布局，但不需要重复加载
            mFragmentView = inflater.inflate(R.layout.exam_fg, container, false);
            ButterKnife.bind(this,mFragmentView);

        }
        isPrepared = true;
        lazyLoad();
        if (index>0){
            btn_pre.setBackgroundResource(R.drawable.ll_blue_bg);
            btn_pre.setEnabled(true);
        }
        // On the last question the next button is labelled as a submit button, since the host
        // submits when next is called from that position.
        if (index==length-1){
           btn_next.setText("提交");
        }
        final JSONObject jsonObject=JSONObject.parseObject(content);
        tv_title.setText(jsonObject.getString("question"));
        tv_error.setVisibility(View.GONE);
        ll_jiexi.setVisibility(View.GONE);
        // The error line is filled in here and stays hidden until a wrong pick.
        tv_error.setText("回答错误，正确答案为："+jsonObject.getString("correctOption"));

        // Letters map to positions in optionList: "C" gives 2, so the third option counts as
        // correct.
        switch (jsonObject.getString("correctOption")) {
            case "A":
                correctOption = 0;
                break;
            case "B":
                correctOption = 1;
                break;
            case "C":
                correctOption = 2;
                break;
            case "D":
                correctOption = 3;
                break;
            case "E":
                correctOption = 4;
                break;
            case "F":
                correctOption = 5;
                break;
            default:
                break;
        }
        List<Map<String, String>> userList0= JSON.parseObject(jsonObject.getString("optionList"), new TypeReference<List<Map<String, String>>>(){});
        // Options are replaced only when the parsed list has entries; otherwise list keeps what it
        // already held.
        if (userList0 != null && userList0.size() > 0) {
            list.clear();
            list.addAll(userList0);
        }
        adapter=new Problems1Adapter(activity,list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = null;
                if (view == null) {
                    return;
                }
                tv = view.findViewById(R.id.tv);
                if (tv == null) {
                    return;
                }
                for (int i = 0; i < listview.getChildCount(); i++) {
                    // getChildAt counts only on-screen rows, so each visible row is reset here.
                    TextView tv1 = listview.getChildAt(i).findViewById(R.id.tv);
                    tv1.setBackgroundResource(R.drawable.ll_white20_bg);
                    tv1.setTextColor(Color.parseColor("#232323"));
                }

                // A wrong pick also highlights the right answer. The adapter position becomes an
                // on-screen child index by subtracting the first visible position, so with
                // correctOption 3 and the list starting at position 1, child 2 is coloured. If
                // that row is off screen, getChildAt returns null and only the picked row is
                // marked.
                if (correctOption != position) {
                    View row = listview.getChildAt(correctOption - listview.getFirstVisiblePosition());
                    if (row != null) {
                        TextView tv1 = row.findViewById(R.id.tv);
                        tv1.setBackgroundResource(R.drawable.ll_blue_bg);
                        tv1.setTextColor(Color.parseColor("#ffffff"));
                    }
                    tv.setBackgroundResource(R.drawable.ll_pink_shape);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv_error.setVisibility(View.VISIBLE);

                    if (StringUtils.isNotEmpty(jsonObject.getString("solution"))) {
                        ll_jiexi.setVisibility(View.VISIBLE);
                        tv_jiexi.setText(jsonObject.getString("solution"));
                    } else {
                        ll_jiexi.setVisibility(View.GONE);
                    }


                } else {

                    ll_jiexi.setVisibility(View.GONE);
                    tv_error.setVisibility(View.GONE);
                    tv.setBackgroundResource(R.drawable.ll_blue_bg);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    // A right pick moves to the next page automatically, except on the last
                    // question, where the user must press the submit button.
                    if (index!=length-1){
                        listterner.next(index);
                    }
                }
                // This runs after either branch, so the bars turn green up to this question
                // whether the pick was right or wrong.
                listterner.process(index);

                // Any pick enables the next button, including on the last question.
                if (index<length-1){
                    btn_next.setBackgroundResource(R.drawable.ll_blue_bg);
                    btn_next.setEnabled(true);
                }else if (index==length-1){
                    btn_next.setBackgroundResource(R.drawable.ll_blue_bg);
                    btn_next.setEnabled(true);
                }
            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class. This method only sets mHasLoadedOnce, on the first
        // call that finds the view prepared and visible, and loads nothing itself.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }


    private FragmentInteraction listterner;
    @OnClick({R.id.btn_next,R.id.btn_pre})
    public void Onclick(View v) {
        switch (v.getId()) {
            // process comes before next, so this question's bar is green even when next leaves the
            // page.
            case R.id.btn_next:
                listterner.process(index);
                listterner.next(index);
                break;
            case R.id.btn_pre:
                // Greening only up to index-1 un-greens this question's bar before stepping back.
                listterner.process(index-1);
                listterner.pre(index);
                break;


        }
    }

    /**
     * Callbacks the host activity implements. index is the calling page's position, except that
     * the previous button passes index-1 to process.
     */
    public interface FragmentInteraction {

        void process(int index);

        void next(int index);

        void pre(int index);


    }




}
