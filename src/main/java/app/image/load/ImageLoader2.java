package app.image.load;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image (Glide) into a view.
 */
public class ImageLoader2 {
    private final Context context;
    private String url;

    private ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(context);
    }

    public ImageLoader2 load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
