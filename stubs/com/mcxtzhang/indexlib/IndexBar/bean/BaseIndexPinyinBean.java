/*
 * Stand-in for the IndexBar library's BaseIndexPinyinBean (com.mcxtzhang.indexlib, not served), the item of an
 * indexed list: the text it is sorted by (getTarget), its pinyin and its index letter.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    public String baseIndexTag;
    public String baseIndexPinyin;

    /** The text the item is indexed by. */
    public abstract String getTarget();

    /** Whether the target needs turning into pinyin to be indexed. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** Whether the item's group shows a floating header. */
    public boolean isShowSuspension() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String tag) {
        baseIndexTag = tag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String pinyin) {
        baseIndexPinyin = pinyin;
        return this;
    }
}
