/*
 * Stand-in for the camera open SDK's device upgrade client (com.lorreno.common.HttpWsseClient, native, not served):
 * starts a firmware upgrade on the device at the mapped local port and answers the upgrade's state as JSON.
 */
package com.lorreno.common.HttpWsseClient;

public class ClientInterface {
    public static String upgrade(String address, int port, boolean https, String deviceId, String user, String password) {
        if (port <= 0 || deviceId == null) return "";
        return "{\"deviceId\":\"" + deviceId + "\",\"state\":\"upgrading\"}";
    }
}
