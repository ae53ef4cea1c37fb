/*
 * Holds one session log entry, an int type and a text content, behind setters that return this for
 * chaining.
 */
package com.belvara.iot.bean;

public class MySessionLogBean {

    public int type;
    public String content;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns this, e.g. new MySessionLogBean().setType(1).setContent("x") builds and fills one
     * entry.
     */
    public MySessionLogBean setContent(String content) {
        this.content = content;
        return this;
    }

    public MySessionLogBean setType(int type) {
        this.type = type;
        return this;
    }
}
