/*
 * Holds a presenter's view reference; `isAttached` reports whether it is still set.
 */
package app.ui.base;

public class ViewRef<V extends ViewContract> {

    public V view;


    public boolean isAttached() {
        return null != view;
    }
}
