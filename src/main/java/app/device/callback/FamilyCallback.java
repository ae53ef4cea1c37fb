/*
 * Subscriber that wraps a received raw ArrayList into a FamilyArrayResponse and passes it to the
 * view held by its RoomFolderLoader delegate.
 */
package app.device.callback;

import com.belvara.iot.bean.FamilyArrayResponse;

import java.util.ArrayList;

import app.api.callback.HttpErrorSubscriber;

public class FamilyCallback extends HttpErrorSubscriber<ArrayList> {

    public final RoomFolderLoader delegate;

    public FamilyCallback(RoomFolderLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onNext(ArrayList o) {
        FamilyArrayResponse response = new FamilyArrayResponse();
        response.setFamilyResponses(o);
        // delegate.view must be set by the time a list arrives.
        delegate.view.showFamilies(response);
    }

    @Override
    public void onError(Throwable e) {

    }
}
