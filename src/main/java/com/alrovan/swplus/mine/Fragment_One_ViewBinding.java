/*
 * Connects Fragment_One to its layout for ButterKnife: the constructor finds each bound view by ID
 * in source, assigns it to the fragment's field, and routes clicks on tv_edit and tv_more to
 * Onclick through debouncing listeners. unbind reverses this by nulling the fields and removing
 * the listeners, and a second call throws because target is cleared on the first.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.ExpandableTextView;

public class Fragment_One_ViewBinding implements Unbinder {
    private Fragment_One target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View tvEditView;
    private View tvMoreView;

    public Fragment_One_ViewBinding(final Fragment_One target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name in its message when the ID is
        // absent or the view has a different type.
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_chanpin = Utils.findRequiredViewAsType(source, R.id.tv_chanpin, "field 'tv_chanpin'", TextView.class);
        target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
        target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", ExpandableTextView.class);
        View view;
        // tv_edit is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'Onclick'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // tv_more has only a click binding and no field.
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'Onclick'");
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        Fragment_One target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_city = null;
        target.tv_chanpin = null;
        target.tv_gongsi = null;
        target.tv_jieshao = null;
        target.tv_edit = null;
        target.tv_photo = null;
        target.recyclerView = null;

        // Removing the listeners stops these views from holding the fragment through target.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
