/*
 * Connects CampDetailAty to its layout. The constructor finds each required view by id under a
 * root view, stores it in the matching activity field, and sends clicks on tv_learn and back to
 * the activity's single Onclick method. unbind undoes this by clearing the activity's view fields
 * and both click listeners. A binding can be unbound only once, so the activity's view fields are
 * usable only between construction and unbind. If an id is missing or its view has the wrong
 * class, the lookup fails inside the constructor.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class CampDetailAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a second call.
   */
  private CampDetailAty target;

  /**
   * Holds the tv_learn view so unbind can still reach it after nulling target.tv_learn, and remove
   * its listener.
   */
  private View tvLearnView;

  /**
   * The back view has no field on the activity, so this reference is the only way unbind can reach
   * it to clear its listener.
   */
  private View backView;

  public CampDetailAty_ViewBinding(CampDetailAty target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners capture it. The quoted description in each lookup
   * names the field or method in the error thrown when the id is absent or the class does not
   * match.
   */
  public CampDetailAty_ViewBinding(final CampDetailAty target, View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl_ren = Utils.findRequiredViewAsType(source, R.id.rl_ren, "field 'rl_ren'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RoundedImageView.class);
    target.tv_xue = Utils.findRequiredViewAsType(source, R.id.tv_xue, "field 'tv_xue'", TextView.class);
    // tv_learn is both a field and a click target, so it is looked up once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'tv_learn' and method 'Onclick'");
    target.tv_learn = Utils.castView(view, R.id.tv_learn, "field 'tv_learn'", TextView.class);
    tvLearnView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the current one has
    // been handled. Both tv_learn and back reach the same Onclick, which must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.sv_xiu = Utils.findRequiredViewAsType(source, R.id.sv_xiu, "field 'sv_xiu'", ScrollView.class);
    target.ll_xiu = Utils.findRequiredViewAsType(source, R.id.ll_xiu, "field 'll_xiu'", LinearLayout.class);
    target.ll_xue = Utils.findRequiredViewAsType(source, R.id.ll_xue, "field 'll_xue'", LinearLayout.class);
    target.iv_xiu = Utils.findRequiredViewAsType(source, R.id.iv_xiu, "field 'iv_xiu'", ImageView.class);
    target.tv_xiu1 = Utils.findRequiredViewAsType(source, R.id.tv_xiu1, "field 'tv_xiu1'", TextView.class);
    target.listviewcourse = Utils.findRequiredViewAsType(source, R.id.listviewcourse, "field 'listviewcourse'", ListView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_kaiye = Utils.findRequiredViewAsType(source, R.id.tv_kaiye, "field 'tv_kaiye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CampDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first means a repeated unbind hits the check above instead of touching
    // the activity again.
    this.target = null;

    target.mCalendarView = null;
    target.ll_1 = null;
    target.title = null;
    target.rl_ren = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tv_xue = null;
    target.tv_learn = null;
    target.sv_xiu = null;
    target.ll_xiu = null;
    target.ll_xue = null;
    target.iv_xiu = null;
    target.tv_xiu1 = null;
    target.listviewcourse = null;
    target.tv_data = null;
    target.tv_kaiye = null;

    // Removing the listeners releases the anonymous listeners, and the activity they captured,
    // from views that may outlive it.
    tvLearnView.setOnClickListener(null);
    tvLearnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
