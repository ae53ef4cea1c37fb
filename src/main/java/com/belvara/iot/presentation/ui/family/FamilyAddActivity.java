/*
 * Creates a family from a name and a home address. The name returns from the name-editing screen
 * as an event with code 3; the address is picked with one of two pickers chosen by device
 * language: a Chinese province, city and district wheel, or a country, state and city picker built
 * from three JSON assets. Picker results arrive through listener objects that receive this
 * activity. Pressing add checks both values, shows loading through the presenter and posts a JSON
 * body to the create-family API; onFamilyAdded then broadcasts event code 4, closes the screen and
 * shows a toast.
 */
package com.belvara.iot.presentation.ui.family;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.international.City;
import com.belvara.iot.bean.international.Country;
import com.belvara.iot.bean.international.Province;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.jaaksi.pickerview.picker.OptionPicker;

import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.family.AddFamilyObserver;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import family.ui.callback.FamilyAddCityListToken;
import family.ui.callback.FamilyAddCityPickListener;
import family.ui.callback.FamilyAddCountryListToken;
import family.ui.callback.FamilyAddOptionsListener;
import family.ui.callback.FamilyAddProvinceListToken;
import family.ui.callback.FamilyAddSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 新建家庭页面
 *
 */

public class FamilyAddActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, FamilyCallbacks.FamilyAddListener {

    /**
     * Unusable until initData calls init(this), which must happen before showCityPicker.
     */
    public CityPickerView cityPicker = new CityPickerView();

