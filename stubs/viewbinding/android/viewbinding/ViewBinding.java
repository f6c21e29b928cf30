// Replacement for the data binding library's android.viewbinding.ViewBinding (viewbinding 9.5.0 is
// not served by any registry here): the interface that ViewDataBinding implements, a binding's
// root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
