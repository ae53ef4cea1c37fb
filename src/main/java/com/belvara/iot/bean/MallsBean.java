/*
 * Holds one mall item as fields that are read through accessors: its link, title, image list, text
 * and creation time.
 */
package com.belvara.iot.bean;

import java.util.List;

/**
 * A mall item.
 */
public class MallsBean {
    public String url;
    public String title;
    public List<String> images;
    public String content;
    /**
     * Stored as a long, and 0 until set.
     */
    public long createTime;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImages() {
        return images;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}

