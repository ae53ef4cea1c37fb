/*
 * A single bottom-tab cell built from the view_main_tab_item layout, with a root, an icon and a
 * label bound by MainActivityTabItemView_ViewBinding. MainActivityTabView calls these setters to
 * switch a cell between its selected and unselected look.
 */
package com.belvara.iot.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.lxlibrary.view.widget.BaseComponentView;

public class MainActivityTabItemView extends BaseComponentView {


    @BindView(R.id.ll_tab_item_root)
    public LinearLayout mTabItemRootLL;

    @BindView(R.id.iv_tab_item_icon)
    public ImageView mTabItemIconIv;

    @BindView(R.id.tv_tab_item_content)
    public TextView mTabItemContentTv;

    public MainActivityTabItemView(Context context) {
        super(context);
        setContentView(R.layout.view_main_tab_item);
    }

    public MainActivityTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.view_main_tab_item);
    }

    public MainActivityTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(R.layout.view_main_tab_item);
    }

    public void setTabItemBackgroundColor(int colorid){
        // The argument goes straight to setBackgroundColor, so despite its name it must be a
        // colour int, not a resource id.
        mTabItemRootLL.setBackgroundColor(colorid);
    }

    public void setTabItemContent(CharSequence content){
        mTabItemContentTv.setText(content);
    }

    public void setTabItemContentColor(int color){
        mTabItemContentTv.setTextColor(color);
    }

    public void setTabItemIconResource(int resId){
        // Uses setImageResource, so the drawable is drawn as the image content, not as a
        // background as in ItemView.
        mTabItemIconIv.setImageResource(resId);
    }


}
