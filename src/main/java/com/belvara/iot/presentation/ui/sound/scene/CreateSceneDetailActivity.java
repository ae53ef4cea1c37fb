/*
 * Hosts a two-page pager whose pages both receive the scene list passed in by the launching intent
 * as JSON. start serialises the list under the "data" extra, initView parses it back into
 * sceneList, and initData hands that same list to both page fragments before wiring the ViewPager
 * and the MagicIndicator tab strip together. The pager adapter and the navigator both take their
 * page count from titles, so titles and fragments must keep the same length and order. A click on
 * the title bar's left area finishes the activity.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.support.v4.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.json.JsonUtils2;

import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.sound.MultiSceneBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CreateSceneDetailActivity extends AppBaseActivity {

    public static final String TAG = CreateSceneDetailActivity.class.getSimpleName();

    @BindView(R.id.magicIndicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.vp)
    public ViewPager mViewPager;

    /**
     * Filled only in initView; the same list object, not a copy, is assigned to both pages, so
     * they see the same entries.
     */
    public List<MultiSceneBean> sceneList;
    /**
     * Tab labels in page order: index 0 labels the WeatherFragment page and index 1 the
     * JiaJuFragment page added in initData. The first is read through MainApplication.sInstance
     * when the activity object is constructed.
     */
    public final String[] titles = {MainApplication.sInstance.getString(R.string.weather), "智能家居"};
    /**
     * Page fragments, added in initData in the same order as titles; the pager adapter indexes
     * this list directly by position.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * The "data" key written here is the one initView reads back, so the two must match.
     */
    public static void start(Context context, List<MultiSceneBean> sceneList) {
        Intent intent = new Intent(context, CreateSceneDetailActivity.class);
        intent.putExtra("data", JsonUtils2.toJson(sceneList));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_createscenedetail;
    }

    @Override
    public void initData() {

        // sceneList is only set in initView, so the pages get a non-null list only if initView ran
        // before this method. The list is assigned before the adapter is set.
        WeatherFragment weatherFragment = new WeatherFragment();
        weatherFragment.sceneList = sceneList;
        fragments.add(weatherFragment);
        JiaJuFragment jiaJuFragment = new JiaJuFragment();
        jiaJuFragment.sceneList = sceneList;
        fragments.add(jiaJuFragment);

        // With two titles the pager asks for positions 0 and 1, which map to the two fragments
        // just added.
        mViewPager.setAdapter(new SceneFragmentAdapter(getSupportFragmentManager()));
        // The listener callbacks are empty; tab highlighting follows the pager through
        // ViewPagerHelper.bind below.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                // Unselected titles are gray and the selected one uses scene_bg. index is final so
                // each title's click listener jumps to its own page.
                simplePagerTitleView.setSelectedColor(MainApplication.sInstance.getResources().getColor(R.color.scene_bg));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the tabs.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding makes pager scrolls update the tab strip; the title click listeners drive the
        // other direction.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void initView() {

        // The TypeToken keeps the element type, so Gson builds MultiSceneBean entries rather than
        // generic maps.
        sceneList = JsonUtils2.fromJson(getIntent().getStringExtra("data"), new TypeToken<ArrayList<MultiSceneBean>>(){});
    }

    @OnClick(R.id.fl_title_left)
    public void onViewClick(View view) {
        if (view.getId() == R.id.fl_title_left) {
            finish();
        }
    }

    /**
     * Returns the prebuilt fragments by position instead of creating new ones on each getItem
     * call.
     */
    public class SceneFragmentAdapter extends FragmentPagerAdapter {
        public final CreateSceneDetailActivity outer = CreateSceneDetailActivity.this;

        public SceneFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept alive, nothing is destroyed
        }
    }
}
