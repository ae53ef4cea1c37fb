/*
 * Outcome callback for an operation: success, or failure with a numeric code.
 */
package com.galsania.avlib.listener;

public interface OperateListener {

    void success();

    void fail(long error);

}
