package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

/**
 * The cloud's answer to a password reset by phone.
 */
public class ResetPasswordResponse extends StateResult {
}
