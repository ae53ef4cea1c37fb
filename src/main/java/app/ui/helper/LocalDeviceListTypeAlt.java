/*
 * Gson type token for reading a JSON array into List<LocalDeviceBean>.
 */
package app.ui.helper;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.LocalDeviceBean;

import java.util.List;

public final class LocalDeviceListTypeAlt extends TypeToken<List<LocalDeviceBean>> {
}
