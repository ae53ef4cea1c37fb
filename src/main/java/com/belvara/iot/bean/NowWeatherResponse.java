/*
 * Extends StateResult with two lists, weather and air, each wrapping its data in nested objects.
 * The condition text and temperature sit at weather.get(i).getNow(), and the air quality at
 * air.get(i).getAir().getCity().getQuality(). A caller must therefore check each list for
 * emptiness and each step for null.
 */
package com.belvara.iot.bean;

import java.util.List;

/**
 * The weather now and the air quality where the family lives.
 */
public class NowWeatherResponse extends com.belvara.iot.api.common.StateResult {
    public List<WeatherBean> weather;
    public List<AirBean> air;

    public List<WeatherBean> getWeather() {
        return weather;
    }

    public List<AirBean> getAir() {
        return air;
    }

    public static class WeatherBean {
        public NowBean now;

        public NowBean getNow() {
            return now;
        }

        public static class NowBean {
            public String text;
            /**
             * Held as a string, not a number.
             */
            public String temperature;

            public String getText() {
                return text;
            }

            public String getTemperature() {
                return temperature;
            }
        }
    }

    public static class AirBean {
        public AirInfoBean air;

        public AirInfoBean getAir() {
            return air;
        }

        public static class AirInfoBean {
            public CityBean city;

            public CityBean getCity() {
                return city;
            }

            public static class CityBean {
                /**
                 * Given as text, not as a numeric index.
                 */
                public String quality;

                public String getQuality() {
                    return quality;
                }
            }
        }
    }
}

