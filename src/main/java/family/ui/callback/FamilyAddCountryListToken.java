/*
 * Gson type token that captures the generic type List<Country> for parsing a JSON array into
 * countries.
 */
package family.ui.callback;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.international.Country;
import com.belvara.iot.presentation.ui.family.FamilyAddActivity;

import java.util.List;

public class FamilyAddCountryListToken extends TypeToken<List<Country>> {

    public FamilyAddCountryListToken(FamilyAddActivity activity) {

    }
}
