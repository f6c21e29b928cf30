/*
 * ButterKnife binding for ShopDetail: it fills thirty fields of the activity with views from its
 * layout and routes taps on seven views (right_text, iv_head, tv_order, ll_chat, back, ll_share,
 * tv_all) to the activity's one Onclick method. Views that are both a field and a click target are
 * found once, cast for the field and kept for the listener; pure click targets are only kept here.
 * unbind undoes everything and may run just once.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects ShopDetail's fields and click handlers to views in its layout;
 * unbind() undoes this once.
 */
public class ShopDetail_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private ShopDetail target;

  /**
   * These seven fields hold the click views solely so unbind can remove their listeners; the
   * activity never sees them.
   */
  private View viewBack;

  private View viewIvHead;

  private View viewLlShare;

  private View viewLlChat;

  private View viewTvOrder;

  private View viewRightText;

  private View viewTvAll;

  public ShopDetail_ViewBinding(ShopDetail target) {
    // The decor view is the search root, so every required id has to be in the content view set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetail_ViewBinding(final ShopDetail target, View source) {
    this.target = target;

    View view;
    // right_text is looked up once: the plain view gets the listener and the cast result goes into
    // the field, so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'Onclick'");
    // iv_head must be a RoundedImageView; castView fails if the layout declares an unrelated
    // class.
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The ids are listview and listview2 in lower case while the fields are listView and
    // listView2; both sides must stay in step with the layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", MyListView.class);
    // MyGridView and MyListView are app widgets; the required type check means the layout must use
    // these classes or subclasses of them.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Every text field from here on is a required TextView, so removing any of these ids from the
    // layout makes creating the whole binding fail.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_fenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tv_fenlei'", TextView.class);
    target.tv_jiancheng = Utils.findRequiredViewAsType(source, R.id.tv_jiancheng, "field 'tv_jiancheng'", TextView.class);
    target.tv_xinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tv_xinghao'", TextView.class);
    target.tv_miaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    target.tv_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tv_kuaidi'", TextView.class);
    target.tv_shouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tv_shouhuoren'", TextView.class);
    target.tv_shouhuophone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuophone, "field 'tv_shouhuophone'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_xiaoshou = Utils.findRequiredViewAsType(source, R.id.tv_xiaoshou, "field 'tv_xiaoshou'", TextView.class);
    // tv_order and ll_chat are both fields and click targets, bound with a single lookup each like
    // right_text.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'Onclick'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'll_chat' and method 'Onclick'");
    target.ll_chat = Utils.castView(view, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    viewLlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These containers are fields only; taps on them are not wired here.
    target.ll_guige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'll_guige'", LinearLayout.class);
    target.ll_kuaidifei = Utils.findRequiredViewAsType(source, R.id.ll_kuaidifei, "field 'll_kuaidifei'", LinearLayout.class);
    target.ll_ziti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'll_ziti'", LinearLayout.class);
    target.ll_online = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
    target.ll_goumai = Utils.findRequiredViewAsType(source, R.id.ll_goumai, "field 'll_goumai'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_quhuo = Utils.findRequiredViewAsType(source, R.id.tv_quhuo, "field 'tv_quhuo'", TextView.class);
    // back, ll_share and tv_all have no field in the activity; only the listener is attached and
    // the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // All seven listeners forward to the same Onclick, which must branch on the view id; the
    // debouncing base drops a tap made before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'Onclick'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'Onclick'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second call throw rather than repeat the
    // work.
    this.target = null;

    target.right_text = null;
    target.iv_head = null;
    target.listView = null;
    target.listView2 = null;
    target.gridview = null;
    target.refreshLayout = null;
    target.title = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_fenlei = null;
    target.tv_jiancheng = null;
    target.tv_xinghao = null;
    target.tv_miaoshu = null;
    target.tv_pingjia = null;
    target.tv_price = null;
    target.tv_kuaidi = null;
    target.tv_shouhuoren = null;
    target.tv_shouhuophone = null;
    target.tv_online = null;
    target.tv_address = null;
    target.tv_xiaoshou = null;
    target.tv_order = null;
    target.ll_chat = null;
    target.ll_guige = null;
    target.ll_kuaidifei = null;
    target.ll_ziti = null;
    target.ll_online = null;
    target.ll_goumai = null;
    target.tv_comment = null;
    target.tv_quhuo = null;

    // Clearing the listeners drops the anonymous instances that capture target, so the views stop
    // referencing the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlChat.setOnClickListener(null);
    viewLlChat = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
  }
}
