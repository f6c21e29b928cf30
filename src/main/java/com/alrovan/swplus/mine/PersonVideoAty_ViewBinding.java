/*
 * Connects PersonVideoAty to its layout: it finds each required view by id, assigns it to the
 * activity's matching field, and sends clicks on five views to Onclick through debouncing
 * listeners. unbind undoes this by clearing the fields and removing the listeners, and a second
 * call throws.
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
import com.alrovan.swplus.widget.EmptyControlVideo;

public class PersonVideoAty_ViewBinding implements Unbinder {
  private PersonVideoAty target;

  private View viewIvDel;

  private View viewTvHaibao;

  private View viewTvShangchuan;

  private View viewTvQueren;

  private View viewBack;

  public PersonVideoAty_ViewBinding(PersonVideoAty target) {
    // The window's decor view is used as the root, so lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public PersonVideoAty_ViewBinding(final PersonVideoAty target, View source) {
    this.target = target;

    View view;
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.emptyControlVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'emptyControlVideo'", EmptyControlVideo.class);
    // findRequiredView fails with the quoted description if the id is missing, and the view is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'Onclick'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_haibao, "field 'tv_haibao' and method 'Onclick'");
    target.tv_haibao = Utils.castView(view, R.id.tv_haibao, "field 'tv_haibao'", TextView.class);
    viewTvHaibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangchuan, "field 'tv_shangchuan' and method 'Onclick'");
    target.tv_shangchuan = Utils.castView(view, R.id.tv_shangchuan, "field 'tv_shangchuan'", TextView.class);
    viewTvShangchuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queren, "field 'tv_queren' and method 'Onclick'");
    target.tv_queren = Utils.castView(view, R.id.tv_queren, "field 'tv_queren'", TextView.class);
    viewTvQueren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The back view has no field on the activity, so only the local reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonVideoAty target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.emptyControlVideo = null;
    target.iv_del = null;
    target.tv_haibao = null;
    target.tv_shangchuan = null;
    target.tv_queren = null;

    // Removing the listeners keeps the views from holding the activity after unbinding.
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewTvHaibao.setOnClickListener(null);
    viewTvHaibao = null;
    viewTvShangchuan.setOnClickListener(null);
    viewTvShangchuan = null;
    viewTvQueren.setOnClickListener(null);
    viewTvQueren = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
