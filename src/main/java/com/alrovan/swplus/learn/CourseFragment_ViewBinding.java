/*
 * Binds a CourseFragment to the views under a layout root. The constructor resolves each required
 * id, writes typed references into the fragment's fields and attaches click listeners; unbind
 * clears those fields and detaches the listeners. The two methods share the target reference and
 * fourteen stored click views. Clicks go to one of two fragment handlers: OnclickPlan for
 * tv_pingce, ll_plan_xufei and tv_quitplan, and Onclick for all the others. The constructor runs
 * once per binding, and unbind may be called once.
 */
package com.alrovan.swplus.learn;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DragFloatActionButton1;
import com.alrovan.swplus.widget.MyListView;
import com.youth.banner.Banner;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it, so a later unbind call can detect that the bindings are
   * already gone.
   */
  private CourseFragment target;

  /**
   * One entry per view given a listener. ll_daka, ll_chakan, ll_invite, tv_all, tv_all1 and
   * tv_quitplan have no fragment field, so these references are the only way unbind reaches them.
   */
  private View llSignClickView;
  private View liveBtnClickView;
  private View ivAdvertClickView;
  private View rlLiveClickView;
  private View tvLiveMoreClickView;
  private View ivCapClickView;
  private View tvPingceClickView;
  private View llPlanXufeiClickView;
  private View llDakaClickView;
  private View llChakanClickView;
  private View llInviteClickView;
  private View tvAllClickView;
  private View tvAll1ClickView;
  private View tvQuitplanClickView;

  /**
   * Each lookup is required, so a layout missing any of these ids, including the calendar,
   * recycler and plan sections, fails here with an exception naming the field or method. The
   * fragment cannot be bound to a partial layout.
   */
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listView1'", MyListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", MyListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listView3'", MyListView.class);
    // A view that is both a field and a click source is found once with findRequiredView and then
    // cast, so the same instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'Onclick'");
    target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    llSignClickView = view;
    // The debouncing listener drops clicks that come too soon after a previous one, then passes
    // the view to Onclick, which must branch on the view it receives.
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
    // iv_advert shares Onclick with the sign and live buttons, so adding a case for it means
    // extending the fragment's existing branching, not adding a new method.
    view = Utils.findRequiredView(source, R.id.iv_advert, "field 'iv_advert' and method 'Onclick'");
    target.iv_advert = Utils.castView(view, R.id.iv_advert, "field 'iv_advert'", ImageView.class);
    ivAdvertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // scrollView is located only as a field; no listener is attached to it here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // rl_live and tv_live_more are both kept as fields and wired to Onclick, so the fragment can
    // change their content and also react to taps on them.
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rl_live' and method 'Onclick'");
    target.rl_live = Utils.castView(view, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    rlLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The live-section text and image views are plain fields without listeners.
    target.tv_live_kb = Utils.findRequiredViewAsType(source, R.id.tv_live_kb, "field 'tv_live_kb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_more, "field 'tv_live_more' and method 'Onclick'");
    target.tv_live_more = Utils.castView(view, R.id.tv_live_more, "field 'tv_live_more'", TextView.class);
    tvLiveMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
    target.tv_live_name = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tv_live_name'", TextView.class);
    target.tv_live_job = Utils.findRequiredViewAsType(source, R.id.tv_live_job, "field 'tv_live_job'", TextView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    // The head image must be a RoundedImageView in the layout; a view of another class makes the
    // cast inside the lookup fail.
    target.iv_live_head = Utils.findRequiredViewAsType(source, R.id.iv_live_head, "field 'iv_live_head'", RoundedImageView.class);
    target.ll_cap = Utils.findRequiredViewAsType(source, R.id.ll_cap, "field 'll_cap'", LinearLayout.class);
    // iv_cap is clickable while its container ll_cap above is only a field, so taps on the
    // container outside the image reach no handler from this class.
    view = Utils.findRequiredView(source, R.id.iv_cap, "field 'iv_cap' and method 'Onclick'");
    target.iv_cap = Utils.castView(view, R.id.iv_cap, "field 'iv_cap'", RoundedImageView.class);
    ivCapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // recyclerView, calendarView and listview_rili are bound without listeners; any item or date
    // handling for them is not set up here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.listview_rili = Utils.findRequiredViewAsType(source, R.id.listview_rili, "field 'listview_rili'", MyListView.class);
    target.ll_plan_tuijian = Utils.findRequiredViewAsType(source, R.id.ll_plan_tuijian, "field 'll_plan_tuijian'", LinearLayout.class);
    target.ll_plan_rili = Utils.findRequiredViewAsType(source, R.id.ll_plan_rili, "field 'll_plan_rili'", LinearLayout.class);
    target.ll_plan_pingce = Utils.findRequiredViewAsType(source, R.id.ll_plan_pingce, "field 'll_plan_pingce'", LinearLayout.class);
    // tv_pingce is routed to OnclickPlan rather than Onclick, so code for it placed in Onclick
    // would never run.
    view = Utils.findRequiredView(source, R.id.tv_pingce, "field 'tv_pingce' and method 'OnclickPlan'");
    target.tv_pingce = Utils.castView(view, R.id.tv_pingce, "field 'tv_pingce'", TextView.class);
    tvPingceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickPlan(v);
      }
    });
    target.ll_plan_dangri = Utils.findRequiredViewAsType(source, R.id.ll_plan_dangri, "field 'll_plan_dangri'", LinearLayout.class);
    target.tv_studynum = Utils.findRequiredViewAsType(source, R.id.tv_studynum, "field 'tv_studynum'", TextView.class);
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
    target.tv_plan_time = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tv_plan_time'", TextView.class);
    // ll_plan_xufei also goes to OnclickPlan, alongside tv_pingce and tv_quitplan.
    view = Utils.findRequiredView(source, R.id.ll_plan_xufei, "field 'll_plan_xufei' and method 'OnclickPlan'");
    target.ll_plan_xufei = Utils.castView(view, R.id.ll_plan_xufei, "field 'll_plan_xufei'", LinearLayout.class);
    llPlanXufeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickPlan(v);
      }
    });
    // From here on the views are click-only: no field is assigned, and the stored click view is
    // the sole reference kept.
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
    // tv_quitplan is the third and last OnclickPlan source; like the views just before it, it has
    // no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_quitplan, "method 'OnclickPlan'");
    tvQuitplanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickPlan(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing this.target first makes a repeated unbind throw
    // IllegalStateException instead of running twice.
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field the constructor assigned is reset to null, letting the layout be freed
    // even if the fragment instance stays alive; the fragment must not use these fields after
    // unbind.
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
    target.iv_advert = null;
    target.scrollView = null;
    target.rl_live = null;
    target.tv_live_kb = null;
    target.tv_live_more = null;
    target.tv_live_title = null;
    target.tv_live_name = null;
    target.tv_live_job = null;
    target.tv_live_time = null;
    target.iv_live_head = null;
    target.ll_cap = null;
    target.iv_cap = null;
    target.recyclerView = null;
    target.calendarView = null;
    target.listview_rili = null;
    target.ll_plan_tuijian = null;
    target.ll_plan_rili = null;
    target.ll_plan_pingce = null;
    target.tv_pingce = null;
    target.ll_plan_dangri = null;
    target.tv_studynum = null;
    target.tv_plan_name = null;
    target.tv_plan_time = null;
    target.ll_plan_xufei = null;

    // Listeners are removed in the order they were attached, each just before its stored view is
    // dropped. This stops the views from holding listeners that still reference the fragment.
    llSignClickView.setOnClickListener(null);
    llSignClickView = null;
    liveBtnClickView.setOnClickListener(null);
    liveBtnClickView = null;
    ivAdvertClickView.setOnClickListener(null);
    ivAdvertClickView = null;
    rlLiveClickView.setOnClickListener(null);
    rlLiveClickView = null;
    tvLiveMoreClickView.setOnClickListener(null);
    tvLiveMoreClickView = null;
    ivCapClickView.setOnClickListener(null);
    ivCapClickView = null;
    tvPingceClickView.setOnClickListener(null);
    tvPingceClickView = null;
    llPlanXufeiClickView.setOnClickListener(null);
    llPlanXufeiClickView = null;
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
    // tv_quitplan is detached last, matching its place as the final binding in the constructor.
    tvQuitplanClickView.setOnClickListener(null);
    tvQuitplanClickView = null;
  }
}
