/*
 * Shows a non-cancelable dialog with a title and a NumberProgressBar. The dialog registers itself
 * as the bar's progress listener. onCreate inflates dialog_progress, binds the views with
 * ButterKnife, sets the title and sizes the window. After that, onProgressChange pushes the
 * current value and maximum into the bar.
 */
package com.alrovan.swplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.NumberProgressBar;

public class MyProgressDialog extends Dialog implements NumberProgressBar.OnProgressBarListener{
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Context context;
    String title;
    @BindView(R.id.npb)
    NumberProgressBar npb;

    public MyProgressDialog(Context context, String title) {
        // onCreate reads context and title, and only this constructor sets them.
        this(context, R.style.custonDialog);
        this.context = context;
        this.title=title;
    }

    public MyProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // Binding must follow setContentView, since tv_title and npb are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
        // Neither an outside tap nor the back key closes the dialog, so the caller must dismiss
        // it.
        this.setCancelable(false);
        tv_title.setText(title);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 80% of the display width: a 1080 px display gives 864 px.
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p);
        npb.setOnProgressBarListener(this);
    }

    /**
     * 刷新进度条
     */
    @Override
    public void onProgressChange(int currentValue, int maxProgress) {
        // npb is null until onCreate binds it, so an update before then is dropped.
        if (npb!=null){
            npb.setProgress(currentValue);
            npb.setMax(maxProgress);
        }
    }
}
