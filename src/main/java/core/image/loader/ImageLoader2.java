package core.image.loader;

import android.content.Context;

/**
 * Starts an image request (Glide) for a context.
 */
public class ImageLoader2 {
    private final Context context;

    private ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(context);
    }

    public ImageRequestBuilder load(String url) {
        return new ImageRequestBuilder(context, url);
    }
}
