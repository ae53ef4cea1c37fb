/*
 * Shows a grid of 25 selectable icons and reports the chosen icon's resource to the previous
 * screen. initView fills the list and attaches the adapter, and initData uses that adapter to
 * pre-select the icon id passed in the "selectIcon" extra. On save the first selected item is
 * turned into a resource through the adapter, posted on EventBus2 with code 8, and the screen
 * finishes.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.SelectIconBean;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.CustomGridView;

import app.iot.common.event.message.EventMessage2;
import app.scene.callbacks.IconItemClickListener;
import app.scene.adapter.SelectIconAdapter;
import app.common.cache.EventBus2;

import java.util.ArrayList;

/**
 * 选择图标界面
 */
public class SelectIconActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.grid_view)
    public CustomGridView mGridView;

    public ArrayList<SelectIconBean> icons = new ArrayList<>();
    public SelectIconAdapter iconAdapter;
    /**
     * Holds the drawable resource of the icon, not its position in the grid; -1 means no icon.
     */
    public int selectedIcon = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_icon;
    }

    @Override
    public void initData() {
        // initData reads iconAdapter, so it needs initView to have created the adapter first.
        selectedIcon = getIntent().getIntExtra("selectIcon", -1);
        if (selectedIcon != -1) {
            // 标记与传入图标一致的项为选中
            for (int i = 0; i < iconAdapter.data.size(); i++) {
                // The comparison is made on resource values, so an incoming value that matches no
                // icon leaves every item unselected.
                if (iconAdapter.getIconResource(iconAdapter.data.get(i).getId()) == selectedIcon) {
                    iconAdapter.data.get(i).setSelect(true);
                    break;
                }
            }
            iconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.create_one_click_scene), true, false);
        mViewTitle.setOnTitleClick(this);

        icons.clear();
        // Icons get the ids 0 to 24 in order, so each item's id equals its position in the list.
        for (int i = 0; i < 25; i++) {
            icons.add(icons.size(), new SelectIconBean(i));
        }
        iconAdapter = new SelectIconAdapter(this, icons, R.layout.item_select_icon);
        mGridView.setAdapter(iconAdapter);
        mGridView.setOnItemClickListener(new IconItemClickListener(this));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save: {
                // 查找选中项的位置
                int selectedIndex = -1;
                // Only the first selected item counts; if several are marked, the later ones are
                // ignored.
                for (int i = 0; i < iconAdapter.data.size(); i++) {
                    if (iconAdapter.data.get(i).isSelect()) {
                        selectedIndex = i;
                        break;
                    }
                }
                // When nothing is selected, -1 is posted, which receivers can read as no icon.
                int icon = -1;
                if (selectedIndex != -1) {
                    icon = iconAdapter.getIconResource(selectedIndex);
                }
                selectedIcon = icon;
                // The result reaches the earlier screen through the event bus rather than
                // setResult, so finishing right away is enough.
                EventBus2.post(new EventMessage2(8, Integer.valueOf(selectedIcon)));
                finish();
                break;
            }
        }
    }
}
