/*
 * Builds an evaluation screen with a five-star rating and a comment box, plus an optional list of
 * guests that the user rates one by one. The guest list arrives as a JSON string in the
 * fragment_index argument; onCreateView parses it into list and hands that list to an
 * HdpjdsAdapter on listView. isGuestComment and getParams walk every list position through
 * findView and read each row's tv_tip label and et field, with getParams turning the label text
 * into a 1 to 5 score per guest. All methods that read views need the layout bound by
 * onCreateView.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdpjdsAdapter;
import com.alrovan.swplus.bean.HdpjGuest;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MyEditText;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 活动评价，含嘉宾评价列表
 *
 */
public class HdpjFg2 extends BaseFragment {

    Activity activity;
    // 是否加载过显示内容
    private boolean mHasLoadedOnce;
    // 显示的view
    private View mFragmentView;

    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et)
    MyEditText et;
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.tv_contenttip)
    TextView tv_contenttip;
    HdpjdsAdapter adapter;
    int starNum = 0;
    /**
     * Parsed guest maps; index i must line up with listView position i, because getParams reads
     * guestId from list.get(i).
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Reused by getParams, which clears and refills it, so every call returns the same list object
     * with new contents.
     */
    List<HdpjGuest> hdpjGuests = new ArrayList<>();

    private boolean isPrepared; // 是否准备好

    public static HdpjFg2 newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("fragment_index", content);
        HdpjFg2 fragment = new HdpjFg2();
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

        // 获取fragment上绑定的参数
        if (getArguments() != null) {
            // Expected to hold a JSON array of string-to-string maps.
            guestListJson = getArguments().getString("fragment_index");
        }

    }

    String guestListJson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.hdpj_fg2, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        isPrepared = true;

        lazyLoad();
        // guestListJson holds the guest list as JSON; null or empty hides both the header and the list.
        if (StringUtils.isNotEmpty(guestListJson)) {
            tv_contenttip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);

            // Each array element becomes a Map of strings, and getParams later reads its guestId
            // entry. A non-empty string holding an empty array keeps both views visible but sets
            // no adapter.
            List<Map<String, String>> guestList = JSON.parseObject(guestListJson, new TypeReference<List<Map<String, String>>>() {
            });
            if (guestList != null && guestList.size() > 0) {
                // list is cleared and a fresh adapter is built on each onCreateView, so repeated
                // calls do not duplicate rows.
                list.clear();
                list.addAll(guestList);
                adapter = new HdpjdsAdapter(activity, list);
                listView.setAdapter(adapter);
            }
        } else {
            tv_contenttip.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

        return mFragmentView;
    }

    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_1:
                setStar(1);
                break;
            case R.id.iv_2:
                setStar(2);
                break;
            case R.id.iv_3:
                setStar(3);
                break;
            case R.id.iv_4:
                setStar(4);
                break;
            case R.id.iv_5:
                setStar(5);
                break;

            default:
                break;
        }

    }

    /**
     * Stars 1 to num use icon_hdpj_star2 and the rest icon_hdpj_star1; num 4 fills four images and
     * sets starNum to 4. Values outside 1 to 5 change nothing.
     */
    private void setStar(int num) {
        switch (num) {
            case 1:
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                starNum = 1;
                tv_tip.setText("非常差");
                break;
            case 2:
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                starNum = 2;
                tv_tip.setText("差");
                break;
            case 3:
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                starNum = 3;
                tv_tip.setText("一般");
                break;
            case 4:
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                starNum = 4;
                tv_tip.setText("较满意");
                break;
            case 5:
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star2);
                starNum = 5;
                tv_tip.setText("非常满意");
                break;

            default:
                break;
        }
    }

    /**
     * Returns 0 until a star is tapped.
     */
    public int getStar() {
        return starNum;
    }

    //回复的内容
    public String getContent() {
        // Reads the fragment's own et at call time, not any row's et.
        return et.getText().toString();
    }

    /**
     * 列表中每一项是否都已选择评价
     */
    public boolean isGuestComment() {
        // An empty list yields true because the loop body never runs. Every row, visible or not,
        // must have a tv_tip with non-empty text; the first blank one returns false.
        int total = listView.getCount();
        for (int i = 0; i < total; i++) {
            View view = findView(i);
            TextView tv_tip = view.findViewById(R.id.tv_tip);
            if (!StringUtils.isNotEmpty(tv_tip.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据position获取item
     */
    private View findView(int position) {
        // Example: first visible position 3 with 4 children gives lastItem 6; position 5 returns
        // child 2, while position 8 asks the adapter for a new row view with no convertView.
        int firstItem = listView.getFirstVisiblePosition();//获取第一个显示的view
        int lastItem = firstItem + listView.getChildCount() - 1;//获取最后一个显示的view
        if (position >= firstItem && position <= lastItem) {//当前可视的范围内（包含头和尾）
            return listView.getChildAt(position - firstItem);//返回可见的view
        } else {//不在可视范围内
            // A row built here is a new, detached view produced by the adapter's getView, not a
            // view shown on screen.
            return listView.getAdapter().getView(position, null, listView);//返回不可见的view
        }
    }

    public List<HdpjGuest> getParams() {
        HdpjGuest info;
        hdpjGuests.clear();
        int total = listView.getCount();
        for (int i = 0; i < total; i++) {
            View view = findView(i);
            // These row-local tv_tip and et shadow the fragment's fields of the same names.
            TextView tv_tip = view.findViewById(R.id.tv_tip);
            MyEditText et = view.findViewById(R.id.et);
            info = new HdpjGuest();
            // guestId comes from the parsed map at the same index; position 2 uses list.get(2).
            info.setUserId(list.get(i).get("guestId"));
            // Label text maps to scores from 浪费时间 as 1 up to 非常有价值 as 5; any other text, including
            // empty, skips setStarNum and leaves whatever value HdpjGuest starts with.
            if (tv_tip.getText().toString().equals("浪费时间")) {
                info.setStarNum(1);
            } else if (tv_tip.getText().toString().equals("没有价值")) {
                info.setStarNum(2);
            } else if (tv_tip.getText().toString().equals("部分有价值")) {
                info.setStarNum(3);
            } else if (tv_tip.getText().toString().equals("有价值")) {
                info.setStarNum(4);
            } else if (tv_tip.getText().toString().equals("非常有价值")) {
                info.setStarNum(5);
            }
            info.setContent(et.getText().toString());
            hdpjGuests.add(info);
        }
        return hdpjGuests;
    }

    /**
     * 懒加载，仅当用户可见切view初始化结束后才会执行
     */
    @Override
    protected void lazyLoad() {
        // The body runs at most once per instance, after onCreateView sets isPrepared and while
        // the inherited isVisible flag is true.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        L.e("zzzzzzz");

    }

}
