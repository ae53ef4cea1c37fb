/*
 * Binds the catalogue screen's title, search box and two lists to the activity's fields, and
 * routes taps on tv_search to its onClick through a debouncing listener. tv_search is cast only to
 * check its type and is not stored in the activity; this binder keeps it so unbind can remove the
 * listener. unbind clears the fields once and throws on a second call.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class DeviceListActivity_ViewBinding implements Unbinder {
    public DeviceListActivity target;
    public View viewSearch;

    public DeviceListActivity_ViewBinding(final DeviceListActivity deviceListActivity, View view) {
        this.target = deviceListActivity;
        deviceListActivity.mViewTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        deviceListActivity.edtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'edtSearch'", EditText.class);
        deviceListActivity.mProductTabListView = Utils.findRequiredViewAsType(view, R.id.lv_tab, "field 'mProductTabListView'", ListView.class);
        deviceListActivity.mProductListView = Utils.findRequiredViewAsType(view, R.id.lv_product, "field 'mProductListView'", ListView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        Utils.castView(findRequiredView, R.id.tv_search, "field 'tv_search'", TextView.class);
        this.viewSearch = findRequiredView;
        // Repeat taps arriving before the previous one is handled are ignored, so one double tap
        // does not start SearchDeviceActivity twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                deviceListActivity.onClick(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeviceListActivity deviceListActivity = this.target;
        if (deviceListActivity != null) {
            this.target = null;
            deviceListActivity.mViewTitle = null;
            deviceListActivity.edtSearch = null;
            deviceListActivity.mProductTabListView = null;
            deviceListActivity.mProductListView = null;
            // Detaching the listener ends the anonymous listener's hold on the activity, and then
            // the view reference is dropped.
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
