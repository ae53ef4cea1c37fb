/*
 * Builds a title bar from the view_title layout, with a left and a right clickable area around a
 * title text. Setters change its text, colors and icons, and clicks on either area go to an
 * OnTitleClickListener.
 */
package com.belvara.iot.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.lxlibrary.view.widget.BaseComponentView;

public class TitleView extends BaseComponentView {


    @BindView(R.id.ll_title_root)
    public LinearLayout mTitleRootLL;
    @BindView(R.id.fl_title_left)
    public FrameLayout mTitleLeftFL;
    @BindView(R.id.iv_title_left)
    public ImageView mTitleLeftIv;
    @BindView(R.id.tv_title_content)
    public TextView mTitleTv;
    @BindView(R.id.fl_title_right)
    public FrameLayout mTitleRightFL;
    @BindView(R.id.tv_title_right)
    public TextView mTitleRightTv;
    @BindView(R.id.iv_title_right_icon)
    public ImageView mTitleRightIcon;

    public OnTitleClickListener titleClickListener;

    public TitleView(Context context) {
        super(context);
        setContentView(R.layout.view_title);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.view_title);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(R.layout.view_title);
    }

    /**
     * INVISIBLE keeps the area's layout space, unlike GONE.
     */
    public void hideLeft(){
        mTitleLeftFL.setVisibility(View.INVISIBLE);
    }

    public void showLeft(){
        mTitleLeftFL.setVisibility(View.VISIBLE);
    }

    public void hideRight(){
        mTitleRightFL.setVisibility(View.INVISIBLE);
    }

    public void showRight(){
        mTitleRightFL.setVisibility(View.VISIBLE);
    }

    /**
     * Hands out the right icon view for changes the setters do not cover.
     */
    public ImageView getTitleRightIcon(){
        return mTitleRightIcon;
    }

    public void setTitleContent(CharSequence title){
        mTitleTv.setText(title);
    }

    public void setTitleContentColor(int color){
        mTitleTv.setTextColor(color);
    }

    public void setTitleBackgroundColor(int color){
        mTitleRootLL.setBackgroundColor(color);
    }

    /**
     * The left icon is applied as the ImageView's background, not its image.
     */
    public void setTitleLeftIcon(int resId){
        mTitleLeftIv.setBackgroundResource(resId);
    }

    /**
     * The right area shows either text or an icon: setting one hides the other with GONE.
     */
    public void setTitleRightContent(String content){
        mTitleRightIcon.setVisibility(GONE);
        mTitleRightTv.setVisibility(VISIBLE);
        mTitleRightTv.setText(content);
    }

    public void setTitleRightIcon(int resId){
        mTitleRightTv.setVisibility(GONE);
        mTitleRightIcon.setVisibility(VISIBLE);
        mTitleRightIcon.setImageResource(resId);
    }

    public void setTitleRightTextColor(int color){
        mTitleRightTv.setTextColor(color);
    }

    /**
     * Only the two FrameLayouts are wired; with no listener set, a click does nothing.
     */
    @OnClick({R.id.fl_title_left,R.id.fl_title_right})
    public void onViewTitleClick(View view) {
        switch (view.getId()){
            case R.id.fl_title_left:
                if(titleClickListener != null)
                    titleClickListener.onLeftClick();
                break;
            case R.id.fl_title_right:
                if(titleClickListener != null)
                    titleClickListener.onRightClick();
                break;
        }
    }

    public void setOnTitleClick(OnTitleClickListener onTitleClick){
        this.titleClickListener = onTitleClick;
    }

    /**
     * Set through setOnTitleClick; each method fires for a click on the matching side.
     */
    public interface OnTitleClickListener{
        void onLeftClick();
        void onRightClick();
    }

}
