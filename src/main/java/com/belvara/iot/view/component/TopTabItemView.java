/*
 * Makes a single tab: a label and an underline view inside a root RelativeLayout, with setters
 * that pass text, size and colors to those views.
 */
package com.belvara.iot.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.lxlibrary.view.widget.BaseComponentView;

public class TopTabItemView extends BaseComponentView {

    @BindView(R.id.top_tab_item_root)
    public RelativeLayout mTabItemRootRl;
    @BindView(R.id.top_item_tab_content)
    public TextView mTabItemContentTv;
    @BindView(R.id.top_item_tab_line)
    public View mTabLine;

    public TopTabItemView(Context context) {
        super(context);
        setContentView(R.layout.view_top_tab_item);
    }

    public TopTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.view_top_tab_item);
    }

    public TopTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(R.layout.view_top_tab_item);
    }

    public void setTabItemContent(CharSequence title){
        mTabItemContentTv.setText(title);
    }

    public void setTabItemContentColor(int color){
        mTabItemContentTv.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels (sp).
     */
    public void setTabItemContentSize(float size){
        mTabItemContentTv.setTextSize(size);
    }

    public void setTabItemBackgroundColor(int color){
        mTabItemRootRl.setBackgroundColor(color);
    }

    /**
     * Colors only the underline; ServerFragmentTabView shows or hides it through mTabLine.
     */
    public void setTabLineColor(int color){
        mTabLine.setBackgroundColor(color);
    }

}
