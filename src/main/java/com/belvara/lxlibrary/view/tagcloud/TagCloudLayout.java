/*
 * Lays out tag TextViews built from a BaseAdapter left to right, wrapping to a new line when a tag
 * would cross the right padding. populateChildViews rebuilds every child from the adapter, wires
 * clicks to OnItemClickListener2 and, with haveBg, styles the selected index. It runs on
 * setAdapter, setSeletct and each adapter change via DataChangeObserver. onMeasure and onLayout
 * use the same wrapping rule, with tagSpacing between tags and lineSpacing between lines. In
 * singleLine mode both stop at the tag after which another of equal width would not fit, record it
 * in lastPosition and turn it into a blank marker.
 */
package com.belvara.lxlibrary.view.tagcloud;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvara.lxlibrary.R;

public class TagCloudLayout extends ViewGroup {

    /**
     * Set once by setAdapter; every child view is created from it.
     */
    public BaseAdapter adapter;

    public OnItemClickListener2 itemClickListener;

    /**
     * Registered on the adapter only once, on the first setAdapter call.
     */
    public DataChangeObserver dataObserver;

    /**
     * Horizontal gap between tags and vertical gap between lines, in pixels, copied from
     * TagCloudConfiguration.
     */
    public int tagSpacing;
    public int lineSpacing;
    /**
     * Adapter position drawn with the selected style when haveBg is true; -1 selects nothing.
     */
    public int selected = -1;

    /**
     * When true, measuring and layout stop at the first line's overflow tag instead of wrapping
     * further.
     */
    public boolean singleLine = false;

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * Index of the tag turned into the marker in single-line mode; -1 until that happens.
     */
    public int lastPosition = -1;

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * Must be set before populateChildViews runs to affect tag colours and backgrounds.
     */
    public boolean haveBg = false;

    public void setHaveBg(boolean haveBg) {
        this.haveBg = haveBg;
    }

    public TagCloudLayout(Context con, AttributeSet attrs) {
        super(con, attrs);
        // Spacings are read once here from the attribute set, so later style changes do not reach
        // these fields.
        TagCloudConfiguration configuration = new TagCloudConfiguration(con, attrs);
        this.lineSpacing = configuration.lineSpacing;
        this.tagSpacing = configuration.tagSpacing;
    }

