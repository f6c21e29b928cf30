/*
 * isVisible follows both ways a page can be shown: a ViewPager's user-visible hint and the
 * show/hide of a fragment transaction. Each time a page becomes shown, lazyLoad runs again, so
 * subclasses must tolerate repeated calls.
 */
package com.alrovan.swplus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基类: a page that loads its data only once it is shown ({@link #lazyLoad()}), as pages of a
 * ViewPager are created before they are seen.
 */
public abstract class BaseFragment extends Fragment {

    /** Whether the page is the one the user sees. */
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A pager's page is told before it attaches whether it is the current one; a page added
        // on its own is visible.
        isVisible = getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a transaction's show or hide calls this; MainActivity switches its tabs this way,
        // so its pages reach lazyLoad through here.
        isVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // A pager may call this before the page is attached or its view created, so lazyLoad must
        // cope with a page that has no view yet.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    /** Hands the system's answer to EasyPermissions, which runs the @AfterPermissionGranted method. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
