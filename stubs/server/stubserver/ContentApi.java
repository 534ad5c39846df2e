/*
 * Part of the backend stand-in (see StubServer): the requests of the app's content area.
 * Gift packs (each with a stock of codes; one code per user per pack), the codes users claimed,
 * activities, news, and the HTML pages the WebViews load. State: gift_packs, gift_claims,
 * activities, news_articles (stubs/seed/content.json); users (account); collects (games: the
 * ucenter/collect entries, read here for the collected activities, collect_type "2").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ContentApi {
    /**
     * Items per page for each list; with GIFT_PAGE 5, page 2 covers the sixth to the tenth pack
     * after sorting.
     */
    static final int GIFT_PAGE = 5;
    static final int MYGIFT_PAGE = 10;
    static final int ACTIVE_PAGE = 10;
    static final int NEWS_PAGE = 5;

    static void register(StubServer s) {
        s.api("package/index", req -> {
            List<JsonObject> packs = new ArrayList<>();
            for (JsonElement e : s.store.list("gift_packs")) {
                JsonObject p = e.getAsJsonObject();
                // The type is compared as a string element of each pack's types array; a missing
                // giftbagType becomes the text "null" and matches no pack unless a types array
                // holds that text.
                if (p.getAsJsonArray("types").contains(new JsonPrimitive(String.valueOf(req.param("giftbagType"))))) packs.add(p);
            }
            packs.sort(byNewest("time"));
            JsonArray data = new JsonArray();
            for (JsonObject p : page(packs, req.param("page"), GIFT_PAGE)) {
                JsonObject row = new JsonObject();
                row.addProperty("gift_id", Store.str(p, "gift_id"));
                row.addProperty("game_name", Store.str(p, "game_name"));
                row.addProperty("giftbag_name", Store.str(p, "giftbag_name"));
                row.addProperty("iconH5", Store.str(p, "iconH5"));
                row.addProperty("flagIcon", Store.str(p, "flagIcon"));
                // count is the whole stock and remain is the codes that no claim holds yet; both
                // are sent as strings.
                row.addProperty("count", String.valueOf(p.getAsJsonArray("codes").size()));
                row.addProperty("remain", String.valueOf(remain(s.store, p)));
                data.add(row);
            }
            return Store.ok(data);
        });

        s.api("package/packagescroll", req -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.store.list("gift_packs")) {
                String banner = Store.str(e.getAsJsonObject(), "banner");
                // Packs without a banner are skipped, so the carousel can be shorter than the pack
                // list; this list is not paged.
                if (banner == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("iconH5", banner);
                data.add(row);
            }
            return Store.ok(data);
        });

        s.api("package/getpackage", req -> {
            String uid = req.param("uid");
            String giftId = req.param("giftid");
            // The checks run in this order: logged in, pack exists, already claimed, expired, out
            // of codes. A user who has already claimed gets status "2" with the same code, even
            // after the pack expires or runs out.
            if (uid == null || Store.find(s.store.list("users"), "uid", uid) == null) return claimAnswer("0", "请先登录", null);
            JsonObject pack = Store.find(s.store.list("gift_packs"), "gift_id", String.valueOf(giftId));
            if (pack == null) return claimAnswer("0", "礼包不存在", null);
            JsonObject mine = claimOf(s.store, uid, giftId);
            if (mine != null) return claimAnswer("2", "您已领取过该礼包", Store.str(mine, "novice"));
            String end = Store.str(pack, "end_time");
            // end_time is in epoch seconds, and an empty or absent value never expires; with
            // end_time 1000 and a current time of 1001 seconds, the pack is expired.
            if (end != null && !end.isEmpty() && Long.parseLong(end) < System.currentTimeMillis() / 1000) return claimAnswer("0", "礼包已过期", null);
            String code = freeCode(s.store, pack);
            if (code == null) return claimAnswer("0", "礼包已领完", null);
            JsonObject claim = new JsonObject();
            claim.addProperty("uid", uid);
            claim.addProperty("package_id", giftId);
            claim.addProperty("novice", code);
            claim.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            // Appending the claim is what takes the code out of stock; there is no separate
            // counter to update.
            s.store.list("gift_claims").add(claim);
            return claimAnswer("1", "领取成功", code);
        });

        s.api("ucenter/mypackage", req -> {
            String uid = req.param("uid");
            List<JsonObject> claims = new ArrayList<>();
            for (JsonElement e : s.store.list("gift_claims")) {
                // Claims are matched by exact uid; when the uid parameter is missing, equals(null)
                // is false for every claim and the list comes back empty.
                if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) claims.add(e.getAsJsonObject());
            }
            claims.sort(byNewest("time"));
            JsonArray data = new JsonArray();
            for (JsonObject c : page(claims, req.param("page"), MYGIFT_PAGE)) {
                // Each row joins the claim with its pack to add the names, icon and validity
                // times.
                JsonObject pack = Store.find(s.store.list("gift_packs"), "gift_id", Store.str(c, "package_id"));
                JsonObject row = new JsonObject();
                row.addProperty("package_id", Store.str(c, "package_id"));
                row.addProperty("novice", Store.str(c, "novice"));
                row.addProperty("game_name", Store.str(pack, "game_name"));
                row.addProperty("gift_name", Store.str(pack, "giftbag_name"));
                row.addProperty("iconH5", Store.str(pack, "iconH5"));
                row.addProperty("start_time", Store.str(pack, "start_time"));
                row.addProperty("end_time", Store.str(pack, "end_time"));
                data.add(row);
            }
            return Store.ok(data);
        });

        s.api("app.example|package/packagedetail", req -> {
            JsonObject pack = Store.find(s.store.list("gift_packs"), "gift_id", String.valueOf(req.param("package_id")));
            if (pack == null) return html("礼包", "<p>礼包不存在</p>");
            // Without a uid, or when that uid has no claim for this pack, the page leaves out the
            // code line.
            JsonObject mine = claimOf(s.store, req.param("uid"), Store.str(pack, "gift_id"));
            return html(Store.str(pack, "game_name") + " " + Store.str(pack, "giftbag_name"),
                    "<p>礼包内容：" + esc(Store.str(pack, "content")) + "</p>"
                            + "<p>剩余：" + remain(s.store, pack) + "/" + pack.getAsJsonArray("codes").size() + "</p>"
                            + (mine != null ? "<p>我的礼包码：" + esc(Store.str(mine, "novice")) + "</p>" : ""));
        });

        s.api("active/index", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.store.list("activities")) all.add(e.getAsJsonObject());
            all.sort(byNewest("time"));
            JsonArray data = new JsonArray();
            for (JsonObject a : page(all, req.param("page"), ACTIVE_PAGE)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(a, "id"));
                row.addProperty("title", Store.str(a, "title"));
                row.addProperty("screenshot", Store.str(a, "screenshot"));
                data.add(row);
            }
            return Store.ok(data);
        });

        s.api("h5.app-host.example|active/activedetail", req -> {
            JsonObject a = Store.find(s.store.list("activities"), "id", String.valueOf(req.param("documentId")));
            if (a == null) return html("活动", "<p>活动不存在</p>");
            return html(Store.str(a, "title"), "<p>" + esc(Store.str(a, "content")) + "</p>");
        });

        s.api("ucenter/collectactive", req -> {
            String uid = req.param("uid");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.store.list("collects")) {
                JsonObject c = e.getAsJsonObject();
                // A missing uid becomes "null" here; collect_type "2" marks collected activities,
                // as opposed to other collect entries.
                if (String.valueOf(uid).equals(Store.str(c, "uid")) && "2".equals(Store.str(c, "collect_type"))) mine.add(c);
            }
            mine.sort(byNewest("time"));
            JsonArray data = new JsonArray();
            for (JsonObject c : mine) {
                JsonObject a = Store.find(s.store.list("activities"), "id", Store.str(c, "collect_id"));
                // Collects that name an activity that no longer exists are dropped; this list is
                // not paged.
                if (a == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(a, "id"));
                row.addProperty("title", Store.str(a, "title"));
                row.addProperty("coverH5", Store.str(a, "coverH5"));
                data.add(row);
            }
            // An empty result answers status 0 rather than an empty data list.
            if (data.size() == 0) return Store.answer(0, "暂无收藏");
            return Store.ok(data);
        });

        s.api("news/index", req -> {
            String op = String.valueOf(req.param("op"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.store.list("news_articles")) {
                JsonObject n = e.getAsJsonObject();
                // op "3" keeps only recommended articles; the other ops keep every article.
                if (!"3".equals(op) || n.get("recommend").getAsBoolean()) all.add(n);
            }
            // op "1" sorts by views, most first, and op "2" and "3" sort by create_time, newest
            // first; any other op answers status 0 without listing.
            if ("1".equals(op)) all.sort((a, b) -> Integer.compare(b.get("views").getAsInt(), a.get("views").getAsInt()));
            else if ("2".equals(op) || "3".equals(op)) all.sort(byNewest("create_time"));
            else return Store.answer(0, "暂无资讯");
            JsonArray data = new JsonArray();
            for (JsonObject n : page(all, req.param("page"), NEWS_PAGE)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(n, "id"));
                row.addProperty("title", Store.str(n, "title"));
                row.addProperty("create_time", Store.str(n, "create_time"));
                row.addProperty("cover_url", Store.str(n, "cover_url"));
                data.add(row);
            }
            return Store.ok(data);
        });

        s.api("news/detail", req -> {
            JsonObject n = Store.find(s.store.list("news_articles"), "id", String.valueOf(req.param("news_id")));
            if (n == null) return html("资讯", "<p>资讯不存在</p>");
            // Each detail view adds one to views, which changes the order that op "1" returns.
            n.addProperty("views", n.get("views").getAsInt() + 1);
            return html(Store.str(n, "title"), "<p>" + esc(Store.str(n, "content")) + "</p>");
        });
    }

    /** The status is a string here: the app reads it as GetGiftBean.status. */
    static JsonObject claimAnswer(String status, String msg, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        // Without a code, Gson's addProperty stores JSON null as data.
        o.addProperty("data", code);
        return o;
    }

    /**
     * Gives the first claim for that uid and pack; a null uid or giftId never matches, because
     * equals(null) is false.
     */
    static JsonObject claimOf(Store store, String uid, String giftId) {
        for (JsonElement e : store.list("gift_claims")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsString().equals(uid) && c.get("package_id").getAsString().equals(giftId)) return c;
        }
        return null;
    }

    /** The first code of the pack that nobody has claimed yet, or null. */
    static String freeCode(Store store, JsonObject pack) {
        // Codes are tried in array order, and each one is checked against every claim.
        for (JsonElement code : pack.getAsJsonArray("codes")) {
            if (Store.find(store.list("gift_claims"), "novice", code.getAsString()) == null) return code.getAsString();
        }
        return null;
    }

    /**
     * Uses the same test as freeCode, but counts every free code instead of stopping at the first.
     */
    static int remain(Store store, JsonObject pack) {
        int left = 0;
        for (JsonElement code : pack.getAsJsonArray("codes")) {
            if (Store.find(store.list("gift_claims"), "novice", code.getAsString()) == null) left++;
        }
        return left;
    }

    static Comparator<JsonObject> byNewest(String field) {
        // Descending order: the value is read as a string and parsed as a long, so numbers and
        // numeric strings both sort, but a missing or non-numeric field throws.
        return (a, b) -> Long.compare(Long.parseLong(b.get(field).getAsString()), Long.parseLong(a.get(field).getAsString()));
    }

    /** One page (1-based; a missing or bad page is page 1) of the list. */
    static List<JsonObject> page(List<JsonObject> all, String page, int size) {
        int p;
        try {
            // "0" or "-3" becomes page 1, and a null or non-numeric page fails to parse and also
            // falls back to page 1.
            p = Math.max(1, Integer.parseInt(page));
        } catch (Exception e) {
            p = 1;
        }
        // With 12 items and a size of 5, page 3 gives items 10 to 11, and page 4 starts at min(12,
        // 15) = 12 and gives an empty list; the result is a subList view of the sorted list.
        int from = Math.min(all.size(), (p - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }


    /**
     * The title is escaped here, but body is inserted as raw HTML, so callers escape their own
     * fields.
     */
    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        // "&" is replaced first so that the entities added for "<" and ">" are not escaped twice;
        // quotes stay as they are, and null gives "".
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
