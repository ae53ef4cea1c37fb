/*
 * Abstract base for the naming-rule list pages: a subclass supplies the adapter through
 * createAdapter, and initView puts it in a vertical RecyclerView with a divider, a header and a
 * footer. The footer notice depends on type, and the footer button ends the flow according to the
 * hosting NameRuleActivity's type, either opening ConfigNetworkFinishActivity with the device
 * identifiers or returning RESULT_OK.
 */
package com.belvara.iot.presentation.ui.sound;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.NameRoomBean;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;

import app.ui.base.BaseWebSocketFragment;
import app.ui.helper.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class NameRuleFragment extends BaseWebSocketFragment implements View.OnClickListener {

    /**
     * 0 keeps the footer notice from the layout, 1 shows the device-name notice, and any other
     * value shows the scene notice.
     */
    public int type = 0;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter adapter;
    public List<NameRoomBean> rooms = new ArrayList<>();
    public List<NameRoomBean> selectedRooms = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    public boolean isLoading = false;
    public boolean loadOnCreate = true;

    @Override
    public int getLayoutId() {
        return R.layout.fg_name_rule;
    }

    @Override
    public void initView() {
        // createAdapter must return a non-null adapter here, since header and footer are added to
        // it below.
        adapter = createAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        ListDividerDecoration decoration = new ListDividerDecoration(mContext,
                1,
                getResources().getDimensionPixelOffset(R.dimen.dp_0_5));
        decoration.leftOffset = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        decoration.rightOffset = 0;
        decoration.setDividerColor(mContext, R.color.f5);
        decoration.skipCount = 1;
        mRecyclerView.addItemDecoration(decoration);


        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.head_view, null);
        View footerview = LayoutInflater.from(getActivity()).inflate(R.layout.foot_name_rule, null);

        adapter.addHeaderView(headview);
        adapter.addFooterView(footerview);

        if (type != 0) {
            TextView tv_notice = (TextView)footerview.findViewById(R.id.notice_tv);
            if (type == 1) {
                tv_notice.setText(MainApplication.sInstance.getString(R.string.note_user_defined_equipment_name));
            } else {
                tv_notice.setText("注：场景名称自定义");
            }
        }
        footerview.findViewById(R.id.btn_know).setOnClickListener(this);
    }

    public abstract BaseQuickAdapter createAdapter();

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_know) {
            // Only a NameRuleActivity host is handled; in any other activity the button does
            // nothing.
            if (getActivity() instanceof NameRuleActivity) {
                NameRuleActivity act = (NameRuleActivity) getActivity();
                // Type 0 forwards the identifiers and finishes, so the naming screen leaves the
                // back stack; other types hand RESULT_OK to the caller and finish.
                if (act.type == 0) {
                    Intent i = new Intent(act, ConfigNetworkFinishActivity.class);
                    i.putExtra("devTid", act.deviceTid);
                    i.putExtra("deviceName", act.deviceName);
                    i.putExtra("ctrlKey", act.ctrlKey);
                    act.startActivity(i);
                    act.finish();
                } else {
                    act.setResult(Activity.RESULT_OK);
                    act.finish();
                }
            }
        }
    }
}
