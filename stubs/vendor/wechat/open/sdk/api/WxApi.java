/*
 * Stand-in for the WeChat open SDK (a sign-in service): the API object the app talks to the WeChat
 * client through. d.t.c.a.f.a_2 is the same thing under the name the login screens use.
 */
package vendor.wechat.open.sdk.api;

public interface WxApi extends d.t.c.a.f.a_2 {
}
