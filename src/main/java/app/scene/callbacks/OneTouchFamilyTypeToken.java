/*
 * Gives Gson the full generic type ArrayList<FamilyFolderResponse>, which a TypeToken subclass
 * keeps at runtime, so a JSON array can be read into that list.
 */
package app.scene.callbacks;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;

import java.util.ArrayList;

public class OneTouchFamilyTypeToken extends TypeToken<ArrayList<FamilyFolderResponse>> {
	public OneTouchFamilyTypeToken (final AddOneTouchSceneActivity activity) {
	}
}
