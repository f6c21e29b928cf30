/*
 * Connects CoachStep0Aty to its layout. The constructor looks up each required view by id, stores
 * it in the activity's matching field, and attaches click listeners that forward to Onclick;
 * unbind later reverses all of that. It has to be built after the layout is set, because a
 * required view that cannot be found makes the lookup throw.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CoachStep0Aty_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null target marks the bindings as already cleared.
     */
    private CoachStep0Aty target;

    /**
     * Kept so that unbind can remove the listeners from the exact views they were set on.
     */
    private View viewTvOsaRenshu;
    private View viewBtn;
    private View viewBack;

    /**
     * Uses the window's decor view as the search root, so every view id in the activity's content
     * can be reached.
     */
    public CoachStep0Aty_ViewBinding(CoachStep0Aty target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoachStep0Aty_ViewBinding(final CoachStep0Aty target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_osa_name = Utils.findRequiredViewAsType(source, R.id.tv_osa_name, "field 'tv_osa_name'", TextView.class);
        target.tv_osa_num = Utils.findRequiredViewAsType(source, R.id.tv_osa_num, "field 'tv_osa_num'", TextView.class);
        target.tv_osa_time = Utils.findRequiredViewAsType(source, R.id.tv_osa_time, "field 'tv_osa_time'", TextView.class);
        target.tv_osa_company = Utils.findRequiredViewAsType(source, R.id.tv_osa_company, "field 'tv_osa_company'", TextView.class);
        target.tv_osa_hour = Utils.findRequiredViewAsType(source, R.id.tv_osa_hour, "field 'tv_osa_hour'", TextView.class);
        // tv_osa_renshu is both a bound field and a click source, so it is found once and then
        // cast. back and btn are click sources only and get no field.
        view = Utils.findRequiredView(source, R.id.tv_osa_renshu, "field 'tv_osa_renshu' and method 'Onclick'");
        target.tv_osa_renshu = Utils.castView(view, R.id.tv_osa_renshu, "field 'tv_osa_renshu'", TextView.class);
        viewTvOsaRenshu = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, then forwards the view to Onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CoachStep0Aty target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_name = null;
        target.tv_num = null;
        target.tv_hour = null;
        target.tv_osa_name = null;
        target.tv_osa_num = null;
        target.tv_osa_time = null;
        target.tv_osa_company = null;
        target.tv_osa_hour = null;
        target.tv_osa_renshu = null;

        // Clearing the listeners drops their references to the activity once it is unbound.
        viewTvOsaRenshu.setOnClickListener(null);
        viewTvOsaRenshu = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}
