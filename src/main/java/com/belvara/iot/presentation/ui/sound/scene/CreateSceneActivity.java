/*
 * Creates or edits one quick-command scene: spoken statements plus the scene and speech actions
 * they trigger, shown as typed rows in one draggable, swipeable list. itemList is the shared
 * model; buildItemList fills it from an AddSceneBean, editing pages send rows back through
 * handleMessage2, and refreshItemList fixes section headers, sorts and redraws after each change.
 * editPosition and isAddingSay record what a launched editing page targets, so the returned row
 * either replaces a row or is appended. saveScene checks the network and the content, then gathers
 * the rows into a new AddSceneBean and either updates the edited command or adds a new one.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.quavador.dca.entity.device.AddQuickResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.DraggableController;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.CreateSceneMultiAdapter;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AddSceneBean;
import com.belvara.iot.bean.sound.MultiSceneBean;
import com.belvara.iot.presentation.ui.customanswer.AddAskActivity;
import com.belvara.iot.presentation.ui.sound.SoundActivity;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.api.ApiClient;
import ui.scene.create.QuickSceneSubmitter;
import ui.scene.create.SceneMenuCreator;
import ui.scene.create.SceneMenuItemClickListener;
import ui.scene.create.SceneOneKeyObserver;
import ui.scene.create.SceneSubmitter;
import app.ui.helper.DcaUtils;
import app.ui.helper.StringValidator;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CreateSceneActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.rv)
    public SwipeRecyclerView mRecyclerview;

    public static final String TAG = CreateSceneActivity.class.getSimpleName();
    public CreateSceneMultiAdapter sceneAdapter;
    /**
     * Row types used here: 2 statement rows, 3 the add-statement row, 5 and 7 the scene and speech
     * headers, 6 scene actions, 8 speech actions, 9 the add-action row. buildItemList also adds
     * fixed rows of types 1, 4 and 10.
     */
    public List<MultiSceneBean> itemList = new ArrayList<MultiSceneBean>();
    /**
     * These flags are scratch values: each is reset and rescanned right before it is read.
     */
    public boolean hasSayItem = false;
    public boolean hasSceneItem = false;
    public boolean hasSpeechItem = false;
    public boolean hasSceneHeader = false;
    public boolean hasSpeechHeader = false;
    /**
     * saveScene clears these and refills them from itemList on each save, then hands them to the
     * AddSceneBean it builds.
     */
    public List<String> sayList = new ArrayList<String>();
    public List<AddSceneBean.SceneBean> sceneList = new ArrayList<AddSceneBean.SceneBean>();
    public List<AddSceneBean.SpeechBean> speechList = new ArrayList<AddSceneBean.SpeechBean>();
    /**
     * Null when creating and the bean given to startEdit when editing; saveScene chooses between
     * update and add by this.
     */
    public AddSceneBean addSceneBean = null;

    public int unusedIndex = 0;
    /**
     * Index of the row an editing page works on, or -1 when a new row is being added. The field is
     * static, so every instance shares it, and onDestroy resets it to 0. handleMessage2 replaces a
     * row only when this is above 0.
     */
    public static int editPosition = 0;

    public AddQuickResult quickResult = null;
    /**
     * Set while AddAskActivity is open for a new statement, so handleMessage2 knows to record the
     * returned title in totalSayList.
     */
    public boolean isAddingSay = false;
    /**
     * Statement texts passed to AddAskActivity; handleMessage2 keeps this list in step as
     * statements are added or rewritten.
     */
    public ArrayList<String> totalSayList = new ArrayList<>();
    /**
     * Descriptions that buildItemList treats as active; scene rows whose description is absent
     * here are marked gray, so this must be filled before buildItemList runs.
     */
    public ArrayList<String> activeDescs = new ArrayList<>();

    /**
     * Create mode: no addSceneBean extra is put, so initView leaves addSceneBean null.
     */
    public static void startCreate(Context context, ArrayList<String> sayList) {
        Intent intent = new Intent(context, CreateSceneActivity.class);
        intent.putStringArrayListExtra("totalSayList", sayList);
        context.startActivity(intent);
    }

    public static void startEdit(Context context, AddSceneBean addSceneBean, ArrayList<String> sayList) {
        Intent intent = new Intent(context, CreateSceneActivity.class);
        intent.putExtra("addSceneBean", addSceneBean);
        intent.putStringArrayListExtra("totalSayList", sayList);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        addSceneBean = (AddSceneBean) getIntent().getSerializableExtra("addSceneBean");
        totalSayList.clear();
        // addAll throws on a null collection, so every launch must carry a totalSayList extra.
        totalSayList.addAll(getIntent().getStringArrayListExtra("totalSayList"));
        new Gson().toJson(addSceneBean);

        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.create_scene), true, false);
        titleView.setOnTitleClick(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Row clicks are dispatched by row type; rows of any other type, headers included, do
        // nothing.
        mRecyclerview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                int type = itemList.get(position).getItemType();
                switch (type) {
                    // Editing a statement: the row index is kept so the returned text replaces
                    // this row, and the current text and the full statement list are passed along.
                    case 2:
                        editPosition = position;
                        isAddingSay = false;
                        AddAskActivity.startForScene(CreateSceneActivity.this, true, itemList.get(position).getItemTitle(), totalSayList, true);
                        break;
                    // New statement: type-2 rows are counted and a launch is refused at 10 or
                    // more. With 9 statements the page opens, and editPosition -1 makes its result
                    // append.
                    case 3:
                        int sayNum = 0;
                        for (int i = 0; i < itemList.size(); i++) {
                            if (2 == itemList.get(i).getItemType()) {
                                sayNum++;
                            }
                        }
                        if (sayNum >= 10) {
                            ToastUtils2.show(CreateSceneActivity.this, MainApplication.sInstance.getString(R.string.add_up_to_10_statements));
                        } else {
                            editPosition = -1;
                            isAddingSay = true;
                            AddAskActivity.startForScene(CreateSceneActivity.this, true, "", totalSayList, false);
                        }
                        break;
                    // Scene and speech action rows both open SoundOneSceneActivity with the whole
                    // list; the mode argument is 1 for scene rows (type 6) and 0 for speech rows
                    // (type 8).
                    case 6:
                        editPosition = position;
                        isAddingSay = false;
                        SoundOneSceneActivity.start(CreateSceneActivity.this, 1, itemList);
                        break;
                    case 8:
                        editPosition = position;
                        isAddingSay = false;
                        SoundOneSceneActivity.start(CreateSceneActivity.this, 0, itemList);
                        break;
                    // New action: scene and speech rows together are capped at 10, so 4 scenes
                    // plus 6 speeches already block the add.
                    case 9:
                        int num = 0;
                        for (int i = 0; i < itemList.size(); i++) {
                            if (6 == itemList.get(i).getItemType() || 8 == itemList.get(i).getItemType()) {
                                num++;
                            }
                        }
                        if (num >= 10) {
                            ToastUtils2.show(CreateSceneActivity.this, MainApplication.sInstance.getString(R.string.add_up_to_ten_instructions));
                        } else {
                            editPosition = -1;
                            isAddingSay = false;
                            CreateSceneDetailActivity.start(CreateSceneActivity.this, itemList);
                        }
                        break;
                }
            }
        });
        // 创建菜单：
        SceneMenuCreator mSwipeMenuCreator = new SceneMenuCreator(CreateSceneActivity.this);
        mRecyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        mRecyclerview.setOnItemMenuClickListener(new SceneMenuItemClickListener(CreateSceneActivity.this));
        // The adapter is given itemList, and refreshItemList relies on it showing the list's
        // changes after notifyDataSetChanged.
        sceneAdapter = new CreateSceneMultiAdapter(itemList);
        mRecyclerview.setAdapter(sceneAdapter);
        sceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_control_page) {
                    saveScene(CreateSceneActivity.this);
                }
            }
        });

        //iv拖拽事件
        DraggableController sceneAdapterDraggableController = sceneAdapter.draggableController;
        //设置监听
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                source.getAdapterPosition();
                target.getAdapterPosition();
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        };
        // Drag support pairs an ItemTouchHelper with the adapter's draggable controller; a long
        // press on the SwipeAndDragLayout view starts a drag.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(sceneAdapterDraggableController);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerview);
        sceneAdapterDraggableController.enableDragItem(itemTouchHelper, R.id.SwipeAndDragLayout, true);
        sceneAdapterDraggableController.setOnItemDragListener(onItemDragListener);
    }

    @Override
    public void initData() {
        // refreshItemList uses sceneAdapter, so initView must run before this. On this call
        // itemList has had nothing added yet, so it only redraws.
        refreshItemList();
        // The one-key scene request runs on the io scheduler, and SceneOneKeyObserver receives the
        // result on the main thread.
        new ApiClient("https://webapi-openapi.example", true).getService().getOneKeyScenes().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SceneOneKeyObserver(CreateSceneActivity.this));
    }

    /**
     * Fills the list with headers, the say items and the execution items of the edited scene.
     */
    public static void buildItemList(CreateSceneActivity activity) {
        // Rows are appended without clearing itemList, so a second call duplicates them. In create
        // mode only the fixed rows of types 1, 3, 4, 9 and 10 are added.
        MultiSceneBean say = new MultiSceneBean(1);
        activity.itemList.add(say);
        if (activity.addSceneBean != null) {
            List<String> sayList = activity.addSceneBean.getSayList();
            // In edit mode getSayList must not be null; each statement becomes a type-2 row.
            for (int i = 0; i < sayList.size(); i++) {
                MultiSceneBean askbean = new MultiSceneBean(2);
                askbean.setItemTitle(sayList.get(i));
                activity.itemList.add(askbean);

            }
        }
        MultiSceneBean addsay = new MultiSceneBean(3);
        activity.itemList.add(addsay);
        MultiSceneBean excute = new MultiSceneBean(4);
        activity.itemList.add(excute);
        if (activity.addSceneBean != null) {
            List<AddSceneBean.SceneBean> sceneList = activity.addSceneBean.getSceneList();
            if (sceneList != null && sceneList.size() > 0) {
                for (int i = 0; i < sceneList.size(); i++) {
                    MultiSceneBean scene = new MultiSceneBean(6);
                    AddSceneBean.SceneBean sceneBean = new AddSceneBean.SceneBean();
                    // Each scene is copied into a fresh bean, and desc, sceneId and other values
                    // that StringValidator.isBlank flags become empty strings.
                    sceneBean.setDesc(StringValidator.isBlank(sceneList.get(i).getDesc()) ? "" : sceneList.get(i).getDesc());
                    sceneBean.setSceneId(StringValidator.isBlank(sceneList.get(i).getSceneId()) ? "" : sceneList.get(i).getSceneId());
                    sceneBean.setOther(StringValidator.isBlank(sceneList.get(i).getOther()) ? "" : sceneList.get(i).getOther());
                    scene.setSceneBean(sceneBean);
                    // A scene is left ungray only if its description is in activeDescs. For
                    // example, with activeDescs ["Home"], a scene described "Away" is marked gray.
                    if (activity.activeDescs.contains(sceneBean.getDesc()))
                        scene.setNeedGray(false);
                    else scene.setNeedGray(true);
                    activity.itemList.add(scene);
                }
            }
        }

        if (activity.addSceneBean != null) {
            List<AddSceneBean.SpeechBean> speechList = activity.addSceneBean.getSpeechList();
            if (speechList != null && speechList.size() > 0) {
                for (int i = 0; i < speechList.size(); i++) {
                    MultiSceneBean scene = new MultiSceneBean(8);
                    AddSceneBean.SpeechBean speechbean = new AddSceneBean.SpeechBean();
                    // Speech actions are copied the same way, with type, desc, other and time
                    // normalised; they get no gray flag.
                    speechbean.setType(StringValidator.isBlank(speechList.get(i).getType()) ? "" : speechList.get(i).getType());
                    speechbean.setDesc(StringValidator.isBlank(speechList.get(i).getDesc()) ? "" : speechList.get(i).getDesc());
                    speechbean.setOther(StringValidator.isBlank(speechList.get(i).getOther()) ? "" : speechList.get(i).getOther());
                    speechbean.setTime(StringValidator.isBlank(speechList.get(i).getTime()) ? "" : speechList.get(i).getTime());
                    scene.setSpeechBean(speechbean);
                    activity.itemList.add(scene);
                }
            }
        }

        MultiSceneBean addexcute = new MultiSceneBean(9);
        activity.itemList.add(addexcute);
        MultiSceneBean unusedHeader = new MultiSceneBean(10);
        activity.itemList.add(unusedHeader);
        activity.refreshItemList();
    }


    /**
     * Adds or removes the scene header (type 5) and the speech header (type 7)
     * depending on whether such items exist, then sorts and redraws the list.
     */
    public final void refreshItemList() {
        // Scene header rule: type 5 is appended when at least one type-6 row exists and no header
        // is present, and it is removed when no type-6 row remains. Removing the first match is
        // enough because this method adds a header only when none exists.
        hasSceneItem = false;
        for (int i = 0; i < itemList.size(); i++) {
            if (6 == itemList.get(i).getItemType()) {
                hasSceneItem = true;
                break;
            }
        }
        if (hasSceneItem) {
            hasSceneHeader = false;
            for (int i = 0; i < itemList.size(); i++) {
                if (5 == itemList.get(i).getItemType()) {
                    hasSceneHeader = true;
                    break;
                }
            }
            if (!hasSceneHeader) {
                MultiSceneBean sceneHeader = new MultiSceneBean(5);
                itemList.add(sceneHeader);
            }
        } else {
            hasSceneHeader = false;
            for (int i = 0; i < itemList.size(); i++) {
                if (5 == itemList.get(i).getItemType()) {
                    hasSceneHeader = true;
                    break;
                }
            }
            if (hasSceneHeader) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (5 == itemList.get(i).getItemType()) {
                        itemList.remove(i);
                        break;
                    }
                }
            }
        }
        // The same add-or-remove rule pairs the speech header (type 7) with speech rows (type 8).
        // For example, when the first speech row is appended, this pass appends header 7 too.
        hasSpeechItem = false;
        for (int i = 0; i < itemList.size(); i++) {
            if (8 == itemList.get(i).getItemType()) {
                hasSpeechItem = true;
                break;
            }
        }
        if (hasSpeechItem) {
            hasSpeechHeader = false;
            for (int i = 0; i < itemList.size(); i++) {
                if (7 == itemList.get(i).getItemType()) {
                    hasSpeechHeader = true;
                    break;
                }
            }
            if (!hasSpeechHeader) {
                MultiSceneBean speechHeader = new MultiSceneBean(7);
                itemList.add(speechHeader);
            }
        } else {
            hasSpeechHeader = false;
            for (int i = 0; i < itemList.size(); i++) {
                if (7 == itemList.get(i).getItemType()) {
                    hasSpeechHeader = true;
                    break;
                }
            }
            if (hasSpeechHeader) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (7 == itemList.get(i).getItemType()) {
                        itemList.remove(i);
                        break;
                    }
                }
            }
        }
        // New headers and appended rows sit at the end of the list; sorting by MultiSceneBean's
        // natural order moves them into place before the redraw.
        Collections.sort(itemList);
        new Gson().toJson(itemList);
        sceneAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        // Because editPosition is static, it is reset here so no value carries into the next
        // instance; 0 falls outside the replace branch of handleMessage2.
        editPosition = 0;
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_createanswer;
    }

    @Override
    public boolean useEventBus() {
        // handleMessage2 below depends on this screen taking part in the event bus.
        return true;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void handleMessage2(EventMessage2 event) {
        switch (event.code) {
            // an item returned from one of the editing pages
            case 55:
                MultiSceneBean multiSceneBean = (MultiSceneBean) event.data;
                // A positive editPosition means a row was opened for editing and is replaced in
                // place. With -1 or 0 the returned row is appended and left to the sort.
                if (editPosition > 0) {
                    // When a statement is rewritten, its old text is removed from totalSayList
                    // (first match only) and the new text is added. For example, editing "A" to
                    // "B" turns ["A", "C"] into ["C", "B"].
                    if (2 == itemList.get(editPosition).getItemType()) {
                        String needDelete = itemList.get(editPosition).getItemTitle();
                        for (int i = 0; i < totalSayList.size(); i++) {
                            if (needDelete.equals(totalSayList.get(i))) {
                                totalSayList.remove(i);
                                break;
                            }
                        }
                        totalSayList.add(multiSceneBean.getItemTitle());
                    }
                    itemList.remove(editPosition);
                    itemList.add(editPosition, multiSceneBean);
                    new Gson().toJson(itemList);
                    // Reset so that a later result appends instead of overwriting this row again.
                    editPosition = -1;
                } else {
                    itemList.add(multiSceneBean);
                    // Only a new statement is recorded in totalSayList; appended action rows leave
                    // it unchanged.
                    if (isAddingSay) {
                        totalSayList.add(multiSceneBean.getItemTitle());
                        isAddingSay = false;
                    }
                }
                // Re-sorts so an appended row moves into its section and the headers match the
                // rows.
                refreshItemList();
                break;
        }
    }

    /**
     * 场景保存逻辑
     */
    public static void saveScene(CreateSceneActivity activity) {
        // Saving needs an active, connected network; without one, only a toast is shown and
        // nothing is gathered.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean canNet = info != null && info.isConnected();
        if (!canNet) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.network_connection_failure));
        } else {
            // hasSayItem is reused for two checks: first at least one statement (type 2), then at
            // least one scene or speech action (type 6 or 8). Each missing part shows its own
            // toast.
            activity.hasSayItem = false;
            for (int i = 0; i < activity.itemList.size(); i++) {
                if (2 == activity.itemList.get(i).getItemType()) {
                    activity.hasSayItem = true;
                    break;
                }
            }
            if (activity.hasSayItem) {
                activity.hasSayItem = false;
                for (int i = 0; i < activity.itemList.size(); i++) {
                    if (6 == activity.itemList.get(i).getItemType() || 8 == activity.itemList.get(i).getItemType()) {
                        activity.hasSayItem = true;
                        break;
                    }
                }
                if (activity.hasSayItem) {
                    AddSceneBean customAnswer = new AddSceneBean();
                    // The three lists are gathered in current row order, so the saved order
                    // follows the sorted list.
                    activity.sayList.clear();
                    for (int i = 0; i < activity.itemList.size(); i++) {
                        if (2 == activity.itemList.get(i).getItemType()) {
                            activity.sayList.add(activity.itemList.get(i).getItemTitle());
                        }
                    }
                    customAnswer.setSayList(activity.sayList);

                    activity.sceneList.clear();
                    for (int i = 0; i < activity.itemList.size(); i++) {
                        if (6 == activity.itemList.get(i).getItemType()) {
                            activity.sceneList.add(activity.itemList.get(i).getSceneBean());
                        }
                    }
                    customAnswer.setSceneList(activity.sceneList);

                    activity.speechList.clear();
                    for (int i = 0; i < activity.itemList.size(); i++) {
                        if (8 == activity.itemList.get(i).getItemType()) {
                            activity.speechList.add(activity.itemList.get(i).getSpeechBean());
                        }
                    }
                    customAnswer.setSpeechList(activity.speechList);
                    // Only redraws here; the lists are already filled, so sorting does not change
                    // what is sent.
                    activity.refreshItemList();
                    // Only descriptions go to the command call; the full scene and speech beans
                    // travel to the callback inside customAnswer.
                    ArrayList<String> sceneDescs = new ArrayList<>();
                    ArrayList<String> speechDescs = new ArrayList<>();
                    for (int i = 0; i < activity.sceneList.size(); i++) {
                        sceneDescs.add(activity.sceneList.get(i).getDesc());
                    }
                    for (int i = 0; i < activity.speechList.size(); i++) {
                        speechDescs.add(activity.speechList.get(i).getDesc());
                    }
                    if (activity.addSceneBean != null) {
                        new Gson().toJson(customAnswer);
                        // Edit mode updates the existing command using the edited bean's getOther
                        // value, and SceneSubmitter receives customAnswer.
                        DcaUtils.updateQuickCommand(SoundActivity.speechProductId, activity.addSceneBean.getOther(), activity.sayList, sceneDescs, speechDescs, new SceneSubmitter(activity, customAnswer));
                    } else {
                        // Create mode adds a new command under the same speechProductId, and
                        // QuickSceneSubmitter receives customAnswer.
                        DcaUtils.addQuickCommand(SoundActivity.speechProductId, activity.sayList, sceneDescs, speechDescs, new QuickSceneSubmitter(activity, customAnswer));

                    }
                } else {
                    ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_add_the_execution_action));
                }

            } else {
                ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_add_a_statement));
            }
        }


    }
}
