/*
 * Stand-in API server (working replacement for the app's server): the actions of one area, the
 * maintenance shops that an appointment is made with (`shop`): the shops of the user's city, nearest
 * first, paged, with their distance from the position the app sends, plus every shop of the city
 * for the map.
 */
package apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapActions {

    /** Maintenance shops: id, city, name, address, latitude, longitude (bd09ll). */
    public static final String[][] SHOPS = {
            {"101", "北京", "东四汽车养护中心", "北京市东城区东四十条22号", "39.9330", "116.4300"},
            {"102", "北京", "建国门汽车快修", "北京市东城区建国门内大街26号", "39.9070", "116.4290"},
            {"103", "北京", "西单车业保养店", "北京市西城区西单北大街88号", "39.9120", "116.3750"},
            {"104", "北京", "王府井汽车服务站", "北京市东城区王府井大街101号", "39.9150", "116.4100"},
            {"105", "北京", "国贸汽车美容养护", "北京市朝阳区建国路79号", "39.9085", "116.4600"},
            {"106", "北京", "三里河汽修中心", "北京市西城区三里河路5号", "39.9170", "116.3380"},
            {"107", "北京", "东直门机油快换", "北京市东城区东直门外大街6号", "39.9400", "116.4360"},
            {"108", "北京", "崇文门汽车保养", "北京市东城区崇文门外大街3号", "39.8990", "116.4170"},
            {"109", "北京", "德胜门车之家", "北京市西城区德胜门外大街11号", "39.9530", "116.3800"},
            {"110", "北京", "永定门汽车养护", "北京市东城区永定门外大街9号", "39.8700", "116.4030"},
            {"111", "北京", "望京汽车服务中心", "北京市朝阳区望京街10号", "39.9960", "116.4740"},
            {"112", "北京", "中关村汽修店", "北京市海淀区中关村大街27号", "39.9830", "116.3160"},
            {"113", "北京", "亦庄汽车保养中心", "北京市大兴区荣华中路8号", "39.7950", "116.5060"},
            {"201", "重庆", "解放碑汽车养护", "重庆市渝中区民族路66号", "29.5590", "106.5780"},
            {"202", "重庆", "观音桥汽修中心", "重庆市江北区建新北路30号", "29.5760", "106.5320"},
    };

    public static void register(ApiServer server) {
        for (String[] shop : SHOPS) {
            CarActions.shopNames.put(shop[0], shop[2]);
        }
        server.on("shop", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                final double lat;
                final double lng;
                try {
                    lat = Double.parseDouble(req.param("lat"));
                    lng = Double.parseDouble(req.param("lng"));
                } catch (NumberFormatException e) {
                    return ApiReply.status(418, "无法获取您的位置");
                }
                int page = parsePositive(req.param("page_num"), 1);
                int size = parsePositive(req.param("page_size"), 10);
                String city = req.param("city").replace("市", "");

                List<String[]> inCity = new ArrayList<String[]>();
                for (String[] shop : SHOPS) {
                    if (city.length() > 0 && shop[1].startsWith(city)) {
                        inCity.add(shop);
                    }
                }
                JSONArray all = new JSONArray();
                for (String[] shop : inCity) {
                    all.put(shopJson(shop));
                }
                Collections.sort(inCity, (a, b) -> Double.compare(distance(lat, lng, a), distance(lat, lng, b)));
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * size; i < Math.min(inCity.size(), page * size); i++) {
                    JSONObject shop = shopJson(inCity.get(i));
                    shop.put("km", String.format(Locale.US, "%.2f", distance(lat, lng, inCity.get(i)) / 1000));
                    list.put(shop);
                }
                JSONObject shopInfo = new JSONObject();
                shopInfo.put("total_page", String.valueOf((inCity.size() + size - 1) / size));
                shopInfo.put("list", list);
                JSONObject body = new JSONObject();
                body.put("shopinfo", shopInfo);
                body.put("shopall", all);
                return ApiReply.ok(body);
            }
        });
    }

    static int parsePositive(String value, int fallback) {
        try {
            int n = Integer.parseInt(value);
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JSONObject shopJson(String[] shop) throws Exception {
        JSONObject o = new JSONObject();
        o.put("ID", shop[0]);
        o.put("U_COMPANY_NAME", shop[2]);
        o.put("U_COMPANY_ADDRESS", shop[3]);
        o.put("LAT", shop[4]);
        o.put("LNG", shop[5]);
        return o;
    }

    /** Metres from a point to a shop (haversine on a 6371 km sphere). */
    static double distance(double lat, double lng, String[] shop) {
        double lat2 = Double.parseDouble(shop[4]);
        double lng2 = Double.parseDouble(shop[5]);
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
