/*
 * Reads the TagCloudLayout styleable attributes into two pixel spacings, tagSpacing and
 * lineSpacing, defaulting to 10 and 5 when absent; the TypedArray is recycled in finally, so it is
 * released even if a read throws.
 */
package com.belvara.lxlibrary.view.tagcloud;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.belvara.lxlibrary.R;

public class TagCloudConfiguration {

    public int tagSpacing;
    public int lineSpacing;

    public TagCloudConfiguration(Context con, AttributeSet attrs) {
        TypedArray ta = con.obtainStyledAttributes(attrs, R.styleable.TagCloudLayout);
        try {
            lineSpacing = ta.getDimensionPixelSize(R.styleable.TagCloudLayout_lineSpacing, 5);
            tagSpacing = ta.getDimensionPixelSize(R.styleable.TagCloudLayout_tagSpacing, 10);
        } finally {
            ta.recycle();
        }
    }
}
