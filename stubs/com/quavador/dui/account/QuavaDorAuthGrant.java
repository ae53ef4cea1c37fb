/*
 * Stand-in for the speaker account SDK (com.quavador.dui.account): the redirect address of its sign-in page.
 */
package com.quavador.dui.account;

public class QuavaDorAuthGrant {
    public static String redirect_uri = "https://account.speaker-cloud.example/oauth/callback";
}
