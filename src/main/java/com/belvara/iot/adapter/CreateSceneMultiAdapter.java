/*
 * Drives the scene-editing list, where each MultiSceneBean's item type picks one of ten layouts.
 * Types 1 to 3 cover the spoken trigger, types 4 to 9 cover the actions split into home-scene and
 * speaker-skill groups, and type 10 is the save button. The constructor registers the
 * type-to-layout map and a DraggableController, and convert fills each row by its view type.
 */
package com.belvara.iot.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.DraggableController;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.sound.MultiSceneBean;

import d.i.a.a.d.m.q.AppUtils;

import java.util.List;

/**
 * 添加场景查阅
 */

public class CreateSceneMultiAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Created in the constructor and applied to every bound row. Being public, code outside the
     * adapter can reach the same controller.
     */
    public DraggableController draggableController;
    /**
     * Prefix of a base64 PNG data URI. When a bean's other field contains it, the text after the
     * prefix is decoded into the icon bitmap.
     */
    public String imagePrefix = "data:image/png;base64,";//图片类型

    public CreateSceneMultiAdapter(List data) {
        super(data);
        // Layouts are shared: 1 and 4 use the top notice layout, 5 and 7 the title layout, and 3
        // and 9 the foot prompt layout. So convert must set the text or color that tells each type
        // apart.
        addItemType(1, R.layout.item_createscene_topnotice);//“当你对设备说”等
        addItemType(2, R.layout.item_createscene_askcontenttype);//添加语音内容 +
        addItemType(3, R.layout.item_createscene_askfoottype);//添加语音提示

        addItemType(4, R.layout.item_createscene_topnotice);//“设备将执行”等

        addItemType(5, R.layout.item_createscene_title);//“家居”等
        addItemType(6, R.layout.item_createscene_jiaju);//家居具体内容
        addItemType(7, R.layout.item_createscene_title);//“音箱技能”等
        addItemType(8, R.layout.item_createscene_content);//具体语音提示
        addItemType(9, R.layout.item_createscene_askfoottype);//添加执行操作
        addItemType(10, R.layout.save_btn);//保存按钮

        draggableController = new DraggableController(this);

    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MultiSceneBean bean = (MultiSceneBean) item;
        // Runs before the switch for every row of any type, so each recycled holder gets drag
        // setup.
        draggableController.initView(helper);
        // The view type comes from the bean, so its item type must match the data its case reads:
        // type 6 needs a scene bean and type 8 a speech bean.
        switch (helper.getItemViewType()) {
            case 1:
                //“当你对设备说”等
                helper.setText(R.id.top_notice_tv, MainApplication.sInstance.getString(R.string.whenever_you_say_to_the_device))
                        .setText(R.id.top_content_tv, "添加触发场景的说法,例如\"我回家了\"");
                break;

            case 2:
                //添加语音内容 +
                helper.setText(R.id.tvAsk, bean.getItemTitle());
                break;
            case 3:
                //添加语音提示
                helper.setText(R.id.ask_tv, "+添加说法");
                break;

            case 4:
                //“设备将执行”等
                helper.setText(R.id.top_notice_tv, MainApplication.sInstance.getString(R.string.the_device_will_execute))
                        .setText(R.id.top_content_tv, MainApplication.sInstance.getString(R.string.add_one_or_more_scene_operation_instructions_which_are_executed_by_the_equipment_in_turn_and_the_total_number_of_added_instructions_is_no_more_than_10));
                break;

            case 5:
                //“家居”等
                helper.setTextColor(R.id.jiaju_notice_tv, Color.parseColor("#DDB174"));
                break;

            case 6:
                //家居具体内容
                helper.setVisible(R.id.tianqi_des_tv, false)
                        .setVisible(R.id.content_ll, true).setText(R.id.skill_time, MainApplication.sInstance.getString(R.string.execution_scenarios))
                        .setTextColor(R.id.skill_title, bean.isNeedGray() ? mContext.getResources().getColor(R.color.black99) : Color.BLACK)
                        .setText(R.id.skill_title, bean.getSceneBean().getDesc());
                ImageView iconImg = helper.getView(R.id.icon_iv);

                // For example, other holds the prefix and then base64 data, and the substring from
                // the prefix length (22 characters) leaves only the payload for AppUtils to
                // decode. Without the prefix, ic_scene_11 is shown.
                if (bean.getSceneBean().getOther().contains(imagePrefix))
                    iconImg.setImageBitmap(AppUtils.base64ToBitmap(bean.getSceneBean().getOther().substring(imagePrefix.length(), bean.getSceneBean().getOther().length()))
                    );
                else
                    iconImg.setImageResource(R.drawable.ic_scene_11);
                break;

            case 7:
                //“音箱技能”等
                helper.setTextColor(R.id.jiaju_notice_tv, Color.parseColor("#6679E7"))
                        .setText(R.id.jiaju_notice_tv, MainApplication.sInstance.getString(R.string.speaker_skills));
                break;

            case 8:
                //语音类型
                if ("weather".equals(bean.getSpeechBean().getType())) {

                    helper.setVisible(R.id.tianqi_des_tv, true)
                            .setVisible(R.id.content_ll, false)
                            .setText(R.id.tianqi_des_tv, bean.getSpeechBean().getDesc());
                    ImageView iconImg1 = helper.getView(R.id.icon_iv);

                    if (bean.getSpeechBean().getOther().contains(imagePrefix))
                        iconImg1.setImageBitmap(AppUtils.base64ToBitmap(bean.getSpeechBean().getOther().substring(imagePrefix.length(), bean.getSpeechBean().getOther().length())));
                    else
                        iconImg1.setImageResource(R.drawable.icon_weather);
                } else {
                    helper.setVisible(R.id.tianqi_des_tv, false)
                            .setVisible(R.id.content_ll, true);
                }
                break;

            case 9:
                //添加执行操作
                helper.setText(R.id.ask_tv, "+添加执行操作");
                break;

            case 10:
                //保存按钮
                helper.addOnClickListener(R.id.btn_control_page);
                break;
        }


    }

}
