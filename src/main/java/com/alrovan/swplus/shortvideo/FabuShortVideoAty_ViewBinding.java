/*
 * Connects FabuShortVideoAty to its layout by looking up the title box, counter and player by id
 * and storing them in its fields. The back and publish views both call the activity's Onclick
 * through debouncing listeners. unbind clears those fields and listeners.
 */
package com.alrovan.swplus.shortvideo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class FabuShortVideoAty_ViewBinding implements Unbinder {
  private FabuShortVideoAty target;

  private View viewBack;

  private View viewTvFabu;

  /**
   * Looks up views under the activity window's decor view.
   */
  public FabuShortVideoAty_ViewBinding(FabuShortVideoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public FabuShortVideoAty_ViewBinding(final FabuShortVideoAty target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field or method name in its message when the id is missing
    // or has the wrong type.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", EmptyControlVideo.class);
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
  }

  @Override
  public void unbind() {
    FabuShortVideoAty target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tv_num = null;
    target.video = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvFabu.setOnClickListener(null);
    viewTvFabu = null;
  }
}
