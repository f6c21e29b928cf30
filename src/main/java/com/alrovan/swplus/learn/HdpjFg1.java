/*
 * Builds an evaluation screen where the user taps one of five star images and drags a seek bar,
 * then exposes the chosen star count, the seek bar value and the typed text through getters.
 * onCreateView inflates and binds the layout, fills list with the eleven tv_rec labels in index
 * order, and installs a seek bar listener that stores progress in recommendNum and recolours the
 * labels through initTv. Star taps arrive through Onclick, which maps the tapped view id to a
 * count and hands it to setStar. The getters read bound views, so they must be called after
 * onCreateView and before the bindings are cleared.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MyEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动评价
 *
 */
public class HdpjFg1 extends BaseFragment {

    Activity activity;

    // 是否加载过显示内容
    private boolean mHasLoadedOnce;
    // 显示的view
    private View mFragmentView;

    @BindView(R.id.seekBar1)
    SeekBar seekBar1;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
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

    @BindView(R.id.tv_rec0)
    TextView tv_rec0;
    @BindView(R.id.tv_rec1)
    TextView tv_rec1;
    @BindView(R.id.tv_rec2)
    TextView tv_rec2;
    @BindView(R.id.tv_rec3)
    TextView tv_rec3;
    @BindView(R.id.tv_rec4)
    TextView tv_rec4;
    @BindView(R.id.tv_rec5)
    TextView tv_rec5;
    @BindView(R.id.tv_rec6)
    TextView tv_rec6;
    @BindView(R.id.tv_rec7)
    TextView tv_rec7;
    @BindView(R.id.tv_rec8)
    TextView tv_rec8;
    @BindView(R.id.tv_rec9)
    TextView tv_rec9;
    @BindView(R.id.tv_rec10)
    TextView tv_rec10;

    @BindView(R.id.et)
    MyEditText et;

    private boolean isPrepared; // 是否准备好

    /**
     * Star count written by setStar; it stays 0 until a star is tapped, so getStar returns 0 for a
     * screen the user has not rated.
     */
    int starNum = 0;
    /**
     * Index i holds tv_rec i, which lets initTv treat a seek bar progress value directly as a list
     * index; the list is rebuilt on every onCreateView.
     */
    List<TextView> list = new ArrayList<>();

    /**
     * Starts at 5 to match the initTv(5) highlight drawn in onCreateView, and afterwards mirrors
     * the last seek bar progress.
     */
    int recommendNum = 5;


    /**
     * Stores content under the fragment_index key; onCreate reads it back into res123.
     */
    public static HdpjFg1 newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("fragment_index", content);
        HdpjFg1 fragment = new HdpjFg1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the attaching context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取fragment上绑定的参数
        if (getArguments() != null) {
            res123 = getArguments().getString("fragment_index");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mFragmentView, so a later onCreateView on the same
        // instance reuses it and does not bind again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.hdpj_fg1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // Cleared first because this method can run more than once; without it a second call would
        // leave 22 entries and indices would no longer match the tv_rec numbers.
        list.clear();
        list.add(tv_rec0);
        list.add(tv_rec1);
        list.add(tv_rec2);
        list.add(tv_rec3);
        list.add(tv_rec4);
        list.add(tv_rec5);
        list.add(tv_rec6);
        list.add(tv_rec7);
        list.add(tv_rec8);
        list.add(tv_rec9);
        list.add(tv_rec10);
        initTv(5);

        // isPrepared must be true before lazyLoad runs, because its guard returns early otherwise.
        isPrepared = true;

        lazyLoad();


        // 拖动时高亮对应的分值
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as an index: progress 7 stores 7 and highlights
                // tv_rec7, while a value outside 0 to 10 matches no label and greys all eleven.
                recommendNum = progress;
                initTv(progress);
            }

        });

        return mFragmentView;
    }

    String res123;


    /**
     * The generated binding forwards clicks from the five star images here; any other id falls
     * through to the empty default.
     */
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

    public int getStar() {
        return starNum;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    //回复的内容
    public String getContent() {
        // Reads et at call time rather than a cached copy, so it depends on the binding still
        // being in place.
        return et.getText().toString();
    }


    /**
     * 懒加载，仅当用户可见切view初始化结束后才会执行
     */
    @Override
    protected void lazyLoad() {
        // The body runs at most once per instance: it needs isPrepared from onCreateView, the
        // inherited isVisible flag and no earlier run.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        L.e("zzzzzzz");

    }

    /**
     * Stars 1 to num get icon_hdpj_star2 and the rest icon_hdpj_star1, with a matching tip text;
     * num 3 fills iv_1 to iv_3 and sets starNum to 3. Values outside 1 to 5 change nothing.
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
     * Colours only the label whose index equals position with the first colour and every other
     * label with the second; position 5 over the 11 labels highlights tv_rec5 alone.
     */
    private void initTv(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).setTextColor(Color.parseColor("#FF226CFF"));//255,34,108,255
            } else {
                list.get(i).setTextColor(Color.parseColor("#ffadb4bc"));//173,180,188,255
            }
        }
    }


}
