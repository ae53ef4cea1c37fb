/*
 * Gson type token that captures the generic type List<Country>, used for parsing a JSON array into
 * countries.
 */
package family.ui.callback;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.international.Country;
import com.belvara.iot.presentation.ui.family.FamilyDetailsActivity;

import java.util.List;

public class FamilyDetailsCountryListToken extends TypeToken<List<Country>> {

    public FamilyDetailsCountryListToken(FamilyDetailsActivity activity) {

    }
}
