package d.c.a.t.f;

/**
 * The transition that comes with a delivered image (the image loader's, handed on as it is).
 */
public class c_2 {
    public final Object transition;

    public c_2(Object transition) {
        this.transition = transition;
    }
}
