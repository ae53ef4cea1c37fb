/*
 * Holds a product category tab with a localized name pair and a selection flag; equals and
 * hashCode depend on id alone.
 */
package com.belvara.iot.bean;

public class ProductTabBean {
    public String categoryName;
    public String id;
    public NameBean name;
    /**
     * Not part of equals or hashCode, so toggling selection keeps a tab at the same place in
     * hash-based sets and maps.
     */
    public boolean select=false;

    /**
     * Casts without a type check and calls id.equals, so callers must pass a ProductTabBean, and
     * this.id must be non-null. Two tabs with id "a" are equal even if their names differ.
     */
    @Override
    public boolean equals(Object obj) {
        ProductTabBean productTabBean = (ProductTabBean) obj;
        return id.equals(productTabBean.id);
    }

    /**
     * Hashes only id, the field that equals compares; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public NameBean getName() {
        return name;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(NameBean name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class NameBean {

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
