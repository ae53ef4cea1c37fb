/*
 * Describes a product category: a flat id and name, a nested CategoryBean with parent, id,
 * localized name and logo, and a list of ProductsBean. Separate string fields for parent name, own
 * name and product name sit alongside, and nothing here derives them from category. Every field is
 * null until set.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;

public class DeviceProductResponse extends StateResult {


    public String categoryId;
    public String categoryName;
    /**
     * Setting category does not update categoryId or categoryName, and the reverse is also true,
     * so the two can disagree.
     */
    public CategoryBean category;
    public List<ProductsBean> products;

    /**
     * These three plain strings are independent of category, CategoryBean.parent and products, and
     * no code here keeps them in sync.
     */
    public String categoryParentName;
    public String categorySelfName;
    public String productName;

    public String getCategoryParentName() {
        return categoryParentName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCategoryParentName(String categoryParentName) {
        this.categoryParentName = categoryParentName;
    }

    public String getCategorySelfName() {
        return categorySelfName;
    }

    public void setCategorySelfName(String categorySelfName) {
        this.categorySelfName = categorySelfName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Nested category record. Its parent is a ProductTabBean and its name is a NameBean rather
     * than a plain string.
     */
    public static class CategoryBean {
        public ProductTabBean parent;
        public String id;

        /**
         * A null name or a null entry inside it must be handled by the caller; no fallback is
         * provided here.
         */
        public NameBean name;
        public String logo;

        public ProductTabBean getParent() {
            return parent;
        }

        public void setParent(ProductTabBean parent) {
            this.parent = parent;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public NameBean getName() {
            return name;
        }

        public void setName(NameBean name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Holds one name in two locales as separate fields. Choosing between them, and falling
         * back when one is null, is left to the caller.
         */
        public static class NameBean {
            /**
             * The field names keep their underscores, so the accessors are getEn_US and getZh_CN
             * rather than standard bean names.
             */
            public String en_US;
            public String zh_CN;

            public String getEn_US() {
                return en_US;
            }

            public void setEn_US(String en_US) {
                this.en_US = en_US;
            }

            public String getZh_CN() {
                return zh_CN;
            }

            public void setZh_CN(String zh_CN) {
                this.zh_CN = zh_CN;
            }
        }
    }

}
