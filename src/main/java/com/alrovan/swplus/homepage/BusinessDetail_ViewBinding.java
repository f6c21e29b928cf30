/*
 * Wires the views of a BusinessDetail screen into the activity's fields and sends every bound
 * click to its Onclick method through ButterKnife's lookup helpers. The constructor finds each
 * view by id under a root view, casts it and stores it on the target. For the seven clickable
 * views, it also keeps a reference and adds a debounced listener. unbind may run only once; it
 * nulls the target's ten view fields and then removes each listener.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class BusinessDetail_ViewBinding implements Unbinder {

    /**
     * This is null after unbind, which is how a second unbind call is detected.
     */
    private BusinessDetail target;
    /**
     * These fields exist so unbind can detach listeners. back, back1, share and share1 are held
     * only here, because no target field receives them.
     */
    private View llZanView;
    private View tvChatView;
    private View tvJieshaoView;
    private View backView;
    private View back1View;
    private View shareView;
    private View share1View;

    /**
     * Takes the decor view as the root, so call it only after the content view is set, or the
     * first required lookup throws.
     */
    public BusinessDetail_ViewBinding(BusinessDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or wrong view class throws IllegalStateException with the description text, and
     * fields bound before it stay set.
     */
    public BusinessDetail_ViewBinding(final BusinessDetail target, View source) {
        this.target = target;

        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.rl_title1 = Utils.findRequiredViewAsType(source, R.id.rl_title1, "field 'rl_title1'", RelativeLayout.class);
        View view;
        // The click is bound on ll_zan itself, cast to LinearLayout for the field and held in
        // llZanView. tv_zan and iv_zan receive fields only.
        view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'Onclick'");
        target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
        llZanView = view;
        // The debounced listener ignores a repeat tap that lands before the previous click is
        // re-enabled. All seven views share Onclick, so the handler tells them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
        target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'Onclick'");
        target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
        tvChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jieshao, "field 'tv_jieshao' and method 'Onclick'");
        target.tv_jieshao = Utils.castView(view, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
        tvJieshaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.iv_qipao = Utils.findRequiredViewAsType(source, R.id.iv_qipao, "field 'iv_qipao'", ImageView.class);
        // back and back1, and share and share1, are separate required ids bound to the same
        // handler, so both views of each pair must exist in the layout.
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back1, "method 'Onclick'");
        back1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share1, "method 'Onclick'");
        share1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is nulled before any clearing, so a repeat call throws before any view is
        // touched.
        BusinessDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshlayout = null;
        target.recycler_view = null;
        target.rl_title = null;
        target.rl_title1 = null;
        target.ll_zan = null;
        target.tv_zan = null;
        target.iv_zan = null;
        target.tv_chat = null;
        target.tv_jieshao = null;
        target.iv_qipao = null;

        // Removing each listener drops an anonymous class that captured the final target, so
        // retained views no longer keep the activity reachable.
        llZanView.setOnClickListener(null);
        llZanView = null;
        tvChatView.setOnClickListener(null);
        tvChatView = null;
        tvJieshaoView.setOnClickListener(null);
        tvJieshaoView = null;
        backView.setOnClickListener(null);
        backView = null;
        back1View.setOnClickListener(null);
        back1View = null;
        shareView.setOnClickListener(null);
        shareView = null;
        share1View.setOnClickListener(null);
        share1View = null;
    }
}
