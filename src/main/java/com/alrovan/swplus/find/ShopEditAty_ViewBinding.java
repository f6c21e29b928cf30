/*
 * Connects the views of a shop-edit screen to the fields of a ShopEditAty and sends clicks on
 * eight views to that activity's single Onclick method, which gets the clicked view so it can tell
 * them apart. The constructor looks up each view once in the given source view. It stores the
 * field views on the target and keeps each clickable view in a private field of its own. unbind
 * later clears those target fields and removes each listener, so it must run only after
 * construction and only once; a second call throws IllegalStateException.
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

public class ShopEditAty_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null marks the bindings as already cleared.
   */
  private ShopEditAty target;

  /**
   * These clickable views are kept so that unbind can remove their listeners. Several of them,
   * such as back and tv_fabu, have no field on the target and can only be reached through these
   * references.
   */
  private View llAddressView;
  private View rlAddView;
  private View backView;
  private View tvFabuView;
  private View llFeileiView;
  private View llFangshiView;
  private View llQuhuoView;
  private View rightTextView;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set when this is called.
   */
  public ShopEditAty_ViewBinding(ShopEditAty aty) {
    this(aty, aty.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from the source view or has the wrong type.
   * The quoted description names the field or method in that error, so any layout change must keep
   * every id below.
   */
  public ShopEditAty_ViewBinding(final ShopEditAty target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step; a view of a different class
    // stops the binding at that field.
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
    target.ll_ziti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'll_ziti'", LinearLayout.class);
    // Reused for every view that is both stored and clickable, and then for the click-only views.
    View view;
    // For a view that is both a field and a click source, the lookup comes first and castView
    // follows, so one View object fills the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'Onclick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    // Each listener forwards the clicked view to the same target.Onclick. The debouncing base
    // class drops repeated clicks that arrive in quick succession before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_shouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tv_shouhuoren'", TextView.class);
    target.tv_shouhuophone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuophone, "field 'tv_shouhuophone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_ali = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'Onclick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_lianxi = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_lianxi'", LinearLayout.class);
    target.et_lianxi = Utils.findRequiredViewAsType(source, R.id.et_lianxi, "field 'et_lianxi'", EditText.class);
    target.et_yuanprice = Utils.findRequiredViewAsType(source, R.id.et_yuanprice, "field 'et_yuanprice'", EditText.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recyclerView1'", RecyclerView.class);
    // From here on, the views are bound for clicks only, so nothing is written to the target and
    // the stored View is the only reference kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'Onclick'");
    tvFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feilei, "method 'Onclick'");
    llFeileiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fangshi, "method 'Onclick'");
    llFangshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quhuo, "method 'Onclick'");
    llQuhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field first, so the instance is marked as
    // cleared before any field is reset.
    ShopEditAty target = this.target;
    // Guards against a second unbind, which would otherwise find the view fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the activity's references to views from a layout that may be
    // discarded.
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
    target.ll_ziti = null;
    target.ll_address = null;
    target.tv_shouhuoren = null;
    target.tv_shouhuophone = null;
    target.tv_address = null;
    target.ll_ali = null;
    target.rl_add = null;
    target.ll_lianxi = null;
    target.et_lianxi = null;
    target.et_yuanprice = null;
    target.recyclerView1 = null;

    // Each anonymous listener captures the target, so removing the listeners cuts the path from
    // the views back to the activity. Every view field is nulled afterwards.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
    llFeileiView.setOnClickListener(null);
    llFeileiView = null;
    llFangshiView.setOnClickListener(null);
    llFangshiView = null;
    llQuhuoView.setOnClickListener(null);
    llQuhuoView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
