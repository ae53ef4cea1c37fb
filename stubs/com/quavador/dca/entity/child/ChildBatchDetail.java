/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ChildBatchDetail, a bean of its JSON (a page of a batch's
 * albums).
 */
package com.quavador.dca.entity.child;

import java.util.List;

public class ChildBatchDetail {
    private int page;
    private int total_page;
    private List<AlbumBean> data;

    public int getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<AlbumBean> getData() {
        return data;
    }
}
