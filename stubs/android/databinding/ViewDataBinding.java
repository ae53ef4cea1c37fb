/*
 * Stand-in for the Android data binding runtime's ViewDataBinding (android.databinding, com.android.databinding:
 * library, served only on Google's Maven): the base of the app's generated layout bindings. It finds a layout's
 * views for the binding (the root, views tagged "binding_N" at index N, and views whose id the binding lists) and
 * runs the binding's executeBindings on the main thread after each requestRebind.
 */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean rebindPending;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Puts the views of the tree under view into bindings: the root (or a view tagged "layout/..._0") at 0, a
     * view tagged "binding_N" at N, a view whose id viewsWithIds lists at that index.
     */
    protected static void mapBindings(Object bindingComponent, View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (isRoot || (tag instanceof String && ((String) tag).startsWith("layout/"))) {
            index = 0;
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Schedules executeBindings on the main thread, once however often it is asked for before it runs. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        handler.post(() -> {
            synchronized (ViewDataBinding.this) {
                rebindPending = false;
            }
            executePendingBindings();
        });
    }

    /** Applies what changed to the views now. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Tells the binding's observers that the property fieldId changed; nothing observes these bindings. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();
}
