/*
 * Binds frequently asked problem entries into a recycler list, putting each CommonProblemBean
 * title into tv_common_problem_title; items of any other type throw ClassCastException.
 */
package app.ui.handler.adapter;

import android.content.Context;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.CommonProblemResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class ProblemAdapter extends BaseRecyclerAdapter {
    public ProblemAdapter(Context context, List dataList, int itemId) {
        super(context, dataList, itemId);
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {

        CommonProblemResponse.CommonProblemBean item = (CommonProblemResponse.CommonProblemBean) bean;
        TextView tv_title = holder.getView(R.id.tv_common_problem_title);
        tv_title.setText(item.getTitle());
    }
}
