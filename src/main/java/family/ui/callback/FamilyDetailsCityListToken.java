/*
 * Gson type token that captures the generic type List<City>, used for parsing a JSON array into
 * cities.
 */
package family.ui.callback;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.international.City;
import com.belvara.iot.presentation.ui.family.FamilyDetailsActivity;

import java.util.List;

public class FamilyDetailsCityListToken extends TypeToken<List<City>> {

    public FamilyDetailsCityListToken(FamilyDetailsActivity activity) {

    }
}
