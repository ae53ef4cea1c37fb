/*
 * Stand-in for the banner library com.youth.banner (not served): what draws one banner image
 * into the page's ImageView; the app's loader says how.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
