/*
 * Connects Course1fg to its inflated layout. The constructor finds each required view by id,
 * stores it in the fragment's fields, and sends debounced clicks on ll_detail to
 * Course1fg.Onclick. unbind undoes all of this and may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.alrovan.swplus.pipei;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Course1fg_ViewBinding implements Unbinder {
  private Course1fg target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View llDetail;

  public Course1fg_ViewBinding(final Course1fg target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.tv_tagname = Utils.findRequiredViewAsType(source, R.id.tv_tagname, "field 'tv_tagname'", TextView.class);
    target.tv_tagname1 = Utils.findRequiredViewAsType(source, R.id.tv_tagname1, "field 'tv_tagname1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'Onclick'");
    llDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Course1fg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.bg = null;
    target.ll_tag = null;
    target.tv_tagname = null;
    target.tv_tagname1 = null;

    llDetail.setOnClickListener(null);
    llDetail = null;
  }
}
