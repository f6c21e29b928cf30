/*
 * ButterKnife binding for SendpostAty: nine views are stored in the activity's fields, and taps on
 * ll_tag, rl_tag, iv_clear, right_text and back all go to the single Onclick method. The click
 * views are kept in this class only so unbind can remove their listeners. unbind throws when
 * called a second time.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;

/**
 * Binds SendpostAty's views and clicks. unbind clears them again.
 */
public class SendpostAty_ViewBinding implements Unbinder {
  private SendpostAty target;

  private View view_ll_tag;
  private View view_rl_tag;
  private View view_iv_clear;
  private View view_right_text;
  private View view_back;

  public SendpostAty_ViewBinding(SendpostAty target) {
    // Binds against the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SendpostAty_ViewBinding(final SendpostAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    // et must be the app's MyEditText (or a subclass), not a plain EditText; another class in the
    // layout makes binding fail.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MyEditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The field recyclerView is bound to the layout id recycler; renaming either side means
    // changing this line.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    // ll_tag, rl_tag and iv_clear were already bound as fields above; this second lookup of the
    // same id fetches the same view again to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'Onclick'");
    view_ll_tag = view;
    // Every listener calls the same Onclick, which has to switch on the clicked view's id; the
    // debouncing base class ignores a repeat tap that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag, "method 'Onclick'");
    view_rl_tag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'Onclick'");
    view_iv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    view_right_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendpostAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the views twice.
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.et = null;
    target.tv_num = null;
    target.recyclerView = null;
    target.rl_tag = null;
    target.tv_tag = null;
    target.iv_clear = null;
    target.ll_tag = null;

    // Detaching each listener releases its reference to target.
    view_ll_tag.setOnClickListener(null);
    view_ll_tag = null;
    view_rl_tag.setOnClickListener(null);
    view_rl_tag = null;
    view_iv_clear.setOnClickListener(null);
    view_iv_clear = null;
    view_right_text.setOnClickListener(null);
    view_right_text = null;
    view_back.setOnClickListener(null);
    view_back = null;
  }
}
