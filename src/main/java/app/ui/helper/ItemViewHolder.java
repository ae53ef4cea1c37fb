/*
 * RecyclerView holder whose getView looks up each child id with findViewById once and caches the
 * result in a SparseArray. An id that is not found is searched again on each call, and a wrong T
 * fails at the caller's cast.
 */
package app.ui.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;
    public View rootView;

    public ItemViewHolder(Context context, View rootView) {
        super(rootView);
        this.rootView = rootView;
        views = new SparseArray<View>();
    }

    public <T extends View> T getView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = rootView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }
}
