/*
 * Connects TrimVideo1Activity's bound view fields and its Onclick handler to views found under the
 * given root, in the manner of ButterKnife's generated bindings. Each lookup is required, so a
 * missing or wrongly typed view fails while binding. The cancel, next and back views all route
 * clicks to the same Onclick through debouncing listeners, which ignore rapid repeat taps. unbind
 * clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.alrovan.swplus.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.shortvideo.view.RangeSlider;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class TrimVideo1Activity_ViewBinding implements Unbinder {
    private TrimVideo1Activity target;

    private View tvCancelView;
    private View tvNextView;
    private View backView;

    /**
     * Binds against the window's decor view, so the content view must already be set.
     */
    public TrimVideo1Activity_ViewBinding(TrimVideo1Activity target) {
        this(target, target.getWindow().getDecorView());
    }


    public TrimVideo1Activity_ViewBinding(final TrimVideo1Activity target, View view) {
        this.target = target;
        target.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video, "field 'videoPlayer'", EmptyControlVideo.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view,
                R.id.video_thumb_listview, "field 'mRecyclerView'", RecyclerView.class);
        target.rangeSlider = Utils.findRequiredViewAsType(view,
                R.id.range_slider, "field 'rangeSlider'", RangeSlider.class);

        // tv_cancel and tv_next serve as both a field and a click target, so one lookup feeds
        // both.
        View cancel = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tv_cancel' and method 'Onclick'");
        target.tv_cancel = Utils.castView(cancel, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        this.tvCancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        View next = Utils.findRequiredView(view, R.id.tv_next, "field 'tv_next' and method 'Onclick'");
        target.tv_next = Utils.castView(next, R.id.tv_next, "field 'tv_next'", TextView.class);
        this.tvNextView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        target.tv_msg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        // The back view has no field, only a click listener, so it is looked up just to attach the
        // handler.
        View back = Utils.findRequiredView(view, R.id.back, "method 'Onclick'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later unbind throw instead of touching the
        // already-nulled fields again.
        TrimVideo1Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.videoPlayer = null;
            target.mRecyclerView = null;
            target.rangeSlider = null;
            target.tv_cancel = null;
            target.tv_next = null;
            target.tv_msg = null;
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
            this.tvNextView.setOnClickListener(null);
            this.tvNextView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
