package hud.spin;

/**
 *
 * A interface to listen value changed
 */
public interface FloatValueListener {
    void onValueChanged(float value);
}
