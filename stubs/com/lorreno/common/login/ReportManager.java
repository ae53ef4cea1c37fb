/*
 * Stand-in for the camera open SDK's status reporter (com.lorreno.common.login, native, not served): remembers the
 * report server that it is told to report to.
 */
package com.lorreno.common.login;

public class ReportManager {
    static final ReportManager INSTANCE = new ReportManager();
    public String host;
    public int port;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void startReport(String host, char port, int type, int interval) {
        this.host = host;
        this.port = port;
    }
}
