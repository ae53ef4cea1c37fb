/*
 * Passes a NowWeatherResponse to onResult under "/external/now", which MessagePresenter.onFailure
 * hands to weatherListener.onWeatherLoaded; the handler goes to HttpErrorSubscriber.
 */
package app.message.center;

import com.belvara.iot.bean.NowWeatherResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class WeatherObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public WeatherObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        NowWeatherResponse result = (NowWeatherResponse) value;
        presenter.onResult(result, "/external/now");
    }

}
