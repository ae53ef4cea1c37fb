/*
 * Shows a video stream on a TextureView and drives playback through the MediaControl singleton,
 * for either P2P device streams or RTMP paths, while handling pinch, drag and double-tap zoom on
 * the picture. Each play call first stops any earlier session, picks a new random playerId,
 * registers this view with EventCallBack, asks MediaControl to start the stream, and hands over
 * the Surface if it already exists; otherwise onSurfaceTextureAvailable hands it over later.
 * Incoming event messages are filtered to the current session and turned into loading, playing and
 * complete states, which are reported to OnVideoViewListener. isCallPlay marks an active session
 * and gates stop, pause, screenshot, record and seek. Touch gestures only change a Matrix applied
 * with setTransform, so zoom affects the displayed picture and not the stream.
 */
package com.galsania.avlib.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.bean.StreamType;
import com.galsania.avlib.bean.TFRemoteFileCtrl;
import com.galsania.avlib.event.BaseEventCallback;
import com.galsania.avlib.event.EventCallBack;
import com.galsania.avlib.listener.OnVideoViewListener;

import java.util.Random;

/**
 * 视频播放View
 */

public class VideoPlayView extends AutoFitTextureView implements TextureView.SurfaceTextureListener, BaseEventCallback.OnEventListener {

    /**
     * Random id renewed on each play call; MediaControl calls and RTMP event matching key on it.
     */
    public int playerId = 0;
    public String deviceId = "";
    /**
     * Wraps the TextureView's SurfaceTexture; null until the texture is available and again after
     * it is destroyed.
     */
    public Surface surface = null;
    /**
     * True from a play call until playVideoStop; most controls do nothing while it is false.
     */
    public boolean isCallPlay = false;
    /**
     * Set when a matching event reports playback, cleared by loading, completion and stop.
     */
    public boolean isPlaying = false;
    /**
     * When false, the next large size change is skipped once and the flag is set back to true.
     */
    public boolean isSetSurface = true;
    public boolean isPause = false;

    public OnVideoViewListener listener;

    public long linkHandler = 0;
    /**
     * Nonzero only while a separately requested audio stream is open.
     */
    public long audioHandler = 0;
    public long videoHandler = 0;

    /**
     * Size at the last Surface creation or large resize; onSurfaceTextureSizeChanged measures
     * changes against it.
     */
    public int defaultWidth = 0;
    public int defaultHeight = 0;

    public int channel;
    public StreamType streamType;

    public MediaControl.AgreementType agreementType;//连接协议
    public MediaControl.PlayType videoType;//视频播放的类型

    /**
     * matrix is the transform shown; savedMatrix is a snapshot taken at gesture start, so each
     * move rebuilds from it instead of compounding.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    /**
     * start is where the first finger went down, for dragging; mid is the midpoint of two fingers
     * and the pivot for pinch scaling.
     */
    public PointF start = new PointF();
    public PointF mid = new PointF();

    /**
     * Finger distance when the second pointer went down; a pinch scales by newDist / oldDist.
     */
    public float oldDist;

    public enum modeType {
        NONE,
        DRAG,
        ZOOM
    }

    public modeType mode = modeType.NONE;

    /**
     * True while the picture is shown enlarged; getZoomState reads it.
     */
    public boolean zoomState;

    /**
     * Scratch rectangle holding the view bounds mapped through matrix, used to measure the shown
     * picture.
     */
    public RectF rectF = new RectF();
    /**
     * When false, gestures are not handled and the touch event is not consumed.
     */
    public boolean isZoom = true;
    public OnVideoPlayViewClick onVideoPlayViewClick;
    /**
     * Time of the last accepted ACTION_DOWN, used for 200 ms double-tap detection.
     */
    public long firClick;

    /**
     * True once the picture is enlarged by double tap or pinch; dragging only pans while it is
     * set, and a release does not count as a click.
     */
    public boolean isMove;

    public void setOnVideoPlayViewClick(OnVideoPlayViewClick onVideoPlayViewClick) {
        this.onVideoPlayViewClick = onVideoPlayViewClick;
    }

