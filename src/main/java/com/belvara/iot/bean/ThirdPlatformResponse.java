package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;

/**
 * The third platforms the account can be bound to.
 */
public class ThirdPlatformResponse extends StateResult {
    public List<ContentChildrenBean> content;

    public List<ContentChildrenBean> getContent() {
        return content;
    }
}

