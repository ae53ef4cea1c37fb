package app.core.main.util;

/**
 * Popup helpers of the address book.
 */
public class PopupHelper {
    /** Marks where a popup is built. */
    public interface Marker {
    }
}
