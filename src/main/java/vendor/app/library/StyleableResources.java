package vendor.app.library;

import com.kunluiot.app.R;

/**
 * The library's styleable attributes, by the names its code uses.
 */
public class StyleableResources {

    public static final int[] TagCloudLayout = R.styleable.TagCloudLayout;
    public static final int TagCloudLayout_lineSpacing = R.styleable.TagCloudLayout_lineSpacing;
    public static final int TagCloudLayout_tagSpacing = R.styleable.TagCloudLayout_tagSpacing;
}
