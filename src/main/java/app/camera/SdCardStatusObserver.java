/*
 * Turns an SD card status from a reply into a localized message for the CameraInfoPresenter view.
 * The status text is first mapped to a code, then the code picks the string resource; failures are
 * dropped because onError has an empty body.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.SDCardStatus;

public class SdCardStatusObserver extends HttpErrorSubscriber<StateResult<SDCardStatus>> {
    public final CameraInfoPresenter presenter;

    public SdCardStatusObserver(CameraInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(StateResult<SDCardStatus> result) {
        SDCardStatus sdCardStatus = result.getData();
        int code;
        // Known texts map as normal 1, empty 0, abnormal 2 and recovering 3; matching is exact and
        // case sensitive, so "Normal" becomes -1.
        switch (sdCardStatus.getSdcardStatus()) {
            case "normal":
                code = 1;
                break;
            case "empty":
                code = 0;
                break;
            case "abnormal":
                code = 2;
                break;
            case "recovering":
                code = 3;
                break;
            default:
                code = -1;
                break;
        }
        switch (code) {
            // An unknown status (-1) shows no message.
            case -1:
                break;
            case 0:
                presenter.view.showLiveMessage(MainApplication.sInstance.getString(R.string.no_sd_card));
                break;
            case 1:
                presenter.view.showLiveMessage(MainApplication.sInstance.getString(R.string.normal));
                break;
            case 2:
                presenter.view.showLiveMessage(MainApplication.sInstance.getString(R.string.abnormal));
                break;
            // Status "recovering" maps to 3 and is shown with the formatting_ string.
            case 3:
                presenter.view.showLiveMessage(MainApplication.sInstance.getString(R.string.formatting_));
                break;
        }

    }
}
