/*
 * Binds Add2FriendAty's views by id and routes clicks on right_text and back to its Onclick. Each
 * click goes through DebouncingOnClickListener, which drops rapid repeat clicks. Every lookup is
 * required, so binding must run after the activity's content view is set; the one-argument
 * constructor searches the window's decor view. unbind reverses all of this.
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
import com.alrovan.swplus.widget.MaxWidthRecyclerView;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

public class Add2FriendAty_ViewBinding implements Unbinder {
    private Add2FriendAty target;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View rightTextView;
    private View backView;

    public Add2FriendAty_ViewBinding(Add2FriendAty aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public Add2FriendAty_ViewBinding(final Add2FriendAty target, View source) {
        this.target = target;

        View view;
        // right_text is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
        target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.Onclick(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxWidthRecyclerView.class);
        target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", ZzLetterSideBar.class);
        target.mDialogTextView = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mDialogTextView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.Onclick(clickedView);
            }
        });
    }

    /**
     * Works once only. target is nulled first, so a second call throws. Afterwards the activity's
     * bound fields are null and neither view keeps its listener.
     */
    @Override
    public void unbind() {
        Add2FriendAty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.right_text = null;
        target.title = null;
        target.listView = null;
        target.listview1 = null;
        target.recyclerView = null;
        target.et_sousuo = null;
        target.sideBar = null;
        target.mDialogTextView = null;

        rightTextView.setOnClickListener(null);
        rightTextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
