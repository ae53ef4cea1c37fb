/*
 * Stand-in for the CityPicker library's CityPickerView (com.lljjcoder.style.citypickerview, not served): the
 * library ships its own region data, which isn't here, so this picker offers only the configured preselection:
 * a dialog showing it, whose confirm button hands it to the listener and whose cancel button cancels.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String place = config.province + " " + config.city + " " + config.district;
        new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setMessage(place)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelected(new ProvinceBean(config.province), new CityBean(config.city),
                                new DistrictBean(config.district));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
