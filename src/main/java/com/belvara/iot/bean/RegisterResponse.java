package com.belvara.iot.bean;

/**
 * The account that a registration by phone created.
 */
public class RegisterResponse {
}
