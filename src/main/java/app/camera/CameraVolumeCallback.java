/*
 * Reads the camera volume from the reply's data map under "volume" and shows it as an int.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.camera.CameraVolume;

public class CameraVolumeCallback extends HttpErrorSubscriber {

    public final BindResultPresenter presenter;

    public CameraVolumeCallback(BindResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object response) {
        CameraVolume cameraVolume = (CameraVolume) response;
        String volume = cameraVolume.getData().get("volume");
        // For example, "7" shows 7; a missing or non-numeric value makes parseInt throw.
        presenter.view.showCode(Integer.parseInt(volume));
    }
}
