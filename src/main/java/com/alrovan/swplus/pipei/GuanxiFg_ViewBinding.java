/*
 * Binds a fragment's views to its fields and wires its click handler, in the pattern ButterKnife
 * generates. The constructor looks up each view under the root by id, casts it and stores it on
 * the target. Three of the views (tv_1, tv_2, iv_refresh) also get a listener that passes the
 * click to target.Onclick. unbind undoes both steps and must run once, after the constructor.
 */
package com.alrovan.swplus.pipei;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alrovan.swplus.R;

public class GuanxiFg_ViewBinding implements Unbinder {
  private GuanxiFg target;

  /**
   * Kept only so unbind can remove this view's click listener, as are the two fields below.
   */
  private View viewTv1;

  private View viewTv2;

  private View viewIvRefresh;

  public GuanxiFg_ViewBinding(final GuanxiFg target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView throws with this field and method
    // named in the message, so the error shows at bind time.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'Onclick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    viewTv1 = view;
    // The three listeners share Onclick, which has to tell its sources apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'Onclick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'Onclick'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webView1'", WebView.class);
    target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
    target.ll_biaoti = Utils.findRequiredViewAsType(source, R.id.ll_biaoti, "field 'll_biaoti'", LinearLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.ll_anim = Utils.findRequiredViewAsType(source, R.id.ll_anim, "field 'll_anim'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuanxiFg target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;
    target.iv_refresh = null;
    target.et_search = null;
    target.webView1 = null;
    target.webview2 = null;
    target.ll_biaoti = null;
    target.lottieAnimationView = null;
    target.ll_anim = null;

    // Removing the listeners drops each anonymous listener's reference to the fragment.
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
  }
}
