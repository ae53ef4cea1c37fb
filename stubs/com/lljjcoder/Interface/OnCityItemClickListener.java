/*
 * Stand-in for the CityPicker library's OnCityItemClickListener (com.lljjcoder.Interface, not served): told the
 * picked province, city and district, or that the picker was cancelled.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
