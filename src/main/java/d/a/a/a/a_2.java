package d.a.a.a;

/**
 * The data binding library's resource ids, as the code names them.
 */
public final class a_2 {
    /** The view tag under which a layout's binding is kept on its root view. */
    public static final int dataBinding = com.kunluiot.app.R.id.dataBinding;
}
