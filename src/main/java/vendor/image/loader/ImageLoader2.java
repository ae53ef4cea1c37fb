package vendor.image.loader;

import android.content.Context;

import core.image.loader.ImageRequestBuilder;

/** Starts a Glide image request for a context. */
public class ImageLoader2 {
    private final Context context;

    private ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(context);
    }

    /** The request for the address: into a view, or into a target that gets the drawable. */
    public ImageRequestBuilder load(String url) {
        return new ImageRequestBuilder(context, url);
    }
}
