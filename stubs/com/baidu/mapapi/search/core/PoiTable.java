/*
 * Baidu search SDK: working replacement's data (not an SDK class). The small place table that the
 * stand-in PoiSearch, GeoCoder and LocationClient search instead of the map service: gas stations,
 * shops and places in Beijing, Chongqing and Shanghai, in bd09ll degrees.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiTable {

    /** One row: name, category, address, city, phone ("" when none), lat, lng. */
    private static final Object[][] ROWS = {
        {"中国石化加油站(建国门站)", "加油站", "北京市东城区建国门内大街18号", "北京市", "010-65120001", 39.9087, 116.4340},
        {"中国石油加油站(西单站)", "加油站", "北京市西城区西单北大街120号", "北京市", "010-66020002", 39.9130, 116.3740},
        {"中国石化加油站(东直门站)", "加油站", "北京市东城区东直门外大街2号", "北京市", "010-64150003", 39.9410, 116.4350},
        {"中国石油加油站(三里河站)", "加油站", "北京市西城区三里河路9号", "北京市", "", 39.9160, 116.3360},
        {"壳牌加油站(国贸站)", "加油站", "北京市朝阳区建国路81号", "北京市", "010-65000005", 39.9080, 116.4610},
        {"中国石化加油站(回龙观站)", "加油站", "北京市昌平区回龙观西大街6号", "北京市", "010-79000006", 40.0760, 116.3270},
        {"天安门", "景点", "北京市东城区东长安街", "北京市", "", 39.9087, 116.3975},
        {"北京西站", "火车站", "北京市丰台区莲花池东路118号", "北京市", "010-51820000", 39.8950, 116.3220},
        {"北京南站", "火车站", "北京市丰台区永外大街车站路12号", "北京市", "010-51830000", 39.8650, 116.3790},
        {"王府井百货大楼", "购物", "北京市东城区王府井大街255号", "北京市", "010-65126677", 39.9140, 116.4110},
        {"西单大悦城", "购物", "北京市西城区西单北大街131号", "北京市", "010-58301111", 39.9110, 116.3730},
        {"首都国际机场", "机场", "北京市顺义区首都机场路", "北京市", "010-96158", 40.0800, 116.5850},
        {"北京动物园", "景点", "北京市西城区西直门外大街137号", "北京市", "010-68390274", 39.9420, 116.3390},
        {"东四汽车养护中心", "汽车服务", "北京市东城区东四十条22号", "北京市", "010-64030014", 39.9330, 116.4300},
        {"中国石化加油站(解放碑站)", "加油站", "重庆市渝中区民族路88号", "重庆市", "023-63700015", 29.5580, 106.5770},
        {"中国石油加油站(观音桥站)", "加油站", "重庆市江北区建新北路16号", "重庆市", "023-67800016", 29.5750, 106.5310},
        {"重庆北站", "火车站", "重庆市渝北区昆仑大道", "重庆市", "023-61690000", 29.6090, 106.5510},
        {"解放碑步行街", "购物", "重庆市渝中区民权路", "重庆市", "", 29.5570, 106.5760},
        {"中国石化加油站(人民广场站)", "加油站", "上海市黄浦区西藏中路200号", "上海市", "021-63500019", 31.2310, 121.4740},
        {"上海虹桥站", "火车站", "上海市闵行区申贵路1500号", "上海市", "021-51000000", 31.1940, 121.3200},
    };

    private PoiTable() {
    }

    private static PoiInfo info(Object[] row) {
        PoiInfo info = new PoiInfo();
        info.name = (String) row[0];
        info.address = (String) row[2];
        info.city = (String) row[3];
        info.phoneNum = (String) row[4];
        info.location = new LatLng((Double) row[5], (Double) row[6]);
        return info;
    }

    private static boolean inCity(Object[] row, String city) {
        if (city == null || city.trim().length() == 0) {
            return true;
        }
        String wanted = city.trim();
        if (wanted.endsWith("市")) {
            wanted = wanted.substring(0, wanted.length() - 1);
        }
        return ((String) row[3]).startsWith(wanted);
    }

    private static boolean matches(Object[] row, String keyword) {
        String k = keyword.trim();
        return k.length() > 0 && (((String) row[0]).contains(k) || ((String) row[1]).contains(k)
                || ((String) row[2]).contains(k));
    }

    /** Distance in metres between two points (haversine on a 6371 km sphere). */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Places of the city whose name, category or address holds the keyword, in table order. */
    public static List<PoiInfo> inCity(String city, String keyword, int limit) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (Object[] row : ROWS) {
            if (found.size() < limit && keyword != null && inCity(row, city) && matches(row, keyword)) {
                found.add(info(row));
            }
        }
        return found;
    }

    /** Places holding the keyword within radius metres of a point, nearest first. */
    public static List<PoiInfo> nearby(final LatLng centre, String keyword, int radius, int limit) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (Object[] row : ROWS) {
            PoiInfo info = info(row);
            if (keyword != null && matches(row, keyword) && distance(centre, info.location) <= radius) {
                found.add(info);
            }
        }
        Collections.sort(found, (a, b) -> Double.compare(distance(centre, a.location), distance(centre, b.location)));
        return found.size() > limit ? new ArrayList<PoiInfo>(found.subList(0, limit)) : found;
    }

    /** The place an address names in a city: same name first, then name or address holding it. */
    public static PoiInfo geocode(String city, String address) {
        if (address == null || address.trim().length() == 0) {
            return null;
        }
        String a = address.trim();
        for (Object[] row : ROWS) {
            if (inCity(row, city) && row[0].equals(a)) {
                return info(row);
            }
        }
        for (Object[] row : ROWS) {
            if (inCity(row, city) && (((String) row[0]).contains(a) || a.contains((String) row[0])
                    || ((String) row[2]).contains(a))) {
                return info(row);
            }
        }
        return null;
    }

    /** The place nearest to a point (reverse geocoding). */
    public static PoiInfo nearest(LatLng point) {
        PoiInfo best = null;
        for (Object[] row : ROWS) {
            PoiInfo info = info(row);
            if (best == null || distance(point, info.location) < distance(point, best.location)) {
                best = info;
            }
        }
        return best;
    }
}
