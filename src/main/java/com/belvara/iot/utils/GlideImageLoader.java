/*
 * Image loader for the banner widget. Glide loads each path, center-crops it to the ImageView,
 * then rounds its corners, showing ic_default_ad until the image arrives.
 */
package com.belvara.iot.utils;

import android.content.Context;
import android.widget.ImageView;

import com.kunluiot.app.R;
import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.ui.transform.RoundedCornerTransformation;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(),
                        new RoundedCornerTransformation(context)})
                .placeholder(R.drawable.ic_default_ad)
                .into(imageView);
    }

}
