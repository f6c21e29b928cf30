/*
 * Binds VideoFg's views from the root view the caller passes, which for a fragment is its inflated
 * layout; there is no window-based constructor. Fourteen views become fields, and five more (ll_3,
 * ll_4, tv_tijiao, ll_dianping, ll_youxiu) get only a click listener that forwards to
 * target.Onclick. unbind nulls the fields, then detaches the five listeners, and calling it a
 * second time throws IllegalStateException.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Butter Knife binding for VideoFg: sets its @BindView fields and routes the clicks of its @OnClick
 * views to the annotated method. @OnClick names its views by numeric id; they are bound here under
 * the names of the switch's cases, the views those ids stood for.
 */
public class VideoFg_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private VideoFg target;

  /**
   * The five click-only views have no field on the target, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View ll3ClickView;

  private View ll4ClickView;

  private View tvTijiaoClickView;

  private View llDianpingClickView;

  private View llYouxiuClickView;

  public VideoFg_ViewBinding(final VideoFg target, View source) {
    this.target = target;

    View view;
    // Some fields differ from their ids: videoPlayer is the detail_player view, tv_l is tv_1 and
    // scrollView is scroll_view. Renaming either side must keep the id passed here.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.tv_l = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_l'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.list_lianxiti = Utils.findRequiredViewAsType(source, R.id.list_lianxiti, "field 'list_lianxiti'", MyListView.class);
    target.list_lianxiti1 = Utils.findRequiredViewAsType(source, R.id.list_lianxiti1, "field 'list_lianxiti1'", MyListView.class);
    target.list_dianping = Utils.findRequiredViewAsType(source, R.id.list_dianping, "field 'list_dianping'", MyListView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The quoted "method 'Onclick'" only names the target in the exception thrown when ll_3 is
    // missing; no field is set for it.
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'Onclick'");
    ll3ClickView = view;
    // All five listeners share Butter Knife's debounce, so a tap on one drops taps on the others
    // until the view's posted re-enable runs.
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
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'Onclick'");
    tvTijiaoClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_youxiu, "method 'Onclick'");
    llYouxiuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views; any use of a field after unbind meets
    // null.
    target.videoPlayer = null;
    target.tv_l = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.list_lianxiti = null;
    target.list_lianxiti1 = null;
    target.list_dianping = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.refreshLayout = null;
    target.tv_jianjie = null;
    target.scrollView = null;
    target.et_content = null;

    // Listeners are cleared after the fields. Each one captured the fragment, so leaving one set
    // would keep the fragment reachable through its view.
    ll3ClickView.setOnClickListener(null);
    ll3ClickView = null;
    ll4ClickView.setOnClickListener(null);
    ll4ClickView = null;
    tvTijiaoClickView.setOnClickListener(null);
    tvTijiaoClickView = null;
    llDianpingClickView.setOnClickListener(null);
    llDianpingClickView = null;
    llYouxiuClickView.setOnClickListener(null);
    llYouxiuClickView = null;
  }
}
