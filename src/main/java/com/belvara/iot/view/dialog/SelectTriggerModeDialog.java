/*
 * Bottom-sheet dialog that lists trigger modes, checks the rows whose key matches the chosen mode,
 * and hands that mode to a listener. Callers fill `modes` and set `listener`. onCreate inflates
 * the layout, binds views through the generated binding and attaches an adapter built over
 * `modes`. selectMode updates the per-row flags and redraws; the confirm button in the binding
 * reports `selectedMode` and then dismisses, which also fires onDismiss. selectMode and
 * setTitleText use the adapter and views created in onCreate, so they work only after the dialog
 * has been created.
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
import com.belvara.iot.bean.TriggerModeBean;

import app.ui.dialog.TriggerModeItemClickListener;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectTriggerModeDialog extends Dialog {

    /**
     * Rows shown by the list; fill it before onCreate, because that is where the adapter is
     * constructed with this list.
     */
    public ArrayList<TriggerModeBean> modes = new ArrayList<>();
    /**
     * Last mode passed to selectMode; stays null until then, and the confirm button reports it as
     * it is.
     */
    public TriggerModeBean selectedMode = null;
    public Context context;
    public SelectTriggerModeListener listener = null;
    public TriggerModeAdapter modeAdapter;
    @BindView(R.id.dialog_lv_list)
    public ListView mListView;
    @BindView(R.id.dialog_title_name)
    public TextView mTvName;

    public SelectTriggerModeDialog(Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    public class TriggerModeAdapter extends BaseRecyclerAdapter {

        public TriggerModeAdapter(Context context, List<TriggerModeBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {
            TriggerModeBean mode = (TriggerModeBean) item;
            TextView name = (TextView) holder.getView(R.id.dialog_item_tv_name);
            ImageView checkBox = (ImageView) holder.getView(R.id.dialog_iv_check_box);
            if (mode.isSelect()) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setImageResource(R.drawable.ic_check_box_checked);
            } else {
                checkBox.setVisibility(View.GONE);
                checkBox.setImageResource(R.drawable.ic_check_box_unchecked);
            }
            name.setText(mode.getValue());
        }
    }

    /**
     * Checks every row whose key equals the given mode's key and clears the rest, so with keys A,
     * B, C and mode B only the B row shows the check; mode must be non-null and onCreate must have
     * run, since modeAdapter is created there.
     */
    public void selectMode(TriggerModeBean mode) {
        selectedMode = mode;
        for (int i = 0; i < modes.size(); ++i) {
            if (selectedMode.getKey().equals(modes.get(i).getKey())) {
                modes.get(i).setSelect(true);
            } else {
                modes.get(i).setSelect(false);
            }
        }
        modeAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_room);
        ButterKnife.bind(this);
        modeAdapter = new TriggerModeAdapter(context, modes, R.layout.dialog_select_room_item);
        mListView.setAdapter(modeAdapter);
        // The click listener is given the dialog itself.
        mListView.setOnItemClickListener(new TriggerModeItemClickListener(this));

    }

    public interface SelectTriggerModeListener {
        void onModeSelected(TriggerModeBean mode);
        void onDismiss();
    }

    @Override
    public void show() {
        super.show();
        Window win = this.getWindow();
        win.setWindowAnimations(R.style.main_menu_animstyle);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
    }

    public void setTitleText(CharSequence title) {
        // A null or empty title hides the title view rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            mTvName.setVisibility(View.GONE);
        } else {
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(title);


        }
    }
}
