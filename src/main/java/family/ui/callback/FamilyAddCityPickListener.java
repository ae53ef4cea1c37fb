/*
 * City-picker callback for the add-family screen. Cancelling shows a localized "cancelled" toast.
 * A selection builds the home address from the picked province, city and district, stores it in
 * the activity's homeAddress field and shows it as the right-hand text of the address row.
 */
package family.ui.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.family.FamilyAddActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import app.common.json.ToastUtils2;

public class FamilyAddCityPickListener extends OnCityItemClickListener {
    public final FamilyAddActivity activity;

    public FamilyAddCityPickListener(FamilyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.cancelled));
    }

    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        // Each missing level becomes an empty string rather than failing on null, so a pick with
        // no district gives, for example, "Hubei-Wuhan-".
        String provinceStr = (province != null) ? province.getName() : "";
        String cityStr = (city != null) ? city.getName() : "";
        String districtStr = (district != null) ? district.getName() : "";
        activity.homeAddress = provinceStr + "-" + cityStr + "-" + districtStr;
        activity.mViewItemFamilyAddress.setItemRightName(activity.homeAddress);
    }
}
