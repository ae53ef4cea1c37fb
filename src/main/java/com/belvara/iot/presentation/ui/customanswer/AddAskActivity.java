/*
 * Collects one piece of text (a question, an answer or a scene statement) and hands it back by
 * posting an EventMessage2 on EventBus2 before finishing. start opens question or answer mode
 * through questionType. startForScene opens scene mode with the current text, the existing
 * statements and an edit flag. initView reads those extras, sets the character limit and wires a
 * length filter and a live counter, and onViewClicked checks the trimmed text on save and picks
 * the event code.
 */
package com.belvara.iot.presentation.ui.customanswer;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.sound.MultiSceneBean;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;

import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddAskActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.edt)
    public EditText edt;
    @BindView(R.id.tv_num)
    public TextView numTv;

    /**
     * 0 selects question mode (30 characters, event 27), and any other value is answer mode (100
     * characters, event 28); only start sets it, so scene launches keep 0.
     */
    public int questionType = 0;

    public boolean isScene = false;
    public String sceneText;
    public boolean editMode;
    public int maxLength;


    /**
     * Statements already in use, copied from the intent in scene mode and searched on save to
     * refuse duplicates.
     */
    public List<String> totalSayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ac_addask;
    }

    @Override
    public void initData() {

    }

    public static void start(Context context, int questionType) {
        Intent intent = new Intent(context, AddAskActivity.class);
        intent.putExtra("questionType", questionType);

        context.startActivity(intent);
    }

    @Override
    public void initView() {
        questionType = getIntent().getIntExtra("questionType", 0);
        isScene = getIntent().getBooleanExtra("isScene", false);
        sceneText = getIntent().getStringExtra("sceneStr");
        editMode = getIntent().getBooleanExtra("isEdit", false);


        if (isScene) {

            initTitleBar(titleView, MainApplication.sInstance.getString(R.string.add_a_statement_), true, false);

        } else {
            initTitleBar(titleView, questionType == 0 ? MainApplication.sInstance.getString(R.string.add_questions) : "", true, false);
        }

        // Scene mode overrides this just below, so the limit is 30 for questionType 0, 100 for any
        // other type and 20 for a scene.
        maxLength = questionType == 0 ? 30 : 100;

        if (isScene) {
            maxLength = 20;
            if (!TextUtils.isEmpty(sceneText)) {
                edt.setText(sceneText);
            }
            totalSayList.clear();
            // Scene mode needs the totalSayList extra to be a non-null list, because addAll throws
            // on null.
            totalSayList.addAll(getIntent().getStringArrayListExtra("totalSayList"));
        }

        // The counter is set by hand here because the text watcher is registered only after the
        // prefilled sceneText; a 7-character sceneText shows 7/20.
        if (isScene) {
            if (!TextUtils.isEmpty(sceneText)) {
                numTv.setText(sceneText.length() + "/" + maxLength);
            } else {
                // With no text yet the label shows only the limit, such as 20, and switches to the
                // n/max form on the first edit.
                numTv.setText("" + maxLength);
            }
        } else {
            numTv.setText("" + maxLength);
        }

        titleView.setOnTitleClick(this);
        // The filter is added after the setText above, so a prefilled sceneText is not cut to the
        // limit; only later edits are capped.
        edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        //设置监听
        edt.addTextChangedListener(new TextWatcher() {

            private String trimmed;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = edt.getText().toString();

                String input = s.toString();

                Matcher matcher = Pattern.compile("").matcher(input);
                trimmed = matcher.replaceAll("");
                // setText inside onTextChanged fires this watcher again; rewriting only when the
                // strings differ ends that loop once the text is stable, and setSelection keeps
                // the cursor at the end.
                if (!text.equals((trimmed))) {
                    edt.setText(trimmed);
                    edt.setSelection(trimmed.length());
                }
                // The length filter keeps the text within maxLength, so this normally holds; 12
                // characters in question mode show 12/30.
                if (edt.getText().length() <= maxLength) {
                    numTv.setText(edt.getText().length() + "/" + maxLength);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.tv_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_baocun:

                String edtStr = edt.getText().toString().trim();
                if (edtStr.isEmpty()) {
                    ToastUtil.showToast(AddAskActivity.this, MainApplication.sInstance.getString(R.string.content_cannot_be_empty));
                    break;
                }

                if (isScene) {
                    // The first exact match ends the save. In edit mode, a match with the original
                    // sceneText means nothing changed and the screen just closes; a match with any
                    // other statement, or any match when not editing, shows the duplicate toast
                    // and keeps the screen open.
                    for (int i = 0; i < totalSayList.size(); i++) {
                        if (edtStr.equals((totalSayList.get(i)))) {
                            if (editMode) {
                                if (sceneText.equals(edtStr)) {
                                    AddAskActivity.this.finish();
                                    return;
                                } else {
                                    ToastUtil.showToast(AddAskActivity.this, MainApplication.sInstance.getString(R.string.that_statement_already_exists));
                                    return;
                                }

                            }
                            ToastUtil.showToast(AddAskActivity.this, MainApplication.sInstance.getString(R.string.that_statement_already_exists));
                            return;
                        }
                    }
                    MultiSceneBean sceneBean = new MultiSceneBean(2);
                    sceneBean.setItemTitle(edtStr);

                    // Scene statements travel as a MultiSceneBean under code 55, while plain
                    // strings are posted below.
                    EventBus2.post(new EventMessage2(55, sceneBean));
                } else {

                    // CreateAnswerActivity turns code 27 into a question row and code 28 into an
                    // answer row.
                    EventBus2.post(new EventMessage2(questionType == 0 ? 27 : 28, edtStr));
                }
                AddAskActivity.this.finish();


                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    public static void startForScene(Context context, boolean isSceene, String SceneStr, ArrayList<String> list, boolean isEdit) {
        Intent intent = new Intent(context, AddAskActivity.class);
        intent.putExtra("isScene", isSceene);
        intent.putExtra("sceneStr", SceneStr);
        intent.putStringArrayListExtra("totalSayList", list);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    @Override
    public void onRightClick() {

    }

}
