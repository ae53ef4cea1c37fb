package vendor.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** One Glide request: the image address and the placeholder shown until it has loaded. */
public class GlideRequest {

    protected final Context context;
    protected final String url;
    public int placeholderId;

    protected GlideRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void into(ImageView view) {
        Glide.with(context).load(url).placeholder(placeholderId).into(view);
    }
}
