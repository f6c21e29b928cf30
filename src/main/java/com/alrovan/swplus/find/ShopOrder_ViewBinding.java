/*
 * Binds the views of the ShopOrder screen into fields of the target activity and sends clicks on
 * seven of them to its single Onclick(View) method. The constructor looks up each id under the
 * given root view and casts it to the field's type. For clickable views it also keeps the raw view
 * in a private field, so unbind can later remove the listener. unbind reverses all of this: it
 * nulls every target field, clears the seven listeners and drops its own target reference, so a
 * second call fails. The back and tv_order views are bound only for their clicks and get no field
 * on the target.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class ShopOrder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private ShopOrder target;

  /**
   * Raw clickable views, kept only so unbind can remove the listeners set on them; none of them is
   * read anywhere else.
   */
  private View llAddressView;

  private View rlAddView;

  private View tvJiaView;

  private View tvJianView;

  private View tvLiuyanView;

  private View backView;

  private View tvOrderView;

  public ShopOrder_ViewBinding(ShopOrder target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrder_ViewBinding(final ShopOrder target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent under source or the view is of a
    // different class; the quoted text names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ll_shouhuo = Utils.findRequiredViewAsType(source, R.id.ll_shouhuo, "field 'll_shouhuo'", LinearLayout.class);
    target.ll_ziti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'll_ziti'", LinearLayout.class);
    // For a view that is both a field and a click source, the view is fetched once, cast for the
    // field, stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'Onclick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    // Every listener here forwards the clicked view to the same target.Onclick, so that method
    // must tell the seven sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_shouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tv_shouhuoren'", TextView.class);
    target.tv_shouhuophone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuophone, "field 'tv_shouhuophone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_online = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_shouhuoren1 = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren1, "field 'tv_shouhuoren1'", TextView.class);
    target.tv_shouhuophone1 = Utils.findRequiredViewAsType(source, R.id.tv_shouhuophone1, "field 'tv_shouhuophone1'", TextView.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    // rl_add follows the same pattern: it is a field and a click source, and its clicks also go to
    // Onclick.
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'Onclick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_fenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tv_fenlei'", TextView.class);
    target.tv_jiancheng = Utils.findRequiredViewAsType(source, R.id.tv_jiancheng, "field 'tv_jiancheng'", TextView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.ll_huidou = Utils.findRequiredViewAsType(source, R.id.ll_huidou, "field 'll_huidou'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_huidou = Utils.findRequiredViewAsType(source, R.id.tv_huidou, "field 'tv_huidou'", TextView.class);
    target.tv_kuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tv_kuaidi'", TextView.class);
    // tv_jia and tv_jian both report to Onclick, so the handler receives the view itself and must
    // check its id to know which one was pressed.
    view = Utils.findRequiredView(source, R.id.tv_jia, "field 'tv_jia' and method 'Onclick'");
    target.tv_jia = Utils.castView(view, R.id.tv_jia, "field 'tv_jia'", TextView.class);
    tvJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tv_jian' and method 'Onclick'");
    target.tv_jian = Utils.castView(view, R.id.tv_jian, "field 'tv_jian'", TextView.class);
    tvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // et_count is bound only as a field; it has no listener here, so any change to its text is not
    // reported through this class.
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_fangshi = Utils.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tv_fangshi'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_huidou1 = Utils.findRequiredViewAsType(source, R.id.tv_huidou1, "field 'tv_huidou1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_liuyan, "field 'tv_liuyan' and method 'Onclick'");
    target.tv_liuyan = Utils.castView(view, R.id.tv_liuyan, "field 'tv_liuyan'", TextView.class);
    tvLiuyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.ll_yh = Utils.findRequiredViewAsType(source, R.id.ll_yh, "field 'll_yh'", LinearLayout.class);
    // back is looked up only to attach a click listener; no field on the target receives it, so
    // the activity cannot reach this view through its fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // tv_order, like back, is click-only, and a missing tv_order id still throws because
    // findRequiredView is used.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'Onclick'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the activity while the binding already reads as cleared.
    ShopOrder target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener views that were
    // set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ll_shouhuo = null;
    target.ll_ziti = null;
    target.ll_address = null;
    target.tv_shouhuoren = null;
    target.tv_shouhuophone = null;
    target.tv_address = null;
    target.ll_online = null;
    target.tv_online = null;
    target.tv_shouhuoren1 = null;
    target.tv_shouhuophone1 = null;
    target.tv_address1 = null;
    target.rl_add = null;
    target.iv_head = null;
    target.tv_title = null;
    target.tv_fenlei = null;
    target.tv_jiancheng = null;
    target.ll_money = null;
    target.ll_huidou = null;
    target.tv_money = null;
    target.tv_huidou = null;
    target.tv_kuaidi = null;
    target.tv_jia = null;
    target.tv_jian = null;
    target.et_count = null;
    target.tv_fangshi = null;
    target.tv_money1 = null;
    target.tv_huidou1 = null;
    target.tv_liuyan = null;
    target.right_text = null;
    target.ll_yh = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // listener that holds the activity and calls Onclick after its fields are null.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    tvJiaView.setOnClickListener(null);
    tvJiaView = null;
    tvJianView.setOnClickListener(null);
    tvJianView = null;
    tvLiuyanView.setOnClickListener(null);
    tvLiuyanView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}
