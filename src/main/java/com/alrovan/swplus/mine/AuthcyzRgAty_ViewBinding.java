/*
 * Binds AuthcyzRgAty's annotated fields to views from its layout and routes clicks on seven views
 * to its Onclick method. The constructor looks up every view, checks its type, and attaches a
 * debounced listener to each clickable view. It keeps those clickable views so unbind can detach
 * the listeners later. unbind clears every bound field and may run only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthcyzRgAty_ViewBinding implements Unbinder {
    /**
     * Non-null only while the bindings are live. unbind sets it to null and uses that to reject a
     * second call.
     */
    private AuthcyzRgAty target;
    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View viewIv1;
    private View viewIv2;
    private View viewIv3;
    private View viewIvDel1;
    private View viewIvDel2;
    private View viewIvDel3;
    private View viewTvYanzheng;

    /**
     * Uses the window's decor view as the search root, so views anywhere in the activity's window
     * can be found.
     */
    public AuthcyzRgAty_ViewBinding(AuthcyzRgAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthcyzRgAty_ViewBinding(final AuthcyzRgAty target, View source) {
        this.target = target;
        // A required lookup fails with an exception if the id is missing or the view has the wrong
        // type. The quoted text names the field in that error.
        target.ll_gongsi = Utils.findRequiredViewAsType(source, R.id.ll_gongsi, "field 'll_gongsi'", LinearLayout.class);
        target.tv_leixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tv_leixing'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        // One lookup serves both the field and the click handler, so the field and the listener
        // share the same view.
        View view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'Onclick'");
        target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", ImageView.class);
        this.viewIv1 = view;
        // The debouncing listener filters rapid repeated clicks, so one tap cannot launch two
        // pickers or two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv_2' and method 'Onclick'");
        target.iv_2 = Utils.castView(view, R.id.iv_2, "field 'iv_2'", ImageView.class);
        this.viewIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv_3' and method 'Onclick'");
        target.iv_3 = Utils.castView(view, R.id.iv_3, "field 'iv_3'", ImageView.class);
        this.viewIv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del1, "field 'iv_del1' and method 'Onclick'");
        target.iv_del1 = Utils.castView(view, R.id.iv_del1, "field 'iv_del1'", ImageView.class);
        this.viewIvDel1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del2, "field 'iv_del2' and method 'Onclick'");
        target.iv_del2 = Utils.castView(view, R.id.iv_del2, "field 'iv_del2'", ImageView.class);
        this.viewIvDel2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del3, "field 'iv_del3' and method 'Onclick'");
        target.iv_del3 = Utils.castView(view, R.id.iv_del3, "field 'iv_del3'", ImageView.class);
        this.viewIvDel3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
        target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
        target.rl_3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl_3'", RelativeLayout.class);
        // The verify button has only a click binding and no field, so this reference is the only
        // place it is kept.
        view = Utils.findRequiredView(source, R.id.tv_yanzheng, "method 'Onclick'");
        this.viewTvYanzheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AuthcyzRgAty target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ll_gongsi = null;
        target.tv_leixing = null;
        target.tv_name = null;
        target.tv_gongsi = null;
        target.view1 = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.iv_del1 = null;
        target.iv_del2 = null;
        target.iv_del3 = null;
        target.rl_1 = null;
        target.rl_2 = null;
        target.rl_3 = null;
        // Clearing each listener drops the anonymous callback that holds the activity.
        this.viewIv1.setOnClickListener(null);
        this.viewIv1 = null;
        this.viewIv2.setOnClickListener(null);
        this.viewIv2 = null;
        this.viewIv3.setOnClickListener(null);
        this.viewIv3 = null;
        this.viewIvDel1.setOnClickListener(null);
        this.viewIvDel1 = null;
        this.viewIvDel2.setOnClickListener(null);
        this.viewIvDel2 = null;
        this.viewIvDel3.setOnClickListener(null);
        this.viewIvDel3 = null;
        this.viewTvYanzheng.setOnClickListener(null);
        this.viewTvYanzheng = null;
    }
}
