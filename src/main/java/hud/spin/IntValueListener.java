package hud.spin;

/**
 *
 * A interface to listen value changed
 */
public interface IntValueListener {
    void onValueChanged(int value);
}
