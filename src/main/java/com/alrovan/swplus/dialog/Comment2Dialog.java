/*
 * Builds a bottom input bar in code, with an EditText that takes the free width and a 发送 label
 * beside it. A TextWatcher turns 发送 on and off as the text changes, and a click passes the
 * EditText to the listener to read. The window is pinned to the bottom at full width with the
 * keyboard shown.
 */
package com.alrovan.swplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The comment box at the bottom of the screen: an input with the given hint (such as "@name" for
 * a reply) and 发送, which is enabled while there is text and hands the input to
 * OnCommitListener. The listener dismisses it.
 */
public class Comment2Dialog extends Dialog {

    public interface OnCommitListener {
        void onCommit(EditText editText, View view);
    }

    private final String hint;
    private OnCommitListener listener;

    public Comment2Dialog(Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 10 dp in pixels; at density 3 this is 30 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setMaxLines(4);
        final TextView send = new TextView(context);
        send.setText("发送");
        send.setTextSize(15);
        send.setPadding(padding, padding / 2, padding, padding / 2);
        // Width 0 with weight 1 lets the input take all the space 发送 leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(send);
        setContentView(layout);
        // Starts disabled because the input starts empty.
        setSendEnabled(send, false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of only spaces trims to length 0, so "  " keeps 发送 disabled; the listener
                // still receives the untrimmed text.
                setSendEnabled(send, s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled view receives no clicks, so this runs only while the input holds
                // non-blank text.
                if (listener != null) {
                    listener.onCommit(editText, v);
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // Opens the keyboard together with the dialog so the user can type at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // Focus goes to the input so typed text lands there.
        editText.requestFocus();
    }

    private static void setSendEnabled(TextView send, boolean enabled) {
        send.setEnabled(enabled);
        send.setTextColor(Color.parseColor(enabled ? "#226CFF" : "#A5A7AA"));
    }
}
