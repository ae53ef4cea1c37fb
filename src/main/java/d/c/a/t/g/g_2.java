package d.c.a.t.g;

import d.c.a.t.f.c_2;

/**
 * A target that receives the image the loader delivers, with its transition.
 */
public abstract class g_2<Z> {
    public abstract void a(Z resource, c_2 transition);
}
