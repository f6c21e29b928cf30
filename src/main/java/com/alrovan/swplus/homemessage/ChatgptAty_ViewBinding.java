/*
 * Binds ChatgptAty's six view fields from a source view and attaches debouncing click listeners to
 * tv, iv_close and back. All three listeners are routed to Onclick, which receives the clicked
 * view to tell them apart. unbind clears the fields and listeners and throws if called again.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ChatgptAty_ViewBinding implements Unbinder {
    private ChatgptAty target;

    /**
     * Kept for unbind; back has no activity field, so viewBack is its only reference here.
     */
    private View viewTv;
    private View viewIvClose;
    private View viewBack;

    /**
     * Takes the decor view as the source, so the content view has to be set first.
     */
    public ChatgptAty_ViewBinding(ChatgptAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatgptAty_ViewBinding(final ChatgptAty target, View source) {
        this.target = target;

        View view;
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
        // iv_close is both stored and clickable; Utils.castView checks that it is an ImageView and
        // throws otherwise.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'Onclick'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
        // The id is refreshlayout and the field is refreshLayout; the view must be a
        // SmartRefreshLayout or the type check throws.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChatgptAty target = this.target;
        // A repeated unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.et = null;
        target.tv = null;
        target.iv_close = null;
        target.tv_mode = null;
        target.refreshLayout = null;

        viewTv.setOnClickListener(null);
        viewTv = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
