/*
 * Stand-in for the PictureSelector library's picked item (not served): a picture's path and the
 * paths of its cropped and compressed copies.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    public String path;
    public String cutPath;
    public String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
