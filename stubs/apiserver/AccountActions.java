/*
 * Stand-in API server (working replacement for the app's server): the account actions —
 * checkphone, sendSms, register, login, editUser, uploadimage, logout, myMessage, signManage,
 * shareAward, feedback, upPwdcode — on in-memory state (check-in days are AppActions.signDates,
 * coupons are OrderActions').
 */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountActions {

    static final long HOUR = 3600 * 1000L;
    static final Random RANDOM = new Random();

    /** Send times of SMS codes by mobile (limits: 3 an hour, 5 a day). */
    static final Map<String, List<Long>> smsTimes = new HashMap<String, List<Long>>();
    /** Messages by mobile: {ID, TITLE, MSG, M_TYPE, TIME}, newest first. */
    public static final Map<String, List<JSONObject>> messages = new HashMap<String, List<JSONObject>>();
    /** Feedback texts by mobile. */
    public static final Map<String, List<String>> feedbacks = new HashMap<String, List<String>>();
    /** The day of the last share award, by mobile. */
    static final Map<String, String> shareAwardDay = new HashMap<String, String>();
    /** Head images uploaded, by URL name. */
    public static final Map<String, byte[]> headImages = new HashMap<String, byte[]>();
    static int nextMessageId = 1;

    public static void register(ApiServer server) {
        server.on("checkphone", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) {
                String mobile = req.param("mobilenum");
                if (!isMobile(mobile)) {
                    return ApiReply.status(203, "请输入正确的手机号码");
                }
                if (req.server().accounts.containsKey(mobile)) {
                    return ApiReply.status(201, "该手机号已经注册");
                }
                return ApiReply.ok(null);
            }
        });
        server.on("sendSms", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) {
                String mobile = req.param("mobile");
                if (!isMobile(mobile)) {
                    return ApiReply.status(203, "请输入正确的手机号码");
                }
                long now = System.currentTimeMillis();
                List<Long> times = smsTimes.get(mobile);
                if (times == null) {
                    times = new ArrayList<Long>();
                    smsTimes.put(mobile, times);
                }
                int lastHour = 0, lastDay = 0;
                for (long t : times) {
                    lastHour += now - t < HOUR ? 1 : 0;
                    lastDay += now - t < 24 * HOUR ? 1 : 0;
                }
                if (lastHour >= 3) {
                    return ApiReply.status(206, "一小时内不能发送超过3条短信");
                }
                if (lastDay >= 5) {
                    return ApiReply.status(207, "24小时内不能发送超过5条短信");
                }
                times.add(now);
                // The six-digit code is only kept in smsCodes, where register, login and upPwdcode
                // check it. Nothing is texted to the phone, unlike the app's real server.
                req.server().smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
                return ApiReply.ok(null);
            }
        });
        server.on("register", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                String mobile = req.param("mobilenum");
                String invite = req.param("invitecode");
                Map<String, Account> accounts = req.server().accounts;
                if (accounts.containsKey(mobile)) {
                    return ApiReply.status(201, "该手机号已经注册");
                }
                if (!checkSmsCode(req.server(), mobile, req.param("vertifycode"))) {
                    return ApiReply.status(202, "验证码错误");
                }
                Account inviter = null;
                if (invite.length() > 0) {
                    for (Account a : accounts.values()) {
                        if (invite.equalsIgnoreCase(a.inviteCode)) {
                            inviter = a;
                        }
                    }
                    if (inviter == null) {
                        return ApiReply.status(203, "邀请码不存在");
                    }
                }
                req.server().smsCodes.remove(mobile);
                Account account = new Account();
                account.mobile = mobile;
                account.token = UUID.randomUUID().toString();
                account.name = "";
                account.gender = "";
                account.carNum = "";
                account.carModelId = "0";
                account.buyCarDate = "";
                account.headUrl = "";
                account.inviteCode = String.format("Y%07d", accounts.size() + 1);
                accounts.put(mobile, account);
                addMessage(mobile, "注册成功", "欢迎注册，您的邀请码是" + account.inviteCode, "1");
                if (inviter != null) {
                    addMessage(inviter.mobile, "邀请成功", "您邀请的好友" + mobile + "已注册", "1");
                }
                JSONObject body = new JSONObject();
                body.put("token", account.token);
                body.put("userinfo", AppActions.userInfo(req.server(), account));
                return ApiReply.ok(body);
            }
        });
        server.on("login", new ActionHandler() {
            @Override
            public ApiReply handle(ApiRequest req) throws Exception {
                String mobile = req.param("mobilenum");
                Account account = req.server().accounts.get(mobile);
                if (account == null) {
                    return ApiReply.status(201, "该手机号还未注册");
                }
                if (req.param("password").length() > 0) {
                    if (!req.param("password").equals(account.password)) {
                        return ApiReply.status(202, "密码错误");
                    }
                } else if (!checkSmsCode(req.server(), mobile, req.param("vertifycode"))) {
                    return ApiReply.status(202, "验证码错误");
                } else {
                    req.server().smsCodes.remove(mobile);
                }
                account.token = UUID.randomUUID().toString();
                JSONObject body = new JSONObject();
                body.put("token", account.token);
                return ApiReply.ok(body);
            }
        });
        server.on("editUser", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String gender = req.param("gender");
                if (gender.length() > 0 && !"M".equals(gender) && !"F".equals(gender)) {
                    return ApiReply.status(203, "性别不正确");
                }
                String date = req.param("buy_car_date");
                if (date.length() > 0 && !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    return ApiReply.status(203, "购车日期不正确");
                }
                account.name = req.param("name");
                account.gender = gender;
                account.carNum = req.param("car_num");
                if (req.param("car_model_id").length() > 0) {
                    account.carModelId = req.param("car_model_id");
                }
                account.buyCarDate = date;
                JSONObject body = new JSONObject();
                body.put("userinfo", AppActions.userInfo(req.server(), account));
                return ApiReply.ok(body);
            }
        });
        server.on("uploadimage", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(req.param("photo"));
                } catch (IllegalArgumentException e) {
                    image = new byte[0];
                }
                if (image.length == 0) {
                    return ApiReply.status(203, "头像上传失败");
                }
                String name = "head_" + account.mobile + "_" + (headImages.size() + 1);
                headImages.put(name, image);
                account.headUrl = req.server().imageUrl(name);
                JSONObject body = new JSONObject();
                body.put("photo", account.headUrl);
                return ApiReply.ok(body);
            }
        });
        server.on("logout", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                account.token = null;
                return ApiReply.ok(null);
            }
        });
        server.on("myMessage", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                List<JSONObject> list = messagesOf(account.mobile);
                if ("del".equals(req.param("actions"))) {
                    List<String> ids = new ArrayList<String>();
                    for (String id : req.param("idlist").split(",")) {
                        ids.add(id.trim());
                    }
                    int removed = 0;
                    for (Iterator<JSONObject> it = list.iterator(); it.hasNext(); ) {
                        if (ids.contains(it.next().getString("ID"))) {
                            it.remove();
                            removed++;
                        }
                    }
                    if (removed == 0) {
                        return ApiReply.status(203, "消息不存在");
                    }
                    return ApiReply.ok(null);
                }
                int page = Math.max(1, parseInt(req.param("page_num"), 1));
                int size = Math.max(1, parseInt(req.param("page_size"), 10));
                JSONArray pageList = new JSONArray();
                for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                    pageList.put(list.get(i));
                }
                JSONObject body = new JSONObject();
                body.put("total_page", String.valueOf((list.size() + size - 1) / size));
                body.put("list", pageList);
                return ApiReply.ok(body);
            }
        });
        server.on("signManage", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String month = req.param("month");
                if (!month.matches("\\d{4}-\\d{2}")) {
                    return ApiReply.status(203, "月份不正确");
                }
                TreeSet<String> days;
                synchronized (AppActions.signDates) {
                    days = AppActions.signDates.get(account.mobile);
                    days = days == null ? new TreeSet<String>() : new TreeSet<String>(days);
                }
                JSONArray list = new JSONArray();
                for (String day : days) {
                    if (day.startsWith(month + "-")) {
                        list.put(new JSONObject().put("S_TIME", day));
                    }
                }
                JSONObject body = new JSONObject();
                body.put("sign_day", String.valueOf(streak(days)));
                body.put("list", list);
                return ApiReply.ok(body);
            }
        });
        server.on("shareAward", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String today = day(new Date());
                if (today.equals(shareAwardDay.get(account.mobile))) {
                    return ApiReply.status(203, "今天已领取过分享奖励");
                }
                shareAwardDay.put(account.mobile, today);
                OrderActions.addCoupon(account, "2", "加油券", "分享奖励，加油满100元可用", 5, 100, 30);
                int count = 0;
                synchronized (OrderActions.class) {
                    for (OrderActions.Coupon coupon : OrderActions.couponsOf(account)) {
                        count += "0".equals(coupon.state) ? 1 : 0;
                    }
                }
                addMessage(account.mobile, "分享奖励", "分享成功，获得一张加油券", "2");
                JSONObject body = new JSONObject();
                body.put("coupans", String.valueOf(count));
                return ApiReply.ok(body);
            }
        });
        server.on("feedback", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String content = req.param("content").trim();
                if (content.length() == 0 || content.length() > 150) {
                    return ApiReply.status(203, "反馈内容应为1到150个字");
                }
                List<String> list = feedbacks.get(account.mobile);
                if (list == null) {
                    list = new ArrayList<String>();
                    feedbacks.put(account.mobile, list);
                }
                list.add(content);
                return ApiReply.ok(null);
            }
        });
        server.on("upPwdcode", new SignedInHandler() {
            ApiReply handle(ApiRequest req, Account account) throws Exception {
                String mobile = req.param("mobile");
                if (!mobile.equals(account.mobile)) {
                    return ApiReply.status(203, "手机号与账号不符");
                }
                if (!checkSmsCode(req.server(), mobile, req.param("vertifycode"))) {
                    return ApiReply.status(202, "验证码错误");
                }
                req.server().smsCodes.remove(mobile);
                return ApiReply.ok(null);
            }
        });
    }

    /** Adds a message to the account's message list (newest first). */
    public static synchronized void addMessage(String mobile, String title, String msg, String type) {
        try {
            JSONObject m = new JSONObject();
            m.put("ID", String.valueOf(nextMessageId++));
            m.put("TITLE", title);
            m.put("MSG", msg);
            m.put("M_TYPE", type);
            m.put("TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            messagesOf(mobile).add(0, m);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> messagesOf(String mobile) {
        List<JSONObject> list = messages.get(mobile);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            messages.put(mobile, list);
        }
        return list;
    }

    /** Consecutive check-in days ending today (or yesterday, when today is not checked in yet). */
    static int streak(TreeSet<String> days) {
        Calendar c = Calendar.getInstance();
        if (!days.contains(day(c.getTime()))) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (days.contains(day(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    static boolean checkSmsCode(ApiServer server, String mobile, String code) {
        String sent = server.lastSmsCode(mobile);
        return sent != null && code.length() > 0 && sent.equals(code);
    }

    static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
