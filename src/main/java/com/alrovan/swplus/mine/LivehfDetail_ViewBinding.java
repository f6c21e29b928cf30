/*
 * Binds a LivehfDetail's views from a root view by ID. It fills the video player, beisu,
 * iv_host_header and the two holder text fields, and sends clicks on four views (beisu,
 * iv_host_header, back_fanhui and tv_fx) to the target's Onclick(View). It keeps its own reference
 * to each clickable view so that unbind can remove the listeners after it has nulled the target's
 * fields. unbind works only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyStandardGSYVideoPlayer;

public class LivehfDetail_ViewBinding implements Unbinder {
  private LivehfDetail target;

  private View viewBeisu;

  private View viewHostHeader;

  private View viewBackFanhui;

  private View viewShare;

  public LivehfDetail_ViewBinding(LivehfDetail target) {
    // The single-argument form searches the activity window's decor view, so the activity's
    // content view must already be set when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public LivehfDetail_ViewBinding(final LivehfDetail target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", MyStandardGSYVideoPlayer.class);
    // Butter Knife's findRequiredView throws when the ID is missing from source, and the quoted
    // description names the field and method in that error. A view that is both a field and a
    // click target is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.beisu, "field 'beisu' and method 'Onclick'");
    target.beisu = Utils.castView(view, R.id.beisu, "field 'beisu'", TextView.class);
    // Kept here because unbind nulls target.beisu before it removes the listener.
    viewBeisu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_host_header, "field 'iv_host_header' and method 'Onclick'");
    target.iv_host_header = Utils.castView(view, R.id.iv_host_header, "field 'iv_host_header'", RoundedImageView.class);
    viewHostHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_holder_name = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tv_holder_name'", TextView.class);
    target.tv_holder_remark = Utils.findRequiredViewAsType(source, R.id.tv_holder_remark, "field 'tv_holder_remark'", TextView.class);
    // back_fanhui and tv_fx are click-only with no field on the target, so these kept references
    // are the only handles unbind has to them.
    view = Utils.findRequiredView(source, R.id.back_fanhui, "method 'Onclick'");
    viewBackFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fx, "method 'Onclick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivehfDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call fail at the check above.
    this.target = null;

    target.videoPlayer = null;
    target.beisu = null;
    target.iv_host_header = null;
    target.tv_holder_name = null;
    target.tv_holder_remark = null;

    viewBeisu.setOnClickListener(null);
    viewBeisu = null;
    viewHostHeader.setOnClickListener(null);
    viewHostHeader = null;
    viewBackFanhui.setOnClickListener(null);
    viewBackFanhui = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
