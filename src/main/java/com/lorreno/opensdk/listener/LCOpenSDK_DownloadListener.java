/*
 * Do-nothing DownloadListener: both callbacks ignore their task id and arguments, so a subclass
 * overrides only the events it needs.
 */
package com.lorreno.opensdk.listener;

import com.lorreno.common.download.DownloadListener;

public class LCOpenSDK_DownloadListener implements DownloadListener {
    @Override
    public void onDownloadReceiveData(int taskId, int length) {
    }

    @Override
    public void onDownloadState(int taskId, String state, int percent) {
    }

}
