/*
 * Describes one row of a multi-type list: itemType picks the row kind, while sceneBean,
 * speechBean, title and content supply its data. getItemType hands the type to the list adapter,
 * and compareTo lets a list of rows be sorted by type so kinds appear in the order of their
 * constants.
 */
package com.belvara.iot.bean.sound;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belvara.iot.bean.AddSceneBean;

import java.io.Serializable;

public class MultiSceneBean implements MultiItemEntity, Serializable, Comparable<MultiSceneBean> {

    // 此数据所属的的item类型
    public int itemType = 0;
    public String itemContent;
    public String itemTitle;

    /**
     * Row-kind constants run from 1 to 10; the field default of 0 matches none of them, but the
     * only constructor always overwrites it.
     */
    public static final int TOP_NOTICE = 1;
    public static final int TOP_CONTENT = 2;
    public static final int TOP_ADD_BTN = 3;

    public static final int ACTION_NOTICE = 4;
    public static final int JIAJU_NOTICE = 5;
    public static final int JIAJU_SKILL = 6;
    public static final int SOUND_NOTICE = 7;
    public static final int SOUND_SKILL = 8;
    public static final int ACTION_ADD_BTN = 9;
    public static final int SAVE_BTN = 10;

    public AddSceneBean.SceneBean sceneBean;

    //音箱相关
    public AddSceneBean.SpeechBean speechBean;

    /**
     * Starts false and changes only through setNeedGray.
     */
    public boolean needGray = false;

    public MultiSceneBean(int itemType) {
        this.itemType = itemType;
    }


    public String getItemContent() {
        return itemContent;
    }

    public String getItemTitle() {
        return itemTitle;
    }




    public void setItemContent(String content) {
        this.itemContent = content;
    }

    public void setItemTitle(String title) {
        this.itemTitle = title;
    }



    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AddSceneBean.SceneBean getSceneBean() {
        return sceneBean;
    }

    public void setSceneBean(AddSceneBean.SceneBean sceneBean) {
        this.sceneBean = sceneBean;
    }

    public AddSceneBean.SpeechBean getSpeechBean() {
        return speechBean;
    }

    public void setSpeechBean(AddSceneBean.SpeechBean speechBean) {
        this.speechBean = speechBean;
    }

    public boolean isNeedGray() {
        return needGray;
    }

    public void setNeedGray(boolean needGray) {
        this.needGray = needGray;
    }

    //按item类型排序
    @Override
    public int compareTo(MultiSceneBean multiScene) {
        // Orders by itemType ascending: an ACTION_NOTICE (4) row against an ACTION_ADD_BTN (9) row
        // gives -1. Rows of one type compare as 0, so a stable sort keeps their relative order,
        // while a sorted set would keep just one of them.
        if (this.itemType < multiScene.getItemType())
            return -1;
        else if (this.itemType == multiScene.getItemType()) {
            return 0;
        } else
            return 1;
    }
}
