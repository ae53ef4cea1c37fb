/*
 * Stand-in for the GeTui push SDK's GTNotificationMessage (com.igexin.sdk.message, not served): a notification
 * that the SDK showed, with its ids and content.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    public final String taskId;
    public final String messageId;
    public final String content;

    public GTNotificationMessage(String taskId, String messageId, String content) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.content = content;
    }
}
