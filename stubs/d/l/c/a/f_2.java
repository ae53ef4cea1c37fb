/*
 * Stand-in for Huawei HMS's Task (not served), named as the app's code names it: an asynchronous call's outcome.
 */
package d.l.c.a;

public abstract class f_2<TResult> {
}
