/*
 * Connects a CourseFragment1 instance to the views inside a layout root. The constructor looks up
 * each required view by resource id, stores typed references in the fragment's fields and attaches
 * click listeners, and unbind later reverses all of it. Both methods share the target reference
 * and the seven stored click views. Those stored views exist so that listeners can be removed even
 * from views the fragment keeps no field for. The constructor runs once, before unbind, and unbind
 * succeeds only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DragFloatActionButton1;
import com.alrovan.swplus.widget.MyListView;
import com.youth.banner.Banner;

public class CourseFragment1_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private CourseFragment1 target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach it; the last five have
   * no matching fragment field.
   */
  private View llSignClickView;
  private View liveBtnClickView;
  private View llDakaClickView;
  private View llChakanClickView;
  private View llInviteClickView;
  private View tvAllClickView;
  private View tvAll1ClickView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class stops construction with an
   * exception whose message quotes the field or method description. Any layout used with this
   * fragment must therefore contain all of these ids.
   */
  public CourseFragment1_ViewBinding(final CourseFragment1 target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listView1'", MyListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", MyListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listView3'", MyListView.class);
    // ll_sign is both stored as a field and wired for clicks, so one lookup is followed by a
    // checked cast rather than a second search.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'Onclick'");
    target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    llSignClickView = view;
    // Every listener in this class calls the same Onclick method, so the fragment must tell the
    // source views apart, for example by id; the debouncing base class drops clicks that come too
    // soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.iv_daka = Utils.findRequiredViewAsType(source, R.id.iv_daka, "field 'iv_daka'", ImageView.class);
    target.tv_daka = Utils.findRequiredViewAsType(source, R.id.tv_daka, "field 'tv_daka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_btn, "field 'dragFloatActionButton' and method 'Onclick'");
    target.dragFloatActionButton = Utils.castView(view, R.id.live_btn, "field 'dragFloatActionButton'", DragFloatActionButton1.class);
    liveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // ll_daka and the four views after it are only click sources, not fields, so the stored click
    // view is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.ll_daka, "method 'Onclick'");
    llDakaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chakan, "method 'Onclick'");
    llChakanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'Onclick'");
    llInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'Onclick'");
    tvAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all1, "method 'Onclick'");
    tvAll1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second call fail with
    // IllegalStateException instead of clearing the fields again.
    CourseFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the view tree be released while the fragment object
    // lives on; code that reads these fields after unbind gets null.
    target.banner = null;
    target.refreshLayout = null;
    target.listView1 = null;
    target.listView2 = null;
    target.listView3 = null;
    target.ll_sign = null;
    target.tv_sign = null;
    target.iv_sign = null;
    target.iv_daka = null;
    target.tv_daka = null;
    target.dragFloatActionButton = null;

    // Each listener is removed before its stored view is dropped, so the views no longer hold
    // listener objects that reference the fragment.
    llSignClickView.setOnClickListener(null);
    llSignClickView = null;
    liveBtnClickView.setOnClickListener(null);
    liveBtnClickView = null;
    llDakaClickView.setOnClickListener(null);
    llDakaClickView = null;
    llChakanClickView.setOnClickListener(null);
    llChakanClickView = null;
    llInviteClickView.setOnClickListener(null);
    llInviteClickView = null;
    tvAllClickView.setOnClickListener(null);
    tvAllClickView = null;
    tvAll1ClickView.setOnClickListener(null);
    tvAll1ClickView = null;
  }
}
