/*
 * Binds each mall item to a row that shows only its first image, loaded by Glide into a rounded
 * image view with ic_default_ad shown while it loads. Each item is expected to carry at least one
 * image, since get(0) is read directly.
 */
package app.ui.adapter;

import android.content.Context;

import com.kunluiot.app.R;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.view.widget.RoundCornerImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class MallPhotoAdapter extends BaseRecyclerAdapter<MallsBean> {
    public MallPhotoAdapter(Context context, List<MallsBean> mItems, int mId) {
        super(context, mItems, mId);
    }

    @Override
    public void convert(ViewHolder holder, MallsBean mallsBean, int position) {
        RoundCornerImageView imageView = holder.getView(R.id.iv_malls_photo);
        Glide.with(context).load(mallsBean.getImages().get(0))
                .placeholder(R.drawable.ic_default_ad)
                .into(imageView);
    }
}
