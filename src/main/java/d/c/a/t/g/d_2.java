package d.c.a.t.g;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * Shows the loaded picture in an ImageView; an animated GIF plays the given number of times. Hands on to Glide's
 * DrawableImageViewTarget.
 */
public class d_2 extends DrawableImageViewTarget {
    public final int loopCount;

    public d_2(ImageView view, int loopCount) {
        super(view);
        this.loopCount = loopCount;
    }

    @Override
    protected void setResource(Drawable resource) {
        if (resource instanceof GifDrawable) ((GifDrawable) resource).setLoopCount(loopCount);
        super.setResource(resource);
    }
}
