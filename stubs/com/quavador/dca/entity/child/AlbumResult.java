/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): AlbumResult, a bean of its JSON.
 */
package com.quavador.dca.entity.child;

import java.util.List;

public class AlbumResult {
    private int code;
    private String desc;
    private int page;
    private int total_page;
    private int total_count;
    private List<MusicBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<MusicBean> getData() {
        return data;
    }

    public void setData(List<MusicBean> data) {
        this.data = data;
    }
}
