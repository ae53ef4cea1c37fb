/*
 * Gson type token that captures the generic type List<City>, so a JSON array can be parsed into a
 * list of cities.
 */
package family.ui.callback;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.international.City;
import com.belvara.iot.presentation.ui.family.FamilyAddActivity;

import java.util.List;

public class FamilyAddCityListToken extends TypeToken<List<City>> {

    public FamilyAddCityListToken(FamilyAddActivity activity) {

    }
}
