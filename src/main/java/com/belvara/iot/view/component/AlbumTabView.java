/*
 * Header with two tabs, album (mDeviceTab) and video (mRoomTab), where only the selected tab shows
 * its underline. initView inflates the layout, styles both tabs and selects the first one. A tap
 * goes through onViewTitleClick, which clears both tabs, reports position 0 or 1 to the
 * AlbumTabListener and then marks the tapped tab. setTable selects a tab from code without calling
 * the listener.
 */
package com.belvara.iot.view.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.lxlibrary.view.widget.BaseComponentView;

/**
 * 相册的头部切换分类
 */
public class AlbumTabView extends BaseComponentView {

    //相册类别
    @BindView(R.id.ll_top_tab_root)
    public LinearLayout mTabRootLL;
    @BindView(R.id.top_tab_device)
    public TopTabItemView mDeviceTab;
    @BindView(R.id.top_tab_room)
    public TopTabItemView mRoomTab;


    /**
     * May stay null; taps then only change the tabs' look.
     */
    public AlbumTabListener tabClickListener;

    /**
     * Receives 0 for the album tab and 1 for the video tab.
     */
    public interface AlbumTabListener {
        void onTabSelected(int position);
    }

    public AlbumTabView(Context context) {
        super(context);
        initView();
    }

    public AlbumTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlbumTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor; the bound fields are used right after setContentView, so they
     * must be set by the time it returns.
     */
    public final void initView() {
        setContentView(R.layout.view_album_tab);
        mTabRootLL.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDeviceTab.setTabItemContent(MainApplication.sInstance.getString(R.string.album));
        mRoomTab.setTabItemContent(MainApplication.sInstance.getString(R.string.video));
        mRoomTab.setTabItemContentColor(Color.parseColor("#000000"));
        mDeviceTab.setTabItemContentColor(Color.parseColor("#000000"));
        mDeviceTab.setTabItemContentSize(getResources().getDimension(R.dimen.sp_5));
        mRoomTab.setTabItemContentSize(getResources().getDimension(R.dimen.sp_5));
        // Clearing both tabs and then selecting one leaves the album tab as the only underlined
        // tab.
        setTabSelected(mDeviceTab, false);
        setTabSelected(mRoomTab, false);
        setTabSelected(mDeviceTab, true);

    }


    @OnClick({R.id.top_tab_device, R.id.top_tab_room})
    public void onViewTitleClick(View view) {
        setTabSelected(mDeviceTab, false);
        setTabSelected(mRoomTab, false);
        switch (view.getId()) {
            case R.id.top_tab_device:
                // The listener runs before the tab is marked, while both tabs still look
                // unselected.
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(0);
                }
                setTabSelected(mDeviceTab, true);
                break;
            case R.id.top_tab_room:
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(1);
                }
                setTabSelected(mRoomTab, true);
                break;
        }

    }

    public void setOnTabClick(AlbumTabListener tabClick) {
        this.tabClickListener = tabClick;
    }

    public void setTabBackgroundColor(int color) {
        mTabRootLL.setBackgroundColor(color);
    }

    /**
     * Any position other than 0 selects the video tab, and the listener is not notified.
     */
    public void setTable(int position) {
        if (position == 0) {
            setTabSelected(mDeviceTab, true);
            setTabSelected(mRoomTab, false);
        } else {
            setTabSelected(mRoomTab, true);
            setTabSelected(mDeviceTab, false);
        }
    }


    public final void setTabSelected(TopTabItemView view, boolean isSelected) {
        // Both colours are black, so selection shows only through the underline's visibility.
        int textColor = isSelected ? Color.parseColor("#000000") : Color.parseColor("#000000");
        int lineColor = Color.parseColor("#000000");
        int visibility = isSelected ? View.VISIBLE : View.GONE;
        view.setTabItemContentColor(textColor);
        view.setTabLineColor(lineColor);
        view.mTabLine.setVisibility(visibility);
    }

}
