/*
 * Shows one device passed in through start: a header with its logo, name, family, room and status
 * sits above a list of its descriptions. initView reads the device from the "bean" extra. It must
 * run before initData, which uses the device's family id to fetch and parse that family's rooms
 * and their devices. Tapping the header's home, room, status or background area hands the device
 * to JsonUtils2.saveDevice. It then opens DeviceInfoActivity with a DevicesResponse built from the
 * device's fields. An EventMessage2 with code 39 carries a new name for the header.
 */
package com.belvara.iot.presentation.ui.sound;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.SkillDecAdapter;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.sound.SoundListBean;
import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;
import com.belvara.iot.view.component.TitleView;

import com.bumptech.glide.Glide;
import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;

import java.util.ArrayList;
import java.util.List;

/*
   支持的语音技能说明页
 */
public class SkillDecActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, View.OnClickListener {

    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    /**
     * Kept as a field, unlike the other header views, so that handleMessage2 can update the name
     * later.
     */
    public TextView nameTv;
    public SkillDecAdapter adapter;

    /**
     * Assigned only in initView from the intent extra; initData, the header and onClick all read
     * it.
     */
    public SoundListBean.DataBean.DeviceListBean deviceBean;
    private static final String DEVICE_URL = "/family/device/protocol/";

    @Override
    public int getLayoutId() {
        return R.layout.ac_skill_dec;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {

        // Reads deviceBean, so initView must already have run. An empty reply skips parsing. A
        // parse error or a null room or device list throws inside the try, and the exception is
        // caught and printed.
        String deviceList = EventBus2.fetchText("https://api.example" + DEVICE_URL + deviceBean.getFamilyId());
        if(!TextUtils.isEmpty(deviceList)){
            try{
                // The text is read as a list of rooms, each holding its own device list.
                ArrayList<FamilyFolderResponse> roomList = JsonUtils2.fromJson(deviceList, new TypeToken<ArrayList<FamilyFolderResponse>>() {});
                String nulls = new Gson().toJson(roomList);
                List<DevicesResponse> devices;
                for(int i =0;i<roomList.size();i++){
                    devices = roomList.get(i).getDeviceList();
                    for(int j = 0;j<devices.size();j++){
                        String name = devices.get(j).getDeviceName();
                    }
                }

            }catch (Exception e){e.printStackTrace();}
        }

    }

    @Override
    public void initView() {
        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.equipment_skill_description), true, false);
        titleView.setOnTitleClick(this);

        deviceBean = (SoundListBean.DataBean.DeviceListBean) getIntent()
                .getSerializableExtra("bean");

