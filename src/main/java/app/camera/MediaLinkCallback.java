/*
 * Receives the link info for a camera, passes it to the alert view, and then asks the media
 * library for the recorded file over a one-minute window that starts at startTime.
 */
package app.camera;

import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.listener.ValueCallBack;

public class MediaLinkCallback implements ValueCallBack {

    public final AlertMsgPresenter presenter;
    public final String cid;
    public final long startTime;

    public MediaLinkCallback(AlertMsgPresenter presenter, String cid, long startTime) {
        this.presenter = presenter;
        this.cid = cid;
        this.startTime = startTime;
    }

    @Override
    public void success(Object o) {
        LinkInfo linkInfo = (LinkInfo) o;

        // The view gets the link first; the file request then covers startTime to startTime +
        // 60000, so 1,000,000 gives 1,060,000.
        presenter.view.showLinkInfo(linkInfo);
        // 结束时间为开始时间后 60 秒
        MediaControl.getInstance().p2pGetTFRemoteFile(cid, 0, 0, startTime, startTime + 60_000, "123456", 1, 1);
    }

    @Override
    public void fail(long code, String desc) {

    }
}
