/*
 * Holds the details of one device as public fields with plain accessors, added on top of
 * StateResult. The fields cover binding result, identity keys, firmware and page links, network
 * data and location. Nested types group related parts: two-locale category and product names,
 * DcInfoBean with domain and host strings, FeaturesBean with a ChangeWIFIBean, and GisBean whose
 * IpBean carries place fields. No method has logic: each getter returns its field and each setter
 * stores its argument unchanged, so unset fields stay null, 0 or false. Several fields are typed
 * Object or List<?>, which leaves their content unchecked at compile time.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.io.Serializable;
import java.util.List;

public class NewDeviceResponse extends StateResult {
    public String androidH5Page;
    public String androidPageZipURL;
    public String binType;
    public String binVersion;
    public String bindKey;
    /**
     * An int that reads 0 when never set, so 0 cannot be told apart from a missing code.
     * bindResultMsg stays null in that case.
     */
    public int bindResultCode;
    public String bindResultMsg;
    /**
     * Uses this file's own CategoryNameBean, a different type from the same-named class nested in
     * MessageDevicesResponse. Values cannot pass between the two without copying the fields.
     */
    public CategoryNameBean categoryName;
    public String cidName;
    public String ctrlKey;
    public DcInfoBean dcInfo;
    public String desc;
    /**
     * Typed Object, so any value can be stored and readers must check its runtime type before
     * casting. A wrong cast fails with ClassCastException.
     */
    public Object devKey;
    public String devTid;
    public String devType;
    public String deviceName;
    /**
     * deviceSort and folderSort are plain ints; no ordering is applied to anything in this class
     * because of them.
     */
    public int deviceSort;
    /**
     * familyId and familyName, like folderId and folderName, are stored independently, so nothing
     * here keeps an id and its name in step.
     */
    public String familyId;
    public String familyName;
    public FeaturesBean features;
    public String folderId;
    public String folderName;
    public int folderSort;
    public GisBean gis;
    public String iosH5Page;
    public String iosPageZipURL;
    public String lanIp;
    /**
     * lanIp is a String while this is an untyped Object, so no date parsing or comparison happens
     * here.
     */
    public Object lanIpUpdateDate;
    public String logo;
    public String mac;
    /**
     * Typed Object while sdkVer is a String, so the two version fields cannot be compared without
     * first checking what mcuVer holds.
     */
    public Object mcuVer;
    public String mid;
    public String model;
    public String name;
    public String ownerUid;
    public String productBand;
    public ProductNameBean productName;
    /**
     * Kept as a String and returned exactly as stored; no decoding happens in this class.
     */
    public String productPublicKey;
    public String registerId;
    /**
     * Stored as given, with no range check, and reads 0 when never set.
     */
    public int rssi;
    public String sdkVer;
    public String showType;
    public String ssid;
    /**
     * weChatH5Page is a String, while weChatPageZipURL, webH5Page and webPageZipURL are Object.
     * The Android and iOS page fields are all String, so callers must not assume one type across
     * the page fields.
     */
    public String weChatH5Page;
    public Object weChatPageZipURL;
    public Object webH5Page;
    public Object webPageZipURL;
    public String workModeType;
    /**
     * forceBind, granted and online default to false, so an unset flag reads the same as an
     * explicit false.
     */
    public boolean forceBind;
    public boolean granted;
    public boolean online;
    /**
     * Wildcard lists: elements come out as Object, and only null can be added through this type.
     * Callers wanting typed elements must cast each one or copy them into a new list.
     */
    public List<?> quickOperationConfigList;
    public List<?> subDevices;

    public String getAndroidH5Page() {
        return androidH5Page;
    }

    public String getAndroidPageZipURL() {
        return androidPageZipURL;
    }

    public String getBinType() {
        return binType;
    }

    public String getBinVersion() {
        return binVersion;
    }

    public String getBindKey() {
        return bindKey;
    }

    public int getBindResultCode() {
        return bindResultCode;
    }

    public String getBindResultMsg() {
        return bindResultMsg;
    }

    public CategoryNameBean getCategoryName() {
        return categoryName;
    }

    public String getCidName() {
        return cidName;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public DcInfoBean getDcInfo() {
        return dcInfo;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored Object as is, leaving the caller to decide its type.
     */
    public Object getDevKey() {
        return devKey;
    }

    public String getDevTid() {
        return devTid;
    }

    public String getDevType() {
        return devType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceSort() {
        return deviceSort;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public FeaturesBean getFeatures() {
        return features;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getFolderSort() {
        return folderSort;
    }

    public GisBean getGis() {
        return gis;
    }

    public String getIosH5Page() {
        return iosH5Page;
    }

    public String getIosPageZipURL() {
        return iosPageZipURL;
    }

    public String getLanIp() {
        return lanIp;
    }

    public Object getLanIpUpdateDate() {
        return lanIpUpdateDate;
    }

    public String getLogo() {
        return logo;
    }

    public String getMac() {
        return mac;
    }

    public Object getMcuVer() {
        return mcuVer;
    }

    public String getMid() {
        return mid;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public String getProductBand() {
        return productBand;
    }

    public ProductNameBean getProductName() {
        return productName;
    }

    public String getProductPublicKey() {
        return productPublicKey;
    }

    public List<?> getQuickOperationConfigList() {
        return quickOperationConfigList;
    }

    public String getRegisterId() {
        return registerId;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public String getShowType() {
        return showType;
    }

    public String getSsid() {
        return ssid;
    }

    public List<?> getSubDevices() {
        return subDevices;
    }

    public String getWeChatH5Page() {
        return weChatH5Page;
    }

    public Object getWeChatPageZipURL() {
        return weChatPageZipURL;
    }

    public Object getWebH5Page() {
        return webH5Page;
    }

    public Object getWebPageZipURL() {
        return webPageZipURL;
    }

    public String getWorkModeType() {
        return workModeType;
    }

    public boolean isForceBind() {
        return forceBind;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isOnline() {
        return online;
    }

    public void setAndroidH5Page(String androidH5Page) {
        this.androidH5Page = androidH5Page;
    }

    public void setAndroidPageZipURL(String androidPageZipURL) {
        this.androidPageZipURL = androidPageZipURL;
    }

    public void setBinType(String binType) {
        this.binType = binType;
    }

    public void setBinVersion(String binVersion) {
        this.binVersion = binVersion;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public void setBindResultCode(int bindResultCode) {
        this.bindResultCode = bindResultCode;
    }

    public void setBindResultMsg(String bindResultMsg) {
        this.bindResultMsg = bindResultMsg;
    }

    public void setCategoryName(CategoryNameBean categoryName) {
        this.categoryName = categoryName;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public void setDcInfo(DcInfoBean dcInfo) {
        this.dcInfo = dcInfo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Accepts any Object, including null, without a type check.
     */
    public void setDevKey(Object devKey) {
        this.devKey = devKey;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSort(int deviceSort) {
        this.deviceSort = deviceSort;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFeatures(FeaturesBean features) {
        this.features = features;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderSort(int folderSort) {
        this.folderSort = folderSort;
    }

    public void setForceBind(boolean forceBind) {
        this.forceBind = forceBind;
    }

    public void setGis(GisBean gis) {
        this.gis = gis;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public void setIosH5Page(String iosH5Page) {
        this.iosH5Page = iosH5Page;
    }

    public void setIosPageZipURL(String iosPageZipURL) {
        this.iosPageZipURL = iosPageZipURL;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public void setLanIpUpdateDate(Object lanIpUpdateDate) {
        this.lanIpUpdateDate = lanIpUpdateDate;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMcuVer(Object mcuVer) {
        this.mcuVer = mcuVer;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setProductBand(String productBand) {
        this.productBand = productBand;
    }

    public void setProductName(ProductNameBean productName) {
        this.productName = productName;
    }

    public void setProductPublicKey(String productPublicKey) {
        this.productPublicKey = productPublicKey;
    }

    /**
     * Stores the given list reference itself, not a copy, so changes made later through the
     * caller's list are visible through the getter; setSubDevices behaves the same way.
     */
    public void setQuickOperationConfigList(List<?> quickOperationConfigList) {
        this.quickOperationConfigList = quickOperationConfigList;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSubDevices(List<?> subDevices) {
        this.subDevices = subDevices;
    }

    public void setWeChatH5Page(String weChatH5Page) {
        this.weChatH5Page = weChatH5Page;
    }

    public void setWeChatPageZipURL(Object weChatPageZipURL) {
        this.weChatPageZipURL = weChatPageZipURL;
    }

    public void setWebH5Page(Object webH5Page) {
        this.webH5Page = webH5Page;
    }

    public void setWebPageZipURL(Object webPageZipURL) {
        this.webPageZipURL = webPageZipURL;
    }

    public void setWorkModeType(String workModeType) {
        this.workModeType = workModeType;
    }

    /**
     * Declares Serializable directly, unlike the other nested types in this file. Its two String
     * fields hold one name per locale tag, and either may be null.
     */
    public static class CategoryNameBean implements Serializable{

        public String en_US;
        public String zh_CN;

        public String getEn_US() {
            return en_US;
        }

        public String getZh_CN() {
            return zh_CN;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }
    }

    /**
     * Groups connection location strings. dc alone is typed Object, so it can hold any value while
     * the rest are String.
     */
    public static class DcInfoBean {

        public String remoteDomain;
        public String area;
        public String fromDC;
        public String domain;
        public Object dc;
        public String fromArea;
        /**
         * Stored as a bare String; no host or port parsing happens here.
         */
        public String connectHost;

        public String getArea() {
            return area;
        }

        public String getConnectHost() {
            return connectHost;
        }

        public Object getDc() {
            return dc;
        }

        public String getDomain() {
            return domain;
        }

        public String getFromArea() {
            return fromArea;
        }

        public String getFromDC() {
            return fromDC;
        }

        public String getRemoteDomain() {
            return remoteDomain;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setConnectHost(String connectHost) {
            this.connectHost = connectHost;
        }

        public void setDc(Object dc) {
            this.dc = dc;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setFromArea(String fromArea) {
            this.fromArea = fromArea;
        }

        public void setFromDC(String fromDC) {
            this.fromDC = fromDC;
        }

        public void setRemoteDomain(String remoteDomain) {
            this.remoteDomain = remoteDomain;
        }
    }

    /**
     * Holds only the changeWIFI entry, which stays null until setChangeWIFI is called. Check it
     * before reading its version or status.
     */
    public static class FeaturesBean {

        public ChangeWIFIBean changeWIFI;

        public ChangeWIFIBean getChangeWIFI() {
            return changeWIFI;
        }

        public void setChangeWIFI(ChangeWIFIBean changeWIFI) {
            this.changeWIFI = changeWIFI;
        }

        public static class ChangeWIFIBean {

            /**
             * version and status are plain ints that default to 0. Nothing here maps them to
             * meanings or checks their range.
             */
            public int version;
            public int status;

            public int getStatus() {
                return status;
            }

            public int getVersion() {
                return version;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }

    /**
     * Only ip has a concrete type. bs, bsOther and geo are Object, so their shape is left to
     * whoever reads them.
     */
    public static class GisBean {

        public IpBean ip;
        public Object bs;
        public Object bsOther;
        public Object geo;

        public Object getBs() {
            return bs;
        }

        public Object getBsOther() {
            return bsOther;
        }

        public Object getGeo() {
            return geo;
        }

        public IpBean getIp() {
            return ip;
        }

        public void setBs(Object bs) {
            this.bs = bs;
        }

        public void setBsOther(Object bsOther) {
            this.bsOther = bsOther;
        }

        public void setGeo(Object geo) {
            this.geo = geo;
        }

        public void setIp(IpBean ip) {
            this.ip = ip;
        }

        /**
         * Mixes String fields (city, country, province, ip) with Object fields (district,
         * towncode, street, township, adcode, citycode). Only the String ones can be used as text
         * without a cast or a type check.
         */
        public static class IpBean {

            public String city;
            public Object district;
            public Object towncode;
            public Object street;
            public Object township;
            public Object adcode;
            public String country;
            public String province;
            public Object citycode;
            /**
             * Holds the address as plain text with no format validation.
             */
            public String ip;

            public Object getAdcode() {
                return adcode;
            }

            public String getCity() {
                return city;
            }

            public Object getCitycode() {
                return citycode;
            }

            public String getCountry() {
                return country;
            }

            public Object getDistrict() {
                return district;
            }

            public String getIp() {
                return ip;
            }

            public String getProvince() {
                return province;
            }

            public Object getStreet() {
                return street;
            }

            public Object getTowncode() {
                return towncode;
            }

            public Object getTownship() {
                return township;
            }

            public void setAdcode(Object adcode) {
                this.adcode = adcode;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCitycode(Object citycode) {
                this.citycode = citycode;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setDistrict(Object district) {
                this.district = district;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setStreet(Object street) {
                this.street = street;
            }

            public void setTowncode(Object towncode) {
                this.towncode = towncode;
            }

            public void setTownship(Object township) {
                this.township = township;
            }
        }
    }

    /**
     * Same two-locale layout as CategoryNameBean above but without Serializable.
     * ObjectOutputStream rejects an instance of it with NotSerializableException, while it accepts
     * CategoryNameBean.
     */
    public static class ProductNameBean {

        public String en_US;
        public String zh_CN;

        public String getEn_US() {
            return en_US;
        }

        public String getZh_CN() {
            return zh_CN;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }
    }
}
