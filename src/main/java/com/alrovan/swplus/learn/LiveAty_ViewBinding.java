/*
 * Connects the live room screen (LiveAty) to its layout. The constructor finds each view by id,
 * stores it in the activity's fields, and attaches click listeners that forward to the activity's
 * Onclick or Onclick1 handlers. Views that take clicks are also kept in this object's own fields,
 * because unbind needs them to remove the listeners after the activity's fields are cleared. The
 * constructor must run once after the layout is set, and unbind once when the screen is torn down;
 * a second unbind throws.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.gift.GiftView;
import com.alrovan.swplus.learn.liveroom.view.AlivcBeautySettingView;
import com.alrovan.swplus.widget.ClearScreenLayout1;
import com.alrovan.swplus.widget.HorizontalListView;
import com.alrovan.swplus.widget.like.HeartLayout;
import com.alrovan.swplus.widget.panel.InputPanel;
import com.alrovan.swplus.xdanmuku.DanmuContainerView;

public class LiveAty_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. unbind sets it to null and uses that null to detect
   * a repeated call.
   */
  private LiveAty target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can detach it. For
   * btn_input, preview_view, tv_fanhui, camera, iv_back, beauty_button and wenda these are the
   * only references, since the activity has no field for those views.
   */
  private View viewIvBegin;

  private View viewFlash;

  private View viewBtnHeart;

  private View viewRlView;

  private View viewRlDaihuo;

  private View viewBtnClear;

  private View viewBtnInput;

  private View viewPreview;

  private View viewTvFanhui;

  private View viewCamera;

  private View viewIvBack;

  private View viewBeautyButton;

  private View viewWenda;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found. The content view must already be set, or the lookups fail.
   */
  public LiveAty_ViewBinding(LiveAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assumes source contains every id below. findRequiredView throws when an id is missing and puts
   * the quoted description in its message, so a layout change that drops one of these ids breaks
   * the screen at bind time rather than later.
   */
  public LiveAty_ViewBinding(final LiveAty target, View source) {
    this.target = target;

    View view;
    // Pattern for clickable fields: find the view once, cast it to the field's type, keep it for
    // unbind, then attach the listener. The cast throws if the layout declares a different widget
    // class for the id.
    view = Utils.findRequiredView(source, R.id.iv_begin, "field 'iv_begin' and method 'Onclick'");
    target.iv_begin = Utils.castView(view, R.id.iv_begin, "field 'iv_begin'", ImageView.class);
    viewIvBegin = view;
    // The debouncing listener drops further taps until its re-enable task has run on the main
    // thread, so a quick double tap fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash, "field 'mFlash' and method 'Onclick'");
    target.mFlash = Utils.castView(view, R.id.flash, "field 'mFlash'", ImageView.class);
    viewFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_heart, "field 'btn_heart' and method 'Onclick1'");
    target.btn_heart = Utils.castView(view, R.id.btn_heart, "field 'btn_heart'", ImageView.class);
    viewBtnHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    // Views that need only a field and no click handler are looked up and cast in one step.
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", LinearLayout.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chatListView'", ListView.class);
    target.iv_host_header = Utils.findRequiredViewAsType(source, R.id.iv_host_header, "field 'iv_host_header'", RoundedImageView.class);
    target.tv_holder_name = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tv_holder_name'", TextView.class);
    target.tv_room_onlive_people = Utils.findRequiredViewAsType(source, R.id.tv_room_onlive_people, "field 'tv_room_onlive_people'", TextView.class);
    target.ll_jieshu = Utils.findRequiredViewAsType(source, R.id.ll_jieshu, "field 'll_jieshu'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_renci = Utils.findRequiredViewAsType(source, R.id.tv_renci, "field 'tv_renci'", TextView.class);
    target.tv_shichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tv_shichang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_view, "field 'rl_view' and method 'Onclick1'");
    target.rl_view = Utils.castView(view, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    viewRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daihuo, "field 'rl_daihuo' and method 'Onclick'");
    target.rl_daihuo = Utils.castView(view, R.id.rl_daihuo, "field 'rl_daihuo'", RelativeLayout.class);
    viewRlDaihuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_daihuo = Utils.findRequiredViewAsType(source, R.id.tv_daihuo, "field 'tv_daihuo'", TextView.class);
    target.beautySettingView = Utils.findRequiredViewAsType(source, R.id.beauty_set_view, "field 'beautySettingView'", AlivcBeautySettingView.class);
    target.layout_host = Utils.findRequiredViewAsType(source, R.id.layout_host, "field 'layout_host'", LinearLayout.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
    target.clearScreenLayout = Utils.findRequiredViewAsType(source, R.id.clearScreen, "field 'clearScreenLayout'", ClearScreenLayout1.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'Onclick1'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", ImageView.class);
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    target.danmuContainerView = Utils.findRequiredViewAsType(source, R.id.danmuContainerView, "field 'danmuContainerView'", DanmuContainerView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
    target.hlvMember = Utils.findRequiredViewAsType(source, R.id.gv_room_member, "field 'hlvMember'", HorizontalListView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", InputPanel.class);
    // From here on the views get a listener but no activity field. The description names only the
    // method, and afterwards the view is reachable only through this binding.
    view = Utils.findRequiredView(source, R.id.btn_input, "method 'Onclick1'");
    viewBtnInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    // One tap on the preview runs both handlers, Onclick1 first and then Onclick, and each
    // receives the same view. Swapping these calls changes which handler's effects apply first.
    view = Utils.findRequiredView(source, R.id.preview_view, "method 'Onclick1' and method 'Onclick'");
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fanhui, "method 'Onclick1'");
    viewTvFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'Onclick'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_button, "method 'Onclick'");
    viewBeautyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenda, "method 'Onclick'");
    viewWenda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field. The rest of the method can still reach
    // the activity, while any later call sees null and throws.
    LiveAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later must not
    // use them without a check.
    target.iv_begin = null;
    target.mFlash = null;
    target.btn_heart = null;
    target.heartLayout = null;
    target.bottom_bar = null;
    target.chatListView = null;
    target.iv_host_header = null;
    target.tv_holder_name = null;
    target.tv_room_onlive_people = null;
    target.ll_jieshu = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_hot = null;
    target.tv_renci = null;
    target.tv_shichang = null;
    target.rl_view = null;
    target.rl_daihuo = null;
    target.tv_daihuo = null;
    target.beautySettingView = null;
    target.layout_host = null;
    target.giftView = null;
    target.clearScreenLayout = null;
    target.btn_clear = null;
    target.danmuContainerView = null;
    target.background = null;
    target.hlvMember = null;
    target.inputPanel = null;

    // Listeners are removed from the kept views because each anonymous listener holds the
    // activity. The kept view fields are then nulled as well.
    viewIvBegin.setOnClickListener(null);
    viewIvBegin = null;
    viewFlash.setOnClickListener(null);
    viewFlash = null;
    viewBtnHeart.setOnClickListener(null);
    viewBtnHeart = null;
    viewRlView.setOnClickListener(null);
    viewRlView = null;
    viewRlDaihuo.setOnClickListener(null);
    viewRlDaihuo = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnInput.setOnClickListener(null);
    viewBtnInput = null;
    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewTvFanhui.setOnClickListener(null);
    viewTvFanhui = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBeautyButton.setOnClickListener(null);
    viewBeautyButton = null;
    viewWenda.setOnClickListener(null);
    viewWenda = null;
  }
}
