/*
 * Gson type token for reading a JSON array into ArrayList<DeviceProductResponse>.
 */
package app.ui.helper;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.DeviceProductResponse;

import java.util.ArrayList;

public final class ProductListType extends TypeToken<ArrayList<DeviceProductResponse>> {}
