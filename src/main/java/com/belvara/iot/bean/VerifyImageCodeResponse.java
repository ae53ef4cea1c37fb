/*
 * Holds an image challenge record together with the status inherited from StateResult: an untyped
 * image object, a text image field, a token, a code, a description and two time values.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

public class VerifyImageCodeResponse extends StateResult {

    /**
     * Typed as Object, so reading it needs a runtime type check before any cast.
     */
    public Object bufferedImage;
    public String captchaToken;
    /**
     * An int field of this class, read and written on its own, apart from the inherited status.
     */
    public int code;
    public long createdAt;
    public String desc;
    /**
     * Holds the image content as a String; nothing here decodes it.
     */
    public String png;
    public String rid;
    public long timestamp;

    public Object getBufferedImage() {
        return bufferedImage;
    }

    public void setBufferedImage(Object bufferedImage) {
        this.bufferedImage = bufferedImage;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPng() {
        return png;
    }

    public void setPng(String png) {
        this.png = png;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
