/*
 * Exception holding a web view load failure: the message is the description, plus the error code
 * and failing URL.
 */
package com.quavador.dui.account;

public class AccountDialogError extends Exception {

    public int errorCode;
    public String failingUrl;

    public AccountDialogError(String description, int errorCode, String failingUrl) {
        super(description);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }

}
