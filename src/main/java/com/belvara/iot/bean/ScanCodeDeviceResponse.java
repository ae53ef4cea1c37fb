/*
 * Holds a large device record as a plain data carrier: a top-level object with many scalar fields,
 * several nested value types, and a list of child records that each carry their own copies of the
 * name, data-center and product nested types. No method computes anything. Every getter returns
 * its field and every setter overwrites it, and because the fields are also public, callers may
 * read or write them directly with the same effect. No constructor is declared, so references
 * start as null, ints as 0 and booleans as false until something assigns them.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;

/**
 * Implements java.io.Serializable but declares no serialVersionUID, so the JVM computes one from
 * the class shape; adding, removing or retyping any field makes previously serialized instances
 * fail to read back with InvalidClassException.
 */
public class ScanCodeDeviceResponse extends StateResult implements java.io.Serializable {

    /**
     * String fields like this one get no default or trimming, so an absent value reads as null and
     * an empty string stays distinct from null; callers that treat both as missing must test for
     * each.
     */
    public String androidH5Page;
    public String androidPageZipURL;
    public String binType;
    public String binVersion;
    public String bindKey;
    public String ctrlKey;
    /**
     * Nested bean reference that stays null unless assigned, so a chain such as
     * getCategoryName().getEn_US() throws NullPointerException when no category object was set.
     */
    public CategoryNameBean categoryName;
    public DcInfoBean dcInfo;
    /**
     * Typed as Object, so it can hold any kind of value and reading it needs an instanceof check
     * or cast; for Java serialization the stored value must itself be Serializable or null, or
     * writing the whole response throws NotSerializableException.
     */
    public Object devKey;
    public String devTid;
    public String devType;
    public String deviceName;
    /**
     * Primitive int, so an unset value and an explicit 0 look the same: a record with no sort
     * value assigned reports getDeviceSort() == 0, identical to one set to 0.
     */
    public int deviceSort;
    public String familyId;
    /**
     * Primitive boolean defaulting to false; like granted and online, it cannot express an unknown
     * state, so absence reads as false.
     */
    public boolean forceBind;
    /**
     * Location holder whose ip member is a further nested bean, giving two levels that may each be
     * null.
     */
    public GisBean gis;
    public boolean granted;
    public String iosH5Page;
    public String iosPageZipURL;
    public String lanIp;
    public Object lanIpUpdateDate;
    public String mac;
    public Object mcuVer;
    public String mid;
    public String model;
    public String name;
    public boolean online;
    public String ownerUid;
    public String productBand;
    public ProductNameBean productName;
    public String productPublicKey;
    public String registerId;
    public Object rssi;
    public String sdkVer;
    public String showType;
    public Object ssid;
    public String workModeType;
    /**
     * Both bind result fields are Object, so a code is stored as whatever object was assigned,
     * with no conversion; comparisons must allow for type, since Integer 0 does not equal String
     * "0".
     */
    public Object bindResultCode;
    public Object bindResultMsg;
    public String cidName;
    public Object desc;
    public String familyName;
    public Object features;
    public String folderId;
    public String folderName;
    public int folderSort;
    public String logo;
    public String parentCtrlKey;
    public String parentDevTid;
    public Object weChatPageZipURL;
    public Object webPageZipURL;
    public String weChatH5Page;
    public Object webH5Page;
    /**
     * List reference kept as given; the bean neither creates an empty list nor copies one, so null
     * means no list was assigned and an empty list means one was assigned with no entries.
     */
    public List<String> branchNames;
    /**
     * Declared with a wildcard element type, so through this reference callers can read elements
     * only as Object and can add nothing but null.
     */
    public List<?> quickOperationConfigList;
    /**
     * Child device records; each SubDevicesBean uses its own X-suffixed nested types rather than
     * the top-level ones.
     */
    public List<SubDevicesBean> subDevices;

    /**
     * Getters return the field as stored, with no defaulting, copying or null handling, so each
     * result is exactly what the last setter or direct field write left.
     */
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

    public String getCtrlKey() {
        return ctrlKey;
    }

    public CategoryNameBean getCategoryName() {
        return categoryName;
    }

    public DcInfoBean getDcInfo() {
        return dcInfo;
    }

    /**
     * Returns the raw Object, so the caller must know or test the runtime type before using it as
     * a string or number.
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

    /**
     * Returns 0 both when the sort value was set to 0 and when it was never set, because the field
     * is a primitive.
     */
    public int getDeviceSort() {
        return deviceSort;
    }

