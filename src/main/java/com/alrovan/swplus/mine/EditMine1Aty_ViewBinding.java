/*
 * Wires EditMine1Aty's views from a root view: twenty fields are looked up and assigned, and click
 * listeners are set on nineteen views. Seven of those clicks go to Onclick (iv_head, tv_title,
 * tv_biaoqian, back, iv_edit_name, ll_type1, ll_type2) and twelve go to Onclick1. Every lookup is
 * required, so a missing id or a wrong view type fails at bind time. unbind clears the twenty
 * fields and detaches the nineteen listeners, and it may run only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class EditMine1Aty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EditMine1Aty target;

  /**
   * Each of these nineteen fields holds one clicked view only so that unbind can detach its
   * listener.
   */
  private View view7f0902f6;

  private View view7f090bce;

  private View view7f090a51;

  private View view7f090c29;

  private View view7f090a56;

  private View view7f0909ef;

  private View view7f090924;

  private View view7f090afe;

  private View view7f09095b;

  private View view7f090927;

  private View view7f0908f5;

  private View view7f0908f6;

  private View view7f090a05;

  private View view7f090091;

  private View view7f0902da;

  private View view7f09057f;

  private View view7f090580;

  private View view7f090916;

  private View view7f0907d6;

  /**
   * Uses the window's decor view as the root, so it must be called after the content view is set.
   */
  public EditMine1Aty_ViewBinding(EditMine1Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listener is an anonymous class that captures target, which is why unbind must detach
   * them.
   */
  public EditMine1Aty_ViewBinding(final EditMine1Aty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A view that is both a field and a click target is found once; castView then checks its type,
    // so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'Onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // A plain field uses findRequiredViewAsType, which finds and casts in one step and attaches no
    // listener.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_type1 = Utils.findRequiredViewAsType(source, R.id.iv_type1, "field 'iv_type1'", ImageView.class);
    target.iv_type2 = Utils.findRequiredViewAsType(source, R.id.iv_type2, "field 'iv_type2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'Onclick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view7f090bce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // From here on the descriptive text rows route to Onclick1, while the header views above route
    // to Onclick.
    view = Utils.findRequiredView(source, R.id.tv_jieshao, "field 'tv_jieshao' and method 'Onclick1'");
    target.tv_jieshao = Utils.castView(view, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    view7f090a51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yewu, "field 'tv_yewu' and method 'Onclick1'");
    target.tv_yewu = Utils.castView(view, R.id.tv_yewu, "field 'tv_yewu'", TextView.class);
    view7f090c29 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jieshi, "field 'tv_jieshi' and method 'Onclick1'");
    target.tv_jieshi = Utils.castView(view, R.id.tv_jieshi, "field 'tv_jieshi'", TextView.class);
    view7f090a56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gongxiang, "field 'tv_gongxiang' and method 'Onclick1'");
    target.tv_gongxiang = Utils.castView(view, R.id.tv_gongxiang, "field 'tv_gongxiang'", TextView.class);
    view7f0909ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // Bound as a field only; tapping it triggers nothing set up here.
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // Unlike the text rows around it, tv_biaoqian is routed to Onclick.
    view = Utils.findRequiredView(source, R.id.tv_biaoqian, "field 'tv_biaoqian' and method 'Onclick'");
    target.tv_biaoqian = Utils.castView(view, R.id.tv_biaoqian, "field 'tv_biaoqian'", TextView.class);
    view7f090924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone1, "field 'tv_phone1' and method 'Onclick1'");
    target.tv_phone1 = Utils.castView(view, R.id.tv_phone1, "field 'tv_phone1'", TextView.class);
    view7f090afe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // Bound as a field only, with no click listener.
    target.tv_xuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tv_xuehao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chima, "field 'tv_chima' and method 'Onclick1'");
    target.tv_chima = Utils.castView(view, R.id.tv_chima, "field 'tv_chima'", TextView.class);
    view7f09095b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'Onclick1'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view7f090927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'Onclick1'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view7f0908f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address1, "field 'tv_address1' and method 'Onclick1'");
    target.tv_address1 = Utils.castView(view, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    view7f0908f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guimo, "field 'tv_guimo' and method 'Onclick1'");
    target.tv_guimo = Utils.castView(view, R.id.tv_guimo, "field 'tv_guimo'", TextView.class);
    view7f090a05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // The switch is bound as a field only; no listener is attached to it in this class.
    target.switchPhone = Utils.findRequiredViewAsType(source, R.id.switch_phone, "field 'switchPhone'", Switch.class);
    // The views from here on are click targets with no field, so their only references are the
    // view7f fields kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // iv_edit_name, ll_type1 and ll_type2 all go to Onclick, which has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "method 'Onclick'");
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type1, "method 'Onclick'");
    view7f09057f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type2, "method 'Onclick'");
    view7f090580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // tv_bc and right_text both go to Onclick1.
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'Onclick1'");
    view7f090916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick1'");
    view7f0907d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditMine1Aty target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twenty fields so the activity stops holding views after unbinding.
    target.title = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_type1 = null;
    target.iv_type2 = null;
    target.tv_title = null;
    target.tv_jieshao = null;
    target.tv_yewu = null;
    target.tv_jieshi = null;
    target.tv_gongxiang = null;
    target.tv_area = null;
    target.tv_biaoqian = null;
    target.tv_phone1 = null;
    target.tv_xuehao = null;
    target.tv_chima = null;
    target.tv_birthday = null;
    target.tv_address = null;
    target.tv_address1 = null;
    target.tv_guimo = null;
    target.switchPhone = null;

    // Each listener is detached before its reference is dropped, so no bound view can call back
    // into the activity after unbind.
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f090bce.setOnClickListener(null);
    view7f090bce = null;
    view7f090a51.setOnClickListener(null);
    view7f090a51 = null;
    view7f090c29.setOnClickListener(null);
    view7f090c29 = null;
    view7f090a56.setOnClickListener(null);
    view7f090a56 = null;
    view7f0909ef.setOnClickListener(null);
    view7f0909ef = null;
    view7f090924.setOnClickListener(null);
    view7f090924 = null;
    view7f090afe.setOnClickListener(null);
    view7f090afe = null;
    view7f09095b.setOnClickListener(null);
    view7f09095b = null;
    view7f090927.setOnClickListener(null);
    view7f090927 = null;
    view7f0908f5.setOnClickListener(null);
    view7f0908f5 = null;
    view7f0908f6.setOnClickListener(null);
    view7f0908f6 = null;
    view7f090a05.setOnClickListener(null);
    view7f090a05 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f09057f.setOnClickListener(null);
    view7f09057f = null;
    view7f090580.setOnClickListener(null);
    view7f090580 = null;
    view7f090916.setOnClickListener(null);
    view7f090916 = null;
    view7f0907d6.setOnClickListener(null);
    view7f0907d6 = null;
  }
}
