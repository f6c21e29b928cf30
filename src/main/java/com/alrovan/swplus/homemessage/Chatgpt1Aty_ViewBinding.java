/*
 * Binds Chatgpt1Aty's views and click handlers from a source view. Nine view fields are assigned,
 * and eight clickable views get debouncing listeners that call Onclick, Onclick1 or both. Each
 * lookup goes through ButterKnife Utils, which throws when the id is missing or the view has the
 * wrong type, naming the field or method from the description string. unbind reverses all of this
 * and can run once.
 */
package com.alrovan.swplus.homemessage;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Chatgpt1Aty_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind nulls it to mark the binding cleared.
     */
    private Chatgpt1Aty target;

    /**
     * Each clickable view is kept so unbind can remove its listener; for views without a field in
     * the activity, this is the only reference held here.
     */
    private View viewTvModel;
    private View viewTv;
    private View viewIvGptSj;
    private View viewBack;
    private View viewIvHistory;
    private View viewIvClear;
    private View viewIvSet;
    private View viewViewDialog;

    /**
     * Uses the window's decor view as the source, so the activity's content view must already be
     * set or the lookups throw.
     */
    public Chatgpt1Aty_ViewBinding(Chatgpt1Aty target) {
        this(target, target.getWindow().getDecorView());
    }

    public Chatgpt1Aty_ViewBinding(final Chatgpt1Aty target, View source) {
        this.target = target;

        View view;
        // tv_model is both a field and a click source, and its clicks go to Onclick1 rather than
        // to Onclick like most views here.
        view = Utils.findRequiredView(source, R.id.tv_model, "field 'tv_model' and method 'Onclick1'");
        target.tv_model = Utils.castView(view, R.id.tv_model, "field 'tv_model'", TextView.class);
        viewTvModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick1(v);
            }
        });
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'Onclick'");
        target.tv = Utils.castView(view, R.id.tv, "field 'tv'", ImageView.class);
        viewTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
        target.tv_btn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
        target.tv_btn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
        // The layout id is viewpager, while the activity field is view_pager.
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'view_pager'", ViewPager.class);
        // iv_gpt_sj has two handlers: one click runs Onclick first and then Onclick1 with the same
        // view, so any state Onclick changes is already visible to Onclick1.
        view = Utils.findRequiredView(source, R.id.iv_gpt_sj, "field 'iv_gpt_sj', method 'Onclick', and method 'Onclick1'");
        target.iv_gpt_sj = Utils.castView(view, R.id.iv_gpt_sj, "field 'iv_gpt_sj'", ImageView.class);
        viewIvGptSj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
                target.Onclick1(v);
            }
        });
        // The remaining five clickable views have no activity field; only their listeners are set,
        // all routed to Onclick.
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_history, "method 'Onclick'");
        viewIvHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'Onclick'");
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set, "method 'Onclick'");
        viewIvSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_dialog, "method 'Onclick'");
        viewViewDialog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        Chatgpt1Aty target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_model = null;
        target.recycler_view = null;
        target.et = null;
        target.tv = null;
        target.ll_dialog = null;
        target.tv_btn1 = null;
        target.tv_btn2 = null;
        target.view_pager = null;
        target.iv_gpt_sj = null;

        // Listeners are detached from the stored views so they stop referencing the activity after
        // unbind.
        viewTvModel.setOnClickListener(null);
        viewTvModel = null;
        viewTv.setOnClickListener(null);
        viewTv = null;
        viewIvGptSj.setOnClickListener(null);
        viewIvGptSj = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewIvHistory.setOnClickListener(null);
        viewIvHistory = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewIvSet.setOnClickListener(null);
        viewIvSet = null;
        viewViewDialog.setOnClickListener(null);
        viewViewDialog = null;
    }
}
