/*
 * Binds the views of an EditjyAty screen into that activity's fields and sends taps on eight views
 * to its one Onclick handler; unbind later undoes all of it. The one-argument constructor looks up
 * views under the window's decor view, and the two-argument one does the lookups and listener
 * wiring. Each clickable view is also kept in a private field so unbind can detach its listener.
 * unbind must be called at most once, because it clears target first and throws on a second call.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class EditjyAty_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses null to detect that bindings were
   * already cleared.
   */
  private EditjyAty target;

  /**
   * These fields cover all eight clickable views, including back and tv_bc, which have no field on
   * the target, so unbind can remove every listener.
   */
  private View viewTvXueli;
  private View viewTvSchool;
  private View viewTvBegintime;
  private View viewTvEndtime;
  private View viewTvMiaoshu;
  private View viewTvDel;
  private View viewBack;
  private View viewTvBc;

  /**
   * Uses the decor view as the lookup root, so the activity's layout must already be set or the
   * required-view lookups below fail.
   */
  public EditjyAty_ViewBinding(EditjyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditjyAty_ViewBinding(final EditjyAty target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception that ButterKnife throws when the id is
    // missing or has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A single lookup serves both the field and the click listener, and castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_xueli, "field 'tv_xueli' and method 'Onclick'");
    target.tv_xueli = Utils.castView(view, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    viewTvXueli = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // reset has run, so a fast double tap calls Onclick once; Onclick tells the eight views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tv_school' and method 'Onclick'");
    target.tv_school = Utils.castView(view, R.id.tv_school, "field 'tv_school'", TextView.class);
    viewTvSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begintime, "field 'tv_begintime' and method 'Onclick'");
    target.tv_begintime = Utils.castView(view, R.id.tv_begintime, "field 'tv_begintime'", TextView.class);
    viewTvBegintime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime' and method 'Onclick'");
    target.tv_endtime = Utils.castView(view, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    viewTvEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_miaoshu, "field 'tv_miaoshu' and method 'Onclick'");
    target.tv_miaoshu = Utils.castView(view, R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    viewTvMiaoshu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These three views get fields only and no listener, and v_zhuanye is kept as a plain View.
    target.ll_zhuanye = Utils.findRequiredViewAsType(source, R.id.ll_zhuanye, "field 'll_zhuanye'", LinearLayout.class);
    target.et_zhuanye = Utils.findRequiredViewAsType(source, R.id.et_zhuanye, "field 'et_zhuanye'", EditText.class);
    target.v_zhuanye = Utils.findRequiredView(source, R.id.v_zhuanye, "field 'v_zhuanye'");
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'Onclick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // back and tv_bc are bound only for clicks, so the target has no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'Onclick'");
    viewTvBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before the views are cleared, so any later call hits the null check and
    // throws.
    EditjyAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_xueli = null;
    target.tv_school = null;
    target.tv_begintime = null;
    target.tv_endtime = null;
    target.tv_miaoshu = null;
    target.ll_zhuanye = null;
    target.et_zhuanye = null;
    target.v_zhuanye = null;
    target.tv_del = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    viewTvXueli.setOnClickListener(null);
    viewTvXueli = null;
    viewTvSchool.setOnClickListener(null);
    viewTvSchool = null;
    viewTvBegintime.setOnClickListener(null);
    viewTvBegintime = null;
    viewTvEndtime.setOnClickListener(null);
    viewTvEndtime = null;
    viewTvMiaoshu.setOnClickListener(null);
    viewTvMiaoshu = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
  }
}
