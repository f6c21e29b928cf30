/*
 * Wires HdpjFg1's annotated fields and star click handler to views inside the inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each id in source, writes the view into
 * the fragment's package-visible field and, for the five star images, installs a debouncing click
 * listener that calls target.Onclick. It keeps each star view so unbind can detach its listener,
 * and keeps target so unbind can null the fragment's fields and detect a second call.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;

public class HdpjFg1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private HdpjFg1 target;

  /**
   * Held only so unbind can remove the listener installed on each star image.
   */
  private View iv1ClickView;
  private View iv2ClickView;
  private View iv3ClickView;
  private View iv4ClickView;
  private View iv5ClickView;

  public HdpjFg1_ViewBinding(final HdpjFg1 target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has another type; the quoted
    // string names the field in that error message.
    target.seekBar1 = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'seekBar1'", SeekBar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // Star images are looked up untyped first because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'Onclick'");
    target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", ImageView.class);
    iv1ClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then passes the clicked view to
    // Onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv_2' and method 'Onclick'");
    target.iv_2 = Utils.castView(view, R.id.iv_2, "field 'iv_2'", ImageView.class);
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv_3' and method 'Onclick'");
    target.iv_3 = Utils.castView(view, R.id.iv_3, "field 'iv_3'", ImageView.class);
    iv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "field 'iv_4' and method 'Onclick'");
    target.iv_4 = Utils.castView(view, R.id.iv_4, "field 'iv_4'", ImageView.class);
    iv4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_5, "field 'iv_5' and method 'Onclick'");
    target.iv_5 = Utils.castView(view, R.id.iv_5, "field 'iv_5'", ImageView.class);
    iv5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tv_rec0 = Utils.findRequiredViewAsType(source, R.id.tv_rec0, "field 'tv_rec0'", TextView.class);
    target.tv_rec1 = Utils.findRequiredViewAsType(source, R.id.tv_rec1, "field 'tv_rec1'", TextView.class);
    target.tv_rec2 = Utils.findRequiredViewAsType(source, R.id.tv_rec2, "field 'tv_rec2'", TextView.class);
    target.tv_rec3 = Utils.findRequiredViewAsType(source, R.id.tv_rec3, "field 'tv_rec3'", TextView.class);
    target.tv_rec4 = Utils.findRequiredViewAsType(source, R.id.tv_rec4, "field 'tv_rec4'", TextView.class);
    target.tv_rec5 = Utils.findRequiredViewAsType(source, R.id.tv_rec5, "field 'tv_rec5'", TextView.class);
    target.tv_rec6 = Utils.findRequiredViewAsType(source, R.id.tv_rec6, "field 'tv_rec6'", TextView.class);
    target.tv_rec7 = Utils.findRequiredViewAsType(source, R.id.tv_rec7, "field 'tv_rec7'", TextView.class);
    target.tv_rec8 = Utils.findRequiredViewAsType(source, R.id.tv_rec8, "field 'tv_rec8'", TextView.class);
    target.tv_rec9 = Utils.findRequiredViewAsType(source, R.id.tv_rec9, "field 'tv_rec9'", TextView.class);
    target.tv_rec10 = Utils.findRequiredViewAsType(source, R.id.tv_rec10, "field 'tv_rec10'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MyEditText.class);
  }

  @Override
  public void unbind() {
    HdpjFg1 target = this.target;
    // A second call throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder already reads as unbound while it tears
    // down.
    this.target = null;

    // Dropping these references means fragment methods that read views, such as getContent, must
    // not run after unbind.
    target.seekBar1 = null;
    target.tv_tip = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.tv_rec0 = null;
    target.tv_rec1 = null;
    target.tv_rec2 = null;
    target.tv_rec3 = null;
    target.tv_rec4 = null;
    target.tv_rec5 = null;
    target.tv_rec6 = null;
    target.tv_rec7 = null;
    target.tv_rec8 = null;
    target.tv_rec9 = null;
    target.tv_rec10 = null;
    target.et = null;

    // Listeners are removed because each anonymous listener holds a reference to target.
    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
    iv3ClickView.setOnClickListener(null);
    iv3ClickView = null;
    iv4ClickView.setOnClickListener(null);
    iv4ClickView = null;
    iv5ClickView.setOnClickListener(null);
    iv5ClickView = null;
  }
}
