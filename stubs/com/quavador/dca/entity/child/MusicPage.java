/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): one page of a music list, as its JSON answers carry it
 * (the shape that AlbumResult, CollectionResponse and PlayerListResponse share).
 */
package com.quavador.dca.entity.child;

import java.util.List;

public class MusicPage {
    private int page;
    private int total_page;
    private int total_count;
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
