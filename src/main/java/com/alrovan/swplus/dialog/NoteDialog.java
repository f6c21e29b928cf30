/*
 * A bottom-anchored dialog for editing a note. It shows a time label, an EditText preloaded with
 * content, a send button, a close icon and an icon that toggles a flag. onCreate inflates the
 * layout, binds the views, wires the listeners and then fills the time and text, so the text
 * watcher already sees the initial content. Send taps are passed to the OnCommitListener set by
 * setOnCommitListener together with the EditText itself; the dialog is not closed by a send. The
 * close icon and touches outside the focused EditText hide the soft keyboard through hideKeyboard.
 */
package com.alrovan.swplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

public class NoteDialog extends Dialog implements View.OnClickListener{

    /**
     * Starts true; each tap on iv_gk flips it and swaps the icon, and callers read it through
     * getOpen.
     */
    boolean open=true;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_gk)
    ImageView iv_gk;
    String time1;
    String content1;
    private Context context;

    /**
     * time and content are only stored here, then applied in onCreate after the views are bound.
     */
    public NoteDialog(Context context ,int themeResId ,String time,String content) {
        super(context, themeResId);
        this.context=context;
        this.time1=time;
        this.content1=content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_dialog_layout);
        // ButterKnife must bind after setContentView, because all five fields come from the note
        // layout.
        ButterKnife.bind(this);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        // Listeners are attached before the text is set, so setText(content1) fires onTextChanged;
        // non-empty content starts with send enabled, and empty content starts with it disabled.
        initListener();
        tv_time.setText(time1);
        et_content.setText(content1);
        et_content.setFocusable(true);
        et_content.requestFocus();
    }

    /**
     * tv_time is bound in onCreate, so this and getTime only work once the dialog has been
     * created.
     */
    public void setTime(String time){
        tv_time.setText(time);
    }

    public String getTime(){
        return tv_time.getText().toString();
    }

    public void setContent(String content){
        et_content.setText(content);
    }

    public boolean getOpen(){return open;}
    private void initListener(){
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press (repeat count 0) cancels; returning false also lets
                // the default back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    NoteDialog.this.cancel();
                }
                return false;
            }
        });
        //根据输入内容切换发送按钮状态
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled, clickable and given the tv_course_fb background only while the
                // text is non-empty; clearing the text switches it to the grey tv_course_wfb
                // state.
                if (StringUtils.isNotEmpty(s.toString())) {
                    tv_send.setTextColor(Color.parseColor("#ffffff"));
                    tv_send.setEnabled(true);
                    tv_send.setClickable(true);
                    tv_send.setBackgroundResource(R.drawable.tv_course_fb);
                } else {
                    tv_send.setTextColor(Color.parseColor("#A5A7AA"));
                    tv_send.setEnabled(false);
                    tv_send.setClickable(false);
                    tv_send.setBackgroundResource(R.drawable.tv_course_wfb);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_send.setOnClickListener(this);
        //点击关闭dialog事件
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss, while the view still has a window token.
                hideKeyboard(v.getWindowToken());
                dismiss();
            }
        });
        iv_gk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the icon shown matches the new value:
                // icon_course_xz for true, icon_course_wxz for false.
                open=!open;
                if (open){
                    iv_gk.setImageResource(R.mipmap.icon_course_xz);
                }else {
                    iv_gk.setImageResource(R.mipmap.icon_course_wxz);
                }
            }
        });
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent receives touches that no view consumed, and only the down event is
        // checked.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;

    }
    @Override
    public void onClick(View v) {

            // Only the send view triggers the listener, and only if one is set; the listener gets
            // the EditText so it can read the current text.
            if (v.getId() == R.id.tv_send && listener != null) {
                listener.onCommit(et_content, v);
            }

    }

    private OnCommitListener listener;

    public interface OnCommitListener {
        void onCommit(EditText inputText, View view);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. For an EditText at left 0, top 1200, 1080 wide and 200 high, a touch at y 1250
     * returns false and one at y 1100 returns true. Edges count as outside because the comparisons
     * are strict.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private void hideKeyboard(IBinder token) {
        // A null token, such as one from a view not attached to a window, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
