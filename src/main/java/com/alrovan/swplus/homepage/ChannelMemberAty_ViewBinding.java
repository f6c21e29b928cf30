/*
 * Binds ChannelMemberAty's view fields to the views with matching ids under a source view, and
 * attaches click listeners that forward to the activity's Onclick or Onclick2. The constructor
 * does all lookups and listener wiring in one pass. A missing id or a wrong view type makes the
 * lookup throw, so the layout must already be in place. The private View fields keep the clickable
 * views so that unbind can detach their listeners later. unbind nulls every target field and may
 * be called only once per binding.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ChannelMemberAty_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and unbind uses that to reject a second call.
   */
  private ChannelMemberAty target;

  /**
   * tv_tuijian1 is referenced twice: here as a plain View so unbind can clear its listener, and in
   * the target as a TextView.
   */
  private View tuijian1View;

  private View hangye2View;

  private View opt0View;

  private View opt1View;

  private View opt2View;

  private View opt3View;

  private View opt4View;

  /**
   * tv_chongzhi, tv_queding, back, view1 and view2 get a listener but no target field, so these
   * fields are the only references the binding keeps to them.
   */
  private View chongzhiView;

  private View quedingView;

  private View backView;

  private View view1View;

  private View view2View;

  public ChannelMemberAty_ViewBinding(ChannelMemberAty target) {
    // This uses the activity window's decor view as the root, so every bound id is searched across
    // the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source, or the lookup throws and the activity is left partly
   * bound.
   */
  public ChannelMemberAty_ViewBinding(final ChannelMemberAty target, View source) {
    this.target = target;

    // This is reused for each view that needs both a field and a listener, or a listener alone.
    View view;
    // findRequiredViewAsType finds and casts in one step, and the quoted description appears in
    // the exception message if the id is missing or the type differs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.ll_all1 = Utils.findRequiredViewAsType(source, R.id.ll_all1, "field 'll_all1'", LinearLayout.class);
    target.tv_all_count = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tv_all_count'", TextView.class);
    target.ll_zs = Utils.findRequiredViewAsType(source, R.id.ll_zs, "field 'll_zs'", LinearLayout.class);
    target.tv_zs_count = Utils.findRequiredViewAsType(source, R.id.tv_zs_count, "field 'tv_zs_count'", TextView.class);
    target.ll_bj = Utils.findRequiredViewAsType(source, R.id.ll_bj, "field 'll_bj'", LinearLayout.class);
    target.tv_bj_count = Utils.findRequiredViewAsType(source, R.id.tv_bj_count, "field 'tv_bj_count'", TextView.class);
    target.ll_hj = Utils.findRequiredViewAsType(source, R.id.ll_hj, "field 'll_hj'", LinearLayout.class);
    target.tv_hj_count = Utils.findRequiredViewAsType(source, R.id.tv_hj_count, "field 'tv_hj_count'", TextView.class);
    target.ll_zc = Utils.findRequiredViewAsType(source, R.id.ll_zc, "field 'll_zc'", LinearLayout.class);
    target.tv_zc_count = Utils.findRequiredViewAsType(source, R.id.tv_zc_count, "field 'tv_zc_count'", TextView.class);
    // Finding and casting are split into two steps here because the same view must also keep its
    // listener in tuijian1View.
    view = Utils.findRequiredView(source, R.id.tv_tuijian1, "field 'tv_tuijian1' and method 'Onclick'");
    target.tv_tuijian1 = Utils.castView(view, R.id.tv_tuijian1, "field 'tv_tuijian1'", TextView.class);
    tuijian1View = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across all instances, so a
    // tap landing before the re-enable posted to the main thread is dropped, even if it is on
    // another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Onclick gets only the clicked view, so the activity has to switch on v.getId() to tell
        // tv_tuijian1, tv_hangye2, back, view1 and view2 apart.
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangye2, "field 'tv_hangye2' and method 'Onclick'");
    target.tv_hangye2 = Utils.castView(view, R.id.tv_hangye2, "field 'tv_hangye2'", TextView.class);
    hangye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_tuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
    // tv_opt0 through tv_opt4, tv_chongzhi and tv_queding all route to Onclick2, a separate
    // handler from the one the other clickable views use.
    view = Utils.findRequiredView(source, R.id.tv_opt0, "field 'tv_opt0' and method 'Onclick2'");
    target.tv_opt0 = Utils.castView(view, R.id.tv_opt0, "field 'tv_opt0'", TextView.class);
    opt0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opt1, "field 'tv_opt1' and method 'Onclick2'");
    target.tv_opt1 = Utils.castView(view, R.id.tv_opt1, "field 'tv_opt1'", TextView.class);
    opt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opt2, "field 'tv_opt2' and method 'Onclick2'");
    target.tv_opt2 = Utils.castView(view, R.id.tv_opt2, "field 'tv_opt2'", TextView.class);
    opt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opt3, "field 'tv_opt3' and method 'Onclick2'");
    target.tv_opt3 = Utils.castView(view, R.id.tv_opt3, "field 'tv_opt3'", TextView.class);
    opt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opt4, "field 'tv_opt4' and method 'Onclick2'");
    target.tv_opt4 = Utils.castView(view, R.id.tv_opt4, "field 'tv_opt4'", TextView.class);
    opt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    target.ll_hangye = Utils.findRequiredViewAsType(source, R.id.ll_hangye, "field 'll_hangye'", LinearLayout.class);
    // The layout id is listview2 in lower case while the field is listView2, and renaming either
    // side breaks the lookup at runtime.
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", ListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listView3'", ListView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This view only gets a listener, and the target has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "method 'Onclick2'");
    chongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queding, "method 'Onclick2'");
    quedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    // back, view1 and view2 go to Onclick, the same handler as tv_tuijian1 and tv_hangye2.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view1, "method 'Onclick'");
    view1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'Onclick'");
    view2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then cleared, so the check makes any later unbind throw
    // instead of clearing fields twice.
    ChannelMemberAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the activity from keeping views after unbinding, and any
    // later use of them becomes a NullPointerException.
    target.recyclerView = null;
    target.ll_head = null;
    target.ll_all1 = null;
    target.tv_all_count = null;
    target.ll_zs = null;
    target.tv_zs_count = null;
    target.ll_bj = null;
    target.tv_bj_count = null;
    target.ll_hj = null;
    target.tv_hj_count = null;
    target.ll_zc = null;
    target.tv_zc_count = null;
    target.tv_tuijian1 = null;
    target.tv_hangye2 = null;
    target.ll_tuijian = null;
    target.tv_opt0 = null;
    target.tv_opt1 = null;
    target.tv_opt2 = null;
    target.tv_opt3 = null;
    target.tv_opt4 = null;
    target.ll_hangye = null;
    target.listView2 = null;
    target.listView3 = null;
    target.et = null;
    target.iv_delete = null;
    target.refreshLayout = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the target.
    tuijian1View.setOnClickListener(null);
    tuijian1View = null;
    hangye2View.setOnClickListener(null);
    hangye2View = null;
    opt0View.setOnClickListener(null);
    opt0View = null;
    opt1View.setOnClickListener(null);
    opt1View = null;
    opt2View.setOnClickListener(null);
    opt2View = null;
    opt3View.setOnClickListener(null);
    opt3View = null;
    opt4View.setOnClickListener(null);
    opt4View = null;
    chongzhiView.setOnClickListener(null);
    chongzhiView = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
    backView.setOnClickListener(null);
    backView = null;
    view1View.setOnClickListener(null);
    view1View = null;
    view2View.setOnClickListener(null);
    view2View = null;
  }
}
