/*
 * A full-width dialog at the bottom of the screen: a header naming the coach and service from a
 * JSON string and showing the price, then a question field and a 提交 button. onCreate builds it
 * through three helpers that subclasses reuse in this order: column starts the layout with the
 * header, field appends inputs with hints, and commit adds the button, sets the content view and
 * pins the window to the bottom. The button only forwards to the listener; closing the dialog is
 * left to the caller.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Booking a coach: shows the coach ("detail", the coach as JSON), the service's name (its
 * itemTypeRemark) and its price, and takes the question to ask; 提交 hands the question to
 * OnCommitListener.
 */
public class QuestionDialog extends Dialog {

    public interface OnCommitListener {
        void onCommit(EditText et, View view);
    }

    /**
     * JSON text of the coach, parsed again each time column runs; null leaves the coach part of
     * the header empty.
     */
    final String detail;
    final String itemPrice;
    private OnCommitListener listener;

    public QuestionDialog(Activity activity, int style, String detail, String itemType, String itemPrice) {
        super(activity, style);
        this.detail = detail;
        this.itemPrice = itemPrice;
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    /** The dialog's column: the coach and service, then the fields, then 提交. */
    LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        JSONObject coach = detail == null ? null : JSON.parseObject(detail);
        TextView head = new TextView(getContext());
        // The header joins nickname, service remark and ¥ price with two spaces, dropping a part
        // whose source is null; e.g. nickname coach, remark 咨询 and price 99 give "coach  咨询  ¥99".
        head.setText((coach == null ? "" : coach.getString("nickname") + "  ")
                + (coach == null || coach.getString("itemTypeRemark") == null ? "" : coach.getString("itemTypeRemark"))
                + (itemPrice == null ? "" : "  ¥" + itemPrice));
        head.setTextColor(0xFF222222);
        layout.addView(head);
        return layout;
    }

    EditText field(LinearLayout layout, String hint) {
        EditText et = new EditText(getContext());
        et.setHint(hint);
        layout.addView(et);
        return et;
    }

    /** Adds 提交, which runs the commit. */
    void commit(LinearLayout layout, final Runnable onCommit) {
        // Call this helper last: it sets the finished layout as content and applies the window
        // settings.
        TextView commit = new TextView(getContext());
        commit.setText("提交");
        commit.setGravity(Gravity.CENTER);
        commit.setTextColor(Color.WHITE);
        commit.setBackgroundColor(0xFF226CFF);
        int padding = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        commit.setPadding(padding, padding, padding, padding);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommit.run();
            }
        });
        layout.addView(commit);
        // Setting the content here means every view is already in the layout when it becomes the
        // dialog's content.
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with MATCH_PARENT width makes the dialog a sheet along the bottom
            // edge; the changed attributes take effect only once written back with setAttributes.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which commit calls; the framework rejects window
        // feature requests after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = column();
        final EditText et = field(layout, "请输入您想咨询的问题");
        commit(layout, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The same field is passed as both arguments.
                    listener.onCommit(et, et);
                }
            }
        });
    }
}
