/*
 * Binds the title bar and product list of a ProductDescriptionChildrenActivity layout to its
 * fields. Utils throws, quoting the field name, if an id is missing or the view has another type.
 * unbind clears both fields and the target, so a second call throws IllegalStateException.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class ProductDescriptionChildrenActivity_ViewBinding implements Unbinder {
    public ProductDescriptionChildrenActivity target;

    public ProductDescriptionChildrenActivity_ViewBinding(ProductDescriptionChildrenActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mProductListView = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'mProductListView'", ListView.class);
    }

    @Override
    public void unbind() {
        ProductDescriptionChildrenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mProductListView = null;
    }
}
