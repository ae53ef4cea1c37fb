/*
 * Static width and height shared by callers, plus a marker interface and a one-argument callback.
 */
package app.ui.helper;

public class SharedValues {

    public static int width;
    public static int height;

    public interface Marker {
    }

    public interface Callback3<T> {
        void invoke(T value);
    }
}
