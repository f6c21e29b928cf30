/*
 * Binds Conversation1Activity's title, text, layout, image and tag flow layout fields from a root
 * view. It routes clicks on back, head, right_img, tv_guanzhu and tv_right to the activity's
 * single Onclick. unbind nulls every field, detaches the listeners and throws if called twice.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Conversation1Activity_ViewBinding implements Unbinder {
  private Conversation1Activity target;

  /**
   * One field per clicked view so that unbind can detach it; back has no activity field of its
   * own.
   */
  private View viewBack;
  private View viewHead;
  private View viewRightImg;
  private View viewTvGuanzhu;
  private View viewTvRight;

  /**
   * Searches the window's decor view when no root is given.
   */
  public Conversation1Activity_ViewBinding(Conversation1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Conversation1Activity_ViewBinding(final Conversation1Activity target, View source) {
    this.target = target;

    View view;
    // The field title1 is bound to the layout's R.id.title, as a MarqueeTextView.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title, "field 'title1'", MarqueeTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    // Each required lookup throws if the id is missing; the quoted text names the field or method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // Debounced: further clicks are dropped until the main loop has run again, so a double tap
    // calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // For views that are both a field and a click target, one lookup serves both: the view is cast
    // to the field's type and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'Onclick'");
    // castView throws if the view found is not a RoundedImageView.
    target.head = Utils.castView(view, R.id.head, "field 'head'", RoundedImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "field 'right_img' and method 'Onclick'");
    target.right_img = Utils.castView(view, R.id.right_img, "field 'right_img'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'Onclick'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    viewTvGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'Onclick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Conversation1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind reaches the throw above.
    this.target = null;

    // Fields are nulled so the activity holds no views once unbound.
    target.title1 = null;
    target.right_img = null;
    target.tv_right = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_time = null;
    target.tv_guanzhu = null;
    target.ll_dialog = null;
    target.head = null;
    target.iv_tip = null;
    target.rl_tip = null;
    target.tagFlowLayout = null;

    // Listeners are removed because each one holds the target activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    viewHead.setOnClickListener(null);
    viewHead = null;

    viewRightImg.setOnClickListener(null);
    viewRightImg = null;

    viewTvGuanzhu.setOnClickListener(null);
    viewTvGuanzhu = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
