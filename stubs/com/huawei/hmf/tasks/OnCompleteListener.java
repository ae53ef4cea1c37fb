/*
 * Stand-in for Huawei HMS's task completion listener (OnCompleteListener; not served).
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
