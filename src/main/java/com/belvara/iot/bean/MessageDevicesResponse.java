/*
 * Holds one page of device messages as public fields with matching accessors. The outer class
 * carries the page counters and flags plus a list of ContentBean entries. Each entry nests
 * two-locale product and category names, a DataBean payload, and a SenderBean with its own
 * PpkBean. None of the classes has logic: every getter returns its field and every setter stores
 * its argument unchanged. So nothing is checked, copied or defaulted beyond Java's own 0, false
 * and null. Because the fields are public, code can also read or write them directly, bypassing
 * the accessors.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.ErrorResponse;

import java.util.List;

public class MessageDevicesResponse extends ErrorResponse {

    /**
     * Null until set; setContent keeps the caller's list reference itself, so later changes made
     * through that list show up through getContent.
     */
    public List<ContentBean> content;
    /**
     * number and page are two separate ints with no link between them in this class. Neither is
     * bounded or checked, so both read 0 on a fresh instance.
     */
    public int number;
    /**
     * Not derived from content: a list of 3 entries can sit next to numberOfElements 0 if only
     * setContent was called, so the two can disagree.
     */
    public int numberOfElements;
    public int page;
    public int size;
    public List<SortBean> sort;
    /**
     * totalElements and totalPages are plain ints that nothing computes. For example,
     * totalElements 45 with size 20 does not make totalPages 3 unless totalPages is set to 3 as
     * well.
     */
    public int totalElements;
    public int totalPages;
    /**
     * first and last both default to false, so a fresh instance reports neither the first nor the
     * last page until the flags are set.
     */
    public boolean first;
    public boolean last;

    /**
     * Returns the stored list or null if it was never set, so callers iterating it must check for
     * null first.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(List<SortBean> sort) {
        this.sort = sort;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One sort entry as strings and flags. direction, ascending and descending are stored
     * separately, so no rule here keeps ascending and descending opposite or in line with
     * direction.
     */
    public static class SortBean {

        public String direction;
        public boolean ignoreCase;
        /**
         * A free String rather than an enum, so any text is accepted and stored as given.
         */
        public String nullHandling;
        public boolean ascending;
        public String property;
        public boolean descending;

        public String getDirection() {
            return direction;
        }

        public String getNullHandling() {
            return nullHandling;
        }

        public String getProperty() {
            return property;
        }

        public boolean isAscending() {
            return ascending;
        }

        public boolean isDescending() {
            return descending;
        }

        public boolean isIgnoreCase() {
            return ignoreCase;
        }

        public void setAscending(boolean ascending) {
            this.ascending = ascending;
        }

        public void setDescending(boolean descending) {
            this.descending = descending;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setIgnoreCase(boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
        }

        public void setNullHandling(String nullHandling) {
            this.nullHandling = nullHandling;
        }

        public void setProperty(String property) {
            this.property = property;
        }
    }

    /**
     * One message entry. devTid, subDevTid and pid appear both here and inside sender, and this
     * class keeps no link between the copies, so each side is set and read on its own.
     */
    public static class ContentBean {

        /**
         * productName and categoryName use two separate nested types of the same shape, so an
         * instance of one cannot be assigned to the other without copying its two fields.
         */
        public ProductNameBean productName;
        public CategoryNameBean categoryName;
        public String deviceName;
        /**
         * This one field has two accessor pairs, isIsRead/setIsRead and isRead/setRead, and all
         * four touch it. Writing through either setter is seen by both getters.
         */
        public boolean isRead;
        public String content;
        public String pid;
        public String id;
        public DataBean data;
        public SenderBean sender;
        public String devTid;
        public String mid;
        public String subject;
        public String type;
        public String subDevTid;
        public String logo;
        /**
         * Kept as a long and returned exactly as set; no unit conversion or formatting happens in
         * this class.
         */
        public long reportTime;
        public String display;

        public CategoryNameBean getCategoryName() {
            return categoryName;
        }

        public String getContent() {
            return content;
        }

        public DataBean getData() {
            return data;
        }

        public String getDevTid() {
            return devTid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDisplay() {
            return display;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getMid() {
            return mid;
        }

        public String getPid() {
            return pid;
        }

        public ProductNameBean getProductName() {
            return productName;
        }

        public long getReportTime() {
            return reportTime;
        }

        public SenderBean getSender() {
            return sender;
        }

        public String getSubDevTid() {
            return subDevTid;
        }

        public String getSubject() {
            return subject;
        }

        public String getType() {
            return type;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setCategoryName(CategoryNameBean categoryName) {
            this.categoryName = categoryName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setDevTid(String devTid) {
            this.devTid = devTid;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProductName(ProductNameBean productName) {
            this.productName = productName;
        }

        /**
         * Writes the same field as setIsRead. Assigning without this works because the parameter
         * is named read, so isRead here can only mean the field.
         */
        public void setRead(boolean read) {
            isRead = read;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        public void setSubDevTid(String subDevTid) {
            this.subDevTid = subDevTid;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One name per locale tag in two String fields. Either may be null, and nothing falls back
         * from one locale to the other.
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

        /**
         * Same two-locale layout as ProductNameBean but a distinct type, so code written against
         * one does not accept the other.
         */
        public static class CategoryNameBean {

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
         * Message payload. The int fields read 0 when never set, so a real 0 cannot be told apart
         * from an absent value, while the String fields stay null.
         */
        public static class DataBean {

            public int cmdId;
            /**
             * Spelled with a capital D, unlike its neighbours, while its accessors are
             * getDisassembleAlarm and setDisassembleAlarm. Code that reads the field directly must
             * use this exact spelling.
             */
            public int DisassembleAlarm;
            /**
             * Stored as given, with no range check anywhere in this class.
             */
            public int battPercent;
            public String msgType;
            public int lowPowerAlarm;
            public String registerId;
            public int devStatus;
            /**
             * Kept as text; no date parsing or validation happens here.
             */
            public String time;
            public String msgId;

            public int getBattPercent() {
                return battPercent;
            }

            public int getCmdId() {
                return cmdId;
            }

            public int getDevStatus() {
                return devStatus;
            }

            public int getDisassembleAlarm() {
                return DisassembleAlarm;
            }

            public int getLowPowerAlarm() {
                return lowPowerAlarm;
            }

            public String getMsgId() {
                return msgId;
            }

            public String getMsgType() {
                return msgType;
            }

            public String getRegisterId() {
                return registerId;
            }

            public String getTime() {
                return time;
            }

            public void setBattPercent(int battPercent) {
                this.battPercent = battPercent;
            }

            public void setCmdId(int cmdId) {
                this.cmdId = cmdId;
            }

            public void setDevStatus(int devStatus) {
                this.devStatus = devStatus;
            }

            public void setDisassembleAlarm(int DisassembleAlarm) {
                this.DisassembleAlarm = DisassembleAlarm;
            }

            public void setLowPowerAlarm(int lowPowerAlarm) {
                this.lowPowerAlarm = lowPowerAlarm;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public void setRegisterId(String registerId) {
                this.registerId = registerId;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Describes the sender through string ids plus a nested PpkBean; every field starts as
         * null.
         */
        public static class SenderBean {

            public String devTid;
            public String ctrlKey;
            public String subDevTid;
            public String pid;
            public String type;
            /**
             * Null until setPpk is called, so a chain like getPpk().getMid() must check for null
             * first or it throws NullPointerException.
             */
            public PpkBean ppk;

            public String getCtrlKey() {
                return ctrlKey;
            }

            public String getDevTid() {
                return devTid;
            }

            public String getPid() {
                return pid;
            }

            public PpkBean getPpk() {
                return ppk;
            }

            public String getSubDevTid() {
                return subDevTid;
            }

            public String getType() {
                return type;
            }

            public void setCtrlKey(String ctrlKey) {
                this.ctrlKey = ctrlKey;
            }

            public void setDevTid(String devTid) {
                this.devTid = devTid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setPpk(PpkBean ppk) {
                this.ppk = ppk;
            }

            public void setSubDevTid(String subDevTid) {
                this.subDevTid = subDevTid;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Holds its own mid and pid, kept apart from the same-named fields on ContentBean and
             * SenderBean; setting one does not change the others.
             */
            public static class PpkBean {

                public String mid;
                public String pid;

                public String getMid() {
                    return mid;
                }

                public String getPid() {
                    return pid;
                }

                public void setMid(String mid) {
                    this.mid = mid;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }
            }
        }
    }
}
