/*
 * Stand-in for the Xiaomi push SDK's MiPushMessage (com.xiaomi.mipush.sdk, not served): a pushed message's
 * content and its extra key/values.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final String content;
    private final Map<String, String> extra;

    public MiPushMessage(String content, Map<String, String> extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", extra=" + extra + "}";
    }
}
