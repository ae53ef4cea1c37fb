/*
 * Carries one video-direction value as text, reachable directly or through the accessors, with no
 * checking.
 */
package com.belvara.iot.bean.camera;

public class VideoDirectionBean {

    public String videoDirection;

    public String getVideoDirection() {
        return videoDirection;
    }

    public void setVideoDirection(String videoDirection) {
        this.videoDirection = videoDirection;
    }
}
