package com.galsania.avlib.event;

/**
 * P2P消息码
 */
public class EventCode {

    /**
     * 播放视频时间进度回调
     */
    public static final int E_EVENT_CODE_PLAY_VIDEO_PROGRESS = 330;

    /**
     * TF卡信息
     */
    public static final int E_EVENT_CODE_TF_INFO = 770;

    /**
     * APP回调消息码
     */
    public static final int E_EVENT_CODE_CALLBACK = 880;

    /**
     * 非法数据输入(登录数据)
     */
    public static final int E_EVENT_CODE_INVALID_DATA_INPUT = 15;

    /**
     * 服务器地址无效
     */
    public static final int E_EVENT_CODE_SERVER_INVALID_URL = 12;

    /**
     * 播放完毕
     */
    public static final int E_EVENT_CODE_PLAY_COMPLETE = 13;

    /**
     * 未知类型文件
     */
    public static final int E_EVENT_CODE_UNKNOW_MEDIA_FILE = 14;

    /**
     * 等待相应数据返回
     */
    public static final int E_EVENT_CODE_WAIT_DATA = 4101;

    /**
     * 取消等待所有数据返回（已经在播放）
     */
    public static final int E_EVENT_CODE_CANCEL_WAIT_DATA = 4102;

    /**
     * 播放截图成功
     */
    public static final int E_EVENT_CODE_PLAY_CAPTURE_SUCCEED = 4117;

    /**
     * 播放截图失败
     */
    public static final int E_EVENT_CODE_PLAY_CAPTURE_FAILED = 4118;

    /**
     * 连接通道成功
     */
    public static final int E_EVENT_CODE_MSG_LINK_TRANS_SUCCESS = 8193;

    /**
     * 连接通道失败
     */
    public static final int E_EVENT_CODE_MSG_LINK_TRANS_FAILURE = 8194;

    /**
     * UDT连接成功
     */
    public static final int E_EVENT_CODE_MSG_UDT_CONNECT_SUCCESS = 8195;

    /**
     * UDT连接失败
     */
    public static final int E_EVENT_CODE_MSG_UDT_CONNECT_FAILURE = 8196;

    /**
     * 达到最大P2P连接数，禁止接入
     */
    public static final int E_EVENT_CODE_MSG_RES_MAX_P2P_COUNT = 8199;

    /**
     * p2p错误
     */
    public static final int E_EVENT_CODE_MSG_P2P_ERROR = 8200;

    /**
     * 添加视频频通道，用来显示
     */
    public static final int E_EVENT_CODE_MSG_ADD_VIDEO_STREAM = 8208;

    /**
     * 添加音频通道，供播放
     */
    public static final int E_EVENT_CODE_MSG_ADD_AUDIO_STREAM = 8209;

    /**
     * p2p心跳超时错误
     */
    public static final int E_EVENT_CODE_MSG_HEARTBEAT_ERROR = 8201;

    /**
     * 授权检验失败
     */
    public static final int E_EVENT_CODE_DEVICE_LICENSE_CHECK_FAILURE = 12297;

    /**
     * 权限过期
     */
    public static final int E_EVENT_CODE_DEVICE_LICENSE_EXPIRED = 12304;

    /**
     * 密码验证错误
     */
    public static final int E_EVENT_CODE_CAMERA_PWD_CHECK_FAILED = 12306;

    /**
     * 多token登录错误
     */
    public static final int E_EVENT_CODE_LICENSE_TOKEN_ERROR = 12307;

    /**
     * 查询tf卡文件成功(新命令)
     */
    public static final int E_EVENT_CODE_MSG_REMOTE_FILE_SEARCH_NEW_SUCCESS = 12308;

    /**
     * 某天的录像列表响应
     */
    public static final int E_EVENT_CODE_MSG_SEARCH_FILE_TIME_LIST_RESP = 12309;

    /**
     * 等待接收相应数据再选择是否继续等待(TF卡回放)
     */
    public static final int E_EVENT_CODE_MSG_P2P_WAIT_DATA = 12310;

    /**
     * 数据通道中断(TF卡回放)
     */
    public static final int E_EVENT_CODE_MSG_P2P_DATA_CHANNEL_BROKEN = 12311;

    /**
     * 取消等待读取数据
     */
    public static final int E_EVENT_CODE_MSG_P2P_CANCEL_WAIT_DATA = 12294;

    /**
     * 远程开始播放文件
     */
    public static final int E_EVENT_CODE_MSG_REMOTE_FILE_CTRL_PLAY_SUCCESS = 12291;

    /**
     * 远程开始播放文件失败
     */
    public static final int E_EVENT_CODE_MSG_REMOTE_FILE_CTRL_PLAY_FAILURE = 12292;

    /**
     * 播放结束
     */
    public static final int E_EVENT_CODE_MSG_REMOTE_FILE_CTRL_PLAY_EOF = 12293;

    /**
     * 查询TF卡文件列表成功（时间段）
     */
    public static final int E_EVENT_CODE_MSG_REMOTE_FILE_REQUEST_SUCCESS = 12290;

    /**
     * 查询TF卡文件列表失败（时间段）
     */
    public static final int E_EVENT_CODE_MSG_REMOTE_FILE_SEARCH_FAILURE = 12289;

    /**
     * P2P播放视频帧率回调
     */
    public static final int E_EVENT_CODE_P2P_PLAY_VIDEO_FPS_INFO = 12305;
}
