/*
 * Loads pages of alarm messages for a device and starts fetching the alert media for a camera. The
 * message request runs on the io scheduler and reports on the main thread to the attached
 * AlertPageListener. Fetching media goes through one shared LinkInfoFetcher and then continues in
 * MediaLinkCallback.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.AlertPageListener;
import app.ui.base.ViewRef;
import app.ui.helper.LinkInfoFetcher;
import com.belvara.iot.bean.camera.AlertMsgResp;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * description: 报警视频
 */
public class AlertMsgPresenter extends ViewRef<AlertPageListener> {

    /**
     * Requests page pageNum with a fixed page size of 20 for the span from startTime to endTime;
     * both times are passed on unchanged as strings.
     */
    public void loadAlertMsgs(String deviceId, int pageNum, String startTime, String endTime) {
        new ApiClient("https://webapi-openapi.vendor.example", true).getService()
                .getGalsaNiaAlarmMessages(deviceId, pageNum, 20, startTime, endTime)
                //后台线程访问网络
                .subscribeOn(Schedulers.io())

                //处理从访问由转换成成功/失败，转移到主线程
                .observeOn(AndroidSchedulers.mainThread())

                //返回处理结果
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object o) {

                        AlertMsgResp response = (AlertMsgResp) o;
                        view.hideLoading();
                        view.showAlertPage(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The screen detaches at destroy, which a failing request can outlast.
                        if (isAttached()) {
                            view.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }
                });
    }

    public void loadAlertMedia(final String cid, final long startTime) {
        // Creates the shared fetcher on first use and reuses it after that; the callback keeps cid
        // and startTime for the playback request that follows.
        if (LinkInfoFetcher.instance == null) {
            LinkInfoFetcher.instance = new LinkInfoFetcher();
        }

        LinkInfoFetcher.instance.fetchLinkInfo(cid, new MediaLinkCallback(this, cid, startTime));
    }
}
