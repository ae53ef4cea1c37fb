/*
 * Binds a list of image path strings in which the sentinel entry addPhoto stands for an add tile
 * rather than an image. The add tile calls addListener, other items load through Glide, and every
 * close button gets a RemoveImageClickListener for that item and position.
 */
package app.ui.handler.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kunluiot.app.R;

import com.bumptech.glide.Glide;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter {
    public PhotoAdapter(Context context, List dataList, int itemId) {
        super(context, dataList, itemId);
    }
    public PhotoRemoveListener removeListener;
    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        String item = (String) bean;
        ImageView imageView = holder.getView(R.id.imageView);
        ImageView ivClose = holder.getView(R.id.iv_close);
        if (item.equals("addPhoto")){
            imageView.setImageResource(R.drawable.ic_add_img);
            ivClose.setVisibility(View.GONE);
            // The click handler is attached only if addListener is already set when the row is
            // bound.
            if (null != addListener){
                imageView.setOnClickListener(v -> addListener.onAddPhotoClick());
            }
        }else {
            ivClose.setVisibility(View.VISIBLE);
            Glide.with(context).load(item)
                    .error(R.drawable.ic_default_head)
                    .placeholder(R.drawable.ic_default_head)
                    .centerCrop()
                    .into(imageView);
        }
        // Attached on the add tile too, where the close button is hidden.
        ivClose.setOnClickListener(new RemoveImageClickListener(this, item, position));
    }

    public interface PhotoRemoveListener{}

    public AddPhotoListener addListener;

    public interface AddPhotoListener{
        void onAddPhotoClick();
    }
}
