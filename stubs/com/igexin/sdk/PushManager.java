/*
 * Stand-in for the GeTui push SDK's PushManager (com.igexin.sdk, not served): keeps the client's tags and the
 * feedback it was sent in memory, and answers setTag with the SDK's result codes (0 success, 20001 too many
 * tags, 20002 too frequent, 20003 repeated tag, 20006 no tag) instead of talking to the push cloud.
 */
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    /** The tags last set, in order. */
    public final Set<String> tags = new LinkedHashSet<>();
    /** Each feedback sent: taskId, messageId, action id. */
    public final List<String[]> feedback = new ArrayList<>();
    private long lastTagTime;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId)) {
            return false;
        }
        feedback.add(new String[]{taskId, messageId, String.valueOf(actionId)});
        return true;
    }

    public int setTag(Context context, Tag[] tagList, String sn) {
        if (tagList == null || tagList.length == 0) {
            return 20006;
        }
        if (tagList.length > 200) {
            return 20001;
        }
        long now = System.currentTimeMillis();
        if (now - lastTagTime < 1000) {
            return 20002;
        }
        Set<String> names = new LinkedHashSet<>();
        for (Tag tag : tagList) {
            if (tag == null || TextUtils.isEmpty(tag.getName())) {
                return 20006;
            }
            if (!names.add(tag.getName())) {
                return 20003;
            }
        }
        lastTagTime = now;
        tags.clear();
        tags.addAll(names);
        return 0;
    }
}
