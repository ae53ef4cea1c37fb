package core.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import d.c.a.p.j.e.b_2;
import d.c.a.t.f.c_2;
import d.c.a.t.g.g_2;
import vendor.image.loader.GlideRequest;

/**
 * One image request: the address, the placeholder shown meanwhile, and a view or the target that gets the drawable.
 */
public class ImageRequestBuilder extends GlideRequest {

    public ImageRequestBuilder(Context context, String url) {
        super(context, url);
    }

    public void into(final g_2<b_2> target) {
        Glide.with(context).load(url).placeholder(placeholderId).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                target.a(new b_2(resource), new c_2(transition));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
