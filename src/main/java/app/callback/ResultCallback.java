/*
 * Typed result callback: deliver hands over the data, and fail reports an error as two strings.
 */
package app.callback;

public interface ResultCallback<T> {
    void deliver(T data);

    void fail(String exception, String msg);
}
