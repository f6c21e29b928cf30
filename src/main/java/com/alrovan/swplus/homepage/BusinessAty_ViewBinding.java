/*
 * Wires the views of a BusinessAty screen into the activity's fields and routes their clicks to
 * two handler methods through ButterKnife's lookup helpers. The constructor finds each view by
 * resource id under a root view, casts it, stores it on the target and, for clickable views, keeps
 * a reference and attaches a debounced listener. Clicks on tv_tuijian1, tv_hangye2, tv_chengshi1,
 * back, view1 to view3 and iv_fabu go to Onclick. Clicks on tv_opt0 to tv_opt2, tv_chongzhi,
 * tv_queding and right_text go to OnTagclick. unbind may run only once and undoes the binding by
 * nulling the target's fields and detaching all fourteen listeners.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class BusinessAty_ViewBinding implements Unbinder {

    /**
     * This stays non-null from construction until unbind, which nulls it and treats null as
     * meaning the bindings are already released.
     */
    private BusinessAty target;
    /**
     * Each of these View fields holds a clicked view only so unbind can remove its listener.
     * right_text, back, view1 to view3 and iv_fabu are kept nowhere else, because no target field
     * receives them.
     */
    private View tvTuijian1View;
    private View tvHangye2View;
    private View tvChengshi1View;
    private View tvOpt0View;
    private View tvOpt1View;
    private View tvOpt2View;
    private View tvChongzhiView;
    private View tvQuedingView;
    private View rightTextView;
    private View backView;
    private View view1View;
    private View view2View;
    private View view3View;
    private View ivFabuView;

    /**
     * Uses the window's decor view as the root, so call it only after the activity's content view
     * is set, or the first required lookup throws.
     */
    public BusinessAty_ViewBinding(BusinessAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding runs in a fixed order and stops at the first missing or mistyped view, because the
     * required-lookup helpers throw IllegalStateException with the description string in the
     * message. Fields bound before the failure stay set. target is final because every anonymous
     * listener below captures it.
     */
    public BusinessAty_ViewBinding(final BusinessAty target, View source) {
        this.target = target;

        // Looks up and casts in one step; the cast fails if the layout gives this id a different
        // view class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // A view that is both a field and a click source is found once as a plain View, cast for
        // the field, and then held in tvTuijian1View for cleanup in unbind.
        view = Utils.findRequiredView(source, R.id.tv_tuijian1, "field 'tv_tuijian1' and method 'Onclick'");
        target.tv_tuijian1 = Utils.castView(view, R.id.tv_tuijian1, "field 'tv_tuijian1'", TextView.class);
        tvTuijian1View = view;
        // The debounced listener drops a click on any debounced view that lands before the
        // previous click has been re-enabled on the main thread, so a quick double tap reaches
        // Onclick once. Because many views share Onclick, the handler can tell them apart only by
        // the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hangye2, "field 'tv_hangye2' and method 'Onclick'");
        target.tv_hangye2 = Utils.castView(view, R.id.tv_hangye2, "field 'tv_hangye2'", TextView.class);
        tvHangye2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chengshi1, "field 'tv_chengshi1' and method 'Onclick'");
        target.tv_chengshi1 = Utils.castView(view, R.id.tv_chengshi1, "field 'tv_chengshi1'", TextView.class);
        tvChengshi1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // These containers and lists get fields but no listeners, so adapters and item handlers
        // for them are not set up by this binding.
        target.ll_hangye = Utils.findRequiredViewAsType(source, R.id.ll_hangye, "field 'll_hangye'", LinearLayout.class);
        target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", ListView.class);
        target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listView3'", ListView.class);
        target.ll_tuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
        target.recycler_view_tag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'recycler_view_tag'", RecyclerView.class);
        target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
        target.listView4 = Utils.findRequiredViewAsType(source, R.id.listview4, "field 'listView4'", ListView.class);
        target.listView5 = Utils.findRequiredViewAsType(source, R.id.listview5, "field 'listView5'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tv_opt0 to tv_opt2, tv_chongzhi and tv_queding call OnTagclick rather than Onclick, so
        // that method receives a separate group of views.
        view = Utils.findRequiredView(source, R.id.tv_opt0, "field 'tv_opt0' and method 'OnTagclick'");
        target.tv_opt0 = Utils.castView(view, R.id.tv_opt0, "field 'tv_opt0'", TextView.class);
        tvOpt0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnTagclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_opt1, "field 'tv_opt1' and method 'OnTagclick'");
        target.tv_opt1 = Utils.castView(view, R.id.tv_opt1, "field 'tv_opt1'", TextView.class);
        tvOpt1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnTagclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_opt2, "field 'tv_opt2' and method 'OnTagclick'");
        target.tv_opt2 = Utils.castView(view, R.id.tv_opt2, "field 'tv_opt2'", TextView.class);
        tvOpt2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnTagclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tv_chongzhi' and method 'OnTagclick'");
        target.tv_chongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
        tvChongzhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnTagclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_queding, "field 'tv_queding' and method 'OnTagclick'");
        target.tv_queding = Utils.castView(view, R.id.tv_queding, "field 'tv_queding'", TextView.class);
        tvQuedingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnTagclick(v);
            }
        });
        // et and iv_delete get fields only; text-change or tap behaviour for them is not attached
        // here.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        // The description names only a method, so right_text sets no target field, and
        // rightTextView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.right_text, "method 'OnTagclick'");
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnTagclick(v);
            }
        });
        // back, view1, view2, view3 and iv_fabu follow the same click-only pattern but call
        // Onclick.
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view1, "method 'Onclick'");
        view1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view2, "method 'Onclick'");
        view2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view3, "method 'Onclick'");
        view3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fabu, "method 'Onclick'");
        ivFabuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field before clearing anything, so a repeat
        // call fails fast with IllegalStateException instead of touching views again.
        BusinessAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, BusinessAty code that reads these view fields sees null.
        target.recyclerView = null;
        target.tv_tuijian1 = null;
        target.tv_hangye2 = null;
        target.tv_chengshi1 = null;
        target.ll_hangye = null;
        target.listView2 = null;
        target.listView3 = null;
        target.ll_tuijian = null;
        target.recycler_view_tag = null;
        target.ll_city = null;
        target.listView4 = null;
        target.listView5 = null;
        target.refreshLayout = null;
        target.tv_opt0 = null;
        target.tv_opt1 = null;
        target.tv_opt2 = null;
        target.tv_chongzhi = null;
        target.tv_queding = null;
        target.et = null;
        target.iv_delete = null;

        // Each anonymous listener holds the final target from the constructor, so removing it
        // stops a surviving view from keeping the activity reachable. The held View is then
        // dropped too.
        tvTuijian1View.setOnClickListener(null);
        tvTuijian1View = null;
        tvHangye2View.setOnClickListener(null);
        tvHangye2View = null;
        tvChengshi1View.setOnClickListener(null);
        tvChengshi1View = null;
        tvOpt0View.setOnClickListener(null);
        tvOpt0View = null;
        tvOpt1View.setOnClickListener(null);
        tvOpt1View = null;
        tvOpt2View.setOnClickListener(null);
        tvOpt2View = null;
        tvChongzhiView.setOnClickListener(null);
        tvChongzhiView = null;
        tvQuedingView.setOnClickListener(null);
        tvQuedingView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        backView.setOnClickListener(null);
        backView = null;
        view1View.setOnClickListener(null);
        view1View = null;
        view2View.setOnClickListener(null);
        view2View = null;
        view3View.setOnClickListener(null);
        view3View = null;
        ivFabuView.setOnClickListener(null);
        ivFabuView = null;
    }
}
