/*
 * City-picker callback for the family details screen that saves a new address straight away. A
 * cancel shows a localized toast. A selection joins province, city and district with hyphens and
 * stores the result on the activity. It then shows a loading message and sends the address to the
 * server through the presenter as a JSON update for the current family id.
 */
package family.ui.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.family.FamilyDetailsActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.family.FamilyPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyDetailsCityPickListener extends OnCityItemClickListener {
    public final FamilyDetailsActivity activity;

    public FamilyDetailsCityPickListener(FamilyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.cancelled));
    }

    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        // Null levels become empty strings, so a pick with no district gives, for example,
        // "Guangdong-Shenzhen-".
        String provinceStr = (province != null) ? province.getName() : "";
        String cityStr = (city != null) ? city.getName() : "";
        String districtStr = (district != null) ? district.getName() : "";
        activity.detailAddress = provinceStr + "-" + cityStr + "-" + districtStr;
        String familyId = activity.familyId;
        String detailAddress = activity.detailAddress;
        // The cast requires the activity's presenter to be a FamilyPresenter, whose
        // addressListener shows the loading message.
        FamilyPresenter presenter = (FamilyPresenter) activity.presenter;
        presenter.addressListener.showLoading(MainApplication.sInstance.getString(R.string.modifying_home_address));
        // The body is a one-key JSON object such as
        // {"detailAddress":"Guangdong-Shenzhen-Nanshan"}. It is sent as UTF-8 JSON together with
        // the family id and the address update path.
        HashMap map = new HashMap<>();
        map.put("detailAddress", detailAddress);
        String json = JsonUtils2.toJson(map);
        presenter.sendUpdate(familyId, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), "/family/update/address");
    }
}
