/*
 * Every screen's onCreate runs a fixed order: register in ActivityCollector, set the status bar,
 * setView, bind with ButterKnife, then initDate. onDestroy removes the screen from the collector.
 * Permission results are routed to EasyPermissions, and the class adds keyboard and toast helpers.
 */
package com.alrovan.swplus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 基类: screens with a white status bar and dark status-bar text.
 * A screen sets its layout in {@link #setView()}; its views are then bound and {@link #initDate()}
 * loads its data. Each open screen is kept in {@link ActivityCollector}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under the runtime subclass, so getActivity and isActivityExist find a screen
        // by its own class.
        ActivityCollector.addActivity(this, getClass());
        initStatusBar();
        // Must come before ButterKnife.bind, which looks up the views of the layout set here;
        // initDate runs after binding so it can use the bound fields.
        setView();
        ButterKnife.bind(this);
        initDate();
    }

    /** A white status bar with dark text; the other base screens change it. */
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    public abstract void setView();

    /** Hands the system's answer to EasyPermissions, which runs the @AfterPermissionGranted method. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    protected abstract void initDate();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed only after super.onDestroy has returned.
        ActivityCollector.removeActivity(this);
    }

    public void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token, so nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not coming directly from the user.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** True when the soft keyboard covers more than a quarter of the layout's root view. */
    public boolean isKeyboardShown(LinearLayout rootView) {
        View root = rootView.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Example: a root 2000 px high whose visible frame ends at 1200 px has 800 px covered,
        // more than 500, so the result is true; a 100 px gap stays under the quarter and gives
        // false.
        return root.getHeight() - visible.bottom > root.getHeight() / 4;
    }

    public void ShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
