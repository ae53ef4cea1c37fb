package com.lorreno.common.play;

/**
 * 播放器回调接口
 */
public interface IPlayListener {
    /**
     * IVS信息回调
     * @param playerParam 播放器操作句柄
     * @param IVSInfo IVS信息
     * @param tvSec 时间戳
     * @param tmSec 时间单位
     * @param pictureSize 图片数量
     */
    public void onIVSInfo(String playerParam,
                          String IVSInfo, long tvSec,
                          long tmSec, long pictureSize);

    /**
     * 播放器参数回调
     * @param playerParam 操作句柄
     * @param resultInfo 播放情况
     */
    public void onPlayerResult(String playerParam, String resultInfo, int nOptType);

    /**
     * 开始播放
     * @param playerParam 播放器操作句柄
     */
    public void onPlayBegan(String playerParam);

    /**
     * 码流信息
     * @param oPlayerRTSP 播放器操作句柄
     * @param sLogInfo 码流信息
     */
    public void onStreamLogInfo(String oPlayerRTSP, String sLogInfo);

    /**
     * 网络断开
     * @param oPlayerRTSP 播放器操作句柄
     */
    public void onNetworkDisconnected(String oPlayerRTSP);

    /**
     * 文件格式错误
     * @param oPlayerRTSP 播放器操作句柄
     */
    public void onBadFile(String oPlayerRTSP);

    /**
     * 接受数据量
     * @param oPlayerRTSP 播放器操作句柄
     * @param nBytes 接受字节数
     */
    public void onReceiveData(String oPlayerRTSP, int nBytes);

    /**
     * 录像信息
     * @param playerParam 播放器操作句柄
     * @param nFileBegin 文件开始时间
     * @param nFileEnd 文件结束时间
     */
    public void onFileTime(String playerParam, long nFileBegin, long nFileEnd);

    /**
     * 当前播放流的时间
     * @param playerParam 播放器操作句柄
     * @param curtime 当前流时间
     */
    public void onPlayerTime(String playerParam, long curtime);

    /**
     * 播放结束
     * @param playerParam 播放器操作句柄
     */
    public void onPlayFinished(String playerParam);

    /**
     * 分辨率变化
     * @param playerParam 播放器操作句柄
     */
    public void onResolutionChanged(String playerParam, int nWidth, int nHeight);

    /**
     * 获取连接信息
     * @param playerParam 播放器操作句柄
     * @param channelUUid 通道ID
     * @param szExternURL 连接句柄
     * @param nErrorCode 错误码
     */
    public void onConnectInfoConfig(String playerParam, String channelUUid, String szExternURL, int bTcp, int nErrorCode);

    /**
     * 进度文件回调
     * @param playerParam 播放器操作句柄
     */
    public void onProgressStatus(String playerParam, String fileAsStream);

    /**
     * 接受流文件回调
     * @param playerParam 播放器操作句柄
     */
    public void onStreamCallback(String playerParam, byte[] fileAsStream, int nDataType);

    /**
     * 退出录像
     */
    public void onRecordStop(String szIp, int nErrNO);

    /**
     * 丢帧
     * @param playerParam 播放器操作句柄
     */
    public void onFrameLost(String playerParam);
}
