package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A speaker scene: the sentences that start it (sayList), the app scenes it runs (sceneList) and the speaker's own
 * actions (speechList); other holds the speaker cloud's instruction id.
 */
public class AddSceneBean implements Serializable {
    private String id;
    private String other;
    private List<String> sayList;
    private List<SceneBean> sceneList;
    private List<SpeechBean> speechList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<String> getSayList() {
        return sayList;
    }

    public void setSayList(List<String> sayList) {
        this.sayList = sayList;
    }

    public List<SceneBean> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<SceneBean> sceneList) {
        this.sceneList = sceneList;
    }

    public List<SpeechBean> getSpeechList() {
        return speechList;
    }

    public void setSpeechList(List<SpeechBean> speechList) {
        this.speechList = speechList;
    }

    /** An app scene that the speaker scene runs. */
    public static class SceneBean implements Serializable {
        private String sceneId;
        private String desc;
        private String other;

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }

    /** A speaker action: its type, what it says or does (desc), a value (other) and a time. */
    public static class SpeechBean implements Serializable {
        private String type;
        private String desc;
        private String other;
        private String time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
