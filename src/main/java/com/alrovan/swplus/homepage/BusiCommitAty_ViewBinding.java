/*
 * Looks up the views of a BusiCommitAty layout by id, stores them in the activity's fields, and
 * sends clicks from seven of them to the activity's single Onclick(View) handler, which must tell
 * them apart by the clicked view. Construction does every lookup at once. unbind() later nulls the
 * activity's fields and detaches each listener, and it may be called only once.
 */
package com.alrovan.swplus.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BusiCommitAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which is how a second unbind call is detected.
   */
  private BusiCommitAty target;

  /**
   * Each *View field keeps a clickable view only so unbind() can remove its listener.
   */
  private View tvTitleView;

  private View ivHeadView;

  private View tvQuedingView;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View backView;

  /**
   * Binds against the activity's whole window decor view, so the content view must already be set
   * or the required lookups below fail.
   */
  public BusiCommitAty_ViewBinding(BusiCommitAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws, naming the field or method in its message, if the id is missing
   * from source, so a layout lacking any of these ids fails here rather than at first use. The
   * local view is reused as a temporary for each clickable view in turn.
   */
  public BusiCommitAty_ViewBinding(final BusiCommitAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // For a clickable view, one lookup serves both the field and the listener, and the description
    // names both so an error shows which binding needed the id.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'Onclick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    // Each listener is an anonymous DebouncingOnClickListener forwarding to the same target
    // method; the seven differ only in the view they are attached to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'Onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_titleremark = Utils.findRequiredViewAsType(source, R.id.tv_titleremark, "field 'tv_titleremark'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.ll_jieshao = Utils.findRequiredViewAsType(source, R.id.ll_jieshao, "field 'll_jieshao'", LinearLayout.class);
    target.tv_jieshaoren = Utils.findRequiredViewAsType(source, R.id.tv_jieshaoren, "field 'tv_jieshaoren'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_queding, "field 'tv_queding' and method 'Onclick'");
    target.tv_queding = Utils.castView(view, R.id.tv_queding, "field 'tv_queding'", TextView.class);
    tvQuedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'Onclick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'Onclick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'Onclick'");
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // The back view is bound only for its click; the activity has no field for it, so only
    // backView holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and then nulling this.target first makes a repeated call fail on the check instead
    // of touching fields that were already released.
    BusiCommitAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_title = null;
    target.id_flowlayout = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.iv_vip = null;
    target.tv_titleremark = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.ll_jieshao = null;
    target.tv_jieshaoren = null;
    target.tv_jieshao = null;
    target.tv_queding = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;

    // Listeners are detached so the views stop holding the anonymous listeners, each of which
    // captures the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvQuedingView.setOnClickListener(null);
    tvQuedingView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
