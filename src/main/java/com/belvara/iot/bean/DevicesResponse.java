/*
 * Holds one device's record as public fields, each also reachable through a getter and setter that
 * neither checks nor copies, so both routes change the same state. Four nested Serializable types
 * hold grouped values: CategoryNameBean, ProductNameBean, GisBean (which holds an IpBean) and
 * DcInfoBean. Two answers are derived rather than stored: isBluetooth reads bluetoothId and isSub
 * reads devType. Copies come from the superclass clone. FamilyArrayResponse and
 * FamilyFolderResponse hold lists of this type.
 */
package com.belvara.iot.bean;

import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.api.common.StateResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of an instance also walks every Object and List<?> field. Whatever sits in
 * features, mcuVer, devKey, desc, the list fields and the other Object fields must itself be
 * Serializable at runtime, or writeObject throws NotSerializableException. The nested bean types
 * here already implement Serializable.
 */
public class DevicesResponse extends StateResult implements Serializable, Cloneable {

    /**
     * Primitive fields such as deviceStatus, deviceSort, folderSort, meshAddress and the boolean
     * flags start at 0 or false. An unset value therefore cannot be told apart from a real 0 or
     * false, while reference fields start at null.
     */
    public int deviceStatus;
    public String familyId;
    public String deviceName;
    public String logo;
    public String registerId;
    public String groupId;
    public String groupCid;
    public String cidName;
    public String mac;
    public String ssid;
    public boolean forceBind;
    public String rssi;
    public String name;
    public String binType;
    public String binVersion;
    public int deviceSort;
    public boolean irda;
    public String mid;
    public String pid;
    public String model;
    /**
     * Typed Object, so it holds whatever was assigned. Callers must test with instanceof before
     * casting, or a wrong guess fails with ClassCastException. The same holds for mcuVer, devKey,
     * devName, desc, bindResultCode, bindResultMsg and the other Object fields.
     */
    public Object features;
    public String ctrlKey;
    public String bindKey;
    public String sdkVer;
    public Object mcuVer;
    public String devTid;
    public String parentDevTid;
    public String bluetoothId;
    public String ownerUid;
    public String parentCtrlKey;
    public String showType;
    public boolean parentOnline;
    public boolean online;
    /**
     * Null until assigned, so a chain such as getCategoryName().getEn_US() needs a null check on
     * the bean first. productName, gis and dcInfo work the same way.
     */
    public CategoryNameBean categoryName;
    public ProductNameBean productName;
    public String cid;
    public GisBean gis;
    public DcInfoBean dcInfo;
    public String familyName;
    public String folderId;
    public String devType;
    public String folderName;
    public String workModeType;
    public int folderSort;
    public Object devKey;
    /**
     * Separate from the String field deviceName. setDeviceName leaves this Object field untouched,
     * and the reverse holds too.
     */
    public Object devName;
    /**
     * Not touched by setLanIp. lanIp and this field change only when each is set on its own.
     */
    public Object lanIpUpdateDate;
    public Object desc;
    public String groupName;
    public String productBand;
    public String speechProductId;
    public String subDevTid;
    public Object bindResultCode;
    public Object bindResultMsg;
    /**
     * Separate from binVersion and zigOtaBinVer. getBinVer and getBinVersion read different
     * fields, and nothing here copies one into the other.
     */
    public String binVer;
    public String zigOtaBinVer;
    public String iosH5Page;
    public String iosPageZipURL;
    public String androidH5Page;
    public String androidPageZipURL;
    public String weChatH5Page;
    public Object weChatPageZipURL;
    public Object webH5Page;
    public Object webPageZipURL;
    public boolean granted;
    public String gatewayIp;
    public String productPublicKey;
    public int meshAddress;
    public boolean virtual;
    /**
     * A wildcard list: through this type, elements come out only as Object and nothing but null
     * can be added. Changing the contents in a typed way means replacing the whole list through
     * its setter. subDevices works the same way.
     */
    public List<?> quickOperationConfigList;
    public String addType;
    public boolean sub;
    public List<String> branchNames;
    public String lanIp;
    /**
     * Raw Map elements carry no key or value types, so the compiler checks nothing put in and
     * entries read out need casts.
     */
    public List<Map> anotherNames;
    public List<?> subDevices;

