/*
 * Binds a LianxiChakan activity to its views. The constructor stores sixteen views in the
 * activity's fields and gives five controls debounced listeners that pass the tapped view to
 * target.Onclick. The one-argument constructor uses the activity's window decor view as the root,
 * so the content view must already be set when it runs. unbind clears fields and listeners exactly
 * once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

/**
 * Butter Knife binding for LianxiChakan: sets its @BindView fields and routes the clicks of its @OnClick
 * views to the annotated method.
 */
public class LianxiChakan_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to refuse a second call.
   */
  private LianxiChakan target;

  /**
   * back and share are click targets only, so these references are all that lets unbind detach
   * their listeners.
   */
  private View backClickView;

  private View shareClickView;

  private View tvLikeClickView;

  private View tvZanClickView;

  private View tvTijiaoClickView;

  /**
   * An activity has no inflated root of its own to pass, so the whole decor view is searched.
   * Every required id must already be in it, or the delegated constructor throws.
   */
  public LianxiChakan_ViewBinding(LianxiChakan target) {
    this(target, target.getWindow().getDecorView());
  }

  public LianxiChakan_ViewBinding(final LianxiChakan target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
    // tv_zan, tv_like and tv_tijiao are both fields and click targets. Each is found once, then
    // cast with castView, which throws if the view is not a TextView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tv_zan' and method 'Onclick'");
    target.tv_zan = Utils.castView(view, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    tvZanClickView = view;
    // All five listeners call the same Onclick with the tapped view, so Onclick has to branch on
    // which view it got. The debouncing base class passes a quick double tap on only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'Onclick'");
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
    tvLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_bi = Utils.findRequiredViewAsType(source, R.id.tv_bi, "field 'tv_bi'", TextView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.head1, "field 'head1'", ImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.et_content1 = Utils.findRequiredViewAsType(source, R.id.et_content1, "field 'et_content1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tv_tijiao' and method 'Onclick'");
    target.tv_tijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
    tvTijiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps target usable below after the field is cleared. Clearing the field
    // first marks the binding as spent before any view field is touched.
    LianxiChakan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.head = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_content = null;
    target.tv_shuoming = null;
    target.et_content = null;
    target.tv_zan = null;
    target.tv_like = null;
    target.tv_bi = null;
    target.head1 = null;
    target.tv_name1 = null;
    target.tv_time = null;
    target.listview = null;
    target.et_content1 = null;
    target.tv_tijiao = null;

    // The listeners capture target, so they are detached to stop the views from keeping the
    // activity reachable after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    tvLikeClickView.setOnClickListener(null);
    tvLikeClickView = null;
    tvZanClickView.setOnClickListener(null);
    tvZanClickView = null;
    tvTijiaoClickView.setOnClickListener(null);
    tvTijiaoClickView = null;
  }
}
