/*
 * Binds JiaoyiOrder's layout views into its package-visible fields and routes clicks on tv_copy,
 * tv_10, right_text and back to target.Onclick through debouncing listeners. The constructor finds
 * each view by id under the source root, and a missing id or a wrong widget type throws right
 * away. The four clickable views are also kept in this object's own fields so unbind can later
 * detach their listeners. unbind nulls every bound field on the target and then removes the
 * listeners, and it may run only once per binding.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyGridView;

public class JiaoyiOrder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private JiaoyiOrder target;

  /**
   * Kept only so unbind can detach the listener; the activity reaches the same view through
   * tv_copy.
   */
  private View copyView;

  private View tv10View;

  private View rightTextView;

  private View backView;

  public JiaoyiOrder_ViewBinding(JiaoyiOrder target) {
    // Uses the activity's window decor view as the search root, so the layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public JiaoyiOrder_ViewBinding(final JiaoyiOrder target, View source) {
    this.target = target;

    View view;
    // tv_copy is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'Onclick'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    copyView = view;
    // Every listener forwards to the same target.Onclick, which must tell the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // A plain field binding: it throws if ll_shouhuo is absent from the layout or is not a
    // LinearLayout.
    target.ll_shouhuo = Utils.findRequiredViewAsType(source, R.id.ll_shouhuo, "field 'll_shouhuo'", LinearLayout.class);
    target.tv_shouhuoren1 = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren1, "field 'tv_shouhuoren1'", TextView.class);
    target.tv_shouhuophone1 = Utils.findRequiredViewAsType(source, R.id.tv_shouhuophone1, "field 'tv_shouhuophone1'", TextView.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_10, "field 'tv_10' and method 'Onclick'");
    target.tv_10 = Utils.castView(view, R.id.tv_10, "field 'tv_10'", TextView.class);
    tv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // gridView and gridView1 must be MyGridView instances in the layout, not plain GridViews, or
    // the cast fails here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    target.tv_shuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tv_shuliang'", TextView.class);
    target.ll_kuaidi = Utils.findRequiredViewAsType(source, R.id.ll_kuaidi, "field 'll_kuaidi'", LinearLayout.class);
    target.ll_ziti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'll_ziti'", LinearLayout.class);
    target.tv_shouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tv_shouhuoren'", TextView.class);
    target.tv_shouhuophone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuophone, "field 'tv_shouhuophone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_online = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.ll_dianhua = Utils.findRequiredViewAsType(source, R.id.ll_dianhua, "field 'll_dianhua'", LinearLayout.class);
    target.ll_huoliu = Utils.findRequiredViewAsType(source, R.id.ll_huoliu, "field 'll_huoliu'", LinearLayout.class);
    target.tv_kuaidiname = Utils.findRequiredViewAsType(source, R.id.tv_kuaidiname, "field 'tv_kuaidiname'", TextView.class);
    target.tv_kuaididan = Utils.findRequiredViewAsType(source, R.id.tv_kuaididan, "field 'tv_kuaididan'", TextView.class);
    target.tv_allprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tv_allprice'", TextView.class);
    target.tv_zongjia = Utils.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tv_zongjia'", TextView.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'gridView1'", MyGridView.class);
    // back gets no field on the activity; only its listener is bound, and the view is held in
    // backView for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JiaoyiOrder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so this binding no longer holds the activity
    // even while the clearing runs.
    this.target = null;

    // Any code in the activity that reads these fields after unbind sees null.
    target.tv_copy = null;
    target.ll_shouhuo = null;
    target.tv_shouhuoren1 = null;
    target.tv_shouhuophone1 = null;
    target.tv_address1 = null;
    target.ll_alipay = null;
    target.tv_alipay = null;
    target.title = null;
    target.tv_order = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_7 = null;
    target.tv_8 = null;
    target.tv_9 = null;
    target.tv_10 = null;
    target.gridView = null;
    target.tv_shuliang = null;
    target.ll_kuaidi = null;
    target.ll_ziti = null;
    target.tv_shouhuoren = null;
    target.tv_shouhuophone = null;
    target.tv_address = null;
    target.right_text = null;
    target.ll_online = null;
    target.tv_online = null;
    target.ll_dianhua = null;
    target.ll_huoliu = null;
    target.tv_kuaidiname = null;
    target.tv_kuaididan = null;
    target.tv_allprice = null;
    target.tv_zongjia = null;
    target.gridView1 = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity,
    // and nulling the view field drops the view as well.
    copyView.setOnClickListener(null);
    copyView = null;
    tv10View.setOnClickListener(null);
    tv10View = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
