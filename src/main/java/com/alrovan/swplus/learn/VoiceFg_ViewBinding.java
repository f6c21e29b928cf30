/*
 * Binds VoiceFg's views from the root the caller passes: twenty-one views become fields, and eight
 * get a debouncing listener that sends the click to target.Onclick. Three of those eight,
 * iv_cover1, tui and jin, are both a field and a click target, found once and cast; the other five
 * exist only for their clicks. unbind nulls every field, then removes all eight listeners, and can
 * run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for VoiceFg: sets its @BindView fields and routes the clicks of its @OnClick
 * views to the annotated method.
 */
public class VoiceFg_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which makes a second unbind throw.
   */
  private VoiceFg target;

  /**
   * One reference per listened-to view, kept so unbind can take each listener off; tv_tijiao,
   * ll_youxiu, ll_dianping, ll_3 and ll_4 are reachable only through these.
   */
  private View tuiClickView;

  private View jinClickView;

  private View tvTijiaoClickView;

  private View llYouxiuClickView;

  private View llDianpingClickView;

  private View ll3ClickView;

  private View ll4ClickView;

  private View ivCover1ClickView;

  public VoiceFg_ViewBinding(final VoiceFg target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Fields and ids differ in places: frameLayout is the frame view, scrollView is scroll_view
    // and tvPageIndex is tv_1.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // iv_cover1 is fetched once by findRequiredView; castView then checks it is an ImageView
    // before the field and the listener both use that same view.
    view = Utils.findRequiredView(source, R.id.iv_cover1, "field 'iv_cover1' and method 'Onclick'");
    target.iv_cover1 = Utils.castView(view, R.id.iv_cover1, "field 'iv_cover1'", ImageView.class);
    ivCover1ClickView = view;
    // The debounce is shared by every DebouncingOnClickListener. After one click, the others are
    // ignored until a re-enable posted to the view's queue runs, so quick taps on tui and then jin
    // keep only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Onclick receives the clicked view and must tell all eight apart by its id.
        target.Onclick(p0);
      }
    });
    target.iv_bofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'iv_bofang'", ImageView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.list_lianxiti = Utils.findRequiredViewAsType(source, R.id.list_lianxiti, "field 'list_lianxiti'", MyListView.class);
    target.list_lianxiti1 = Utils.findRequiredViewAsType(source, R.id.list_lianxiti1, "field 'list_lianxiti1'", MyListView.class);
    target.list_dianping = Utils.findRequiredViewAsType(source, R.id.list_dianping, "field 'list_dianping'", MyListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // tui and jin must be ImageViews; any other type in the layout makes castView throw at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tui, "field 'tui' and method 'Onclick'");
    target.tui = Utils.castView(view, R.id.tui, "field 'tui'", ImageView.class);
    tuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jin, "field 'jin' and method 'Onclick'");
    target.jin = Utils.castView(view, R.id.jin, "field 'jin'", ImageView.class);
    jinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_begin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tv_begin'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvPageIndex'", TextView.class);
    // The quoted text is only for the exception message when tv_tijiao is missing; no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'Onclick'");
    tvTijiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youxiu, "method 'Onclick'");
    llYouxiuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianping, "method 'Onclick'");
    llDianpingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'Onclick'");
    ll3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'Onclick'");
    ll4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first records the unbind before anything else, so a second call is refused
    // at the check above.
    this.target = null;

    // From here on the fragment's fields read null, so any of its code that runs after unbind
    // meets null views.
    target.refreshLayout = null;
    target.frameLayout = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.iv_cover = null;
    target.iv_cover1 = null;
    target.iv_bofang = null;
    target.tv_jianjie = null;
    target.list_lianxiti = null;
    target.list_lianxiti1 = null;
    target.list_dianping = null;
    target.scrollView = null;
    target.tui = null;
    target.jin = null;
    target.tv_begin = null;
    target.tv_end = null;
    target.seekBar = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.tvPageIndex = null;

    // Each listener captured the fragment; taking it off the view breaks that link, so the
    // fragment is not kept alive by its old views.
    tuiClickView.setOnClickListener(null);
    tuiClickView = null;
    jinClickView.setOnClickListener(null);
    jinClickView = null;
    tvTijiaoClickView.setOnClickListener(null);
    tvTijiaoClickView = null;
    llYouxiuClickView.setOnClickListener(null);
    llYouxiuClickView = null;
    llDianpingClickView.setOnClickListener(null);
    llDianpingClickView = null;
    ll3ClickView.setOnClickListener(null);
    ll3ClickView = null;
    ll4ClickView.setOnClickListener(null);
    ll4ClickView = null;
    ivCover1ClickView.setOnClickListener(null);
    ivCover1ClickView = null;
  }
}
