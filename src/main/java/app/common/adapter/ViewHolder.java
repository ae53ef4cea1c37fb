/*
 * Caches a list row's inflated view and its child views: get reuses the holder stored as the
 * recycled view's tag or inflates a new row, and getView looks up each id once.
 */
package app.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row views of a BaseRecyclerAdapter: the inflated row, kept as its tag, and the child views
 * found in it by id, each looked up once.
 */
public class ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();
    public final View convertView;
    public int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        // Inflated with parent but attachToRoot false, so the parent's layout params apply while
        // the list adds the row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.position = position;
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A view tagged with anything else is not reused; a fresh row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the position changes on reuse; the cached child views stay valid because the row
        // view is the same one.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
