/*
 * Handles a group request for BluetoothGroupPresenter. Errors go to the HttpErrorSubscriber base
 * unchanged, and any successful result, whatever its map holds, tells the view the group list is
 * empty.
 */
package app.device.callback;

import app.api.callback.HttpErrorSubscriber;

import java.util.Map;

/**
 * 分组订阅
 */
public class GroupSubscriber extends HttpErrorSubscriber {

    public final BluetoothGroupPresenter presenter;

    public GroupSubscriber(BluetoothGroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    @Override
    public void onNext(Object data) {
        Map<String, Object> resultMap = (Map<String, Object>) data;
        presenter.view.onGroupsEmpty();
    }
}
