/*
 * Extends StateResult with one page of platform messages and the total page count, which lets a
 * caller tell whether more pages exist.
 */
package com.belvara.iot.bean;

import java.util.List;

/**
 * A page of platform messages.
 */
public class MessagePlatformResponse extends com.belvara.iot.api.common.StateResult {
    public List<ContentBean> content;
    /**
     * Counts pages, not messages.
     */
    public int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ContentBean {
        public String id;
        public String title;
        public String content;
        public String image;
        public String pushAppOpenType;
        /**
         * Kept as a long; this class gives it no unit.
         */
        public long pushTime;
        /**
         * The only field with a setter; setting it changes this object alone.
         */
        public boolean read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getPushAppOpenType() {
            return pushAppOpenType;
        }

        public long getPushTime() {
            return pushTime;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}

