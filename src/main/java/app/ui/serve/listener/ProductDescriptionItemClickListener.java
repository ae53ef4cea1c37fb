/*
 * Opens the children screen for the tapped product category. It passes the category id, a fixed
 * pid string and the category's Chinese name, all taken from the activity's tabBeans at that
 * position.
 */
package app.ui.serve.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.serve.ProductDescriptionActivity;
import com.belvara.iot.presentation.ui.serve.ProductDescriptionChildrenActivity;

public class ProductDescriptionItemClickListener implements AdapterView.OnItemClickListener {
    public final ProductDescriptionActivity activity;

    public ProductDescriptionItemClickListener(ProductDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes tabBeans directly, so the list view's order must match tabBeans.
        activity.startActivity(new Intent(activity, ProductDescriptionChildrenActivity.class)
                .putExtra("categoryId", activity.tabBeans.get(position).getId())
                .putExtra("pid", "01770173295")
                .putExtra("categoryName", activity.tabBeans.get(position).getName().getZh_CN()));
    }

}
