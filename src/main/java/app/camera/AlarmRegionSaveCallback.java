package app.camera;

import app.api.callback.HttpErrorSubscriber;

/**
 * Answer to saving the alarm regions: once the cloud has them, the view hears that the save is done.
 */
public class AlarmRegionSaveCallback extends HttpErrorSubscriber {
    public final CameraPresenterHolder presenter;

    public AlarmRegionSaveCallback(CameraPresenterHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
        presenter.view.showError(throwable.getMessage());
    }

    @Override
    public void onNext(Object response) {
        presenter.view.hideLoading();
        presenter.view.showEmpty();
    }
}
