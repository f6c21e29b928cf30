/*
 * Connects a SetActivity to its layout. The constructor looks up six views by id under source and
 * stores them in the activity's fields. It also routes clicks on eight views to the activity's
 * single Onclick method through debouncing listeners. Each clickable view is kept in a field of
 * this binding so that unbind can later detach its listener. unbind clears the activity's fields,
 * the listeners and the held views, and may run only once per binding.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SetActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its listener; viewLlShop is the
   * same view object as target.ll_shop.
   */
  private View viewLlShop;

  private View viewBack;

  private View viewTvLogin1;

  private View viewLlXieyi;

  private View viewLlEdit;

  private View viewLlXieyi1;

  private View viewLlErweima;

  private View viewLlLogout;

  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under source or the view has another type; the
    // quoted text is the description used in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // ll_shop is both a field and a click target, so it is looked up once, cast for the field, and
    // that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'Onclick'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    viewLlShop = view;
    // Every listener here calls the same target.Onclick, which must tell the views apart by id;
    // the debouncing base class drops further clicks until a reset posted to the main thread has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.switch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'switch2'", Switch.class);
    target.switch_ts = Utils.findRequiredViewAsType(source, R.id.switch_ts, "field 'switch_ts'", Switch.class);
    // back and the views after it have no field in the activity, only a click handler, so this
    // binding is the only place they are kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login1, "method 'Onclick'");
    viewTvLogin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'Onclick'");
    viewLlXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'Onclick'");
    viewLlEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi1, "method 'Onclick'");
    viewLlXieyi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_erweima, "method 'Onclick'");
    viewLlErweima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'Onclick'");
    viewLlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_version = null;
    target.ll_shop = null;
    target.switch1 = null;
    target.switch2 = null;
    target.switch_ts = null;

    // Removing each listener leaves the view without a reference to the activity, and the binding
    // then drops its own reference to the view.
    viewLlShop.setOnClickListener(null);
    viewLlShop = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvLogin1.setOnClickListener(null);
    viewTvLogin1 = null;
    viewLlXieyi.setOnClickListener(null);
    viewLlXieyi = null;
    viewLlEdit.setOnClickListener(null);
    viewLlEdit = null;
    viewLlXieyi1.setOnClickListener(null);
    viewLlXieyi1 = null;
    viewLlErweima.setOnClickListener(null);
    viewLlErweima = null;
    viewLlLogout.setOnClickListener(null);
    viewLlLogout = null;
  }
}
