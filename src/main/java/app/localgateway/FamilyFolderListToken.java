/*
 * Gson type token for parsing a JSON array into an ArrayList of folder responses; the activity
 * argument is accepted but not stored.
 */
package app.localgateway;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.localgateway.GatewayListActivity;

import java.util.ArrayList;

/**
 * TypeToken for folder list JSON parsing.
 */
public class FamilyFolderListToken extends TypeToken<ArrayList<FamilyFolderResponse>> {
    public FamilyFolderListToken(GatewayListActivity activity) {
    }
}
