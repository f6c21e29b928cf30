/*
 * Binds the activity's views and click handlers once its layout exists, then releases them again
 * on unbind. The constructor looks up each required view by resource id inside the source view and
 * stores the typed result in the target's field. It also gives seven of the views a debouncing
 * click listener that forwards the click to the target's single Onclick method. Those seven views
 * are kept in private fields so that unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class EditgzAty_ViewBinding implements Unbinder {
  private EditgzAty target;

  private View tvHangyeView;

  private View tvBegintimeView;

  private View tvEndtimeView;

  private View tvMiaoshuView;

  private View tvDelView;

  private View backView;

  private View tvBcView;

  /**
   * Searches the window's whole decor view, so the activity's content must already be set before
   * this runs.
   */
  public EditgzAty_ViewBinding(EditgzAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditgzAty_ViewBinding(final EditgzAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description string is used only in the error thrown when the id is missing from the
    // source. It names both the field and the Onclick method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_hangye, "field 'tv_hangye' and method 'Onclick'");
    target.tv_hangye = Utils.castView(view, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    tvHangyeView = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the view to Onclick.
    // Onclick must therefore tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_zhiwei = Utils.findRequiredViewAsType(source, R.id.et_zhiwei, "field 'et_zhiwei'", EditText.class);
    target.et_gongsi = Utils.findRequiredViewAsType(source, R.id.et_gongsi, "field 'et_gongsi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_begintime, "field 'tv_begintime' and method 'Onclick'");
    target.tv_begintime = Utils.castView(view, R.id.tv_begintime, "field 'tv_begintime'", TextView.class);
    tvBegintimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime' and method 'Onclick'");
    target.tv_endtime = Utils.castView(view, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    tvEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_miaoshu, "field 'tv_miaoshu' and method 'Onclick'");
    target.tv_miaoshu = Utils.castView(view, R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    tvMiaoshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'Onclick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Back and tv_bc have no target field. Only the local reference is kept, so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'Onclick'");
    tvBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditgzAty target = this.target;
    // A second unbind finds target already null and throws here, instead of dereferencing views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that later calls hit the guard above.
    this.target = null;

    target.title = null;
    target.tv_hangye = null;
    target.et_zhiwei = null;
    target.et_gongsi = null;
    target.tv_begintime = null;
    target.tv_endtime = null;
    target.tv_miaoshu = null;
    target.tv_del = null;

    // Removing each listener drops the anonymous listener's hold on the activity. Nulling the
    // field then drops this binding's hold on the view.
    tvHangyeView.setOnClickListener(null);
    tvHangyeView = null;
    tvBegintimeView.setOnClickListener(null);
    tvBegintimeView = null;
    tvEndtimeView.setOnClickListener(null);
    tvEndtimeView = null;
    tvMiaoshuView.setOnClickListener(null);
    tvMiaoshuView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvBcView.setOnClickListener(null);
    tvBcView = null;
  }
}
