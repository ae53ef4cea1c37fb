/*
 * Shows the members or visitors of one family in a swipeable list, and lets the user open a member
 * for editing or swipe to delete one. initView builds the empty list, adapter and swipe menu.
 * initData then fills that list from the launching intent, so it relies on initView having run
 * first. A confirmed swipe-delete stores the row index in pendingDeletePosition and sends a
 * removal request, and onMemberDeleted later drops that row.
 */
package com.belvara.iot.presentation.ui.family;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.FamilyMemberBean;
import com.belvara.iot.presentation.ui.family.binder.FamilyMemberAdapter;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;
import app.api.ApiClient;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import app.family.MemberDeleteObserver;

import java.io.Serializable;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 家庭成员列表
 */
public class FamilyMemberListActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        FamilyCallbacks.MemberDeleteListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.recycler_view)
    public SwipeRecyclerView mRecyclerView;

    /**
     * Id of the family whose members are listed; sent with each removal request and passed to the
     * edit screen.
     */
    public String familyId = "";

    /**
     * 1 means family members; any other value switches the title and the delete message to the
     * visitor texts.
     */
    public int memberType = 1;

    /**
     * Not used for display here; it is only forwarded to FamilyEditMemberActivity.
     */
    public List<FamilyFolderResponse> folderList = null;

    public Items items;
    public MultiTypeAdapter adapter;

    public LinearLayoutManager layoutManager;

    public List<FamilyMemberBean> memberList = null;
    public FamilyCallbacks presenter = null;

    /**
     * Reads the tapped member straight from items by adapter position, so positions must still
     * match the list after any removal.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(View itemView, int position) {

            FamilyMemberBean memberInfo = (FamilyMemberBean) items.get(position);

            Intent intent = new Intent(FamilyMemberListActivity.this, FamilyEditMemberActivity.class);
            intent.putExtra("familyId", familyId);
            intent.putExtra("memberType", memberType);
            // The cast selects the Serializable overload of putExtra; it succeeds only if the list
            // is null or its implementation is Serializable.
            intent.putExtra("folderList", (Serializable) folderList);
            intent.putExtra("familyMember", memberInfo);
            startActivity(intent);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member_list;
    }

    @Override
    public void initData() {

        Intent i = getIntent();
        familyId = i.getStringExtra("familyId");
        memberType = i.getIntExtra("memberType", 1);
        folderList = (List<FamilyFolderResponse>) i.getSerializableExtra("folderList");
        memberList = (List<FamilyMemberBean>) i.getSerializableExtra("memberData");

        String title = MainApplication.sInstance.getString(R.string.member_of_family);
        // For example, memberType 2 gives the family_visitors title instead of member_of_family.
        if (memberType != 1)
            title = getString(R.string.family_visitors);
        mViewTitle.setTitleContent(title);
        showMemberList(memberList);

        // Created after the list is filled; the delete flow later casts it back to FamilyPresenter
        // to reach its view and observer.
        presenter = new FamilyPresenter(this, this);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.member_of_family), true, false);
        mViewTitle.setOnTitleClick(this);

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setOnItemClickListener(itemClickListener);
        mRecyclerView.setOnItemMenuClickListener(menuClickListener);
        mRecyclerView.setSwipeMenuCreator(menuCreator);

        // The adapter renders from this same Items list, so changing items and then calling
        // notifyDataSetChanged refreshes the rows.
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        adapter.register(FamilyMemberBean.class, new FamilyMemberAdapter());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 展示成员列表
     */
    private void showMemberList(List<FamilyMemberBean> familyList) {

        items.clear();
        items.addAll(familyList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * -1 means no delete is pending, and onMemberDeleted ignores results until a confirmed delete
     * stores a row index here.
     */
    public int pendingDeletePosition = -1;

    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the swiped row first so it slides back into place whatever happens in the
            // dialog.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();

            // Only direction -1 is handled; menuCreator puts its delete item in the right menu
            // only.
            if (direction == -1) {
                String msg = MainApplication.sInstance.getString(R.string.do_you_want_to_delete_this_family_member);
                if (memberType != 1)
                    msg = getString(R.string.delete_visitor_tips);
                // Nothing is deleted yet: the removal runs only from the resultCallback attached
                // to the dialog that showProgressDialog returns.
                showProgressDialog(FamilyMemberListActivity.this, msg).resultCallback = new ResultCallback() {
                    @Override
                    public void onResult() {
                        pendingDeletePosition = position;
                        FamilyMemberBean memberInfo = (FamilyMemberBean) adapter.getItems().get(pendingDeletePosition);
                        FamilyPresenter familyPresenter = (FamilyPresenter) presenter;
                        familyPresenter.view.showLoading(
                                MainApplication.sInstance.getString(R.string.deleting_family_members));
                        // The request runs on the io scheduler, and its result is delivered on the
                        // main thread, where the observer can update the UI.
                        new ApiClient("https://webapi-openapi.example", true).getService()
                                .removeFamilyMember(familyId, memberInfo.getUid())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MemberDeleteObserver(familyPresenter, familyPresenter));
                    }
                };
            }
        }
    };

    // 菜单创建器。
    public SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_69);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(FamilyMemberListActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText(MainApplication.sInstance.getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    @Override
    public void onMemberDeleted(StateResult result) {

        // A result that arrives with no confirmed delete leaves the list unchanged.
        if (pendingDeletePosition == -1)
            return;

        // Removes the row by its stored index. For example, with three rows and
        // pendingDeletePosition 1, the second member disappears and the former third row moves to
        // index 1.
        items.remove(pendingDeletePosition);
        adapter.notifyDataSetChanged();

        // Posts code 5 with the tag DeleteFamilyMemberSuccess on EventBus2 for any subscribers,
        // then confirms the deletion with a toast.
        EventBus2.post(new EventMessage2(5, "DeleteFamilyMemberSuccess"));
        ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.family_member_deleted_successfully));
    }
}
