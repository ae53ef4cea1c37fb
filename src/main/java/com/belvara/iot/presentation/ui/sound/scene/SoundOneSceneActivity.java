/*
 * Hosts one scene-picking fragment chosen by an int type in the launch intent: 0 shows a
 * WeatherFragment and 1 a JiaJuFragment, each under a matching title. start writes the scene list
 * into the intent as JSON. initView parses it back into sceneList and hands that list to the
 * fragment before adding it, so the fragment works on the activity's copy. The title bar's left
 * button closes the activity.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.sound.MultiSceneBean;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 添加天气/家居场景
 */

public class SoundOneSceneActivity extends AppBaseActivity implements TitleView.OnTitleClickListener
{

    public static final String TAG = SoundOneSceneActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.root_layout)
    public FrameLayout mFrameLayout;

    public List<MultiSceneBean> sceneList;
    public int fragmentType;

    /**
     * Extras are read back in initView under the same keys; because the list travels as a JSON
     * string, the activity gets new objects, not the caller's.
     */
    public static void start(Context context, int type, List<MultiSceneBean> data)
    {
        Intent intent = new Intent(context, SoundOneSceneActivity.class);
        intent.putExtra("fragmentType", type);
        intent.putExtra("data", JsonUtils2.toJson(data));
        context.startActivity(intent);
    }

    @Override public int getLayoutId()
    {
        return R.layout.ac_soundonescene;
    }

    @Override public void initView()
    {
        // Defaults to 0 when the extra is absent, so a launch without a type shows the weather
        // page.
        fragmentType = getIntent().getIntExtra("fragmentType", 0);
        sceneList = JsonUtils2.fromJson(getIntent().getStringExtra("data"), new TypeToken<ArrayList<MultiSceneBean>>() {});
        Gson gson = new Gson();
        gson.toJson(sceneList);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // After a configuration change the system may already have re-added a fragment to
        // root_layout; reusing it avoids stacking a second one on top.
        Fragment restored = fragmentManager.findFragmentById(R.id.root_layout);

        if (fragmentType == 0)
        {
            initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.weather), true, false);
            WeatherFragment weatherFragment = restored instanceof WeatherFragment ? (WeatherFragment) restored : new WeatherFragment();
            weatherFragment.sceneList = sceneList;
            // Only a freshly created fragment is added; a restored one just receives the new list.
            if (weatherFragment != restored)
            {
                ft.add(R.id.root_layout, weatherFragment);
            }
        }
        else if (fragmentType == 1)
        {
            initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.smart_home_), true, false);
            JiaJuFragment jiaJuFragment = restored instanceof JiaJuFragment ? (JiaJuFragment) restored : new JiaJuFragment();
            jiaJuFragment.sceneList = sceneList;
            if (jiaJuFragment != restored)
            {
                ft.add(R.id.root_layout, jiaJuFragment);
            }
        }
        mViewTitle.setOnTitleClick(this);
        // Commits even when no fragment was added, in which case the transaction changes nothing.
        ft.commit();
    }

    @Override public void initData()
    {

    }

    @Override public void onLeftClick()
    {
        finish();
    }

    @Override public void onRightClick()
    {
    }
}
