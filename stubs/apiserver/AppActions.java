/*
 * Stand-in API server (working replacement for the app's server): the start and home actions
 * (text, buried, bootAdvert, prov_city, car_model, verUpgrade, advertInfo, appSigns, totalNums,
 * myInfo, service, addUUB). The content tables (texts, ads, slogans, services, regions, car models)
 * are this server's data; the rest is computed from the request and the account.
 */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppActions {

    /** Other areas add their part of myInfo's userinfo (bank card, oil card, coupons...). */
    public interface UserInfoFiller {
        void fill(Account account, JSONObject userinfo) throws Exception;
    }

    public static final List<UserInfoFiller> userInfoFillers = Collections.synchronizedList(new ArrayList<UserInfoFiller>());

    /** The newest app version; verUpgrade offers it to older apps. */
    public static String latestVersion = "1.0";
    /** "1" when the update may not be skipped. */
    public static String forceUpdate = "0";
    /** Check-in days (yyyy-MM-dd) by account mobile. */
    public static final Map<String, TreeSet<String>> signDates = new HashMap<String, TreeSet<String>>();
    /** Mobiles of the accounts that bought each kind ("petrol", "oil"), counted by totalNums. */
    public static final Map<String, Set<String>> buyers = new HashMap<String, Set<String>>();
    /** U-coins a check-in gives, and a share. */
    public static int checkInUub = 1;
    public static int shareUub = 5;
    /** Requests of "buried" (usage reports) received. */
    public static int buriedReports;

    public static synchronized void countBuyer(String kind, String mobile) {
        if (!buyers.containsKey(kind)) {
            buyers.put(kind, new HashSet<String>());
        }
        buyers.get(kind).add(mobile);
    }

    public static void register(final ApiServer server) {
        server.on("text", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                JSONObject list = new JSONObject();
                String[][] texts = TEXTS;
                for (String[] text : texts) {
                    list.put(text[0], text[1]);
                }
                return ApiReply.ok(new JSONObject().put("list", list));
            }
        });
        server.on("buried", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                buriedReports++;
                return ApiReply.ok(null);
            }
        });
        server.on("bootAdvert", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                return ApiReply.ok(new JSONObject()
                        .put("TITLE", "加油立减")
                        .put("IMG", server.imageUrl("boot_advert"))
                        .put("URL", server.baseUrl() + "/api/ad_boot.html")
                        .put("R_SECOND", "3"));
            }
        });
        server.on("advertInfo", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                JSONArray info = new JSONArray();
                // SORT orders the banner; the table is kept in that order.
                info.put(advert("1", "加油卡九折", "ad_1", server.baseUrl() + "/api/ad_1.html", "0", "1", ""));
                info.put(advert("2", "打折加油卡", "ad_2", "", "1", "2", "2"));
                info.put(advert("3", "车险优惠", "ad_3", server.baseUrl() + "/api/ad_3.html", "0", "1", ""));
                return ApiReply.ok(new JSONObject().put("info", info));
            }
        });
        server.on("appSigns", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                JSONArray info = new JSONArray();
                info.put(new JSONObject().put("STATUS", "1").put("TITLE", "我要加油")
                        .put("SLAVE_TITLE", "加油卡充值享折扣").put("SLAVE_TITLE1", "九折优惠")
                        .put("ICON1", server.imageUrl("icon_discount")).put("SLAVE_TITLE2", "到账承诺")
                        .put("ICON2", server.imageUrl("icon_promise")));
                info.put(new JSONObject().put("STATUS", "2").put("TITLE", "购买机油")
                        .put("SLAVE_TITLE", "正品机油送到家").put("SLAVE_TITLE1", "厂家直供")
                        .put("ICON1", server.imageUrl("icon_oil_discount")).put("SLAVE_TITLE2", "假一赔十")
                        .put("ICON2", server.imageUrl("icon_oil_promise")));
                return ApiReply.ok(new JSONObject().put("info", info));
            }
        });
        server.on("totalNums", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                synchronized (AppActions.class) {
                    return ApiReply.ok(new JSONObject()
                            .put("petrol_total", String.valueOf(buyers.containsKey("petrol") ? buyers.get("petrol").size() : 0))
                            .put("oil_total", String.valueOf(buyers.containsKey("oil") ? buyers.get("oil").size() : 0)));
                }
            }
        });
        server.on("service", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                JSONArray itemList = new JSONArray();
                for (int i = 0; i < SERVICES.length; i++) {
                    itemList.put(new JSONObject().put("item", new JSONObject()
                            .put("id", String.valueOf(i + 1))
                            .put("name", SERVICES[i][0])
                            .put("image_url", server.imageUrl("service_" + (i + 1)))
                            .put("is_login", "1".equals(SERVICES[i][1]))));
                }
                return ApiReply.ok(new JSONObject().put("itemList", itemList));
            }
        });
        server.on("verUpgrade", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                String current = req.param("vernum").replace("v", "");
                if (compareVersions(current, latestVersion) >= 0) {
                    return ApiReply.status(201, "已是最新版本");
                }
                return ApiReply.ok(new JSONObject().put("verinfo", new JSONObject()
                        .put("D_NAME", "v" + latestVersion)
                        .put("D_ICON", server.baseUrl() + "/apk/app-" + latestVersion + ".apk")
                        .put("D_PARENT_ID", forceUpdate)
                        .put("D_DES", "新版本 v" + latestVersion)));
            }
        });
        server.on("prov_city", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                JSONArray list = new JSONArray();
                for (int p = 0; p < REGIONS.length; p++) {
                    JSONArray cities = new JSONArray();
                    for (int c = 1; c < REGIONS[p].length; c++) {
                        cities.put(new JSONObject().put("CITY_ID", String.valueOf((p + 1) * 100 + c))
                                .put("REGION_NAME", REGIONS[p][c]));
                    }
                    list.put(new JSONObject().put("PROV_ID", String.valueOf(p + 1))
                            .put("REGION_NAME", REGIONS[p][0]).put("city", cities));
                }
                return ApiReply.ok(new JSONObject().put("list", list));
            }
        });
        server.on("car_model", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                return ApiReply.ok(new JSONObject().put("info", carModels(server)));
            }
        });
        server.on("myInfo", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                return ApiReply.ok(new JSONObject().put("userinfo", userInfo(server, account)));
            }
        });
        server.on("addUUB", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                if ("2".equals(req.param("types"))) {
                    WalletActions.addUb(account, shareUub, "分享奖励");
                    return ApiReply.ok(new JSONObject().put("uub_total", String.valueOf(account.uub)));
                }
                if (!"1".equals(req.param("types"))) {
                    return ApiReply.status(400, "参数错误");
                }
                String day = req.param("signdate");
                if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    return ApiReply.status(400, "签到日期错误");
                }
                TreeSet<String> days;
                synchronized (signDates) {
                    days = signDates.get(account.mobile);
                    if (days == null) {
                        days = new TreeSet<String>();
                        signDates.put(account.mobile, days);
                    }
                }
                if (days.contains(day)) {
                    return ApiReply.status(201, "今天已经签到过了");
                }
                boolean firstCheckIn = days.isEmpty();
                days.add(day);
                WalletActions.addUb(account, checkInUub, "签到");
                int streak = streakEndingAt(days, day);
                JSONArray list = new JSONArray();
                for (String d : days) {
                    if (d.startsWith(day.substring(0, 7))) {
                        list.put(new JSONObject().put("S_TIME", d));
                    }
                }
                return ApiReply.ok(new JSONObject()
                        .put("uub_total", String.valueOf(account.uub))
                        .put("list", list)
                        .put("sign_num", String.valueOf(streak))
                        .put("sign_info", "签到成功，获得" + checkInUub + "个优币")
                        // The first check-in invites the user to share for an award.
                        .put("fx_type", firstCheckIn ? "1" : "0")
                        .put("qd_info", "已连续签到" + streak + "天")
                        .put("share_title", "每日签到领优币")
                        .put("share_url", server.baseUrl() + "/api/help.html")
                        .put("share_con", "我已连续签到" + streak + "天，快来一起领优币"));
            }
        });
    }

    /** Consecutive days in days that end at day. */
    static int streakEndingAt(TreeSet<String> days, String day) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = format.parse(day);
        int streak = 0;
        while (days.contains(format.format(date))) {
            streak++;
            date = new Date(date.getTime() - 24L * 60 * 60 * 1000);
        }
        return streak;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** The userinfo of myInfo, from the account; other areas' fillers add their parts. */
    public static JSONObject userInfo(ApiServer server, Account account) throws Exception {
        JSONObject car = findCarModel(server, account.carModelId);
        // Spent on paid purchases (My orders), saved as mySave counts it, and usable coupons.
        double spent = 0, saved = 0;
        int coupons = 0;
        synchronized (OrderActions.class) {
            for (OrderActions.Order o : OrderActions.orders.values()) {
                if (o.mobile.equals(account.mobile) && o.paidAt > 0) {
                    spent += o.purchase() ? o.money : 0;
                    saved += Math.max(0, o.price - o.money);
                }
            }
            for (OrderActions.Coupon c : OrderActions.couponsOf(account)) {
                coupons += "0".equals(OrderActions.couponState(c)) ? 1 : 0;
            }
        }
        JSONObject info = new JSONObject()
                .put("mobile", account.mobile)
                .put("name", nz(account.name))
                .put("gender", nz(account.gender))
                .put("car_num", nz(account.carNum))
                .put("car_model_id", nz(account.carModelId))
                .put("car_brand", car == null ? "" : car.getString("brand"))
                .put("car_model", car == null ? "" : car.getString("series"))
                .put("car_chan_di", car == null ? "" : car.getString("chanDi"))
                .put("car_pailiang", car == null ? "" : car.getString("pailiang"))
                .put("m_productive_year", car == null ? "" : car.getString("year"))
                .put("car_log", car == null ? "" : car.getString("logo"))
                .put("buy_car_date", nz(account.buyCarDate))
                .put("invit_code", nz(account.inviteCode))
                .put("photo", nz(account.headUrl))
                .put("uub", String.valueOf(account.uub))
                .put("balance", WalletActions.money(account.balance))
                .put("money", WalletActions.money(spent))
                .put("coupans", String.valueOf(coupons))
                .put("save_money", WalletActions.money(saved))
                .put("num_id", "").put("num", "").put("num_type", "")
                .put("bankid", "").put("banknum", "").put("bankname", "").put("banklogo", "")
                .put("bankcount", "0")
                .put("IS_INFO", "0").put("IS_SUPPORT", "0")
                .put("pushTag", account.mobile)
                .put("isPayPwd", account.payPassword == null || account.payPassword.length() == 0 ? "0" : "1")
                .put("realName", nz(account.realName))
                .put("cardNo", nz(account.idCard));
        synchronized (userInfoFillers) {
            for (UserInfoFiller filler : userInfoFillers) {
                filler.fill(account, info);
            }
        }
        return info;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static JSONObject advert(String sort, String title, String image, String url, String isLogin,
                                     String types, String nUrl) throws Exception {
        return new JSONObject().put("SORT", sort).put("TITLE", title).put("IMG", ApiServer.shared().imageUrl(image))
                .put("URL", url).put("IS_LOGIN", isLogin).put("TYPES", types).put("N_URL", nUrl);
    }

    /**
     * Brand, series (domestic chList / imported imList) and engine rows of the car-model table, as
     * car_model sends them (M_ID, M_NAME, M_FIRST_LETTER, M_LOG; series M_CHAN_DI and list; engine
     * M_PAILIANG, M_PRODUCTIVE_YEAR, M_TYPE, M_LOG).
     */
    public static JSONArray carModels() {
        try {
            return carModels(ApiServer.shared());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONArray carModels(ApiServer server) throws Exception {
        JSONArray brands = new JSONArray();
        int id = 1;
        for (String[] brand : CAR_BRANDS) {
            JSONObject b = new JSONObject().put("M_ID", String.valueOf(id++)).put("M_NAME", brand[0])
                    .put("M_FIRST_LETTER", brand[1]).put("M_LOG", server.imageUrl("car_" + brand[1]));
            JSONArray ch = new JSONArray(), im = new JSONArray();
            for (int s = 2; s < brand.length; s++) {
                String[] series = brand[s].split(":");
                JSONObject sr = new JSONObject().put("M_ID", String.valueOf(id++)).put("M_NAME", series[0])
                        .put("M_CHAN_DI", series[1]);
                JSONArray engines = new JSONArray();
                for (String pailiang : series[2].split(",")) {
                    engines.put(new JSONObject().put("M_ID", String.valueOf(id++)).put("M_NAME", series[0] + " " + pailiang)
                            .put("M_PAILIANG", pailiang).put("M_PRODUCTIVE_YEAR", series[3])
                            .put("M_TYPE", series[1]).put("M_LOG", server.imageUrl("car_" + brand[1])));
                }
                sr.put("list", engines);
                ("2".equals(series[1]) ? im : ch).put(sr);
            }
            brands.put(b.put("chList", ch).put("imList", im));
        }
        return brands;
    }

    /** The engine row of the car-model table with this M_ID, with its brand and series, or null. */
    static JSONObject findCarModel(ApiServer server, String modelId) throws Exception {
        if (modelId == null || modelId.length() == 0) {
            return null;
        }
        JSONArray brands = carModels(server);
        for (int i = 0; i < brands.length(); i++) {
            JSONObject brand = brands.getJSONObject(i);
            for (String key : new String[]{"chList", "imList"}) {
                JSONArray series = brand.getJSONArray(key);
                for (int j = 0; j < series.length(); j++) {
                    JSONArray engines = series.getJSONObject(j).getJSONArray("list");
                    for (int k = 0; k < engines.length(); k++) {
                        JSONObject e = engines.getJSONObject(k);
                        if (modelId.equals(e.getString("M_ID"))) {
                            return new JSONObject().put("brand", brand.getString("M_NAME"))
                                    .put("series", series.getJSONObject(j).getString("M_NAME"))
                                    .put("chanDi", e.getString("M_TYPE")).put("pailiang", e.getString("M_PAILIANG"))
                                    .put("year", e.getString("M_PRODUCTIVE_YEAR")).put("logo", e.getString("M_LOG"));
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Name and "1" when the service needs a login, in the app's service id order (1..9). */
    static final String[][] SERVICES = {
            {"预约维保", "1"}, {"导航搜索", "0"}, {"附近油站", "0"}, {"违章查询", "1"}, {"车牌摇号", "0"},
            {"保养提醒", "1"}, {"年检提醒", "1"}, {"驾照到期", "1"}, {"保险到期", "1"}};

    static final String[][] REGIONS = {
            {"北京", "北京"}, {"上海", "上海"}, {"广东", "广州", "深圳", "珠海"},
            {"浙江", "杭州", "宁波"}, {"江苏", "南京", "苏州"}};

    /** Brand, first letter, then series "name:origin:displacements:year"; origin 1 domestic, 2 imported. */
    static final String[][] CAR_BRANDS = {
            {"奥迪", "A", "奥迪A4L:1:1.8T,2.0T:2015", "奥迪Q7:2:3.0T:2015"},
            {"本田", "B", "雅阁:1:2.0L,2.4L:2014", "思域:1:1.8L:2015"},
            {"大众", "D", "帕萨特:1:1.8T,2.0T:2015", "途锐:2:3.0T:2014"},
            {"丰田", "F", "卡罗拉:1:1.6L,1.8L:2015", "普拉多:2:2.7L:2014"}};

    /** The app's text table (key, text), sent by "text". */
    static final String[][] TEXTS = {
            {"fw_llzc_ddxq", "流量充值成功后24小时内到账。"},
            {"fw_llzc_dyyx", "当月有效，月底清零。"},
            {"fw_llzc_tyll", "全国通用流量。"},
            {"fw_scbd", "上传检测单可获得优币奖励。"},
            {"grzx_qdjl", "每日签到可获得优币，连续签到奖励更多。"},
            {"grzx_wddd_lldd_ddxq", "流量订单支付后24小时内到账。"},
            {"grzx_wdzh_tx", "提现申请提交后3个工作日内到账。"},
            {"grzx_wdzh_tx_notice", "每次提现金额不少于100元。"},
            {"index_gmjy_cjwt", "常见问题"},
            {"index_gmjy_ddxq", "机油订单支付后3日内发货。"},
            {"index_gmjy_gdxz", "更多型号请联系客服。"},
            {"index_gmjy_gm_yf", "满99元包邮"},
            {"index_gmjy_wntj", "为您推荐"},
            {"index_gmyj_gm_hzub", "购买机油可获赠优币"},
            {"index_qd", "签到"},
            {"index_wyjy_bdyk", "绑定油卡"},
            {"index_wyjy_bdyk_ykgl", "最多可绑定5张油卡。"},
            {"index_wyjy_cjwt", "常见问题"},
            {"index_wyjy_czje", "100"},
            {"index_wyjy_ddxq", "加油套餐按月充值到油卡。"},
            {"index_wyjy_myjy", "每月加油"},
            {"index_wyjy_text", "充值金额每月分期到账。"},
            {"index_wyjy_tjyk", "添加油卡"},
            {"index_wyjy_xzfh", "请选择返还方式"},
            {"index_wyjy_zhjy", "账户加油"},
            {"login_text", "登录即表示同意用户协议"}};
}
