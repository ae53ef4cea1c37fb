/*
 * Stand-in for the IndexBar library's SuspensionDecoration (com.mcxtzhang.indexlib, not served), the group-title
 * decoration: over the first item of each index letter it draws a title bar with that letter.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /** the list's items, in the adapter's order */
    private List<? extends BaseIndexPinyinBean> mDatas;
    public final int titleHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> items) {
        mDatas = items;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        paint.setTextSize(16 * density);
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> items) {
        mDatas = items;
        return this;
    }

    /** Whether the item at position starts a group with a title. */
    public boolean startsGroup(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) return false;
        String tag = mDatas.get(position).getBaseIndexTag();
        return tag != null && (position == 0 || !tag.equals(mDatas.get(position - 1).getBaseIndexTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    /**
     * This stub draws each group's title only in onDraw and has no onDrawOver, so no title stays
     * pinned at the top as the list scrolls, unlike the IndexBar library's SuspensionDecoration,
     * which draws the current group's title floating over the list there.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) continue;
            paint.setColor(Color.parseColor("#FFEEEEEE"));
            canvas.drawRect(parent.getPaddingLeft(), child.getTop() - titleHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(mDatas.get(position).getBaseIndexTag(), parent.getPaddingLeft() + titleHeight / 2f, child.getTop() - titleHeight / 3f, paint);
        }
    }
}
