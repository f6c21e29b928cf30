/*
 * Connects OpenVipAty's fields to layout views by id, checking each view's type, and routes clicks
 * from five views to the activity's single Onclick method. Three of those views (ll_ali1, ll_hd1,
 * iv_tijiao) are also stored as fields. back and iv_confim are click-only and have no field. Each
 * clickable view is also held in a private field, so unbind can detach its listener after nulling
 * every bound field. unbind is allowed once per binding.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class OpenVipAty_ViewBinding implements Unbinder {
  private OpenVipAty target;

  /**
   * These private references exist only so unbind can clear the click listeners; the activity
   * never sees them.
   */
  private View viewLlAli1;

  private View viewLlHd1;

  private View viewIvTijiao;

  private View viewBack;

  private View viewIvConfim;

  /**
   * Binds against the decor view, so it must run after the activity's content view is set.
   */
  public OpenVipAty_ViewBinding(OpenVipAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenVipAty_ViewBinding(final OpenVipAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view is not of the
    // requested class, so a layout change that drops or retypes one of these views fails here.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_danwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tv_danwei'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    // view1 is bound as a plain View, so any view type with that id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ll_name1 = Utils.findRequiredViewAsType(source, R.id.ll_name1, "field 'll_name1'", LinearLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
    target.ll_ali = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    target.ll_pay1 = Utils.findRequiredViewAsType(source, R.id.ll_pay1, "field 'll_pay1'", LinearLayout.class);
    // For views that are both fields and click targets, one lookup serves both: castView checks
    // the type for the field, and the raw view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_ali1, "field 'll_ali1' and method 'Onclick'");
    target.ll_ali1 = Utils.castView(view, R.id.ll_ali1, "field 'll_ali1'", LinearLayout.class);
    viewLlAli1 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach Onclick.
    // All five listeners pass the clicked view, so Onclick tells the sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_ali1 = Utils.findRequiredViewAsType(source, R.id.iv_ali1, "field 'iv_ali1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_hd1, "field 'll_hd1' and method 'Onclick'");
    target.ll_hd1 = Utils.castView(view, R.id.ll_hd1, "field 'll_hd1'", LinearLayout.class);
    viewLlHd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_hd1 = Utils.findRequiredViewAsType(source, R.id.iv_hd1, "field 'iv_hd1'", ImageView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tijiao, "field 'iv_tijiao' and method 'Onclick'");
    target.iv_tijiao = Utils.castView(view, R.id.iv_tijiao, "field 'iv_tijiao'", ImageView.class);
    viewIvTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_kt_count = Utils.findRequiredViewAsType(source, R.id.tv_kt_count, "field 'tv_kt_count'", TextView.class);
    // back and iv_confim are looked up only to attach listeners; nothing in the activity holds
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confim, "method 'Onclick'");
    viewIvConfim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipAty target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the activity does not keep views
    // alive after unbinding.
    target.rl_title = null;
    target.title = null;
    target.iv_vip = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_danwei = null;
    target.tv_phone = null;
    target.ll_name = null;
    target.ll_company = null;
    target.et_name = null;
    target.et_company = null;
    target.view1 = null;
    target.ll_name1 = null;
    target.tv_nickname = null;
    target.tv_shuoming = null;
    target.ll_ali = null;
    target.ll_pay1 = null;
    target.ll_ali1 = null;
    target.iv_ali1 = null;
    target.ll_hd1 = null;
    target.iv_hd1 = null;
    target.tv_price1 = null;
    target.ll_vip = null;
    target.iv_tijiao = null;
    target.tv_kt_count = null;

    // Listeners are removed through the saved views, because the activity's own fields were
    // already nulled above and back and iv_confim never had fields.
    viewLlAli1.setOnClickListener(null);
    viewLlAli1 = null;
    viewLlHd1.setOnClickListener(null);
    viewLlHd1 = null;
    viewIvTijiao.setOnClickListener(null);
    viewIvTijiao = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvConfim.setOnClickListener(null);
    viewIvConfim = null;
  }
}
