/*
 * Stand-in for the speaker account SDK (com.quavador.dui.account.api.bean): a signed-in user with its token and
 * remember-me credential.
 */
package com.quavador.dui.account.api.bean;

public class User {
    private long userId;
    private Token TOKEN;
    private Token rmemauth;

    public long getUserId() {
        return userId;
    }

    public Token getTOKEN() {
        return TOKEN;
    }

    public Token getRmemauth() {
        return rmemauth;
    }

    public static class Token {
        private String value;
        private long expire_in;

        public String getValue() {
            return value;
        }

        public long getExpire_in() {
            return expire_in;
        }
    }
}
