/*
 * Builds its field and button in code, with no layout file. The button's click reads and clears
 * the field and passes the text and the current type to the listener; setType changes only the
 * type and the hint.
 */
package com.alrovan.swplus.widget.panel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The live room's input bar: a text field and a send button. Type 1 sends a chat message, type 2
 * a danmu; a non-empty text is handed to the listener with the type and the field is emptied.
 */
public class InputPanel extends LinearLayout {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_BARRAGE = 2;
    private final EditText editText;
    private int type = TYPE_TEXT;
    private InputPanelListener listener;

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        editText = new EditText(context);
        editText.setId(View.generateViewId());
        // Width 0 with weight 1 gives the field all the width the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Whitespace alone counts as empty, but the text handed on is untrimmed, spaces
                // included.
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                // Cleared before the listener runs; content already holds the text, so the
                // listener still gets it, and the field is emptied even when no listener is set.
                editText.setText("");
                if (listener != null) {
                    listener.onSendClick(content, type);
                }
            }
        });
        addView(send);
        // Sets the starting hint; any type other than 2 shows the chat hint.
        setType(TYPE_TEXT);
    }

    public void setType(int type) {
        this.type = type;
        editText.setHint(type == TYPE_BARRAGE ? "发个弹幕吧" : "说点什么吧");
    }

    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }

    /** A back press first closes the keyboard of the field; then it is the screen's. */
    public boolean onBackAction() {
        if (editText.hasFocus()) {
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            // true tells the caller the back press is used up; false lets the screen handle it.
            return true;
        }
        return false;
    }

    public interface InputPanelListener {
        void onSendClick(String content, int inputType);
    }
}
