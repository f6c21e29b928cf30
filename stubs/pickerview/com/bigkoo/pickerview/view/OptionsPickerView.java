// Replacement for Android-PickerView 4.x (not served by any registry here): shows the app's layout
// over one to three linked wheels (each list of the second and third level belongs to the item
// picked above it) and hands the picked indexes to the OnOptionsSelectListener on returnData().
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheelViews = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        // Without a custom layout this stub adds no buttons, unlike the library, whose default
        // title bar has a cancel button and a submit button that returns the data.
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        root.addView(wheels);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheelViews[i] = addWheel();
            wheelViews[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    for (int j = level + 1; j < 3; j++) {
                        selected[j] = 0;
                    }
                    refresh();
                }
            });
        }
        refresh();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    /**
     * The third wheel always goes back to its first item here, while the library also has a
     * three-argument form that sets it.
     */
    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = 0;
        refresh();
    }

    /** Hands the picked indexes to the listener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], root);
        }
    }

    private static <E> List<E> sub(List<List<E>> lists, int index) {
        return lists == null ? null : index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
    }

    private void refresh() {
        selected[0] = fill(wheelViews[0], options1Items, selected[0]);
        selected[1] = fill(wheelViews[1], sub(options2Items, selected[0]), selected[1]);
        List<List<T>> thirdLevel = sub(options3Items, selected[0]);
        selected[2] = fill(wheelViews[2], sub(thirdLevel, selected[1]), selected[2]);
    }

    /** Shows the items on the wheel (no list: no wheel) and returns the selection, kept within the list. */
    private static int fill(NumberPicker wheel, List<?> items, int select) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null) {
            return select;
        }
        String[] names = new String[items.isEmpty() ? 1 : items.size()];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        int value = Math.max(0, Math.min(select, names.length - 1));
        wheel.setValue(value);
        return value;
    }
}
