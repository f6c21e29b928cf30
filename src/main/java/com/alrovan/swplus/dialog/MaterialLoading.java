/*
 * Shows a single non-cancelable loading dialog with an optional message. Both the activity and the
 * dialog are held in static fields, so all instances share one dialog. Constructing an instance,
 * directly or through getInstance, overwrites the shared activity. showLoadDialog builds the
 * dialog once and reuses it, and the static closeLoadDialog dismisses it and clears both fields,
 * so the next dialog is built from whichever activity was set last.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

public class MaterialLoading {
    private static Activity context;
    private static Dialog loadDialog;

    public MaterialLoading(Activity activity) {
        // This overwrites the shared activity for every instance, but it does not rebuild a dialog
        // that already exists.
        context = activity;
    }

    public static MaterialLoading getInstance(Activity activity) {
        return new MaterialLoading(activity);
    }

    public void showLoadDialog(String msg) {
        // After closeLoadDialog, context is null, so this does nothing until a new instance sets
        // an activity.
        if (context == null) {
            return;
        }
        // If the activity is finishing, any open loading dialog is closed and nothing is shown.
        if (context.isFinishing()) {
            closeLoadDialog();
            return;
        }
        // The dialog is created only when none exists; later calls reuse it and only change its
        // text.
        if (null == loadDialog) {
            loadDialog = new Dialog(context);
            loadDialog.setContentView(R.layout.material_dialog);
            // Back and outside taps cannot dismiss it; only closeLoadDialog does.
            loadDialog.setCancelable(false);
            loadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 监听返回事件
            loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                }
            });
        }
        TextView loadText = (TextView) loadDialog.findViewById(R.id.tv_loading_text);
        // A null or empty message hides the text view instead of setting its text.
        if (StringUtils.isNotEmpty(msg)) {
            loadText.setText(msg);
        } else {
            loadText.setVisibility(View.GONE);
        }
        // Any exception from show is printed and swallowed, so the caller continues without a
        // visible dialog.
        try {
            loadDialog.show();
        } catch (Exception e) {
            System.out.println("loading框show方法出错，异常被捕获");
            e.printStackTrace();
        }
    }

    public static void closeLoadDialog() {
        if (null != loadDialog) {
            try {
                loadDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                System.err.println("之前的activity被销毁，dialog关闭异常。该报错可以忽略");
            }
            // Both fields are cleared only when a dialog existed; otherwise the shared activity is
            // kept.
            context = null;
            loadDialog = null;
        }
    }
}
