/*
 * Stand-in for the jaaksi pickerview library's OptionPicker (org.jaaksi.pickerview, not served), a multi-level
 * picker: built by its Builder from a context, the number of levels and a selection listener, and given the items
 * of each level; the app builds it but shows Android-PickerView's OptionsPickerView instead.
 */
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;

public class OptionPicker {
    public final Context context;
    public final int hierarchy;
    public final OnOptionSelectListener listener;
    public List<?>[] items = new List<?>[0];

    OptionPicker(Context context, int hierarchy, OnOptionSelectListener listener) {
        this.context = context;
        this.hierarchy = hierarchy;
        this.listener = listener;
    }

    /** Sets each level's items (the library's takes lists of OptionDataSet, which the app's beans don't implement). */
    public void setData(List<?>... levelItems) {
        items = levelItems;
    }

    /** Told the picked indices and the picked items. */
    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    public static class Builder {
        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(context, hierarchy, listener);
        }
    }
}
