package com.belvara.iot.utils;

import android.content.Context;
import android.widget.ImageView;

import com.kunluiot.app.R;
import com.youth.banner.loader.ImageLoader;

import d.c.a.d_2;
import d.c.a.i_2;
import d.c.a.l_2;
import d.c.a.p.j.d.e_2;
import app.ui.transform.RoundedCornerTransformation;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {
        l_2 requestManager = i_2.b(context);
        d_2 request = requestManager.a((path!=null)?path.getClass():null);
        request.h = path;
        request.j = true;
        request.a(
                new d.c.a.p.j.d.d_2[]{
                        new e_2(context),
                        new RoundedCornerTransformation(context)});
        request.l = R.drawable.ic_default_ad;
        request.a(imageView);
    }

}
