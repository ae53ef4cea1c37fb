/*
 * Holds one page package entry in public fields with pass-through accessors. Unlike the device
 * record beans, it does not implement Serializable.
 */
package com.belvara.iot.bean;

import java.util.Map;

public class H5PageBean {

    public String id;
    public String h5package;
    public String indexURL;
    public Map<String, String> ppk;
    public String productPublicKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getH5package() {
        return h5package;
    }

    public void setH5package(String h5package) {
        this.h5package = h5package;
    }

    public String getIndexURL() {
        return indexURL;
    }

    public void setIndexURL(String indexURL) {
        this.indexURL = indexURL;
    }

    /**
     * Returns the stored map itself, null until set, so edits through it change this bean.
     */
    public Map<String, String> getPpk() {
        return ppk;
    }

    public void setPpk(Map<String, String> ppk) {
        this.ppk = ppk;
    }

    public String getProductPublicKey() {
        return productPublicKey;
    }

    public void setProductPublicKey(String productPublicKey) {
        this.productPublicKey = productPublicKey;
    }

}
