/*
 * Lists custom Q&A entries with CustomAnswerAdapter, driven by EventMessage2 results rather than
 * direct callbacks. initView shows a loading dialog and calls DcaUtils.initQa2. Code 26 then
 * carries the init result, which is stored and used to load entries. Code 31 carries the entries
 * as a JSON list that replaces qaInfos, and code 46 shows the no-data view with a message. Code
 * 30, posted when CreateAnswerActivity finishes a save, reloads the list, and the add button opens
 * that editor with the stored init result.
 */
package com.belvara.iot.presentation.ui.customanswer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.qa.bean.QaInfo;
import com.quavador.dca.qa.bean.QaInitResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.sound.ui.CustomAnswerAdapter;
import app.ui.helper.DcaUtils;
import app.ui.helper.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CustomAnswerActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    public static final String TAG = CustomAnswerActivity.class.getSimpleName();
    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.nodata_root_view)
    public RelativeLayout nodataRoot;
    @BindView(R.id.no_data_tv)
    public TextView nodataTv;
    /**
     * The flag is static, so it outlives a single instance; onDestroy resets it so the next launch
     * starts outside edit mode.
     */
    public static boolean isEditMode = false;
    public CustomAnswerAdapter adapter;
    public List<QaInfo> qaInfos = new ArrayList<>();

    public QaInitResult initResult;

    @Override
    public void onRightClick() {

        // Toggles edit mode, swaps the right title label between edit and complete, and redraws
        // every row.
        if (isEditMode) {
            isEditMode = false;
            titleView.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));
        } else {
            isEditMode = true;
            titleView.setTitleRightContent(MainApplication.sInstance.getString(R.string.complete));

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_custom_answer;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {


    }

    @Override
    public void handleMessage2(EventMessage2 eventMessage) {
        if (eventMessage.code == 26) {//初始化QA成功
            hideLoading();
            String dcaQaInitResult = (String) eventMessage.data;
            initResult = JsonUtils2.fromJson(dcaQaInitResult, QaInitResult.class);
            Gson gson = new Gson();
            String resultJson = gson.toJson(initResult);
            DcaUtils.loadQaInfos(initResult);
        } else if (eventMessage.code == 30) {
            // Reuses initResult from code 26, so a 30 that arrives before any 26 passes null.
            DcaUtils.loadQaInfos(initResult);
        } else if (eventMessage.code == 31) {
            String qas = (String) eventMessage.data;
            TypeToken<ArrayList<QaInfo>> reference = new TypeToken<ArrayList<QaInfo>>() {
            };
            // The JSON must be an array of QaInfo, and the list is replaced rather than merged.
            ArrayList<QaInfo> infos = JsonUtils2.fromJson(qas, reference);
            int size = infos.size();
            qaInfos.clear();
            qaInfos.addAll(infos);
            adapter.notifyDataSetChanged();
        } else if (eventMessage.code == 46) {
            hideLoading();
            nodataRoot.setVisibility(View.VISIBLE);
            nodataTv.setText((String) eventMessage.data);
        }
    }

    @Override
    public void initView() {

        // The code 26 or code 46 handler closes this dialog.
        showLoading(MainApplication.sInstance.getString(R.string.data_loading));
        DcaUtils.initQa2();

        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.custom_answer), true, true);
        titleView.setOnTitleClick(this);
        titleView.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Half-dp dividers, inset 13dp from the left and not at all from the right.
        ListDividerDecoration decoration = new ListDividerDecoration(this, RecyclerView.VERTICAL,
                getResources().getDimensionPixelOffset(R.dimen.dp_0_5));
        decoration.leftOffset = getResources().getDimensionPixelOffset(R.dimen.dp_13);
        decoration.rightOffset = 0;
        decoration.setDividerColor(this, R.color.soundcontrol_devider_color);
        recyclerView.addItemDecoration(decoration);

        adapter = new CustomAnswerAdapter(this, qaInfos);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isEditMode = false;
    }


    @OnClick(R.id.add_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_iv:
                // Passes initResult as JSON; it stays null until code 26 arrives.
                CreateAnswerActivity.startWithResult(CustomAnswerActivity.this, JsonUtils2.toJson(initResult));

                break;
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, CustomAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
