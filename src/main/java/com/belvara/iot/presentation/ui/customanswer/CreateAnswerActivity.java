/*
 * Edits one Q&A as a list of TalkBean rows shown by AnswerAdapter: a header (type 0), question
 * rows (1), the add-question row (2), an empty row (3), answer rows (4) and a closing empty row
 * (5). With a blank qaId, initData builds only the fixed rows. Otherwise it fetches the Q&A
 * through DcaUtils.queryQaDetail and fills in its non-blank questions and answers. New entries
 * arrive as EventMessage2 codes 27 and 28 and are inserted into talks in place; code 29 ends the
 * screen after posting 30, and code 47 reports an error.
 */
package com.belvara.iot.presentation.ui.customanswer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quavador.dca.qa.bean.QaInfo;
import com.quavador.dca.qa.bean.QaInitResult;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.TalkBean;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;

import app.common.cache.EventBus2;
import app.callback.ResultCallback;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.sound.ui.AnswerAdapter;
import app.ui.helper.DcaUtils;
import app.ui.helper.StringValidator;

import java.util.ArrayList;
import java.util.List;

public class CreateAnswerActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    public static final String TAG = CreateAnswerActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerview;

    public QaInitResult initResult;

    public QaInfo qaInfo;
    public boolean canOneForTwo = false;

    public AnswerAdapter adapter;
    /**
     * Row order matters, because handleMessage2 finds each insert point by locating the type 2 or
     * type 5 row.
     */
    public List<TalkBean> talks = new ArrayList<>();
    public String qaId = "";

    @Override
    public int getLayoutId() {
        return R.layout.ac_createanswer;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // Relies on initView having run first, since adapter and qaId are set there.
        if (StringValidator.isBlank(qaId)) {
            talks.add(new TalkBean(0, MainApplication.sInstance.getString(R.string.when_you_say_to_me)));
            talks.add(new TalkBean(2, MainApplication.sInstance.getString(R.string.add_questions)));
            talks.add(new TalkBean(3, ""));
            talks.add(new TalkBean(5, ""));
            adapter.notifyDataSetChanged();
        }
        //修改
        else {

            // Rows for an existing Q&A are built only when deliver is called back, so talks stays
            // empty until then; blank question and answer names are skipped.
            DcaUtils.queryQaDetail(qaId, new ResultCallback() {
                @Override
                public void deliver(Object data) {
                    qaInfo = (QaInfo) data;
                    talks.add(new TalkBean(0, MainApplication.sInstance.getString(R.string.when_you_say_to_me)));
                    for (int i = 0; i < qaInfo.getQuestion().size(); i++) {
                        String questionName = qaInfo.getQuestion().get(i).getQuestionName();
                        if (!StringValidator.isBlank(questionName)) {
                            talks.add(new TalkBean(1, questionName));
                        }
                    }
                    talks.add(new TalkBean(2, MainApplication.sInstance.getString(R.string.add_questions)));
                    talks.add(new TalkBean(3, ""));
                    for (int i = 0; i < qaInfo.getAnswer().size(); i++) {
                        String answerName = qaInfo.getAnswer().get(i).getAnswerName();
                        if (!StringValidator.isBlank(answerName)) {
                            talks.add(new TalkBean(4, answerName));
                        }
                    }
                    talks.add(new TalkBean(5, ""));
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void fail(String errorCode, String msg) {
                    hideLoading();
                    ToastUtil.showToast(CreateAnswerActivity.this, msg);
                }
            });

        }

    }

    @Override
    public void handleMessage2(EventMessage2 eventMessage) {
        // 29 closes the editor and posts 30, which makes CustomAnswerActivity reload its entries.
        if (eventMessage.code == 29) {
            hideLoading();
            EventBus2.post(new EventMessage2(30));
            CreateAnswerActivity.this.finish();
        } else if (eventMessage.code == 47) {
            hideLoading();
            ToastUtil.showToast(CreateAnswerActivity.this, (String) eventMessage.data);

        } else {
            // Every code other than 29 and 47 is treated as a new entry whose data must be a
            // String; 27 makes it a question row and 28 an answer row.
            String ques = (String) eventMessage.data;
            TalkBean talkBean = new TalkBean();
            talkBean.setMyStr(ques);

            if (eventMessage.code == 27) {
                talkBean.setMyType(1);
            } else if (eventMessage.code == 28) {
                talkBean.setMyType(4);
            }

            // Insert the new entry before the placeholder row of its section
            for (int i = 0; i < talks.size(); i++) {
                // Answers look for the type 5 row and every other entry for the type 2 row. In
                // [0,2,3,5], a code-27 entry goes in at index 1, giving [0,1,2,3,5], and a code-28
                // entry then goes before the 5 at index 4. If no such row exists, nothing is
                // inserted.
                if (talkBean.getMyType() == 4) {
                    if (talks.get(i).getMyType() == 5) {
                        talks.add(i, talkBean);
                        break;
                    }
                } else {
                    if (talks.get(i).getMyType() == 2) {
                        talks.add(i, talkBean);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        String result = getIntent().getStringExtra("mQaInitResult");
        initResult = JsonUtils2.fromJson(result, QaInitResult.class);
        qaId = getIntent().getStringExtra("qaId");

        // The extra key is spelled canOneForTow, matching startWithOptions, so both must change
        // together.
        canOneForTwo = getIntent().getBooleanExtra("canOneForTow", false);


        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.create_q_a), true, false);

        titleView.setOnTitleClick(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AnswerAdapter(this, talks, this);

        mRecyclerview.setAdapter(adapter);

    }

    /**
     * Puts no qaId extra, unlike startWithOptions.
     */
    public static void startWithResult(Context context, String data) {
        Intent intent = new Intent(context, CreateAnswerActivity.class);
        intent.putExtra("mQaInitResult", data);
        context.startActivity(intent);
    }

    /**
     * A qaId here makes initData fetch that Q&A's details for editing.
     */
    public static void startWithOptions(Context context, String data, String qaId, boolean canOneForTwo) {
        Intent intent = new Intent(context, CreateAnswerActivity.class);
        intent.putExtra("mQaInitResult", data);
        intent.putExtra("qaId", qaId);
        intent.putExtra("canOneForTow", canOneForTwo);
        context.startActivity(intent);
    }

    /**
     * The edited Q&A has no question or no answer left: nothing is sent, so the loading shown for the update ends.
     */
    public void onQaEmpty() {
        hideLoading();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


}
