/*
 * Binds ChooseFabuAty's form views. The constructor finds the ll_gong and ll_xu choices and their
 * icons, two RecyclerViews, the area and hangye selectors, a title EditText with its counter, and
 * three MyEditText inputs. It routes six views' clicks through debounced listeners to the
 * activity's Onclick. unbind clears the fourteen fields and all six listeners. It throws if the
 * binding was already cleared, so each binding is unbound exactly once.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;

public class ChooseFabuAty_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already released.
   */
  private ChooseFabuAty target;

  /**
   * Together with the next three, this keeps a view that is also an activity field, so unbind can
   * remove its listener after nulling the field.
   */
  private View llGongView;

  private View llXuView;

  private View tvAreaView;

  private View tvHangyeView;

  /**
   * tv_finish and tv_fabu are click-only and have no activity fields; unbind reaches them only
   * through these references.
   */
  private View tvFinishView;

  private View tvFabuView;

  public ChooseFabuAty_ViewBinding(ChooseFabuAty target) {
    // Uses the window's decor view as the root, which only works once the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description in each lookup is reported in the exception thrown when an id is
   * missing under source or the view is of the wrong class.
   */
  public ChooseFabuAty_ViewBinding(final ChooseFabuAty target, View source) {
    this.target = target;

    View view;
    // ll_gong is looked up once and used for both the field cast and the listener, so a missing id
    // fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.ll_gong, "field 'll_gong' and method 'Onclick'");
    target.ll_gong = Utils.castView(view, R.id.ll_gong, "field 'll_gong'", LinearLayout.class);
    llGongView = view;
    // The debounced listener ignores a repeat tap that arrives before the current click is
    // handled. All six listeners call the same Onclick, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xu, "field 'll_xu' and method 'Onclick'");
    target.ll_xu = Utils.castView(view, R.id.ll_xu, "field 'll_xu'", LinearLayout.class);
    llXuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_gong = Utils.findRequiredViewAsType(source, R.id.iv_gong, "field 'iv_gong'", ImageView.class);
    target.iv_xu = Utils.findRequiredViewAsType(source, R.id.iv_xu, "field 'iv_xu'", ImageView.class);
    target.tv_leixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tv_leixing'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view_img = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recycler_view_img'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'Onclick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangye, "field 'tv_hangye' and method 'Onclick'");
    target.tv_hangye = Utils.castView(view, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    tvHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // et_title is checked only as an EditText, while the three inputs below must be MyEditText or
    // a subclass, or the cast check fails.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_title_num = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tv_title_num'", TextView.class);
    // The layout must declare MyEditText at et_content, et_dj and et_jf; a plain EditText there
    // makes binding throw.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", MyEditText.class);
    target.et_dj = Utils.findRequiredViewAsType(source, R.id.et_dj, "field 'et_dj'", MyEditText.class);
    target.et_jf = Utils.findRequiredViewAsType(source, R.id.et_jf, "field 'et_jf'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'Onclick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // tv_fabu, like tv_finish, is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'Onclick'");
    tvFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFabuAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws at the check above before touching any
    // field.
    this.target = null;

    target.ll_gong = null;
    target.ll_xu = null;
    target.iv_gong = null;
    target.iv_xu = null;
    target.tv_leixing = null;
    target.recycler_view = null;
    target.recycler_view_img = null;
    target.tv_area = null;
    target.tv_hangye = null;
    target.et_title = null;
    target.tv_title_num = null;
    target.et_content = null;
    target.et_dj = null;
    target.et_jf = null;

    // Detaching the listeners releases their captured reference to the activity from views that
    // may outlive it.
    llGongView.setOnClickListener(null);
    llGongView = null;
    llXuView.setOnClickListener(null);
    llXuView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvHangyeView.setOnClickListener(null);
    tvHangyeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
  }
}
