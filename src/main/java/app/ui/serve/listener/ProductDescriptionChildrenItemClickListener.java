/*
 * Opens usage instructions for a tapped product-description entry in WebViewActivity, or shows a
 * toast when the entry has no content. A non-empty openContent takes priority over content as the
 * URL passed to the web view.
 */
package app.ui.serve.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.presentation.ui.serve.ProductDescriptionChildrenActivity;

public class ProductDescriptionChildrenItemClickListener implements AdapterView.OnItemClickListener {
    public final ProductDescriptionChildrenActivity activity;

    public ProductDescriptionChildrenItemClickListener(ProductDescriptionChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String content = activity.describeResponses.get(position).getContent();

        String openContent = activity.describeResponses.get(position).getOpenContent();

        // For example, when content is "a" and openContent is "b", "b" is opened. When openContent
        // is empty, content is used as it is.
        if (!TextUtils.isEmpty(openContent)) {
            content = openContent;
        }
        // After the override above, content can only be empty if openContent is also empty, so
        // this effectively tests whether content is empty.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(openContent)) {
            ToastUtil.showToast(activity, MainApplication.sInstance.getString(R.string.no_instructions_for_use));
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", content);
            intent.putExtra("title", activity.describeResponses.get(position).getTitle());
            activity.startActivity(intent);
        }
    }
}
