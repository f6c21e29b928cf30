/*
 * Keeps the text of activity_test in step with the test variable. setTest marks bit 0 dirty and
 * asks for a rebind; executeBindings later reads and clears the flags under the lock and copies
 * test.name into the text. invalidateAll marks everything dirty, and the constructor uses it to
 * force the first bind.
 */
package com.alrovan.swplus.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.BR;
import com.alrovan.swplus.bean.Bindtest;

/**
 * The binding of activity_test, in the shape the data binding compiler generates: the views tagged
 * layout/activity_test_0 (the root) and binding_1 (the text), and the text set to test.name.
 */
public class ActivityTestBindingImpl extends ActivityTestBinding {
    /**
     * No included layouts and no views with ids, so mapBindings finds both views by their binding
     * tags alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    /** Bit 0: test changed; bit 1: everything. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for the 2 tagged views: index 0 is the root, index 1 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.test is accepted; any other id returns false, telling the caller the variable is
        // not part of this layout.
        if (BR.test == variableId) {
            setTest((Bindtest) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTest(Bindtest test) {
        this.mTest = test;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.test);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount 0), so a field change never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setTest arriving during the bind
        // sets a fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Bindtest test = mTest;
        String testName = null;
        // Example: after setTest the flags are 0x1, and 0x1 & 0x3 is 1, so the text is rebound; a
        // null test sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (test != null) {
                testName = test.getName();
            }
            mboundView1.setText(testName);
        }
    }
}
