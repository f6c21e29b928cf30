/*
 * Builds the edit form in code inside onCreate, so its views exist only after the dialog is first
 * shown. The sentence passed in is placed in the box; 确定 calls the listener without closing the
 * dialog, while 取消 only dismisses it. getJuzi reads the box once it exists and returns the
 * original sentence before that.
 */
package com.alrovan.swplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits the golden sentence printed on a course share poster: the course title over a text box
 * holding the sentence, with 取消 / 确定. 确定 hands the box to OnCommitListener; getJuzi() reads
 * the edited sentence.
 */
public class CourseshareEditDialog extends Dialog {

    private final String title;
    /**
     * Fixed at construction; edits live only in et_juzi.
     */
    private final String juzi;
    private EditText et_juzi;
    private OnCommitListener listener;

    public interface OnCommitListener {
        void onCommit(EditText inputText, View view);
    }

    public CourseshareEditDialog(Context context, int themeResId, String title, String juzi) {
        super(context, themeResId);
        this.title = title;
        this.juzi = juzi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels, shared by the layout and the buttons; at density 2 it is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        TextView tv_title = new TextView(context);
        tv_title.setText(title);
        tv_title.setTextColor(Color.parseColor("#333333"));
        tv_title.setTextSize(16);
        layout.addView(tv_title);
        et_juzi = new EditText(context);
        et_juzi.setText(juzi);
        et_juzi.setMinLines(3);
        // The text starts at the top left of the three-line box instead of its vertical centre.
        et_juzi.setGravity(Gravity.TOP | Gravity.START);
        layout.addView(et_juzi, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        TextView tv_cancel = button(context, "取消", "#666666", padding);
        TextView tv_commit = button(context, "确定", "#226CFF", padding);
        // Width 0 with weight 1 each splits the row into equal halves for the two buttons.
        buttons.addView(tv_cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tv_commit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            // Set after setContentView so the dialog spans the full screen width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open; the listener decides whether to dismiss it.
                if (listener != null) {
                    listener.onCommit(et_juzi, v);
                }
            }
        });
    }

    private static TextView button(Context context, String text, String color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // No bottom padding on the buttons, so only the layout's own padding sits below them.
        view.setPadding(padding, padding, padding, 0);
        return view;
    }

    public String getJuzi() {
        // Before onCreate, et_juzi is null, so the sentence given to the constructor comes back
        // unchanged.
        return et_juzi == null ? juzi : et_juzi.getText().toString();
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }
}
