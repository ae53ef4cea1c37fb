/*
 * Lets the user pick a duration in minutes and shows a row of tag chips. The duration is either
 * one of three fixed choices or a value from 1 to 60 on a wheel in a bottom popup. selectedMinutes
 * holds the committed choice and starts at "3"; each fixed choice clears all four check icons and
 * then marks its own. The custom path tracks the wheel in wheelMinutes and copies it to
 * selectedMinutes only on confirm. While the popup is open, the activity window is dimmed. The
 * wheel is given the minutes list that initData fills.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.base.BaseWebSocketFragment;
import ui.scene.create.SceneCommonClickListener;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.view.widget.FlowLayout;
import com.belvara.iot.view.widget.WheelView;

import java.util.ArrayList;

public class SceneCommonFragment extends BaseWebSocketFragment {

    public static final String TAG = SceneCommonFragment.class.getSimpleName();

    @BindView(R.id.flowLayout)
    public FlowLayout flowLayout;
    @BindView(R.id.iv_3min)
    public ImageView min3Iv;
    @BindView(R.id.iv_5min)
    public ImageView min5Iv;
    @BindView(R.id.iv_10min)
    public ImageView min10Iv;
    @BindView(R.id.iv_custom_min)
    public ImageView minCustomIv;
    @BindView(R.id.custom_timeTv)
    public TextView customTimeTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;

    /**
     * Chip labels for the flow layout; initView inflates one chip per entry.
     */
    public ArrayList<String> tags = new ArrayList<>();

    /**
     * Wheel items as strings, "1" at index 0 up to "60" at index 59.
     */
    public ArrayList<String> minutes = new ArrayList<>();

    /**
     * Committed duration as a string. The fixed choices set it directly, and the wheel sets it
     * only when the popup is confirmed.
     */
    public String selectedMinutes = "3";

    /** The wheel's item while the custom popup shows; it becomes selectedMinutes only on confirm. */
    public String wheelMinutes;

    @Override
    public int getLayoutId() {
        return R.layout.fg_scene_common;
    }

    @Override
    public void initData() {

        // Adds 60 entries, for example i = 1 gives "1" and i = 60 gives "60".
        for (int i = 1; i <= 60; i++) {
            minutes.add("" + i);
        }
    }

    @Override
    public void initView() {
        tags.add(MainApplication.sInstance.getString(R.string.childrens_stories));
        tags.add(MainApplication.sInstance.getString(R.string.ha_ha_ha));
        tags.add("哈哈");
        tags.add(MainApplication.sInstance.getString(R.string.childrens_story));

        // Removes any existing child views before the chips are inflated.
        flowLayout.removeAllViews();

        for (int i = 0; i < tags.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_scene, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_item);
            textView.setText(tags.get(i));
            // Each chip gets its own SceneCommonClickListener bound to this fragment.
            view.setOnClickListener(new SceneCommonClickListener(this));
            flowLayout.addView(view);
        }
    }

    /**
     * Sets all four duration icons to unselected. Each caller then marks the choice just made, so
     * at most one icon shows as selected.
     */
    public final void clearSelection() {
        min3Iv.setImageResource(R.drawable.unselect_scene);
        min5Iv.setImageResource(R.drawable.unselect_scene);
        min10Iv.setImageResource(R.drawable.unselect_scene);
        minCustomIv.setImageResource(R.drawable.unselect_scene);
    }

    /**
     * container_layout clicks also reach this method but match no case in the switch, so nothing
     * happens.
     */
    @OnClick({R.id.ll_3min, R.id.ll_5min, R.id.ll_10min, R.id.ll_custom, R.id.container_layout})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ll_3min:
                selectedMinutes = "3";
                clearSelection();
                min3Iv.setImageResource(R.drawable.select_scene);
                break;
            case R.id.ll_5min:
                selectedMinutes = "5";
                clearSelection();
                min5Iv.setImageResource(R.drawable.select_scene);
                break;
            case R.id.ll_10min:
                selectedMinutes = "10";
                clearSelection();
                min10Iv.setImageResource(R.drawable.select_scene);
                break;
            case R.id.ll_custom:

                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                final View wheelView = layoutInflater.inflate(R.layout.pop_wheel, null);
                final PopupWindow popupWindow = new PopupWindow(getActivity());
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set so the popup can be closed by touching outside it.
                ColorDrawable dw = new ColorDrawable();
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setContentView(wheelView);

                final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                // Half alpha dims the whole activity window. The dismiss listener sets it back to
                // 1 using the same params object.
                params.alpha = 0.5f;
                getActivity().getWindow().setAttributes(params);

                WheelView wheel = (WheelView) wheelView.findViewById(R.id.wheelView);
                //添加数据源
                final int OFF_SET = 2;
                wheel.setOffset(OFF_SET);
                wheel.setItems(minutes);
                wheel.setSeletion(OFF_SET);
                // Seeded with the committed value, so confirming before any wheel callback keeps
                // the current choice.
                wheelMinutes = selectedMinutes;
                wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Only wheelMinutes follows the wheel; cancelling leaves selectedMinutes as it was.
                        wheelMinutes = item;
                    }
                });

                TextView cancle_tv = (TextView) wheelView.findViewById(R.id.cancle_tv);
                cancle_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the popup. selectedMinutes and the icons stay as they
                        // were, and the dismiss listener restores the window alpha.
                        popupWindow.dismiss();
                    }
                });

                TextView sure_tv = (TextView) wheelView.findViewById(R.id.sure_tv);
                sure_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits the wheel value. For example, a wheel on "25" sets
                        // selectedMinutes to "25" and the label to "25" followed by the minute
                        // string.
                        selectedMinutes = wheelMinutes;
                        clearSelection();
                        minCustomIv.setImageResource(R.drawable.select_scene);
                        customTimeTv.setText(selectedMinutes + MainApplication.sInstance.getString(R.string.minute));
                        popupWindow.dismiss();
                    }
                });

                Activity topActivity = getActivity();
                // The popup is anchored at the bottom of the activity's content view and is full
                // width, as set above.
                popupWindow.showAtLocation((View) topActivity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                // The listener runs on every dismissal, whether by cancel, confirm or an outside
                // touch, so all of them restore full opacity.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1f;
                        getActivity().getWindow().setAttributes(params);
                    }
                });
                break;
        }
    }

    /**
     * Clears all four duration icons of the given fragment without marking any choice and leaves
     * its selectedMinutes unchanged.
     */
    public static void resetSelection(SceneCommonFragment sceneCommonFragment) {
        sceneCommonFragment.clearSelection();
    }
}
