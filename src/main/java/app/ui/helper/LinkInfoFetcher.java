/*
 * Requests a media link for a device from the media control library, using the application's
 * stored id and keys. Without a logged-in id, it fails the callback at once with code -1 and sends
 * no request.
 */
package app.ui.helper;

import android.text.TextUtils;

import com.belvara.iot.MainApplication;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.listener.ValueCallBack;

public class LinkInfoFetcher {
    public static LinkInfoFetcher instance;

    // 获取链接方法
    public void fetchLinkInfo(String deviceId, ValueCallBack<LinkInfo> callback) {
        String userId = MainApplication.sInstance.appId;
        if (TextUtils.isEmpty(userId)) {
            callback.fail(-1L, "User is not logged in");
            return;
        }

        MediaControl.getInstance().getLinkHandler(deviceId, MainApplication.sInstance.signKey, MainApplication.sInstance.secondKey, userId, false, callback);
    }
}
