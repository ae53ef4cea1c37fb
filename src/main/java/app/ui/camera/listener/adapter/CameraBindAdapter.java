/*
 * Shows a RecyclerView list of EnableCameraResponse entries, one row each with a logo image and a
 * device name. Rows are built by onCreateViewHolder into a CameraViewHolder and filled in
 * onBindViewHolder. Clicks go to the optional ItemClickCallback, passing the row's view and
 * position.
 */
package app.ui.camera.listener.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.EnableCameraResponse;

import com.bumptech.glide.Glide;

import java.util.List;

public class CameraBindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<EnableCameraResponse> cameras;
    /**
     * Optional and assigned directly after construction. Rows bound while it is null get no click
     * handler until they are bound again.
     */
    public ItemClickCallback listener;

    public CameraBindAdapter(Context context, List<EnableCameraResponse> cameras) {
        this.context = context;
        this.cameras = cameras;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; the count is read straight from it.
        return cameras.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CameraViewHolder newHolder = (CameraViewHolder) holder;

        // The view's tag records the position this row was bound at.
        newHolder.itemView.setTag(position);
        // Logos are loaded through Glide only when present; a null logo skips the load.
        if (cameras.get(position).getLogo() != null) {
            Glide.with(context).load(cameras.get(position).getLogo()).into(newHolder.icon);
        }
        newHolder.name.setText(cameras.get(position).getDeviceName());

        if (listener != null) {
            // The lambda keeps the position from bind time. If the list changes without a rebind,
            // a click reports the old position.
            newHolder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the XML, so the row uses
        // RecyclerView's default sizing.
        View itemView = View.inflate(parent.getContext(), R.layout.item_camera_bind, null);
        return new CameraViewHolder(itemView);
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public CameraViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            // The name text view is looked up by the id carema_name as written in the layout.
            name = itemView.findViewById(R.id.carema_name);
        }
    }
}
