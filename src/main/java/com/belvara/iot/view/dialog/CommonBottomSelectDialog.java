package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import app.ui.handler.FeedbackSelectListener;
import app.ui.dialog.BottomSelectItemClickListener;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-anchored list of string options that checks one row. The confirm button is wired in
 * CommonBottomSelectDialog_ViewBinding.
 */
public class CommonBottomSelectDialog extends Dialog {

    /**
     * The confirm handler reads adapter.selectedIndex, not this field.
     */
    public int selectedIndex = 0;

    public Context context;
    @BindView(R.id.dialog_title_name)
    public TextView mTvName;
    @BindView(R.id.dialog_lv_list)
    public ListView mListView;

    public List<String> items = new ArrayList<>();

    public SelectItemAdapter adapter;
    /**
     * The confirm handler casts a non-null listener to FeedbackSelectListener, so any listener set
     * here must be one.
     */
    public OnItemSelectListener listener = null;

    public CommonBottomSelectDialog(Context context, List<String> options) {
        super(context, R.style.normal_dialog);
        this.context = context;
        // The caller's list is stored by reference and handed to the adapter in onCreate.
        this.items = options;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != listener && (FeedbackSelectListener) listener == null) {
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_room);
        // Binding must follow setContentView so the views exist; mListView is used on the next
        // lines.
        ButterKnife.bind(this);
        adapter = new SelectItemAdapter(context, items, R.layout.dialog_select_room_item);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new BottomSelectItemClickListener(this));
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, so the window settings below are applied
        // after the content exists.
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // lp was edited in place. This call passes the changed attributes to the window.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    public interface OnItemSelectListener {
    }

    public class SelectItemAdapter extends BaseRecyclerAdapter {

        /**
         * Row 0 starts checked, and the confirm handler uses this index as-is. With an empty
         * option list, confirming reads index 0 of an empty list and throws.
         */
        public int selectedIndex = 0;

        public SelectItemAdapter(Context context, List<String> dataList, int layoutResId) {
            super(context, dataList, layoutResId);
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {
            String name = (String) item;

            TextView textView = (TextView) holder.getView(R.id.dialog_item_tv_name);

            ImageView checkBox = (ImageView) holder.getView(R.id.dialog_iv_check_box);

            // Both branches set visibility and image because a recycled row must lose the check it
            // showed for its old position.
            if (position == selectedIndex) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setImageResource(R.drawable.ic_check_box_checked);
            } else {
                checkBox.setVisibility(View.GONE);
                checkBox.setImageResource(R.drawable.ic_check_box_unchecked);
            }

            textView.setText(name);
        }
    }
}