    /**
     * The only field with an explicit initializer. Every new instance starts unselected, and only
     * setSelect or direct assignment changes it.
     */
    public boolean select = false;

    /**
     * Returns super.clone(). The Cloneable marker on this class is what lets Object.clone proceed
     * instead of throwing CloneNotSupportedException. If no superclass overrides it, the copy is
     * shallow: categoryName, productName, gis, dcInfo and all lists stay shared, so editing them
     * through the copy also changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns null until set, because addType has no initializer here, unlike
     * FamilyFolderResponse.addType.
     */
    public String getAddType() {
        return addType;
    }

    public List<?> getQuickOperationConfigList() {
        return quickOperationConfigList;
    }

    public String getAndroidH5Page() {
        return androidH5Page;
    }

    public String getAndroidPageZipURL() {
        return androidPageZipURL;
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

    public String getIosH5Page() {
        return iosH5Page;
    }

    public String getIosPageZipURL() {
        return iosPageZipURL;
    }

    /**
     * Derived, not stored: true exactly when TextUtils.isEmpty reports that bluetoothId has
     * content. Calling setBluetoothId or assigning bluetoothId is what flips this result, and
     * there is no separate flag to keep in step.
     */
    public boolean isBluetooth() {
        return !TextUtils.isEmpty(bluetoothId);
    }

    public boolean isGranted() {
        return granted;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public boolean isForceBind() {
        return forceBind;
    }

    public String getZigOtaBinVer() {
        return zigOtaBinVer;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getBinVer() {
        return binVer;
    }

    public String getCidName() {
        return cidName;
    }

    public Object getBindResultCode() {
        return bindResultCode;
    }

    public Object getBindResultMsg() {
        return bindResultMsg;
    }

    /**
     * Derived from devType. The literal is the receiver of equals, so a null devType returns false
     * instead of throwing. The match is exact and case-sensitive: "SUB" gives true, while "sub" or
     * "SUB " give false.
     */
    public boolean isSub() {
        return "SUB".equals(devType);
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLogo() {
        return logo;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupCid() {
        return groupCid;
    }

    public String getMac() {
        return mac;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isOnline() {
        return online;
    }

    public String getRssi() {
        return rssi;
    }

    public String getName() {
        return name;
    }

    public String getBinType() {
        return binType;
    }

    public String getBinVersion() {
        return binVersion;
    }

    public int getDeviceSort() {
        return deviceSort;
    }

    public boolean isIrda() {
        return irda;
    }

    public String getMid() {
        return mid;
    }

    public String getPid() {
        return pid;
    }

    public String getModel() {
        return model;
    }

    public Object getFeatures() {
        return features;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public String getBindKey() {
        return bindKey;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public Object getMcuVer() {
        return mcuVer;
    }

    /**
     * devTid, subDevTid and parentDevTid are three independent fields. No method here links a
     * record to a parent or child record through these values.
     */
    public String getDevTid() {
        return devTid;
    }

    public String getSubDevTid() {
        return subDevTid;
    }

    public String getParentDevTid() {
        return parentDevTid;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public String getParentCtrlKey() {
        return parentCtrlKey;
    }

    public String getShowType() {
        return showType;
    }

    /**
     * Independent of online. The two flags are set separately and neither is derived from the
     * other, so a record can report online true with parentOnline false, or the reverse.
     */
    public boolean isParentOnline() {
        return parentOnline;
    }

    public String getBluetoothId() {
        return bluetoothId;
    }

    public String getProductBand() {
        return productBand;
    }

    public CategoryNameBean getCategoryName() {
        return categoryName;
    }

    public ProductNameBean getProductName() {
        return productName;
    }

    public String getCid() {
        return cid;
    }

    public GisBean getGis() {
        return gis;
    }

    /**
     * Returns the stored DcInfoBean itself, so edits through the returned object show up in this
     * record.
     */
    public DcInfoBean getDcInfo() {
        return dcInfo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getDevType() {
        return devType;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getWorkModeType() {
        return workModeType;
    }

    public int getFolderSort() {
        return folderSort;
    }

    public Object getDevName() {
        return devName;
    }

    public Object getLanIpUpdateDate() {
        return lanIpUpdateDate;
    }

    public String getLanIp() {
        return lanIp;
    }

    public Object getDesc() {
        return desc;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSpeechProductId() {
        return speechProductId;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it appear in this object. The
     * same holds for every list getter in this class.
     */
    public List<Map> getAnotherNames() {
        return anotherNames;
    }

    public List<?> getSubDevices() {
        return subDevices;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Stores the given reference. A GisBean shared with another record, for example after a
     * shallow clone, changes for both when edited.
     */
    public void setGis(GisBean gis) {
        this.gis = gis;
    }

    public String getProductPublicKey() {
        return productPublicKey;
    }

    public int getMeshAddress() {
        return meshAddress;
    }

    public List<String> getBranchNames() {
        return branchNames;
    }

    public Object getDevKey() {
        return devKey;
    }

    /**
     * Like every setter here, stores the argument as given: null or empty values are accepted, and
     * no other field changes.
     */
    public void setAndroidH5Page(String androidH5Page) {
        this.androidH5Page = androidH5Page;
    }

    public void setAndroidPageZipURL(String androidPageZipURL) {
        this.androidPageZipURL = androidPageZipURL;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits the caller makes to that list
     * show through getAnotherNames.
     */
    public void setAnotherNames(List<Map> anotherNames) {
        this.anotherNames = anotherNames;
    }

    public void setBinType(String binType) {
        this.binType = binType;
    }

    public void setBinVer(String binVer) {
        this.binVer = binVer;
    }

    public void setBinVersion(String binVersion) {
        this.binVersion = binVersion;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public void setBindResultCode(Object bindResultCode) {
        this.bindResultCode = bindResultCode;
    }

    public void setBindResultMsg(Object bindResultMsg) {
        this.bindResultMsg = bindResultMsg;
    }

    /**
     * Changes what isBluetooth returns, since that check reads this field.
     */
    public void setBluetoothId(String bluetoothId) {
        this.bluetoothId = bluetoothId;
    }

    public void setBranchNames(List<String> branchNames) {
        this.branchNames = branchNames;
    }

    public void setCategoryName(CategoryNameBean categoryName) {
        this.categoryName = categoryName;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public void setDevKey(Object devKey) {
        this.devKey = devKey;
    }

    public void setDevName(Object devName) {
        this.devName = devName;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    /**
     * Changes what isSub returns. Only the exact value "SUB" makes it true.
     */
    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDeviceSort(int deviceSort) {
        this.deviceSort = deviceSort;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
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

    public void setForceBind(boolean forceBind) {
        this.forceBind = forceBind;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public void setGroupCid(String groupCid) {
        this.groupCid = groupCid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    /**
     * Leaves lanIpUpdateDate as it was. The two fields move only when each setter is called.
     */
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

    public void setMeshAddress(int meshAddress) {
        this.meshAddress = meshAddress;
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

    public void setPid(String pid) {
        this.pid = pid;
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
     * Accepts a list of any element type. The wildcard field keeps no record of that type, so
     * readers get the elements back as Object.
     */
    public void setQuickOperationConfigList(List<?> quickOperationConfigList) {
        this.quickOperationConfigList = quickOperationConfigList;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSpeechProductId(String speechProductId) {
        this.speechProductId = speechProductId;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    public void setSubDevTid(String subDevTid) {
        this.subDevTid = subDevTid;
    }

    public void setSubDevices(List<?> subDevices) {
        this.subDevices = subDevices;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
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
     * Writes only zigOtaBinVer. binVer and binVersion keep their values, since each version field
     * has its own setter.
     */
    public void setZigOtaBinVer(String zigOtaBinVer) {
        this.zigOtaBinVer = zigOtaBinVer;
    }

    /**
     * Holds two strings in fields zh_CN and en_US. Nothing here chooses between them, so callers
     * pick which to read and must handle either being null.
     */
    public static class CategoryNameBean implements Serializable {

        public String zh_CN;
        public String en_US;

        public String getZh_CN() {
            return zh_CN;
        }

        public String getEn_US() {
            return en_US;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }
    }

    /**
     * Same two-string shape as CategoryNameBean but a distinct type, so an instance of one cannot
     * be assigned to a field declared as the other.
     */
    public static class ProductNameBean implements Serializable {

        public String zh_CN;
        public String en_US;

        public String getZh_CN() {
            return zh_CN;
        }

        public String getEn_US() {
            return en_US;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }
    }

    /**
     * Groups three Object fields with one typed IpBean. Only ip has a concrete type, so bs, geo
     * and bsOther need type checks before use.
     */
    public static class GisBean implements Serializable {

        public Object bs;
        public Object geo;
        public Object bsOther;
        public IpBean ip;

        public Object getBs() {
            return bs;
        }

        public Object getGeo() {
            return geo;
        }

        public Object getBsOther() {
            return bsOther;
        }

        /**
         * Returns the nested IpBean, whose own getIp returns the String. Reaching the text takes
         * gis.getIp().getIp(), and either call's receiver may be null.
         */
        public IpBean getIp() {
            return ip;
        }

        public void setBs(Object bs) {
            this.bs = bs;
        }

        public void setGeo(Object geo) {
            this.geo = geo;
        }

        public void setBsOther(Object bsOther) {
            this.bsOther = bsOther;
        }

        public void setIp(IpBean ip) {
            this.ip = ip;
        }

        /**
         * Mixes String fields (ip, country, city, province) with Object fields (adcode, citycode,
         * district, street, towncode, township). The Object ones may hold non-string values, so
         * read them through a type check.
         */
        public static class IpBean implements Serializable {

            public String ip;
            public String country;
            public String city;
            public Object adcode;
            public Object citycode;
            public Object district;
            public Object street;
            public Object towncode;
            public String province;
            public Object township;

            public String getIp() {
                return ip;
            }

            public String getCountry() {
                return country;
            }

            public String getCity() {
                return city;
            }

            public Object getAdcode() {
                return adcode;
            }

            public Object getCitycode() {
                return citycode;
            }

            public Object getDistrict() {
                return district;
            }

            public Object getStreet() {
                return street;
            }

            public Object getTowncode() {
                return towncode;
            }

            public String getProvince() {
                return province;
            }

            public Object getTownship() {
                return township;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setAdcode(Object adcode) {
                this.adcode = adcode;
            }

            public void setCitycode(Object citycode) {
                this.citycode = citycode;
            }

            public void setDistrict(Object district) {
                this.district = district;
            }

            public void setStreet(Object street) {
                this.street = street;
            }

            public void setTowncode(Object towncode) {
                this.towncode = towncode;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setTownship(Object township) {
                this.township = township;
            }
        }
    }

    /**
     * String fields plus one Object field, dc. getDc and getFromDC read different fields of
     * different types.
     */
    public static class DcInfoBean implements Serializable {

        public String area;
        public String remoteDomain;
        public String domain;
        public String connectHost;
        public String fromArea;
        public Object dc;
        public String fromDC;

        public String getArea() {
            return area;
        }

        public String getRemoteDomain() {
            return remoteDomain;
        }

        public String getDomain() {
            return domain;
        }

        public String getConnectHost() {
            return connectHost;
        }

        public String getFromArea() {
            return fromArea;
        }

        public Object getDc() {
            return dc;
        }

        public String getFromDC() {
            return fromDC;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setRemoteDomain(String remoteDomain) {
            this.remoteDomain = remoteDomain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setConnectHost(String connectHost) {
            this.connectHost = connectHost;
        }

        public void setFromArea(String fromArea) {
            this.fromArea = fromArea;
        }

        public void setDc(Object dc) {
            this.dc = dc;
        }

        public void setFromDC(String fromDC) {
            this.fromDC = fromDC;
        }
    }
}
