/*
 * Holds one entry of a node's appKeys list: an int index and an updated flag, exposed through
 * plain accessors.
 */
package com.belvara.iot.bean.mesh.store;

public class AppKeys {

    public int index;
    public boolean updated;


    public int getIndex() {
        return index;
    }

    public boolean getUpdated() {
        return updated;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
