/*
 * Lists a fixed set of weather questions. When one is tapped, it becomes a speech scene item that
 * is posted as an event, and the hosting activity then closes. The activity must set sceneList
 * before initView runs, because the adapter reads it to build each row and the click handler scans
 * it to refuse questions already in the scene.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.WeatherAdapter;
import com.belvara.iot.bean.AddSceneBean;
import com.belvara.iot.bean.sound.MultiSceneBean;

import app.iot.common.event.message.EventMessage2;
import app.ui.base.BaseWebSocketFragment;
import app.ui.helper.ClickDebouncer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeatherFragment extends BaseWebSocketFragment
{

    public WeatherAdapter adapter;
    public List<MultiSceneBean> sceneList;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @Override public int getLayoutId()
    {
        return R.layout.fg_weather;
    }

    public ArrayList<String> weatherItems = new ArrayList<>();
    /**
     * The first and eighth entries come from string resources and the rest are literals; this
     * order is the row order, and the click position indexes into it.
     */
    public String[] weatherQuestions = new String[] {
            MainApplication.sInstance.getString(R.string.whats_the_weather_like_today),
            "今天多少度",
            "今天空气质量",
            "今天穿衣指数",
            "今天紫外线指数",
            "今天运动指数",
            "今天洗车指数",
            MainApplication.sInstance.getString(R.string.todays_sunrise_and_sunset),
            "明天天气怎么样",
            "明天多少度",
            "明天会下雨吗",
            "明天的日出和日落时间"
    };

    @Override public void initView()
    {
        // Copied into weatherItems because the adapter and the click handler both read the list,
        // not the array.
        weatherItems.addAll(Arrays.asList(weatherQuestions));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new WeatherAdapter(R.layout.item_weather, weatherItems, sceneList);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // A second tap within the debounce window is ignored, so a double tap does not add
                // one question twice.
                if (ClickDebouncer.isDoubleClick())
                {
                    return;
                }

                String weatherText = weatherItems.get(position);

                // Skip questions that are already part of the scene
                for(int i=0;i<sceneList.size();i++) {
                    if(sceneList.get(i).getItemType() == 8) {
                        if(sceneList.get(i).getSpeechBean().getDesc().equals(weatherText)){
                            return;
                        }
                    }

                }
                MultiSceneBean bean = new MultiSceneBean(8);
                AddSceneBean.SpeechBean speechBean = new AddSceneBean.SpeechBean();
                speechBean.setDesc(weatherText);
                speechBean.setType("weather");
                // The weather icon is embedded as a PNG data URI string in the item's other field.
                speechBean.setOther("data:image/png;base64," +
                        d.i.a.a.d.m.q.AppUtils.drawableToBase64(mActivity, R.drawable.icon_weather));
                bean.setSpeechBean(speechBean);
                // Sent through AppUtils.postEvent with code 55, so the listener for that code
                // receives the new item before the activity closes.
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(55, bean));

                mActivity.finish();
            }
        });
    }

    @Override public void initData()
    {
    }
}
