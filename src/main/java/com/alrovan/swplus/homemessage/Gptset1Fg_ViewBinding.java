/*
 * Binds each view field of Gptset1Fg by ID from the inflated layout when ButterKnife.bind runs.
 * unbind clears those fields again, and it can succeed only once.
 */
package com.alrovan.swplus.homemessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Gptset1Fg_ViewBinding implements Unbinder {
  private Gptset1Fg target;

  public Gptset1Fg_ViewBinding(Gptset1Fg target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view has another type, and the message names
    // the field.
    target.ll_gpt3 = Utils.findRequiredViewAsType(source, R.id.ll_gpt3, "field 'll_gpt3'", LinearLayout.class);
    target.ll_gpt4 = Utils.findRequiredViewAsType(source, R.id.ll_gpt4, "field 'll_gpt4'", LinearLayout.class);
    target.tv_gpt3 = Utils.findRequiredViewAsType(source, R.id.tv_gpt3, "field 'tv_gpt3'", TextView.class);
    target.tv_gpt4 = Utils.findRequiredViewAsType(source, R.id.tv_gpt4, "field 'tv_gpt4'", TextView.class);
    target.ll_ali = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    target.ll_bd = Utils.findRequiredViewAsType(source, R.id.ll_bd, "field 'll_bd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Gptset1Fg target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_gpt3 = null;
    target.ll_gpt4 = null;
    target.tv_gpt3 = null;
    target.tv_gpt4 = null;
    target.ll_ali = null;
    target.ll_bd = null;
  }
}
