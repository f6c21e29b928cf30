/*
 * Fills the view fields of a ShopfabuAty from a root view by resource id, and sends taps on eight
 * views to the activity's single Onclick method. The constructor looks up each view, stores it in
 * the matching target field, and attaches a click listener where one is needed. Each clickable
 * view is also kept in a private field so that unbind can remove its listener later. unbind is the
 * only teardown step: it clears the target reference, nulls every bound field and detaches the
 * listeners, and it throws if it is called a second time.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ShopfabuAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here marks the
   * bindings as already released.
   */
  private ShopfabuAty target;

  /**
   * Each view* field holds a clickable view so unbind can remove its listener; the back, tv_fabu,
   * ll_feilei, ll_fangshi, ll_quhuo and right_text views are stored only here, with no matching
   * field on the target.
   */
  private View viewLlAddress;

  private View viewRlAdd;

  private View viewBack;

  private View viewTvFabu;

  private View viewLlFeilei;

  private View viewLlFangshi;

  private View viewLlQuhuo;

  private View viewRightText;

  public ShopfabuAty_ViewBinding(ShopfabuAty target) {
    // Uses the activity's decor view as the search root, so this must run after the content view
    // is set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShopfabuAty_ViewBinding(final ShopfabuAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted string names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_fenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tv_fenlei'", TextView.class);
    target.et_jiancheng = Utils.findRequiredViewAsType(source, R.id.et_jiancheng, "field 'et_jiancheng'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_fangshi = Utils.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tv_fangshi'", TextView.class);
    target.ll_xianjin = Utils.findRequiredViewAsType(source, R.id.ll_xianjian, "field 'll_xianjin'", LinearLayout.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_alipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'et_alipay'", EditText.class);
    target.ll_huidou = Utils.findRequiredViewAsType(source, R.id.ll_huidou, "field 'll_huidou'", LinearLayout.class);
    target.et_huidou = Utils.findRequiredViewAsType(source, R.id.et_huidou, "field 'et_huidou'", EditText.class);
    target.et_kuaidi = Utils.findRequiredViewAsType(source, R.id.et_kuaidi, "field 'et_kuaidi'", EditText.class);
    target.et_xiaoshou = Utils.findRequiredViewAsType(source, R.id.et_xiaoshou, "field 'et_xiaoshou'", EditText.class);
    target.et_xinghao = Utils.findRequiredViewAsType(source, R.id.et_xinghao, "field 'et_xinghao'", EditText.class);
    target.ll_kuaidi = Utils.findRequiredViewAsType(source, R.id.ll_kuaidi, "field 'll_kuaidi'", LinearLayout.class);
    target.tv_quhuo = Utils.findRequiredViewAsType(source, R.id.tv_quhuo, "field 'tv_quhuo'", TextView.class);
    target.ll_lianxi = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_lianxi'", LinearLayout.class);
    target.et_lianxi = Utils.findRequiredViewAsType(source, R.id.et_lianxi, "field 'et_lianxi'", EditText.class);
    target.ll_ziti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'll_ziti'", LinearLayout.class);
    // ll_address is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and kept in viewLlAddress for unbind.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'Onclick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    viewLlAddress = view;
    // Every listener passes the clicked view to the same Onclick method, which has to tell the
    // sources apart by view id; the debouncing base class lets one click through and ignores
    // further taps until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_shouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tv_shouhuoren'", TextView.class);
    target.tv_shouhuophone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuophone, "field 'tv_shouhuophone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_ali = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'Onclick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    viewRlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_yuanprice = Utils.findRequiredViewAsType(source, R.id.et_yuanprice, "field 'et_yuanprice'", EditText.class);
    // back has no field on the target, so only the listener is attached and the view is kept for
    // unbind; the next five lookups follow the same pattern.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'Onclick'");
    viewTvFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feilei, "method 'Onclick'");
    viewLlFeilei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fangshi, "method 'Onclick'");
    viewLlFangshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quhuo, "method 'Onclick'");
    viewLlQuhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopfabuAty target = this.target;
    // A second unbind call fails here instead of writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so this binding no longer holds the activity.
    this.target = null;

    // After this block the activity holds none of the bound views, and any later use of these
    // fields finds null.
    target.title = null;
    target.tv_fenlei = null;
    target.et_jiancheng = null;
    target.et_content = null;
    target.recyclerView = null;
    target.tv_fangshi = null;
    target.ll_xianjin = null;
    target.et_money = null;
    target.et_alipay = null;
    target.ll_huidou = null;
    target.et_huidou = null;
    target.et_kuaidi = null;
    target.et_xiaoshou = null;
    target.et_xinghao = null;
    target.ll_kuaidi = null;
    target.tv_quhuo = null;
    target.ll_lianxi = null;
    target.et_lianxi = null;
    target.ll_ziti = null;
    target.ll_address = null;
    target.tv_shouhuoren = null;
    target.tv_shouhuophone = null;
    target.tv_address = null;
    target.ll_ali = null;
    target.rl_add = null;
    target.et_yuanprice = null;

    // Detaching each listener removes the anonymous listener's reference to the target, and then
    // the stored view is released.
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvFabu.setOnClickListener(null);
    viewTvFabu = null;
    viewLlFeilei.setOnClickListener(null);
    viewLlFeilei = null;
    viewLlFangshi.setOnClickListener(null);
    viewLlFangshi = null;
    viewLlQuhuo.setOnClickListener(null);
    viewLlQuhuo = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
