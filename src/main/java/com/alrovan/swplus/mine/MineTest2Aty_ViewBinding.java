/*
 * Binds a MineTest2Aty to its tag cloud view and releases it; the one-argument constructor
 * searches the activity's window decor view, so the layout with that id must already be set.
 */
package com.alrovan.swplus.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.tagcloud.TagCloudView;

public class MineTest2Aty_ViewBinding implements Unbinder {
  private MineTest2Aty target;

  public MineTest2Aty_ViewBinding(MineTest2Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineTest2Aty_ViewBinding(MineTest2Aty target, View source) {
    this.target = target;

    target.mTagCloudView = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'mTagCloudView'", TagCloudView.class);
  }

  @Override
  public void unbind() {
    MineTest2Aty target = this.target;
    // Throws on a second unbind, since target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagCloudView = null;
  }
}
