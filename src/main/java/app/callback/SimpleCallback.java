/*
 * Abstract base whose reset and notify do nothing, so a subclass overrides only the hooks it
 * needs.
 */
package app.callback;

public abstract class SimpleCallback {
    public void reset() {

    }

    public void notify(String value) {

    }
}
