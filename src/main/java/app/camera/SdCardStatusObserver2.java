/*
 * Turns an SD card status reply into a localized label on a StoragePresenter's view; errors are
 * ignored.
 */
package app.camera;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.SDCardStatus;

import app.api.callback.HttpErrorSubscriber;

public class SdCardStatusObserver2 extends HttpErrorSubscriber {

    public final StoragePresenter presenter;

    public SdCardStatusObserver2(StoragePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        StateResult result = (StateResult) value;
        SDCardStatus data = (SDCardStatus) result.getData();
        // The text status is first mapped to an index: "empty" 0, "normal" 1, "abnormal" 2,
        // "recovering" 3. Any other value leaves -1 and nothing is shown, and a null status makes
        // the String switch throw.
        String status = data.getSdcardStatus();
        int in = -1;
        switch (status) {
            case "empty":
                in = 0;
                break;
            case "normal":
                in = 1;
                break;
            case "abnormal":
                in = 2;
                break;
            case "recovering":
                in = 3;
                break;
        }
        // Each index picks a string resource for showStorageError, even the normal case; e.g.
        // "recovering" becomes 3 and shows the formatting_ string.
        switch (in) {
            case 0:
                presenter.view.showStorageError(MainApplication.sInstance.getString(R.string.no_sd_card));
                break;
            case 1:
                presenter.view.showStorageError(MainApplication.sInstance.getString(R.string.normal));
                break;
            case 2:
                presenter.view.showStorageError(MainApplication.sInstance.getString(R.string.abnormal));
                break;
            case 3:
                presenter.view.showStorageError(MainApplication.sInstance.getString(R.string.formatting_));
                break;
        }
    }

    /**
     * Failures leave the view untouched.
     */
    @Override
    public final void onError(Throwable error) {
    }

}
