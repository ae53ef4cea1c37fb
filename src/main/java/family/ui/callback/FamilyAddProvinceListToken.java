/*
 * Gson type token that captures the generic type List<Province>, used to parse a JSON array into a
 * list of provinces.
 */
package family.ui.callback;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.international.Province;
import com.belvara.iot.presentation.ui.family.FamilyAddActivity;

import java.util.List;

public class FamilyAddProvinceListToken extends TypeToken<List<Province>> {

    public FamilyAddProvinceListToken(FamilyAddActivity activity) {

    }
}
