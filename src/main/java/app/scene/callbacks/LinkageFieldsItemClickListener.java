/*
 * Opens an editor for a tapped field in the linkage fields list. A field with a non-empty
 * enumeration opens a new selection dialog, preselected with the field's current description and
 * value, which reports back through LinkageEnumSelectCallback. An INT or NUMBER field gets a
 * curtains seek bar dialog, built on the first tap of that row and cached in the activity's
 * seekBarDialogs map. Later taps on that row only show the cached dialog again. Any other data
 * type opens nothing.
 */
package app.scene.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.presentation.ui.scene.OperationLinkageFieldsListActivity;
import com.belvara.iot.view.dialog.SeekBarCurtainsBottomDialog;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;

import app.common.json.JsonUtils2;

import java.util.List;

public class LinkageFieldsItemClickListener implements AdapterView.OnItemClickListener {

    private final OperationLinkageFieldsListActivity activity;

    public LinkageFieldsItemClickListener(OperationLinkageFieldsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // position indexes activity.fields directly, so the list rows must follow the same order
        // as fields.
        final DeviceOperationResponse.FieldsBean entity = activity.fields.get(position);
        if (entity.getEnumeration() != null &&
                entity.getEnumeration().size() > 0) {
            // A temporary bean holds the field's current description and value so dialog.select
            // can mark the matching entry.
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
            dialog.listener = new LinkageEnumSelectCallback(activity, position);
        } else {

            JsonUtils2.printJson(entity);

            // The check is case sensitive, e.g. "int" opens nothing, and a null data type throws
            // NullPointerException.
            if ((entity.getDataType().equals("INT") || entity.getDataType().equals("NUMBER"))) {

                SeekBarCurtainsBottomDialog dialog;
                // 每个位置的弹窗只创建一次，之后复用
                if(activity.seekBarDialogs.get(""+position)==null){
                    dialog = new SeekBarCurtainsBottomDialog(activity);
                    dialog.show();

                    // 设置名字
                    String name = entity.getDesc();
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
                    String selectValue = entity.getSelectValue();
                    // A non-empty value that is not a number makes parseDouble throw
                    // NumberFormatException out of this method.
                    int progress = TextUtils.isEmpty(selectValue)
                            ? entity.getMinValue() : (int) Double.parseDouble(selectValue);
                    // An empty select value starts at the minimum; a decimal value is truncated.
                    dialog.mTvCurrProgress.setVisibility(View.VISIBLE);
                    dialog.mTvCurrProgress.setText(progress + "");

                    // 绑定进度条最大值
                    int maxProgress = (int) entity.getMaxValue();
                    dialog.mSeekBar.setMax(maxProgress);
                    dialog.mTvMaxProgress.setVisibility(View.VISIBLE);
                    dialog.mTvMaxProgress.setText(maxProgress + "");
                    dialog.dialogSeekBarMax.setMax(maxProgress);
                    dialog.dialogSeekBarMini.setMax(maxProgress);
                    dialog.tvMax.setText(maxProgress+"");

                    // 绑定进度条最小值
                    int minProgress = entity.getMinValue();
                    // The min is set before setProgress so the progress is clamped to the final
                    // range; SeekBar.setMin needs API level 26. Example: min 0, max 100 and
                    // selectValue "150" shows 150 in the label, while the bar sits at 100.
                    dialog.mSeekBar.setMin(minProgress);
                    dialog.mSeekBar.setProgress(progress);
                    dialog.mTvMinProgress.setVisibility(View.VISIBLE);
                    dialog.mTvMinProgress.setText(minProgress + "");

                    // 设置监听
                    dialog.listener = new LinkageCurtainsSeekBarCallback(activity, position,dialog,entity);

                    activity.seekBarDialogs.put(""+position,dialog);
                }else {
                    // The reshown dialog keeps whatever its seek bars last held.
                    activity.seekBarDialogs.get(""+position).show();
                }

            }
        }
    }

}
