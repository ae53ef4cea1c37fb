/*
 * Shows one family's name, address, room count, members and visitors, and lets the family's owner
 * open the screens that edit them. initData creates three FamilyPresenter instances, each bound to
 * one listener role, and asks for the family. onSingleFamily fills the shared lists and labels
 * that onViewClicked reads later, so clicks are ignored until that first load arrives. A rename
 * arrives over the event bus as code 3 and is sent as a JSON body; codes 5 to 7 and the name and
 * address callbacks all trigger a reload. The address row opens CityPickerView when the network is
 * available; otherwise it builds a country, state and city picker from bundled JSON assets once
 * and reuses it on later clicks.
 */
package com.belvara.iot.presentation.ui.family;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.FamilyMemberBean;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.international.City;
import com.belvara.iot.bean.international.Country;
import com.belvara.iot.bean.international.Province;
import com.belvara.iot.presentation.ui.room.RoomManagementActivity;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.HorizontalListView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.jaaksi.pickerview.picker.OptionPicker;

import app.common.log.Logger2;
import app.common.cache.EventBus2;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import family.ui.callback.FamilyDetailsCityListToken;
import family.ui.callback.FamilyDetailsCityPickListener;
import family.ui.callback.FamilyDetailsCountryListToken;
import family.ui.callback.FamilyDetailsOptionsListener;
import family.ui.callback.FamilyDetailsProvinceListToken;
import family.ui.callback.FamilyDetailsSelectListener;
import app.family.adapter.FamilyMemberAdapter2;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements three presenter callback interfaces so this one activity receives family loads, name
 * updates and address updates; each presenter in initData is handed this activity as just one of
 * those roles.
 */
