/*
 * Connects the activity's annotated fields and its Onclick handler to views found under a root
 * view, and later releases them. The constructor looks up each required view by id, assigns it to
 * the target's field, and puts debouncing click listeners on right_text and back that both call
 * Onclick. unbind clears the fields and listeners and may run only once.
 */
package com.alrovan.swplus.shangbang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

public class SelectFriend1Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private SelectFriend1Activity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View viewRightText;
    private View viewBack;

    public SelectFriend1Activity_ViewBinding(SelectFriend1Activity target) {
        // Uses the window's decor view as root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SelectFriend1Activity_ViewBinding(final SelectFriend1Activity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // right_text is both a bound field and a click target, so it is found once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
        target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
        viewRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", ZzLetterSideBar.class);
        target.mDialogTextView = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mDialogTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectFriend1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.right_text = null;
        target.listView = null;
        target.recyclerView = null;
        target.sideBar = null;
        target.mDialogTextView = null;

        // Clearing the listeners stops these views from holding the target through the click
        // handlers.
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
