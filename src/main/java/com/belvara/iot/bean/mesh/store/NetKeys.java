/*
 * Same shape as AppKeys, an int index plus an updated flag, but typed separately so it can only go
 * in a node's netKeys list.
 */
package com.belvara.iot.bean.mesh.store;

public class NetKeys {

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
