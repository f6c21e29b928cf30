/*
 * Binds the EditMineAty screen's views into the activity's fields and wires their click handling,
 * then undoes both on unbind. The constructor looks up each id once in the source view, stores
 * typed references on the activity, and installs debounced listeners that forward to the
 * activity's Onclick or Onclick1 methods. One id, ll_city, forwards to both. Views that carry a
 * listener are also kept in this binder's own fields, and unbind walks those fields to detach the
 * listeners after nulling the activity fields it set. A binding is single-use: unbind may run at
 * most once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class EditMineAty_ViewBinding implements Unbinder {
  private EditMineAty target;

  /**
   * Views that got a click listener, held so unbind can detach it. For the ll_* rows without an
   * activity field and for back, this is the binder's only reference to the view.
   */
  private View rightTextView;

  private View llCityView;

  private View llNicknameView;

  private View llWxView;

  private View llCnameView;

  private View llSexView;

  private View llBirthdayView;

  private View llSchoolView;

  private View backView;

  private View llAddressView;

  private View llJieshaoView;

  private View llCompanyView;

  private View llHangyeView;

  private View llGoodsView;

  private View llGoodnameView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be
   * inflated before this runs, or the first required lookup fails.
   */
  public EditMineAty_ViewBinding(EditMineAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException carrying its description string when the
   * id is absent from source. castView throws when the view has another type. A layout change that
   * drops or retypes any of these ids therefore fails here rather than at first use.
   */
  public EditMineAty_ViewBinding(final EditMineAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Holds each view that gets a listener; its value is copied into the matching binder field
    // right after each lookup.
    View view;
    target.right_text = Utils.castView(view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick1'"), R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a rapid double tap reaches Onclick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_goodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tv_goodname'", TextView.class);
    target.tv_chang = Utils.findRequiredViewAsType(source, R.id.tv_chang, "field 'tv_chang'", TextView.class);
    // ll_city is both a field and a click target for two handlers. Each click calls Onclick and
    // then Onclick1 with the same view, in that order, so state that Onclick sets is visible to
    // Onclick1.
    target.ll_city = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_city, "field 'll_city', method 'Onclick', and method 'Onclick1'"), R.id.ll_city, "field 'll_city'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
        target.Onclick1(p0);
      }
    });
    // iv_you is only stored and never given a listener, so unbind just nulls its field.
    target.iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'iv_you'", ImageView.class);
    // From here on, the views get only a listener and no activity field. ll_nickname through
    // ll_school route to Onclick.
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'Onclick'");
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'Onclick'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cname, "method 'Onclick'");
    llCnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'Onclick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'Onclick'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'Onclick'");
    llSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // back and the rows after it route to Onclick1, the same handler right_text uses, so Onclick1
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick1'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'Onclick1'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jieshao, "method 'Onclick1'");
    llJieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'Onclick1'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hangye, "method 'Onclick1'");
    llHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'Onclick1'");
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodname, "method 'Onclick1'");
    llGoodnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before any other work, so a second call
    // sees null and throws instead of touching the views again.
    EditMineAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set; code in the activity must not use these
    // fields after unbind.
    target.title = null;
    target.right_text = null;
    target.phone = null;
    target.tv_nickname = null;
    target.tv_wx = null;
    target.tv_cname = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_school = null;
    target.tv_city = null;
    target.tv_address = null;
    target.tv_jieshao = null;
    target.tv_company = null;
    target.tv_hangye = null;
    target.tv_goods = null;
    target.tv_goodname = null;
    target.tv_chang = null;
    target.ll_city = null;
    target.iv_you = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // the captured target. The constructor sets every one of these fields or throws, so none is
    // null here.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llCnameView.setOnClickListener(null);
    llCnameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    backView.setOnClickListener(null);
    backView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llJieshaoView.setOnClickListener(null);
    llJieshaoView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llHangyeView.setOnClickListener(null);
    llHangyeView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    llGoodnameView.setOnClickListener(null);
    llGoodnameView = null;
  }
}