    public void setZoom(boolean zoom) {
        isZoom = zoom;
    }

    /**
     * onCustomTouchEvent gets every touch event before zoom handling, even with zoom off;
     * onViewClick fires on a release while the picture is not enlarged.
     */
    public interface OnVideoPlayViewClick {

        void onViewClick();

        void onCustomTouchEvent(MotionEvent event);
    }

    public VideoPlayView(Context context) {
        super(context);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so surface callbacks always reach this view.
     */
    private void init() {
        //设置TextureView的Listener,监听SurfaceTexture的状态
        setSurfaceTextureListener(this);
    }


    /**
     * 开始p2p视频播放
     *
     * @param deviceId    设备id
     * @param linkHandler 连接句柄
     */
    public void playVideoByP2P(String deviceId, long linkHandler) {
        // Delegates with a fixed password, channel 0 and the live stream type.
        playVideoByP2P(deviceId, "123456", linkHandler, 0, StreamType.getLiveStream(false));
    }

    /**
     * 开始p2p视频播放
     *
     * @param deviceId 设备id
     * @param password 设备密码
     */
    public void playVideoByP2P(String deviceId, String password, long linkHandler) {
        playVideoByP2P(deviceId, password, linkHandler, 0, StreamType.getLiveStream(false));

    }

    /**
     * 开始p2p视频播放
     *
     * @param deviceId   设备id
     * @param password   设备密码
     * @param channel    通道号
     * @param streamType 码流类型
     */
    public void playVideoByP2P(String deviceId, String password, long linkHandler, int channel, StreamType streamType) {
        //先暂停掉之前的链接
        playVideoStop();

        // playVideoStop above runs under the previous playerId before a new one is drawn, so the
        // old session is ended under the id it was started with.
        changePlayerId();
        this.agreementType = MediaControl.AgreementType.P2P;
        this.videoType = MediaControl.PlayType.LIVE_TYPE;
        this.deviceId = deviceId;
        // Loading is reported before the request, and isPlaying stays false until a matching event
        // arrives.
        setLoading();
        isCallPlay = true;
        // Registered before the stream request, so events from the new session reach
        // onEventMessage.
        EventCallBack.getInstance().addCallbackListener(this);
        this.linkHandler = linkHandler;
        this.channel = channel;
        this.streamType = streamType;
        // The returned handle is kept so playVideoStop can close it.
        videoHandler = MediaControl.getInstance().p2pRequestDeviceStream(deviceId, password, playerId, linkHandler, channel,
                streamType.getVideoStream());
        //判断是否需要单独请求音频流
        if (!streamType.isOpenAudio()) {
            audioHandler = MediaControl.getInstance().p2pRequestDeviceStream(deviceId, password, playerId, linkHandler, channel,
                    streamType.getAudioStream());
        }

        // Passes the Surface only if the texture already exists; otherwise
        // onSurfaceTextureAvailable does it when it arrives.
        setSurface();
        // Stays on until playVideoStop turns it off.
        setKeepScreenOn(true);
    }

    /**
     * 开始播放SD卡视频
     *
     * @param deviceId   设备id
     * @param linkHandler 连接句柄
     */
    public void playTFVideoByP2P(String deviceId, long linkHandler, String time) {
        // Same defaults as the live overload: fixed password, channel 0, non-elementary replay
        // stream.
        playTFVideoByP2P(deviceId, "123456", linkHandler, 0, time, false);
    }

    /**
     * 开始播放SD卡视频
     *
     * @param deviceId   设备id
     * @param password   设备密码
     * @param linkHandler 连接句柄
     */
    public void playTFVideoByP2P(String deviceId, String password, long linkHandler, String time) {
        playTFVideoByP2P(deviceId, password, linkHandler, 0, time, false);
    }

    /**
     * 是否开启关闭声音
     *
     * @param password 设备密码
     */
    @Deprecated
    public void p2pSetMute(boolean enable, String password) {
        // Forwards enable unchanged as the open argument.
        setIsOpenAudio(enable, password);
    }

    /**
     * 是否开启关闭声音
     *
     * @param password 设备密码
     */
    public void setIsOpenAudio(boolean open, String password) {
        if (open) {
            if (audioHandler != 0) {
                MediaControl.getInstance().p2pCloseDeviceStream(audioHandler);
                // Reset to 0 so a later call can request a new audio stream.
                audioHandler = 0;
            }
        } else {
            // Requests only when no separate audio stream is open, so repeated calls do not open a
            // second one; streamType stays null until the first play call.
            if (audioHandler == 0) {
                if (streamType != null) {
                    audioHandler = MediaControl.getInstance().p2pRequestDeviceStream(deviceId, password, playerId, linkHandler, channel,
                            streamType.getAudioStream());
                }
            }

        }
    }

    /**
     * 开始播放SD卡视频
     *
     * @param deviceId   设备id
     * @param password   设备密码
     * @param channel    通道号
     * @param elementary 是否基元流
     */
    public void playTFVideoByP2P(String deviceId, String password, long linkHandler, int channel,
                                 String time, boolean elementary) {
        // The remote file is chosen by time and a play control is sent before the stream is
        // requested with the replay stream type.
        MediaControl.getInstance().p2pChooseTFRemoteFile(deviceId, time);
        playTFVideoCtr(deviceId, TFRemoteFileCtrl.play());
        playVideoByP2P(deviceId, password, linkHandler, channel, StreamType.getReplayStream(elementary));
    }

    /**
     * 暂停视频
     *
     * @return 是否成功
     */
    public boolean playVideoPause() {

        // Acts only while a session is active, has reached playing and is not already paused; RTMP
        // uses the player call, any other protocol sends a pause control, and a result of 0 counts
        // as success.
        if (isCallPlay && isPlaying && !isPause) {
            if (agreementType == MediaControl.AgreementType.RTMP) {
                isPause = MediaControl.getInstance().playVideoPause(playerId) == 0;
            } else {
                long result = playTFVideoCtr(deviceId, TFRemoteFileCtrl.pause());
                isPause = result == 0;
            }
            return isPause;
        }
        return false;
    }

    /**
     * 继续视频播放
     *
     * @return 是否成功
     */
    public boolean playVideoContinue() {
        // A nonzero result leaves isPause true, so the method returns true only when playback
        // resumed.
        if (isCallPlay && isPause) {
            if (agreementType == MediaControl.AgreementType.RTMP) {
                isPause = MediaControl.getInstance().playVideoContinue(playerId) != 0;
            } else {
                long result = playTFVideoCtr(deviceId, TFRemoteFileCtrl.resume());
                isPause = result != 0;
            }
            return !isPause;
        }
        return false;
    }

    /**
     * 截图功能
     *
     * @param path 图片存储的路径
     */
    public void playVideoScreenshot(String path) {
        // Each protocol has its own capture call, and the two take path and playerId in opposite
        // order.
        if (agreementType == MediaControl.AgreementType.RTMP) {
            if (isCallPlay) {
                MediaControl.getInstance().playScreenshot(path, playerId);
            }
        } else if (agreementType == MediaControl.AgreementType.P2P) {
            if (isCallPlay) {
                MediaControl.getInstance().p2pPlayCapture(playerId, path);
            }
        }
    }

    /**
     * 开始RTMP视频播放
     *
     * @param path rtmp地址
     */
    public void playVideoByRTMP(String path) {
        // Defaults to replay type with an empty start time.
        playVideoByRTMP(path, MediaControl.PlayType.REPLAY_TYPE, "");
    }

    /**
     * 开始RTMP视频播放
     *
     * @param path      rtmp地址
     * @param videoType 直播视频还是回播视频
     * @param timeStr   起始播放时间
     */
    public void playVideoByRTMP(String path, MediaControl.PlayType videoType, String timeStr) {
        //先暂停掉之前的链接
        if (isCallPlay) {
            playVideoStop();
        }
        changePlayerId();
        this.agreementType = MediaControl.AgreementType.RTMP;
        this.videoType = videoType;
        isCallPlay = true;
        setLoading();
        // The stream is requested before this view registers for events, the reverse of the P2P
        // order.
        MediaControl.getInstance().playVideo(path, playerId, videoType, timeStr);
        EventCallBack.getInstance().addCallbackListener(this);
        setSurface();
        setKeepScreenOn(true);
    }

    /**
     * 停止播放
     */
    public void playVideoStop() {
        // Screen-on and isPlaying are cleared even without a session; the rest runs once per
        // session because isCallPlay is cleared before the streams are closed.
        setKeepScreenOn(false);
        isPlaying = false;
        if (!isCallPlay) {
            return;
        }
        isCallPlay = false;

        if (agreementType == MediaControl.AgreementType.RTMP) {
            MediaControl.getInstance().playVideoStop(playerId, videoType);
        } else {
            // audioHandler is 0 here when no separate audio stream was requested; both handles are
            // zeroed afterwards so setIsOpenAudio sees no open audio stream.
            MediaControl.getInstance().p2pCloseDeviceStream(audioHandler);
            MediaControl.getInstance().p2pCloseDeviceStream(videoHandler);
            audioHandler = 0;
            videoHandler = 0;
        }

        // Removal stops event messages for the ended session.
        EventCallBack.getInstance().removeListener(VideoPlayView.this);
    }

    /**
     * 停止/开始 录像功能
     *
     * @param save 是否保存录像
     * @param path 录像存储的路径
     */
    public void playRecordVideoOnOff(boolean save, String path) {
        // Works only while playing; saving maps to 1 for both protocols, otherwise to 0 for RTMP
        // and 3 for P2P.
        if (isCallPlay && isPlaying) {
            if (agreementType == MediaControl.AgreementType.RTMP) {
                int onoff = save ? 1 : 0;
                MediaControl.getInstance().playRecordVideoOnOff(playerId, onoff, path);
            } else {
                int onoff = save ? 1 : 3;
                MediaControl.getInstance().p2pLiveRecordCtr(onoff, path, playerId, true);
            }
        }
    }

    /**
     * 设置声音开关
     *
     * @param mute 是否设置静音
     */
    public void setMute(boolean mute) {
        // Targets the protocol of the current session, not a playerId.
        MediaControl.getInstance().setMuteCtrl(mute, agreementType);
    }

    /**
     * 对SD卡的功能
     */
    public long playTFVideoCtr(String deviceId, TFRemoteFileCtrl ctrl) {
        // Returns MediaControl's result as is; pause treats 0 as success and continue treats
        // nonzero as failure.
        return MediaControl.getInstance().p2pCtrlTFRemoteFile(deviceId, playerId, ctrl);
    }

    public MediaControl.PlayType getVideoType() {
        return videoType;
    }

    /**
     * 获取播放的唯一Id
     *
     * @return 播放id
     */
    public int getPlayerId() {
        return playerId;
    }

    /**
     * 获取当前使用的连接协议
     *
     * @return 连接协议
     */
    public MediaControl.AgreementType getAgreementType() {
        return agreementType;
    }

    /**
     * 更改播放位置
     */
    public void changePlayPosition(int second) {
        //rtmp要播放录像才可以调整位置
        if (agreementType == MediaControl.AgreementType.RTMP && isCallPlay
                && videoType == MediaControl.PlayType.REPLAY_TYPE) {
            // RTMP seeks only in replay type; the P2P branch sends a progress control with the
            // seconds value.
            MediaControl.getInstance().changePlayPosition(second, playerId);
        } else if (agreementType == MediaControl.AgreementType.P2P && isCallPlay) {
            MediaControl.getInstance().p2pCtrlTFRemoteFile(deviceId, playerId, TFRemoteFileCtrl.changeProgress(second));
        }
    }

    public boolean isCallPlay() {
        return isCallPlay;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 重置playerId
     */
    private void changePlayerId() {
        // nextInt(65535) yields 0 to 65534 and may repeat an earlier value.
        playerId = new Random().nextInt(65535);
    }

    private void setSurface() {
        // Without a Surface nothing is passed; the texture callbacks pass it later.
        if (surface != null)
            MediaControl.getInstance().setSurface(playerId, agreementType, surface);
    }

    private void setLoading() {
        // isPlaying is updated before the listener is told, so the listener sees the new state.
        isPlaying = false;
        if (listener != null)
            listener.onLoading();
    }

    private void setHideLoading() {
        isPlaying = true;
            if (listener != null)
                listener.onHideLoading();

    }

    private void setPlayComplete() {
        isPlaying = false;
        if (listener != null)
            listener.onPlayComplete();
    }

    @Override
    public void onEventMessage(EventMessage message) {
        // Events are ignored outside a session.
        if (isCallPlay) {
            boolean isPlayId;
            if (agreementType == MediaControl.AgreementType.RTMP) {
                // RTMP messages carry the id as a string; an unparsable id becomes -1, which never
                // matches because playerId lies in 0 to 65534.
                isPlayId = getStringToInt(message.getPlayId()) == playerId;
            } else {
                // P2P messages match by deviceId, so every view playing the same device reacts to
                // them.
                isPlayId = deviceId.equals(message.getDeviceId());
            }
            if (isPlayId) {
                // Codes are grouped into loading, complete and playing; any other code only
                // reaches the listener.
                switch (message.getMessageCode()) {
                    case 4101:
                    case 12310:
                        setLoading();
                        break;
                    case 13:
                    case 12293:
                    case 12311:
                        setPlayComplete();
                        break;
                    case 4102:
                    case 12294:
                        setHideLoading();
                        break;
                }

                // Each matched message is forwarded after the state update, whatever its code.
                if (listener != null) {
                    listener.onVideoMessage(message);
                }
            }
        }
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnVideoPlayViewListener(OnVideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Stored as the baseline for the resize check.
        defaultWidth = width;
        defaultHeight = height;
        // Outside a session the Surface is kept for the next play call.
        surface = new Surface(surfaceTexture);
        if (isCallPlay) {
            setSurface();
        }
    }

    public void setSetSurface(boolean setSurface) {
        isSetSurface = setSurface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Both sides must change by more than 50 px: 1080x608 to 1080x1920 changes width by 0 and
        // is ignored, while 1080x608 to 1920x1080 rebuilds the Surface.
        if (Math.abs(defaultWidth - width) > 50 && Math.abs(defaultHeight - height) > 50) {
            // The skipped change does not update the baseline, so later sizes are still compared
            // with the old one.
            if (!isSetSurface) {
                isSetSurface = true;
                return;
            }
            // A new Surface is built on the same SurfaceTexture. The player gets it only while a
            // play call is active; otherwise setSurface() in the next play call passes it. The
            // previous Surface is released afterwards.
            Surface oldSurface = surface;
            surface = new Surface(surfaceTexture);
            if (isCallPlay) {
                setSurface();
            }
            if (oldSurface != null) {
                oldSurface.release();
            }
            defaultWidth = width;
            defaultHeight = height;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself. The surface field
        // is released and cleared, so onSurfaceTextureAvailable provides the next one.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Integer.parseInt throws on null or non-numeric text, so both give -1.
     */
    public int getStringToInt(String number) {
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return -1;
        }
    }

    public boolean getZoomState() {
        return zoomState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Called first for every event, whether or not zoom handling follows.
        if (onVideoPlayViewClick != null) {
            onVideoPlayViewClick.onCustomTouchEvent(event);
        }


        // With zoom enabled but no session, the picture is returned to the identity transform;
        // mapping rectF through an identity matrix leaves it unchanged.
        if (!isZoom || !isCallPlay) {
            if (isZoom) {
                matrix.reset();
                matrix.mapRect(rectF);
                isMove = false;
                setTransform(matrix);
                postInvalidate();
            }
            return false;
        }

        // Masking strips the pointer index, so second-finger down and up events match their cases.
        int idx = event.getAction() & MotionEvent.ACTION_MASK;
        switch (idx) {
            case MotionEvent.ACTION_DOWN: // 手指压下屏幕
                // A second down within 200 ms toggles zoom: an enlarged picture is reset,
                // otherwise it is scaled 2x around the touch point. Returning false on a down
                // means the rest of this gesture is not delivered.
                if (System.currentTimeMillis() - firClick < 200) {
                    if (isMove) {
                        matrix.reset();
                        matrix.mapRect(rectF);
                        isMove = false;
                        zoomState = false;
                    } else {
                        matrix.postScale(2, 2, event.getX(), event.getY());
                        isMove = true;
                        zoomState = true;
                    }

                    setTransform(matrix);
                    postInvalidate();
                    return false;
                }
                firClick = System.currentTimeMillis();

                // Snapshot so drag moves are measured from this point.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = modeType.DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 另一根手指按下
                // Baseline distance and pivot for the pinch that follows.
                oldDist = spacing(event);
                savedMatrix.set(matrix);
                midPoint(mid, event);
                mode = modeType.ZOOM;
                break;
            case MotionEvent.ACTION_MOVE: // 手指在屏幕移动，该动作会被多次触发
                if (mode == modeType.DRAG) {
                    // Rebuilding from savedMatrix makes each move apply the total offset from the
                    // start, not the step since the last move.
                    if (isMove) {
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                    }
                } else if (mode == modeType.ZOOM) {
                    zoomState = true;

                    float newDist = spacing(event);
                    // Skips readings where the fingers are under 10 px apart, which keeps the
                    // scale from jumping.
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        rectF.set(0, 0, getWidth(), getHeight());
                        // Measures the picture before scaling: in a 1000 px wide view at scale 3.2
                        // the width is 3200 > 3000, so only a scale below 1 is applied.
                        matrix.mapRect(rectF);
                        float scale = (newDist / oldDist);
                        // 设置为true，条件（双指放大）生效
                        isMove = true;
                        // 超过原比例3倍后只允许缩小
                        if (rectF.width() > getWidth() * 3 && rectF.height() > getHeight()) {
                            // 双指缩小小于1，即为缩小
                            if (scale < 1) {
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                        } else {
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release: if the picture is no larger than the view in width or height, zoom is
                // reset, and it counts as a click only when the picture was not enlarged.
                rectF.set(0, 0, getWidth(), getHeight());
                matrix.mapRect(rectF);

                if (rectF.width() <= getWidth() || rectF.height() <= getHeight()) {

                    if (!isMove) {
                        if (onVideoPlayViewClick != null) {
                            onVideoPlayViewClick.onViewClick();
                        }
                    }
                    matrix.reset();
                    matrix.mapRect(rectF);
                    isMove = false;
                    zoomState = false;

                } else {
                    // Otherwise edges are snapped back from rectF measured before any shift: a
                    // left edge at 40 shifts by -40, and a right edge at 900 in a 1000 px view
                    // shifts by +100.
                    float left = rectF.left;
                    if (left > 0) {
                        matrix.postTranslate(-left, 0);
                    }

                    float top = rectF.top;
                    if (top > 0) {
                        matrix.postTranslate(0, -top);
                    }

                    float bottom = rectF.bottom;
                    float right =
                            rectF.right;

                    if (right < getWidth()) {
                        matrix.postTranslate(getWidth() - right, 0);
                    }

                    if (bottom < getHeight()) {
                        matrix.postTranslate(0, getHeight() - bottom);
                    }
                    zoomState = true;

                }

                // Ends the gesture so later moves are not treated as drag or zoom.
                mode = modeType.NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers stops zooming; moves do nothing until the next down.
                mode = modeType.NONE;
                break;
        }

        // The transform is applied after each handled event, and returning true keeps the
        // gesture's events coming.
        setTransform(matrix);
        postInvalidate();

        return true;

    }

    /**
     * 两个触摸点之间的距离
     */
    private float spacing(MotionEvent event) {
        // Uses pointers 0 and 1 only, so a third finger is ignored.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两个触摸点的中间点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Returns the picture to its unscaled view and clears isMove, so the next double tap enlarges
     * again.
     */
    public void resetZoom() {
        matrix.reset();
        matrix.mapRect(rectF);
        isMove = false;
        setTransform(matrix);
        postInvalidate();
    }
}
