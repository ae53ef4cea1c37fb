/*
 * Models a nested result tree: an error number plus a list of results, each carrying an input
 * text, a sequence id, an untyped error and an output whose inner object holds a text string and a
 * widget description. The static nested classes run from ResultBean through DmOutputBean and
 * DmBean to WidgetBean and its ExtraBean, and each level is reached only through the field of the
 * level above. Any level can be null, so reading a deep value such as the widget's errId needs a
 * null check at every step.
 */
package com.belvara.iot.bean;

import java.util.List;

public class SessionLogBean {

    /**
     * A primitive, so it reads 0 when never set and cannot tell an absent value from zero.
     */
    public int errorId;
    public List<ResultBean> result;

    public int getErrorId() {
        return errorId;
    }

    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared static, so an instance can be created without an enclosing SessionLogBean.
     */
    public static class ResultBean {

        public DmOutputBean dmOutput;
        /**
         * Untyped, so its shape depends on what was assigned; callers must check the runtime type
         * before casting.
         */
        public Object error;
        public String inputText;
        public String seqId;

        public DmOutputBean getDmOutput() {
            return dmOutput;
        }

        public void setDmOutput(DmOutputBean dmOutput) {
            this.dmOutput = dmOutput;
        }

        public Object getError() {
            return error;
        }

        public void setError(Object error) {
            this.error = error;
        }

        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }

        public String getSeqId() {
            return seqId;
        }

        public void setSeqId(String seqId) {
            this.seqId = seqId;
        }

        public static class DmOutputBean {

            public DmBean dm;

            public DmBean getDm() {
                return dm;
            }

            public void setDm(DmBean dm) {
                this.dm = dm;
            }

            public static class DmBean {

                /**
                 * The text field nlg and the widget are independent, and either may be null while
                 * the other is set.
                 */
                public String nlg;
                public WidgetBean widget;

                public String getNlg() {
                    return nlg;
                }

                public void setNlg(String nlg) {
                    this.nlg = nlg;
                }

                public WidgetBean getWidget() {
                    return widget;
                }

                public void setWidget(WidgetBean widget) {
                    this.widget = widget;
                }

                /**
                 * Carries several string identifiers plus an extra object. The name and widgetName
                 * fields are separate, and neither is filled from the other.
                 */
                public static class WidgetBean {

                    public String type;
                    public String sessionId;
                    public String name;
                    public String duiWidget;
                    public ExtraBean extra;
                    public String widgetName;
                    public String recordId;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getSessionId() {
                        return sessionId;
                    }

                    public void setSessionId(String sessionId) {
                        this.sessionId = sessionId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getDuiWidget() {
                        return duiWidget;
                    }

                    public void setDuiWidget(String duiWidget) {
                        this.duiWidget = duiWidget;
                    }

                    public ExtraBean getExtra() {
                        return extra;
                    }

                    public void setExtra(ExtraBean extra) {
                        this.extra = extra;
                    }

                    public String getWidgetName() {
                        return widgetName;
                    }

                    public void setWidgetName(String widgetName) {
                        this.widgetName = widgetName;
                    }

                    public String getRecordId() {
                        return recordId;
                    }

                    public void setRecordId(String recordId) {
                        this.recordId = recordId;
                    }

                    /**
                     * errId is a String here, unlike the int errorId at the top level, so
                     * comparing the two needs a conversion.
                     */
                    public static class ExtraBean {

                        public String errId;

                        public String getErrId() {
                            return errId;
                        }

                        public void setErrId(String errId) {
                            this.errId = errId;
                        }
                    }
                }
            }
        }
    }
}
