/*
 * Name-rule page for scenes (type 2) that lists one-key scene names followed by linkage rule
 * names. loadSceneList chains two requests: the one-key scenes first, then, inside that request's
 * success handler, the linkage rules. SceneRuleCallback appends the rule names and displays the
 * list.
 */
package app.ui.namerule;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.adapter.NameRuleDeviceAdapter;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.sound.NameRuleFragment;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.DeviceUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NameRuleSceneFragment extends NameRuleFragment {

    @Override
    public BaseQuickAdapter createAdapter() {
        loadSceneList();
        return new NameRuleDeviceAdapter(R.layout.item_name_rule, names);
    }

    public void loadSceneList() {
        // The first call after creation only clears loadOnCreate. Later calls return while
        // isLoading is true, and the rule callback sets that flag after a full load, so the list
        // is fetched at most once this way.
        if (loadOnCreate) {
            loadOnCreate = false;
            return;
        }
        if (isLoading) {
            return;
        }
        // Names are cleared once here, not in either success handler, so both requests add to the
        // same fresh list.
        names.clear();
        showLoading();

        final ApiClient apiClient = new ApiClient("https://webapi-openapi.smarthome.example", true);
        apiClient.getService().getOneKeyScenes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpErrorSubscriber() {
            @Override
            public void onError(Throwable e) {
                // A failed first request only hides the loading view; names stay empty because
                // they were cleared above.
                hideLoading();
            }

            @Override
            public void onNext(Object o) {
                ArrayList<SceneOneKeyResponse> responses = (ArrayList<SceneOneKeyResponse>) o;
                // 场景名称
                for (int i = 0; i < responses.size(); i++) {
                    names.add(responses.get(i).getSceneName());
                }

                final ApiClient apiClient = new ApiClient("https://webapi-openapi.smarthome.example", true);
                // The adapter is refreshed only by SceneRuleCallback, so the one-key names appear
                // together with the rule names after this second request.
                apiClient.getService().getLinkageRules(0, 999).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SceneRuleCallback(NameRuleSceneFragment.this));
            }
        });
    }

    @Override
    public void onSetup(Bundle bundle) {
        if (shouldCreateDirs()) {
            DeviceUtils.applyStatusBarStyle(rootView);
        }
        type = 2;
    }
}
