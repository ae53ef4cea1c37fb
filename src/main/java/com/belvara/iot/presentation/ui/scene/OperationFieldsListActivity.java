/*
 * Builds one device action for a one-tap scene from a single protocol passed in the intent.
 * initData reads the device and protocol and gives every protocol field a default choice. The list
 * and its adapter show these choices and let the user change them. The save button packs the
 * device identity, command arguments and two readable descriptions into an AddOneKeySceneBean and
 * posts it as an event. Two MessagePresenter callbacks fill thirdPlatform and the adapter's label
 * translations later. initData uses adapter and mViewTitle, so it depends on initView having run
 * first.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.ContentChildrenBean;
import com.belvara.iot.bean.CustomParamBean;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.view.component.TitleView;

import app.scene.callbacks.OperationFieldsItemClickListener;
import app.scene.adapter.DeviceFieldAdapter;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.common.json.ActivityStack;
import app.iot.common.event.message.EventMessage2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建一键执行操作，自定义模式
 */
public class OperationFieldsListActivity
        extends AppBaseActivity
        implements TitleView.OnTitleClickListener, MessageCallbacks.ThirdPartyBindListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.ls_operation_fields_list)
    public ListView mListView;
    /**
     * Created in initView around the same fields list instance. After fields changes in place, a
     * notifyDataSetChanged call is enough to refresh it.
     */
    public DeviceFieldAdapter adapter;

    /**
     * Shared with the adapter, so it is refilled with clear/addAll rather than replaced by a new
     * list. Each entry's selectValue and selectedDesc hold the current choice that save reads.
     */
    public ArrayList<DeviceOperationResponse.FieldsBean> fields = new ArrayList<>();

    public DevicesResponse devices = null;
    /**
     * Stays null until onBindListLoaded. Saving a device of type "THIRD" walks its content once it
     * has arrived.
     */
    public ThirdPlatformResponse thirdPlatform = null;
    public DeviceOperationResponse.ProtocolBean protocol = null;
    public MessageCallbacks presenter;
    /**
     * Read from the intent with -1 as the default and copied unchanged into the saved bean.
     */
    public int updateIndex = -1;

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                CustomParamBean customParamBeanBean = new CustomParamBean();
                // Uses the user-facing device name and falls back to the plain name when that is
                // empty.
                customParamBeanBean.setName(TextUtils.isEmpty(devices.getDeviceName()) ? devices.getName() : devices.getDeviceName());
                customParamBeanBean.setIcon(devices.getLogo());
                customParamBeanBean.setMid(devices.getMid());
                // A third-party device takes its folder label from the content entry whose pid
                // matches the device's pid. If several match, the last one wins. If the list has
                // not arrived yet, the label stays unset.
                if (devices.getDevType().equals("THIRD")) {
                    if (thirdPlatform != null)
                    for (ContentChildrenBean contentBean : thirdPlatform.getContent()) {
                        if (contentBean.getPid().equals(devices.getPid())) {
                            customParamBeanBean.setFamily_folder(contentBean.getName());
                        }
                    }
                } else {
                    // Other devices get "family-folder", with the folder "root" shown as the
                    // whole-house string, e.g. "Home-Kitchen".
                    customParamBeanBean.setFamily_folder(devices.getFamilyName() + "-" + (devices.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : devices.getFolderName()));
                }
                AddOneKeySceneBean addOneKeySceneBean = new AddOneKeySceneBean();
                addOneKeySceneBean.setUpdateIndex(updateIndex);
                // Addressing depends on device type. THIRD uses mid as the control key, SUB is
                // addressed through its parent's tid and key with its own tid as the sub tid, and
                // all others use their own tid and key.
                if (devices.getDevType().equals("THIRD")) {
                    addOneKeySceneBean.setDevTid(devices.getDevTid());
                    addOneKeySceneBean.setCtrlKey(devices.getMid());
                    addOneKeySceneBean.setThirdPid(devices.getPid());//第三方特有
                } else if (devices.getDevType().equals("SUB")) {
                    addOneKeySceneBean.setDevTid(devices.getParentDevTid());
                    addOneKeySceneBean.setSubDevTid(devices.getDevTid());
                    addOneKeySceneBean.setCtrlKey(devices.getParentCtrlKey());
                } else {
                    addOneKeySceneBean.setDevTid(devices.getDevTid());
                    addOneKeySceneBean.setCtrlKey(devices.getCtrlKey());
                }
                HashMap<String, Object> cmdArgs = new HashMap<>();
                // cmdId goes in first, so a field that happens to be named cmdId would overwrite
                // it.
                cmdArgs.put("cmdId", protocol.getCmdId());

                for (DeviceOperationResponse.FieldsBean model : fields) {
                    // Digit-only values become Integers when they fit, e.g. "25" becomes 25. The
                    // empty string also matches the pattern but fails parseInt, so it is stored as
                    // "". A value too large for an int, such as "99999999999", is also kept as
                    // text.
                    if (model.getSelectValue().matches("^[0-9]*$")) {       //正整数判断
                        try {
                            cmdArgs.put(model.getName(), Integer.parseInt(model.getSelectValue()));
                        } catch (NumberFormatException e) {
                            cmdArgs.put(model.getName(), model.getSelectValue());
                        }

                    } else {
                        cmdArgs.put(model.getName(), model.getSelectValue());
                    }
                }
                addOneKeySceneBean.setCmdArgs(cmdArgs);

                String desc = "";
                // The protocol label prefixes the text only when there is more than one field.
                if (fields.size() > 1) {
                    desc = protocol.getDesc() + ":";
                }
                for (int i = 0; i < fields.size(); i++) {
                    if (i != 0) {
                        desc += ",";
                    }
                    // Each field adds "desc:selectedDesc". For example, protocol "Mode" with
                    // fields Speed=High and Swing=On gives "Mode:Speed:High,Swing:On", and a
                    // single field gives just "Speed:High".
                    desc += fields.get(i).getDesc() + ":" + fields.get(i).getSelectedDesc();
                }
                addOneKeySceneBean.setDesc(desc);

                String newDesc = "";
                if (fields.size() > 1) {
                    newDesc = protocol.getDesc() + ":";
                }
                for (int i = 0; i < fields.size(); i++) {
                    if (i != 0) {
                        newDesc += ",";
                    }
                    // Same shape as desc, but the field label comes from the adapter's
                    // indexDescMap at the field's list position instead of the field's own desc.
                    newDesc += adapter.indexDescMap.get(i) + ":" + fields.get(i).getSelectedDesc();
                }
                addOneKeySceneBean.setNewDesc(newDesc);

                addOneKeySceneBean.setCustomParam(customParamBeanBean);
                // Posts the result with event code 10 for whichever screen collects it.
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(10, addOneKeySceneBean));

                // Closes the screens that led into this flow before finishing this one.
                ActivityStack.getInstance().finishActivity(SelectExecutionActionActivity.class);
                ActivityStack.getInstance().finishActivity(DeviceManagementActivity.class);
                ActivityStack.getInstance().finishActivity(AddConditionActivity.class);
                ActivityStack.getInstance().finishActivity(OperationListActivity.class);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operation_fields_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        devices = (DevicesResponse) intent.getSerializableExtra("devices");
        protocol = (DeviceOperationResponse.ProtocolBean) intent.getSerializableExtra("protocol");
        // -1 unless the caller passed an index.
        updateIndex = intent.getIntExtra("updateIndex", -1);
        presenter = new MessagePresenter(this, this);
        ((MessagePresenter) presenter).loadThirdPartyBinds("01500000000");

        // By default the device's own ctrlKey and subDevTid are used. A sub-device with no ctrlKey
        // of its own uses its parent's ctrlKey and its own devTid instead.
        String ctrlKey = devices.getCtrlKey();
        String devTid = devices.getSubDevTid();
        if (TextUtils.isEmpty(ctrlKey) && devices.isSub()) {// 子设备
            ctrlKey = devices.getParentCtrlKey();
            devTid = devices.getDevTid();
        }
        ((MessagePresenter) presenter).bindSubDevicePush(ctrlKey, devices.getMid(), devTid, devices.getRegisterId());


        if (protocol != null) {
            mViewTitle.setTitleContent(protocol.getDesc());
            // Clears earlier entries so a second initData call does not duplicate rows.
            fields.clear();

            ArrayList<DeviceOperationResponse.FieldsBean> tempList = new ArrayList<>();
            List<DeviceOperationResponse.FieldsBean> fields = protocol.getFields();
            for (DeviceOperationResponse.FieldsBean item : fields) {
                // A field with no enumeration is a slider and starts at its minimum, e.g. minValue
                // 16 gives "16" for both value and label. Otherwise the first enumeration option
                // is the default.
                if (item.getEnumeration() == null || item.getEnumeration().size() == 0) {//滑动条
                    item.setSelectedDesc("" + item.getMinValue());
                    item.setSelectValue("" + item.getMinValue());
                } else {
                    item.setSelectedDesc(item.getEnumeration().get(0).getDesc());
                    item.setSelectValue(item.getEnumeration().get(0).getValue());
                }
                tempList.add(tempList.size(), item);
            }

            this.fields.addAll(tempList);
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.action_list), true, false);
        mViewTitle.setOnTitleClick(this);

        adapter = new DeviceFieldAdapter(this, fields, R.layout.item_opetation_fields);
        mListView.setAdapter(adapter);
        // Row clicks are handled by a separate listener that receives this activity.
        mListView.setOnItemClickListener(new OperationFieldsItemClickListener(this));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onBindListLoaded(ThirdPlatformResponse thirdPlatform) {
        // Kept for save, which needs it only for THIRD devices.
        this.thirdPlatform = thirdPlatform;
    }

    @Override
    public void onBindMapLoaded(Map map) {
        // Builds a map from each defaultName to its branchName, which the adapter uses for
        // translated labels. The table is replaced as a whole on each load.
        if (map != null) {
            Map data = (Map) map.get("data");
            if (data != null) {
                List branchNames = (List) data.get("branchNames");
                HashMap<String, String> descTranslations = new HashMap<>();
                for (Object branchName : branchNames) {
                    Map hashMap = (Map) branchName;
                    descTranslations.put(hashMap.get("defaultName").toString(),hashMap.get("branchName").toString());
                }
                adapter.descTranslations = descTranslations;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
