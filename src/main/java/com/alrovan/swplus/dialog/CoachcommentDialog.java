/*
 * Builds a rating form in code with QuestionDialog's column, field and commit helpers: a row of
 * five tappable stars, a comment box and a public checkbox. Tapping a star stores the count in
 * starcount and repaints the whole row. 提交 calls the listener, which then reads getStarcount and
 * getOpen from this dialog.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rating a finished coaching: one to five stars, a comment and whether it is shown publicly; the
 * coach is shown as in {@link QuestionDialog}. 提交 hands the comment to OnCommitListener, which
 * reads the stars and the public choice.
 */
public class CoachcommentDialog extends QuestionDialog {

    public interface OnCommitListener {
        void onCommit(EditText et, View view);
    }

    private OnCommitListener listener;
    /**
     * 0 until a star is tapped, so a commit with no star chosen reads 0.
     */
    private int starcount;
    private CheckBox open;

    public CoachcommentDialog(Activity activity, int style, String detail) {
        super(activity, style, detail, null, null);
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    public int getStarcount() {
        return starcount;
    }

    /**
     * open is created in onCreate, so call this only after the dialog has been shown.
     */
    public boolean getOpen() {
        return open.isChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = column();
        LinearLayout stars = new LinearLayout(getContext());
        final TextView[] star = new TextView[5];
        for (int i = 0; i < 5; i++) {
            // Copied into a final local so each click handler keeps its own star number.
            final int count = i + 1;
            star[i] = new TextView(getContext());
            star[i].setText("☆");
            star[i].setTextSize(26);
            star[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    starcount = count;
                    // Example: tapping the third star sets starcount to 3, fills stars 0 to 2 with
                    // an orange ★, and turns stars 3 and 4 back to a grey ☆.
                    for (int j = 0; j < 5; j++) {
                        star[j].setText(j < count ? "★" : "☆");
                        star[j].setTextColor(j < count ? 0xFFFFA000 : 0xFF999999);
                    }
                }
            });
            stars.addView(star[i]);
        }
        layout.addView(stars);
        final EditText et = field(layout, "说说您对教练的评价");
        open = new CheckBox(getContext());
        open.setText("公开评价");
        // Ticked by default, so a comment is public unless the user unticks it.
        open.setChecked(true);
        layout.addView(open);
        commit(layout, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCommit(et, et);
                }
            }
        });
    }
}
