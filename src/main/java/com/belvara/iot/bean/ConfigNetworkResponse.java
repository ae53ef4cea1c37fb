package com.belvara.iot.bean;

/**
 * The reply to a network configuration request.
 */
public class ConfigNetworkResponse extends com.belvara.iot.api.common.ErrorResponse {
}

