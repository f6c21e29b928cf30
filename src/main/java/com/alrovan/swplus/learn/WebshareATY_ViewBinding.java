/*
 * Connects WebshareATY's webview, progress bar and title fields to the views with matching IDs
 * under a root view, and sends clicks on the back view to its Onclick method. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and the listener
 * and may be called only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class WebshareATY_ViewBinding implements Unbinder {
    private WebshareATY target;

    private View backView;

    public WebshareATY_ViewBinding(WebshareATY target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebshareATY_ViewBinding(final WebshareATY target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
        // different type, so the layout must contain all three views.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        // Clicks go through ButterKnife's debouncing listener, so a second tap arriving straight
        // after the first is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WebshareATY target = this.target;
        // target is set to null below, so a second unbind throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.myProgressBar = null;
        target.title = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
