/*
 * Looks up the activity's title, search field, letter side bar, popup letter text and two list
 * views by id under a given root view and stores each in the target's fields. It also routes
 * clicks on the back view to the target's Onclick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * unbind clears every field and the listener, and can run only once.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

public class GroupmembersAtAty_ViewBinding implements Unbinder {
    private GroupmembersAtAty target;

    /**
     * Kept so that unbind can detach the click listener it set on the back view.
     */
    private View viewBack;

    public GroupmembersAtAty_ViewBinding(GroupmembersAtAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupmembersAtAty_ViewBinding(final GroupmembersAtAty target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under the root or the view has another
        // type, so a layout missing any of these ids fails at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", ZzLetterSideBar.class);
        target.mDialogTextView = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mDialogTextView'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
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
        GroupmembersAtAty target = this.target;
        // A second unbind finds target already nulled and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.et_sousuo = null;
        target.sideBar = null;
        target.mDialogTextView = null;
        target.listView = null;
        target.listview1 = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
