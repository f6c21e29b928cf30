/*
 * Binds a Haibao3Aty to its layout by looking up eight views by id in the given root and assigning
 * them to the activity's fields. It attaches no listeners, because Haibao3Aty wires btn1 and btn2
 * itself in onCreate. unbind sets the same eight fields to null and clears the stored target.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Haibao3Aty_ViewBinding implements Unbinder {
  private Haibao3Aty target;

  public Haibao3Aty_ViewBinding(Haibao3Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has a different type, so the content view
   * must already contain all eight ids. The one-argument constructor supplies the window's decor
   * view as the root.
   */
  public Haibao3Aty_ViewBinding(Haibao3Aty target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_xuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tv_xuehao'", TextView.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_pinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tv_pinpai'", TextView.class);
    target.tv_chanpin = Utils.findRequiredViewAsType(source, R.id.tv_chanpin, "field 'tv_chanpin'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Haibao3Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call fails at the null check
    // above instead of clearing the fields again.
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_xuehao = null;
    target.tv_gongsi = null;
    target.tv_pinpai = null;
    target.tv_chanpin = null;
    target.tv_jianjie = null;
    target.rl_content = null;
  }
}
