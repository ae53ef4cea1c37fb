/*
 * Single-method callback that returns one string result.
 */
package app.ui.helper;

public interface StringCallback {
    void onResult(String result);
}
