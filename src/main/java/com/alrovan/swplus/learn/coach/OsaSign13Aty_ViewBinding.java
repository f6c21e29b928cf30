/*
 * Connects an OsaSign13Aty's views to its fields and routes its clicks to the activity's Onclick
 * method, and undoes this on unbind. The constructor looks up title, right_text, rl, three
 * EditTexts and iv_sign, and sets debounced click listeners on right_text, back and btn. unbind
 * clears those same fields and listeners, so it can only run after construction and only once.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class OsaSign13Aty_ViewBinding implements Unbinder {
  private OsaSign13Aty target;

  private View rightTextView;

  private View backView;

  private View btnView;

  /**
   * Binds against the activity's decor view, so the content view must already be set; any required
   * id missing from that tree makes the lookup throw.
   */
  public OsaSign13Aty_ViewBinding(OsaSign13Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OsaSign13Aty_ViewBinding(final OsaSign13Aty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_text is looked up once and serves as both a field and a click target; the View is kept
    // in rightTextView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", EditText.class);
    target.et_2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", EditText.class);
    target.et_3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et_3'", EditText.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", RoundedImageView.class);
    // back and btn have no field on the target; their View is kept only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OsaSign13Aty target = this.target;
    // target doubles as the bound flag, so a second call throws here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.rl = null;
    target.et_1 = null;
    target.et_2 = null;
    target.et_3 = null;
    target.iv_sign = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
