/*
 * Lists the family's rooms (folders) on one ViewPager page, with an "add" tile first. When logged
 * in, initData draws from the folder JSON cached in EventBus2 and then asks FolderPresenter to
 * reload. showFolders compares the reply with that cache, stores it and redraws. Some event codes
 * trigger a reload. Tapping the add tile opens room management, tapping a room opens
 * RoomDevicesActivity with its id and name, and a logged-out user is sent to login instead.
 */
package com.belvara.iot.presentation.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.RoomArrayResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.room.RoomManagementActivity;

import app.common.cache.EventBus2;
import app.ui.base.BaseWebSocketFragment;
import app.room.folder.FolderContract;
import app.room.folder.FolderPresenter;
import app.home.adapter.RoomGridAdapter;
import app.home.adapter.ViewPagerAdapter;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomFragment extends BaseWebSocketFragment implements FolderContract.FolderListView {

    public FolderContract presenter = null;

    @BindView(R.id.view_pager_room)
    public ViewPager mViewPager;

    /**
     * Passed by reference to each RoomGridAdapter; it is cleared and refilled before buildPages
     * creates new adapters.
     */
    public List<FamilyFolderResponse> folders = new ArrayList<>();
    /**
     * Chunk size for grouping folders in populateFolderPages and the stride used in the tap index.
     */
    public int columnCount = 2;

    @Override
    public boolean shouldCreateDirs() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    public void initData() {
        if (MainApplication.sInstance.getLoginInfo() != null) {
            presenter = new FolderPresenter(activity, this);
            String raw = EventBus2.getValue("https://webapi-openapi.creoiot.com/folder");
            // An empty cache only shows a loading message; otherwise the cached list is drawn at
            // once while the network reload below runs.
            if (TextUtils.isEmpty(raw)) {
                showMessage(MainApplication.sInstance.getString(R.string.getting_data));
            } else {
                RoomArrayResponse temp = JsonUtils2.fromJson(raw, RoomArrayResponse.class);
                if (temp != null) {
                    populateFolderPages(temp);
                }
            }
            if (MainApplication.sInstance.getFamily() != null) {
                ((FolderPresenter) presenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, MainApplication.sInstance.getFamily().getFamilyId());
            }

        } else {
            // Logged out: the list holds only the add tile, whose tap leads to login.
            FamilyFolderResponse add = new FamilyFolderResponse();
            add.setAddType("add");
            folders.clear();
            folders.add(folders.size(), add);
            buildPages(1);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onEventMessage(EventMessage2 event) {
        // These three codes reload through loadFolders and reuse any existing presenter; 0x38
        // always builds a new presenter before loading.
        switch (event.code) {
            case 0x12:
            case 0x06:
            case 0x07:
                loadFolders();
                break;
            case 0x38:
                presenter = new FolderPresenter(activity, this);
                if (MainApplication.sInstance.getFamily() != null) {
                    ((FolderPresenter) presenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, MainApplication.sInstance.getFamily().getFamilyId());
                }

                break;

        }
    }

    public void loadFolders() {
        if (MainApplication.sInstance.getFamily() != null) {
            // Created lazily because initData creates the presenter only when login info exists.
            if (presenter == null) {
                presenter = new FolderPresenter(activity, this);
            }
            ((FolderPresenter) presenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, MainApplication.sInstance.getFamily().getFamilyId());
        }
    }

    /**
     * Builds one ListView per page over the shared folders list, then replaces the ViewPager
     * adapter. All callers here pass 1.
     */
    public final void buildPages(int pages) {
        final ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            final int pageIndex = i;
            final ListView gridView = ((ListView) View.inflate(activity, R.layout.item_listview, null));
            RoomGridAdapter adapter = new RoomGridAdapter(activity, folders, pageIndex, folders.size());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (MainApplication.sInstance.getLoginInfo() == null) {
                        LoginActivity.start(getActivity());
                    } else {
                        // Example: with columnCount 2, page 0 and position 3, gridIndex is 3. On
                        // the single page built here, gridIndex always equals position.
                        int gridIndex = (columnCount + 1) * pageIndex + position;
                        // A non-empty addType marks the add tile, which sits at index 0 after
                        // populateFolderPages.
                        if (!TextUtils.isEmpty(folders.get(gridIndex).getAddType())) {
                            // Assumes getFamily() is set while login info exists.
                            startActivity(new Intent(activity, RoomManagementActivity.class).putExtra("familyId", MainApplication.sInstance.getFamily().getFamilyId()));
                        } else {
                            startActivity(new Intent(activity, RoomDevicesActivity.class).putExtra("folderId", folders.get(gridIndex).getFolderId()).putExtra("folderName", folders.get(gridIndex).getFolderName()));
                        }
                    }
                }
            });
            views.add(gridView);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(views));
    }

    /**
     * Shows the rooms already held again, or only the "add" tile when none are held.
     */
    public void showDefaultFolders() {
        // Folders already held are kept and redrawn; the add tile is created only when the list is
        // empty.
        if (folders.isEmpty()) {
            FamilyFolderResponse add = new FamilyFolderResponse();
            add.setAddType("add");
            folders.add(add);
        }
        buildPages(1);
    }

    /**
     * Copies the response's folders, sorts them ascending by folderSort, cuts them into chunks of
     * columnCount, and joins the chunks back in order. It then puts the add tile at index 0 and
     * builds one page. Example: five folders give chunks [0,1], [2,3], [4], and folders becomes
     * [add, f0..f4], six entries.
     */
    public final void populateFolderPages(final RoomArrayResponse folderArrayResponse) {
        List<FamilyFolderResponse> existingFolders = new ArrayList<>();
        existingFolders.clear();
        existingFolders.addAll(existingFolders.size(), folderArrayResponse.getFamilyFolderResponses());

        Collections.sort(existingFolders, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                FamilyFolderResponse folder1 = (FamilyFolderResponse) o1;
                FamilyFolderResponse folder2 = (FamilyFolderResponse) o2;
                return folder1.getFolderSort() - folder2.getFolderSort();
            }
        });

        int page;
        if (existingFolders.size() >= 1 && columnCount != 0) {

            // Example: 5 folders with columnCount 2 gives ceil(2.5) = 3 chunks; no folders, or a
            // zero column count, gives 1.
            page = (int) Math.ceil((double) (existingFolders.size()) * 1.0D / (double) (columnCount));
        } else {
            page = 1;
        }
        FamilyFolderResponse add = new FamilyFolderResponse();
        add.setAddType("add");

        folders.clear();

        final int columns = columnCount;

        Map<Integer, List<FamilyFolderResponse>> folderMap = new HashMap<>();

        for (int i = 0; i < page; i++) {
            List<FamilyFolderResponse> tempFolders = new ArrayList<>();
            // The size bound makes the last chunk shorter when the count is not a multiple of
            // columns.
            for (int j = i * columns; j < (i + 1) * columns && j < existingFolders.size(); j++) {
                tempFolders.add(existingFolders.get(j));
            }
            folderMap.put(i, tempFolders);
        }

        // Reads keys 0..page-1 by index, so sorted order survives despite HashMap's unordered
        // iteration.
        for (int i = 0; i < folderMap.size(); i++) {
            folders.addAll(folders.size(), (Collection) folderMap.get(i));
        }

        folders.add(0, add);
        buildPages(1);
    }

    @Override
    public void showFolders(RoomArrayResponse folderArrayResponse) {
        String raw = EventBus2.getValue("https://webapi-openapi.creoiot.com/folder");
        String droToStr = JsonUtils2.toJson(folderArrayResponse);
        // An unchanged reply, or one that serializes to null, just redraws the folders already
        // held.
        if (raw.equals(droToStr) || droToStr == null) {
            showDefaultFolders();
        } else {
            // The cache is updated before drawing, so the next initData shows this list straight
            // away.
            EventBus2.putValue("https://webapi-openapi.creoiot.com/folder", droToStr);
            if (folderArrayResponse != null) {
                populateFolderPages(folderArrayResponse);
            } else {
                showDefaultFolders();
            }
        }
    }

    public void onUnload() {

    }
}
