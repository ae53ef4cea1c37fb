package com.belvara.iot.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * A SwipeRecyclerView that is as tall as all its rows, so it can sit inside a ScrollView.
 */
public class SwipeRecyclerForScrollView extends SwipeRecyclerView {

    public SwipeRecyclerForScrollView(Context context) {
        super(context);
    }

    public SwipeRecyclerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
