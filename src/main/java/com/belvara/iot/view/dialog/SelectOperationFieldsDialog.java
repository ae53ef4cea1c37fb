/*
 * Shows a list of enumeration values in a full-width sheet at the bottom of the screen, each row
 * showing a description with a check mark on the chosen entry. The caller fills the rows with
 * setEnumerations and marks a choice with select. Both need onCreate to have run first, because
 * both call adapter.notifyDataSetChanged. The confirm button, wired in the generated binding,
 * reports selectedEnumeration and selectedPosition through OnOperationFieldSelectListener and then
 * dismisses the dialog. Every dismissal, confirm or otherwise, then calls onDismiss.
 */
package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kunluiot.app.R;
import com.belvara.iot.bean.DeviceOperationResponse;

import app.ui.dialog.OperationFieldsItemClickListener;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectOperationFieldsDialog extends Dialog {

    /**
     * setEnumerations clears and refills this same list object, then notifies the adapter that
     * onCreate built from it.
     */
    public ArrayList<DeviceOperationResponse.EnumerationBean> enumerations = new ArrayList<>();
    /**
     * Stays null until select is called; the confirm handler passes it to onSelected unchanged.
     */
    public DeviceOperationResponse.EnumerationBean selectedEnumeration = null;
    /**
     * Passed with selectedEnumeration to onSelected on confirm; it starts at 0.
     */
    public int selectedPosition;
    public OnOperationFieldSelectListener listener = null;
    @BindView(R.id.dialog_title_name)
    public TextView mTvName;
    @BindView(R.id.dialog_lv_list)
    public ListView mListView;

    public Context context;
    public OperationFieldAdapter adapter;

    public SelectOperationFieldsDialog(Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    /**
     * Marks every row whose description equals the given one's and clears the rest, so rows with
     * the same description are all checked. For example, with descriptions "Low", "High", "Low"
     * and a choice of "Low", rows 0 and 2 get the check. The argument and its description must be
     * non-null, and the adapter must already exist.
     */
    public void select(DeviceOperationResponse.EnumerationBean enumeration) {
        this.selectedEnumeration = enumeration;
        for (int i = 0; i < enumerations.size(); i++) {
            if (selectedEnumeration.getDesc().equals(enumerations.get(i).getDesc())) {
                enumerations.get(i).setSelect(true);
            } else {
                enumerations.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        // The parent dismiss runs first, so onDismiss fires once the window is gone. A cancel from
        // touching outside also arrives here, because Dialog.cancel goes through dismiss.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_room);
        // Binding must come before mListView is used below; it also wires the confirm button.
        ButterKnife.bind(this);

        // The adapter is created only here, which is why select and setEnumerations need onCreate
        // to have run.
        adapter = new OperationFieldAdapter(context, enumerations, R.layout.dialog_select_room_item);
        mListView.setAdapter(adapter);
        // Row taps go to OperationFieldsItemClickListener, which is given this dialog.
        mListView.setOnItemClickListener(new OperationFieldsItemClickListener(this));
    }

    @Override
    public void show() {
        // The layout changes come after super.show, once onCreate has run and the window is
        // showing.
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Applies the edited attributes to the window that is already showing.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true); // 点击Dialog外部区域时关闭
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them.
     * Selection flags are taken from the incoming items as they are.
     */
    public void setEnumerations(List<DeviceOperationResponse.EnumerationBean> list) {
        if (list == null) {
            return;
        }
        this.enumerations.clear();
        enumerations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null or empty text hides the title view instead of leaving a blank line.
     */
    public void setTitleName(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mTvName.setVisibility(View.GONE);
        } else {
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(text);
        }
    }

    public class OperationFieldAdapter extends BaseRecyclerAdapter {

        public OperationFieldAdapter(Context context, List<DeviceOperationResponse.EnumerationBean> mList, int itemLayoutId) {
            super(context, mList, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, Object data, int position) {
            // Each item is cast to EnumerationBean, so the list must hold only that type. A
            // selected row shows the checked image and an unselected row hides the image. Both
            // branches set visibility and image on every bind rather than relying on the row's
            // earlier state.
            DeviceOperationResponse.EnumerationBean item = (DeviceOperationResponse.EnumerationBean) data;
            TextView mTvName = (TextView) holder.getView(R.id.dialog_item_tv_name);

            ImageView mCheckBox = (ImageView) holder.getView(R.id.dialog_iv_check_box);
            if (item.isSelect()) {
                mCheckBox.setVisibility(View.VISIBLE);
                mCheckBox.setImageResource(R.drawable.ic_check_box_checked);
            } else {
                mCheckBox.setVisibility(View.GONE);
                mCheckBox.setImageResource(R.drawable.ic_check_box_unchecked);
            }
            mTvName.setText(item.getDesc());
        }
    }

    /**
     * Implemented by the caller. On confirm, onSelected comes before onDismiss because the confirm
     * handler reports first and then dismisses.
     */
    public interface OnOperationFieldSelectListener {
        void onSelected(DeviceOperationResponse.EnumerationBean enumeration, int position);

        void onDismiss();
    }

}
