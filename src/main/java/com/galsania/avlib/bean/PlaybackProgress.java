/*
 * Serializable playback progress record: an int position, a long duration and a long play time,
 * plus the MediaControl.AgreementType it applies to, all public and mutable.
 */
package com.galsania.avlib.bean;

import com.galsania.avlib.basemedia.MediaControl;

import java.io.Serializable;

public class PlaybackProgress implements Serializable {

    public int position;
    public long duration;
    public long playTime;

    public MediaControl.AgreementType agreementType;

    /**
     * Resets only the three numeric fields to 0; agreementType is left as it was, so a reused
     * instance keeps its type.
     */
    public void clean() {
        position = 0;
        duration = 0;
        playTime = 0;
    }

    public MediaControl.AgreementType getAgreementType() {
        return agreementType;
    }

    public long getDuration() {
        return duration;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getPosition() {
        return position;
    }

    public void setAgreementType(MediaControl.AgreementType agreementType) {
        this.agreementType = agreementType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
