/*
 * Lists the user's speech scenes fetched from the server and lets the user toggle an edit mode or
 * open scene creation. loadScenes runs the request on an IO thread and handles the reply on the
 * main thread, refilling sceneList in place for SceneAdapter and collecting every scene's say
 * phrases into sentenceList. dataLoaded gates the add button, so creation opens only after a
 * successful load, and an event bus message with code 56 triggers a reload. The edit flag is
 * static, so all instances share it, and it is reset when this activity is destroyed.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;
import app.sound.ui.SceneAdapter;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AddSceneBean;
import com.belvara.iot.bean.sound.GetSceneBean;
import com.belvara.iot.view.component.TitleView;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;

public class CustomSceneActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    public static final String TAG = CustomSceneActivity.class.getSimpleName();

    /**
     * Public and static, so there is one value for all instances. The title's right button flips
     * it and onDestroy clears it.
     */
    public static boolean isEditMode = false;

    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.nodata_root_view)
    public RelativeLayout nodataRoot;
    @BindView(R.id.view_title)
    public TitleView titleView;

    public SceneAdapter adapter;
    /**
     * Handed to SceneAdapter once in initView. Loads refill it in place with clear and addAll, so
     * the adapter keeps pointing at the same list.
     */
    public List<AddSceneBean> sceneList = new ArrayList<>();
    /**
     * Flattened say phrases of all scenes, rebuilt on each successful load.
     */
    public List<String> sentenceList = new ArrayList<>();

    /**
     * True only after the latest load succeeded. An error sets it back to false, and the add
     * button then shows a wait toast instead of opening creation.
     */
    public boolean dataLoaded = false;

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

        // The load callback notifies adapter, which initView creates.
        showLoading();
        loadScenes();
    }

    @Override
    public void initView() {

        showLoading(MainApplication.sInstance.getString(R.string.data_loading));
        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.scene_mode), true, true);
        titleView.setOnTitleClick(this);
        titleView.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SceneAdapter(this, sceneList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取 Scene
     */
    public final void loadScenes() {

        new ApiClient("https://api.iot-vendor.example", true).getService().getSpeechScene()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure sceneList keeps its previous entries and the empty-state view
                        // is made visible.
                        dataLoaded = false;
                        dismissLoading();
                        nodataRoot.setVisibility(View.VISIBLE);
                        new Gson().toJson(e);
                    }

                    @Override
                    public void onNext(Object success) {
                        // The subscriber receives an untyped Object, so this cast assumes the
                        // service emits a GetSceneBean.
                        GetSceneBean bean = (GetSceneBean) success;
                        dataLoaded = true;
                        dismissLoading();
                        nodataRoot.setVisibility(View.GONE);
                        sceneList.clear();
                        sceneList.addAll(bean.getData());
                        sentenceList.clear();
                        // Scenes with a null or empty say list are skipped. For example, say lists
                        // [a, b], null and [c] give sentenceList [a, b, c].
                        for (int i = 0; i < sceneList.size(); i++) {
                            if (sceneList.get(i).getSayList() != null && !sceneList.get(i).getSayList().isEmpty()) {
                                sentenceList.addAll(sceneList.get(i).getSayList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        new Gson().toJson(bean);
                    }
                });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Toggles the flag and swaps the right-hand label between edit and complete, then redraws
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

    @OnClick({R.id.add_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.add_iv) {
            if (dataLoaded) {
                // The local list shadows the sentenceList field and is rebuilt from the current
                // scenes with the same null and empty rule. The result goes to
                // CreateSceneActivity.
                ArrayList<String> sentenceList = new ArrayList<>();
                for (int j = 0; j < this.sceneList.size(); j++) {
                    if (this.sceneList.get(j).getSayList() != null && !this.sceneList.get(j).getSayList().isEmpty()) {
                        sentenceList.addAll(this.sceneList.get(j).getSayList());
                    }
                }
                CreateSceneActivity.startCreate(this, sentenceList);
            } else {
                ToastUtils2.show(CustomSceneActivity.this, MainApplication.sInstance.getString(R.string.data_loading_please_wait));
            }
        }
    }

    @Override
    public void handleMessage2(EventMessage2 event) {

        switch (event.code) {
            // The reply refreshes sceneList and the adapter in the same way as the first load.
            case 56: // 重新获取 Scene
                loadScenes();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the shared static flag makes the next instance start outside edit mode.
        isEditMode = false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomSceneActivity.class);
        context.startActivity(intent);
    }
}
