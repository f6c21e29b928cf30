/*
 * Declares the typed binding of activity_test that ActivityTestBindingImpl completes: the layout
 * is inflated or bound through DataBindingUtil, and setTest stores the variable that getTest
 * returns.
 */
package com.alrovan.swplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Bindtest;

/**
 * Binding of layout activity_test, in the shape the data binding compiler generates: its one
 * variable, test, fills the layout's text (ActivityTestBindingImpl).
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
    @Bindable
    protected Bindtest mTest;

    protected ActivityTestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTest(Bindtest test);

    public Bindtest getTest() {
        return mTest;
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates activity_test and returns its binding; attachToRoot decides whether the view is
        // added to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_test, root, attachToRoot);
    }

    public static ActivityTestBinding bind(View view) {
        // Binds a view that was already inflated from activity_test.
        return DataBindingUtil.bind(view);
    }
}
