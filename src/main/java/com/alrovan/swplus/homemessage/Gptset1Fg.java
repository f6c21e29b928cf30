/*
 * Shows a model picker with two selectable rows, gpt3 and gpt4, and two more rows that only show a
 * toast. The host activity supplies the argument that sets the first highlight, and it also holds
 * the counters that decide whether a tap may switch models. A switch that is allowed recolors both
 * rows and reports the choice through UpdateGpt. setGpt lets the host move the highlight from
 * outside, and it does nothing until the views are bound.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.UIHelper;

public class Gptset1Fg extends BaseFragment {

    @BindView(R.id.ll_gpt3)
    LinearLayout ll_gpt3;
    @BindView(R.id.ll_gpt4)
    LinearLayout ll_gpt4;
    @BindView(R.id.tv_gpt3)
    TextView tv_gpt3;
    @BindView(R.id.tv_gpt4)
    TextView tv_gpt4;
    @BindView(R.id.ll_ali)
    LinearLayout ll_ali;
    @BindView(R.id.ll_bd)
    LinearLayout ll_bd;
    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isPrepared;
    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    private boolean mHasLoadedOnce;

    /**
     * Host activity set in onAttach; it receives "1" when the gpt4 row is chosen and "2" when the
     * gpt3 row is chosen.
     */
    private UpdateGpt listterner ;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Read back from the arguments in onCreate; the exact string "gpt-4" makes the gpt4 row the
     * initial highlight, and any other string makes it the gpt3 row.
     */
    String autoReplyMz;
    /**
     * Kept from onAttach; the click handlers cast it to Chatgpt1Aty to read isAiimg, GptMess and
     * the remaining-use counts.
     */
    Activity activity;
    private View mFragmentView;
    /**
     * 接口定义
     */
    public interface UpdateGpt {
        public void updategpt(String type);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity that implements UpdateGpt; otherwise attaching throws
        // IllegalArgumentException, so the fragment never runs without a listener.
        activity = (Activity) context;
        if (activity instanceof UpdateGpt) {
            listterner = (UpdateGpt)activity;
        } else {
            throw new IllegalArgumentException(
                    "activity must implements FragmentInteraction");
        }
    }

    /**
     * 此方法用于配置Fragment
     *
     * @param autoReplyMz 参数n
     * @return 返回配置的Fragment实例
     */
    public static Gptset1Fg newInstance( String autoReplyMz) {
        // autoReplyMz must not be null. onCreateView calls equals on it to choose the row to highlight.
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, autoReplyMz);

        Gptset1Fg fragment = new Gptset1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            autoReplyMz = bundle.getString(FRAGMENT_INDEX);
        }
    }


    @Override
    protected void lazyLoad() {
        // Runs only once the view is prepared and visible, and only the first time; its single
        // effect is to set mHasLoadedOnce, with isVisible coming from BaseFragment.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound once and then reused on later calls, while the click
        // listeners below are set again on every call and replace the earlier ones.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.gpt_set1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }


        // The ali and bd rows only show a toast and never change the highlight or notify the
        // listener.
        ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showToast("暂不支持切换该模型");

            }
        });
        ll_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showToast("暂不支持切换该模型");

            }
        });
        ll_gpt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be a Chatgpt1Aty, or this cast throws ClassCastException; the gpt4
                // row can only be switched when isAiimg is 1.
                if (((Chatgpt1Aty) activity).isAiimg == 1) {
                    if (((Chatgpt1Aty)activity).GptMess==1||((Chatgpt1Aty)activity).GptMess==4){
                        UIHelper.showToast("体验中，不支持切换模型");
                    }
                    else if (((Chatgpt1Aty)activity).GptMess==5){
                        UIHelper.showToast("没有使用次数，不能切换模型");
                    }
                    else if (((Chatgpt1Aty)activity).GptMess==2){
                        // Example: with GptMess 2 and model40RemainTimes 3, gpt4 gets the
                        // highlight background and color, gpt3 is reset to the plain style, and
                        // the listener gets "1"; with model40RemainTimes 0 only the toast appears.
                        if (((Chatgpt1Aty) activity).model40RemainTimes>0){
                            ll_gpt4.setBackgroundResource(R.drawable.ll_qianblueline_8);
                            tv_gpt4.setTextColor(Color.parseColor("#226CFF"));
                            ll_gpt3.setBackgroundResource(R.drawable.ll_f0line_bg);
                            tv_gpt3.setTextColor(Color.parseColor("#ff333333"));
                            listterner.updategpt("1");
                        }else  {
                            UIHelper.showToast("没有使用次数，不能切换模型");

                        }

                    }
                } else {
                    UIHelper.showToast("该星球暂不支持切换模型");
                }

            }
        });
        ll_gpt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the gpt4 handler but needs GptMess 3 and model35RemainTimes above zero,
                // and it reports "2" to the listener.
                if (((Chatgpt1Aty) activity).isAiimg == 1) {
                    if (((Chatgpt1Aty)activity).isAiimg==1){
                        if (((Chatgpt1Aty)activity).GptMess==1||((Chatgpt1Aty)activity).GptMess==4){
                            UIHelper.showToast("体验中，不支持切换模型");
                        }
                        else if (((Chatgpt1Aty)activity).GptMess==5){
                            UIHelper.showToast("没有使用次数，不能切换模型");
                        }
                        else if (((Chatgpt1Aty)activity).GptMess==3){
                            if (((Chatgpt1Aty) activity).model35RemainTimes>0){
                                ll_gpt3.setBackgroundResource(R.drawable.ll_qianblueline_8);
                                tv_gpt3.setTextColor(Color.parseColor("#226CFF"));
                                ll_gpt4.setBackgroundResource(R.drawable.ll_f0line_bg);
                                tv_gpt4.setTextColor(Color.parseColor("#ff333333"));
                                listterner.updategpt("2");
                            }else {
                                UIHelper.showToast("没有使用次数，不能切换模型");

                            }


                        }
                    } else {
                        UIHelper.showToast("该星球暂不支持切换模型");
                    }
                } else {
                    UIHelper.showToast("该星球暂不支持切换模型");
                }

            }
        });

        // isPrepared is set before lazyLoad so that its guard can pass on this first call.
        isPrepared = true;
        //初始化的时候去加载数据
        lazyLoad();
        // Only the chosen row is styled here, and the other row keeps the look it has in the
        // layout; a null autoReplyMz makes this call throw NullPointerException.
        if (autoReplyMz.equals("gpt-4")){
            ll_gpt4.setBackgroundResource(R.drawable.ll_qianblueline_8);
            tv_gpt4.setTextColor(Color.parseColor("#226CFF"));
        }else {
            ll_gpt3.setBackgroundResource(R.drawable.ll_qianblueline_8);
            tv_gpt3.setTextColor(Color.parseColor("#226CFF"));
        }



        return mFragmentView;
    }

    /**
     * Lets the host move the highlight: num 1 highlights gpt4 and resets gpt3, and any other value
     * such as 0 or 2 highlights gpt3 and resets gpt4, with no listener call.
     */
    public void setGpt(int num){
        if (num==1){
            // The bound views are null until onCreateView binds them, so a call made earlier
            // changes nothing.
            if (ll_gpt4!=null){
                L.e("12131");
                ll_gpt4.setBackgroundResource(R.drawable.ll_qianblueline_8);
                tv_gpt4.setTextColor(Color.parseColor("#226CFF"));
                ll_gpt3.setBackgroundResource(R.drawable.ll_f0line_bg);
                tv_gpt3.setTextColor(Color.parseColor("#ff333333"));
            }
        }else {
            if (ll_gpt3!=null){
                L.e("456");
                ll_gpt3.setBackgroundResource(R.drawable.ll_qianblueline_8);
                tv_gpt3.setTextColor(Color.parseColor("#226CFF"));
                ll_gpt4.setBackgroundResource(R.drawable.ll_f0line_bg);
                tv_gpt4.setTextColor(Color.parseColor("#ff333333"));
            }
        }

    }

}
