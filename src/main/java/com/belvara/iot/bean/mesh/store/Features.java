/*
 * Holds four feature values of a stored node (relay, proxy, friend, lowPower) as ints, not
 * booleans, so callers compare numbers; a field that is never set reads 0.
 */
package com.belvara.iot.bean.mesh.store;

public class Features {

    public int relay;
    public int proxy;
    public int friend;
    public int lowPower;


    public int getFriend() {
        return friend;
    }

    public int getLowPower() {
        return lowPower;
    }

    public int getProxy() {
        return proxy;
    }

    public int getRelay() {
        return relay;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public void setLowPower(int lowPower) {
        this.lowPower = lowPower;
    }

    public void setProxy(int proxy) {
        this.proxy = proxy;
    }

    public void setRelay(int relay) {
        this.relay = relay;
    }
}
