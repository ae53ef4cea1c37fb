/*
 * Binds mall items to a list whose first row is a large card and whose later rows are compact
 * ones. Both layouts live in each item view, and convert hides one and shows the other according
 * to position. Every row loads the item's first image by Glide, with ic_default_ad as the
 * placeholder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.view.widget.RoundCornerImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;
import app.ui.helper.DateFormatUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class MallsAdapter extends BaseRecyclerAdapter<MallsBean> {
    public MallsAdapter(Context context, List<MallsBean> mItems, int mId) {
        super(context, mItems, mId);
    }

    @Override
    public void convert(ViewHolder holder, MallsBean mallsBean, int position) {
        FrameLayout frameLayout = holder.getView(R.id.fl_big_item);
        RoundCornerImageView roundCornerImageView = holder.getView(R.id.iv_big_photo);
        TextView bigTitle = holder.getView(R.id.tv_big_title);
        TextView bigName = holder.getView(R.id.tv_big_name);
        LinearLayout linearLayout = holder.getView(R.id.ll_small_item);
        RoundCornerImageView smallPhoto = holder.getView(R.id.iv_small_photo);
        TextView smallTime = holder.getView(R.id.tv_small_name);
        TextView smallName = holder.getView(R.id.tv_small_time);
        // Both branches set the visibility of both containers, because a recycled view may arrive
        // with the other layout showing. Position 0 gets the card with title and content; every
        // other position gets the title and the creation date.
        if (position == 0) {
            linearLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(mallsBean.getImages().get(0))
                    // ic_default_ad is set as the placeholder before into(...) is called, in the
                    // same way as in the small-row branch.
                    .placeholder(R.drawable.ic_default_ad)
                    .into(roundCornerImageView);

            bigTitle.setText(mallsBean.getTitle());
            bigName.setText(mallsBean.getContent());
        } else {
            frameLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(mallsBean.getImages().get(0))
                    .placeholder(R.drawable.ic_default_ad)
                    .into(smallPhoto);
            // The variable names run opposite to their view ids: smallTime holds tv_small_name and
            // gets the title, while smallName holds tv_small_time and gets createTime formatted by
            // DateFormatUtils.
            smallTime.setText(mallsBean.getTitle());
            smallName.setText(DateFormatUtils.formatDateMillis(mallsBean.getCreateTime()));
        }
    }
}
