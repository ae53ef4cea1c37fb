/*
 * Declares the Java side of a native download engine: every method is static and native, so the
 * class holds no Java state and each call goes straight into a native library that must already be
 * loaded, or the JVM throws UnsatisfiedLinkError. Three start calls cover recorded video, HTTP and
 * local-file sources. Each takes a caller-chosen integer download id, and stopDownload takes such
 * an id to end a task. Results come back as booleans here and through the listener registered with
 * setListener.
 */
package com.lorreno.common.download;

/**
 * setListener takes a plain Object, so nothing at compile time checks that the listener implements
 * DownloadListener.
 */
public class DownloadManager {
    /**
     * 释放DownloadManager创建的资源
     */
    static public native void destroyListener();

    /**
     * 设置下载数据接口侦听
     *
     * @param listener 下载状态回调接口
     * @return 是否有效
     */
    static public native boolean setListener(Object listener);

    /**
     * 创建录像视频文件下载任务
     *
     * @return 是否启动成功
     */
    static public native boolean startDownload(int downloadId, String num, String mode,
                                               String token, int type, int rollppq,
                                               String record, int streamLength, int consignor,
                                               String save_path, String file_name,
                                               String file_format, String device_name, String logpath);

    /**
     * 创建HTTP下载文件子任务
     *
     * @return 是否启动成功
     */
    static public native boolean startDownloadHttp(int downloadId, String downloadUrl, String saveDataPath,
                                                   String fileName, String accessKey,
                                                   String secretKey, int timeout,
                                                   String logpath, int isDebugMode, int appId,
                                                   int rateLimit, float operationTimeout);

    /**
     * 创建本地文件下载任务
     *
     * @return 是否创建成功
     */
    static public native boolean startDownloadLocal(int downloadId, String localFilePath, String savePath,
                                                    String fileTime, String fileChannel, String fileFormat,
                                                    int fileSize, String logPath, int downloadSection,
                                                    int timeout, boolean isDebugMode,
                                                    float operationTimeout);

    /**
     * 停止下载任务
     *
     * @param nDownloadID 下载标识
     * @return 是否停止成功
     */
    static public native boolean stopDownload(int nDownloadID);
}
