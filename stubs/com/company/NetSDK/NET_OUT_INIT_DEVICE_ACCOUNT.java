/*
 * Stand-in for the camera net SDK's (com.company.NetSDK) device init output.
 */
package com.company.NetSDK;

public class NET_OUT_INIT_DEVICE_ACCOUNT {
}
