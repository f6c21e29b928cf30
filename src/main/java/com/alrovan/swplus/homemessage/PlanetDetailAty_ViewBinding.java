/*
 * Looks up the views of the planet detail screen by ID, stores them in `PlanetDetailAty`'s fields
 * and routes clicks on four of them to `target.Onclick`. The constructor must run after the
 * activity's layout is set, because every lookup is a required one and fails if a view is missing.
 * `unbind` reverses the work: it nulls the target's view fields and detaches the click listeners
 * through the four kept view references.
 */
package com.alrovan.swplus.homemessage;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

/**
 * 圈子详情
 */
public class PlanetDetailAty_ViewBinding implements Unbinder {
    /**
     * Holds the activity until `unbind`; `unbind` treats a null value here as proof that the
     * bindings were already cleared.
     */
    private PlanetDetailAty target;
    /**
     * The four clickable views are kept here so `unbind` can remove their listeners; for `tv_btn`
     * and `tv_share` these are the only references, since the target has no fields for them.
     */
    private View viewBack;
    private View viewIvBz;
    private View viewTvBtn;
    private View viewTvShare;

    /**
     * Uses the window's decor view as the search root, so the activity's content view has to be in
     * place before this runs.
     */
    public PlanetDetailAty_ViewBinding(PlanetDetailAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanetDetailAty_ViewBinding(final PlanetDetailAty target, View source) {
        this.target = target;

        // The description string only feeds the error message thrown when the view is absent or of
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // One lookup serves both the `back` field and its click listener, so the view is fetched
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
        // `Onclick` twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same `Onclick`, which has to tell the views apart by
                // the clicked view's ID.
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bz, "field 'iv_bz' and method 'Onclick'");
        target.iv_bz = Utils.castView(view, R.id.iv_bz, "field 'iv_bz'", ImageView.class);
        viewIvBz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.iv_parallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'iv_parallax'", ImageView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
        target.tv_planetname = Utils.findRequiredViewAsType(source, R.id.tv_planetname, "field 'tv_planetname'", TextView.class);
        target.recycler_view_head = Utils.findRequiredViewAsType(source, R.id.recycler_view_head, "field 'recycler_view_head'", RecyclerView.class);
        target.tv_renyuan = Utils.findRequiredViewAsType(source, R.id.tv_renyuan, "field 'tv_renyuan'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // `tv_btn` is looked up only to attach the click handler; no field on the target receives
        // it.
        view = Utils.findRequiredView(source, R.id.tv_btn, "method 'Onclick'");
        viewTvBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'Onclick'");
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PlanetDetailAty target = this.target;
        // A second `unbind` call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a later call hits the
        // check above.
        this.target = null;

        target.refreshLayout = null;
        target.back = null;
        target.iv_bz = null;
        target.rl_title = null;
        target.title = null;
        target.appbar = null;
        target.iv_parallax = null;
        target.ll_top = null;
        target.toolbar = null;
        target.iv_head = null;
        target.tv_planetname = null;
        target.recycler_view_head = null;
        target.tv_renyuan = null;
        target.tv_remark = null;
        target.recyclerView = null;

        // Removing the listeners matters because each anonymous listener captures the activity;
        // without this, the views would keep it reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewIvBz.setOnClickListener(null);
        viewIvBz = null;
        viewTvBtn.setOnClickListener(null);
        viewTvBtn = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
    }
}
