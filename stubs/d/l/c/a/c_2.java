/*
 * Stand-in for Huawei HMS's task completion listener (OnCompleteListener; not served), named as the app's code
 * names it.
 */
package d.l.c.a;

public interface c_2<TResult> {
    void onComplete(f_2<TResult> task);
}
