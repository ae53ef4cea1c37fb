/*
 * Stand-in for the GeTui push SDK's GTCmdMessage (com.igexin.sdk.message, not served): the result of a command
 * the client sent, by its action code.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    public final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }
}