        //设置布局管理
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The description list feeds the adapter directly. When it is null or empty, a fallback
        // text is set in the header instead.
        adapter = new SkillDecAdapter(R.layout.item_skilldec, deviceBean.getDescriptions());
        //给列表设置适配器
        mRecyclerView.setAdapter(adapter);
        //添加头view
        ConstraintLayout headerView = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.head_skilldec, null);
        ImageView headerIv = headerView.findViewById(R.id.head_icon);
        Glide.with(this).load(deviceBean.getLogo()).into(headerIv);

        nameTv = headerView.findViewById(R.id.tv_name);
        nameTv.setText(deviceBean.getDeviceName());
        TextView familyTv = headerView.findViewById(R.id.tv_family);
        familyTv.setText(deviceBean.getFamilyName());
        TextView roomTv = headerView.findViewById(R.id.tv_room);
        roomTv.setText(deviceBean.getFolderName());
        TextView deivceStatusTv = headerView.findViewById(R.id.tv_wifi);
        deivceStatusTv.setText(deviceBean.getStatus());

        ImageView wifiIv = headerView.findViewById(R.id.iv_wifi);

        // Status is compared with the localized offline string, so status values must be in the UI
        // language. When they match, the wifi icon is swapped and tinted with a fixed color.
        if (deviceBean.getStatus().equals(MainApplication.sInstance.getString(R.string.off_line))) {
            wifiIv.setImageResource(R.drawable.ic_wifi);
            wifiIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#8895A8")));
        }

        headerView.findViewById(R.id.ll_home).setOnClickListener(this);
        headerView.findViewById(R.id.ll_room).setOnClickListener(this);
        headerView.findViewById(R.id.ll_wifi).setOnClickListener(this);
        //跳到设备详情
        headerView.findViewById(R.id.view_bg).setOnClickListener(this);

        if (deviceBean.getDescriptions() == null || deviceBean.getDescriptions().isEmpty()) {
            TextView emptyTv = headerView.findViewById(R.id.tv_des);
            emptyTv.setText(MainApplication.sInstance.getString(R.string.examples_are_trying_to_output));
        }

        // Added after every header view is filled, so the header sits above the description rows.
        adapter.addHeaderView(headerView);
    }

    /**
     * The device goes in under the "bean" key, the same key initView reads it back from with
     * getSerializableExtra.
     */
    public static void start(Context context, SoundListBean.DataBean.DeviceListBean deviceBean) {
        Intent intent = new Intent(context, SkillDecActivity.class);
        intent.putExtra("bean", deviceBean);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void handleMessage2(EventMessage2 message) {

        // A code-39 message carries a String in data that becomes the header name. Other codes are
        // ignored.
        if (message.code == 39) {
            String name = (String) message.data;
            nameTv.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        // All four header areas share the same action.
        switch (v.getId()){
            case R.id.ll_home:
            case R.id.ll_room:
            case R.id.ll_wifi:
            case R.id.view_bg://打开设备详情
                JsonUtils2.saveDevice(deviceBean);

                // Copies the device field by field into a DevicesResponse. online is true only
                // when status equals the localized online string. The device name fills name,
                // devName and both product-name locales.
                DevicesResponse device = new DevicesResponse();
                device.setFamilyId(deviceBean.getFamilyId());
                device.setFamilyName(deviceBean.getFamilyName());
                device.setFolderId(deviceBean.getFolderId());
                device.setFolderName(deviceBean.getFolderName());
                device.setLogo(deviceBean.getLogo());
                device.setOnline(deviceBean.getStatus().equals(MainApplication.sInstance.getString(R.string.on_line)));

                device.setCtrlKey(deviceBean.getCtrlKey());
                device.setDeviceName(deviceBean.getDeviceName());
                device.setOwnerUid(deviceBean.getBindUid());
                device.setDevTid(deviceBean.getDevTid());
                device.setSubDevTid(deviceBean.getSubDevTid());
                device.setBinVersion(deviceBean.getBinVersion());
                device.setBinType(deviceBean.getBinType());
                device.setSsid(deviceBean.getSsid());
                device.setProductPublicKey(deviceBean.getProductPublicKey());
                device.setDevType(deviceBean.getDevType());
                device.setParentCtrlKey(deviceBean.getParentCtrlKey());
                device.setParentDevTid(deviceBean.getParentDevTid());
                device.setAndroidH5Page(deviceBean.getAndroidH5Page());
                device.setIosH5Page(deviceBean.getIosH5Page());
                device.setMid(deviceBean.getMid());
                device.setName(deviceBean.getDeviceName());
                device.setDevName(deviceBean.getDeviceName());
                device.setAndroidPageZipURL(deviceBean.getAndroidPageZipURL());
                device.setBranchNames(deviceBean.getBranchNames());
                DevicesResponse.ProductNameBean productNameBean = new DevicesResponse.ProductNameBean();
                productNameBean.setEn_US(deviceBean.getDeviceName());
                productNameBean.setZh_CN(deviceBean.getDeviceName());
                device.setProductName(productNameBean);

                // The built device goes under "roomDevices" and the bind uid under "uid".
                Intent intent = new Intent(this, DeviceInfoActivity.class);
                intent.putExtra("roomDevices", device);
                intent.putExtra("uid", deviceBean.getBindUid());
                startActivity(intent);
                break;
        }
    }
}
