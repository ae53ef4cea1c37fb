package d.c.a;

import com.bumptech.glide.RequestManager;

/**
 * Glide's request manager: starts a request for a model (a URL, a file...).
 */
public class l_2 {

    public final RequestManager manager;

    public l_2(RequestManager manager) {
        this.manager = manager;
    }

    /**
     * A request whose model the caller sets (h, with j = true).
     */
    public e_2 a(Class<?> modelClass) {
        return new e_2(manager);
    }

    /**
     * A request that loads model.
     */
    public d_2 a(Object model) {
        d_2 request = new d_2(manager);
        request.h = model;
        request.j = true;
        return request;
    }
}
