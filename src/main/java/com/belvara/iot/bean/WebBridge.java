/*
 * Groups three holder types: WebViewBean pairs a name with untyped parameters, ParametersBean
 * pairs a url with a CommandBean, and CommandBean holds two strings. WebBridge itself has no
 * members and serves only as the enclosing namespace.
 */
package com.belvara.iot.bean;

public class WebBridge {
    public static class WebViewBean {
        public String name;
        /**
         * Declared as Object rather than ParametersBean, so a caller that wants the typed form
         * must check and cast it or convert it.
         */
        public Object parameters;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getParameters() {
            return parameters;
        }

        public void setParameters(Object parameters) {
            this.parameters = parameters;
        }
    }

    public static class ParametersBean {
        public String url;
        public CommandBean command;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public CommandBean getCommand() {
            return command;
        }

        public void setCommand(CommandBean command) {
            this.command = command;
        }
    }

    public static class CommandBean {

        /**
         * Both params and raw are plain strings stored as given.
         */
        public String params;
        public String raw;

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getRaw() {
            return raw;
        }

        public void setRaw(String raw) {
            this.raw = raw;
        }
    }
}
