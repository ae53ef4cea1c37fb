/*
 * Stand-in for the OPPO push SDK's result callback (ICallBackResultService; not served), named as the app's code
 * names it: a(code, registerId) after registering, a(code) after unregistering.
 */
package d.j.b.a.a;

public interface a_2 {
    void a(int code, String registerId);

    void a(int code);
}
