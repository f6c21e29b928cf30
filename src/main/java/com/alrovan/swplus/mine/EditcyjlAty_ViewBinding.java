/*
 * Binds the EditcyjlAty screen's views into the activity's fields and wires click handling,
 * undoing both on unbind. The constructor looks up each id in the source view, stores typed
 * references, and gives ten views a debounced listener. Every listener forwards to the single
 * Onclick method, which must tell the clicked view apart by the view it receives. Listened views
 * are also kept in this binder's fields so unbind can detach their listeners after nulling the
 * activity fields. unbind may run only once per binding.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class EditcyjlAty_ViewBinding implements Unbinder {
  private EditcyjlAty target;

  private View ll_type1View;

  private View ll_type2View;

  private View tv_shenfenView;

  private View tv_hangyeView;

  private View tv_begintimeView;

  private View tv_endtimeView;

  private View tv_miaoshuView;

  private View tv_delView;

  private View backView;

  private View tv_bcView;

  /**
   * Looks views up under the window's decor view, so the activity layout must be set before this
   * runs.
   */
  public EditcyjlAty_ViewBinding(EditcyjlAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditcyjlAty_ViewBinding(final EditcyjlAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // A missing id throws an IllegalStateException carrying this description, and a view that is
    // not a LinearLayout makes castView throw, so the layout and the fields must agree.
    target.ll_type1 = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_type1, "field 'll_type1' and method 'Onclick'"), R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    ll_type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_type2 = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_type2, "field 'll_type2' and method 'Onclick'"), R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    ll_type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_type1 = Utils.findRequiredViewAsType(source, R.id.iv_type1, "field 'iv_type1'", ImageView.class);
    target.iv_type2 = Utils.findRequiredViewAsType(source, R.id.iv_type2, "field 'iv_type2'", ImageView.class);
    target.ll_gongsi = Utils.findRequiredViewAsType(source, R.id.ll_gongsi, "field 'll_gongsi'", LinearLayout.class);
    target.et_gongsi = Utils.findRequiredViewAsType(source, R.id.et_gongsi, "field 'et_gongsi'", EditText.class);
    // v_gongsi and v_shenfen are bound as plain View, so any view type at those ids is accepted.
    target.v_gongsi = Utils.findRequiredView(source, R.id.v_gongsi, "field 'v_gongsi'");
    target.ll_shenfen = Utils.findRequiredViewAsType(source, R.id.ll_shenfen, "field 'll_shenfen'", LinearLayout.class);
    // tv_shenfen, tv_hangye, tv_miaoshu, tv_del and the two time fields are TextViews that also
    // act as click targets. They share Onclick with the type rows and the buttons.
    target.tv_shenfen = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_shenfen, "field 'tv_shenfen' and method 'Onclick'"), R.id.tv_shenfen, "field 'tv_shenfen'", TextView.class);
    tv_shenfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.v_shenfen = Utils.findRequiredView(source, R.id.v_shenfen, "field 'v_shenfen'");
    target.tv_hangye = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_hangye, "field 'tv_hangye' and method 'Onclick'"), R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    tv_hangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.et_pinpai = Utils.findRequiredViewAsType(source, R.id.et_pinpai, "field 'et_pinpai'", EditText.class);
    target.tv_begintime = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_begintime, "field 'tv_begintime' and method 'Onclick'"), R.id.tv_begintime, "field 'tv_begintime'", TextView.class);
    tv_begintimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_endtime = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime' and method 'Onclick'"), R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    tv_endtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_miaoshu = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_miaoshu, "field 'tv_miaoshu' and method 'Onclick'"), R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    tv_miaoshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_del = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'Onclick'"), R.id.tv_del, "field 'tv_del'", TextView.class);
    tv_delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // back and tv_bc get only a listener and no activity field, so the binder fields below hold
    // the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'Onclick'");
    tv_bcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw the IllegalStateException instead of
    // nulling views twice.
    EditcyjlAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so the activity must not read them after
    // unbind.
    target.title = null;
    target.ll_type1 = null;
    target.ll_type2 = null;
    target.iv_type1 = null;
    target.iv_type2 = null;
    target.ll_gongsi = null;
    target.et_gongsi = null;
    target.v_gongsi = null;
    target.ll_shenfen = null;
    target.tv_shenfen = null;
    target.v_shenfen = null;
    target.tv_hangye = null;
    target.et_pinpai = null;
    target.tv_begintime = null;
    target.tv_endtime = null;
    target.tv_miaoshu = null;
    target.tv_del = null;

    // Each listener is detached because its anonymous class holds the captured activity. All ten
    // views are non-null here, since the constructor sets them or throws.
    ll_type1View.setOnClickListener(null);
    ll_type1View = null;
    ll_type2View.setOnClickListener(null);
    ll_type2View = null;
    tv_shenfenView.setOnClickListener(null);
    tv_shenfenView = null;
    tv_hangyeView.setOnClickListener(null);
    tv_hangyeView = null;
    tv_begintimeView.setOnClickListener(null);
    tv_begintimeView = null;
    tv_endtimeView.setOnClickListener(null);
    tv_endtimeView = null;
    tv_miaoshuView.setOnClickListener(null);
    tv_miaoshuView = null;
    tv_delView.setOnClickListener(null);
    tv_delView = null;
    backView.setOnClickListener(null);
    backView = null;
    tv_bcView.setOnClickListener(null);
    tv_bcView = null;
  }
}
