/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ChildBatchDetail, a bean of its JSON.
 */
package com.quavador.dca.entity.child;

import java.util.List;

public class ChildBatchDetail {
    private int page;
    private int total_page;
    private List<MusicBean> data;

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

    public List<MusicBean> getData() {
        return data;
    }

    public void setData(List<MusicBean> data) {
        this.data = data;
    }
}
