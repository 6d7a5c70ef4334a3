/*
 * Stand-in API server (working replacement for the app's server): the actions of one area —
 * gasoline packages and the gasoline account, fuel codes, U-coin gifts to oil cards, oil cards,
 * the discount oil card with its cities and stations, and phone data packages.
 */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuelActions {

    /** Gasoline packages: id, months, discount (tenths), cut, top cut, message, stick. */
    static final String[][] RULES = {
            {"1", "3", "9.8", "2", "50", "3个月套餐"},
            {"2", "6", "9.5", "5", "100", "6个月套餐"},
            {"3", "12", "9.0", "10", "200", "12个月套餐"},
    };
    static final String STICK_RULE = "2";

    /** Data packages: id, flow, price, discount. */
    static final String[][] FLOWS = {
            {"1", "100M", "10", "0.95"},
            {"2", "500M", "30", "0.9"},
            {"3", "1G", "50", "0.85"},
    };

    /** Discount-card cities: id, name, discount text. */
    static final String[][] CITIES = {{"1", "重庆", "(9.5折)"}, {"2", "成都", "(9.6折)"}};

    /** Discount-card stations: id, area, name, address, phone, longitude, latitude. */
    static final String[][] STATIONS = {
            {"11", "1", "中石化解放碑加油站", "渝中区民族路1号", "023-60000011", "106.577", "29.557"},
            {"12", "1", "中石化观音桥加油站", "江北区建新北路2号", "023-60000012", "106.531", "29.575"},
            {"13", "1", "中石油杨家坪加油站", "九龙坡区杨家坪3号", "023-60000013", "106.514", "29.506"},
            {"14", "1", "中石化沙坪坝加油站", "沙坪坝区小龙坎4号", "023-60000014", "106.456", "29.541"},
            {"21", "2", "中石化春熙路加油站", "锦江区春熙路5号", "028-60000021", "104.081", "30.657"},
    };

    static final String[] ACTIVE_EXPLAIN = {"每个兑换码只能兑换一次", "兑换后可充值到您绑定的油卡", "兑换券面值以兑换结果为准"};
    static final String[] OIL_EXPLAIN = {"折扣加油卡仅限所选城市使用", "手动充值需提交资料审核", "审核通过后到网点领取"};

    /** Fuel codes the server has issued (code -> face value), each redeemable once. */
    static final Map<String, String> codes = new HashMap<String, String>();
    static final Map<String, List<JSONObject>> oilCards = new HashMap<String, List<JSONObject>>();
    static final Map<String, List<JSONObject>> exchanges = new HashMap<String, List<JSONObject>>();
    public static final Map<String, List<JSONObject>> petrol = new HashMap<String, List<JSONObject>>();
    static final Map<String, JSONObject> discountCards = new HashMap<String, JSONObject>();
    static int nextId = 100;

    /** Issues a fuel code of the given face value (as a code printed on a voucher). */
    public static synchronized String issueCode(String price) {
        String code = "YH" + (100000 + nextId++);
        codes.put(code, price);
        return code;
    }

    /** The gasoline package of a rule id, or null: {id, months, discount, ...}. */
    public static String[] rule(String rId) {
        for (String[] r : RULES) {
            if (r[0].equals(rId)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Puts a paid gasoline order into the account's gasoline records: monthly amount over months,
     * the first month arriving on the day of payment; returnCard is the oil card or "" (balance).
     */
    public static synchronized JSONObject addPetrol(Account account, String orderSn, String rId, int monthly, String returnCard) throws Exception {
        String[] r = rule(rId);
        int months = Integer.parseInt(r[1]);
        JSONObject rec = new JSONObject();
        rec.put("ID", "" + nextId++);
        rec.put("ORDER_SN", orderSn);
        rec.put("PRICE", "" + monthly * months);
        rec.put("R_MONTH", "" + months);
        rec.put("USENUM", "1");
        rec.put("MONTHLY", "" + monthly);
        rec.put("PAY_TIME", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        rec.put("COST_TYPE", returnCard.length() == 0 ? "2" : "1");
        rec.put("name", returnCard.length() == 0 ? "我的账户" : companyOf(returnCard));
        rec.put("card", returnCard);
        rec.put("discount", r[2]);
        rec.put("status", "0");
        list(petrol, account).add(0, rec);
        if (returnCard.length() == 0) {
            account.balance += monthly;
        }
        WalletActions.addIncome(account, monthly, "加油返还到" + rec.getString("name"));
        return rec;
    }

    /** Binds an oil card (a valid number) to the account; the first card becomes the default. */
    public static synchronized void addOilCard(Account account, String num) throws Exception {
        List<JSONObject> cards = list(oilCards, account);
        cards.add(new JSONObject().put("O_ID", "" + nextId++).put("O_NUM", num).put("OIL_TYPE", companyOf(num))
                .put("U_STATUS", cards.isEmpty() ? "1" : "0"));
    }

    static List<JSONObject> list(Map<String, List<JSONObject>> map, Account account) {
        List<JSONObject> l = map.get(account.mobile);
        if (l == null) {
            l = new ArrayList<JSONObject>();
            map.put(account.mobile, l);
        }
        return l;
    }

    /** 19 digits from 100011 is a Sinopec card, 16 digits from 9 a PetroChina card; else null. */
    static String companyOf(String card) {
        if (card.matches("100011\\d{13}")) {
            return "中石化";
        }
        if (card.matches("9\\d{15}")) {
            return "中石油";
        }
        return null;
    }

    static JSONObject page(List<JSONObject> all, String pageNum, String pageSize) throws Exception {
        int num = pageNum.length() == 0 ? 1 : Integer.parseInt(pageNum);
        int size = pageSize.length() == 0 ? 10 : Integer.parseInt(pageSize);
        JSONArray arr = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            arr.put(all.get(i));
        }
        JSONObject body = new JSONObject();
        body.put("list", arr);
        body.put("total_page", "" + ((all.size() + size - 1) / size));
        return body;
    }

    static JSONObject cardList(Account a) throws Exception {
        JSONArray arr = new JSONArray();
        for (JSONObject c : list(oilCards, a)) {
            arr.put(c);
        }
        return new JSONObject().put("info", arr);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    interface Authed {
        ApiReply handle(ApiRequest req, Account a) throws Exception;
    }

    static void on(ApiServer server, String action, final Authed h) {
        server.on(action, new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account a) throws Exception {
                synchronized (FuelActions.class) {
                    return h.handle(req, a);
                }
            }
        });
    }

    public static void register(ApiServer server) {
        server.on("rule", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                JSONArray info = new JSONArray();
                for (String[] r : RULES) {
                    info.put(new JSONObject().put("R_ID", r[0]).put("R_MONTH", r[1]).put("R_DISCOUNT", r[2])
                            .put("CUT", r[3]).put("T_CUT", r[4]).put("R_MSG", r[5]).put("IS_USE", "1")
                            .put("R_STICK", STICK_RULE.equals(r[0]) ? "1" : "0"));
                }
                return ApiReply.ok(new JSONObject().put("info", info));
            }
        });

        on(server, "petrolInfo", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                List<JSONObject> all = list(petrol, a);
                double saved = 0, left = 0, total = 0;
                for (JSONObject r : all) {
                    double price = Double.parseDouble(r.getString("PRICE"));
                    total += price;
                    saved += price - price * Double.parseDouble(r.getString("discount")) / 10;
                    left += (r.getInt("R_MONTH") - r.getInt("USENUM")) * r.getDouble("MONTHLY");
                }
                JSONObject body = page(all, req.param("page_num"), req.param("page_size"));
                body.put("total_save", money(saved)).put("yu_money", money(left)).put("lj_money", money(total));
                return ApiReply.ok(body);
            }
        });

        on(server, "accountInfo", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                for (JSONObject r : list(petrol, a)) {
                    if (r.getString("ID").equals(req.param("orderId"))) {
                        int months = r.getInt("R_MONTH"), used = r.getInt("USENUM");
                        JSONArray l = new JSONArray();
                        for (int i = 1; i <= months; i++) {
                            l.put(new JSONObject().put("MONTH", "第" + i + "月").put("MONTHLY", r.getString("MONTHLY")));
                        }
                        double rest = (months - used) * r.getDouble("MONTHLY");
                        double fee = Math.round(rest * 0.02 * 100) / 100.0;
                        return ApiReply.ok(new JSONObject().put("SURPLUS", "" + (months - used)).put("USENUM", "" + used)
                                .put("DAY", r.getString("PAY_TIME").substring(8)).put("O_NUM", r.getString("ORDER_SN"))
                                .put("OIL_TYPE", r.getString("name")).put("money", money(rest - fee))
                                .put("status", r.getString("status")).put("time", r.optString("time"))
                                .put("refundTime", r.optString("refundTime")).put("counterfee", money(fee)).put("list", l));
                    }
                }
                return ApiReply.status(201, "订单不存在");
            }
        });

        on(server, "qyRefund", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                for (JSONObject r : list(petrol, a)) {
                    if (r.getString("ID").equals(req.param("orderId"))) {
                        if (!"0".equals(r.getString("status")) || r.getInt("R_MONTH") == r.getInt("USENUM")) {
                            return ApiReply.status(201, "该订单不能提前还款");
                        }
                        double rest = (r.getInt("R_MONTH") - r.getInt("USENUM")) * r.getDouble("MONTHLY");
                        double fee = Math.round(rest * 0.02 * 100) / 100.0;
                        r.put("status", "1");
                        r.put("time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                        return ApiReply.ok(new JSONObject().put("list", new JSONObject().put("MONEY", money(rest - fee))
                                .put("COUNTERFEE", money(fee)).put("TIME", r.getString("time"))));
                    }
                }
                return ApiReply.status(201, "订单不存在");
            }
        });

        on(server, "active_explain", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                return ApiReply.ok(new JSONObject().put("active_explain", new JSONArray(ACTIVE_EXPLAIN)));
            }
        });

        on(server, "code_oil", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                String code = req.param("code").trim().toUpperCase(Locale.US);
                String price = codes.remove(code);
                if (price == null) {
                    return ApiReply.status(201, "兑换码无效或已被使用");
                }
                JSONObject rec = new JSONObject().put("ID", "" + nextId++).put("CODE", code).put("CODE_PRICE", price)
                        .put("PAY_STATUS", "0").put("OIL_CODE", "");
                list(exchanges, a).add(0, rec);
                return ApiReply.ok(new JSONObject().put("oils", rec));
            }
        });

        on(server, "exchangerecord", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                return ApiReply.ok(page(list(exchanges, a), req.param("page_num"), req.param("page_size")));
            }
        });

        on(server, "oillist", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                JSONArray arr = new JSONArray();
                for (JSONObject c : list(oilCards, a)) {
                    arr.put(new JSONObject().put("O_NUM", c.getString("O_NUM")));
                }
                return ApiReply.ok(new JSONObject().put("oillist", arr));
            }
        });

        on(server, "oil_draw", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                boolean ownCard = false;
                for (JSONObject c : list(oilCards, a)) {
                    ownCard |= c.getString("O_NUM").equals(req.param("oilcode"));
                }
                if (!ownCard) {
                    return ApiReply.status(201, "请选择您绑定的油卡");
                }
                for (JSONObject r : list(exchanges, a)) {
                    if (r.getString("ID").equals(req.param("cid"))) {
                        if (!"0".equals(r.getString("PAY_STATUS"))) {
                            return ApiReply.status(201, "该加油券已充值");
                        }
                        r.put("PAY_STATUS", "1").put("OIL_CODE", req.param("oilcode"));
                        return ApiReply.ok(new JSONObject());
                    }
                }
                return ApiReply.status(201, "加油券不存在");
            }
        });

        on(server, "oilCharge", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                String card = req.param("car").trim();
                if (companyOf(card) == null) {
                    return ApiReply.status(201, "油卡号不正确");
                }
                int sum;
                try {
                    sum = Integer.parseInt(req.param("sum"));
                } catch (NumberFormatException e) {
                    return ApiReply.status(201, "充值金额不正确");
                }
                if (sum <= 0) {
                    return ApiReply.status(201, "充值金额不正确");
                }
                if (sum > a.uub) {
                    return ApiReply.status(201, "优优币余额不足");
                }
                WalletActions.addUb(a, -sum, "油卡充值" + card);
                return ApiReply.ok(new JSONObject().put("uub", "" + a.uub));
            }
        });

        on(server, "oilManage", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                String act = req.param("actions");
                List<JSONObject> cards = list(oilCards, a);
                if ("list".equals(act)) {
                    return ApiReply.ok(cardList(a));
                }
                if ("confirm".equals(act) || "add".equals(act)) {
                    String num = req.param("carNum").trim();
                    String company = companyOf(num);
                    if (company == null) {
                        return ApiReply.status(201, "油卡号不正确");
                    }
                    if ("confirm".equals(act)) {
                        return ApiReply.ok(new JSONObject().put("TYPE", num.length() == 19 ? "1" : "2")
                                .put("USERNAME", a.realName != null ? a.realName : a.mobile));
                    }
                    for (JSONObject c : cards) {
                        if (c.getString("O_NUM").equals(num)) {
                            return ApiReply.status(201, "该油卡已添加");
                        }
                    }
                    addOilCard(a, num);
                    return ApiReply.ok(cardList(a));
                }
                if ("delete".equals(act) || "default".equals(act)) {
                    for (Iterator<JSONObject> it = cards.iterator(); it.hasNext(); ) {
                        JSONObject c = it.next();
                        if (c.getString("O_ID").equals(req.param("oId"))) {
                            if ("delete".equals(act)) {
                                it.remove();
                                if ("1".equals(c.getString("U_STATUS")) && !cards.isEmpty()) {
                                    cards.get(0).put("U_STATUS", "1");
                                }
                            } else {
                                for (JSONObject o : cards) {
                                    o.put("U_STATUS", o == c ? "1" : "0");
                                }
                            }
                            return ApiReply.ok(cardList(a));
                        }
                    }
                    return ApiReply.status(201, "油卡不存在");
                }
                return ApiReply.status(201, "未知操作");
            }
        });

        on(server, "citylist", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                JSONArray arr = new JSONArray();
                for (String[] c : CITIES) {
                    arr.put(new JSONObject().put("id", c[0]).put("city", c[1]).put("dis", c[2]));
                }
                return ApiReply.ok(new JSONObject().put("citylist", arr));
            }
        });

        on(server, "oilcardlist", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                JSONObject card = discountCards.get(a.mobile + "/" + req.param("area"));
                JSONObject info = new JSONObject();
                for (String k : new String[] {"CARD", "UNAME", "UCARD", "CARNO", "REMARK", "NAME", "ADDRESS", "MOBILE", "UMOBILE"}) {
                    info.put(k, card == null ? "" : card.optString(k));
                }
                info.put("STATUS", card == null ? "3" : card.getString("STATUS"));
                return ApiReply.ok(new JSONObject().put("type", card == null ? "0" : card.getString("type")).put("info", info));
            }
        });

        on(server, "oilexplain", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                return ApiReply.ok(new JSONObject().put("oilexplain", new JSONArray(OIL_EXPLAIN)));
            }
        });

        on(server, "addoilcard", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                String key = a.mobile + "/" + req.param("area");
                if (discountCards.containsKey(key)) {
                    return ApiReply.status(201, "您已办理过该城市的折扣加油卡");
                }
                JSONObject card = new JSONObject().put("type", req.param("type"));
                if ("1".equals(req.param("type"))) {
                    if (companyOf(req.param("card").trim()) == null) {
                        return ApiReply.status(201, "油卡号不正确");
                    }
                    card.put("CARD", req.param("card").trim()).put("STATUS", "0");
                } else {
                    String[] station = null;
                    for (String[] s : STATIONS) {
                        if (s[0].equals(req.param("oilid")) && s[1].equals(req.param("area"))) {
                            station = s;
                        }
                    }
                    if (station == null) {
                        return ApiReply.status(201, "请选择办理网点");
                    }
                    card.put("STATUS", "0").put("UNAME", req.param("uname")).put("UCARD", req.param("ucard"))
                            .put("CARNO", req.param("carno")).put("UMOBILE", req.param("mobile"))
                            .put("NAME", station[2]).put("ADDRESS", station[3]).put("MOBILE", station[4]);
                }
                discountCards.put(key, card);
                return ApiReply.ok(new JSONObject());
            }
        });

        server.on("getoilstation", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                double lng = parse(req.param("lng")), lat = parse(req.param("lat"));
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (String[] s : STATIONS) {
                    if (s[1].equals(req.param("area")) && s[2].contains(req.param("name"))) {
                        double km = Double.isNaN(lng) || Double.isNaN(lat) ? 0
                                : Math.round(Math.hypot(Double.parseDouble(s[5]) - lng, Double.parseDouble(s[6]) - lat) * 111 * 10) / 10.0;
                        found.add(new JSONObject().put("ID", s[0]).put("NAME", s[2]).put("ADDRESS", s[3]).put("MOBILE", s[4])
                                .put("KILO", km).put("longitude", s[5]).put("precision", s[6]));
                    }
                }
                int size = req.param("pageSize").length() == 0 ? 10 : Integer.parseInt(req.param("pageSize"));
                JSONObject body = page(found, req.param("page"), "" + size);
                return ApiReply.ok(new JSONObject().put("info", body.getJSONArray("list"))
                        .put("num", (found.size() + size - 1) / size));
            }
        });

        on(server, "flow", new Authed() {
            public ApiReply handle(ApiRequest req, Account a) throws Exception {
                String mobile = req.param("mobile").trim();
                if (!mobile.matches("1\\d{10}")) {
                    return ApiReply.status(203, "请输入正确的手机号码");
                }
                JSONArray l = new JSONArray();
                for (String[] f : FLOWS) {
                    l.put(new JSONObject().put("ID", f[0]).put("FLOW", f[1]).put("packagename", f[1] + "流量包")
                            .put("PRICE", f[2]).put("DISCOUNT", f[3])
                            .put("discountPrice", money(Double.parseDouble(f[2]) * Double.parseDouble(f[3]))));
                }
                return ApiReply.ok(new JSONObject().put("list", l).put("shop", "1").put("icon", req.server().imageUrl("flow_ad")));
            }
        });
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The flow package of an id, or null: {id, flow, price, discount}. */
    public static String[] flowPackage(String id) {
        for (String[] f : FLOWS) {
            if (f[0].equals(id)) {
                return f;
            }
        }
        return null;
    }

}
