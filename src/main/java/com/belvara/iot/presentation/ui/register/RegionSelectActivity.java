/*
 * Shows a scrollable list of regions with sticky letter headers and a side index bar, and lets the
 * user pick one. initData wires the list, decorations and index bar around an empty data set and
 * then starts run on a new thread. run loads a region list from a JSON asset chosen by locale and
 * adds pinyin initials to Chinese names. It then hands the result back on the UI thread to the
 * adapter, the index bar and the header decoration. The adapter also receives a
 * RegionSelectListener, through which picks are handled.
 */
package com.belvara.iot.presentation.ui.register;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.RegionBean;
import com.belvara.iot.view.component.TitleView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import app.common.cache.EventBus2;
import app.common.json.JsonUtils2;
import app.sound.ui.ContactsAdapter;
import app.register.RegionSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, Runnable {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    public RecyclerView recyclerView;
    public ContactsAdapter adapter;
    public LinearLayoutManager layoutManager;
    public IndexBar indexBar;
    public TextView sideBarHint;
    public SuspensionDecoration itemDecoration;
    /**
     * Given to the adapter and the header decoration while still empty; run fills its own list and
     * hands that over instead, so this field stays empty.
     */
    public List<RegionBean> regions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_region_select;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.select_region), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContactsAdapter(this, regions);
        recyclerView.setAdapter(adapter);
        //如果add两个，那么按照先后顺序，依次渲染。
        recyclerView.addItemDecoration(itemDecoration = new SuspensionDecoration(this, regions));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        sideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        indexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        // The index bar shows the pressed letter in sideBarHint and shares the list's layout
        // manager, so its touches can move the list.
        indexBar.setmPressedShowTextView(sideBarHint);
        indexBar.setNeedRealIndex(false);
        indexBar.setmLayoutManager(layoutManager);

        // Reading the asset and converting names to pinyin run on a new thread with this class as
        // the Runnable, so the screen opens without waiting.
        new Thread(this).start();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void run() {
        final List<RegionBean> temp = new ArrayList<RegionBean>();
        // A Chinese locale uses the zh-Hans asset and fills headerPy with pinyin initials;
        // otherwise the English asset is used as loaded.
        if (EventBus2.isChinese()) {
            String raw = EventBus2.readAsset(this, "countryList.zh-Hans.json");
            List<RegionBean> regions = JsonUtils2.fromJson(raw, new TypeToken<ArrayList<RegionBean>>() {
            });

            List<RegionBean> processed = new ArrayList<RegionBean>();
            for (int i = 0; i < regions.size(); i++) {
                RegionBean person = regions.get(i);
                // headerPy gets the first letter of each character's pinyin: a two-character name
                // read as BEI and JING gives BJ.
                char[] charArray = person.getName().toCharArray();
                String result = "";
                for (char aChar : charArray) {
                    String pinyin = Pinyin.toPinyin(aChar);
                    result += pinyin.substring(0, 1);
                }
                person.setHeaderPy(result);
                processed.add(person);
            }
            temp.addAll(processed);
        } else {
            String raw = EventBus2.readAsset(this, "countryList.en.json");
            List<RegionBean> regions = JsonUtils2.fromJson(raw, new TypeToken<ArrayList<RegionBean>>() {
            });
            temp.addAll(regions);
        }
        // Marks the first entry as top; an empty asset list would make get(0) throw here.
        temp.get(0).setTop(true);

        // The adapter, index bar and decoration are changed on the UI thread because views may
        // only be touched there.
        runOnUiThread(() -> {
            // regions is replaced by temp while allRegions is appended to, so allRegions keeps
            // every entry that was loaded.
            adapter.regions = temp;
            adapter.allRegions.addAll(temp);
            adapter.listener = new RegionSelectListener(this);
            adapter.notifyDataSetChanged();
            indexBar.setmSourceDatas(temp);
            indexBar.invalidate();
            itemDecoration.setmDatas(temp);
        });
    }
}