    /**
     * Both start empty, which the add button treats as missing; familyName is replaced when event
     * code 3 arrives.
     */
    public String familyName = "";
    public String homeAddress = "";

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.view_item_family_name)
    public ItemView mViewItemFamilyName;

    @BindView(R.id.view_item_family_address)
    public ItemView mViewItemFamilyAddress;

    /**
     * Typed as the callbacks interface but cast to FamilyPresenter when adding, so initData must
     * have assigned a FamilyPresenter before the add button is pressed.
     */
    public FamilyCallbacks presenter = null;

    /**
     * Rebuilt each time the non-Chinese address picker opens.
     */
    public List<Country> countries;
    /**
     * Keyed by country id as a string; citiesByState below is keyed by state id as a string.
     */
    public Map<String, List<Province>> provincesByCountry = new HashMap<>();
    public Map<String, List<City>> citiesByState = new HashMap<>();

    // 其他地区的省市区选择器
    public OptionPicker optionsPicker;

    @Override
    public void handleMessage2(EventMessage2 event) {
        switch (event.code) {
            case 3: // 家庭名称更新
                familyName = (String) event.data;
                mViewItemFamilyName.setItemRightName(familyName);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_add;
    }

    @Override
    public boolean useEventBus() {
        // Subscribing to the event bus is what lets handleMessage2 receive the family name update.
        return true;
    }

    @Override
    public void initData() {
        presenter = new FamilyPresenter(this, this);

        cityPicker.init(this);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.create_a_family),
                true, false);
        mViewTitle.setOnTitleClick(this);

        mViewItemFamilyName.setItemName(MainApplication.sInstance.getString(R.string.family_name));
        mViewItemFamilyName.setItemRightName(MainApplication.sInstance.getString(R.string.new_family_name));
        mViewItemFamilyAddress.setItemName(MainApplication.sInstance.getString(R.string.home_address));
        mViewItemFamilyAddress.setItemRightName(MainApplication.sInstance.getString(R.string.new_home_address));
    }

    @OnClick({R.id.view_item_family_name, R.id.view_item_family_address, R.id.btn_add_family })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_item_family_name:
                // Passes the current name, empty at first, under the "familyName" key.
                Intent intent = new Intent(this, FamilyEditNameActivity.class);
                intent.putExtra("familyName", familyName);
                startActivity(intent);
                break;

            case R.id.view_item_family_address:
                //  中文地址
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    CityConfig cityConfig = new CityConfig.Builder()
                            //设置标题
                            .title(getString(R.string.select_family_address))
                            //设置标题字体大小
                            .titleTextSize(18)
                            //字体颜色
                            .titleTextColor("#010101")
                            //确定按钮文字颜色
                            .confirTextColor("#999999")
                            //确定按钮字体大小
                            .confirmTextSize(16)
                            //取消按钮文字颜色
                            .cancelTextColor("#999999")
                            //取消按钮字体大小
                            .cancelTextSize(16)
                            //是否显示背景
                            .showBackground(true)
                            //默认选中的省市区
                            .province("北京市")
                            .city("北京市")
                            .district("东城区")
                            //省份滚轮是否循环
                            .provinceCyclic(false)
                            //城市滚轮是否循环
                            .cityCyclic(false)
                            //区县滚轮是否循环
                            .districtCyclic(false)
                            //滚轮是否显示阴影
                            .drawShadows(false)
                            //分割线颜色
                            .setLineColor("#e5e5e5")
                            //线粗
                            .setLineHeigh(1)
                            //显示港澳台
                            .setShowGAT(true)
                            .build();

                    // The config has to be set before the listener is attached and the picker is
                    // shown.
                    cityPicker.setConfig(cityConfig);
                    //监听选择点击事件及返回结果
                    cityPicker.setOnCityItemClickListener(new FamilyAddCityPickListener(this));
                    //显示
                    cityPicker.showCityPicker();

                } else { // 其他语言
                    // All three assets are read and parsed again on every opening of this picker,
                    // on the main thread.
                    String countryStr = d.i.a.a.d.m.q.AppUtils.readAsset(this, "country.json");
                    String stateStr = d.i.a.a.d.m.q.AppUtils.readAsset(this, "state.json");
                    String cityStr = d.i.a.a.d.m.q.AppUtils.readAsset(this, "city.json");
                    countries = JsonUtils2.fromJson(countryStr, new FamilyAddCountryListToken(this));
                    List<Province> provinces = JsonUtils2.fromJson(stateStr, new FamilyAddProvinceListToken(this));
                    List<City> cities = JsonUtils2.fromJson(cityStr, new FamilyAddCityListToken(this));
                    // Clearing both maps stops a second opening from appending duplicate entries
                    // to the lists built last time.
                    citiesByState.clear();
                    provincesByCountry.clear();
                    // 国家列表
                    List<String> countryList = new ArrayList<>();
                    // 州列表
                    List<List<String>> provinceList = new ArrayList<>();
                    // 城市列表
                    List<List<List<String>>> cityList = new ArrayList<>();

                    // 过滤名字为null的城市,建立States对应的citys的映射
                    for (Iterator<City> it = cities.iterator(); it.hasNext();){
                        City city = it.next();
                        if (city.getName() == null) {
                            it.remove();
                            continue;
                        }
                        // The cities list itself loses null-named entries; the rest are grouped,
                        // e.g. A and B with state "5" give {"5": [A, B]}. Cities must be grouped
                        // before provinces are processed, since provinces read this map.
                        List<City> stateCities = citiesByState.get(city.getState_id());
                        if (stateCities == null) {
                            stateCities = new ArrayList<>();
                            citiesByState.put(city.getState_id(), stateCities);
                        }
                        stateCities.add(city);
                    }
                    // 过滤名字为null的地区
                    for (Iterator<Province> it = provinces.iterator(); it.hasNext();) {
                        Province province = it.next();
                        if (province.getName() == null) {
                            it.remove();
                            continue;
                        }
                        List<Province> countryProvinces = provincesByCountry.get(province.getCountry_id());
                        if (countryProvinces == null) {
                            countryProvinces = new ArrayList<>();
                            provincesByCountry.put(province.getCountry_id(), countryProvinces);
                        }

                        // The int id becomes a string to match the map keys, e.g. id 5 looks up
                        // "5"; a state with no cities gets null here, which the blank fill below
                        // replaces.
                        province.setCitys(citiesByState.get(province.getId()+""));
                        countryProvinces.add(province);
                    }
                    for (Iterator<Country> it = countries.iterator(); it.hasNext();) {
                        Country country = it.next();
                        // Countries run last because they read provincesByCountry, filled by the
                        // loop above; null or empty names are dropped.
                        if (TextUtils.isEmpty(country.getName())) {
                            it.remove();
                            continue;
                        }
                        country.setProvinces(provincesByCountry.get(country.getId()+""));
                        // countryList follows the order of countries, which the picker's
                        // first-level indexes rely on.
                        countryList.add(country.getName());
                    }

                    // 没有州或城市的地方补一个空条目
                    for (Country country : countries) {
                        List<Province> countryProvinces = country.getProvinces();
                        // After this loop every country has at least one province and every
                        // province at least one city, with "" names where data was missing, so
                        // every index in the name lists built next has an entry.
                        if (countryProvinces != null && !countryProvinces.isEmpty()) {
                            for (Province province : countryProvinces) {
                                List<City> provinceCities = province.getCitys();
                                if ((provinceCities == null) || provinceCities.isEmpty()) {
                                    List<City> citys = new ArrayList<>();
                                    City blankCity = new City();
                                    blankCity.setName("");
                                    citys.add(blankCity);
                                    province.setCitys(citys);
                                }
                            }
                        } else {
                            Province province = new Province();
                            province.setName("");
                            List<Province> blankProvinces = new ArrayList<>();
                            List<City> citys = new ArrayList<>();
                            City blankCity = new City();
                            blankCity.setName("");
                            citys.add(blankCity);
                            province.setCitys(citys);
                            blankProvinces.add(province);
                            country.setProvinces(blankProvinces);

                        }
                    }

                    // Builds name lists indexed like countryList: provinceList[i][z] is the z-th
                    // province name of country i and cityList[i][z] holds that province's city
                    // names. Thanks to the blank fill, each country adds exactly one entry to both
                    // lists, keeping the three levels aligned.
                    for (int i = 0; i < countries.size(); i++) {
                        List<String> provinceNames = new ArrayList<>();
                        List<List<String>> cityNames = new ArrayList<>();
                        if (countries.get(i).getProvinces() == null) continue;
                        for (int z = 0; z < countries.get(i).getProvinces().size(); z++) {
                            provinceNames.add(countries.get(i).getProvinces().get(z).getName());
                            List<String> cityListMore = new ArrayList<>();
                            if (countries.get(i).getProvinces().get(z).getCitys() != null) {
                                for (City city : countries.get(i).getProvinces().get(z).getCitys()) {
                                    cityListMore.add(city.getName());
                                }
                                cityNames.add(cityListMore);
                            }
                        }
                        provinceList.add(provinceNames);
                        cityList.add(cityNames);
                    }
                    OptionPicker.Builder builder = new OptionPicker.Builder(this,
                            3,
                            new FamilyAddSelectListener(this));
                    optionsPicker = builder.create();
                    // provinces and cities here are the flat filtered lists, not grouped per
                    // country.
                    optionsPicker.setData(countries, provinces, cities);

                    // 条件选择器
                    FamilyAddOptionsListener listener = new FamilyAddOptionsListener(this, countryList,
                            provinceList,cityList);
                    OptionsPickerView pickerView = new OptionsPickerBuilder(this, listener)
                            .setTextColorOut(0xFF888888)
                            .setTextColorCenter(0xFF888888)
                            .build();
                    JsonUtils2.toJson(provinceList);
                    pickerView.setPicker(countryList, provinceList, cityList);
                    pickerView.show();

                }
                break;

            case R.id.btn_add_family:
                // Name is checked before address; either failure shows a toast and returns before
                // any request is made.
                if (TextUtils.isEmpty(familyName)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.family_name_cannot_be_empty));
                    return;
                }
                if (TextUtils.isEmpty(homeAddress)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.home_address_cannot_be_empty));
                    return;
                }

                FamilyPresenter familyPresenter = (FamilyPresenter) presenter;
                familyPresenter.view.showLoading(MainApplication.sInstance.getString(R.string.adding_family));
                HashMap map = new HashMap<>();
                map.put("familyName", familyName);
                map.put("detailAddress", homeAddress);
                map.put("pid", "YOUR_PID");
                // The body is a JSON object with keys familyName, detailAddress and pid, sent with
                // a UTF-8 JSON media type.
                String json = JsonUtils2.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, where view updates are allowed.
                new ApiClient("https://openapi.example", true).getService().createFamily(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AddFamilyObserver(familyPresenter, familyPresenter));
                break;

            default:
                break;
        }

    }

    @Override public void onFamilyAdded(StateResult result) {
        // The event is posted before finishing so bus subscribers learn of the new family; finish
        // only schedules closing, so the toast after it still shows.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(4, "AddFamilySuccess"));
        finish();

        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.family_added_successfully));
    }

    @Override
    public void onLeftClick() {
        // Leaving through the title bar closes the screen without creating anything.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
