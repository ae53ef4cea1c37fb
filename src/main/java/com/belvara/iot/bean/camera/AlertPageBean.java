package com.belvara.iot.bean.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a camera's alert messages: the messages, the page number, the total count, and whether it is the
 * first or the last page.
 */
public class AlertPageBean {

    public List<AlertMsg> content = new ArrayList<>();
    public int page;
    public int size;
    public long totalElements;
    public boolean first;
    public boolean last;

    public List<AlertMsg> getContent() {
        return content;
    }

    public int getPage() {
        return page;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }
}
