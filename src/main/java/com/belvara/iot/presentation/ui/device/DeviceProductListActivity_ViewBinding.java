/*
 * Binds DeviceProductListActivity's title, search box and both list views from the layout, and
 * sends clicks on the search button to onClick. Only the clickable view is kept, so that unbind
 * can remove its listener after setting the target's fields to null; a second unbind throws.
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

public class DeviceProductListActivity_ViewBinding implements Unbinder {
  public DeviceProductListActivity target;

  public View viewSearch;

  public DeviceProductListActivity_ViewBinding(final DeviceProductListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edtSearch'", EditText.class);
    target.mProductTabListView = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'mProductTabListView'", ListView.class);
    target.mProductListView = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'mProductListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    // castView here only checks the type; the result is not stored because the activity has no
    // field for it.
    Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewSearch = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceProductListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.edtSearch = null;
    target.mProductTabListView = null;
    target.mProductListView = null;

    // The stored view is still needed here because the activity has no field holding it.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
