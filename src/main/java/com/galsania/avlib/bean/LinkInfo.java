/*
 * Holds the state of one link to a device: its handle, link stage, error code, the direct and
 * notify flags, and a callback typed on LinkInfo itself so the listener can be handed this same
 * object. All fields are public and mutable.
 */
package com.galsania.avlib.bean;

import com.galsania.avlib.listener.ValueCallBack;

public class LinkInfo {

    public long linkHandler = 0;

    public boolean isDirect;
    public boolean isNotify;

    public String deviceId;

    public LinkType linkType;

    public long errorCode;

    public ValueCallBack<LinkInfo> listener;

    /**
     * A new instance always starts in LINKING; isDirect, isNotify and errorCode keep their
     * defaults of false, false and 0 until set.
     */
    public LinkInfo(String deviceId, long linkHandler, ValueCallBack<LinkInfo> listener) {
        this.deviceId = deviceId;
        this.linkHandler = linkHandler;
        this.linkType = LinkType.LINKING;
        this.listener = listener;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public long getLinkHandler() {
        return linkHandler;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    public ValueCallBack<LinkInfo> getListener() {
        return listener;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setDirect(boolean direct) {
        isDirect = direct;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public void setLinkHandler(long linkHandler) {
        this.linkHandler = linkHandler;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public void setListener(ValueCallBack<LinkInfo> listener) {
        this.listener = listener;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public enum LinkType {
        SUCCESS("Success"),
        LINKING("Connecting");

        public String msg;

        LinkType(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Enum constants are singletons, so this overwrites msg for every holder of that constant
         * and returns the same constant so calls can be chained.
         */
        public LinkType setMsg(String msg) {
            this.msg = msg;
            return this;
        }
    }
}
