/*
 * Provides a top tab bar of three TopTabItemView tabs, where one tab at a time shows its
 * underline. init sets the labels from string resources, marks the first tab and hides the second,
 * without calling the listener. A click maps the tapped view to index 0, 1 or 2. selectTab then
 * clears all tabs, reports the index to tabClickListener and marks the chosen one.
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

public class ServerFragmentTabView extends BaseComponentView {


    @BindView(R.id.ll_top_tab_root)
    public LinearLayout mTabRootLL;
    @BindView(R.id.top_tab_serve)
    public TopTabItemView mServeTab;
    @BindView(R.id.top_tab_malls)
    public TopTabItemView mMallsTab;
    @BindView(R.id.top_tab_information)
    public TopTabItemView mInformationTab;

    public ServerFragmentTabView.OnTabClickListener tabClickListener;

    public ServerFragmentTabView(Context context) {
        super(context);
        init();
    }

    public ServerFragmentTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServerFragmentTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init(){
        setContentView(R.layout.view_server_fragment_tab);

        // These calls use the @BindView fields right away, so setContentView has to fill them
        // before it returns.
        mServeTab.setTabItemContent(MainApplication.sInstance.getString(R.string.service));
        mMallsTab.setTabItemContent(MainApplication.sInstance.getString(R.string.shopping_mall));
        mInformationTab.setTabItemContent(MainApplication.sInstance.getString(R.string.real_time_info));

        // Clearing all three before marking one keeps exactly one underline visible.
        updateTab(mServeTab,false);
        updateTab(mMallsTab,false);
        updateTab(mInformationTab,false);
        updateTab(mServeTab,true);
        // The second tab is hidden, but its click mapping and index 1 in selectTab remain.
        mMallsTab.setVisibility(GONE);

    }

    @OnClick({R.id.top_tab_information,R.id.top_tab_malls,R.id.top_tab_serve})
    public void onViewTitleClick(View view) {
        switch (view.getId()){
            case R.id.top_tab_serve:
                selectTab(0);
                break;
            case R.id.top_tab_malls:
                selectTab(1);
                break;
            case R.id.top_tab_information:
                selectTab(2);
                break;
        }
    }

    /**
     * An index outside 0..2 leaves all tabs cleared and calls no listener; for a valid index the
     * listener runs before that tab is marked.
     */
    public void selectTab(int index) {
        updateTab(mServeTab,false);
        updateTab(mMallsTab,false);
        updateTab(mInformationTab,false);
        switch (index){
            case 0:
                if(tabClickListener != null)
                    tabClickListener.onTabClick(index);
                updateTab(mServeTab,true);
                break;
            case 1:
                if(tabClickListener != null)
                    tabClickListener.onTabClick(index);
                updateTab(mMallsTab,true);
                break;
            case 2:
                if(tabClickListener != null)
                    tabClickListener.onTabClick(index);
                updateTab(mInformationTab,true);
                break;
        }

    }

    /**
     * Both states use black for the line and the text, so selection shows only through the
     * underline being VISIBLE or GONE.
     */
    public final void updateTab(TopTabItemView view,boolean select){
        view.setTabLineColor(Color.parseColor("#000000"));
        if(select){
            view.setTabItemContentColor(Color.parseColor("#000000"));
            view.mTabLine.setVisibility(View.VISIBLE);
        }else{
            view.setTabItemContentColor(Color.parseColor("#000000"));
            view.mTabLine.setVisibility(View.GONE);
        }
    }

    public void setTabBackgroundColor(int color){
        mTabRootLL.setBackgroundColor(color);
    }
    public void setOnTabClick(ServerFragmentTabView.OnTabClickListener onTabClick){
        this.tabClickListener = onTabClick;
    }

    public interface OnTabClickListener{
        void onTabClick(int index);
    }

}
