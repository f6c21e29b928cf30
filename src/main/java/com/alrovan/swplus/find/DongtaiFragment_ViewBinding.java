/*
 * Binds DongtaiFragment's views from an inflated layout and routes taps on the filter label and
 * publish button to its Onclick method. It uses ButterKnife's debouncing listener, which ignores
 * rapid repeat clicks. Binding happens once in the constructor; unbind clears the fields and
 * listeners and may be called only once.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class DongtaiFragment_ViewBinding implements Unbinder {
    private DongtaiFragment target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View tuijianView;
    private View fabuView;

    public DongtaiFragment_ViewBinding(final DongtaiFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_tuijian, "field 'tv_tuijian' and method 'Onclick'");
        target.tv_tuijian = Utils.castView(view, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
        tuijianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_fabu, "method 'Onclick'");
        fabuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DongtaiFragment target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tuijian = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;

        tuijianView.setOnClickListener(null);
        tuijianView = null;
        fabuView.setOnClickListener(null);
        fabuView = null;
    }
}
