/*
 * Holds alert settings as int flags for the moveCheck, voiceCheck and cryCheck pairs plus
 * autoAlarm and autoPlayMusic, each starting at 0, alongside one MusicData and a list of them.
 * AlertSettingsBeanHandle.isChecked treats 0 as true, so a freshly built bean reads as checked for
 * every flag.
 */
package com.belvara.iot.bean.camera;

import java.util.List;

public class AlertSettingsBean {

    /**
     * Each check has a Switch flag and a separate MsgPush flag; the setters store any int without
     * range checks.
     */
    public int moveCheckSwitch = 0;
    public int moveCheckMsgPush = 0;

    public int autoAlarm = 0;

    public int voiceCheckSwitch = 0;
    public int voiceCheckMsgPush = 0;

    public int cryCheckSwitch = 0;
    public int cryCheckMsgPush = 0;

    public int autoPlayMusic = 0;

    public int getAutoAlarm() {
        return autoAlarm;
    }

    public int getAutoPlayMusic() {
        return autoPlayMusic;
    }

    public int getCryCheckMsgPush() {
        return cryCheckMsgPush;
    }

    public int getCryCheckSwitch() {
        return cryCheckSwitch;
    }

    public int getMoveCheckMsgPush() {
        return moveCheckMsgPush;
    }

    public int getMoveCheckSwitch() {
        return moveCheckSwitch;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    /**
     * Returns the list as stored, null until setMusicList runs; unlike the LCDepTime lists it is
     * not created lazily.
     */
    public List<MusicData> getMusicList() {
        return musicList;
    }

    public int getVoiceCheckMsgPush() {
        return voiceCheckMsgPush;
    }

    public int getVoiceCheckSwitch() {
        return voiceCheckSwitch;
    }

    public void setAutoAlarm(int autoAlarm) {
        this.autoAlarm = autoAlarm;
    }

    public void setAutoPlayMusic(int autoPlayMusic) {
        this.autoPlayMusic = autoPlayMusic;
    }

    public void setCryCheckMsgPush(int cryCheckMsgPush) {
        this.cryCheckMsgPush = cryCheckMsgPush;
    }

    public void setCryCheckSwitch(int cryCheckSwitch) {
        this.cryCheckSwitch = cryCheckSwitch;
    }

    public void setMoveCheckMsgPush(int moveCheckMsgPush) {
        this.moveCheckMsgPush = moveCheckMsgPush;
    }

    public void setMoveCheckSwitch(int moveCheckSwitch) {
        this.moveCheckSwitch = moveCheckSwitch;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }

    public void setMusicList(List<MusicData> musicList) {
        this.musicList = musicList;
    }

    public void setVoiceCheckMsgPush(int voiceCheckMsgPush) {
        this.voiceCheckMsgPush = voiceCheckMsgPush;
    }

    public void setVoiceCheckSwitch(int voiceCheckSwitch) {
        this.voiceCheckSwitch = voiceCheckSwitch;
    }

    /**
     * Declared after the accessors but initialised like the other object fields: null until set.
     */
    public MusicData musicData;

    public List<MusicData> musicList;


}
