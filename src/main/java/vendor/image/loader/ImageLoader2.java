package vendor.image.loader;

import android.content.Context;

/** Starts a Glide image request for a context. */
public class ImageLoader2 {

    private final Context context;

    private ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(context);
    }

    public GlideRequest load(String url) {
        return new GlideRequest(context, url);
    }
}
