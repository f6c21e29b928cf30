/*
 * A popup built on BasePopupWindow from the note_popup layout, offering copy, share and delete
 * actions. The constructor binds the three text views from the popup's content view. Callers then
 * set each click listener and decide whether delete is shown.
 */
package com.alrovan.swplus.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.R;

import razerdp.basepopup.BasePopupWindow;

public class NotePopup extends BasePopupWindow {
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    public NotePopup(Context context) {
        super(context);
        // Binding runs against getContentView(), so the three fields can be used once the
        // constructor returns.
        ButterKnife.bind(this, getContentView());

    }

    @Override
    public View onCreateContentView() {
        // This layout supplies tv_copy, tv_fx and tv_delete for the bind in the constructor.
        return createPopupById(R.layout.note_popup);
    }

    /**
     * false sets delete to GONE, which removes it from the layout rather than leaving a blank gap.
     */
    public void setDeleteVisibility(boolean tag){
        if (tag){
            tv_delete.setVisibility(View.VISIBLE);
        }else {
            tv_delete.setVisibility(View.GONE);
        }
    }
    /**
     * Each setter replaces the listener on its view; none of them dismisses the popup.
     */
    public void setCopyListener(View.OnClickListener listener){
        tv_copy.setOnClickListener(listener);
    }
    public void setShareListener(View.OnClickListener listener){
        tv_fx.setOnClickListener(listener);
    }
    public void setDeleteListener(View.OnClickListener listener){
        tv_delete.setOnClickListener(listener);
    }
}
