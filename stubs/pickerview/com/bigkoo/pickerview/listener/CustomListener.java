// Replacement for Android-PickerView 4.x (not served by any registry here): hands the app its own
// picker layout (set by setLayoutRes) once inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
