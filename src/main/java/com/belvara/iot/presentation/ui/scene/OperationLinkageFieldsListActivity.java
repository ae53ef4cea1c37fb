/*
 * Builds an automation trigger condition for one device. initData asks DevicePresenter for the
 * product's protocols, and onOperationDone keeps those with frame type 1 that are flagged for
 * IFTTT. It then flattens their IFTTT fields into one list with default choices set. The list's
 * click listener changes selections, and saveCondition turns the selected fields into comparison
 * params keyed by selectedIndex, then posts an AddOneKeySceneBean event. onBindMapLoaded supplies
 * label translations and the keyName-to-defaultName table used for the description.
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
import com.belvara.iot.bean.ConditionListBean;
import com.belvara.iot.bean.ContentChildrenBean;
import com.belvara.iot.bean.CustomParamBean;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SeekBarCurtainsBottomDialog;

import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.scene.callbacks.LinkageFieldsItemClickListener;
import app.scene.adapter.DeviceFieldAdapter;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.common.json.ActivityStack;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.iot.common.event.message.EventMessage2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 创建自动化条件，终端设备模式
 */
public class OperationLinkageFieldsListActivity
        extends AppBaseActivity
        implements TitleView.OnTitleClickListener,
        MessageCallbacks.ThirdPartyBindListener, DeviceCallbacks.DeviceOperationCallback {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.ls_operation_fields_list)
    public ListView mListView;
    public DeviceFieldAdapter adapter;

    public ArrayList<DeviceOperationResponse.FieldsBean> fields = new ArrayList<>();
    /**
     * An empty list until onOperationDone replaces it with the filtered protocols. selectedIndex
     * is read as a position in this list.
     */
    public List<DeviceOperationResponse.ProtocolBean> protocols = new ArrayList<>();

    public DevicesResponse devices = null;
    public ThirdPlatformResponse thirdPlatform = null;
    public MessageCallbacks presenter;
    public DeviceCallbacks linkagePresenter;
    public int updateIndex = -1;

    /**
     * -1 means no protocol has been chosen, and save then shows a toast instead of posting.
     */
    public int selectedIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_operation_fields_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        Intent intent = getIntent();
        devices = (DevicesResponse) intent.getSerializableExtra("devices");
        updateIndex = intent.getIntExtra("updateIndex", -1);
        presenter = new MessagePresenter(this, this);
        ((MessagePresenter) presenter).loadThirdPartyBinds("01500000000");
        linkagePresenter = new DevicePresenter(this, this);
        // Without a device nothing is loaded, so fields stays empty and save just finishes.
        if (devices != null) {
            ((DevicePresenter) linkagePresenter).loadProtocol(devices.getProductPublicKey());

            String ctrlKey = devices.getCtrlKey();
            String devTid = devices.getSubDevTid();
            // A sub-device with no ctrlKey uses its parent's key and its own devTid, as in the
            // one-tap screen.
            if (TextUtils.isEmpty(ctrlKey) && devices.isSub()) {// 子设备
                ctrlKey = devices.getParentCtrlKey();
                devTid = devices.getDevTid();
            }
            ((MessagePresenter) presenter).bindSubDevicePush(ctrlKey, devices.getMid(), devTid, devices.getRegisterId());
        }


    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.action_list), true, false);
        mViewTitle.setOnTitleClick(this);

        adapter = new DeviceFieldAdapter(this, fields, R.layout.item_opetation_fields);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new LinkageFieldsItemClickListener(this));
    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveCondition();
                break;
        }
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
        this.thirdPlatform = thirdPlatform;
    }

    @Override
    public void onBindMapLoaded(Map map) {
        if (map != null) {
            Map data = (Map) map.get("data");
            if (data != null) {
                List branchNames = (List) data.get("branchNames");
                HashMap<String, String> descTranslations = new HashMap<>();
                for (Object branchName : branchNames) {
                    Map hashMap = (Map) branchName;
                    descTranslations.put(hashMap.get("defaultName").toString(), hashMap.get("branchName").toString());
                    // Also records keyName to defaultName so saveCondition can label a field by
                    // its default name.
                    nameMap.put(hashMap.get("keyName").toString(), hashMap.get("defaultName").toString());
                }
                adapter.descTranslations = descTranslations;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onOperationDone(DeviceOperationResponse operationResponse) {
        if (operationResponse == null)
            return;
        // Ignores responses with no protocol map or an empty one, leaving the current list
        // unchanged.
        if (operationResponse == null || operationResponse.getProtocol() == null || operationResponse.getProtocol().size() < 1)
            return;
        Map<String, DeviceOperationResponse.ProtocolBean> protocolMap = operationResponse.getProtocol();
        filterIftttProtocols(protocolMap);
        if (filterIftttProtocols(protocolMap).size() < 1)
            return;
        // Stops before touching fields when no protocol qualifies, so the previous list stays.
        protocols = filterIftttProtocols(protocolMap);
        if (protocols != null) {
            fields.clear();
            ArrayList<DeviceOperationResponse.FieldsBean> tempFields = new ArrayList<>();
            for (DeviceOperationResponse.ProtocolBean protocol : protocols) {
                List<DeviceOperationResponse.FieldsBean> fields = protocol.getFields();
                ArrayList<DeviceOperationResponse.FieldsBean> tempList = new ArrayList<>();
                for (DeviceOperationResponse.FieldsBean item : fields) {
                    // Defaults are set on every field, including ones dropped below, because the
                    // same objects stay inside the protocol beans.
                    if (item.getEnumeration() == null || item.getEnumeration().size() == 0) {//滑动条
                        item.setSelectedDesc("" + item.getMinValue());
                        item.setSelectValue("" + item.getMinValue());
                    } else {
                        item.setSelectedDesc(item.getEnumeration().get(0).getDesc());
                        item.setSelectValue(item.getEnumeration().get(0).getValue());
                    }
                    tempList.add(tempList.size(), item);
                }
                ArrayList<DeviceOperationResponse.FieldsBean> list = new ArrayList<>();
                for (DeviceOperationResponse.FieldsBean item : tempList) {
                    // Only fields flagged for IFTTT become rows.
                    if (item.isUsedForIFTTT()) {
                        list.add(list.size(), item);
                    }
                }
                // Fields of all qualifying protocols are concatenated in protocol order, so a row
                // position can span protocols.
                tempFields.addAll(list);
            }
            fields.addAll(tempFields);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOperationFailed(String errorMsg) {

    }

    /**
     * Returns a new list of the protocols that have frame type 1 and the IFTTT flag, in the order
     * the map's key set yields them. The map itself is not changed.
     */
    public final ArrayList<DeviceOperationResponse.ProtocolBean> filterIftttProtocols(Map<String, DeviceOperationResponse.ProtocolBean> map) {
        ArrayList<DeviceOperationResponse.ProtocolBean> filteredProtocols = new ArrayList<>();
        Iterator<String> keySetIterator = map.keySet().iterator();
        while (keySetIterator.hasNext()) {
            String key = keySetIterator.next();
            DeviceOperationResponse.ProtocolBean protocolBean = map.get(key);
            if (protocolBean.getFrameType() == 1 && protocolBean.isUsedForIFTTT()) {
                filteredProtocols.add(filteredProtocols.size(), protocolBean);
            }
        }
        return filteredProtocols;
    }

    private final Map<Integer, String> indexDescs = new HashMap<>();
    public Map<String, String> nameMap = new HashMap<>();//keyName:defaultName
    public Map<String, SeekBarCurtainsBottomDialog> seekBarDialogs = new HashMap<>();

    @SuppressWarnings("unchecked")
    public final void saveCondition() {
        // With nothing to choose from, the screen closes without posting anything.
        if (fields == null || fields.isEmpty()) {
            finish();
            return;
        }
        CustomParamBean customParamBeanBean = new CustomParamBean();
        customParamBeanBean.setName(TextUtils.isEmpty(devices.getDeviceName()) ? devices.getName() : devices.getDeviceName());
        customParamBeanBean.setIcon(devices.getLogo());
        customParamBeanBean.setMid(devices.getMid());
        // Folder label and device addressing follow the same THIRD/SUB/other rules as the one-tap
        // action screen.
        if (devices.getDevType().equals("THIRD")) {
            if (thirdPlatform != null) {
                for (ContentChildrenBean contentBean : thirdPlatform.getContent()) {
                    if (contentBean.getPid().equals(devices.getPid())) {
                        customParamBeanBean.setFamily_folder(contentBean.getName());
                    }
                }
            }
        } else {
            customParamBeanBean.setFamily_folder(devices.getFamilyName() + "-" + (devices.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : devices.getFolderName()));
        }

        AddOneKeySceneBean addOneKeySceneBean = new AddOneKeySceneBean();
        addOneKeySceneBean.setUpdateIndex(updateIndex);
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

        if (protocols != null) {
            HashMap<String, Object> cmdArgs = new HashMap<>();
            if (selectedIndex != -1) {
                String id = selectedIndex + "";
                int index = selectedIndex;
                JsonUtils2.toJson(protocols);
                List<ConditionListBean.TriggerParamsBean> triggerParams = new ArrayList<>();
                ConditionListBean.TriggerParamsBean cmdIdParam = new ConditionListBean.TriggerParamsBean();
                cmdIdParam.setLeft("cmdId");
                // If selectedIndex is past the end, the first protocol's cmdId is used. For
                // example, with 3 protocols and index 5, the right side comes from protocols[0].
                if (protocols.size() > index) {
                    cmdIdParam.setRight("" + protocols.get(index).getCmdId());
                } else {
                    cmdIdParam.setRight("" + protocols.get(0).getCmdId());
                }
                cmdIdParam.setOperator("==");
                triggerParams.add(cmdIdParam);
                for (DeviceOperationResponse.FieldsBean item : fields) {
                    // Only selected fields become params, and an empty operator falls back to
                    // "==".
                    if (item.isSelected()) {
                        ConditionListBean.TriggerParamsBean itemBean = new ConditionListBean.TriggerParamsBean();
                        itemBean.setLeft(item.getName());
                        itemBean.setRight(item.getSelectValue());
                        if (TextUtils.isEmpty(item.getOperator())) {
                            itemBean.setOperator("==");
                        } else {
                            itemBean.setOperator(item.getOperator());
                        }
                        triggerParams.add(itemBean);
                    }
                }
                // The key is the index as text. For example, index 2 maps "2" to [cmdId == 7, temp
                // >= 25].
                cmdArgs.put(id, triggerParams);

                String newDesc = "";
                for (int i = 0; i < fields.size(); i++) {
                    if (fields.get(i).isSelected()) {
                        // Separators depend on position, not on whether something was already
                        // written. An unselected first row therefore leaves a leading comma, which
                        // is removed below.
                        if (i != 0) {
                            newDesc += ",";
                        }
                        newDesc += adapter.indexDescMap.get(i) + ":" + fields.get(i).getSelectedDesc();
                    }
                }
                if (newDesc.startsWith(",")) {
                    newDesc = newDesc.substring(1);
                }
                addOneKeySceneBean.setNewDesc(newDesc);
                String desc = "";
                for (int i = 0; i < fields.size(); i++) {
                    String key = fields.get(i).getName();
                    if (fields.get(i).isSelected()) {
                        if (i != 0) {
                            desc += ",";
                        }
                        // Labels a field with its default name from nameMap when one is known for
                        // its name, and with the field's own desc otherwise.
                        if (nameMap.get(key) != null) {
                            desc += nameMap.get(key) + ":" + fields.get(i).getSelectedDesc();
                        } else {
                            desc += fields.get(i).getDesc() + ":" + fields.get(i).getSelectedDesc();
                        }
                    }
                }

                if (desc.startsWith(",")) {
                    desc = desc.substring(1);
                }
                addOneKeySceneBean.setDesc(desc);
                addOneKeySceneBean.setCmdArgs(cmdArgs);
                addOneKeySceneBean.setCustomParam(customParamBeanBean);
                // Posted with event code 14, not the 10 used by the one-tap action screen.
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(14, addOneKeySceneBean));
                ActivityStack.getInstance().finishActivity(AddConditionActivity.class);
                ActivityStack.getInstance().finishActivity(DeviceManagementActivity.class);

                finish();
            } else {
                // Shown when no protocol index has been chosen, and the screen stays open.
                ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_at_least_one_item));
            }

        } else {
            // Shown when protocols is null, and the screen stays open.
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_at_least_one_item));
        }

    }
}
