/*
 * Declares one callback, onAction, that takes no arguments and returns nothing.
 */
package app.callback2;

public interface ActionCallback {
    void onAction();
}
