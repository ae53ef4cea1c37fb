/*
 * Holds one page of camera alerts together with two totals, one of pages and one of elements. Each
 * entry keeps only its creation time and its message type.
 */
package com.belvara.iot.bean.camera;

import java.util.List;

/**
 * A page of camera alerts.
 */
public class AlertBean {
    public List<ContentBean> content;
    public int totalPages;
    public int totalElements;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public static class ContentBean {
        public long createTime;
        /**
         * A free string; no set of types is fixed here.
         */
        public String msgType;

        public long getCreateTime() {
            return createTime;
        }

        public String getMsgType() {
            return msgType;
        }
    }
}

