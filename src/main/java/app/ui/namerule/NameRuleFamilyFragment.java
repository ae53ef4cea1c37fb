/*
 * Name-rule page for families (type 0) that lists every room of every family. The data is fetched
 * from the families endpoint, and SoundListCallback turns it into rows in the shared rooms list.
 */
package app.ui.namerule;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.adapter.NameRuleAdapter;
import com.belvara.iot.presentation.ui.sound.NameRuleFragment;

import app.api.ApiClient;
import app.common.json.DeviceUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NameRuleFamilyFragment extends NameRuleFragment {

    @Override
    public BaseQuickAdapter createAdapter() {
        return new NameRuleAdapter(R.layout.item_name_rule_include_family, rooms);
    }

    @Override
    public void onSetup(Bundle bundle) {
        if (shouldCreateDirs()) {
            DeviceUtils.applyStatusBarStyle(rootView);
        }
        type = 0;
        // The first setup after creation only clears loadOnCreate and skips the request. Later
        // setups fetch unless a load is running or a completed load has set isLoading to true.
        if (loadOnCreate) {
            loadOnCreate = false;
        } else if (!isLoading) {
            showLoading();

            ApiClient apiClient = new ApiClient("https://webapi-openapi.smarthome.example", true);
            apiClient.getService().getFamilies().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SoundListCallback(this));
        }
    }
}
