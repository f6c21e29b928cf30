/*
 * Connects Sendpost1Aty's view fields to views found under a root view and routes clicks on seven
 * of them, including back, to its Onclick method. References to the click views are kept so that
 * unbind can detach their listeners and clear the activity's fields, after which the binding
 * cannot be used again.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class Sendpost1Aty_ViewBinding implements Unbinder {
	private Sendpost1Aty target;

	/**
	 * Held only so unbind can remove the listeners; back has no matching field in the activity, so
	 * this is its only reference.
	 */
	private View viewRightText;
	private View viewRlTag;
	private View viewIvClear;
	private View viewLlTag;
	private View viewIvShanchu;
	private View viewIvCamera;
	private View viewBack;

	/**
	 * For an activity, views are searched from the window's decor view.
	 */
	public Sendpost1Aty_ViewBinding(Sendpost1Aty target) {
		this(target, target.getWindow().getDecorView());
	}

	public Sendpost1Aty_ViewBinding(final Sendpost1Aty target, View source) {
		this.target = target;

		View view;
		// A missing id or wrong view type makes this fail with an exception whose message names
		// the field described by the string argument.
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
		target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
		viewRightText = view;
		// Debouncing click listener suppresses rapid repeated clicks; every listener here forwards
		// to the same Onclick, which tells the views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Onclick(v);
			}
		});
		target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoPlayer'", EmptyControlVideo.class);
		target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
		target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_tag, "field 'rl_tag' and method 'Onclick'");
		target.rl_tag = Utils.castView(view, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
		viewRlTag = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Onclick(v);
			}
		});
		target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
		target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
		viewIvClear = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Onclick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'Onclick'");
		target.ll_tag = Utils.castView(view, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
		viewLlTag = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Onclick(v);
			}
		});
		target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_shanchu, "field 'iv_shanchu' and method 'Onclick'");
		target.iv_shanchu = Utils.castView(view, R.id.iv_shanchu, "field 'iv_shanchu'", ImageView.class);
		viewIvShanchu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Onclick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'Onclick'");
		target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
		viewIvCamera = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Onclick(v);
			}
		});
		// Back only needs a click handler, so the view is looked up without being cast into a
		// field.
		view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Onclick(v);
			}
		});
	}

	/**
	 * Reverses the constructor: clears the activity's view fields and removes each click listener,
	 * so the views no longer hold the activity.
	 */
	@Override
	public void unbind() {
		Sendpost1Aty target = this.target;
		// The target is nulled on the first call, so a second unbind throws instead of touching
		// the views twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.right_text = null;
		target.videoPlayer = null;
		target.et = null;
		target.tv_num = null;
		target.rl_tag = null;
		target.tv_tag = null;
		target.iv_clear = null;
		target.ll_tag = null;
		target.rl_video = null;
		target.iv_shanchu = null;
		target.iv_camera = null;

		viewRightText.setOnClickListener(null);
		viewRightText = null;
		viewRlTag.setOnClickListener(null);
		viewRlTag = null;
		viewIvClear.setOnClickListener(null);
		viewIvClear = null;
		viewLlTag.setOnClickListener(null);
		viewLlTag = null;
		viewIvShanchu.setOnClickListener(null);
		viewIvShanchu = null;
		viewIvCamera.setOnClickListener(null);
		viewIvCamera = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
