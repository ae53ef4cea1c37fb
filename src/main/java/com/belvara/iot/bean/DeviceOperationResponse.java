/*
 * Models a device's protocol description: top-level product data plus two maps from string keys to
 * field and command definitions. Each ProtocolBean also holds its own list of FieldsBean, and a
 * FieldsBean can list EnumerationBean choices. The outer class and all three nested beans
 * implement Serializable so the whole tree can be serialized together. Serialization still
 * succeeds only if the Map and List objects actually assigned are themselves serializable.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * All fields are public and mutable, and the accessors add no checks, so any caller can change
 * shared instances.
 */
public class DeviceOperationResponse extends StateResult implements Serializable {

    public String pid;
    public String mid;
    /**
     * It is held as a raw int with no mapping to named values in this class.
     */
    public int accessProtocol;
    public String workModeType;
    public boolean fixedLength;
    public boolean statistics;
    /**
     * Both maps are null until set. Their key format is set by whatever fills them, so nothing
     * here guarantees the keys match FieldsBean.name or ProtocolBean.cmdId.
     */
    public Map<String, FieldsBean> fieldMap;
    public Map<String, ProtocolBean> protocol;
    /**
     * It is a long, with no unit or time zone fixed by this class.
     */
    public long createTime;

    public int getAccessProtocol() {
        return accessProtocol;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Map<String, FieldsBean> getFieldMap() {
        return fieldMap;
    }

    public String getMid() {
        return mid;
    }

    public String getPid() {
        return pid;
    }

    public Map<String, ProtocolBean> getProtocol() {
        return protocol;
    }

    public String getWorkModeType() {
        return workModeType;
    }

    public boolean isFixedLength() {
        return fixedLength;
    }

    public boolean isStatistics() {
        return statistics;
    }

    public void setAccessProtocol(int accessProtocol) {
        this.accessProtocol = accessProtocol;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFieldMap(Map<String, FieldsBean> fieldMap) {
        this.fieldMap = fieldMap;
    }

    public void setFixedLength(boolean fixedLength) {
        this.fixedLength = fixedLength;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProtocol(Map<String, ProtocolBean> protocol) {
        this.protocol = protocol;
    }

    public void setStatistics(boolean statistics) {
        this.statistics = statistics;
    }

    public void setWorkModeType(String workModeType) {
        this.workModeType = workModeType;
    }

    /**
     * One selectable value for a field. The no-arg constructor leaves value and desc null, and
     * select starts false in both constructors.
     */
    public static class EnumerationBean implements Serializable{

        public String desc;
        public String value;
        /**
         * Selection is stored per instance, so one EnumerationBean shared between two enumeration
         * lists shows the same selected state in both.
         */
        public boolean select = false;

        public EnumerationBean() {
        }

        /**
         * The arguments are ordered value then desc, the reverse of the field order above.
         * Swapping them silently stores the description as the value.
         */
        public EnumerationBean(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One field definition. It combines descriptive data (type, length, range, enumeration) with
     * mutable selection state (selected, selectValue, selectedDesc) that callers change on the
     * same object.
     */
    public static class FieldsBean implements Serializable{

        public boolean aggregation;
        public boolean available;
        public boolean baseField;
        public int dataLength;
        public String dataType;
        public String desc;
        /**
         * It is a String here, while ProtocolBean.frameType and DeviceFrameBean.frameType are
         * ints.
         */
        public String frameType;
        /**
         * maxValue is a long but minValue is an int, so the upper bound can hold 4294967295 while
         * the lower bound cannot go below -2147483648. Code that compares the two should widen
         * minValue to long.
         */
        public long maxValue;
        public String maxValueMean;
        public int minValue;
        public String minValueMean;
        public String name;
        public String operator;
        public int order;
        public String selectValue;
        /**
         * It starts false. selectValue and selectedDesc start null and are kept alongside it, and
         * no code here keeps the three consistent.
         */
        public boolean selected = false;
        public String selectedDesc;
        public boolean usedForIFTTT;
        /**
         * It is null unless set. A field without choices may therefore have null rather than an
         * empty list here.
         */
        public List<EnumerationBean> enumeration;

        public int getDataLength() {
            return dataLength;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDesc() {
            return desc;
        }

        public List<EnumerationBean> getEnumeration() {
            return enumeration;
        }

        public String getFrameType() {
            return frameType;
        }

        public long getMaxValue() {
            return maxValue;
        }

        public String getMaxValueMean() {
            return maxValueMean;
        }

        public int getMinValue() {
            return minValue;
        }

        public String getMinValueMean() {
            return minValueMean;
        }

        public String getName() {
            return name;
        }

        public String getOperator() {
            return operator;
        }

        public int getOrder() {
            return order;
        }

        public String getSelectValue() {
            return selectValue;
        }

        public String getSelectedDesc() {
            return selectedDesc;
        }

        public boolean isAggregation() {
            return aggregation;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isBaseField() {
            return baseField;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isUsedForIFTTT() {
            return usedForIFTTT;
        }

        public void setAggregation(boolean aggregation) {
            this.aggregation = aggregation;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setBaseField(boolean baseField) {
            this.baseField = baseField;
        }

        public void setDataLength(int dataLength) {
            this.dataLength = dataLength;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnumeration(List<EnumerationBean> enumeration) {
            this.enumeration = enumeration;
        }

        public void setFrameType(String frameType) {
            this.frameType = frameType;
        }

        public void setMaxValue(long maxValue) {
            this.maxValue = maxValue;
        }

        public void setMaxValueMean(String maxValueMean) {
            this.maxValueMean = maxValueMean;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public void setMinValueMean(String minValueMean) {
            this.minValueMean = minValueMean;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setSelectValue(String selectValue) {
            this.selectValue = selectValue;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSelectedDesc(String selectedDesc) {
            this.selectedDesc = selectedDesc;
        }

        public void setUsedForIFTTT(boolean usedForIFTTT) {
            this.usedForIFTTT = usedForIFTTT;
        }
    }

    /**
     * One command definition. It lists the fields it carries and the commands it is linked to by
     * id.
     */
    public static class ProtocolBean implements Serializable{

        public int cmdId;
        public String cmdTag;
        public String desc;
        public int frameType;
        public boolean usedForIFTTT;
        /**
         * It holds boxed Integers, so elements may be null and unboxing a null element into an int
         * throws NullPointerException.
         */
        public List<Integer> associateProtocol;
        public List<String> tags;
        /**
         * These FieldsBean objects are separate references from the values in fieldMap unless
         * whoever fills them assigns the same instances.
         */
        public List<FieldsBean> fields;


        public List<Integer> getAssociateProtocol() {
            return associateProtocol;
        }

        public int getCmdId() {
            return cmdId;
        }

        public String getCmdTag() {
            return cmdTag;
        }

        public String getDesc() {
            return desc;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public int getFrameType() {
            return frameType;
        }

        public List<String> getTags() {
            return tags;
        }

        public boolean isUsedForIFTTT() {
            return usedForIFTTT;
        }

        public void setAssociateProtocol(List<Integer> associateProtocol) {
            this.associateProtocol = associateProtocol;
        }

        public void setCmdId(int cmdId) {
            this.cmdId = cmdId;
        }

        public void setCmdTag(String cmdTag) {
            this.cmdTag = cmdTag;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        public void setFrameType(int frameType) {
            this.frameType = frameType;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setUsedForIFTTT(boolean usedForIFTTT) {
            this.usedForIFTTT = usedForIFTTT;
        }
    }
}
