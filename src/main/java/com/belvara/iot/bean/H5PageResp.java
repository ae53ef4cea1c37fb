/*
 * Wraps a list of H5PageBean entries; the getter returns the stored list itself, null until set.
 */
package com.belvara.iot.bean;

import java.util.List;

public class H5PageResp {


    public List<H5PageBean> h5pageList;

    public List<H5PageBean> getH5pageList() {
        return h5pageList;
    }

    public void setH5pageList(List<H5PageBean> h5pageList) {
        this.h5pageList = h5pageList;
    }

}
