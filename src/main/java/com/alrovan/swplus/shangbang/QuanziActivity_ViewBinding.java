/*
 * Binds QuanziActivity's six view fields and routes clicks on four views to its Onclick, then
 * undoes both in unbind. Only the (target, source) constructor exists, so the caller supplies the
 * inflated fragment view, as QuanziActivity does with ButterKnife.bind(this, v). Every lookup is
 * required, so a layout missing any of these ids fails at bind time rather than later.
 */
package com.alrovan.swplus.shangbang;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class QuanziActivity_ViewBinding implements Unbinder {
    private QuanziActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners; they are not fields
     * of the fragment.
     */
    private View tab1View;
    private View tab3View;
    private View musicView;
    private View searchView;

    public QuanziActivity_ViewBinding(QuanziActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.cursor1 = Utils.findRequiredViewAsType(source, R.id.cursor1, "field 'cursor1'", ImageView.class);
        target.cursor3 = Utils.findRequiredViewAsType(source, R.id.cursor3, "field 'cursor3'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_learn_content, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'Onclick'");
        tab1View = view;
        // All four listeners call the same Onclick, which switches on the clicked view's id.
        // DebouncingOnClickListener drops rapid repeat clicks before they get there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "method 'Onclick'");
        tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music, "method 'Onclick'");
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuanziActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tv_1 = null;
        target.tv_3 = null;
        target.cursor1 = null;
        target.cursor3 = null;
        target.linearLayout = null;

        // Detaching each listener drops the anonymous classes' hold on the fragment once its view
        // is gone.
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        musicView.setOnClickListener(null);
        musicView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
