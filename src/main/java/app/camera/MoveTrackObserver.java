/*
 * Turns the moveTrack entry of a reply's data map into status code 0 or 1 for the
 * MoveTrackPresenter view.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.camera.CameraVolume;

public class MoveTrackObserver extends HttpErrorSubscriber<CameraVolume> {

    public final MoveTrackPresenter presenter;

    public MoveTrackObserver(MoveTrackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CameraVolume response) {
        String moveTrack = response.getData().get("moveTrack");
        // A missing entry or "0" gives 0; any other text, such as "1" or "2", gives 1.
        if (moveTrack == null || moveTrack.equals("0")) {
            presenter.view.showStatusCode(0);
        } else {
            presenter.view.showStatusCode(1);
        }
    }
}
