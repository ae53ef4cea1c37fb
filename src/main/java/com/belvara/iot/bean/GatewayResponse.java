/*
 * Holds one device record as public fields, with nested beans for localized names, data-center
 * details and location. Each field has a getter and setter that read or write it directly, with no
 * checks or conversion. Writing a field and calling its setter therefore have the same effect. The
 * outer class and all four nested classes implement Serializable, so a whole record can go through
 * Java serialization, provided the values stored in its Object and List fields are serializable
 * too. A selection flag is kept alongside the received data.
 */
package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class GatewayResponse implements Serializable {

    /**
     * Page values come in pairs of a page field and a zip URL field per client. The Android and
     * iOS pairs are String, while webH5Page, webPageZipURL and weChatPageZipURL are Object, so
     * code reading those must check the runtime type before casting.
     */
    public String androidH5Page;
    public String androidPageZipURL;
    public String binType;
    public String binVersion;
    public String bindKey;
    /**
     * bindResultCode and bindResultMsg are typed Object, so they hold whatever value was stored,
     * null included. A caller needs an instanceof check before treating either as a number or as
     * text.
     */
    public Object bindResultCode;
    public Object bindResultMsg;
    /**
     * categoryName and productName are nested beans that keep one string per locale tag rather
     * than a single string. Either is null until set, so reading a name means checking the bean
     * first.
     */
    public CategoryNameBean categoryName;
    public String cidName;
    public String ctrlKey;
    public DcInfoBean dcInfo;
    /**
     * desc and devKey are Object as well, which makes serialization depend on what is stored. A
     * non-serializable value in any Object field makes writing the whole record throw
     * NotSerializableException.
     */
    public Object desc;
    public Object devKey;
    public String devTid;
    public String devType;
    public String deviceName;
    /**
     * deviceSort and folderSort are primitive ints, so an unset value reads as 0. That cannot be
     * told apart from a stored 0.
     */
    public int deviceSort;
    public String familyId;
    public String familyName;
    public Object features;
    public String folderId;
    public String folderName;
    public int folderSort;
    /**
     * forceBind, online and granted are primitive booleans, so they read false until set.
     */
    public boolean forceBind;
    public GisBean gis;
    public String iosH5Page;
    public String iosPageZipURL;
    public String lanIp;
    /**
     * lanIpUpdateDate is Object rather than a date type, so no parsing happens here; whatever was
     * stored comes back unchanged.
     */
    public Object lanIpUpdateDate;
    public String logo;
    public String mac;
    public Object mcuVer;
    public String mid;
    public String model;
    public String name;
    public boolean online;
    public String ownerUid;
    public String productBand;
    public ProductNameBean productName;
    /**
     * productPublicKey is kept as plain text and handed back as given; no key parsing or format
     * check happens in this class.
     */
    public String productPublicKey;
    public String sdkVer;
    public String showType;
    public Object ssid;
    public String weChatH5Page;
    public Object weChatPageZipURL;
    public Object webH5Page;
    public Object webPageZipURL;
    public String workModeType;
    /**
     * Both lists are wildcard-typed, so their elements come back as Object. Each is null until
     * set.
     */
    public List<?> quickOperationConfigList;
    public boolean granted;
    public List<?> subDevices;

    /**
     * isSelect reads the select field declared below its accessors. Field order does not affect
     * access in Java, and the field starts false for each new instance.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * select is not transient, so the selection state is written out and restored with the rest of
     * the record on serialization.
     */
    public boolean select = false;

    public String getAndroidH5Page() {
        return androidH5Page;
    }

    public void setAndroidH5Page(String androidH5Page) {
        this.androidH5Page = androidH5Page;
    }

    public String getAndroidPageZipURL() {
        return androidPageZipURL;
    }

    public void setAndroidPageZipURL(String androidPageZipURL) {
        this.androidPageZipURL = androidPageZipURL;
    }

    public String getBinType() {
        return binType;
    }

    public void setBinType(String binType) {
        this.binType = binType;
    }

    public String getBinVersion() {
        return binVersion;
    }

    public void setBinVersion(String binVersion) {
        this.binVersion = binVersion;
    }

    public String getBindKey() {
        return bindKey;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public Object getBindResultCode() {
        return bindResultCode;
    }

    /**
     * Accepts any object, null included; no type is enforced, so the type check falls to whoever
     * reads the value back.
     */
    public void setBindResultCode(Object bindResultCode) {
        this.bindResultCode = bindResultCode;
    }

    public Object getBindResultMsg() {
        return bindResultMsg;
    }

    public void setBindResultMsg(Object bindResultMsg) {
        this.bindResultMsg = bindResultMsg;
    }

    public CategoryNameBean getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(CategoryNameBean categoryName) {
        this.categoryName = categoryName;
    }

    public String getCidName() {
        return cidName;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    /**
     * Returns the nested bean itself rather than a copy, so setting its fields changes this record
     * too.
     */
    public DcInfoBean getDcInfo() {
        return dcInfo;
    }

    public void setDcInfo(DcInfoBean dcInfo) {
        this.dcInfo = dcInfo;
    }

    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public Object getDevKey() {
        return devKey;
    }

    public void setDevKey(Object devKey) {
        this.devKey = devKey;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceSort() {
        return deviceSort;
    }

    public void setDeviceSort(int deviceSort) {
        this.deviceSort = deviceSort;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public Object getFeatures() {
        return features;
    }

    public void setFeatures(Object features) {
        this.features = features;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getFolderSort() {
        return folderSort;
    }

    public void setFolderSort(int folderSort) {
        this.folderSort = folderSort;
    }

    /**
     * Boolean fields use is-prefixed getters (isForceBind, isOnline, isGranted, isSelect),
     * following JavaBean naming. Property-based tools therefore see them as forceBind, online,
     * granted and select.
     */
    public boolean isForceBind() {
        return forceBind;
    }

    public void setForceBind(boolean forceBind) {
        this.forceBind = forceBind;
    }

    /**
     * Returns null when no location bean was set. Reaching the address values means going through
     * gis and then its ip, and either level may be null.
     */
    public GisBean getGis() {
        return gis;
    }

    public void setGis(GisBean gis) {
        this.gis = gis;
    }

    public String getIosH5Page() {
        return iosH5Page;
    }

    public void setIosH5Page(String iosH5Page) {
        this.iosH5Page = iosH5Page;
    }

    public String getIosPageZipURL() {
        return iosPageZipURL;
    }

    public void setIosPageZipURL(String iosPageZipURL) {
        this.iosPageZipURL = iosPageZipURL;
    }

    public String getLanIp() {
        return lanIp;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public Object getLanIpUpdateDate() {
        return lanIpUpdateDate;
    }

    public void setLanIpUpdateDate(Object lanIpUpdateDate) {
        this.lanIpUpdateDate = lanIpUpdateDate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Object getMcuVer() {
        return mcuVer;
    }

    public void setMcuVer(Object mcuVer) {
        this.mcuVer = mcuVer;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public String getProductBand() {
        return productBand;
    }

    public void setProductBand(String productBand) {
        this.productBand = productBand;
    }

    public ProductNameBean getProductName() {
        return productName;
    }

    public void setProductName(ProductNameBean productName) {
        this.productName = productName;
    }

    public String getProductPublicKey() {
        return productPublicKey;
    }

    public void setProductPublicKey(String productPublicKey) {
        this.productPublicKey = productPublicKey;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public Object getSsid() {
        return ssid;
    }

    public void setSsid(Object ssid) {
        this.ssid = ssid;
    }

    public String getWeChatH5Page() {
        return weChatH5Page;
    }

    public void setWeChatH5Page(String weChatH5Page) {
        this.weChatH5Page = weChatH5Page;
    }

    public Object getWeChatPageZipURL() {
        return weChatPageZipURL;
    }

    public void setWeChatPageZipURL(Object weChatPageZipURL) {
        this.weChatPageZipURL = weChatPageZipURL;
    }

    public Object getWebH5Page() {
        return webH5Page;
    }

    public void setWebH5Page(Object webH5Page) {
        this.webH5Page = webH5Page;
    }

    public Object getWebPageZipURL() {
        return webPageZipURL;
    }

    public void setWebPageZipURL(Object webPageZipURL) {
        this.webPageZipURL = webPageZipURL;
    }

    public String getWorkModeType() {
        return workModeType;
    }

    public void setWorkModeType(String workModeType) {
        this.workModeType = workModeType;
    }

    /**
     * Hands out the stored list itself, so changes made through the returned list show up in this
     * record.
     */
    public List<?> getQuickOperationConfigList() {
        return quickOperationConfigList;
    }

    public void setQuickOperationConfigList(List<?> quickOperationConfigList) {
        this.quickOperationConfigList = quickOperationConfigList;
    }

    public List<?> getSubDevices() {
        return subDevices;
    }

    public void setSubDevices(List<?> subDevices) {
        this.subDevices = subDevices;
    }

    /**
     * Keeps one name per locale tag in two separate fields. Nothing falls back from one to the
     * other, so a missing zh_CN value stays null even when en_US is set.
     */
    public static class CategoryNameBean implements Serializable {

        public String zh_CN;
        public String en_US;

        public String getZh_CN() {
            return zh_CN;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }

        public String getEn_US() {
            return en_US;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }
    }

    /**
     * Groups the connection-related strings for a record; dc is the only untyped member. It must
     * stay Serializable for the outer record to serialize, since dcInfo is a non-transient field.
     */
    public static class DcInfoBean implements Serializable {

        public String fromDC;
        public String fromArea;
        public String area;
        public Object dc;
        public String domain;
        public String remoteDomain;
        public String connectHost;

        public String getFromDC() {
            return fromDC;
        }

        public void setFromDC(String fromDC) {
            this.fromDC = fromDC;
        }

        public String getFromArea() {
            return fromArea;
        }

        public void setFromArea(String fromArea) {
            this.fromArea = fromArea;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public Object getDc() {
            return dc;
        }

        public void setDc(Object dc) {
            this.dc = dc;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getRemoteDomain() {
            return remoteDomain;
        }

        public void setRemoteDomain(String remoteDomain) {
            this.remoteDomain = remoteDomain;
        }

        public String getConnectHost() {
            return connectHost;
        }

        public void setConnectHost(String connectHost) {
            this.connectHost = connectHost;
        }
    }

    /**
     * bs, bsOther and geo are untyped, while ip is a further bean. Location text is therefore read
     * through two levels, and each level may be null.
     */
    public static class GisBean implements Serializable {

        public Object bs;
        public Object bsOther;
        public Object geo;
        public IpBean ip;

        public Object getBs() {
            return bs;
        }

        public void setBs(Object bs) {
            this.bs = bs;
        }

        public Object getBsOther() {
            return bsOther;
        }

        public void setBsOther(Object bsOther) {
            this.bsOther = bsOther;
        }

        public Object getGeo() {
            return geo;
        }

        public void setGeo(Object geo) {
            this.geo = geo;
        }

        public IpBean getIp() {
            return ip;
        }

        public void setIp(IpBean ip) {
            this.ip = ip;
        }

        /**
         * Mixes String fields (ip, country, province, city) with Object fields (adcode, citycode,
         * district, township, towncode, street). Only the String ones can be used as text without
         * a type check. Being a static nested class, it can be created without a GisBean instance.
         */
        public static class IpBean implements Serializable {

            public String ip;
            public Object adcode;
            public Object citycode;
            public Object district;
            public Object township;
            public Object towncode;
            public Object street;
            public String country;
            public String province;
            public String city;

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public Object getAdcode() {
                return adcode;
            }

            public void setAdcode(Object adcode) {
                this.adcode = adcode;
            }

            public Object getCitycode() {
                return citycode;
            }

            public void setCitycode(Object citycode) {
                this.citycode = citycode;
            }

            public Object getDistrict() {
                return district;
            }

            public void setDistrict(Object district) {
                this.district = district;
            }

            public Object getTownship() {
                return township;
            }

            public void setTownship(Object township) {
                this.township = township;
            }

            public Object getTowncode() {
                return towncode;
            }

            public void setTowncode(Object towncode) {
                this.towncode = towncode;
            }

            public Object getStreet() {
                return street;
            }

            public void setStreet(Object street) {
                this.street = street;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }

    /**
     * Same two-field shape as CategoryNameBean but a separate type. The two cannot be assigned to
     * each other, and a change to one class does not carry to the other.
     */
    public static class ProductNameBean implements Serializable {

        public String zh_CN;
        public String en_US;

        public String getZh_CN() {
            return zh_CN;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }

        public String getEn_US() {
            return en_US;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }
    }
}
