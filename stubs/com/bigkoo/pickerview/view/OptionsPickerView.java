/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served): a dialog with up to three linked option
 * columns (the second column lists the entries under the first one's pick, the third those under the second's)
 * and a confirm button that hands the picked indices to the builder's listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    public final PickerOptions options;
    public List<T> items1 = Collections.emptyList();
    public List<List<T>> items2;
    public List<List<List<T>>> items3;
    public final int[] picked = new int[3];
    public Dialog dialog;
    private final ListView[] columns = new ListView[3];

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    /** Sets the three linked levels (the second and third may be null). */
    public void setPicker(List<T> items1, List<List<T>> items2, List<List<List<T>>> items3) {
        this.items1 = items1 == null ? Collections.<T>emptyList() : items1;
        this.items2 = items2;
        this.items3 = items3;
    }

    /** Shows the picker. */
    public void show() {
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int level = 0; level < 3; level++) {
            final int column = level;
            ListView list = new ListView(options.context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener((parent, view, position, id) -> pick(column, position));
            columns[level] = list;
            row.addView(list, new LinearLayout.LayoutParams(0, 600, 1));
        }
        root.addView(row);
        Button confirm = new Button(options.context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(picked[0], picked[1], picked[2], v);
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
        pick(0, 0);
        dialog.show();
    }

    /** Picks an entry in a column; the columns after it go back to their first entry. */
    public void pick(int column, int position) {
        picked[column] = position;
        for (int level = column + 1; level < 3; level++) {
            picked[level] = 0;
        }
        fill(0, items1);
        fill(1, items2 == null || items2.size() <= picked[0] ? null : items2.get(picked[0]));
        fill(2, items3 == null || items3.size() <= picked[0] || items3.get(picked[0]).size() <= picked[1] ? null
                : items3.get(picked[0]).get(picked[1]));
    }

    private void fill(int level, List<T> items) {
        ListView list = columns[level];
        if (list == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (T item : items) names.add(String.valueOf(item));
        }
        list.setAdapter(new ArrayAdapter<>(options.context, android.R.layout.simple_list_item_single_choice, names));
        list.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        if (!names.isEmpty()) {
            list.setItemChecked(picked[level], true);
        }
    }
}
