/*
 * Holds a list of AddSceneBean in data, which getData returns as the same object.
 */
package com.belvara.iot.bean.sound;

import com.belvara.iot.bean.AddSceneBean;
import java.util.List;

/**
 * The speaker's scenes.
 */
public class GetSceneBean {
    public List<AddSceneBean> data;

    public List<AddSceneBean> getData() {
        return data;
    }
}