public class FamilyDetailsActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, FamilyCallbacks.SingleFamilyListener, FamilyCallbacks.NameUpdateListener, FamilyCallbacks.AddressUpdateListener{
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.view_item_family_name)
    public ItemView mViewItemFamilyName;
    @BindView(R.id.view_item_family_address)
    public ItemView mViewItemFamilyAddress;
    @BindView(R.id.view_item_family_room)
    public ItemView mViewItemFamilyRoom;
    @BindView(R.id.hlv_family_member)
    public HorizontalListView mHlvFamilyMember;
    @BindView(R.id.iv_family_member_next)
    public ImageView mIvFamilyMemberNext;
    @BindView(R.id.hlv_family_visitor)
    public HorizontalListView mHlvFamilyVisitor;
    @BindView(R.id.iv_family_visitor_next)
    public ImageView mIvFamilyVisitorNext;

    /**
     * Adapter for the member row, which shows memberItems: the family's own tile first, then the
     * entries in members, then an "add" tile when the user is the owner.
     */
    public FamilyMemberAdapter2 memberAdapter = null;
    /**
     * Cleared and refilled in place by onSingleFamily, after which the adapter is notified.
     */
    public List<FamilyMemberBean> memberItems = new ArrayList<>();
    /**
     * Only the FAMILY_MEMBER entries from the last load; this list, not memberItems, is what gets
     * passed to the member list screen and checked for emptiness.
     */
    public List<FamilyMemberBean> members = new ArrayList<>();

    /**
     * Adapter for the visitor row; visitorItems holds the visitors plus an "add" tile for the
     * owner, and visitors holds only the VISITORS entries.
     */
    public FamilyMemberAdapter2 visitorAdapter = null;
    public List<FamilyMemberBean> visitorItems = new ArrayList<>();
    public List<FamilyMemberBean> visitors = new ArrayList<>();
    /**
     * Read from the launching intent and passed to every presenter call and child screen;
     * getStringExtra gives null if the extra is absent.
     */
    public String familyId = "";
    /**
     * Stays null until the first load completes; onViewClicked ignores every click while it is
     * null.
     */
    public FamilyResponse familyResponse = null;
    /**
     * Three presenters of the same class, each created with this activity as a different listener,
     * so each result comes back through its own callback.
     */
    public FamilyCallbacks detailPresenter = null;
    public FamilyCallbacks namePresenter = null;
    public FamilyCallbacks presenter = null;
    /**
     * Set from each load, and also from the rename event before the server answers, so
     * onNameUpdated can show the requested name straight away.
     */
    public String familyName = "";
    /**
     * Initialised in initData and used only on the online address path.
     */
    public CityPickerView cityPickerView = new CityPickerView();
    /**
     * Null until the first offline address click; once it is set, later clicks skip the asset
     * parsing and simply show areaPicker again.
     */
    public List<Country> countries;
    /**
     * Grouping maps keyed by the id strings from the JSON assets; they are filled on the first
     * offline address click only and never cleared.
     */
    public Map<String ,List<Province>> provincesByCountry = new HashMap<>();
    public Map<String ,List<City>> citiesByState = new HashMap<>();
    public String detailAddress = "";
    /**
     * Both pickers are built together on the first offline address click and reused afterwards.
     */
    public OptionPicker cityPicker;
    public OptionsPickerView areaPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_details;
    }

    @Override
    public void initData() {
        // May be null if the caller did not pass the extra; it is passed on unchanged.
        familyId = getIntent().getStringExtra("familyId");
        // Each cast fixes the static type handed to the constructor, binding each presenter to a
        // single listener role, even though this activity implements all three.
        detailPresenter = new FamilyPresenter(this, (FamilyCallbacks.SingleFamilyListener) this);
        namePresenter = new FamilyPresenter(this, (FamilyCallbacks.NameUpdateListener) this);
        presenter = new FamilyPresenter(this, (FamilyCallbacks.AddressUpdateListener) this);
        ((FamilyPresenter) detailPresenter).loadSingleFamily(familyId);

        // Must run before any address click, because the online path only configures and shows
        // this picker.
        cityPickerView.init(this);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.family_management), true, true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent("");

        mViewItemFamilyName.setItemName(MainApplication.sInstance.getString(R.string.family_name));
        mViewItemFamilyAddress.setItemName(MainApplication.sInstance.getString(R.string.home_address));
        mViewItemFamilyRoom.setItemName(MainApplication.sInstance.getString(R.string.room_management));

        memberAdapter = new FamilyMemberAdapter2(FamilyDetailsActivity.this, memberItems, R.layout.item_family_details);

        mHlvFamilyMember.setAdapter(memberAdapter);
        // Only the trailing "add" tile reacts to taps; it is recognised by "add" in the gender
        // field, which createMember uses as the marker, and opens the add screen for type
        // FAMILY_MEMBER.
        mHlvFamilyMember.setOnItemClickListener((parent, view, position, id) -> {
            FamilyMemberBean item = memberItems.get(position);
            if ("add".equals(item.getGender())) {
                startActivity(new Intent(this, FamilyAddMemberActivity.class)
                        .putExtra("familyId", familyId)
                        .putExtra("familyMemberType", "FAMILY_MEMBER")
                );
            }
        });

        visitorAdapter = new FamilyMemberAdapter2(FamilyDetailsActivity.this, visitorItems, R.layout.item_family_details);

        mHlvFamilyVisitor.setAdapter(visitorAdapter);
        // Same as the member row, but the add screen is opened with type VISITORS.
        mHlvFamilyVisitor.setOnItemClickListener((parent, view, position, id) -> {
            FamilyMemberBean item = visitorItems.get(position);
            if ("add".equals(item.getGender())) {
                startActivity(new Intent(this, FamilyAddMemberActivity.class)
                        .putExtra("familyId", familyId)
                        .putExtra("familyMemberType", "VISITORS")
                );
            }
        });
    }

    @Override
    public void handleMessage2(EventMessage2 event) {
        switch (event.code) {
            // Code 3 carries the new family name as a String in event.data.
            case 3: {
                String newValue = (String) event.data;
                // Stored before the request goes out, because onNameUpdated displays this field
                // rather than anything read from the response.
                familyName = newValue;
                FamilyPresenter familyPresenter = (FamilyPresenter) namePresenter;

                familyPresenter.nameListener.showLoading(MainApplication.sInstance.getString(R.string.modifying_family_name));

                // The body is the JSON object {"familyName": newValue}, posted with familyId to
                // /family/update/name.
                HashMap<String, Object> param = new HashMap<>();
                param.put("familyName", newValue);

                String json = JsonUtils2.toJson(param);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                familyPresenter.sendUpdate(familyId, body, "/family/update/name");
            }
            break;
            // Codes 5, 6 and 7 each just reload the family, which refreshes every label and list
            // through onSingleFamily.
            case 5:
            case 6:
            case 7:
                FamilyPresenter familyPresenter = (FamilyPresenter) detailPresenter;
                familyPresenter.loadSingleFamily(familyId);
                break;
        }
    }

    @OnClick({R.id.view_item_family_name, R.id.view_item_family_address, R.id.view_item_family_room, R.id.ll_family_member, R.id.ll_family_visitor})
    public void onViewClicked(View view) {
        // Clicks are dropped until the family has loaded and while there is no account info.
        if (familyResponse == null || MainApplication.sInstance.getAccountInfo()== null) return;
        String uid = familyResponse.getUid();
        // Only the owner may open any of these screens, including the member and visitor lists;
        // for anyone else every click returns here.
        if (!Logger2.isOwner(MainApplication.sInstance, uid)) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_item_family_name:
                startActivity(new Intent(this, FamilyEditNameActivity.class)
                        .putExtra("familyName", familyName)
                );
                break;
            case R.id.view_item_family_address:
                //弹出选择地址的弹窗
                //点击弹出多选一
                if (EventBus2.isNetworkAvailable()) {
                    // Online path: the library picker is configured with fixed defaults and
                    // styling, and FamilyDetailsCityPickListener receives the selected province,
                    // city and district.
                    CityConfig cityConfig = new CityConfig.Builder()
                            .title(getString(R.string.select_family_address))//标题
                            .titleTextSize(18)//标题文字大小
                            .titleTextColor("#010101")//标题文字颜色
                            .confirTextColor("#999999")//确定按钮文字颜色
                            .confirmTextSize(16)//确定按钮文字大小
                            .cancelTextColor("#999999")//取消按钮文字颜色
                            .cancelTextSize(16)//取消按钮文字大小
                            .showBackground(true)//是否显示半透明背景
                            .province("北京市")//默认显示的省份
                            .city("北京市")//默认显示省份下面的城市
                            .district("东城区")//默认显示省市下面的区县数据
                            .provinceCyclic(false)//省份滚轮是否可以循环滚动
                            .cityCyclic(false)//城市滚轮是否可以循环滚动
                            .districtCyclic(false)//区县滚轮是否循环滚动
                            .drawShadows(false)//滚轮不显示模糊效果
                            .setLineColor("#e5e5e5")//中间横线的颜色
                            .setLineHeigh(1)//中间横线的高度
                            .setShowGAT(true)//是否显示港澳台数据，默认不显示
                            .build();
                    //设置属性
                    cityPickerView.setConfig(cityConfig);
                    //设置选择的三级单位的监听
                    cityPickerView.setOnCityItemClickListener(new FamilyDetailsCityPickListener(this));
                    //显示
                    cityPickerView.showCityPicker();
                } else {
                    // Offline path. countries is assigned before the rest of the build runs, so
                    // every later click takes the else branch and reuses the areaPicker built
                    // below.
                    if (countries == null) {
                        countries = JsonUtils2.fromJson(EventBus2.readAsset(this, "country.json"), new FamilyDetailsCountryListToken(this));
                    } else {

                        areaPicker.show();

                        return;
                    }

                    // States and cities are parsed again on this first build only; they are linked
                    // into the countries through the two grouping maps.
                    String json = EventBus2.readAsset(this, "state.json");
                    List<Province> states = JsonUtils2.fromJson(json, new FamilyDetailsProvinceListToken(this));

                    json = EventBus2.readAsset(this, "city.json");
                    List<City> cities = JsonUtils2.fromJson(json, new FamilyDetailsCityListToken(this));

                    // Three parallel lists for a linked picker: country names; for each country,
                    // its province names; and for each country and province, its city names. Index
                    // i at every level refers to the same country.
                    ArrayList<String> optionsItems1 = new ArrayList<String>();
                    ArrayList<ArrayList<String>> optionsItems2 = new ArrayList<ArrayList<String>>();
                    ArrayList<ArrayList<ArrayList<String>>> optionsItems3 = new ArrayList<ArrayList<ArrayList<String>>>();

                    // Cities with a null name are removed; each remaining city is appended to the
                    // list for its state_id string, so a city with state_id "12" goes into
                    // citiesByState["12"].
                    Iterator<City> cityIterator = cities.iterator();
                    while (cityIterator.hasNext()) {
                        City city = cityIterator.next();
                        if (city.getName() == null) {
                            cityIterator.remove();
                        } else {
                            List<City> stateCities = citiesByState.get( city.getState_id());
                            if (stateCities == null) {
                                stateCities = new ArrayList<>();
                                citiesByState.put( city.getState_id(), stateCities);
                            }
                            stateCities.add(city);
                        }
                    }

                    // States with a null name are dropped and the rest are grouped by country_id.
                    // Each state's cities are looked up by its id turned into a string, so state
                    // id 12 finds citiesByState["12"]; the lookup gives null when the state has no
                    // cities.
                    Iterator<Province> stateIterator = states.iterator();
                    while (stateIterator.hasNext()) {
                        Province state = stateIterator.next();
                        if (state.getName() == null) {
                            stateIterator.remove();
                        } else {
                            List<Province> provinces =provincesByCountry.get(state.getCountry_id());
                            if (provinces == null) {
                                provinces = new ArrayList<>();
                                provincesByCountry.put(state.getCountry_id(),provinces);
                            }
                            state.setCitys(citiesByState.get(state.getId() + ""));
                            provinces.add(state);
                        }
                    }

                    // Countries with a null or empty name are removed, so fewer countries can
                    // survive than states or cities. Each kept country gets its provinces by its
                    // id string, and its name is appended in list order, which keeps optionsItems1
                    // aligned with countries.
                    Iterator<Country> countryIterator = countries.iterator();
                    while (countryIterator.hasNext()) {
                        Country country = countryIterator.next();
                        if (TextUtils.isEmpty(country.getName())) {
                            countryIterator.remove();
                        } else {
                            country.setProvinces(provincesByCountry.get(country.getId() + ""));
                            optionsItems1.add(country.getName());
                        }
                    }

                    // Padding pass: a country with no provinces gets one blank province holding
                    // one blank city, and a province with no cities gets one blank city.
                    // Afterwards every country has at least one province and every province at
                    // least one city, so no column of the linked picker is ever empty.
                    for (Country country : countries) {
                        List<Province> provinces = country.getProvinces();
                        if (provinces == null || provinces.isEmpty()) {
                            Province state = new Province();
                            state.setName("");
                            List<Province> blankProvinces = new ArrayList<>();
                            List<City> blankCities = new ArrayList<>();
                            City city = new City();
                            city.setName("");
                            blankCities.add(city);
                            state.setCitys(blankCities);
                            blankProvinces.add(state);
                            country.setProvinces(blankProvinces);
                        } else {
                            for (Province province : provinces) {
                                List<City> provinceCities = province.getCitys();
                                if (provinceCities == null || provinceCities.isEmpty()) {
                                    provinceCities = new ArrayList<>();
                                    City city = new City();
                                    city.setName("");
                                    provinceCities.add(city);
                                    province.setCitys(provinceCities);
                                }
                            }
                        }
                    }

                    // Builds levels two and three. Row i of optionsItems2 and optionsItems3
                    // belongs to countries.get(i), and each inner row lines up with that country's
                    // province order.
                    for (int i = 0; i < countries.size();i++){//遍历国
                        ArrayList<String> countryOptionsItems = new ArrayList();
                        ArrayList<ArrayList<String>> province_AreaList = new ArrayList();

                        if (countries.get(i).getProvinces() == null) {
                            countries.get(i).getId();
                        } else {
                            for (int c = 0; c < countries.get(i).getProvinces().size(); c++) {//遍历省
                                String provinceName = countries.get(i).getProvinces().get(c).getName();
                                countryOptionsItems.add(provinceName);
                                ArrayList<String> city_AreaList = new ArrayList();//该省的市列表
                                // After padding, each province has a non-null city list, so every
                                // province name gets a matching city row and the two levels stay
                                // the same length.
                                if (countries.get(i).getProvinces().get(c).getCitys() != null) {
                                    //对该省市作非空判断
                                    for (City city : countries.get(i).getProvinces().get(c).getCitys()) {//遍历市
                                        String cityName = city.getName();
                                        city_AreaList.add(cityName);
                                    }
                                    province_AreaList.add(city_AreaList);
                                }
                            }
                            optionsItems2.add(countryOptionsItems);
                            optionsItems3.add(province_AreaList);
                        }
                    }

                    // A three-level OptionPicker with FamilyDetailsSelectListener, given the full
                    // parsed country, state and city lists.
                    cityPicker = new OptionPicker.Builder(this, 3, new FamilyDetailsSelectListener(this)).create();
                    cityPicker.setData(countries, states, cities);

                    //构建国家、省、市三级选择器
                    FamilyDetailsOptionsListener optionsListener = new FamilyDetailsOptionsListener(this, optionsItems1, optionsItems2, optionsItems3);
                    // The options listener is given the same three lists the picker displays, so a
                    // selected row index on each level refers to those lists.
                    areaPicker = new OptionsPickerBuilder(this, optionsListener)
                            .setTextColorOut(Color.GRAY)
                            .setTextColorCenter(Color.GRAY)
                            .build();

                    JsonUtils2.toJson(optionsItems2);

                    // With three lists, the library links the columns: the second and third
                    // columns follow whatever is selected in the first.
                    areaPicker.setPicker(optionsItems1, optionsItems2, optionsItems3);
                    areaPicker.show();
                }
                break;
            case R.id.view_item_family_room:
                startActivity(new Intent(this, RoomManagementActivity.class)
                        .putExtra("familyId", familyId)
                );
                break;
            case R.id.ll_family_member:
                // members excludes the family's own tile and the add tile, so an empty list shows
                // a toast instead of opening the list screen.
                if (members.size() < 1) {
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.please_add_family_members_first));
                } else {
                    // memberType 1 marks the member list; the folder list and the members are
                    // passed as Serializable extras.
                    startActivity(new Intent(this, FamilyMemberListActivity.class)
                            .putExtra("familyId", familyId)
                            .putExtra("memberType", 1)
                            .putExtra("folderList", (Serializable) familyResponse.getFolderList())
                            .putExtra("memberData", (Serializable) members)
                    );
                }
                break;
            case R.id.ll_family_visitor:
                if (visitors.size() < 1) {
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.please_add_family_visitors_first));
                } else {
                    // memberType 2 marks the visitor list, which receives the visitors instead.
                    startActivity(new Intent(this, FamilyMemberListActivity.class)
                            .putExtra("familyId", familyId)
                            .putExtra("memberType", 2)
                            .putExtra("folderList", (Serializable) familyResponse.getFolderList())
                            .putExtra("memberData", (Serializable) visitors)
                    );
                }
                break;
        }
    }

    /**
     * Rebuilds every label and both tile rows from a loaded family; it runs after the first load
     * and after each reload.
     */
    @Override
    public void onSingleFamily(FamilyResponse familyResponse) {
        this.familyResponse = familyResponse;

        familyName = familyResponse.getFamilyName();
        detailAddress = familyResponse.getDetailAddress();
        mViewItemFamilyName.setItemRightName(familyName);
        mViewItemFamilyAddress.setItemRightName(detailAddress);
        // The room count is the size of the folder list, formatted as a string into family_rooms;
        // three folders put "3" into that text.
        mViewItemFamilyRoom.setItemRightName(
                String.format(getString(R.string.family_rooms), familyResponse.getFolderList().size() + "")
        );

        // All four lists are emptied first, so a reload replaces their contents rather than
        // appending duplicates.
        memberItems.clear();
        visitorItems.clear();
        members.clear();
        visitors.clear();
        // The family's own tile comes first. Its logo is passed in the gender slot of
        // createMember, so its gender is never the "add" marker and tapping it does nothing.
        FamilyMemberBean memberBean = createMember(familyResponse.getName(), familyResponse.getLogo(), familyResponse.getContact());

        memberItems.add(memberBean);

        // Each entry in the member map is sorted by its type; types other than VISITORS and
        // FAMILY_MEMBER are not shown.
        for (FamilyMemberBean bean : familyResponse.getFamilyMemberMap().values()) {
            if (bean.getType().equals("VISITORS")) {
                visitors.add(bean);
            }
            if (bean.getType().equals("FAMILY_MEMBER")) {
                members.add(bean);
            }

        }
        // memberItems ends up as the family's own tile, then the members in the map's iteration
        // order, then the add tile, if any.
        memberItems.addAll(members);
        visitorItems.addAll(visitors);

        String uid = familyResponse.getUid();

        // The add tiles are appended only for the owner, so non-owners see no way to add.
        if (Logger2.isOwner(MainApplication.sInstance, uid)) {
            memberItems.add(
                    createMember(MainApplication.sInstance.getString(R.string.add_members), "add", "")
            );
            visitorItems.add(
                    createMember(MainApplication.sInstance.getString(R.string.add_visitors), "add", "")
            );
        }

        // Without account info, all edit arrows are hidden and the lists are refreshed before
        // returning.
        if (familyResponse== null || MainApplication.sInstance.getAccountInfo()== null) {
            mViewItemFamilyName.setRightIconVisible(false);
            mViewItemFamilyAddress.setRightIconVisible(false);
            mViewItemFamilyRoom.setRightIconVisible(false);
            mIvFamilyMemberNext.setVisibility(View.GONE);
            mIvFamilyVisitorNext.setVisibility(View.GONE);

            memberAdapter.notifyDataSetChanged();
            visitorAdapter.notifyDataSetChanged();
            return;
        }

        uid = this.familyResponse.getUid();
        boolean owner = Logger2.isOwner(MainApplication.sInstance, uid);
        // The owner sees the arrows on every row; anyone else has them hidden, which matches
        // onViewClicked ignoring their clicks.
        if (owner) {
            mViewItemFamilyName.setRightIconVisible(true);
            mViewItemFamilyAddress.setRightIconVisible(true);
            mViewItemFamilyRoom.setRightIconVisible(true);
            mIvFamilyMemberNext.setVisibility(View.VISIBLE);
            mIvFamilyVisitorNext.setVisibility(View.VISIBLE);
        } else {
            mViewItemFamilyName.setRightIconVisible(false);
            mViewItemFamilyAddress.setRightIconVisible(false);
            mViewItemFamilyRoom.setRightIconVisible(false);
            mIvFamilyMemberNext.setVisibility(View.GONE);
            mIvFamilyVisitorNext.setVisibility(View.GONE);
        }
        // Adapters are notified only after all four lists are complete, so the rows redraw once
        // with the final contents.
        memberAdapter.notifyDataSetChanged();
        visitorAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a display tile. The gender field doubles as a marker: "add" marks the add tiles,
     * which the row click listeners check for.
     */
    public final FamilyMemberBean createMember(String name, String gender, String phoneNumber){
        FamilyMemberBean bean = new FamilyMemberBean();
        bean.setName(name);
        bean.setGender(gender);
        bean.setPhoneNumber(phoneNumber);
        return bean;
    }

    /**
     * Starts a reload and shows the name stored when the rename was sent, then posts event code 4
     * with a success string on the bus.
     */
    @Override
    public void onNameUpdated(StateResult state) {
        ((FamilyPresenter) detailPresenter).loadSingleFamily(familyId);

        mViewItemFamilyName.setItemRightName(familyName);

        EventBus2.post(new EventMessage2(4, "UpdateFamilyNameSuccess"));
    }

    /**
     * Starts a reload and shows the current detailAddress until onSingleFamily replaces it with
     * the loaded value.
     */
    @Override
    public void onAddressUpdated(StateResult state) {
        ((FamilyPresenter) detailPresenter).loadSingleFamily(familyId);
        mViewItemFamilyAddress.setItemRightName(detailAddress);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * The right title text is set to empty in initView, and a click there does nothing.
     */
    @Override
    public void onRightClick() {

    }

    /**
     * Returns true to opt this screen into the event bus, whose messages are handled in
     * handleMessage2.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
