/*
 * Stand-in for Huawei HMS's Task (not served): an asynchronous call's outcome.
 */
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
}
