/*
 * Tags a MessageDevicesResponse with "/user/allDevicesInfo" and passes it to
 * MessagePresenter.onResult; that string is the onFailure case that feeds devicesListener, and the
 * handler is passed up to HttpErrorSubscriber.
 */
package app.message.center;

import com.belvara.iot.bean.MessageDevicesResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class DevicesObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public DevicesObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        MessageDevicesResponse result = (MessageDevicesResponse) value;
        presenter.onResult(result, "/user/allDevicesInfo");
    }

}
