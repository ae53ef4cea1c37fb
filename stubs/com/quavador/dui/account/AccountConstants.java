/*
 * Stand-in for the speaker account SDK (com.quavador.dui.account): the account service's addresses (reached
 * through DcaSdk's client, so the cloud.url setting sends them to the speaker cloud's stand-in).
 */
package com.quavador.dui.account;

public class AccountConstants {
    public static final String ACCOUNT_LINK_API = "https://account.speaker-cloud.example/account/link";
    public static final String REFRESH_TOKEN_API = "https://account.speaker-cloud.example/account/refresh";
    public static final String GET_CODE_API = "https://account.speaker-cloud.example/oauth/authorize";
}