    public String getFamilyId() {
        return familyId;
    }

    /**
     * Boolean properties use the is prefix that JavaBeans conventions expect for primitive boolean
     * getters, so the derived property name is forceBind.
     */
    public boolean isForceBind() {
        return forceBind;
    }

    /**
     * May return null; callers reading location data should check this result and then getIp()
     * before reaching the address strings.
     */
    public GisBean getGis() {
        return gis;
    }

    public boolean isGranted() {
        return granted;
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

    public boolean isOnline() {
        return online;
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

    public String getRegisterId() {
        return registerId;
    }

    public Object getRssi() {
        return rssi;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public String getShowType() {
        return showType;
    }

    public Object getSsid() {
        return ssid;
    }

    public String getWorkModeType() {
        return workModeType;
    }

    public Object getBindResultCode() {
        return bindResultCode;
    }

    public Object getBindResultMsg() {
        return bindResultMsg;
    }

    public String getCidName() {
        return cidName;
    }

    public Object getDesc() {
        return desc;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Object getFeatures() {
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

    public String getLogo() {
        return logo;
    }

    public String getParentCtrlKey() {
        return parentCtrlKey;
    }

    public String getParentDevTid() {
        return parentDevTid;
    }

    public Object getWeChatPageZipURL() {
        return weChatPageZipURL;
    }

    public Object getWebPageZipURL() {
        return webPageZipURL;
    }

    public String getWeChatH5Page() {
        return weChatH5Page;
    }

    public Object getWebH5Page() {
        return webH5Page;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the returned list changes this
     * response's state for every other holder of it.
     */
    public List<String> getBranchNames() {
        return branchNames;
    }

    /**
     * Returns the wildcard-typed list unchanged; elements arrive only as Object, and their real
     * type is whatever was placed in the list.
     */
    public List<?> getQuickOperationConfigList() {
        return quickOperationConfigList;
    }

    /**
     * Returns the live child list or null; iterating it without a null check throws
     * NullPointerException when no children were assigned.
     */
    public List<SubDevicesBean> getSubDevices() {
        return subDevices;
    }

    /**
     * Setters assign the argument directly with no validation, so null, empty or out-of-range
     * values are stored as given and later returned unchanged by the getters.
     */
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

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public void setCategoryName(CategoryNameBean categoryName) {
        this.categoryName = categoryName;
    }

    public void setDcInfo(DcInfoBean dcInfo) {
        this.dcInfo = dcInfo;
    }

    /**
     * Accepts any object, including one that is not Serializable; such a value fails only later,
     * when the response is serialized.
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

    /**
     * Overwrites the flag; the only way back to the unset state is to write false.
     */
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

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setRssi(Object rssi) {
        this.rssi = rssi;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSsid(Object ssid) {
        this.ssid = ssid;
    }

    public void setWorkModeType(String workModeType) {
        this.workModeType = workModeType;
    }

    public void setBindResultCode(Object bindResultCode) {
        this.bindResultCode = bindResultCode;
    }

    public void setBindResultMsg(Object bindResultMsg) {
        this.bindResultMsg = bindResultMsg;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFeatures(Object features) {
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

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setParentCtrlKey(String parentCtrlKey) {
        this.parentCtrlKey = parentCtrlKey;
    }

    public void setParentDevTid(String parentDevTid) {
        this.parentDevTid = parentDevTid;
    }

    public void setWeChatPageZipURL(Object weChatPageZipURL) {
        this.weChatPageZipURL = weChatPageZipURL;
    }

    public void setWebPageZipURL(Object webPageZipURL) {
        this.webPageZipURL = webPageZipURL;
    }

    public void setWeChatH5Page(String weChatH5Page) {
        this.weChatH5Page = weChatH5Page;
    }

    public void setWebH5Page(Object webH5Page) {
        this.webH5Page = webH5Page;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up through getBranchNames().
     */
    public void setBranchNames(List<String> branchNames) {
        this.branchNames = branchNames;
    }

    public void setQuickOperationConfigList(List<?> quickOperationConfigList) {
        this.quickOperationConfigList = quickOperationConfigList;
    }

    /**
     * Stores the child list by reference; the children are not linked back to this parent, and
     * their parentDevTid fields are neither filled in nor checked against this record's devTid.
     */
    public void setSubDevices(List<SubDevicesBean> subDevices) {
        this.subDevices = subDevices;
    }

    /**
     * Localized name pair with one string per locale key; there is no lookup or fallback logic, so
     * a caller wanting one locale with a fallback to the other must code that itself.
     */
    public static class CategoryNameBean implements java.io.Serializable {

        /**
         * Field names keep the underscore locale spelling, so the JavaBeans property name derived
         * from getEn_US is en_US.
         */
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
     * Data-center connection details for the top-level device; it has the same field set as
     * DcInfoBeanX in SubDevicesBean, but the two are unrelated types, so a value of one cannot be
     * assigned to the other.
     */
    public static class DcInfoBean implements java.io.Serializable {

        public String area;
        public String connectHost;
        /**
         * The only member here typed as Object; the others are strings that stay null until
         * assigned.
         */
        public Object dc;
        public String domain;
        public String fromArea;
        public String fromDC;
        public String remoteDomain;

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
     * Location record with three untyped Object members plus one typed IpBean; none is
     * initialized, so all four start null.
     */
    public static class GisBean implements java.io.Serializable {

        public Object bs;
        public Object bsOther;
        public Object geo;
        /**
         * Typed nested bean, unlike the Object members beside it, giving access to address strings
         * through the IpBean getters.
         */
        public IpBean ip;

        public Object getBs() {
            return bs;
        }

        public Object getBsOther() {
            return bsOther;
        }

        public Object getGeo() {
            return geo;
        }

        /**
         * Returns the IpBean, not a string; the address string itself is reached with
         * getGis().getIp().getIp(), and each step may be null.
         */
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
         * Address breakdown nested inside GisBean; it mixes String members (city, country, ip,
         * province) with Object members whose runtime type is whatever was assigned.
         */
        public static class IpBean implements java.io.Serializable {

            /**
             * Codes such as this one, citycode and towncode are Object, so a code may be held as a
             * number or a string and equality checks must account for that.
             */
            public Object adcode;
            public String city;
            public Object citycode;
            public String country;
            public Object district;
            /**
             * Same name as GisBean.ip but a String, not a bean.
             */
            public String ip;
            public String province;
            public Object street;
            public Object towncode;
            public Object township;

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
     * Same shape as CategoryNameBean, a pair of locale-keyed strings, but a separate type, so the
     * two cannot be swapped without copying fields.
     */
    public static class ProductNameBean implements java.io.Serializable {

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
     * Child device record held in the parent's subDevices list; it repeats many parent fields with
     * differences in name and type, such as binVer in place of binVersion and deviceName typed as
     * Object instead of String, so code copying between a parent and a child must map these by
     * hand.
     */
    public static class SubDevicesBean implements java.io.Serializable {

        public String androidH5Page;
        public String androidPageZipURL;
        /**
         * Named binVer here, while the parent uses binVersion; the two are separate properties.
         */
        public String binVer;
        /**
         * Typed with the nested CategoryNameBeanX rather than the top-level CategoryNameBean, so a
         * parent's categoryName object cannot be assigned here directly.
         */
        public CategoryNameBeanX categoryName;
        public String cidName;
        public DcInfoBeanX dcInfo;
        /**
         * Both devName and deviceName are Object in this class; they are independent fields, and
         * nothing keeps them in step.
         */
        public Object devName;
        public String devTid;
        public String devType;
        /**
         * Object here but String on the parent, so a value read from a child needs a type check
         * before it is used as a string.
         */
        public Object deviceName;
        public int deviceSort;
        public String familyId;
        public String familyName;
        public String folderId;
        public String folderName;
        public int folderSort;
        public String iosH5Page;
        public String iosPageZipURL;
        /**
         * Boolean found only on child records; it is false when never set.
         */
        public boolean irda;
        public String logo;
        public String mid;
        public String name;
        public boolean online;
        public String ownerUid;
        public String parentCtrlKey;
        public String parentDevTid;
        /**
         * A separate flag from online, and nothing keeps it consistent with the parent record's
         * own online field.
         */
        public boolean parentOnline;
        public ProductNameBeanX productName;
        public String productPublicKey;
        public String showType;
        /**
         * Wildcard list as on the parent, stored and returned by reference.
         */
        public List<?> quickOperationConfigList;

        public String getAndroidH5Page() {
            return androidH5Page;
        }

        public String getAndroidPageZipURL() {
            return androidPageZipURL;
        }

        public String getBinVer() {
            return binVer;
        }

        public CategoryNameBeanX getCategoryName() {
            return categoryName;
        }

        public String getCidName() {
            return cidName;
        }

        public DcInfoBeanX getDcInfo() {
            return dcInfo;
        }

        public Object getDevName() {
            return devName;
        }

        public String getDevTid() {
            return devTid;
        }

        public String getDevType() {
            return devType;
        }

        /**
         * Returns Object, unlike the parent getter of the same name, which returns String.
         */
        public Object getDeviceName() {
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

        public String getFolderId() {
            return folderId;
        }

        public String getFolderName() {
            return folderName;
        }

        public int getFolderSort() {
            return folderSort;
        }

        public String getIosH5Page() {
            return iosH5Page;
        }

        public String getIosPageZipURL() {
            return iosPageZipURL;
        }

        public boolean isIrda() {
            return irda;
        }

        public String getLogo() {
            return logo;
        }

        public String getMid() {
            return mid;
        }

        public String getName() {
            return name;
        }

        public boolean isOnline() {
            return online;
        }

        public String getOwnerUid() {
            return ownerUid;
        }

        public String getParentCtrlKey() {
            return parentCtrlKey;
        }

        public String getParentDevTid() {
            return parentDevTid;
        }

        /**
         * Reports the stored flag only; it does not consult the parent object in the list.
         */
        public boolean isParentOnline() {
            return parentOnline;
        }

        public ProductNameBeanX getProductName() {
            return productName;
        }

        public String getProductPublicKey() {
            return productPublicKey;
        }

        public String getShowType() {
            return showType;
        }

        public List<?> getQuickOperationConfigList() {
            return quickOperationConfigList;
        }

        public void setAndroidH5Page(String androidH5Page) {
            this.androidH5Page = androidH5Page;
        }

        public void setAndroidPageZipURL(String androidPageZipURL) {
            this.androidPageZipURL = androidPageZipURL;
        }

        public void setBinVer(String binVer) {
            this.binVer = binVer;
        }

        public void setCategoryName(CategoryNameBeanX categoryName) {
            this.categoryName = categoryName;
        }

        public void setCidName(String cidName) {
            this.cidName = cidName;
        }

        public void setDcInfo(DcInfoBeanX dcInfo) {
            this.dcInfo = dcInfo;
        }

        public void setDevName(Object devName) {
            this.devName = devName;
        }

        public void setDevTid(String devTid) {
            this.devTid = devTid;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        /**
         * Accepts any Object, so a child can hold a non-string device name that the parent field
         * could not.
         */
        public void setDeviceName(Object deviceName) {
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

        public void setFolderId(String folderId) {
            this.folderId = folderId;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public void setFolderSort(int folderSort) {
            this.folderSort = folderSort;
        }

        public void setIosH5Page(String iosH5Page) {
            this.iosH5Page = iosH5Page;
        }

        public void setIosPageZipURL(String iosPageZipURL) {
            this.iosPageZipURL = iosPageZipURL;
        }

        public void setIrda(boolean irda) {
            this.irda = irda;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMid(String mid) {
            this.mid = mid;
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

        public void setParentCtrlKey(String parentCtrlKey) {
            this.parentCtrlKey = parentCtrlKey;
        }

        public void setParentDevTid(String parentDevTid) {
            this.parentDevTid = parentDevTid;
        }

        public void setParentOnline(boolean parentOnline) {
            this.parentOnline = parentOnline;
        }

        public void setProductName(ProductNameBeanX productName) {
            this.productName = productName;
        }

        public void setProductPublicKey(String productPublicKey) {
            this.productPublicKey = productPublicKey;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public void setQuickOperationConfigList(List<?> quickOperationConfigList) {
            this.quickOperationConfigList = quickOperationConfigList;
        }

        /**
         * Child-side copy of the locale name pair, identical in fields to CategoryNameBean and
         * ProductNameBean yet a distinct type.
         */
        public static class CategoryNameBeanX implements java.io.Serializable {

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
         * Child-side data-center details with the same seven members as DcInfoBean; a change to
         * one class's fields is not reflected in the other, so edits must be made in both to keep
         * parent and child records alike.
         */
        public static class DcInfoBeanX implements java.io.Serializable {

            public String area;
            public String connectHost;
            public Object dc;
            public String domain;
            public String fromArea;
            public String fromDC;
            public String remoteDomain;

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
         * Child-side product name pair; like the other X types it is Serializable and has only the
         * default constructor, so both strings start null.
         */
        public static class ProductNameBeanX implements java.io.Serializable {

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
}
