/*
 * Opens an editor for a tapped field of the chosen operation protocol. A field with a non-empty
 * enumeration gets a selection dialog, preselected with its current choice and answered by
 * OperationEnumSelectCallback. Any other field gets a new seek bar dialog on every tap, with range
 * and current value taken from the field. That dialog reports through OperationSeekBarCallback.
 */
package app.scene.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.presentation.ui.scene.OperationFieldsListActivity;
import com.belvara.iot.view.dialog.SeekBarBottomDialog;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;

import java.util.List;

public class OperationFieldsItemClickListener implements AdapterView.OnItemClickListener {

    private final OperationFieldsListActivity activity;

    public OperationFieldsItemClickListener(OperationFieldsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // position indexes activity.fields directly, so the list rows must follow the order of
        // fields.
        final DeviceOperationResponse.FieldsBean entity = activity.fields.get(position);
        if (entity.getEnumeration() != null &&
                entity.getEnumeration().size() > 0) {
            DeviceOperationResponse.EnumerationBean selected =
                    new DeviceOperationResponse.EnumerationBean();
            selected.setDesc(entity.getSelectedDesc());
            selected.setValue(entity.getSelectValue());

            String desc = entity.getDesc();
            List<DeviceOperationResponse.EnumerationBean> enumeration = entity.getEnumeration();
            SelectOperationFieldsDialog dialog = new SelectOperationFieldsDialog(activity);
            dialog.show();
            dialog.setTitleName(desc);
            dialog.setEnumerations(enumeration);
            dialog.select(selected);
            dialog.listener = new OperationEnumSelectCallback(activity, position);
        } else {
            // There is no data type check and no caching: each tap builds and shows a new dialog.
            SeekBarBottomDialog dialog = new SeekBarBottomDialog(activity);
            dialog.show();

            // 设置名字
            String name = activity.protocol.getDesc();
            if (TextUtils.isEmpty(name)) {
                dialog.mTvName.setVisibility(View.GONE);
            } else {
                dialog.mTvName.setVisibility(View.VISIBLE);
                dialog.mTvName.setText(name);
            }

            // 设置子名称
            String subName = entity.getDesc();
            if (TextUtils.isEmpty(subName)) {
                dialog.mTvSubName.setVisibility(View.GONE);
            } else {
                dialog.mTvSubName.setVisibility(View.VISIBLE);
                dialog.mTvSubName.setText(subName);
            }

            // 绑定当前的值
            int progress = parseProgress(entity.getSelectValue(), entity.getMinValue());
            // A missing or unparsable select value falls back to the min; a decimal such as "50.5"
            // is truncated.
            dialog.mTvCurrProgress.setVisibility(View.VISIBLE);
            dialog.mTvCurrProgress.setText(progress + "");

            // 绑定进度条最大值
            int maxProgress = (int) entity.getMaxValue();
            dialog.mSeekBar.setMax(maxProgress);
            dialog.mTvMaxProgress.setVisibility(View.VISIBLE);
            dialog.mTvMaxProgress.setText(maxProgress + "");

            // 绑定进度条最小值
            int minProgress = entity.getMinValue();
            // The min is set before setProgress so the progress is clamped; with min 10, max 50
            // and value "5", the label shows 5 while the bar sits at 10.
            dialog.mSeekBar.setMin(minProgress);
            dialog.mSeekBar.setProgress(progress);
            dialog.mTvMinProgress.setVisibility(View.VISIBLE);
            dialog.mTvMinProgress.setText(minProgress + "");

            // 设置监听
            dialog.listener = new OperationSeekBarCallback(activity, position);
        }
    }

    /**
     * Returns fallback for null, empty or non-numeric text, and otherwise truncates toward zero:
     * "7.9" gives 7, "-2.5" gives -2, and "1e12" saturates to Integer.MAX_VALUE.
     */
    private static int parseProgress(String value, int fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
