package com.lorreno.common.download;

/**
 * Callbacks from the native download code; nID tells which download task is reporting.
 */
public interface DownloadListener {
    /**
     * 下载状态回调接口
     *
     * @param nID          下载标识
     * @param strfielPath  文件保存路径
     * @param nNotifyLevel 状态回调值
     */
    public void onDownloadState(int nID, String strfielPath, int nNotifyLevel);

    /**
     * 下载数据回调接口
     *
     * @param nID        下载标识
     * @param nDataLeng  数据长度
     */
    public void onDownloadReceiveData(int nID, int nDataLeng);
}
