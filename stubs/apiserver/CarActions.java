/*
 * Stand-in API server (working replacement for the app's server): the actions of one area, the
 * car services (inspection, licence, insurance and maintenance dates, plate lottery, traffic
 * fines, maintenance appointments, engine oil, check-form upload). Dates are computed from the
 * input, records are kept per account (by mobile) in memory.
 */
package apiserver;

import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarActions {

    /** Reminders asked for with message "1", per mobile: {kind, date}. */
    public static final Map<String, List<JSONObject>> reminders = new HashMap<String, List<JSONObject>>();
    /** Plate lottery: the winning application codes per city code ("1" Beijing .. "4" Guangzhou). */
    public static final Map<String, Set<String>> lotteryWinners = new HashMap<String, Set<String>>();
    /** Registered cars with their traffic fines, by full plate ("京A12345"). */
    public static final Map<String, Car> cars = new LinkedHashMap<String, Car>();
    /** Maintenance appointments per mobile. */
    public static final Map<String, List<JSONObject>> appointments = new HashMap<String, List<JSONObject>>();
    /** Shop names by shop id, for appointment records (MapActions fills it from its shop list). */
    public static final Map<String, String> shopNames = new HashMap<String, String>();
    /** Uploaded check-form photos per mobile. */
    public static final Map<String, List<byte[]>> checkForms = new HashMap<String, List<byte[]>>();

    /** A registered car: its engine and frame numbers and its fines. */
    public static class Car {
        public String engine;
        public String frame;
        public final List<JSONObject> fines = new ArrayList<JSONObject>();
    }

    /** Engine oils: id, name, test, viscosity grade, min and max displacement (L), spec/price pairs. */
    static final Object[][] OILS = {
            {"1", "壳牌喜力HX5", "SN级 10W-40 矿物油", 0.0, 1.6, new String[]{"4", "168.00", "1", "55.00"}},
            {"2", "美孚速霸1000", "SN级 5W-30 半合成", 0.0, 2.0, new String[]{"4", "198.00"}},
            {"3", "嘉实多极护", "SN级 5W-40 全合成", 1.6, 9.9, new String[]{"4", "358.00", "1", "108.00"}},
            {"4", "美孚1号", "SN级 0W-40 全合成", 2.0, 9.9, new String[]{"4", "458.00"}},
            {"5", "长城金吉星", "SJ级 15W-40 矿物油", 0.0, 9.9, new String[]{"4", "98.00"}},
    };
    /** The share of a bottle's price returned to the buyer (REBATE_MONEY, rounded down to whole yuan). */
    static final double REBATE_RATE = 0.05;

    static void seed() throws Exception {
        lotteryWinners.put("1", new HashSet<String>());
        lotteryWinners.put("2", new HashSet<String>());
        lotteryWinners.put("3", new HashSet<String>());
        lotteryWinners.put("4", new HashSet<String>());
        lotteryWinners.get("1").add("1234567890123");
        lotteryWinners.get("3").add("3300000000001");
        Car car = new Car();
        car.engine = "E88123456";
        car.frame = "LSVAB2180E2123456";
        car.fines.add(fine("2016-03-02 08:15:00", "北京市朝阳区建国路", "朝阳交通支队", "200", "未处理", "3", "违反禁令标志指示"));
        car.fines.add(fine("2016-04-11 18:40:00", "北京市海淀区中关村大街", "海淀交通支队", "100", "已处理", "0", "不按规定停车"));
        cars.put("京A12345", car);
    }

    static JSONObject fine(String time, String address, String agency, String money, String handled,
                           String point, String type) throws Exception {
        JSONObject o = new JSONObject();
        o.put("time", time);
        o.put("address", address);
        o.put("agency", agency);
        o.put("fine", money);
        o.put("handled", handled);
        o.put("point", point);
        o.put("violation_type", type);
        return o;
    }

    public static void register(ApiServer server) {
        try {
            seed();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.on("carVerify", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return carVerify(req, account);
            }
        });
        server.on("licenseDate", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return licenseDate(req, account);
            }
        });
        server.on("safeDate", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return safeDate(req, account);
            }
        });
        server.on("keepDate", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return keepDate(req, account);
            }
        });
        server.on("yaohaoCX", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                return yaohao(req);
            }
        });
        server.on("wzxc", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                return peccancy(req);
            }
        });
        server.on("submitUpKeeper", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return submitUpKeeper(req, account);
            }
        });
        server.on("upKeeperRecord", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return upKeeperRecord(req, account);
            }
        });
        server.on("checkcartype", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return checkCarType(req, account);
            }
        });
        server.on("buyoil", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                return buyOil(req);
            }
        });
        server.on("uploadCheckForm", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return uploadCheckForm(req, account);
            }
        });
    }

    // ---- dates ----

    static Date parseDay(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static Calendar calendar(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The reply of a reminder: tip_date, kept as a reminder of the account when message is "1". */
    static ApiReply remind(ApiRequest req, Account account, String kind, Calendar date) throws Exception {
        String tip = format(date);
        if ("1".equals(req.param("message"))) {
            List<JSONObject> list = reminders.get(account.mobile);
            if (list == null) {
                list = new ArrayList<JSONObject>();
                reminders.put(account.mobile, list);
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                if (kind.equals(list.get(i).getString("kind"))) {
                    list.remove(i);
                }
            }
            list.add(new JSONObject().put("kind", kind).put("date", tip));
        }
        return ApiReply.ok(new JSONObject().put("tip_date", tip));
    }

    /**
     * Next inspection: small cars at 2, 4 and 6 years, then yearly up to 15 years, then every 6
     * months; buses yearly for 5 years, then every 6 months; trucks yearly for 10 years, then every
     * 6 months. The first date of that schedule not before today.
     */
    static ApiReply carVerify(ApiRequest req, Account account) throws Exception {
        Date bought = parseDay(req.param("date"));
        String type = req.param("type");
        if (bought == null || bought.after(new Date())) {
            return ApiReply.status(400, "购车日期不正确");
        }
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            return ApiReply.status(400, "汽车类型不正确");
        }
        Calendar today = today();
        Calendar next = calendar(bought);
        int months = 0;
        while (true) {
            int step;
            if ("1".equals(type)) {
                step = months < 72 ? 24 : (months < 180 ? 12 : 6);
            } else if ("2".equals(type)) {
                step = months < 60 ? 12 : 6;
            } else {
                step = months < 120 ? 12 : 6;
            }
            months += step;
            next.add(Calendar.MONTH, step);
            if (!next.before(today)) {
                break;
            }
        }
        return remind(req, account, "carVerify", next);
    }

    /** Licence validity: 6 years from the first licence, then periods of 10 years. */
    static ApiReply licenseDate(ApiRequest req, Account account) throws Exception {
        Date first = parseDay(req.param("date"));
        String type = req.param("type");
        if (first == null || first.after(new Date())) {
            return ApiReply.status(400, "初次领证日期不正确");
        }
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            return ApiReply.status(400, "驾照类型不正确");
        }
        Calendar today = today();
        Calendar expiry = calendar(first);
        expiry.add(Calendar.YEAR, 6);
        while (expiry.before(today)) {
            expiry.add(Calendar.YEAR, 10);
        }
        return remind(req, account, "licenseDate", expiry);
    }

    /** Insurance runs one year from the last purchase; the first such anniversary not before today. */
    static ApiReply safeDate(ApiRequest req, Account account) throws Exception {
        Date bought = parseDay(req.param("date"));
        Date insured = parseDay(req.param("insured_date"));
        if (bought == null || insured == null) {
            return ApiReply.status(400, "日期格式不正确");
        }
        if (insured.before(bought) || insured.after(new Date())) {
            return ApiReply.status(400, "上次购买保险日期不正确");
        }
        Calendar today = today();
        Calendar expiry = calendar(insured);
        expiry.add(Calendar.YEAR, 1);
        while (expiry.before(today)) {
            expiry.add(Calendar.YEAR, 1);
        }
        return remind(req, account, "safeDate", expiry);
    }

    /**
     * Next service: 3 months after the last one while the car is run in (under 5000 km), else 6
     * months; a service already due falls on today.
     */
    static ApiReply keepDate(ApiRequest req, Account account) throws Exception {
        Date bought = parseDay(req.param("date"));
        Date kept = parseDay(req.param("keep_date"));
        int km;
        try {
            km = Integer.parseInt(req.param("keep_km").trim());
        } catch (NumberFormatException e) {
            return ApiReply.status(400, "保养公里数不正确");
        }
        if (bought == null || kept == null || kept.before(bought) || kept.after(new Date()) || km < 0) {
            return ApiReply.status(400, "上次保养日期不正确");
        }
        Calendar next = calendar(kept);
        next.add(Calendar.MONTH, km < 5000 ? 3 : 6);
        Calendar today = today();
        if (next.before(today)) {
            next = today;
        }
        return remind(req, account, "keepDate", next);
    }

    // ---- plate lottery and traffic fines ----

    /** body.status 1 when the code is among the city's winners, 0 when not. */
    static ApiReply yaohao(ApiRequest req) throws Exception {
        String code = req.param("code").trim();
        Set<String> winners = lotteryWinners.get(req.param("type"));
        if (winners == null) {
            return ApiReply.status(400, "不支持该城市");
        }
        if (!code.matches("\\d{13}")) {
            return ApiReply.status(400, "申请编码不存在");
        }
        return ApiReply.ok(new JSONObject().put("status", winners.contains(code) ? 1 : 0));
    }

    /** The city entry of data/wzcx.json with this O_NAME, or null. */
    static JSONObject wzcxCity(String orgName) throws Exception {
        InputStream in = CarActions.class.getResourceAsStream("static/data/wzcx.json");
        if (in == null) {
            in = new java.io.FileInputStream("stubs/apiserver/static/data/wzcx.json");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        JSONArray provinces = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        for (int i = 0; i < provinces.length(); i++) {
            JSONArray cities = provinces.getJSONObject(i).getJSONArray("children");
            for (int j = 0; j < cities.length(); j++) {
                if (orgName.equals(cities.getJSONObject(j).getString("O_NAME"))) {
                    return cities.getJSONObject(j);
                }
            }
        }
        return null;
    }

    static boolean tailMatches(String full, String tail, int len) {
        if (len <= 0) {
            return true;
        }
        return full != null && tail.length() >= len && full.endsWith(tail.substring(tail.length() - len));
    }

    /**
     * Fines of a plate: the city must be one of the query data, the engine and frame tails the city
     * asks for must match the registered car; an unknown plate has none.
     */
    static ApiReply peccancy(ApiRequest req) throws Exception {
        String plate = req.param("carnum").trim().toUpperCase();
        JSONObject city = wzcxCity(req.param("city"));
        if (city == null) {
            return ApiReply.status(400, "暂不支持该城市查询");
        }
        if (plate.length() < 7) {
            return ApiReply.status(400, "车牌号不正确");
        }
        Car car = cars.get(plate);
        JSONArray info = new JSONArray();
        if (car != null) {
            boolean engineOk = !"1".equals(city.getString("IS_AGN").trim())
                    || tailMatches(car.engine, req.param("enum").trim(), Integer.parseInt(city.getString("EGN_LEN")));
            boolean frameOk = !"1".equals(city.getString("IS_FRM").trim())
                    || tailMatches(car.frame, req.param("bnum").trim(), Integer.parseInt(city.getString("FRM_LEN")));
            if (!engineOk || !frameOk) {
                return ApiReply.status(400, "车辆信息不匹配，请核对发动机号或车架号");
            }
            for (JSONObject f : car.fines) {
                info.put(f);
            }
        }
        return ApiReply.ok(new JSONObject().put("has_wz", info.length() > 0 ? "1" : "0").put("info", info));
    }

    // ---- maintenance appointments ----

    static ApiReply submitUpKeeper(ApiRequest req, Account account) throws Exception {
        String shop = req.param("user_id");
        String time = req.param("arrviceTime");
        String status = req.param("upKeepStatus");
        if (!shopNames.containsKey(shop)) {
            return ApiReply.status(400, "请选择店铺");
        }
        if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            return ApiReply.status(400, "到店时间不正确");
        }
        if (!req.param("km").matches("\\d+")) {
            return ApiReply.status(400, "公里数不正确");
        }
        if (req.param("name").trim().length() == 0 || req.param("carnum").trim().length() == 0
                || !req.param("phone").matches("1\\d{10}")) {
            return ApiReply.status(400, "预约信息不完整");
        }
        if (!"1".equals(status) && !"2".equals(status)) {
            return ApiReply.status(400, "预约类型不正确");
        }
        JSONObject record = new JSONObject();
        record.put("ID", String.valueOf(count(appointments) + 1));
        record.put("U_COMPANY_NAME", shopNames.get(shop));
        record.put("ARRVICE_TIME", time);
        record.put("ADD_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.put("KM", req.param("km"));
        record.put("NAME", req.param("name"));
        record.put("CARNUM", req.param("carnum"));
        record.put("PHONE", req.param("phone"));
        record.put("CAR_ID", req.param("carId"));
        record.put("UPKEEP_STATUS", status);
        record.put("STATUS", "0");
        List<JSONObject> list = appointments.get(account.mobile);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            appointments.put(account.mobile, list);
        }
        list.add(record);
        return ApiReply.ok(new JSONObject().put("id", record.getString("ID")));
    }

    static int count(Map<String, List<JSONObject>> lists) {
        int n = 0;
        for (List<JSONObject> list : lists.values()) {
            n += list.size();
        }
        return n;
    }

    /** The account's appointments of one kind (status "2" oil change, otherwise maintenance), newest first, paged. */
    static ApiReply upKeeperRecord(ApiRequest req, Account account) throws Exception {
        String kind = "2".equals(req.param("status")) ? "2" : "1";
        int size = parsePositive(req.param("page_size"), 10);
        int page = parsePositive(req.param("page_num"), 1);
        List<JSONObject> mine = new ArrayList<JSONObject>();
        List<JSONObject> all = appointments.get(account.mobile);
        if (all != null) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (kind.equals(all.get(i).getString("UPKEEP_STATUS"))) {
                    mine.add(all.get(i));
                }
            }
        }
        JSONArray info = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            info.put(mine.get(i));
        }
        int totalPage = Math.max(1, (mine.size() + size - 1) / size);
        return ApiReply.ok(new JSONObject().put("total_page", String.valueOf(totalPage)).put("info", info));
    }

    static int parsePositive(String text, int def) {
        try {
            int n = Integer.parseInt(text.trim());
            return n > 0 ? n : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- engine oil ----

    /** Keeps the picked car model (its displacement id) as the account's car. */
    static ApiReply checkCarType(ApiRequest req, Account account) throws Exception {
        String carType = req.param("cartype").trim();
        if (!carType.matches("[1-9]\\d*")) {
            return ApiReply.status(400, "车型不正确");
        }
        account.carModelId = carType;
        return ApiReply.ok(new JSONObject().put("car_model_id", carType));
    }

    /**
     * The oils for a car model: those whose displacement range holds the car's displacement are
     * recommended (goodsinfo), the others are listed paged (goodsall); count is the oil volume in
     * whole litres the engine takes (the app parses it with Integer.parseInt).
     */
    static ApiReply buyOil(ApiRequest req) throws Exception {
        String carType = req.param("car_type").trim();
        double displacement = displacementOf(carType);
        if (displacement <= 0) {
            return ApiReply.status(400, "未找到该车型");
        }
        int size = parsePositive(req.param("page_size"), 10);
        int page = parsePositive(req.param("page_num"), 1);
        JSONArray recommended = new JSONArray();
        List<JSONObject> others = new ArrayList<JSONObject>();
        for (Object[] oil : OILS) {
            JSONObject goods = goods(req.server(), oil);
            if (displacement > (Double) oil[3] && displacement <= (Double) oil[4]) {
                recommended.put(goods);
            } else {
                others.add(goods);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(others.size(), page * size); i++) {
            list.put(others.get(i));
        }
        // Only the first page carries the recommendations, so paging doesn't repeat them.
        if (page > 1) {
            recommended = new JSONArray();
        }
        String litres = displacement <= 1.6 ? "4" : (displacement <= 2.0 ? "5" : "6");
        JSONObject all = new JSONObject().put("total_page", String.valueOf(Math.max(1, (others.size() + size - 1) / size)))
                .put("list", list);
        return ApiReply.ok(new JSONObject().put("count", litres).put("goodsinfo", recommended).put("goodsall", all));
    }

    static JSONObject goods(ApiServer server, Object[] oil) throws Exception {
        JSONObject g = new JSONObject();
        g.put("B_ID", oil[0]);
        g.put("G_NAME", oil[1]);
        g.put("G_TEST", oil[2]);
        g.put("G_DESC", server.imageUrl("oil-desc-" + oil[0]));
        g.put("G_PHOTO", server.imageUrl("oil-" + oil[0]));
        g.put("D_GOODS_TYPE", "");
        String[] specs = (String[]) oil[5];
        JSONArray list = new JSONArray();
        for (int i = 0; i < specs.length; i += 2) {
            list.put(new JSONObject().put("G_ID", oil[0] + "-" + specs[i]).put("G_SPEC", specs[i])
                    .put("G_PRICE", specs[i + 1]).put("C_PRICE", "").put("C_TITLE", "").put("G_TEST", oil[2])
                    .put("REBATE_MONEY", OrderActions.money(Math.floor(Double.parseDouble(specs[i + 1]) * REBATE_RATE))));
        }
        g.put("list", list);
        return g;
    }

    /** The goods row of a G_ID as buyoil lists it, with its oil's G_NAME and G_PHOTO; null if there is none. */
    static JSONObject goodsItem(ApiServer server, String id) throws Exception {
        for (Object[] oil : OILS) {
            JSONObject goods = goods(server, oil);
            for (int i = 0; i < goods.getJSONArray("list").length(); i++) {
                JSONObject item = goods.getJSONArray("list").getJSONObject(i);
                if (item.getString("G_ID").equals(id)) {
                    return item.put("G_NAME", oil[1]).put("G_PHOTO", goods.getString("G_PHOTO"));
                }
            }
        }
        return null;
    }

    /**
     * The displacement (litres) of a car model id, read from the car_model data (M_ID of a
     * displacement entry, its M_PAILIANG such as "1.6L"); 0 when unknown.
     */
    static double displacementOf(String id) throws Exception {
        JSONArray brands = AppActions.carModels();
        for (int b = 0; b < brands.length(); b++) {
            for (String key : new String[]{"chList", "imList"}) {
                JSONArray models = brands.getJSONObject(b).optJSONArray(key);
                for (int m = 0; models != null && m < models.length(); m++) {
                    JSONArray list = models.getJSONObject(m).getJSONArray("list");
                    for (int p = 0; p < list.length(); p++) {
                        if (id.equals(list.getJSONObject(p).getString("M_ID"))) {
                            String text = list.getJSONObject(p).getString("M_PAILIANG").replaceAll("[^0-9.]", "");
                            try {
                                return Double.parseDouble(text);
                            } catch (NumberFormatException e) {
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    // ---- check form ----

    /** Keeps the photo of the check form for the account's car and hands out its URL. */
    static ApiReply uploadCheckForm(ApiRequest req, Account account) throws Exception {
        if (req.param("car_model_id").trim().length() == 0) {
            return ApiReply.status(400, "请先完善个人信息中的车型");
        }
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(req.param("photo"));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) {
            return ApiReply.status(400, "请上传检查单照片");
        }
        List<byte[]> list = checkForms.get(account.mobile);
        if (list == null) {
            list = new ArrayList<byte[]>();
            checkForms.put(account.mobile, list);
        }
        list.add(photo);
        return ApiReply.ok(new JSONObject().put("photo",
                req.server().imageUrl("checkform-" + account.mobile + "-" + list.size())));
    }
}
