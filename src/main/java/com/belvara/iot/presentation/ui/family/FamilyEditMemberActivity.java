/*
 * Edits one family member's name, gender and device permissions. The member, family id and room
 * list come in through the launching intent, and the first room's devices are loaded straight
 * away. onDeviceListFetched filters that list, ticks the member's devices and fills the shared
 * adapter. Saving is two chained requests: the member-info update runs first, and only its success
 * in onMemberInfo sends the chosen control keys. onMapLoaded then broadcasts a refresh event,
 * closes FamilyMemberListActivity and closes this screen unless the result reports failures.
 */
package com.belvara.iot.presentation.ui.family;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.FamilyMemberBean;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectRoomDialog;
import com.belvara.iot.view.widget.ListViewForScrollView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import app.family.MapObserver;
import app.family.MemberInfoObserver;
import family.ui.callback.FamilyEditMemberItemClickListener;
import family.ui.callback.FamilyEditRoomSelectListener;
import app.family.adapter.DevicesAdapter;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 成员编辑界面
 */
public class FamilyEditMemberActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        FamilyCallbacks.MemberInfoListener,
        DeviceCallbacks.DeviceArrayFetchCallback,
        FamilyCallbacks.MapListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_family_member_phone_num)
    public TextView mTvMemberPhoneNum;
    @BindView(R.id.et_family_member_name)
    public EditText mEtMemberName;
    @BindView(R.id.iv_member_children)
    public ImageView mIvChildren;
    @BindView(R.id.iv_member_woman)
    public ImageView mIvMemberWoman;
    @BindView(R.id.iv_member_man)
    public ImageView mIvMemberMan;
    @BindView(R.id.item_view_select_room)
    public ItemView mItemViewSelectRoom;
    @BindView(R.id.tv_no_data)
    public TextView mTvNoData;
    @BindView(R.id.ls_devices)
    public ListViewForScrollView mListView;

    /**
     * There are three presenters because each is built with a different callback interface of this
     * activity: member info, control-key map, and device list.
     */
    public FamilyCallbacks memberPresenter = null;
    public FamilyCallbacks devicePresenter = null;
    public DeviceCallbacks folderPresenter = null;

    public String familyId = "";
    public FamilyMemberBean member = null;
    /**
     * Room whose devices are listed; starts as the first entry of folders and is shown in
     * mItemViewSelectRoom.
     */
    public FamilyFolderResponse selectedFolder;
    public ArrayList<FamilyFolderResponse> folders = new ArrayList<>();
    /**
     * Maps a folder id to adapter positions that onDeviceListFetched re-ticks when the first
     * listed device belongs to that folder.
     */
    public Map<String, List<Integer>> folderDeviceIndexes = new HashMap<>();
    public DevicesAdapter deviceAdapter;
    /**
     * Control keys sent as the member's permissions when saving; a set, so a key ticked by both
     * paths in onDeviceListFetched is sent once.
     */
    public Set<String> selectedCtrlKeys = new HashSet<>();
    /**
     * Holds "children", "woman" or "man" after a tap, or the member's stored gender; it is sent
     * unchanged in the update request.
     */
    public String gender = "";
    /**
     * Backing list shared with deviceAdapter, so clearing or filling it and then calling
     * notifyDataSetChanged is what refreshes the screen.
     */
    public ArrayList<DevicesResponse> devices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_edit_member;
    }

    @Override
    public void initData() {
        // Reads the extras and builds the presenters before touching folders, because the device
        // load at the end reports back to folderPresenter's callback.
        Intent intent = getIntent();
        familyId = intent.getStringExtra("familyId");
        intent.getIntExtra("familyMemberType", 1);
        // 成员信息
        member = (FamilyMemberBean) intent.getSerializableExtra("familyMember");
        // 传递过来的房间信息
        List<FamilyFolderResponse> followingFolders = (List<FamilyFolderResponse>) intent.getSerializableExtra("folderList");
        // 修改成员信息的 Presenter
        memberPresenter = new FamilyPresenter((Activity) this, (FamilyCallbacks.MemberInfoListener) this);
        // 设备授权的 Presenter
        devicePresenter = new FamilyPresenter((Activity) this, (FamilyCallbacks.MapListener) this);
        // 房间设备列表的 Presenter
        folderPresenter = new DevicePresenter(this, this);

        // With no member, the phone, name and gender views keep their layout defaults, and saving
        // later does nothing.
        if (member != null) {
            mTvMemberPhoneNum.setText(member.getPhoneNumber());
            mEtMemberName.setText(member.getName());
            mEtMemberName.setSelection(member.getName().length());
            gender = member.getGender();
            setGenderImages(gender);
        }

        // An absent or empty room list stops here, so no device request is made and the list stays
        // empty.
        if (followingFolders == null || followingFolders.size() < 1) {
            return;
        }

        // 房间信息列表
        folders.clear();
        folders.addAll(followingFolders);
        // The first room is preselected; a folder named "root" is shown with the whole-house label
        // instead of its raw name.
        selectedFolder = folders.get(0);
        // 默认先选择第一个房间
        mItemViewSelectRoom.setItemRightName(
                selectedFolder.getFolderName().equals("root")
                        ? MainApplication.sInstance.getString(R.string.whole_house)
                        : selectedFolder.getFolderName()
        );
        ((DevicePresenter) folderPresenter).loadDevices(
                MainApplication.sInstance.getString(R.string.getting_data),
                selectedFolder.getFolderId()
        );
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.member_management), true, false);
        mViewTitle.setOnTitleClick(this);
        mItemViewSelectRoom.setItemName(MainApplication.sInstance.getString(R.string.room_selection));
        // The adapter gets the devices field itself, not a copy, which onDeviceListFetched relies
        // on when it refills that list.
        deviceAdapter = new DevicesAdapter(this, devices, R.layout.item_family_edit_member);
        mListView.setAdapter(deviceAdapter);
        mListView.setOnItemClickListener(new FamilyEditMemberItemClickListener(this));
    }

    @OnClick({R.id.iv_member_children, R.id.iv_member_woman, R.id.iv_member_man, R.id.item_view_select_room, R.id.btn_add_family_member})
    public void onViewClicked(View view) {
        // The three gender icons store the choice and re-highlight immediately, the room row opens
        // a picker, and the save button starts the two-step update.
        switch (view.getId()) {
            // 选择孩子
            case R.id.iv_member_children:
                gender = "children";
                setGenderImages(gender);
                break;
            // 选择女生
            case R.id.iv_member_woman:
                gender = "woman";
                setGenderImages(gender);
                break;
            // 选择男生
            case R.id.iv_member_man:
                gender = "man";
                setGenderImages(gender);
                break;
            // 选择房间
            case R.id.item_view_select_room:
                // The dialog is shown before it is filled and preselects the current room; the
                // pick goes to a listener holding this activity.
                SelectRoomDialog selectRoomDialog = new SelectRoomDialog(this);
                selectRoomDialog.show();
                selectRoomDialog.setTitleName(MainApplication.sInstance.getString(R.string.room_selection));
                selectRoomDialog.setRooms(folders);
                selectRoomDialog.select(selectedFolder);
                selectRoomDialog.listener = new FamilyEditRoomSelectListener(this);
                break;
            // 保存修改
            case R.id.btn_add_family_member:
                // Without a member there is no uid for the request, so the save tap is ignored
                // silently.
                if (member == null) {
                    return;
                }

                String memberName = d.a.b.a.AppHelper.getText(mEtMemberName);
                if (TextUtils.isEmpty(memberName)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_enter_the_remark_name));
                    return;
                }

                // 判断是否和规则
                Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,20}");
                // The whole name must be 1 to 20 characters from the CJK range U+4E00 to U+9FA5,
                // ASCII letters, digits or underscores; "Mom_1" passes, while "Mom 1" (space) or a
                // 21-character name fails.
                if (!pattern.matcher(memberName).matches()) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.name_cannot_contain_special_characters));
                    return;
                }

                // The member presenter was built with this activity as its MemberInfoListener, and
                // the observer below is built on it, so success continues in onMemberInfo.
                FamilyPresenter presenter = (FamilyPresenter) memberPresenter;
                presenter.view.showLoading(MainApplication.sInstance.getString(R.string.modifying_family_members));
                // The JSON body carries name, gender and uid, and the family id travels as a
                // separate argument.
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", memberName);
                params.put("gender", gender);
                params.put("uid", member.getUid());
                String json = JsonUtils2.toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                new ApiClient("https://service.example", true).getService().updateFamilyMemberInfo(familyId, body)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MemberInfoObserver(presenter, presenter));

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

    /**
     * Second step of saving, run after the member-info update succeeds: it sends the selected
     * control keys for the same uid.
     */
    @Override
    public void onMemberInfo(StateResult result) {
        JsonUtils2.toJson(selectedCtrlKeys);
        String uid = member.getUid();
        // The set is copied into a list so the ctrlKeys field serializes as a JSON array.
        ArrayList<String> ctrlKeys = new ArrayList<>(selectedCtrlKeys);
        FamilyPresenter presenter = (FamilyPresenter) devicePresenter;
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ctrlKeys", ctrlKeys);
        String json = JsonUtils2.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The observer is built on devicePresenter, whose MapListener is this activity, so the
        // reply arrives in onMapLoaded on the main thread.
        new ApiClient("https://service.example", true).getService().setFamilyMember(familyId, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver(presenter, presenter));
    }

    /**
     * 多个设备授权带回
     */
    @Override
    public void onMapLoaded(Map map) {
        // The refresh event and the closing of the member list both happen before the result is
        // checked, so they run even when some authorizations fail.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(5, "UpdateFamilyMemberInfo"));
        ActivityStack.getInstance().finishActivity(FamilyMemberListActivity.class);
        String code = String.valueOf(map.get("failure"));
        // The "failure" value is taken as text and cut at its first dot, so "0.0" gives 0 (saved,
        // screen closes) and "2.0" gives 2, which is shown ahead of the failure message while the
        // screen stays open.
        int valueCode = Integer.parseInt(code.substring(0, code.indexOf(".")));
        if (valueCode == 0) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.save_successfully));
            finish();
        } else {
            ToastUtils2.show(this, valueCode + MainApplication.sInstance.getString(R.string.device_authorization_failed));
        }
    }

    /**
     * Filters the fetched devices in three passes, fills the shared list, then ticks devices from
     * the member's control keys and from saved positions for the folder.
     */
    @Override
    public void onDeviceListFetched(DeviceArrayResponse deviceListResponse) {

        List<DevicesResponse> deviceEntities = deviceListResponse.getDeviceListResponses();
        // Only the first device whose register id equals the fixed id is dropped, because the loop
        // breaks after one removal.
        for (int i = 0; deviceEntities != null && i < deviceEntities.size(); i++) {
            if ("00002".equals(deviceEntities.get(i).getRegisterId())) {
                deviceEntities.remove(i);
                deviceListResponse.setDeviceListResponses(deviceEntities);
                break;
            }
        }

        // An empty result swaps the list for the no-data text and leaves devices and
        // selectedCtrlKeys as they were.
        if (deviceListResponse.getDeviceListResponses() == null ||
                deviceListResponse.getDeviceListResponses().size() < 1) {
            mListView.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // Clearing here means each fetch replaces the previous room's rows instead of
            // appending to them.
            devices.clear();
            ArrayList<DevicesResponse> notList = new ArrayList<>();
            for (DevicesResponse deviceEntity : deviceListResponse.getDeviceListResponses()) {
                // The double negation keeps only devices that are not of type "SUB" and have an
                // empty Bluetooth id; a "SUB" device, or a device with any Bluetooth id, goes to
                // notList and is removed.
                if (!(!"SUB".equals(deviceEntity.getDevType()) &&
                        TextUtils.isEmpty(deviceEntity.getBluetoothId()))) {
                    notList.add(deviceEntity);
                }
            }
            deviceListResponse.getDeviceListResponses().removeAll(notList);
            // This is an alias of devices, so adding to it below fills the adapter's list.
            ArrayList<DevicesResponse> allDevicesResponses = devices;
            List<DevicesResponse> devicesResponses = deviceListResponse.getDeviceListResponses();
            // Stepping i back after a removal re-checks the element that moved into slot i;
            // without it, two adjacent devices with empty bind keys would leave the second one in
            // the list.
            for (int i = 0; i < devicesResponses.size(); i++) {
                if (TextUtils.isEmpty(devicesResponses.get(i).getBindKey())) {
                    devicesResponses.remove(i);
                    i--;
                }
            }
            // 添加选择
            if (member != null) {
                // Marks each device whose control key is one of the member's keys; devices with an
                // empty control key are skipped so they cannot match.
                for (String ctrlKey : member.getCtrlKeys()) {
                    for (int i = 0; i < devicesResponses.size(); i++) {
                        if (!TextUtils.isEmpty(devicesResponses.get(i).getCtrlKey()) &&
                                devicesResponses.get(i).getCtrlKey().equals(ctrlKey)) {
                            devicesResponses.get(i).setSelect(true);
                        }
                    }
                }
            }
            allDevicesResponses.addAll(devicesResponses);
            // Repeats the member-key match over the final list, this time also recording each
            // matched key in selectedCtrlKeys so it is sent on save.
            for (DevicesResponse deviceEntity : devices) {
                if (member != null && member.getCtrlKeys().contains(deviceEntity.getCtrlKey())) {
                    selectedCtrlKeys.add(deviceEntity.getCtrlKey());
                    deviceEntity.setSelect(true);
                }
            }
            // The first device's folder id chooses which saved position list applies, and
            // positions are matched against adapter indexes, so they refer to the current list
            // order.
            if (deviceListResponse.getDeviceListResponses().size() > 0) {
                String selectedRootFolderId = deviceListResponse.getDeviceListResponses().get(0).getFolderId();
                List<Integer> alreadySelectedPos = folderDeviceIndexes.get(selectedRootFolderId);
                // 添加选择
                if (alreadySelectedPos != null) {
                    for (int i = 0; i < deviceAdapter.getCount(); i++) {
                        if (alreadySelectedPos.contains(i)) {
                            ((DevicesResponse) deviceAdapter.getItem(i)).setSelect(true);
                            selectedCtrlKeys.add(((DevicesResponse) deviceAdapter.getItem(i)).getCtrlKey());
                        }
                    }
                }
            }
            // The rows are redrawn once, after every filtering and selection pass has finished.
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 改变孩子，女生，男生按钮高亮状态
     *
     * @param tg 成员类型
     */
    public final void setGenderImages(String tg) {
        // All three icons are reset to their plain image first, so exactly one is highlighted
        // afterwards for "children", "woman" or "man", and none for any other value.
        mIvChildren.setImageResource(R.drawable.ic_member_children);
        mIvMemberWoman.setImageResource(R.drawable.ic_member_woman);
        mIvMemberMan.setImageResource(R.drawable.ic_member_man);
        switch (tg) {
            case "children":
                mIvChildren.setImageResource(R.drawable.ic_member_children_choose);
                break;
            case "woman":
                mIvMemberWoman.setImageResource(R.drawable.ic_member_woman_choose);
                break;
            case "man":
                mIvMemberMan.setImageResource(R.drawable.ic_member_man_choose);
                break;
        }
    }
}
