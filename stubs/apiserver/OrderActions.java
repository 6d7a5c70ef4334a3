/*
 * Stand-in API server (working replacement for the app's server): the actions of one area —
 * orders and their states, coupons, pay methods and payments (balance, U-coins), per account.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderActions {

    /** PAY_STATUS values the app reads: 4 unpaid, 1 paid and not shipped, 3 done, 9 invalid. */
    public static final String UNPAID = "4", PAID_UNSHIPPED = "1", DONE = "3", INVALID = "9";

    static final long PAY_WINDOW_MS = 24L * 3600 * 1000;

    static final AtomicInteger ids = new AtomicInteger(1000);

    /** All orders by id; each knows its account. */
    static final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    /** Coupons by account mobile. */
    static final Map<String, List<Coupon>> coupons = new HashMap<String, List<Coupon>>();
    /** Exchange codes already used, as mobile + "/" + code. */
    static final Set<String> usedCodes = new HashSet<String>();
    /** Accounts whose pay password was just checked (one balance payment each). */
    static final Set<String> passwordChecked = new HashSet<String>();

    /** Exchange codes the server gives out: code -> {C_TYPE, title, content, face value, min spend[, C_RID, C_DISCOUNT]}. */
    static final Map<String, String[]> exchangeCodes = new HashMap<String, String[]>();

    /** The Alipay signing key handed to the app with an Alipay order (PKCS#8, Base64). */
    static final String ALIPAY_PRIVATE_KEY;

    static {
        String key = "";
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            key = java.util.Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ALIPAY_PRIVATE_KEY = key;
        exchangeCodes.put("AFT-GAS-50", new String[]{"2", "加油券", "加油满500元可用", "50", "500"});
        exchangeCodes.put("AFT-OIL-20", new String[]{"3", "机油券", "机油满200元可用", "20", "200"});
        exchangeCodes.put("AFT-FLOW-100M", new String[]{"4", "流量券", "免费充值100M流量", "10", "0", "1", ""});
        exchangeCodes.put("AFT-FLOW-85", new String[]{"5", "流量折扣券", "流量充值8.5折", "0", "0", "0", "0.85"});
        exchangeCodes.put("AFT-GIFT-1", new String[]{"1", "实物券", "凭券领取车载用品一份", "0", "0"});
    }

    public static class Order {
        public String id, sn, mobile;
        /** COST_TYPE: "2" engine oil, "7" phone fee / flow, "1" gasoline (card), "3" gasoline (no card); others (recharge, scan payment) are not listed. */
        public String costType;
        public double price, money, couponPrice;
        public String couponId = "";
        public String status = UNPAID;
        public String payType = "";
        public String bankTn = "";
        public long created = System.currentTimeMillis();
        public long paidAt;
        public String monthly = "", rId = "", rMonth = "", rDiscount = "10", cardId = "", phone = "", flow = "",
                flowId = "", total = "", carType = "", address = "", people = "", uub = "0", txt = "";
        public JSONArray goods = new JSONArray();
        /** Set for a balance recharge: paying it credits Account.balance. */
        public boolean recharge;

        /** Shown under My orders: gasoline, engine oil, phone fee / flow. */
        boolean purchase() {
            return "1".equals(costType) || "2".equals(costType) || "3".equals(costType) || "7".equals(costType);
        }

        /** Unpaid and past its 24-hour window. */
        boolean expired() {
            return UNPAID.equals(status) && System.currentTimeMillis() - created > PAY_WINDOW_MS;
        }
    }

    public static class Coupon {
        String id, type, title, content, start, end;
        double faceValue, minSpend;
        /** C_RID: the packages it holds for (gasoline rule ids; the flow package a type-4 coupon waives, "0" any); C_DISCOUNT of a type-5 one. */
        public String rId = "", discount = "";
        /** "0" unused, "1" used. */
        String state = "0";
        long endMillis;
    }

    /** Creates an unpaid order for an account (also used by the wallet's recharge). */
    public static synchronized Order newOrder(Account account, String costType, double price, double money) {
        Order order = new Order();
        order.id = String.valueOf(ids.incrementAndGet());
        order.sn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + order.id;
        order.mobile = account.mobile;
        order.costType = costType;
        order.price = price;
        order.money = money;
        orders.put(order.id, order);
        return order;
    }

    /** An order of the account by id or order number, or null. */
    public static synchronized Order findOrder(Account account, String idOrSn) {
        for (Order order : orders.values()) {
            if (order.mobile.equals(account.mobile) && (order.id.equals(idOrSn) || order.sn.equals(idOrSn))) {
                return order;
            }
        }
        return null;
    }

    /** Gives an account a coupon (tests and the exchange code). */
    public static synchronized Coupon addCoupon(Account account, String type, String title, String content,
                                                double faceValue, double minSpend, int days) {
        Coupon coupon = new Coupon();
        coupon.id = String.valueOf(ids.incrementAndGet());
        coupon.type = type;
        coupon.title = title;
        coupon.content = content;
        coupon.faceValue = faceValue;
        coupon.minSpend = minSpend;
        long now = System.currentTimeMillis();
        coupon.endMillis = now + days * 24L * 3600 * 1000;
        coupon.start = day(now);
        coupon.end = day(coupon.endMillis);
        if ("2".equals(type)) {
            // A gasoline coupon holds for every package.
            for (String[] rule : FuelActions.RULES) {
                coupon.rId += (coupon.rId.length() == 0 ? "" : ",") + rule[0];
            }
        }
        couponsOf(account).add(coupon);
        return coupon;
    }

    static List<Coupon> couponsOf(Account account) {
        List<Coupon> list = coupons.get(account.mobile);
        if (list == null) {
            list = new ArrayList<Coupon>();
            coupons.put(account.mobile, list);
        }
        return list;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** Rows [from, to) of page page_num (page_size rows) of count rows; total_page goes into body. */
    static int[] page(ApiRequest req, int count, JSONObject body) throws Exception {
        int size = (int) Math.max(1, number(req.param("page_size")));
        int page = (int) Math.max(1, number(req.param("page_num")));
        body.put("total_page", String.valueOf(Math.max(1, (count + size - 1) / size)));
        return new int[]{(page - 1) * size, Math.min(count, page * size)};
    }

    /** "0" unused, "1" used, "2" expired. */
    static String couponState(Coupon coupon) {
        if ("1".equals(coupon.state)) {
            return "1";
        }
        return coupon.endMillis < System.currentTimeMillis() ? "2" : "0";
    }

    static Coupon findCoupon(Account account, String id) {
        for (Coupon coupon : couponsOf(account)) {
            if (coupon.id.equals(id)) {
                return coupon;
            }
        }
        return null;
    }

    /** Order list tab of an order: "1" waiting payment, "2" finished, "3" expired or cancelled. */
    static String tab(Order order) {
        if (UNPAID.equals(order.status)) {
            return order.expired() ? "3" : "1";
        }
        return INVALID.equals(order.status) ? "3" : "2";
    }

    static String status(Order order) {
        return order.expired() ? INVALID : order.status;
    }

    static JSONObject orderJson(ApiServer server, Order order) throws Exception {
        JSONObject o = new JSONObject();
        o.put("ID", order.id);
        o.put("ORDER_SN", order.sn);
        o.put("COST_TYPE", order.costType);
        o.put("PRICE", money(order.price));
        o.put("ORDER_MONRY", money(order.money));
        o.put("C_PRICE", money(order.couponPrice));
        o.put("PAY_STATUS", status(order));
        o.put("PAY_TYPE", order.payType);
        o.put("PAY_TIME", time(order.created));
        o.put("SERVERSTIME", time(System.currentTimeMillis()));
        o.put("MONTHLY", order.monthly);
        o.put("R_ID", order.rId);
        o.put("R_MONTH", order.rMonth);
        o.put("R_DISCOUNT", order.rDiscount);
        o.put("O_NUM", order.cardId.length() == 0 ? "0" : order.cardId);
        o.put("BANK_NUM", order.bankTn);
        o.put("UUB", order.uub);
        o.put("TXT", order.txt);
        o.put("PHONE", order.phone);
        o.put("FLOW", order.flow);
        o.put("FLOWID", order.flowId);
        o.put("TOTAL", order.total);
        o.put("CARTYPE", order.carType);
        o.put("ADDRESS", order.address);
        o.put("PEOPLE", order.people);
        o.put("FREIGHT", "0.00");
        o.put("EXPRESS_NAME", "");
        o.put("EXPRESS_SN", "");
        o.put("REBATE_MONEY", "0.00");
        o.put("M_COUNT", order.total);
        Coupon coupon = null;
        for (List<Coupon> list : coupons.values()) {
            for (Coupon c : list) {
                if (c.id.equals(order.couponId)) {
                    coupon = c;
                }
            }
        }
        o.put("C_INTRO", coupon == null ? "" : coupon.content);
        o.put("NAME", "");
        JSONArray goods = new JSONArray();
        double rebates = 0;
        for (int i = 0; i < order.goods.length(); i++) {
            JSONObject g = order.goods.getJSONObject(i);
            // The goods as buyoil lists them (G_NAME, G_SPEC, G_PRICE, G_TEST, C_PRICE, C_TITLE, REBATE_MONEY).
            JSONObject item = CarActions.goodsItem(server, g.optString("id"));
            item.put("GOODS_ID", g.optString("id"));
            item.put("GOODS_NUMBER", g.optString("num"));
            item.put("B_NAME", "");
            item.put("NAME", item.getString("G_NAME") + "/" + item.getString("G_SPEC") + "L");
            item.put("G_UUB", "0");
            item.put("G_CID", "");
            item.put("D_ICON", item.getString("G_PHOTO"));
            item.put("GIVECONTENT", item.getString("C_TITLE"));
            goods.put(item);
            rebates += Double.parseDouble(item.getString("REBATE_MONEY")) * number(g.optString("num"));
        }
        o.put("REBATES_MONEY", money(rebates));
        o.put("list", goods);
        return o;
    }

    static void putCounts(JSONObject body, Account account) throws Exception {
        int wait = 0, finished = 0, outdated = 0;
        for (Order order : orders.values()) {
            if (order.mobile.equals(account.mobile) && order.purchase()) {
                String tab = tab(order);
                if ("1".equals(tab)) {
                    wait++;
                } else if ("2".equals(tab)) {
                    finished++;
                } else {
                    outdated++;
                }
            }
        }
        body.put("waitpay_order", String.valueOf(wait));
        body.put("finish_order", String.valueOf(finished));
        body.put("outdate_order", String.valueOf(outdated));
    }

    static JSONObject couponJson(Coupon coupon) throws Exception {
        JSONObject c = new JSONObject();
        c.put("ID", coupon.id);
        c.put("C_TITLE", coupon.title);
        c.put("C_CONTENT", coupon.content);
        c.put("C_INTRO", coupon.content);
        // Whole yuan: the app parses the face value with Integer.parseInt.
        c.put("C_PRICE", String.valueOf(Math.round(coupon.faceValue)));
        c.put("C_MONEY", money(coupon.minSpend));
        c.put("C_TYPE", coupon.type);
        c.put("C_RID", coupon.rId);
        c.put("C_FLOW", "4".equals(coupon.type) ? FuelActions.flowPackage(coupon.rId)[1] : "");
        c.put("C_DISCOUNT", coupon.discount);
        c.put("C_NUMBER", coupon.id);
        c.put("C_IS_SAVE", "1".equals(coupon.type) ? "0" : "1");
        c.put("C_START_TIME", coupon.start);
        c.put("C_END_TIME", coupon.end);
        return c;
    }

    static void putCouponCounts(JSONObject body, Account account) throws Exception {
        int unused = 0, used = 0, outdated = 0;
        for (Coupon coupon : couponsOf(account)) {
            String state = couponState(coupon);
            if ("0".equals(state)) {
                unused++;
            } else if ("1".equals(state)) {
                used++;
            } else {
                outdated++;
            }
        }
        body.put("unUsed_count", String.valueOf(unused));
        body.put("hasUsed_count", String.valueOf(used));
        body.put("outDate_count", String.valueOf(outdated));
    }

    /** Marks an order paid: the coupon is spent, a recharge credits the balance, a gasoline package enters the gasoline account. */
    static void markPaid(Account account, Order order, String payType) throws Exception {
        order.status = "2".equals(order.costType) ? PAID_UNSHIPPED : DONE;
        order.payType = payType;
        order.paidAt = System.currentTimeMillis();
        Coupon coupon = findCoupon(account, order.couponId);
        if (coupon != null) {
            coupon.state = "1";
        }
        if (order.recharge) {
            account.balance += order.money;
        }
        if ("1".equals(order.costType) || "3".equals(order.costType)) {
            String card = "";
            for (JSONObject c : FuelActions.list(FuelActions.oilCards, account)) {
                card = c.getString("O_ID").equals(order.cardId) ? c.getString("O_NUM") : card;
            }
            FuelActions.addPetrol(account, order.sn, order.rId, (int) number(order.monthly), card);
        }
    }

    public static void register(ApiServer server) {

        server.on("payMode", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String[][] methods = {{"1", "支付宝"}, {"2", "银联"}, {"3", "微信"}, {"4", "余额"}};
                JSONArray list = new JSONArray();
                for (String[] m : methods) {
                    // Recharging the balance (type 2) cannot be paid from the balance.
                    if ("4".equals(m[0]) && "2".equals(req.param("type"))) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    item.put("payType", m[0]);
                    item.put("payName", m[1]);
                    item.put("payIcon", req.server().imageUrl("pay" + m[0] + ".png"));
                    if ("4".equals(m[0])) {
                        item.put("balance", money(account.balance));
                    }
                    list.put(item);
                }
                return ApiReply.ok(new JSONObject().put("list", list));
            }
        });

        server.on("checkPaypwd", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                if (account.payPassword == null || account.payPassword.length() == 0) {
                    return ApiReply.status(418, "请先设置支付密码");
                }
                if (!account.payPassword.equals(req.param("pwd"))) {
                    synchronized (OrderActions.class) {
                        passwordChecked.remove(account.mobile);
                    }
                    return ApiReply.status(201, "支付密码错误");
                }
                synchronized (OrderActions.class) {
                    passwordChecked.add(account.mobile);
                }
                return ApiReply.ok(null);
            }
        });

        server.on("createOrder", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    String type = req.param("type");
                    double money = number(req.param("money"));
                    // A coupon may bring the amount down to 0 (a type-4 flow coupon always does).
                    if (money < 0 || (money == 0 && req.param("cid").length() == 0)) {
                        return ApiReply.status(201, "订单金额不正确");
                    }
                    String couponType = "3".equals(type) ? "3" : "4".equals(type) ? "4" : "2";
                    Coupon coupon = null;
                    if (req.param("cid").length() > 0) {
                        coupon = findCoupon(account, req.param("cid"));
                        if (coupon == null || !"0".equals(couponState(coupon))
                                || !(couponType.equals(coupon.type) || ("4".equals(couponType) && "5".equals(coupon.type)))) {
                            return ApiReply.status(201, "优惠券不可用");
                        }
                    }
                    double deduction = coupon == null ? 0 : coupon.faceValue;
                    Order order;
                    if ("3".equals(type)) {
                        if (req.param("addressId").length() == 0) {
                            return ApiReply.status(201, "请选择收货地址");
                        }
                        JSONArray goods = req.data().optJSONArray("goodslist") == null
                                ? new JSONArray(req.param("goodslist")) : req.data().optJSONArray("goodslist");
                        // The goods at buyoil's prices; the app takes the coupon's face value off, down to 0.
                        double total = 0;
                        for (int i = 0; i < goods.length(); i++) {
                            JSONObject item = CarActions.goodsItem(req.server(), goods.getJSONObject(i).optString("id"));
                            if (item == null) {
                                return ApiReply.status(201, "商品不存在");
                            }
                            total += Double.parseDouble(item.getString("G_PRICE")) * number(goods.getJSONObject(i).optString("num"));
                        }
                        deduction = Math.min(deduction, total);
                        order = newOrder(account, "2", total, money);
                        order.goods = goods;
                        order.total = req.param("total");
                        order.carType = req.param("cartype");
                        order.address = req.param("addressId");
                        order.people = account.name == null ? "" : account.name;
                        order.phone = account.mobile;
                    } else if ("4".equals(type)) {
                        if (req.param("mobile").length() == 0) {
                            return ApiReply.status(201, "请输入手机号码");
                        }
                        String[] flow = FuelActions.flowPackage(req.param("id"));
                        if (flow == null) {
                            return ApiReply.status(201, "流量包不存在或价格不符");
                        }
                        // What the app charges: the discount price; with a type-4 coupon on its own
                        // package 0, with a type-5 one the price at the coupon's discount.
                        double price = Double.parseDouble(flow[2]);
                        double due = coupon == null ? price * Double.parseDouble(flow[3])
                                : "5".equals(coupon.type) ? price * Double.parseDouble(coupon.discount)
                                : flow[0].equals(coupon.rId) ? 0 : -1;
                        if (!money(money).equals(money(due))) {
                            return ApiReply.status(201, "流量包不存在或价格不符");
                        }
                        deduction = coupon == null ? 0 : price - money;
                        order = newOrder(account, "7", money + deduction, money);
                        order.phone = req.param("mobile");
                        order.flowId = req.param("id");
                        order.flow = flow[1];
                    } else {
                        String[] rule = FuelActions.rule(req.param("rId"));
                        if (rule == null) {
                            return ApiReply.status(201, "加油套餐不存在");
                        }
                        order = newOrder(account, "1".equals(type) ? "1" : "3", money + deduction, money);
                        order.cardId = req.param("carId");
                        order.monthly = req.param("monthly");
                        order.rId = req.param("rId");
                        double monthly = number(order.monthly);
                        order.rMonth = rule[1];
                        // The package's discount (in tenths): what is paid against the monthly total.
                        double original = monthly > 0 ? monthly * Double.parseDouble(order.rMonth) : money + deduction;
                        order.price = original;
                        order.rDiscount = money(Math.min(10, (money + deduction) / original * 10)).replaceAll("0+$", "").replaceAll("\\.$", "");
                    }
                    order.couponId = coupon == null ? "" : coupon.id;
                    order.couponPrice = deduction;
                    JSONObject body = new JSONObject();
                    body.put("orderId", order.id);
                    body.put("orderNum", order.sn);
                    body.put("uub", String.valueOf(account.uub));
                    return ApiReply.ok(body);
                }
            }
        });

        server.on("buyCoupons", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                // type: "1" flow, "2" gasoline, "3" engine oil.
                String type = req.param("type");
                JSONArray list = new JSONArray();
                synchronized (OrderActions.class) {
                    for (Coupon coupon : couponsOf(account)) {
                        boolean fits = "1".equals(type) ? "4".equals(coupon.type) || "5".equals(coupon.type)
                                : "2".equals(type) ? "2".equals(coupon.type) : "3".equals(type) && "3".equals(coupon.type);
                        if (fits && "0".equals(couponState(coupon))) {
                            list.put(couponJson(coupon));
                        }
                    }
                }
                JSONObject body = new JSONObject();
                body.put("uub", String.valueOf(account.uub));
                body.put("list", list);
                return ApiReply.ok(body);
            }
        });

        server.on("payOrder", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    Order order = findOrder(account, req.param("orderid"));
                    if (order == null) {
                        return ApiReply.status(201, "订单不存在");
                    }
                    if (!UNPAID.equals(status(order))) {
                        return ApiReply.status(201, "订单已支付或已失效");
                    }
                    String payType = req.param("paytype");
                    JSONObject body = new JSONObject();
                    if ("4".equals(payType)) {
                        if (!passwordChecked.remove(account.mobile)) {
                            return ApiReply.status(418, "请先输入支付密码");
                        }
                        if (account.balance < order.money) {
                            return ApiReply.status(201, "余额不足");
                        }
                        account.balance -= order.money;
                        markPaid(account, order, "4");
                        body.put("account", money(account.balance));
                    } else if ("1".equals(payType)) {
                        JSONObject info = new JSONObject();
                        info.put("partner", "2088000000000000");
                        info.put("seller", "pay@example.com");
                        info.put("privateKey", ALIPAY_PRIVATE_KEY);
                        info.put("callBackUrl", req.server().baseUrl() + "/api/notify.php");
                        body.put("info", info);
                    } else if ("2".equals(payType)) {
                        order.bankTn = "TN" + order.sn;
                        body.put("banktn", order.bankTn);
                    } else if ("3".equals(payType)) {
                        body.put("appid", "wx0000000000000000");
                        body.put("mch_id", "1000000000");
                        body.put("prepay_id", "wx" + order.sn);
                        body.put("nonce_str", Long.toHexString(System.nanoTime()));
                        body.put("packagevalue", "Sign=WXPay");
                        body.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                        body.put("sign", "");
                    } else {
                        return ApiReply.status(201, "不支持的支付方式");
                    }
                    return ApiReply.ok(body);
                }
            }
        });

        server.on("payTure", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    Order order = findOrder(account, req.param("orderid"));
                    if (order == null) {
                        return ApiReply.status(201, "订单不存在");
                    }
                    if (UNPAID.equals(status(order))) {
                        // The app confirms a payment its pay service reported done; UnionPay's
                        // must carry the tn this server gave.
                        String payType = req.param("paytype");
                        if ("2".equals(payType) && !order.bankTn.equals(req.param("banktn"))) {
                            return ApiReply.status(201, "交易流水号不正确");
                        }
                        markPaid(account, order, payType);
                    }
                    return ApiReply.ok(null);
                }
            }
        });

        server.on("orderList", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    Order order = findOrder(account, req.param("orderid"));
                    if (order == null) {
                        return ApiReply.status(201, "订单不存在");
                    }
                    // Month-by-month return of a gasoline package: each instalment (NUMBER) and the
                    // day it arrives (MONTH), the first on the day of payment; the app shows its own
                    // monthly amount.
                    JSONArray list = new JSONArray();
                    int months = (int) Math.max(1, number(order.rMonth));
                    java.util.Calendar date = java.util.Calendar.getInstance();
                    date.setTimeInMillis(order.paidAt > 0 ? order.paidAt : order.created);
                    for (int i = 1; i <= months; i++, date.add(java.util.Calendar.MONTH, 1)) {
                        JSONObject item = new JSONObject();
                        item.put("MONTH", day(date.getTimeInMillis()));
                        item.put("NUMBER", String.valueOf(i));
                        item.put("TYPE", order.paidAt > 0 && i == 1 ? "1" : "0");
                        list.put(item);
                    }
                    return ApiReply.ok(new JSONObject().put("list", list));
                }
            }
        });

        server.on("orderManage", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    String type = req.param("type");
                    List<Order> mine = new ArrayList<Order>();
                    for (Order order : orders.values()) {
                        if (order.mobile.equals(account.mobile) && order.purchase() && tab(order).equals(type)) {
                            mine.add(0, order);
                        }
                    }
                    JSONObject body = new JSONObject();
                    int[] rows = page(req, mine.size(), body);
                    JSONArray list = new JSONArray();
                    for (int i = rows[0]; i < rows[1]; i++) {
                        list.put(orderJson(req.server(), mine.get(i)));
                    }
                    putCounts(body, account);
                    body.put("list", list);
                    return ApiReply.ok(body);
                }
            }
        });

        server.on("orderInfo", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    Order order = findOrder(account, req.param("orderid"));
                    if (order == null) {
                        return ApiReply.status(201, "订单不存在");
                    }
                    JSONObject body = new JSONObject();
                    putCounts(body, account);
                    body.put("list", orderJson(req.server(), order));
                    return ApiReply.ok(body);
                }
            }
        });

        server.on("cancelOrder", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    Order order = findOrder(account, req.param("orderid"));
                    if (order == null) {
                        return ApiReply.status(201, "订单不存在");
                    }
                    if (!UNPAID.equals(order.status)) {
                        return ApiReply.status(201, "订单不能取消");
                    }
                    order.status = INVALID;
                    return ApiReply.ok(null);
                }
            }
        });

        server.on("myCoupons", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    String type = req.param("type");
                    List<Coupon> matching = new ArrayList<Coupon>();
                    for (Coupon coupon : couponsOf(account)) {
                        if (couponState(coupon).equals(type)) {
                            matching.add(0, coupon);
                        }
                    }
                    JSONObject body = new JSONObject();
                    int[] rows = page(req, matching.size(), body);
                    JSONArray info = new JSONArray();
                    for (int i = rows[0]; i < rows[1]; i++) {
                        info.put(couponJson(matching.get(i)));
                    }
                    putCouponCounts(body, account);
                    body.put("info", info);
                    return ApiReply.ok(body);
                }
            }
        });

        server.on("convertCoupons", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    String code = req.param("convertnum").trim().toUpperCase(Locale.US);
                    String[] template = exchangeCodes.get(code);
                    if (template == null) {
                        return ApiReply.status(201, "请输入正确的兑换码");
                    }
                    if (!usedCodes.add(account.mobile + "/" + code)) {
                        return ApiReply.status(202, "兑换码已使用");
                    }
                    Coupon coupon = addCoupon(account, template[0], template[1], template[2],
                            Double.parseDouble(template[3]), Double.parseDouble(template[4]), 30);
                    if (template.length > 5) {
                        coupon.rId = template[5];
                        coupon.discount = template[6];
                    }
                    return ApiReply.ok(couponJson(coupon));
                }
            }
        });

        server.on("couponsOrders", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    Coupon coupon = findCoupon(account, req.param("cid"));
                    if (coupon == null || !"0".equals(couponState(coupon))) {
                        return ApiReply.status(201, "优惠券不可用");
                    }
                    if (req.param("addressId").length() == 0) {
                        return ApiReply.status(201, "请选择收货地址");
                    }
                    coupon.state = "1";
                    JSONObject body = new JSONObject();
                    putCouponCounts(body, account);
                    return ApiReply.ok(body);
                }
            }
        });

        server.on("giveCoupons", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    Coupon coupon = findCoupon(account, req.param("cid"));
                    if (coupon == null || !"0".equals(couponState(coupon))) {
                        return ApiReply.status(201, "优惠券不可用");
                    }
                    Account friend = req.server().accounts.get(req.param("mobile"));
                    if (friend == null) {
                        return ApiReply.status(201, "该手机号未注册");
                    }
                    if (friend == account) {
                        return ApiReply.status(201, "不能赠送给自己");
                    }
                    couponsOf(account).remove(coupon);
                    couponsOf(friend).add(coupon);
                    JSONObject body = new JSONObject();
                    putCouponCounts(body, account);
                    return ApiReply.ok(body);
                }
            }
        });

        server.on("payment", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (OrderActions.class) {
                    double price = number(req.param("price"));
                    if (price <= 0 || price != Math.floor(price)) {
                        return ApiReply.status(201, "U币数量不合法");
                    }
                    if (req.param("mch_id").length() == 0) {
                        return ApiReply.status(201, "商户不存在");
                    }
                    if (account.uub < price) {
                        return ApiReply.status(201, "U币不足");
                    }
                    WalletActions.addUb(account, -(int) price, "扫码支付 商户" + req.param("mch_id"));
                    Order order = newOrder(account, "8", price, price);
                    order.status = DONE;
                    order.payType = "5";
                    order.paidAt = order.created;
                    JSONObject body = new JSONObject();
                    body.put("order_sn", order.sn);
                    body.put("pay_time", time(order.created));
                    body.put("payment", "U币支付");
                    body.put("price", String.valueOf((int) price));
                    body.put("project", req.param("project"));
                    body.put("merchant", "商户" + req.param("mch_id"));
                    body.put("uub", String.valueOf(account.uub));
                    return ApiReply.ok(body);
                }
            }
        });
    }
}
