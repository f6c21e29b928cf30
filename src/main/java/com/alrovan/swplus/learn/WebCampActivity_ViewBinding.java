/*
 * Binds WebCampActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view, assigns the activity's fields and routes clicks on btn, right_text and back to
 * Onclick through debouncing listeners. unbind clears the fields and listeners and may run only
 * once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class WebCampActivity_ViewBinding implements Unbinder {
    private WebCampActivity target;

    private View btnView;
    private View rightTextView;
    private View backView;

    /**
     * Binds against the activity's decor view, so every bound id must be inside its content.
     */
    public WebCampActivity_ViewBinding(WebCampActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebCampActivity_ViewBinding(final WebCampActivity target, View source) {
        this.target = target;

        View view;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // findRequiredView throws if the layout lacks the id; the view is kept so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'Onclick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        // DebouncingOnClickListener drops further clicks until the current one is handled, so a
        // double tap does not run Onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
        target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // back is bound only for its click; there is no matching field in the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WebCampActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.myProgressBar = null;
        target.title = null;
        target.btn = null;
        target.right_text = null;

        // Listeners are removed so the views no longer hold the activity after unbinding.
        btnView.setOnClickListener(null);
        btnView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
