/*
 * Stand-in for the CityPicker library's CityConfig (com.lljjcoder.citywheel, not served): the picker's title and
 * its preselected province, city and district; the styling options are taken and kept.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    public String title;
    public String province;
    public String city;
    public String district;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        /**
         * This setter and every other styling setter below take their argument and drop it.
         * CityPicker's builder stores each such option for the picker's look. Only title,
         * province, city and district reach the built config here.
         */
        public Builder titleTextSize(int size) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder confirmTextSize(int size) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder cancelTextSize(int size) {
            return this;
        }

        public Builder showBackground(boolean show) {
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
