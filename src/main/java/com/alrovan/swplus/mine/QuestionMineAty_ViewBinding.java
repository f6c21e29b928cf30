/*
 * Binds QuestionMineAty's title, pager and tab views by id, and sends clicks on the back view to
 * the activity's Onclick through a debouncing listener. Each lookup throws if its id is missing or
 * has the wrong type. unbind() clears the fields and the listener, and throws if it is called a
 * second time.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class QuestionMineAty_ViewBinding implements Unbinder {
  private QuestionMineAty target;

  private View viewBack;

  public QuestionMineAty_ViewBinding(QuestionMineAty target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionMineAty_ViewBinding(final QuestionMineAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing anything is what makes a second unbind() throw rather than
    // repeat the work.
    QuestionMineAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewpager = null;
    target.tabLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
