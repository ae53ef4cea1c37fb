package a.c;

/**
 * The data binding component handed to generated bindings, as the code names it; the app's
 * bindings use no custom binding adapters, so it carries nothing.
 */
public interface e_2 {
}
