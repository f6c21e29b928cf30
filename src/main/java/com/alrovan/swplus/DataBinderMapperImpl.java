/*
 * getDataBinder maps a layout resource id to a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag and builds ActivityTestBindingImpl. getLayoutId goes the other way, from a
 * tag to the resource id, and convertBrIdToString turns BR ids back into names. The mapper
 * declares no dependency mappers.
 */
package com.alrovan.swplus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alrovan.swplus.databinding.ActivityTestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper, in the shape the data binding compiler generates: it knows the
 * layouts that use data binding (activity_test) by their root tag and makes their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYTEST = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id and the local ids start at 1, so 0 means
        // the layout is not handled and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Without a tag the layout cannot be confirmed, so this throws instead of returning
            // null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_ACTIVITYTEST) {
                // The tag must match exactly; for example, a root tagged "layout/activity_test_1"
                // gets IllegalArgumentException.
                if ("layout/activity_test_0".equals(tag)) {
                    return new ActivityTestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives 0, the same as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Null for any id other than BR._all and BR.test.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>(0);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.test, "test");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/activity_test_0", R.layout.activity_test);
        }
    }
}
