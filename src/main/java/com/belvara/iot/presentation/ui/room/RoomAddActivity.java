/*
 * Screen for creating a room or renaming one in a family. An empty or missing folderId extra means
 * create; otherwise the current folderName is loaded into the field. The title's right action
 * validates the name and sends either a create request with familyId or an update request for
 * folderId, each on an IO thread. The matching success callback logs a report event, shows a toast
 * and closes the screen.
 */
package com.belvara.iot.presentation.ui.room;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.api.ApiClient;
import app.room.folder.AddFolderCallback;
import app.room.folder.FolderContract;
import app.room.folder.FolderPresenter;
import app.room.folder.RenameFolderCallback;
import base.kit.library.util.JsonUtil;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import base.tools.support.common.AppUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RoomAddActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, FolderContract.RenameFolderView, FolderContract.AddFolderView {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_room_name)
    public ClearEditText mEtRoomName;

    public String familyId = "";
    public String folderId = "";
    public String folderName = "";

    /**
     * Two FolderPresenter instances, each built with one view interface; onRightClick casts them
     * back to FolderPresenter.
     */
    public FolderContract addPresenter = null;
    public FolderContract editPresenter = null;

    @Override
    public void initData() {
        Intent intent = getIntent();
        familyId = intent.getStringExtra("familyId");
        folderId = intent.getStringExtra("folderId");
        folderName = intent.getStringExtra("folderName");
        addPresenter = new FolderPresenter(this, (FolderContract.AddFolderView) this);
        editPresenter = new FolderPresenter(this, (FolderContract.RenameFolderView) this);
        // Edit mode only: prefill the field with the current name.
        if (!TextUtils.isEmpty(folderId)) {
            mEtRoomName.setText(folderName);
            // The cursor goes to the end of the name but never past index 15; for a 20-character
            // name it lands at 15.
            int length = folderName.length();
            if (folderName.length() > 15) {
                length = 15;
            }
            mEtRoomName.setSelection(length);
        }
    }

    @Override
    public void initView() {
        // The title follows the isAdd extra, not folderId; a missing extra gives the edit title.
        boolean isAdd = getIntent().getBooleanExtra("isAdd", false);
        if (!isAdd) {
            initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.edit_room), true, true);
        } else {
            initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.new_room), true, true);
        }
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_add;
    }


    @Override
    public void onRightClick() {
        String name = AppUtil.getText(mEtRoomName);
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.please_enter_the_new_room_name));
        } else if (!Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,20}").matcher(name).matches()) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.family_name_cannot_contain_special_characters));
        } else {
            // No folderId means create: the JSON body carries familyId and the new name.
            if (TextUtils.isEmpty(folderId)) {
                FolderPresenter add = (FolderPresenter) addPresenter;
                add.addFolderView.showLoading(MainApplication.sInstance.getString(R.string.adding_new_rooms));
                HashMap<String, String> map = new HashMap<>();
                map.put("familyId", familyId);
                map.put("folderName", name);
                String json = JsonUtil.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // Each request builds its own ApiClient for this base address instead of the
                // shared ApiClient.InstanceHolder instance.
                new ApiClient("https://webapi-openapi.service.example", true).getService().createFolder(body)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AddFolderCallback(add, add, 400));
            } else if (!name.equals(folderName)) {
                // Rename is sent only when the name differs from the one loaded; the body holds
                // just folderName, and folderId goes as a separate argument.
                FolderPresenter edit = (FolderPresenter) editPresenter;
                edit.renameFolderView.showLoading(MainApplication.sInstance.getString(R.string.modifying_room_name));
                HashMap<String, String> map = new HashMap<>();
                map.put("folderName", name);
                String json = JsonUtil.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                new ApiClient("https://webapi-openapi.service.example", true).getService().updateFolder(folderId, body)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RenameFolderCallback(edit, edit));
            } else {
                // An unchanged name closes the screen without sending a request.
                finish();
            }
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    @Override
    public void onRenamed(StateResult response) {
        // Reports event type 6 with a label naming the action, then shows a toast and closes the
        // screen; onAdded follows the same pattern.
        AppUtil.report(6, "UpdateRoomNameSuccess");
        ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.room_information_modified_successfully));
        finish();
    }


    @Override
    public void onAdded(StateResult response) {
        AppUtil.report(6, "AddRoomSuccess");
        ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.room_added_successfully));
        finish();
    }
}
