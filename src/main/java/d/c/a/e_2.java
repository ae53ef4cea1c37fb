package d.c.a;

import com.bumptech.glide.RequestManager;

/**
 * A Glide request made for a model class; the caller sets the model.
 */
public class e_2 extends d_2 {

    public e_2(RequestManager manager) {
        super(manager);
    }
}
