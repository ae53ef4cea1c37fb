/*
 * A bottom bar of four MainActivityTabItemView cells for home, intelligence, service and mine.
 * Construction inflates the layout, sets the labels, resets every cell to its unselected icon and
 * colour, and then highlights home. A click maps the cell's id to an index from 0 to 3 and passes
 * it to selectTab. selectTab resets all four cells, tells the optional listener, then applies the
 * selected icon and theme colour to the chosen cell. Colours come from EventBus2.getColor for each
 * colour resource.
 */
package com.belvara.iot.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.lxlibrary.view.widget.BaseComponentView;
import app.common.cache.EventBus2;

public class MainActivityTabView extends BaseComponentView {
    @BindView(R.id.ll_tab_root)
    public LinearLayout mTabRootLL;

    @BindView(R.id.tab_my_home)
    public MainActivityTabItemView mMyHomeTab;

    @BindView(R.id.tab_intelligent)
    public MainActivityTabItemView mIntelligenceTab;

    @BindView(R.id.tab_serve)
    public MainActivityTabItemView mServeTab;

    @BindView(R.id.tab_mine)
    public MainActivityTabItemView mMineTab;

    public MainActivityTabView(Context context) {
        super(context);
        initView();
    }

    public MainActivityTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainActivityTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * final, so a subclass cannot override a method that runs from the constructors. It relies on
     * the four tab fields being set by the time setContentView returns, since they are used right
     * after.
     */
    public final void initView() {
        setContentView(R.layout.view_main_tab);
        mMyHomeTab.setTabItemContent(MainApplication.sInstance.getString(R.string.my_home));
        mIntelligenceTab.setTabItemContent(MainApplication.sInstance.getString(R.string.intelligence));
        mServeTab.setTabItemContent(MainApplication.sInstance.getString(R.string.service));
        mMineTab.setTabItemContent(MainApplication.sInstance.getString(R.string.my));
        resetTabIcons();
        // The start-up selection of home only sets icon and colour. It does not go through
        // selectTab, so no listener is told about it.
        mMyHomeTab.setTabItemIconResource(R.drawable.ic_main_my_home_select);
        mMyHomeTab.setTabItemContentColor(EventBus2.getColor(R.color.theme));
    }

    public void resetTabIcons() {
        mMyHomeTab.setTabItemIconResource(R.drawable.ic_main_my_home_un_select);
        mMyHomeTab.setTabItemContentColor(EventBus2.getColor(R.color.main_tab_unselected));
        mIntelligenceTab.setTabItemIconResource(R.drawable.ic_main_intelligent_un_select);
        mIntelligenceTab.setTabItemContentColor(EventBus2.getColor(R.color.main_tab_unselected));
        mServeTab.setTabItemIconResource(R.drawable.ic_main_serve_un_select);
        mServeTab.setTabItemContentColor(EventBus2.getColor(R.color.main_tab_unselected));
        mMineTab.setTabItemIconResource(R.drawable.ic_main_mine_un_select);
        mMineTab.setTabItemContentColor(EventBus2.getColor(R.color.main_tab_unselected));

    }

    @OnClick({R.id.tab_intelligent, R.id.tab_mine, R.id.tab_my_home, R.id.tab_serve})
    public void onViewTitleClick(View view) {
        // Maps the clicked cell's id to the index that selectTab expects: home 0, intelligence 1,
        // service 2, mine 3.
        switch (view.getId()) {
            case R.id.tab_my_home:
                selectTab(0);
                break;
            case R.id.tab_intelligent:
                selectTab(1);
                break;
            case R.id.tab_serve:
                selectTab(2);
                break;
            case R.id.tab_mine:
                selectTab(3);
                break;
        }
    }

    /**
     * Resets all cells first, so exactly one stays highlighted. Any index outside 0 to 3, for
     * example 5, still runs the reset but then matches default: no cell is highlighted and the
     * listener is not called.
     */
    public void selectTab(int tab) {
        resetTabIcons();
        switch (tab){
            case 0:
                // The listener is called before the chosen cell is restyled, and receives the same
                // index passed to selectTab.
                if(tabSelectListener!=null){
                    tabSelectListener.onTabSelected(tab);
                }
                mMyHomeTab.setTabItemIconResource(R.drawable.ic_main_my_home_select);
                mMyHomeTab.setTabItemContentColor(EventBus2.getColor(R.color.theme));
                break;
            case 1:
                if(tabSelectListener!=null){
                    tabSelectListener.onTabSelected(tab);
                }
                mIntelligenceTab.setTabItemIconResource(R.drawable.ic_main_intelligent_select);
                mIntelligenceTab.setTabItemContentColor(EventBus2.getColor(R.color.theme));
                break;
            case 2:
                if(tabSelectListener!=null){
                    tabSelectListener.onTabSelected(tab);
                }
                mServeTab.setTabItemIconResource(R.drawable.ic_main_serve_select);
                mServeTab.setTabItemContentColor(EventBus2.getColor(R.color.theme));
                break;
            case 3:
                if(tabSelectListener!=null){
                    tabSelectListener.onTabSelected(tab);
                }
                mMineTab.setTabItemIconResource(R.drawable.ic_main_mine_select);
                mMineTab.setTabItemContentColor(EventBus2.getColor(R.color.theme));
                break;
            default:
                break;
        }
    }

    /**
     * The value is handed to setBackgroundColor, so it must be a colour int, not a resource id.
     */
    public void setTabBackgroundColor(int resId) {
        mTabRootLL.setBackgroundColor(resId);
    }


    public interface MainTabSelectListener{
        void onTabSelected(int which);
    }

    /**
     * Holds a single listener that each setOnTabClick call replaces. Passing null stops
     * notifications.
     */
    public MainTabSelectListener tabSelectListener;

    public void setOnTabClick(MainTabSelectListener listener) {
        tabSelectListener = listener;
    }


}
