/*
 * Connects a Haibao1Aty screen to its layout. The constructor looks up ten views by id in the
 * given root and stores them in the screen's fields. It then sends clicks on the back and
 * right_text views to the screen's Onclick through debouncing listeners. unbind reverses all of
 * this, and it can run only once, because the first call sets the stored target to null.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Haibao1Aty_ViewBinding implements Unbinder {
  private Haibao1Aty target;

  /**
   * backView and rightTextView are kept only so that unbind can detach the click listeners the
   * constructor attached to them.
   */
  private View backView;

  private View rightTextView;

  /**
   * The search root is the window's decor view, so setContentView must already have run; each
   * required lookup throws if its id is missing or the view has a different type.
   */
  public Haibao1Aty_ViewBinding(Haibao1Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Haibao1Aty_ViewBinding(final Haibao1Aty target, View source) {
    this.target = target;

    View view;
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.ll_zonghe = Utils.findRequiredViewAsType(source, R.id.ll_zonghe, "field 'll_zonghe'", LinearLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_xuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tv_xuehao'", TextView.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_pinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tv_pinpai'", TextView.class);
    target.tv_chanpin = Utils.findRequiredViewAsType(source, R.id.tv_chanpin, "field 'tv_chanpin'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. Both buttons call the same
    // target.Onclick, which receives the clicked view and must tell the two apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Haibao1Aty target = this.target;
    // A second unbind finds target null and throws here, so the fields and listeners are only ever
    // cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.ll_zonghe = null;
    target.ll_head = null;
    target.tv_name = null;
    target.tv_xuehao = null;
    target.tv_gongsi = null;
    target.tv_pinpai = null;
    target.tv_chanpin = null;
    target.tv_jianjie = null;
    target.tv_zonghe = null;

    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
