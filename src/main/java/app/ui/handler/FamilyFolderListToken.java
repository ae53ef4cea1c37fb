/*
 * Gson TypeToken that captures ArrayList<FamilyFolderResponse> so a JSON array can be read as that
 * list type.
 */
package app.ui.handler;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.common.WebViewDeviceActivity;

import java.util.ArrayList;

public class FamilyFolderListToken extends TypeToken<ArrayList<FamilyFolderResponse>> {
    public FamilyFolderListToken(WebViewDeviceActivity activity) {
    }
}
