/*
 * Gson type token for an ArrayList of DeviceProductResponse, used by DevicePresenter when parsing
 * cached product JSON.
 */
package app.device.callback;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.DeviceProductResponse;

import java.util.ArrayList;

public class ProductTypeToken extends TypeToken<ArrayList<DeviceProductResponse>> {
    public ProductTypeToken(DevicePresenter presenter) {}
}
