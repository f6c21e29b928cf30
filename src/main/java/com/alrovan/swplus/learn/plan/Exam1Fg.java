/*
 * Shows one question: its text, option list, correct answer and solution, all parsed from the JSON
 * string that newInstance stores in the arguments. The host activity must implement
 * FragmentInteraction, or onAttach throws. The Prev and Next buttons, and a tap on the correct
 * option, report this fragment's index to the host, which decides what to show next. The root view
 * is inflated and bound only once, but onCreateView repeats the rest of the setup each time it
 * runs.
 */
package com.alrovan.swplus.learn.plan;

import android.app.Activity;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Exam1Fg extends BaseFragment {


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


    /**
     * Option maps handed to the adapter, one per answer row.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Cached root view, reused across onCreateView calls so the layout is not inflated again.
     */
    private View mFragmentView;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private FragmentInteraction listterner;
    Activity activity;
    /**
     * correctOption stays -1 unless the answer letter is A to F, and then no row position can
     * match a tap.
     */
    int index, length, correctOption = -1;
    String content, finish_flag;
    Problems2Adapter adapter;

    /**
     * 自定义的接口，用于与Activiy传递数据和交互
     */
    public interface FragmentInteraction {
        /**
         * Each method receives this fragment's position; process asks the host to mark progress up
         * to it, and next and pre ask it to move.
         */
        void process(int index);

        void next(int index);

        void pre(int index);
    }


    /**
     * 获取Fragment实例
     *
     * @param text Fragment所要展示的内容
     */
    public static Exam1Fg newInstance(String text, int index, int length, String finish_flag) {
        // These keys must match the ones onCreate reads.
        Bundle bundle = new Bundle();
        //存放我们的内容
        bundle.putString("fragment_content", text);
        bundle.putInt("fragment_index", index);
        bundle.putInt("fragment_length", length);
        bundle.putString("fragment_flag", finish_flag);
        Exam1Fg fragment = new Exam1Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for a non-Activity context, before the interface
        // check is reached.
        activity = (Activity) context;
        //判断context是否实现FragmentInteraction接口
        if (activity instanceof FragmentInteraction)
            listterner = (FragmentInteraction) activity;
        else throw new IllegalArgumentException("activity must implements FragmentInteraction");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, index and length stay 0 and content stays null.
        if (getArguments() != null) {
            content = getArguments().getString("fragment_content");
            index = getArguments().getInt("fragment_index");
            length = getArguments().getInt("fragment_length");
            finish_flag = getArguments().getString("fragment_flag");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //避免多次从xml中加载布局文件
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.exam_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // isPrepared lets lazyLoad pass its first guard.
        isPrepared = true;
        lazyLoad();
        btn_next.setBackgroundResource(R.drawable.ll_blue_bg);
        btn_next.setEnabled(true);
        // The Prev button is enabled only past the first question; otherwise it keeps the layout's
        // default state.
        if (index > 0) {
            btn_pre.setBackgroundResource(R.drawable.ll_blue_bg);
            btn_pre.setEnabled(true);
        }
        // On the last question, for example index 4 with length 5, the Next button gets the finish
        // label.
        if (index == length - 1) {
            btn_next.setText("完成");
        }
        // content must hold question, correctOption, solution and optionList keys.
        JSONObject object = JSONObject.parseObject(content);
        tv_title.setText(object.getString("question"));

        // The answer and the solution are shown right away, without waiting for a choice.
        tv_error.setVisibility(View.VISIBLE);
        ll_jiexi.setVisibility(View.VISIBLE);
        tv_error.setText("正确答案为：" + object.getString("correctOption"));
        tv_jiexi.setText(object.getString("solution"));
        // Maps the answer letter to a zero-based row position: "C" becomes 2.
        switch (object.getString("correctOption")) {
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
        }
        List<Map<String, String>> lists = JSON.parseObject(object.getString("optionList"),
                new TypeReference<List<Map<String, String>>>() {
                });
        // A missing or empty optionList leaves the earlier options in place.
        if (lists != null && lists.size() > 0) {
            list.clear();
            list.addAll(lists);
        }
        adapter = new Problems2Adapter(activity, list);
        listview.setAdapter(adapter);
        // Gives the adapter the correct row's position, or -1 when the letter was not mapped.
        adapter.changeSelected(correctOption);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the correct option advances; taps on other rows do nothing.
                if (position == correctOption) {
                    listterner.next(index);
                }
            }
        });

        return mFragmentView;
    }


    @OnClick({R.id.btn_pre, R.id.btn_next})
    public void Onclick(View v) {
        // Both buttons only pass the index along; the host decides whether to move or finish.
        switch (v.getId()) {
            case R.id.btn_pre:
                listterner.pre(index);
                break;
            case R.id.btn_next:
                listterner.next(index);
                break;
        }


    }

    @Override
    protected void lazyLoad() {
        // The body runs at most once, and only after the view is prepared and while the fragment
        // is visible.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;

    }

}
