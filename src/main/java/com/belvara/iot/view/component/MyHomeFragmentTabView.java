/*
 * A top tab strip of three TopTabItemView cells for device, room and security. Construction
 * inflates the layout, makes the root transparent, sets each label and its text size, deselects
 * all three and then selects device. A click first deselects all three, then tells the optional
 * listener an index from 0 to 2 and marks the clicked cell. setTabSelected carries the whole
 * selected look: text colour, underline colour and underline visibility.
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

public class MyHomeFragmentTabView extends BaseComponentView {

    @BindView(R.id.ll_top_tab_root)
    public LinearLayout mTabRootLL;

    @BindView(R.id.top_tab_device)
    public TopTabItemView mDeviceTab;

    @BindView(R.id.top_tab_room)
    public TopTabItemView mRoomTab;

    @BindView(R.id.top_tab_security)
    public TopTabItemView mSecurityTab;

    public MyHomeFragmentTabView(Context context) {
        super(context);
        initView();
    }

    public MyHomeFragmentTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyHomeFragmentTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.view_my_home_fragment_tab);
        // getResources().getColor resolves the colour resource to an int before setBackgroundColor
        // receives it.
        mTabRootLL.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDeviceTab.setTabItemContent(MainApplication.sInstance.getString(R.string.equipment));
        mRoomTab.setTabItemContent(MainApplication.sInstance.getString(R.string.room_));
        mSecurityTab.setTabItemContent(MainApplication.sInstance.getString(R.string.security));

        // All three labels get the same dimension, already converted to pixels by getDimension.
        mDeviceTab.setTabItemContentSize(getResources().getDimension(R.dimen.sp_5));
        mSecurityTab.setTabItemContentSize(getResources().getDimension(R.dimen.sp_5));
        mRoomTab.setTabItemContentSize(getResources().getDimension(R.dimen.sp_5));


        // Deselecting each cell before selecting device gives a known start state. No listener is
        // notified here.
        setTabSelected( mDeviceTab, false);
        setTabSelected( mRoomTab, false);
        setTabSelected(mSecurityTab, false);
        setTabSelected(mDeviceTab, true);

    }


    @OnClick({R.id.top_tab_device, R.id.top_tab_room, R.id.top_tab_security})
    public void onViewTitleClick(View view) {
        // Clearing all three first keeps exactly one cell marked. An id outside the three cases
        // leaves none marked and sends no callback.
        setTabSelected(mDeviceTab, false);
        setTabSelected(mRoomTab, false);
        setTabSelected(mSecurityTab, false);
        switch (view.getId()){
            case R.id.top_tab_device:
                if(tabSelectListener!=null){
                    // Indexes follow the layout order: device 0, room 1, security 2. The listener
                    // runs before the cell is restyled.
                    tabSelectListener.onTabSelected(0);
                }
                setTabSelected(mDeviceTab, true);
                break;
            case R.id.top_tab_room:
                if(tabSelectListener!=null){
                    tabSelectListener.onTabSelected(1);
                }
                setTabSelected(mRoomTab, true);
                break;
            case R.id.top_tab_security:
                if(tabSelectListener!=null){
                    tabSelectListener.onTabSelected(2);
                }
                setTabSelected(mSecurityTab, true);
                break;
        }


    }

    /**
     * final because it is reached from the constructors through initView. tabItemView must not be
     * null, and its mTabLine is used directly.
     */
    public final void setTabSelected(TopTabItemView tabItemView,boolean selected){
        // Selected cells use one fixed colour for text and line, and unselected ones use black.
        tabItemView.setTabItemContentColor(selected ? Color.parseColor("#0E6CAE") : Color.parseColor("#000000"));
        tabItemView.setTabLineColor(selected ? Color.parseColor("#0E6CAE") : Color.parseColor("#000000"));
        // GONE removes the underline from layout, not just from view.
        tabItemView.mTabLine.setVisibility(selected ? VISIBLE : GONE);
    }

    public interface MyHomeTabSelectListener{
       void onTabSelected(int which);
    }

    /**
     * Only one listener is kept. setOnTabClick replaces it, and null turns callbacks off.
     */
    public MyHomeTabSelectListener tabSelectListener;

    public void setOnTabClick(MyHomeTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * The value reaches setBackgroundColor unchanged, so it is a colour int despite the parameter
     * name.
     */
    public void setTabBackgroundColor(int resId) {
        mTabRootLL.setBackgroundColor(resId);
    }
}
