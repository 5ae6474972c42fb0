// Stand-in for the place data behind the Baidu location, geocoding and POI services: one small
// table of named spots in the provinces, cities and districts the app's asset databases hold.
package com.baidu.location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Places {
    /** The first spot is where LocationClient puts the device unless a test moves it. */
    public static final List<Places> ALL = Arrays.asList(
            new Places("北京市", "北京市", "东城区", "王府井", 39.9147, 116.4108),
            new Places("北京市", "北京市", "东城区", "天坛公园", 39.8822, 116.4066),
            new Places("北京市", "北京市", "朝阳区", "国贸", 39.9087, 116.4605),
            new Places("北京市", "北京市", "朝阳区", "三里屯", 39.9365, 116.4551),
            new Places("上海市", "上海市", "黄浦区", "外滩", 31.2400, 121.4900),
            new Places("上海市", "上海市", "黄浦区", "人民广场", 31.2323, 121.4757),
            new Places("上海市", "上海市", "浦东新区", "陆家嘴", 31.2397, 121.4998),
            new Places("上海市", "上海市", "浦东新区", "张江高科", 31.2033, 121.5905),
            new Places("广东省", "广州市", "天河区", "天河城", 23.1322, 113.3265),
            new Places("广东省", "广州市", "天河区", "珠江新城", 23.1190, 113.3214),
            new Places("广东省", "广州市", "越秀区", "北京路", 23.1253, 113.2693),
            new Places("广东省", "广州市", "越秀区", "越秀公园", 23.1394, 113.2640),
            new Places("广东省", "深圳市", "南山区", "科技园", 22.5405, 113.9533),
            new Places("广东省", "深圳市", "南山区", "深圳湾公园", 22.5037, 113.9500),
            new Places("广东省", "深圳市", "福田区", "华强北", 22.5445, 114.0865),
            new Places("广东省", "深圳市", "福田区", "市民中心", 22.5431, 114.0579),
            new Places("浙江省", "杭州市", "西湖区", "断桥", 30.2587, 120.1524),
            new Places("浙江省", "杭州市", "西湖区", "浙江大学", 30.2637, 120.1230),
            new Places("浙江省", "杭州市", "上城区", "河坊街", 30.2424, 120.1696),
            new Places("浙江省", "杭州市", "上城区", "湖滨", 30.2573, 120.1646));

    public final String province, city, district, name;
    public final double latitude, longitude;

    private Places(String province, String city, String district, String name, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The address as it is written: province (unless it is the city itself), city, district, spot. */
    public String address() {
        return (province.equals(city) ? "" : province) + city + district + name;
    }

    /** Metres to the given point; a flat approximation is close enough inside a city. */
    public double distanceTo(double latitude, double longitude) {
        double dx = (longitude - this.longitude) * Math.cos(Math.toRadians(this.latitude)) * 111320;
        double dy = (latitude - this.latitude) * 110540;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static Places nearest(double latitude, double longitude) {
        Places best = ALL.get(0);
        for (Places p : ALL) {
            if (p.distanceTo(latitude, longitude) < best.distanceTo(latitude, longitude)) {
                best = p;
            }
        }
        return best;
    }

    /** The spots of the city named either way ("广州" or "广州市"); a blank name means all. */
    public static List<Places> inCity(String city) {
        String name = city == null ? "" : city.trim();
        List<Places> found = new ArrayList<>();
        for (Places p : ALL) {
            if (p.city.contains(name) || name.contains(p.city)) {
                found.add(p);
            }
        }
        return found;
    }
}
