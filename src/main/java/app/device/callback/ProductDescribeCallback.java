/*
 * Wraps the product description list in a new DeviceArrayResponse under
 * setProductDescribeResponses. It hands that to DevicePresenter.onResult with the
 * describe-category route as its tag. The state result handler goes to the base subscriber.
 */
package app.device.callback;

import com.belvara.iot.bean.DeviceArrayResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

import java.util.ArrayList;

public class ProductDescribeCallback extends HttpErrorSubscriber {
    public final DevicePresenter presenter;

    public ProductDescribeCallback(DevicePresenter devicePresenter,
        StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = devicePresenter;
    }

    @Override public void onNext(Object obj) {
        ArrayList describeResponse =
                (ArrayList) obj;
        DeviceArrayResponse deviceArrayResponse = new DeviceArrayResponse();
        deviceArrayResponse.setProductDescribeResponses(describeResponse);
        presenter.onResult(deviceArrayResponse, "/api/v2/product/describe/category");
    }
}
