/*
 * Connects a LivePlayAty's view fields and click handlers to the views in its layout, and later
 * undoes that. The constructor looks up each id under the source view and casts typed views into
 * the activity's fields. It gives clickable views a debouncing listener that calls Onclick,
 * Onclick1 or OnclickGift on the activity, and also keeps each clickable view in a private field.
 * unbind must follow construction exactly once: it nulls the activity's view fields, then removes
 * every stored listener, so the views stop holding the activity through those listeners.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.gift.GiftView;
import com.alrovan.swplus.widget.ClearScreenLayout;
import com.alrovan.swplus.widget.EmptyControlVideo2;
import com.alrovan.swplus.widget.HorizontalListView;
import com.alrovan.swplus.widget.MyViewpager;
import com.alrovan.swplus.widget.like.HeartLayout;
import com.alrovan.swplus.widget.panel.InputPanel;
import com.alrovan.swplus.xdanmuku.DanmuContainerView;

public class LivePlayAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared and throws.
   */
  private LivePlayAty target;

  /**
   * Clickable views kept only so unbind can reach them again: 14 in all, one per listener set
   * below, including views that have no matching activity field.
   */
  private View playerView;
  private View rechargeView;
  private View heartButton;
  private View cwView;
  private View shopButton;
  private View fxView;
  private View liveCountView;
  private View liveSendView;
  private View closeView;
  private View inputButton;
  private View barrageButton;
  private View fanhuiView;
  private View giftButton;
  private View guanView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups find nothing and throw.
   */
  public LivePlayAty_ViewBinding(LivePlayAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException quoting its description string when the id
   * is absent, so a layout missing any of these views fails at bind time rather than on first use.
   */
  public LivePlayAty_ViewBinding(final LivePlayAty target, View source) {
    this.target = target;

    View view;
    // The description lists every binding on this id, so a lookup or cast failure message names
    // all of them.
    view = Utils.findRequiredView(source, R.id.player, "field 'videoPlayer', method 'Onclick1', and method 'OnclickGift'");
    target.videoPlayer = Utils.castView(view, R.id.player, "field 'videoPlayer'", EmptyControlVideo2.class);
    playerView = view;
    // One tap on the player runs Onclick1 and then OnclickGift with the same view, in that order;
    // the library's debouncing listener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
        target.OnclickGift(p0);
      }
    });
    // Views bound without a listener are only assigned to fields; findRequiredViewAsType looks up
    // and casts in one call.
    target.tv_hd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tv_hd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'Onclick1'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    rechargeView = view;
    // Recharge, heart, cw, shop, fx, input, barrage and fanhui all share Onclick1, which gets the
    // clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_heart, "field 'btn_heart' and method 'Onclick1'");
    target.btn_heart = Utils.castView(view, R.id.btn_heart, "field 'btn_heart'", ImageView.class);
    heartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", LinearLayout.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chatListView'", ListView.class);
    target.iv_host_header = Utils.findRequiredViewAsType(source, R.id.iv_host_header, "field 'iv_host_header'", RoundedImageView.class);
    target.tv_holder_name = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tv_holder_name'", TextView.class);
    target.tv_room_onlive_people = Utils.findRequiredViewAsType(source, R.id.tv_room_onlive_people, "field 'tv_room_onlive_people'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewpager.class);
    // view_point1 and view_point2 are plain View fields, so no cast is needed.
    target.view_point1 = Utils.findRequiredView(source, R.id.view_point1, "field 'view_point1'");
    target.view_point2 = Utils.findRequiredView(source, R.id.view_point2, "field 'view_point2'");
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_renci = Utils.findRequiredViewAsType(source, R.id.tv_renci, "field 'tv_renci'", TextView.class);
    target.tv_shichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tv_shichang'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_cw, "field 'iv_cw' and method 'Onclick1'");
    target.iv_cw = Utils.castView(view, R.id.iv_cw, "field 'iv_cw'", ImageView.class);
    cwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btn_shop' and method 'Onclick1'");
    target.btn_shop = Utils.castView(view, R.id.btn_shop, "field 'btn_shop'", ImageView.class);
    shopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    target.start123 = Utils.findRequiredViewAsType(source, R.id.start123, "field 'start123'", ImageView.class);
    target.danmuContainerView = Utils.findRequiredViewAsType(source, R.id.danmuContainerView, "field 'danmuContainerView'", DanmuContainerView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
    // The field name differs from the id here: gv_room_member fills hlvMember.
    target.hlvMember = Utils.findRequiredViewAsType(source, R.id.gv_room_member, "field 'hlvMember'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.tv_fx, "field 'tv_fx' and method 'Onclick1'");
    target.tv_fx = Utils.castView(view, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    fxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", InputPanel.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    // The live count and live send texts route to OnclickGift, not Onclick1.
    view = Utils.findRequiredView(source, R.id.tv_live_count, "field 'tv_live_count' and method 'OnclickGift'");
    target.tv_live_count = Utils.castView(view, R.id.tv_live_count, "field 'tv_live_count'", TextView.class);
    liveCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_send, "field 'tv_live_send' and method 'OnclickGift'");
    target.tv_live_send = Utils.castView(view, R.id.tv_live_send, "field 'tv_live_send'", TextView.class);
    liveSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickGift(p0);
      }
    });
    // Id clearScreen fills the field clearScreenLayout.
    target.clearScreenLayout = Utils.findRequiredViewAsType(source, R.id.clearScreen, "field 'clearScreenLayout'", ClearScreenLayout.class);
    target.rl_screen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'rl_screen'", RelativeLayout.class);
    target.rl_play = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rl_play'", RelativeLayout.class);
    target.ll_jieshu = Utils.findRequiredViewAsType(source, R.id.ll_jieshu, "field 'll_jieshu'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    // From here on, views only get listeners and have no activity field; Onclick takes no
    // argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'Onclick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input, "method 'Onclick1'");
    inputButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_barrage, "method 'Onclick1'");
    barrageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fanhui, "method 'Onclick1'");
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // The gift button and iv_guan share OnclickGift, which receives the clicked view so one
    // handler can serve several ids.
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'OnclickGift'");
    giftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guan, "method 'OnclickGift'");
    guanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickGift(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivePlayAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the activity, 35 in all.
    target.videoPlayer = null;
    target.tv_hd = null;
    target.tv_recharge = null;
    target.btn_heart = null;
    target.heartLayout = null;
    target.bottom_bar = null;
    target.chatListView = null;
    target.iv_host_header = null;
    target.tv_holder_name = null;
    target.tv_room_onlive_people = null;
    target.viewpager = null;
    target.view_point1 = null;
    target.view_point2 = null;
    target.giftView = null;
    target.tv_name = null;
    target.tv_hot = null;
    target.tv_renci = null;
    target.tv_shichang = null;
    target.convenientBanner = null;
    target.iv_cw = null;
    target.btn_shop = null;
    target.start123 = null;
    target.danmuContainerView = null;
    target.background = null;
    target.hlvMember = null;
    target.tv_fx = null;
    target.inputPanel = null;
    target.ll_gift = null;
    target.tv_live_count = null;
    target.tv_live_send = null;
    target.clearScreenLayout = null;
    target.rl_screen = null;
    target.rl_play = null;
    target.ll_jieshu = null;
    target.iv_head = null;

    // Detaching each listener drops the reference its anonymous listener holds to the activity.
    playerView.setOnClickListener(null);
    playerView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    heartButton.setOnClickListener(null);
    heartButton = null;
    cwView.setOnClickListener(null);
    cwView = null;
    shopButton.setOnClickListener(null);
    shopButton = null;
    fxView.setOnClickListener(null);
    fxView = null;
    liveCountView.setOnClickListener(null);
    liveCountView = null;
    liveSendView.setOnClickListener(null);
    liveSendView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    inputButton.setOnClickListener(null);
    inputButton = null;
    barrageButton.setOnClickListener(null);
    barrageButton = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    giftButton.setOnClickListener(null);
    giftButton = null;
    guanView.setOnClickListener(null);
    guanView = null;
  }
}
