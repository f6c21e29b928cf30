/*
 * Adds name and company fields and a participant counter to the coach booking dialog, between the
 * header and the question field. It reuses the parent's column, field and commit helpers to build
 * the same bottom sheet. It declares its own OnCommitListener, separate from the parent's, and a
 * tap on 提交 hands that listener the views themselves, so the caller reads and checks the values.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Booking an OSA workshop with a coach: the booking of {@link QuestionDialog} with the name, the
 * company and the team size (− and + around the number, at least 1) before the question.
 */
public class Question1Dialog extends QuestionDialog {

    public interface OnCommitListener {
        void onCommit(EditText et_name, EditText et_compamy, TextView tv_num, EditText et, View view);
    }

    /**
     * Read at tap time; with no listener, 提交 does nothing.
     */
    private OnCommitListener listener;

    public Question1Dialog(Activity activity, int style, String detail, String itemType, String itemPrice) {
        super(activity, style, detail, itemType, itemPrice);
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate is not called, so only this layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = column();
        final EditText et_name = field(layout, "请输入姓名");
        final EditText et_compamy = field(layout, "请输入公司名称");
        LinearLayout team = new LinearLayout(getContext());
        team.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(getContext());
        label.setText("参与人数  ");
        final TextView minus = new TextView(getContext());
        minus.setText(" − ");
        final TextView tv_num = new TextView(getContext());
        tv_num.setText("1");
        final TextView plus = new TextView(getContext());
        plus.setText(" + ");
        View.OnClickListener step = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter's text is its only state: it is parsed, moved by one toward the
                // tapped sign and clamped at 1. E.g. 1 with − gives 0, which is shown as 1; 3 with
                // + gives 4.
                int n = Integer.parseInt(tv_num.getText().toString()) + (v == plus ? 1 : -1);
                tv_num.setText(String.valueOf(Math.max(1, n)));
            }
        };
        minus.setOnClickListener(step);
        // One listener serves both signs and tells them apart by which view was clicked.
        plus.setOnClickListener(step);
        team.addView(label);
        team.addView(minus);
        team.addView(tv_num);
        team.addView(plus);
        layout.addView(team);
        final EditText et = field(layout, "请输入相关问题");
        commit(layout, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCommit(et_name, et_compamy, tv_num, et, et);
                }
            }
        });
    }
}
