/*
 * Part of the backend stand-in (see StubServer): the requests of the app's points area.
 * State (stubs/seed/points.json): points_rules (what each award gives: "sign" for the daily
 * sign-in, the ucenter/addjifen ops "1", "2", "3"; each with its amount, label and task),
 * points_ledger (every award: uid, ctime, amount, jf_name, task), points_tasks (the images of the
 * five tasks, done and not done), pay_switches (pay/onoff), pay_orders (id, uid, amount, way,
 * create_time, paid: created unpaid; nothing here marks one paid), lottery_prizes and
 * lottery_draws. A user's points are the field jifen of the users (account), kept in step with
 * the ledger. A task is done today when the ledger has an award of it today (recharge: a paid
 * order made today).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Random;

class PointsApi {
    static final int PAGE_SIZE = 20;
    static final String[] TASKS = {"sign", "share", "comment", "shareGame", "recharge"};
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // The task centre: per task the image of its state today, and how many are done.
        s.api("ucenter/task", req -> {
            String uid = req.param("uid");
            if (user(s.store, uid) == null) return Store.answer(0, "请先登录");
            JsonObject donelist = new JsonObject();
            int doneNum = 0;
            for (String task : TASKS) {
                boolean done = doneToday(s.store, uid, task);
                if (done) doneNum++;
                JsonObject t = new JsonObject();
                t.addProperty("imgUrl", Store.str(s.store.map("points_tasks").getAsJsonObject(task), done ? "done" : "todo"));
                donelist.add(task, t);
            }
            JsonObject data = new JsonObject();
            data.addProperty("doneNum", doneNum);
            data.add("donelist", donelist);
            return Store.ok(data);
        });

        // Points for a share (op 1 from the sign page, 2 from the task centre) or a comment (op 3,
        // id = game id): once a day per op.
        s.api("ucenter/addjifen", req -> {
            String uid = req.param("uid");
            String op = req.param("op");
            if (user(s.store, uid) == null) return Store.answer(0, "请先登录");
            JsonObject rule = op == null ? null : rule(s.store, op);
            if (rule == null) return Store.answer(0, "参数错误");
            if (awardedToday(s.store, uid, op)) return Store.answer(0, "今日已领取");
            award(s.store, uid, op, rule);
            return Store.answer(1, "获得" + Store.str(rule, "amount") + "积分");
        });

        // The user's points history, newest first, a page at a time; past the end status 0.
        s.api("ucenter/jifendetail", req -> {
            String uid = req.param("uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.store.list("points_ledger")) {
                JsonObject r = e.getAsJsonObject();
                if (Store.str(r, "uid").equals(uid)) rows.add(r);
            }
            rows.sort((a, b) -> Long.compare(num(Store.str(b, "ctime")).longValue(), num(Store.str(a, "ctime")).longValue()));
            List<JsonObject> page = page(rows, req.param("page"));
            if (page.isEmpty()) return Store.answer(0, "暂无数据");
            JsonArray data = new JsonArray();
            for (JsonObject r : page) {
                JsonObject row = new JsonObject();
                row.addProperty("ctime", Store.str(r, "ctime"));
                row.addProperty("amount", Store.str(r, "amount"));
                row.addProperty("jf_name", Store.str(r, "jf_name"));
                data.add(row);
            }
            return Store.ok(data);
        });

        // The user's paid orders, newest first, a page at a time, with the total paid. A page
        // with none carries no "paylist" (the app tells the two apart by that word).
        s.api("ucenter/rechargerecord", req -> {
            String uid = req.param("uid");
            List<JsonObject> paid = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : s.store.list("pay_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (Store.str(o, "uid").equals(uid) && o.get("paid").getAsBoolean()) {
                    paid.add(o);
                    total = total.add(num(Store.str(o, "amount")));
                }
            }
            paid.sort((a, b) -> Long.compare(num(Store.str(b, "create_time")).longValue(), num(Store.str(a, "create_time")).longValue()));
            List<JsonObject> page = page(paid, req.param("page"));
            if (page.isEmpty()) return Store.answer(0, "暂无记录");
            JsonArray list = new JsonArray();
            for (JsonObject o : page) {
                JsonObject row = new JsonObject();
                row.addProperty("create_time", Store.str(o, "create_time"));
                row.addProperty("pay_amount", Store.str(o, "amount"));
                row.addProperty("pay_way", Store.str(o, "way"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("payAccount", total.stripTrailingZeros().toPlainString());
            data.add("paylist", list);
            return Store.ok(data);
        });

        s.api("pay/onoff", req -> {
            return Store.ok(s.store.map("pay_switches"));
        });

        // Alipay app pay: the order in Alipay's order-text form, and its sign.
        s.api("pay/alipay", req -> {
            JsonObject order = newOrder(s.store, req.param("uid"), req.param("price"), "支付宝");
            if (order.has("status")) return order;
            String orderInfo = "partner=\"2088000000000000\"&seller_id=\"pay@app.example\"&out_trade_no=\"" + Store.str(order, "id")
                    + "\"&subject=\"充值\"&body=\"充值" + Store.str(order, "amount") + "元\"&total_fee=\"" + Store.str(order, "amount")
                    + "\"&notify_url=\"http://api.example/index.php?tp=pay/alipaynotify\"&service=\"mobile.securitypay.pay\""
                    + "&payment_type=\"1\"&_input_charset=\"utf-8\"";
            JsonObject data = new JsonObject();
            data.addProperty("orderInfo", orderInfo);
            data.addProperty("order_sign", digest(orderInfo));
            return Store.ok(data);
        });

        // WeChat app pay through SwiftPass: the XML with the token of the order and its sign.
        s.api("pay/wxapppay", req -> {
            JsonObject order = newOrder(s.store, req.param("uid"), req.param("price"), "微信");
            if (order.has("status")) return order;
            String token = "T" + Store.str(order, "id");
            JsonObject data = new JsonObject();
            data.addProperty("pay_info", "<xml><token_id>" + token + "</token_id><sign>" + digest(token) + "</sign></xml>");
            return Store.ok(data);
        });

        // Alipay wap pay: the page of the order, which the app opens in the browser.
        s.api("pay/epay", req -> {
            JsonObject order = newOrder(s.store, req.param("uid"), req.param("price"), "支付宝网页");
            if (order.has("status")) return order;
            JsonObject data = new JsonObject();
            data.addProperty("pay_url", "https://pay.example/alipay/wap?order=" + Store.str(order, "id"));
            return Store.ok(data);
        });
        s.path("pay.example/alipay/wap", req -> {
            JsonObject order = Store.find(s.store.list("pay_orders"), "id", String.valueOf(req.param("order")));
            if (order == null) return page("支付宝支付", "<p>订单不存在</p>");
            return page("支付宝支付", orderText(order) + "<p>请在支付宝中完成支付</p>");
        });

        // JD pay page: a new order; its button hands the amount back to the app.
        s.api("pay.example|pay/jdpay", req -> {
            JsonObject order = newOrder(s.store, req.param("uid"), req.param("price"), "京东");
            if (order.has("status")) return page("京东支付", "<p>" + esc(Store.str(order, "msg")) + "</p>");
            return page("京东支付", orderText(order)
                    + "<p>请在京东支付中完成支付</p><button onclick=\"window.contact.pay_handler('" + Store.str(order, "amount") + "')\">返回应用</button>");
        });

        // Scan pay page (type 1 WeChat, 2 Alipay): a new order and its QR image, which the save
        // button hands to the app.
        s.api("aqw.example|pay/lc_scanpay", req -> {
            String way = "1".equals(req.param("type")) ? "微信扫码" : "2".equals(req.param("type")) ? "支付宝扫码" : null;
            if (way == null) return page("扫码支付", "<p>参数错误</p>");
            JsonObject order = newOrder(s.store, req.param("uid"), req.param("price"), way);
            if (order.has("status")) return page("扫码支付", "<p>" + esc(Store.str(order, "msg")) + "</p>");
            String qr = "http://img.example/qr_" + Store.str(order, "id") + ".png";
            return page(way + "支付", orderText(order) + "<p><img src=\"" + qr + "\" width=\"200\" height=\"200\"></p>"
                    + "<button onclick=\"window.contact.saveImg('" + qr + "','qr')\">保存二维码</button>");
        });

        // WeChat wap pay page: a new order and the link that opens WeChat's pay.
        s.api("pay.example|pay/wxwebpay", req -> {
            JsonObject order = newOrder(s.store, req.param("uid"), req.param("price"), "微信网页");
            if (order.has("status")) return page("微信支付", "<p>" + esc(Store.str(order, "msg")) + "</p>");
            return page("微信支付", orderText(order)
                    + "<p><a href=\"weixin://wap/pay?prepayid=" + Store.str(order, "id") + "\">前往微信支付</a></p>");
        });

        // Sign-in page: the user's points, today's state, the sign button and the share button.
        s.api("app.example|mission/signatureII", req -> signPage(s.store, req.param("uid"), null));
        s.api("app.example|mission/dosign", req -> {
            String uid = req.param("uid");
            if (user(s.store, uid) == null) return signPage(s.store, uid, null);
            if (awardedToday(s.store, uid, "sign")) return signPage(s.store, uid, "今天已经签到过了");
            award(s.store, uid, "sign", rule(s.store, "sign"));
            return signPage(s.store, uid, "签到成功，获得" + Store.str(rule(s.store, "sign"), "amount") + "积分");
        });

        // Lottery page: the prizes, one free draw a day, the record, a game to download, a share
        // for a reward and the way to the task centre.
        s.api("lottery.example|luckreward/index", req -> lotteryPage(s.store, req.param("uid"), null));
        s.api("lottery.example|luckreward/draw", req -> {
            String uid = req.param("uid");
            if (user(s.store, uid) == null) return lotteryPage(s.store, uid, null);
            for (JsonElement e : s.store.list("lottery_draws")) {
                JsonObject d = e.getAsJsonObject();
                if (Store.str(d, "uid").equals(uid) && today(Store.str(d, "ctime"))) return lotteryPage(s.store, uid, "今天已经抽过奖了");
            }
            JsonArray prizes = s.store.list("lottery_prizes");
            JsonObject prize = prizes.get(RANDOM.nextInt(prizes.size())).getAsJsonObject();
            JsonObject draw = new JsonObject();
            draw.addProperty("uid", uid);
            draw.addProperty("ctime", now());
            draw.addProperty("prize", Store.str(prize, "name"));
            s.store.list("lottery_draws").add(draw);
            int points = num(Store.str(prize, "jifen")).intValue();
            if (points > 0) {
                JsonObject rule = new JsonObject();
                rule.addProperty("amount", points);
                rule.addProperty("jf_name", "抽奖");
                award(s.store, uid, "lottery", rule);
            }
            return lotteryPage(s.store, uid, "恭喜获得：" + Store.str(prize, "name"));
        });
        s.api("portal.example|luckreward/record", req -> {
            String uid = req.param("uid");
            StringBuilder rows = new StringBuilder();
            for (JsonElement e : s.store.list("lottery_draws")) {
                JsonObject d = e.getAsJsonObject();
                if (Store.str(d, "uid").equals(uid)) {
                    rows.append("<li>").append(date(Store.str(d, "ctime"))).append(" ").append(esc(Store.str(d, "prize"))).append("</li>");
                }
            }
            return page("中奖记录", rows.length() == 0 ? "<p>暂无记录</p>" : "<ul>" + rows + "</ul>");
        });
    }

    /** The user of the uid (account's users), or null. */
    static JsonObject user(Store store, String uid) {
        return uid == null ? null : Store.find(store.list("users"), "uid", uid);
    }

    /** What an award of the op gives, or null. */
    static JsonObject rule(Store store, String op) {
        JsonObject rules = store.map("points_rules");
        return rules.has(op) ? rules.getAsJsonObject(op) : null;
    }

    /** Adds the rule's points to the user's jifen and writes them in the ledger. */
    static void award(Store store, String uid, String op, JsonObject rule) {
        JsonObject user = user(store, uid);
        BigDecimal amount = num(Store.str(rule, "amount"));
        BigDecimal jifen = num(Store.str(user, "jifen")).add(amount);
        if (user.has("jifen") && user.get("jifen").isJsonPrimitive() && user.get("jifen").getAsJsonPrimitive().isNumber()) {
            user.addProperty("jifen", jifen);
        } else {
            user.addProperty("jifen", jifen.toPlainString());
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("ctime", now());
        row.addProperty("amount", amount.toPlainString());
        row.addProperty("jf_name", Store.str(rule, "jf_name"));
        row.addProperty("op", op);
        row.addProperty("task", Store.str(rule, "task"));
        store.list("points_ledger").add(row);
    }

    static boolean awardedToday(Store store, String uid, String op) {
        for (JsonElement e : store.list("points_ledger")) {
            JsonObject r = e.getAsJsonObject();
            if (Store.str(r, "uid").equals(uid) && op.equals(Store.str(r, "op")) && today(Store.str(r, "ctime"))) return true;
        }
        return false;
    }

    static boolean doneToday(Store store, String uid, String task) {
        if ("recharge".equals(task)) {
            for (JsonElement e : store.list("pay_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (Store.str(o, "uid").equals(uid) && o.get("paid").getAsBoolean() && today(Store.str(o, "create_time"))) return true;
            }
            return false;
        }
        for (JsonElement e : store.list("points_ledger")) {
            JsonObject r = e.getAsJsonObject();
            if (Store.str(r, "uid").equals(uid) && task.equals(Store.str(r, "task")) && today(Store.str(r, "ctime"))) return true;
        }
        return false;
    }

    /**
     * A new unpaid order of the user, or the answer refusing it (it has a status): the amount
     * must be a positive sum of yuan with at most two decimals.
     */
    static JsonObject newOrder(Store store, String uid, String price, String way) {
        if (user(store, uid) == null) return Store.answer(0, "请先登录");
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(price).trim());
        } catch (NumberFormatException e) {
            return Store.answer(0, "金额错误");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) return Store.answer(0, "金额错误");
        JsonArray orders = store.list("pay_orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1));
        order.addProperty("uid", uid);
        order.addProperty("amount", amount.stripTrailingZeros().toPlainString());
        order.addProperty("way", way);
        order.addProperty("create_time", now());
        order.addProperty("paid", false);
        orders.add(order);
        System.out.println("[stub-server] order " + order);
        return order;
    }

    private static String signPage(Store store, String uid, String message) {
        JsonObject user = user(store, uid);
        if (user == null) return page("每日签到", "<p>请先登录</p>");
        StringBuilder body = new StringBuilder();
        if (message != null) body.append("<p>").append(esc(message)).append("</p>");
        body.append("<p>").append(esc(Store.str(user, "nickname"))).append(" 当前积分：").append(esc(Store.str(user, "jifen"))).append("</p>");
        if (awardedToday(store, uid, "sign")) {
            body.append("<p>今日已签到</p>");
        } else {
            body.append("<form method=\"post\" action=\"/index.php?tp=mission/dosign\"><input type=\"hidden\" name=\"uid\" value=\"")
                    .append(esc(uid)).append("\"><button type=\"submit\">签到</button></form>");
        }
        body.append("<p><button onclick=\"window.contact.common_share()\">分享给好友赚积分</button></p>");
        return page("每日签到", body.toString());
    }

    private static String lotteryPage(Store store, String uid, String message) {
        if (user(store, uid) == null) return page("幸运抽奖", "<p>请先登录</p>");
        StringBuilder body = new StringBuilder();
        if (message != null) body.append("<p>").append(esc(message)).append("</p>");
        body.append("<ul>");
        for (JsonElement e : store.list("lottery_prizes")) {
            body.append("<li>").append(esc(Store.str(e.getAsJsonObject(), "name"))).append("</li>");
        }
        body.append("</ul><form method=\"post\" action=\"/index.php?tp=luckreward/draw\"><input type=\"hidden\" name=\"uid\" value=\"")
                .append(esc(uid)).append("\"><button type=\"submit\">抽奖</button></form>");
        body.append("<p><button onclick=\"window.contact.toRecord('index.php?tp=luckreward/record&uid=").append(esc(uid))
                .append("')\">中奖记录</button></p>");
        JsonObject lottery = store.map("lottery");
        body.append("<p><button onclick=\"window.contact.downGame('").append(esc(Store.str(lottery, "game_id")))
                .append("')\">下载游戏</button></p>");
        body.append("<p><button onclick=\"window.contact.shareReward('").append(esc(Store.str(lottery, "share_id"))).append("','")
                .append(esc(Store.str(lottery, "share_title"))).append("','").append(esc(Store.str(lottery, "share_icon"))).append("','")
                .append(esc(Store.str(lottery, "share_content"))).append("','").append(esc(Store.str(lottery, "share_url")))
                .append("')\">分享领奖励</button></p>");
        body.append("<p><button onclick=\"window.contact.shareReward('','','','','')\">做任务赚积分</button></p>");
        return page("幸运抽奖", body.toString());
    }

    private static String orderText(JsonObject order) {
        return "<p>订单号：" + esc(Store.str(order, "id")) + "</p><p>金额：" + esc(Store.str(order, "amount")) + "元</p>"
                + "<p>状态：" + (order.get("paid").getAsBoolean() ? "已支付" : "未支付") + "</p>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** The rows of the page (1-based) of the list. */
    private static List<JsonObject> page(List<JsonObject> rows, String page) {
        int p = Math.max(1, num(page).intValue());
        int from = (p - 1) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    private static String digest(String text) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        return Base64.getEncoder().encodeToString(md.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static boolean today(String seconds) {
        return date(seconds).equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    private static String date(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(num(seconds).longValue() * 1000));
    }

    private static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

}
