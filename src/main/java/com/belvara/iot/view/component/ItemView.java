/*
 * A list-row view whose constructors each call setContentView with the view_item layout and whose
 * @BindView fields are filled by ItemView_ViewBinding. The setters write text, text colour, icons
 * and visibility straight onto those bound children. Callers must use them only while the fields
 * are bound, because unbind sets every field back to null.
 */
package com.belvara.iot.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.lxlibrary.view.widget.BaseComponentView;

public class ItemView extends BaseComponentView {


    @BindView(R.id.item_right_icon)
    public ImageView mItemRightIconIv;

    @BindView(R.id.item_root)
    public LinearLayout mItemRootLL;

    @BindView(R.id.item_left_icon)
    public ImageView mItemLeftIconIv;

    @BindView(R.id.item_name)
    public TextView mItemNameTv;

    @BindView(R.id.item_sub_name)
    public TextView mItemSubNameTv;

    @BindView(R.id.item_right_name)
    public TextView mItemRightNameTv;

    public void setRightIconVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden right icon gives its space back to the row.
        mItemRightIconIv.setVisibility(visible ? VISIBLE :GONE);
    }

    public LinearLayout getItemView(){
        return mItemRootLL;
    }

    public String getRightText(){
        // Returns the text currently shown on the right. An empty label gives "", never null.
        return mItemRightNameTv.getText().toString();
    }

    public ItemView(Context context) {
        super(context);
        setContentView(R.layout.view_item);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.view_item);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(R.layout.view_item);
    }

    public void setItemName(CharSequence itemName){
        mItemNameTv.setText(itemName);
    }

    public void setItemRightName(CharSequence itemRightName){
        mItemRightNameTv.setText(itemRightName);
    }

    public void setItemSubName(CharSequence subName){
        // A null or empty value returns early. It neither hides the sub-name nor clears text set
        // by an earlier call.
        if(TextUtils.isEmpty(subName)){
            return;
        }
        mItemSubNameTv.setVisibility(VISIBLE);
        mItemSubNameTv.setText(subName);
    }

    public void setLeftIcon(int resId){
        // Setting the left icon always makes it visible. The image goes on as a background
        // resource, so it is stretched to the view's bounds.
        mItemLeftIconIv.setVisibility(VISIBLE);
        mItemLeftIconIv.setBackgroundResource(resId);
    }

    public void setRightIcon(int resId){
        // Unlike setLeftIcon, this leaves visibility alone. Showing or hiding the right icon goes
        // through setRightIconVisible.
        mItemRightIconIv.setBackgroundResource(resId);
    }

    public void setItemRightNameWithColor(CharSequence content,int color){
        mItemRightNameTv.setText(content);
        // color is a resolved ARGB int passed to setTextColor, not a colour resource id.
        mItemRightNameTv.setTextColor(color);
    }
}
