/*
 * Wraps a list of MallsBean entries next to the response status inherited from StateResult; the
 * list is null until set and is stored by reference.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;

public class ServeArrayResponse extends StateResult {
    public List<MallsBean> getMallsBeans() {
        return mallsBeans;
    }

    public void setMallsBeans(List<MallsBean> mallsBeans) {
        this.mallsBeans = mallsBeans;
    }

    public List<MallsBean> mallsBeans;
}
