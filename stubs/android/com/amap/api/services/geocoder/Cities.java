/*
 * Not an AMap class: the small table of Chinese cities that the geocoder and location stand-ins
 * answer from, in place of the vendor's servers. Each city is placed at its centre district.
 */
package com.amap.api.services.geocoder;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class Cities {

    public static final class City {
        public final String province;
        public final String name;
        public final String district;
        public final double latitude;
        public final double longitude;

        City(String province, String name, String district, double latitude, double longitude) {
            this.province = province;
            this.name = name;
            this.district = district;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** e.g. 北京市东城区, 广东省广州市越秀区 */
        public String address() {
            return (province.equals(name) ? "" : province) + name + district;
        }
    }

    /** The first city is where the location stand-in puts the device unless told otherwise. */
    public static final City[] ALL = {
        new City("北京市", "北京市", "东城区", 39.9042, 116.4074),
        new City("上海市", "上海市", "黄浦区", 31.2304, 121.4737),
        new City("天津市", "天津市", "和平区", 39.1172, 117.2016),
        new City("重庆市", "重庆市", "渝中区", 29.5570, 106.5775),
        new City("广东省", "广州市", "越秀区", 23.1291, 113.2644),
        new City("广东省", "深圳市", "福田区", 22.5431, 114.0579),
        new City("浙江省", "杭州市", "上城区", 30.2741, 120.1551),
        new City("江苏省", "南京市", "玄武区", 32.0603, 118.7969),
        new City("湖北省", "武汉市", "江岸区", 30.5928, 114.3055),
        new City("四川省", "成都市", "锦江区", 30.5728, 104.0668),
        new City("陕西省", "西安市", "莲湖区", 34.3416, 108.9398),
        new City("湖南省", "长沙市", "芙蓉区", 28.2282, 112.9388),
    };

    /** Farther than this from every city, a point is in none of them. */
    private static final float REACH_METRES = 100000;

    /** The nearest city within reach of the point, or null. */
    public static City near(double latitude, double longitude) {
        City nearest = null;
        float best = REACH_METRES;
        float[] distance = new float[1];
        for (City city : ALL) {
            Location.distanceBetween(latitude, longitude, city.latitude, city.longitude, distance);
            if (distance[0] <= best) {
                best = distance[0];
                nearest = city;
            }
        }
        return nearest;
    }

    /** The cities the text names ("北京", "广州市天河区..."), or else the city named apart. */
    public static List<City> named(String text, String cityName) {
        List<City> found = new ArrayList<>();
        for (City city : ALL) {
            if (text != null && text.contains(city.name.substring(0, city.name.length() - 1))) {
                found.add(city);
            }
        }
        if (found.isEmpty() && cityName != null) {
            for (City city : ALL) {
                if (cityName.contains(city.name.substring(0, city.name.length() - 1))) {
                    found.add(city);
                }
            }
        }
        return found;
    }
}
