/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): AlbumResult, a bean of its JSON (a page of music with
 * the answer's code and description).
 */
package com.quavador.dca.entity.child;

public class AlbumResult extends MusicPage {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
