/*
 * Renders the editing list for custom questions and answers from TalkBean rows, mapping each row's
 * myType of 0 to 5 onto view types 10 to 15. Those types select a head, content or foot layout for
 * the question part and the answer part. Content rows show the entered text with a delete button,
 * foot rows open AddAskActivity to add a question or an answer, and the sync button submits all
 * entries. One inner click listener handles every button by view id, working on the talks list and
 * on the owning CreateAnswerActivity's initResult, qaInfo and canOneForTwo state.
 */
package app.sound.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.TalkBean;
import com.belvara.iot.presentation.ui.customanswer.AddAskActivity;
import com.belvara.iot.presentation.ui.customanswer.CreateAnswerActivity;

import app.common.json.ToastUtils2;
import app.ui.helper.DcaUtils;
import app.ui.helper.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义问答的recycyleview的adapter
 */
public class AnswerAdapter extends RecyclerView.Adapter{

    public Context context;

    /**
     * Deletion removes from activity.talks and then redraws from this list, so both must be the
     * same list instance for a removal to appear on screen.
     */
    public List<TalkBean> talks;

    public CreateAnswerActivity activity;

    public AnswerAdapter(Context context, List<TalkBean> talks,CreateAnswerActivity createAnswerActivity){
        this.context = context;
        this.talks = talks;
        this.activity = createAnswerActivity;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so talks must be non-null before the adapter is attached.
        return talks.size();
    }

    /**
     * question：
     *
     * headType：0
     * AskContentType1
     * askFootType：2
     *
     * answer:
     *
     * ReHeadType：3
     * ReContentType：4
     * ReFootType：5
     */
    @Override
    public int getItemViewType(int position) {
        // Any myType outside 0 to 4 falls through to 15, the answer footer; for example, myType 2
        // returns 12, the question footer.
        if (talks.get(position).getMyType() == 0) {
            return 10;
        } else if (talks.get(position).getMyType() == 1) {
            return 11;
        }else if (talks.get(position).getMyType() == 2){
            return 12;
        }else if (talks.get(position).getMyType() == 3){
            return 13;
        }else if (talks.get(position).getMyType() == 4){
            return 14;
        }else{
            return 15;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Types 10 and 13 are static headers with nothing to bind.
        switch (getItemViewType(position)) {
            case 10:
                break;
            // A question row shows its text and binds delete with the adapter position captured at
            // bind time; the listener does not keep the second constructor argument.
            case 11:
                ((TextView)itemViewHolder.getView(R.id.tvAsk)).setText(talks.get(position).getMyStr());
                ((RelativeLayout)itemViewHolder.getView(R.id.iv_delete)).setOnClickListener(new AnswerItemClickListener(position, 1));
                break;
            case 12:
                final TextView askTv = ((TextView)itemViewHolder.getView(R.id.ask_tv));
                // Footer listeners need no position because onClick uses only the view id for
                // these buttons.
                askTv.setOnClickListener(new AnswerItemClickListener());
                break;
            case 13:

                break;
            // An answer row mirrors the question row, with its own text and delete ids.
            case 14:
                ((TextView)itemViewHolder.getView(R.id.ReTv)).setText(talks.get(position).getMyStr());
                final RelativeLayout delete =  ((RelativeLayout)itemViewHolder.getView(R.id.iv_delete2));
                delete.setOnClickListener(new AnswerItemClickListener(position,4));
                break;
            // The answer footer carries two buttons, add answer and sync, which share one listener
            // type.
            case 15:
                final TextView anTv = ((TextView)itemViewHolder.getView(R.id.re_tv));
                anTv.setOnClickListener(new AnswerItemClickListener());
                TextView sync = ((TextView)itemViewHolder.getView(R.id.tv_sync2));
                sync.setOnClickListener(new AnswerItemClickListener());
                break;
            default:
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // resLayout stays 0 for an unknown type, but getItemViewType returns only 10 to 15.
        int resLayout = 0;
        switch (viewType) {
            case 10:
                resLayout = R.layout.item_createanswer_headtype;
                break;
            case 11:
                resLayout = R.layout.item_createanswer_askcontenttype;

                break;
            case 12:
                resLayout = R.layout.item_createanswer_askfoottype;
                break;
            case 13:
                resLayout = R.layout.item_createanswer_reheadtype;
                break;
            case 14:
                resLayout = R.layout.item_createanswer_recontenttype;

                break;
            case 15:
                resLayout = R.layout.item_createanswer_refoottype;
                break;

        }
        View view = LayoutInflater.from(context).inflate(resLayout, parent,false);
        return new ItemViewHolder(context, view);
    }


    /**
     * Dispatches on the clicked view's id, so one class serves the delete, add and sync buttons;
     * position is set only by the two-argument constructor and is used only by delete.
     */
    public class AnswerItemClickListener implements View.OnClickListener{

        public int position;//被点击的item位置

        public AnswerItemClickListener(int position,int type){
            this.position = position;
        }
        public AnswerItemClickListener(){

        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.iv_delete:
                case R.id.iv_delete2:
                    //删除单条录入的数据
                    talks.size();
                    // Removes the entry at the position recorded at bind time and redraws
                    // everything, so every row is rebound and its listener gets a fresh position.
                    activity.talks.remove(position);
                    notifyDataSetChanged();
                    break;
                case R.id.ask_tv:
                    // The question footer passes 0 and the answer footer passes 1 to the same
                    // screen.
                    AddAskActivity.start(context,0);
                    break;
                case R.id.re_tv:
                    AddAskActivity.start(context,1);
                    break;
                case R.id.tv_sync2:
                    // When canOneForTwo is set, the whole talk list is sent as an update together
                    // with qaInfo; otherwise a new entry is built from the rows.
                    if (activity.canOneForTwo) {
                        // Without initResult nothing is sent and no message is shown.
                        if (activity.initResult == null) {
                            return;
                        }
                        activity.showLoading(MainApplication.sInstance.getString(R.string.data_updating));
                        DcaUtils.updateQaFromChat(activity, activity.initResult, talks, activity.qaInfo);
                    } else {
                        ArrayList<String> askLists = new ArrayList<>();
                        ArrayList<String> reLists = new ArrayList<>();
                        // Collects question texts from myType 1 rows and answer texts from myType
                        // 4 rows in list order; for example, rows with types 0,1,1,2,3,4,5 give
                        // two questions and one answer.
                        for (int i = 0; i < talks.size(); i++) {
                            if (talks.get(i).getMyType() == 1) {
                                askLists.add(talks.get(i).getMyStr());
                            } else if (talks.get(i).getMyType() == 4) {
                                reLists.add(talks.get(i).getMyStr());
                            }
                        }
                        // Each list needs at least one entry; otherwise a toast reports empty data
                        // and nothing is submitted.
                        if (askLists.size() == 0 || reLists.size() == 0) {
                            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.data_is_empty));
                            return;
                        }
                        if (activity.initResult == null) {
                            return;
                        }
                        // The loading indicator is shown before the create call starts.
                        activity.showLoading(MainApplication.sInstance.getString(R.string.data_submission));
                        DcaUtils.createQa(activity.initResult, askLists, reLists);
                    }
                    break;
            }

        }



    }
}
