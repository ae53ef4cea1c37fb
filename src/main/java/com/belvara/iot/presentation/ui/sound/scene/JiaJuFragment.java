/*
 * Shows one-key scenes from the server in a four-column grid. A tap turns the chosen scene into a
 * new item, posts it on the event bus with code 55, and closes the host activity. The adapter is
 * built over oneKeyScenes and over sceneList, which the host supplies. The request result is
 * delivered to a JiaJuListObserver that receives this fragment. A tap is ignored if it is a rapid
 * repeat, or if sceneList already holds an item of type 6 with the same scene id and description.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import app.api.ApiClient;
import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.ui.base.BaseWebSocketFragment;
import app.ui.helper.ClickDebouncer;
import ui.scene.create.JiaJuListObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.adapter.JiaJuAdapter;
import com.belvara.iot.bean.AddSceneBean;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.bean.sound.MultiSceneBean;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;

public class JiaJuFragment extends BaseWebSocketFragment {

    public static final String TAG = JiaJuFragment.class.getSimpleName();
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.nodata_root_view)
    public RelativeLayout noDataView;

    /**
     * Assigned by the host. The tap handler calls size() on it with no null check, so it must be
     * set before any tap.
     */
    public List<MultiSceneBean> sceneList;
    public JiaJuAdapter adapter;
    /**
     * Backing list for the grid; the tap handler looks up the tapped position in this list.
     */
    public List<SceneOneKeyResponse> oneKeyScenes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fg_jiaju;
    }

    @Override
    public void initData() {

        adapter = new JiaJuAdapter(R.layout.item_jiaju, oneKeyScenes, sceneList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rapid repeat taps are dropped before any lookup.
                if (ClickDebouncer.isDoubleClick()) {
                    return;
                }

                // Both the scene id and the name must match an existing type 6 item to block the
                // tap. The same id with a different description still goes through.
                for (int i = 0; i < sceneList.size(); i++) {
                    if (sceneList.get(i).getItemType() == 6
                            && sceneList.get(i).getSceneBean().getSceneId().equals(oneKeyScenes.get(position).getSceneId())
                            && sceneList.get(i).getSceneBean().getDesc().equals(oneKeyScenes.get(position).getSceneName())) {
                        return;
                    }
                }
                // Copies the tapped entry's name, icon and id into a new type 6 item. The item
                // leaves this screen only through the code 55 event posted next.
                MultiSceneBean adjustLightRoot = new MultiSceneBean(6);
                AddSceneBean.SceneBean sceneBean = new AddSceneBean.SceneBean();
                sceneBean.setDesc(oneKeyScenes.get(position).getSceneName());
                sceneBean.setOther(oneKeyScenes.get(position).getIcon());
                sceneBean.setSceneId(oneKeyScenes.get(position).getSceneId());
                adjustLightRoot.setSceneBean(sceneBean);
                EventBus2.post(new EventMessage2(55, adjustLightRoot));
               mActivity.finish();
            }
        });

        // The request runs on an IO thread, and the observer is called on the main thread.
        new ApiClient("https://api.iot-vendor.example", true).getService().getOneKeyScenes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaJuListObserver(this));
    }

    @Override
    public void initView() {

        // Four columns per grid row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        Gson gson = new Gson();
        String json = gson.toJson(sceneList);
    }
}