    public TagCloudLayout(Context con, AttributeSet attrs, int defStyleAttr) {
        super(con, attrs, defStyleAttr);
        TagCloudConfiguration configuration = new TagCloudConfiguration(con, attrs);
        this.lineSpacing = configuration.lineSpacing;
        this.tagSpacing = configuration.tagSpacing;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Wrapping is tested against the full layout width, with the right padding added after
        // each tag's end.
        int width = r - l;
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int paddingRight = getPaddingRight();
        int lineMaxHeight = 0;

        int childWidth = 0;
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Children are cast to TextView, so the adapter must return TextViews.
            TextView childView = (TextView) getChildAt(i);
            // A GONE child takes no space and is blanked with the marker background instead of
            // showing its text.
            if (childView.getVisibility() == View.GONE) {
                childView.setText("");
                childView.setBackgroundResource(R.drawable.question_bank_history_more);
                continue;
            }
            childWidth = childView.getMeasuredWidth();
            childHeight = childView.getMeasuredHeight();

            // 超出宽度时换行
            if (left + childWidth + paddingRight > width) {
                // A tag that doesn't fit starts a new line below the tallest tag of the current
                // one, plus lineSpacing.
                top += lineSpacing + lineMaxHeight;
                left = getPaddingLeft();
                lineMaxHeight = childHeight;
            }
            lineMaxHeight = Math.max(childHeight, lineMaxHeight);
            // Example: width 300, padding 10 all round, tagSpacing 10, lineSpacing 5, three tags
            // 100 by 40. Tags 0 and 1 sit at left 10 and 120 on top 10. Tag 2 needs 230+100+10 =
            // 340 > 300, so it moves to left 10, top 55.
            childView.layout(left, top, left + childWidth, top
                    + childHeight);
            left += childWidth + tagSpacing;
            // The check reuses this tag's width as the size of the next one. With the numbers
            // above and singleLine set, left is 230 after tag 1 and 230+100+10 > 300. So tag 1
            // becomes the marker, lastPosition is 1, and later tags are not laid out.
            if (singleLine && left + childWidth + paddingRight > width) {
                lastPosition = i;
                childView.setText("");
                childView.setBackgroundResource(R.drawable.question_bank_history_more);
                return;
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width is taken only from the spec; the tags themselves never widen it.
        int sizeWidth = resolveSize(0, widthMeasureSpec);

        int childWidth = 0;
        int childHeight = 0;
        int lineHeight = 0;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int lineWidth = paddingLeft;
        int height = paddingTop;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            final TextView childView = (TextView) getChildAt(i);
            LayoutParams childParams = childView
                    .getLayoutParams();

            // Each child is measured against the parent spec minus padding, using its own
            // LayoutParams width and height.
            childView.measure(
                    getChildMeasureSpec(widthMeasureSpec,
                            paddingLeft + paddingRight, childParams.width),
                    getChildMeasureSpec(heightMeasureSpec,
                            paddingTop + paddingBottom, childParams.height));
            childHeight = childView.getMeasuredHeight();
            childWidth = childView.getMeasuredWidth();
            if (lineWidth + childWidth + paddingRight > sizeWidth) {

                // On a wrap, height grows by lineSpacing plus the tallest child of the finished
                // line. The last line's tallest child is added after the loop.
                height += lineSpacing + lineHeight;
                lineHeight = childHeight;
                lineWidth = paddingLeft;
            }
            lineHeight = Math.max(childHeight, lineHeight);
            lineWidth += childWidth + tagSpacing;

            // Same single-line rule as onLayout; children after the marker are left unmeasured and
            // add no height.
            if (singleLine && lineWidth + childWidth + paddingRight > sizeWidth) {
                lastPosition = i;
                childView.setText("");
                childView.setBackgroundResource(R.drawable.question_bank_history_more);
                break;
            }
        }

        // Height is the accumulated lines plus the last line's tallest tag and the bottom padding;
        // with the onLayout example this is 55 + 40 + 10 = 105.
        setMeasuredDimension(sizeWidth,
                resolveSize(height + lineHeight + paddingBottom, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Plain ViewGroup.LayoutParams carry only width and height, so margins set in XML are not
        // read.
        return new ViewGroup.LayoutParams(getContext(), attrs);
    }

    /**
     * Set method for external adapter
     *
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        // Takes effect only while no adapter is set; later calls are ignored.
        if (this.adapter == null) {
            this.adapter = adapter;
            if (dataObserver == null) {
                dataObserver = new DataChangeObserver();
                this.adapter.registerDataSetObserver(dataObserver);
            }
            populateChildViews();
        }
    }

    public int getSeletct() {
        return selected;
    }

    public void setSeletct(int seletct) {
        this.selected = seletct;
        // Rebuilds all children so the new selection gets its style.
        populateChildViews();
    }


    /**
     * Refresh all child views
     */
    public final void populateChildViews() {
        // An empty adapter clears the current children.
        if (null != adapter) {
            // All children are removed and recreated on every refresh; getView receives a null
            // convertView, so no view is reused.
            this.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                // index is a final copy of i, so each click listener reports its own position.
                final int index = i;
                TextView ChildView = (TextView) adapter.getView(index, null,
                        null);
                ChildView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(index);
                        }
                    }
                });
                // Without haveBg the adapter's own text colours and backgrounds are kept.
                if (haveBg) {
                    if (selected == i) {
                        ChildView.setTextColor(getResources().getColor(R.color.white));
                        ChildView.setBackgroundResource(R.drawable.question_bank_history_year_view_pre);
                    } else {
                        ChildView.setTextColor(getResources().getColor(R.color.gray_2));
                        ChildView.setBackgroundResource(R.drawable.question_bank_history_year_view_normal);
                    }
                }
                addView(ChildView);
            }
        }
    }

    /**
     * 刷新 TagCloudContainer
     *
     * @param conainer
     */
    public static void refreshLayout(TagCloudLayout conainer) {
        conainer.populateChildViews();
    }

    /**
     * Item背景图的点击事件监听接口
     *
     */
    public interface OnItemClickListener2 {
        // 点击事件的处理函数
        public void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 用来观察数据集是否有变化,变化后刷新TagCloudContainer
     *
     */
    public class DataChangeObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Any dataset change rebuilds every tag from the adapter.
            refreshLayout(TagCloudLayout.this);
        }

        @Override
        public void onInvalidated() {
            // Invalidation triggers no rebuild; the current children stay as they are.
            super.onInvalidated();
        }
    }

}
