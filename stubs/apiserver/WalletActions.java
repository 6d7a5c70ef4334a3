/*
 * Stand-in API server (working replacement for the app's server): the wallet actions — real name,
 * pay password, bank cards, recharge (paid through OrderActions' payOrder/payTure), withdrawal,
 * account records (profit, mySave), U-coins (myUb) and delivery addresses (myAddress). State is
 * kept per account mobile; balance, uub, payPassword, realName and idCard live on the Account.
 */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletActions {

    static final AtomicInteger ids = new AtomicInteger(100);

    /** Banks a card can be opened at: id, name. */
    static final String[][] BANKS = {{"1", "中国工商银行"}, {"2", "中国建设银行"}, {"3", "中国农业银行"},
            {"4", "中国银行"}, {"5", "招商银行"}};

    public static class BankCard {
        public String id, bankName, bankNum, name, province, city;
        /** Bound to the account (after bankManage "add"); a card only checked by "bank" is not. */
        public boolean bound;
        public boolean isDefault;
    }

    public static class Address {
        public String id, name, phone, address;
        public boolean isDefault;
    }

    /** One row of a record list (withdrawals, income, U-coins). */
    public static class Record {
        public String title, price, status = "1", costType = "", times = "";
        /** "1" income, "2" expense. */
        public String type = "1";
        public long time = System.currentTimeMillis();
    }

    public static final Map<String, List<BankCard>> cards = new HashMap<String, List<BankCard>>();
    public static final Map<String, List<Address>> addresses = new HashMap<String, List<Address>>();
    public static final Map<String, List<Record>> withdrawals = new HashMap<String, List<Record>>();
    /** Income ("收益") rows of profit type 1. */
    public static final Map<String, List<Record>> incomes = new HashMap<String, List<Record>>();
    /** U-coin rows: type "1" got, "2" spent. */
    public static final Map<String, List<Record>> ubRecords = new HashMap<String, List<Record>>();
    /** Accounts that passed checkIdentity and may set a new pay password without the old one. */
    static final java.util.Set<String> identityChecked = new java.util.HashSet<String>();

    static <T> List<T> of(Map<String, List<T>> map, Account account) {
        List<T> list = map.get(account.mobile);
        if (list == null) {
            list = new ArrayList<T>();
            map.put(account.mobile, list);
        }
        return list;
    }

    /** Changes an account's U-coins with a record (check-in, share, oil-card gift, scan payment). */
    public static synchronized void addUb(Account account, int number, String detail) {
        account.uub += number;
        Record r = new Record();
        r.title = detail;
        r.price = String.valueOf(number);
        r.type = number >= 0 ? "1" : "2";
        of(ubRecords, account).add(0, r);
    }

    /** Records income (a gasoline package's monthly return) in the profit type 1 rows. */
    public static synchronized void addIncome(Account account, double money, String title) {
        Record r = new Record();
        r.title = title;
        r.price = money(money);
        of(incomes, account).add(0, r);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static boolean isIdCard(String s) {
        return s.matches("\\d{17}[\\dXx]|\\d{15}");
    }

    static JSONObject cardJson(BankCard c) throws Exception {
        return new JSONObject().put("ID", c.id).put("BANK_NAME", c.bankName).put("BANK_NUM", c.bankNum)
                .put("NAME", c.name).put("PROVINCE", c.province).put("CITY", c.city)
                .put("STATUS", c.isDefault ? "1" : "0")
                .put("BANK_LOGO", ApiServer.shared().imageUrl("bank" + c.id + ".png"))
                .put("IS_INFO", "1").put("IS_SUPPORT", "1");
    }

    static JSONArray boundCards(Account account) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (BankCard c : of(cards, account)) {
            if (c.bound) {
                if (c.isDefault) {
                    list.add(0, cardJson(c));
                } else {
                    list.add(cardJson(c));
                }
            }
        }
        return new JSONArray(list);
    }

    /** One page (1-based) of rows; total_page goes into body. */
    static JSONArray page(JSONArray all, ApiRequest req, JSONObject body) throws Exception {
        int size = req.param("page_size").length() == 0 ? 10 : Integer.parseInt(req.param("page_size"));
        int pageNum = req.param("page_num").length() == 0 ? 1 : Integer.parseInt(req.param("page_num"));
        body.put("total_page", String.valueOf(Math.max(1, (all.length() + size - 1) / size)));
        JSONArray out = new JSONArray();
        for (int i = (pageNum - 1) * size; i < Math.min(all.length(), pageNum * size); i++) {
            out.put(all.get(i));
        }
        return out;
    }

    public static void register(ApiServer server) {

        AppActions.userInfoFillers.add(new AppActions.UserInfoFiller() {
            public void fill(Account account, JSONObject info) throws Exception {
                synchronized (WalletActions.class) {
                    JSONArray bound = boundCards(account);
                    info.put("bankcount", String.valueOf(bound.length()));
                    if (bound.length() > 0) {
                        JSONObject c = bound.getJSONObject(0);
                        info.put("bankid", c.getString("ID")).put("banknum", c.getString("BANK_NUM"))
                                .put("bankname", c.getString("BANK_NAME")).put("banklogo", c.getString("BANK_LOGO"))
                                .put("IS_INFO", "1").put("IS_SUPPORT", "1");
                    }
                }
            }
        });

        server.on("realVerify", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String name = req.param("name").trim();
                String card = req.param("cardNum").trim();
                if (name.length() == 0 || !isIdCard(card)) {
                    return ApiReply.status(206, "姓名或身份证号不正确");
                }
                account.realName = name;
                account.idCard = card.toUpperCase(Locale.US);
                // The 17th digit of an 18-digit ID is odd for men.
                String sex = card.length() == 18 ? ((card.charAt(16) - '0') % 2 == 1 ? "M" : "F") : "";
                account.gender = "M".equals(sex) ? "男" : "F".equals(sex) ? "女" : account.gender;
                return ApiReply.ok(new JSONObject().put("USER_REALNAME", name).put("USER_CARD", account.idCard)
                        .put("USER_SEX", sex));
            }
        });

        server.on("setPaypwd", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String pwd = req.param("pwd");
                if (!pwd.matches("\\d{6}")) {
                    return ApiReply.status(201, "支付密码须为6位数字");
                }
                if (!pwd.equals(req.param("repeatPwd"))) {
                    return ApiReply.status(201, "两次输入的密码不一致");
                }
                synchronized (WalletActions.class) {
                    // A password already set may only be replaced after checkIdentity.
                    if (account.payPassword != null && account.payPassword.length() > 0
                            && !identityChecked.remove(account.mobile)) {
                        return ApiReply.status(201, "支付密码已设置");
                    }
                }
                account.payPassword = pwd;
                return ApiReply.ok(null);
            }
        });

        server.on("upPayPwd", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                if (account.payPassword == null || !account.payPassword.equals(req.param("oldPwd"))) {
                    return ApiReply.status(202, "原支付密码错误");
                }
                String pwd = req.param("newPwd");
                if (!pwd.matches("\\d{6}")) {
                    return ApiReply.status(201, "支付密码须为6位数字");
                }
                if (!pwd.equals(req.param("repeatPwd"))) {
                    return ApiReply.status(201, "两次输入的密码不一致");
                }
                account.payPassword = pwd;
                return ApiReply.ok(null);
            }
        });

        server.on("checkIdentity", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                if (account.realName == null || !account.realName.equals(req.param("name").trim())
                        || account.idCard == null || !account.idCard.equalsIgnoreCase(req.param("cardNum").trim())) {
                    return ApiReply.status(201, "姓名或身份证号与实名信息不符");
                }
                synchronized (WalletActions.class) {
                    identityChecked.add(account.mobile);
                }
                return ApiReply.ok(null);
            }
        });

        server.on("bankList", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                JSONArray list = new JSONArray();
                for (String[] b : BANKS) {
                    list.put(new JSONObject().put("BANKID", b[0]).put("BANKNAME", b[1]));
                }
                return ApiReply.ok(new JSONObject().put("list", list));
            }
        });

        // Checks a card before it is bound: holder is the real name, number 16-19 digits.
        server.on("bank", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String num = req.param("bankNum").replace(" ", "");
                if (!num.matches("\\d{16,19}")) {
                    return ApiReply.status(201, "请输入正确的银行卡号");
                }
                if (account.realName == null || !account.realName.equals(req.param("name"))) {
                    return ApiReply.status(201, "持卡人须与实名认证一致");
                }
                boolean known = false;
                for (String[] b : BANKS) {
                    known |= b[1].equals(req.param("openbank"));
                }
                if (!known) {
                    return ApiReply.status(201, "不支持该银行");
                }
                BankCard card = new BankCard();
                card.id = String.valueOf(ids.incrementAndGet());
                card.bankName = req.param("openbank");
                card.bankNum = num;
                card.name = account.realName;
                card.province = req.param("prov");
                card.city = req.param("city");
                synchronized (WalletActions.class) {
                    for (BankCard c : of(cards, account)) {
                        if (c.bound && c.bankNum.equals(num)) {
                            return ApiReply.status(201, "该银行卡已绑定");
                        }
                    }
                    of(cards, account).add(card);
                }
                return ApiReply.ok(new JSONObject().put("info", cardJson(card)));
            }
        });

        server.on("bankManage", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (WalletActions.class) {
                    List<BankCard> mine = of(cards, account);
                    String action = req.param("actions");
                    if ("list".equals(action)) {
                        return ApiReply.ok(new JSONObject().put("info", boundCards(account)));
                    }
                    BankCard card = null;
                    for (BankCard c : mine) {
                        if (c.id.equals(req.param("bankId"))) {
                            card = c;
                        }
                    }
                    if (card == null) {
                        return ApiReply.status(201, "银行卡不存在");
                    }
                    if ("add".equals(action)) {
                        boolean first = boundCards(account).length() == 0;
                        card.bound = true;
                        card.isDefault = first;
                        return ApiReply.ok(new JSONObject().put("info", boundCards(account)));
                    } else if ("edit".equals(action)) {
                        for (BankCard c : mine) {
                            c.isDefault = c == card;
                        }
                        return ApiReply.ok(new JSONObject().put("list", boundCards(account)));
                    } else if ("del".equals(action)) {
                        mine.remove(card);
                        if (card.isDefault) {
                            for (BankCard c : mine) {
                                if (c.bound) {
                                    c.isDefault = true;
                                    break;
                                }
                            }
                        }
                        return ApiReply.ok(new JSONObject().put("list", boundCards(account)));
                    }
                    return ApiReply.status(201, "未知操作");
                }
            }
        });

        server.on("payAction", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                if (!"1".equals(req.param("paymode"))) {
                    return ApiReply.status(201, "不支持的支付方式");
                }
                JSONObject info = new JSONObject().put("partner", "2088000000000000").put("seller", "pay@example.com")
                        .put("privateKey", OrderActions.ALIPAY_PRIVATE_KEY).put("callBackUrl", req.server().baseUrl() + "/api/notify.php");
                return ApiReply.ok(new JSONObject().put("info", info));
            }
        });

        // A recharge is an unpaid order; paying it (payOrder/payTure) credits the balance.
        server.on("accountRecharge", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                double money = OrderActions.number(req.param("money"));
                if (money <= 0) {
                    return ApiReply.status(201, "请输入正确的充值金额");
                }
                String payType = req.param("paytype");
                if (!"1".equals(payType) && !"2".equals(payType) && !"3".equals(payType)) {
                    return ApiReply.status(201, "不支持的支付方式");
                }
                JSONObject body = new JSONObject();
                synchronized (OrderActions.class) {
                    OrderActions.Order order = OrderActions.newOrder(account, "8", money, money);
                    order.recharge = true;
                    body.put("orderid", order.id).put("ordernum", order.sn);
                    if ("2".equals(payType)) {
                        order.bankTn = "TN" + order.sn;
                        body.put("banktn", order.bankTn);
                    }
                }
                return ApiReply.ok(body);
            }
        });

        // Withdrawal to the account's bound card, after checkPaypwd passed.
        server.on("extractMoney", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                double money = OrderActions.number(req.param("money"));
                if (money <= 0) {
                    return ApiReply.status(201, "请输入正确的提现金额");
                }
                synchronized (OrderActions.class) {
                    if (!OrderActions.passwordChecked.remove(account.mobile)) {
                        return ApiReply.status(418, "请先输入支付密码");
                    }
                }
                synchronized (WalletActions.class) {
                    BankCard card = null;
                    for (BankCard c : of(cards, account)) {
                        if (c.bound && c.id.equals(req.param("bankId"))) {
                            card = c;
                        }
                    }
                    if (card == null) {
                        return ApiReply.status(201, "请选择银行卡");
                    }
                    if (money > account.balance) {
                        return ApiReply.status(201, "余额不足");
                    }
                    account.balance -= money;
                    Record r = new Record();
                    r.title = "提现到" + card.bankName;
                    r.price = money(money);
                    r.type = "2";
                    r.costType = "7";
                    r.times = "24";
                    of(withdrawals, account).add(0, r);
                    return ApiReply.ok(new JSONObject().put("balance", money(account.balance)).put("times", r.times)
                            .put("date", time(r.time)));
                }
            }
        });

        // type 1: income rows and their total; type 2: the account's transactions.
        server.on("profit", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                JSONObject body = new JSONObject();
                JSONArray all = new JSONArray();
                synchronized (WalletActions.class) {
                    if ("1".equals(req.param("type"))) {
                        double total = 0;
                        for (Record r : of(incomes, account)) {
                            all.put(new JSONObject().put("A_TYPE", r.title).put("TIME", time(r.time)).put("PRICE", r.price));
                            total += Double.parseDouble(r.price);
                        }
                        body.put("lj_money", money(total));
                    } else {
                        List<Record> rows = new ArrayList<Record>(of(withdrawals, account));
                        synchronized (OrderActions.class) {
                            for (OrderActions.Order o : OrderActions.orders.values()) {
                                if (!o.mobile.equals(account.mobile) || o.paidAt == 0) {
                                    continue;
                                }
                                Record r = new Record();
                                r.time = o.paidAt;
                                r.price = money(o.money);
                                if (o.recharge) {
                                    r.title = "账户充值";
                                    r.type = "1";
                                } else if ("4".equals(o.payType)) {
                                    r.title = "余额支付";
                                    r.type = "2";
                                } else {
                                    continue;
                                }
                                rows.add(r);
                            }
                        }
                        java.util.Collections.sort(rows, new java.util.Comparator<Record>() {
                            public int compare(Record a, Record b) {
                                return Long.compare(b.time, a.time);
                            }
                        });
                        for (Record r : rows) {
                            all.put(new JSONObject().put("TYPE", r.type).put("A_TYPE", r.title).put("PRICE", r.price)
                                    .put("TIME", time(r.time)).put("STATUS", r.status).put("COST_TYPE", r.costType)
                                    .put("times", r.times));
                        }
                    }
                }
                body.put("list", page(all, req, body));
                return ApiReply.ok(body);
            }
        });

        // Savings: what coupons took off the account's paid orders.
        server.on("mySave", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                JSONObject body = new JSONObject();
                JSONArray all = new JSONArray();
                double total = 0;
                synchronized (OrderActions.class) {
                    for (OrderActions.Order o : OrderActions.orders.values()) {
                        double saved = o.price - o.money;
                        if (o.mobile.equals(account.mobile) && o.paidAt > 0 && saved > 0) {
                            all.put(new JSONObject().put("ORDER_CONTENT", "订单" + o.sn).put("TIME", time(o.paidAt))
                                    .put("ORDER_MONEY", money(saved)));
                            total += saved;
                        }
                    }
                }
                body.put("lj_money", money(total));
                body.put("list", page(all, req, body));
                return ApiReply.ok(body);
            }
        });

        // type 0: U-coins got, type 1: U-coins spent.
        server.on("myUb", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String want = "0".equals(req.param("type")) ? "1" : "2";
                JSONArray all = new JSONArray();
                synchronized (WalletActions.class) {
                    for (Record r : of(ubRecords, account)) {
                        if (want.equals(r.type)) {
                            all.put(new JSONObject().put("add_time", time(r.time)).put("detail", r.title)
                                    .put("number", r.price.replace("-", "")));
                        }
                    }
                }
                JSONObject body = new JSONObject().put("myUb", String.valueOf(account.uub));
                body.put("list", page(all, req, body));
                return ApiReply.ok(body);
            }
        });

        server.on("myAddress", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                synchronized (WalletActions.class) {
                    List<Address> mine = of(addresses, account);
                    String action = req.param("actions");
                    if ("add".equals(action) || "edit".equals(action)) {
                        String name = req.param("name").trim();
                        String phone = req.param("phone").trim();
                        String text = req.param("address").trim();
                        if (name.length() == 0 || phone.length() == 0 || text.length() == 0) {
                            return ApiReply.status(201, "信息不能为空");
                        }
                        if (!phone.matches("1\\d{10}")) {
                            return ApiReply.status(201, "请输入合法手机号");
                        }
                        Address a = null;
                        if ("add".equals(action)) {
                            a = new Address();
                            a.id = String.valueOf(ids.incrementAndGet());
                            mine.add(a);
                        } else {
                            for (Address x : mine) {
                                if (x.id.equals(req.param("ids"))) {
                                    a = x;
                                }
                            }
                            if (a == null) {
                                return ApiReply.status(201, "地址不存在");
                            }
                        }
                        a.name = name;
                        a.phone = phone;
                        a.address = text;
                        // The first address is the default; a default one moves the mark.
                        if ("1".equals(req.param("is_default")) || mine.size() == 1) {
                            for (Address x : mine) {
                                x.isDefault = x == a;
                            }
                        }
                    } else if ("del".equals(action)) {
                        Address gone = null;
                        for (Address x : mine) {
                            if (x.id.equals(req.param("ids"))) {
                                gone = x;
                            }
                        }
                        if (gone == null) {
                            return ApiReply.status(201, "地址不存在");
                        }
                        mine.remove(gone);
                        if (gone.isDefault && !mine.isEmpty()) {
                            mine.get(0).isDefault = true;
                        }
                    } else if (!"list".equals(action)) {
                        return ApiReply.status(201, "未知操作");
                    }
                    JSONArray info = new JSONArray();
                    for (Address x : mine) {
                        info.put(new JSONObject().put("ID", x.id).put("CONSIGNEE", x.name).put("PHONE", x.phone)
                                .put("ADDRESS", x.address).put("IS_DEFAULT", x.isDefault ? "1" : "0")
                                .put("USER_ID", account.mobile));
                    }
                    return ApiReply.ok(new JSONObject().put("del".equals(action) ? "list" : "info", info));
                }
            }
        });
    }
}
