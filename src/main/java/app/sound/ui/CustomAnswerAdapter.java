/*
 * Lists saved question-and-answer entries for CustomAnswerActivity, showing each entry's first
 * question and first answer. In normal mode, tapping a row opens it for editing through
 * EditAnswerClickListener. When the activity's static isEditMode flag is set, rows stop being
 * clickable and a delete button appears that runs DeleteAnswerClickListener. Both listeners reach
 * back into this adapter's activity and qaList.
 */
package app.sound.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavador.dca.qa.bean.QaInfo;
import com.kunluiot.app.R;
import com.belvara.iot.presentation.ui.customanswer.CustomAnswerActivity;

import app.ui.helper.ItemViewHolder;

import java.util.List;

public class CustomAnswerAdapter extends RecyclerView.Adapter{

    public CustomAnswerActivity activity;

    public List<QaInfo> qaList;

    public CustomAnswerAdapter(CustomAnswerActivity activity, List<QaInfo> qaList) {
        this.activity = activity;
        this.qaList = qaList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(qaList == null)
            return 0;
        return qaList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        TextView tvQustion = (TextView) itemViewHolder.getView(R.id.tv_title);
        // Only the first question is shown; when the question list is empty, the title view is not
        // set here.
        if (!qaList.get(position).getQuestion().isEmpty()) {
            tvQustion.setText(qaList.get(position).getQuestion().get(0).getQuestionName());
        }
        TextView tvContent = (TextView) itemViewHolder.getView(R.id.tv_content);

        if (!qaList.get(position).getAnswer().isEmpty()) {
            tvContent.setText(qaList.get(position).getAnswer().get(0).getAnswerName());
        }
        LinearLayout ll = (LinearLayout) itemViewHolder.getView(R.id.ll);
        ll.setOnClickListener(new EditAnswerClickListener(this, position));

        // The mode is read on each bind, so switching modes takes effect on screen only after the
        // rows are rebound.
        if (CustomAnswerActivity.isEditMode) {
            ll.setClickable(false);
        } else {
            ll.setClickable(true);
        }

        RelativeLayout rlDelete = (RelativeLayout) itemViewHolder.getView(R.id.rl_delete);
        if (CustomAnswerActivity.isEditMode) {
            rlDelete.setVisibility(View.VISIBLE);
        } else {
            rlDelete.setVisibility(View.GONE);
        }
        // The listener keeps the position bound here, so it refers to this row until the next
        // rebind.
        rlDelete.setOnClickListener(new DeleteAnswerClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(activity,
            LayoutInflater.from(activity).inflate(R.layout.item_customanswer, parent, false));
    }
}
