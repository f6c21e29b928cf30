/*
 * Wires the question detail screen's views into QuestionDetailAty. The constructor looks up every
 * view by resource id and stores it in the activity's fields. It also attaches click listeners
 * that forward to the activity's Onclick or Onclick1 methods. Views that get a listener are also
 * kept in this binding's own fields, because unbind() needs them to remove the listeners after the
 * activity's references are cleared. The layout must already be in place, since each lookup throws
 * if its id is missing or has the wrong type. unbind() may run only once.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class QuestionDetailAty_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private QuestionDetailAty target;

  /**
   * Each view field of this binding holds a view that received a click listener, so unbind() can
   * detach it even for views such as back that have no field on the activity.
   */
  private View viewLlZan;

  private View viewTvYuyinFabu;

  private View viewTvCl;

  private View viewIvRecordPlay;

  private View viewTvSt;

  private View viewIvPlay;

  private View viewBack;

  private View viewLlWenzi;

  private View viewTvDelete;

  private View viewLlYuyin;

  private View viewBack123;

  /**
   * Convenience form for an activity: the window's decor view is the root searched for every id,
   * so the content view must already be set.
   */
  public QuestionDetailAty_ViewBinding(QuestionDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The third argument of each Utils call only names the field or method in the exception message
   * raised when a view is missing or has the wrong type.
   */
  public QuestionDetailAty_ViewBinding(final QuestionDetailAty target, View source) {
    this.target = target;

    View view;
    target.ll_replay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'll_replay'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    // A view with both a field and a handler is looked up once as a plain View, then cast
    // separately for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'Onclick'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    viewLlZan = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recycler_img = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recycler_img'", RecyclerView.class);
    target.tv_tiwenren = Utils.findRequiredViewAsType(source, R.id.tv_tiwenren, "field 'tv_tiwenren'", TextView.class);
    target.tv_tiwenren2 = Utils.findRequiredViewAsType(source, R.id.tv_tiwenren2, "field 'tv_tiwenren2'", TextView.class);
    target.tv_tiwenren1 = Utils.findRequiredViewAsType(source, R.id.tv_tiwenren1, "field 'tv_tiwenren1'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_replay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tv_replay'", TextView.class);
    target.ll_music = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'll_music'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // view1 is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    // tv_yuyin_fabu, tv_cl, iv_record_play, tv_st and back123 route to Onclick1; ll_zan, iv_play,
    // back, ll_wenzi, tv_delete and ll_yuyin route to Onclick.
    view = Utils.findRequiredView(source, R.id.tv_yuyin_fabu, "field 'tv_yuyin_fabu' and method 'Onclick1'");
    target.tv_yuyin_fabu = Utils.castView(view, R.id.tv_yuyin_fabu, "field 'tv_yuyin_fabu'", TextView.class);
    viewTvYuyinFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cl, "field 'tv_cl' and method 'Onclick1'");
    target.tv_cl = Utils.castView(view, R.id.tv_cl, "field 'tv_cl'", TextView.class);
    viewTvCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
    target.tv_record_remark = Utils.findRequiredViewAsType(source, R.id.tv_record_remark, "field 'tv_record_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record_play, "field 'iv_record_play' and method 'Onclick1'");
    target.iv_record_play = Utils.castView(view, R.id.iv_record_play, "field 'iv_record_play'", ImageView.class);
    viewIvRecordPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st, "field 'tv_st' and method 'Onclick1'");
    target.tv_st = Utils.castView(view, R.id.tv_st, "field 'tv_st'", TextView.class);
    viewTvSt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    // From here the field name differs from the id: comVoiceTime is com_voice_time, iv is iv_play
    // and sb is seekBar1, so search by id when tracing one of these fields.
    target.comVoiceTime = Utils.findRequiredViewAsType(source, R.id.com_voice_time, "field 'comVoiceTime'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv' and method 'Onclick'");
    target.iv = Utils.castView(view, R.id.iv_play, "field 'iv'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.sb = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'sb'", SeekBar.class);
    // back, ll_wenzi, tv_delete, ll_yuyin and back123 have no activity field, so this binding
    // holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wenzi, "method 'Onclick'");
    viewLlWenzi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'Onclick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuyin, "method 'Onclick'");
    viewLlYuyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back123, "method 'Onclick1'");
    viewBack123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and nulling it first
    // makes any repeated unbind() throw IllegalStateException.
    QuestionDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references into the view tree once the screen
    // is torn down.
    target.ll_replay = null;
    target.ll_delete = null;
    target.ll_zan = null;
    target.iv_zan = null;
    target.tv_zan = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.tv_open = null;
    target.tv_remake = null;
    target.tv_content = null;
    target.recycler_img = null;
    target.tv_tiwenren = null;
    target.tv_tiwenren2 = null;
    target.tv_tiwenren1 = null;
    target.title = null;
    target.tv_replay = null;
    target.ll_music = null;
    target.tv_time = null;
    target.view1 = null;
    target.ll_record = null;
    target.tv_yuyin_fabu = null;
    target.tv_cl = null;
    target.tv_record_time = null;
    target.tv_record_remark = null;
    target.iv_record_play = null;
    target.tv_st = null;
    target.comVoiceTime = null;
    target.iv = null;
    target.sb = null;

    // Every listener captures target, so removing each one breaks the view-to-listener-to-activity
    // chain before the binding's own view fields are nulled.
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
    viewTvYuyinFabu.setOnClickListener(null);
    viewTvYuyinFabu = null;
    viewTvCl.setOnClickListener(null);
    viewTvCl = null;
    viewIvRecordPlay.setOnClickListener(null);
    viewIvRecordPlay = null;
    viewTvSt.setOnClickListener(null);
    viewTvSt = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlWenzi.setOnClickListener(null);
    viewLlWenzi = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewLlYuyin.setOnClickListener(null);
    viewLlYuyin = null;
    viewBack123.setOnClickListener(null);
    viewBack123 = null;
  }
}
