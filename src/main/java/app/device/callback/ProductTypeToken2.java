/*
 * A Gson TypeToken subclass that captures the generic type ArrayList<DeviceProductResponse>, for
 * deserializing product lists.
 */
package app.device.callback;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.DeviceProductResponse;

import java.util.ArrayList;

public class ProductTypeToken2 extends TypeToken<ArrayList<DeviceProductResponse>> {

    public ProductTypeToken2(DevicePresenter devicePresenter) {
    }
}
