package android.databinding;

/**
 * The data binding component handed to generated bindings, which the data binding build generates into the
 * app; the app's bindings use no custom binding adapters, so it carries nothing.
 */
public interface DataBindingComponent {
}
