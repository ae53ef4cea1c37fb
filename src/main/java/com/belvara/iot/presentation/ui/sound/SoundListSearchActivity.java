/*
 * Search screen that filters speaker devices by name out of a list of DataBean groups passed in as
 * JSON, and shows the matches in a four-column grid. Each edit runs two passes over the shared
 * filteredDevices list. onTextChanged collects every device whose name contains the text.
 * afterTextChanged then narrows that list to names that start with the text, but only when at
 * least one such prefix match exists. Event code 40 runs the same two passes, using the keyword
 * stored by an earlier code 39 message. Tapping a grid item opens SkillDecActivity for that
 * device.
 */
package com.belvara.iot.presentation.ui.sound;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.ItemRecyclerViewAdapter;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.sound.SoundListBean.DataBean;
import com.belvara.iot.bean.sound.SoundListBean.DataBean.DeviceListBean;
import com.belvara.iot.view.component.TitleView;

import app.common.log.Logger2;
import app.ui.helper.StringValidator;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:声音列表页
 */
public class SoundListSearchActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    public static final String TAG = SoundListSearchActivity.class.getSimpleName();;

    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    public EditText mEdt;

    public ItemRecyclerViewAdapter adapter;
    /**
     * The adapter holds this same instance and it is changed in place, so every change needs an
     * adapter notify and the list must never be reassigned.
     */
    public List<DeviceListBean> filteredDevices = new ArrayList<>();
    /**
     * Stored by event code 39 and used as the filter text when code 40 arrives, so code 39 must
     * come first.
     */
    public String keyword;
    /**
     * Parsed from the intent extra in initView, and replaced wholesale by event code 40.
     */
    public List<DataBean> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.ac_soundlist_search;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        switch (message.code) {
            case 39:
                keyword = (String) message.data;
                break;
            case 40:
                dataList = JsonUtils2.fromJson((String) message.data, new TypeToken<ArrayList<DataBean>>() {
                });
                // 过滤关键字
                String value = keyword;
                List<DataBean> models = dataList;
                filteredDevices.clear();
                for (int i = 0; i < models.size(); i++) {
                    List<DeviceListBean> devices = models.get(i).getDeviceList();
                    for (int j = 0;j < devices.size();j++){
                        // Substring match that skips devices already collected, so a device listed
                        // in several groups appears once; List.contains compares with
                        // DeviceListBean.equals.
                        if (devices.get(j).getDeviceName().contains(value) &&!filteredDevices.contains(devices.get(j))){
                            filteredDevices.add(devices.get(j));
                            adapter.notifyDataSetChanged();
                        }
                    }

                }

                // When nothing matched, the notify still runs so the grid drops the results of the
                // previous search.
                if (filteredDevices.isEmpty()){
                    adapter.notifyDataSetChanged();
                }
                // 匹配关键字
                searchResults.clear();
                for (int i = 0; i < filteredDevices.size(); i++) {
                    String keywd = filteredDevices.get(i).getDeviceName();
                    // Prefix test: for keyword "ab", the name "abc" compares "ab" with "ab" and
                    // matches, while "cab" compares "ca" and fails; Math.min keeps substring in
                    // range for names shorter than the keyword.
                    if (keywd.substring(0, Math.min(value.length(), keywd.length())).equals(value)) {
                        searchResults.add(filteredDevices.get(i));
                    }
                }

                for (int i = 0; i < searchResults.size(); i++) {
                    Logger2.log("").append(searchResults.get(i)).toString();
                }

                // Narrows to the prefix matches only if there are any; otherwise the wider
                // contains-matches stay on screen.
                if (searchResults.size() > 0) {
                    filteredDevices.clear();
                    filteredDevices.addAll(searchResults);
                    adapter.notifyDataSetChanged();
                }

                break;

        }
    }

    /**
     * Scratch list for the prefix pass, cleared at the start of each pass and then copied into
     * filteredDevices.
     */
    public List<DeviceListBean> searchResults = new ArrayList<DeviceListBean>();

    @Override
    public void initView() {
        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.speaker_device_search), true, false);
        titleView.setOnTitleClick(this);
        // JSON written by start(); it is parsed back into the same DataBean list type.
        String modelJson = getIntent().getStringExtra("data");
        dataList = JsonUtils2.fromJson(modelJson, new TypeToken<ArrayList<DataBean>>() {
        });


        // The adapter receives filteredDevices itself, so later edits to that list change what the
        // grid shows.
        adapter = new ItemRecyclerViewAdapter(R.layout.item_soundlist_search, filteredDevices);
        mEdt.requestFocus();//获取焦点
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//调用软键盘
        mEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each edit starts from an empty result; the notify comes later, in onTextChanged
                // or afterTextChanged.
                filteredDevices.clear();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                List<DataBean> models = dataList;
                // Blank input leaves the list empty and skips matching; afterTextChanged then
                // refreshes the grid.
                if (StringValidator.isBlank(s.toString())) {
                    filteredDevices.clear();
                    return;
                }
                for (int i = 0; i < models.size(); i++) {
                    List<DeviceListBean> devices = models.get(i).getDeviceList();
                    for (int j = 0; j < devices.size(); j++) {
                        if (devices.get(j).getDeviceName().contains(value) && !filteredDevices.contains(devices.get(j))) {
                            filteredDevices.add(devices.get(j));
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
                if (filteredDevices.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 匹配关键字
                searchResults.clear();
                String keyword = s.toString();
                // Blank text clears and redraws the grid here, because onTextChanged returned
                // without notifying.
                if (StringValidator.isBlank(s.toString())) {
                    filteredDevices.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                for (int i = 0; i < filteredDevices.size(); i++) {
                    String keywd = filteredDevices.get(i).getDeviceName();
                    if (keywd.substring(0, Math.min(keyword.length(), keywd.length())).equals(keyword)) {
                        searchResults.add(filteredDevices.get(i));
                    }
                }

                if (searchResults.size() > 0) {
                    filteredDevices.clear();
                    filteredDevices.addAll(searchResults);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Shows four device cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes filteredDevices, which is the adapter's own list, so the
                // tapped cell and the device always line up.
                SkillDecActivity.start(SoundListSearchActivity.this, filteredDevices.get(position));
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * The list is turned into a JSON string so it can travel as an intent extra; initView reads it
     * back under the same "data" key.
     */
    public static void start(Context context, List<DataBean> datas) {
        Intent intent = new Intent(context, SoundListSearchActivity.class);
        String jsonStr = JsonUtils2.toJson(datas);
        intent.putExtra("data", jsonStr);
        context.startActivity(intent);
    }
}
