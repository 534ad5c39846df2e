/*
 * Part of the backend stand-in (see StubServer): the requests of the app's games area.
 * Games (with their types, download counts and APK files), game servers that open on a day
 * (open_day counts days from today), home-page banners and H5 games, collections of every kind
 * (collects: ucenter/collect and ucenter/getiscollect for any collect_type; the games, type 1, are
 * listed here, the activities, type 2, by ContentApi) and comments on games and news items.
 * State: games, game_types, game_servers, game_banners, h5_games, collects, game_comments,
 * news_comments (stubs/seed/games.json); gift_packs, activities and news_articles (content);
 * users (account).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class GamesApi {
    static final int RANK_PAGE = 10;
    static final int MORE_PAGE = 10;
    static final int TYPE_GAMES = 4;
    static final int APK_SIZE = 32 * 1024;

    static void register(StubServer s) {
        // The home page: banners, new and hot games, hot gifts (the content area's gift packs),
        // activities and H5 games.
        s.api("front/index", req -> {
            JsonArray adv = new JsonArray();
            for (JsonElement e : s.store.list("game_banners")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject row = b.deepCopy();
                JsonObject game = game(s.store, Store.str(b, "game_id"));
                row.addProperty("game_address", Store.str(game, "and_dow_address"));
                adv.add(row);
            }
            JsonArray newGame = new JsonArray();
            for (JsonObject g : sorted(s.store, byNewest())) newGame.add(homeRow(g));
            JsonArray hotGame = new JsonArray();
            for (JsonObject g : sorted(s.store, byDownloads())) hotGame.add(homeRow(g));
            JsonArray hotGift = new JsonArray();
            for (JsonElement e : s.store.list("gift_packs")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(p, "gift_id"));
                row.addProperty("iconH5", Store.str(p, "iconH5"));
                row.addProperty("game_name", Store.str(p, "game_name"));
                row.addProperty("giftbag_name", Store.str(p, "giftbag_name"));
                row.addProperty("remain", String.valueOf(ContentApi.remain(s.store, p)));
                row.addProperty("count", String.valueOf(p.getAsJsonArray("codes").size()));
                hotGift.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("adv", adv);
            data.add("newGame", newGame);
            data.add("hotGame", hotGame);
            data.add("hotGift", hotGift);
            data.add("h5game", s.store.list("h5_games"));
            return Store.ok(data);
        });

        // With type_id: the games of that type, a page at a time, data {list}. Without: the ranking
        // of op 1 (most downloaded), 2 (newest) or 3 (recommended); page 1 is data {top (the first
        // three), list}, a later page is data [rows]. Past the end status 0.
        s.api("game/gamelist", req -> {
            int page = page(req.param("page"));
            String typeId = req.param("type_id");
            if (typeId != null) {
                List<JsonObject> games = new ArrayList<>();
                for (JsonObject g : sorted(s.store, byDownloads())) {
                    if (typeId.equals(Store.str(g, "type_id"))) games.add(g);
                }
                JsonArray list = rows(games, (page - 1) * MORE_PAGE, MORE_PAGE);
                if (list.size() == 0) return Store.answer(0, "没有更多了");
                JsonObject data = new JsonObject();
                data.add("list", list);
                return Store.ok(data);
            }
            List<JsonObject> ranking = ranking(s.store, req.param("op"));
            if (ranking == null) return Store.answer(0, "参数错误");
            JsonObject out = Store.answer(1, "ok");
            if (page == 1) {
                JsonObject data = new JsonObject();
                data.add("top", rows(ranking, 0, 3));
                data.add("list", rows(ranking, 3, RANK_PAGE));
                out.add("data", data);
            } else {
                JsonArray list = rows(ranking, 3 + (page - 1) * RANK_PAGE, RANK_PAGE);
                if (list.size() == 0) return Store.answer(0, "没有更多了");
                out.add("data", list);
            }
            return out;
        });

        // Every type with its most downloaded games.
        s.api("game/gametype", req -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.store.list("game_types")) {
                JsonObject type = e.getAsJsonObject();
                List<JsonObject> games = new ArrayList<>();
                for (JsonObject g : sorted(s.store, byDownloads())) {
                    if (Store.str(type, "type_id").equals(Store.str(g, "type_id"))) games.add(g);
                }
                JsonObject row = type.deepCopy();
                row.add("gameList", rows(games, 0, TYPE_GAMES));
                data.add(row);
            }
            return Store.ok(data);
        });

        s.api("game/gettype", req -> {
            return Store.ok(s.store.list("game_types"));
        });

        // The servers that open today or tomorrow, by opening time; none: status 0.
        s.api("servertab/index", req -> {
            String day = req.param("openDay");
            int offset = "today".equals(day) ? 0 : "tomorrow".equals(day) ? 1 : -1;
            if (offset < 0) return Store.answer(0, "参数错误");
            String date = LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("MM-dd"));
            List<JsonObject> servers = new ArrayList<>();
            for (JsonElement e : s.store.list("game_servers")) {
                if (e.getAsJsonObject().get("open_day").getAsInt() == offset) servers.add(e.getAsJsonObject());
            }
            servers.sort(Comparator.comparing(o -> Store.str(o, "open_time")));
            JsonArray data = new JsonArray();
            for (JsonObject server : servers) {
                JsonObject game = game(s.store, Store.str(server, "game_id"));
                if (game == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("game_id", Store.str(game, "game_id"));
                row.addProperty("game_name", Store.str(game, "game_name"));
                row.addProperty("iconH5", Store.str(game, "iconH5"));
                row.addProperty("and_dow_address", Store.str(game, "and_dow_address"));
                row.addProperty("server_name", Store.str(server, "server_name"));
                row.addProperty("open_time", date + " " + Store.str(server, "open_time"));
                data.add(row);
            }
            if (data.size() == 0) return Store.answer(0, "暂无开服信息");
            return Store.ok(data);
        });

        // Games (op 1), gift packs (op 2) or both (op 3, data {gameList, giftbagList}, a kind
        // with no match is null) whose names hold the text. Nothing of the one kind asked for:
        // status 1 without data (the app then says so itself); nothing at all for both: status 0.
        s.api("search/index", req -> {
            String text = req.param("searchText") == null ? "" : req.param("searchText").trim().toLowerCase();
            String op = String.valueOf(req.param("op"));
            JsonArray games = new JsonArray();
            JsonArray gifts = new JsonArray();
            if (!text.isEmpty()) {
                for (JsonObject g : sorted(s.store, byDownloads())) {
                    if (!Store.str(g, "game_name").toLowerCase().contains(text)) continue;
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"game_id", "game_name", "iconH5", "and_dow_address", "game_type_name", "file_size"}) {
                        row.addProperty(f, Store.str(g, f));
                    }
                    games.add(row);
                }
                for (JsonElement e : s.store.list("gift_packs")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!(Store.str(p, "game_name") + " " + Store.str(p, "giftbag_name")).toLowerCase().contains(text)) continue;
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"gift_id", "game_name", "giftbag_name", "iconH5"}) row.addProperty(f, Store.str(p, f));
                    gifts.add(row);
                }
            }
            JsonObject out = Store.answer(1, "ok");
            switch (op) {
                case "1":
                    if (games.size() > 0) out.add("data", games);
                    return out;
                case "2":
                    if (gifts.size() > 0) out.add("data", gifts);
                    return out;
                case "3":
                    if (games.size() == 0 && gifts.size() == 0) return Store.answer(0, "暂无数据");
                    JsonObject data = new JsonObject();
                    data.add("gameList", games.size() == 0 ? null : games);
                    data.add("giftbagList", gifts.size() == 0 ? null : gifts);
                    out.add("data", data);
                    return out;
                default:
                    return Store.answer(0, "参数错误");
            }
        });

        s.api("game/getdownurl", req -> {
            JsonObject game = game(s.store, req.param("game_id"));
            if (game == null) return Store.answer(0, "游戏不存在");
            JsonObject out = Store.answer(1, "ok");
            out.addProperty("data", Store.str(game, "and_dow_address"));
            return out;
        });

        s.api("game/adddownnum", req -> {
            JsonObject game = game(s.store, req.param("game_id"));
            if (game == null) return Store.answer(0, "游戏不存在");
            game.addProperty("dow_num", game.get("dow_num").getAsInt() + 1);
            return Store.answer(1, "ok");
        });

        // The games (collect type 1) the user collected, newest first; none: status 0.
        s.api("ucenter/collectgame", req -> {
            String uid = req.param("uid");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.store.list("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (String.valueOf(uid).equals(Store.str(c, "uid")) && "1".equals(Store.str(c, "collect_type"))) mine.add(c);
            }
            mine.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "time")), Long.parseLong(Store.str(a, "time"))));
            JsonArray data = new JsonArray();
            for (JsonObject c : mine) {
                JsonObject g = game(s.store, Store.str(c, "collect_id"));
                if (g == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("collect_id", Store.str(c, "id"));
                row.addProperty("game_id", Store.str(g, "game_id"));
                row.addProperty("game_name", Store.str(g, "game_name"));
                row.addProperty("iconH5", Store.str(g, "iconH5"));
                row.addProperty("game_address", Store.str(g, "and_dow_address"));
                row.addProperty("introduction", Store.str(g, "introduction"));
                row.addProperty("dow_num", Store.str(g, "dow_num"));
                row.addProperty("game_size", Store.str(g, "file_size"));
                row.addProperty("game_score", Store.str(g, "game_score"));
                row.addProperty("game_type_name", Store.str(g, "game_type_name"));
                data.add(row);
            }
            if (data.size() == 0) return Store.answer(0, "暂无收藏");
            return Store.ok(data);
        });

        // Collects (op 1) or uncollects (op 2) anything: the entry (uid, collect_type, collect_id).
        s.api("ucenter/collect", req -> {
            String uid = req.param("uid");
            String type = req.param("collect_type");
            String id = req.param("collect_id");
            if (user(s.store, uid) == null) return Store.answer(0, "请先登录");
            if (type == null || id == null) return Store.answer(0, "参数错误");
            JsonArray collects = s.store.list("collects");
            if ("1".equals(req.param("op"))) {
                if (collect(s.store, uid, type, id) == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", String.valueOf(nextId(collects)));
                    c.addProperty("uid", uid);
                    c.addProperty("collect_type", type);
                    c.addProperty("collect_id", id);
                    c.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                    collects.add(c);
                }
                return Store.answer(1, "收藏成功");
            }
            if ("2".equals(req.param("op"))) {
                for (Iterator<JsonElement> it = collects.iterator(); it.hasNext(); ) {
                    JsonObject c = it.next().getAsJsonObject();
                    if (uid.equals(Store.str(c, "uid")) && type.equals(Store.str(c, "collect_type")) && id.equals(Store.str(c, "collect_id"))) it.remove();
                }
                return Store.answer(1, "取消收藏");
            }
            return Store.answer(0, "参数错误");
        });

        s.api("ucenter/getiscollect", req -> collect(s.store, req.param("uid"), req.param("collect_type"), req.param("collect_id")) != null
                ? Store.answer(1, "已收藏") : Store.answer(0, "未收藏"));

        // A comment with its stars, on a game or on a news item, by a known user.
        s.api("comment/comment", req -> comment(s.store, req.param("uid"), req.param("content"), req.param("startNum"),
                "game_id", req.param("game_id"), game(s.store, req.param("game_id")), "game_comments"));
        s.api("news/commentnews", req -> comment(s.store, req.param("uid"), req.param("content"), req.param("stars"),
                "news_id", req.param("news_id"), Store.find(s.store.list("news_articles"), "id", String.valueOf(req.param("news_id"))), "news_comments"));

        // The APK of a game, by its download URL.
        s.path("dl.example/apk/", req -> {
            JsonObject game = Store.find(s.store.list("games"), "and_dow_address", "http://" + req.host + req.path);
            if (game == null) return new StubServer.Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            // The body is the header line repeated to fill 32 KiB, so it is not a ZIP archive as
            // every real APK is, and Android's package installer will not accept it as an app.
            byte[] apk = new byte[APK_SIZE];
            byte[] head = ("APK " + Store.str(game, "game_id") + " " + Store.str(game, "game_name") + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) apk[i] = head[i % head.length];
            return new StubServer.Raw(200, "application/vnd.android.package-archive", apk);
        });
    }

    static Object comment(Store store, String uid, String content, String stars, String field, String id, JsonObject target, String list) {
        if (user(store, uid) == null) return Store.answer(0, "请先登录");
        if (target == null) return Store.answer(0, "评论对象不存在");
        if (content == null || content.trim().isEmpty()) return Store.answer(0, "评论不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("uid", uid);
        c.addProperty(field, id);
        c.addProperty("content", content);
        c.addProperty("stars", stars);
        c.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        store.list(list).add(c);
        return Store.answer(1, "评论成功");
    }

    /** The games of a ranking: op 1 most downloaded, 2 newest, 3 the recommended ones by score; else null. */
    static List<JsonObject> ranking(Store store, String op) {
        if ("1".equals(op)) return sorted(store, byDownloads());
        if ("2".equals(op)) return sorted(store, byNewest());
        if (!"3".equals(op)) return null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : sorted(store, Comparator.comparing((JsonObject o) -> Double.parseDouble(Store.str(o, "game_score"))).reversed())) {
            if (g.get("recommend").getAsBoolean()) out.add(g);
        }
        return out;
    }

    static List<JsonObject> sorted(Store store, Comparator<JsonObject> order) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list("games")) all.add(e.getAsJsonObject());
        all.sort(order);
        return all;
    }

    static Comparator<JsonObject> byDownloads() {
        return (a, b) -> Integer.compare(b.get("dow_num").getAsInt(), a.get("dow_num").getAsInt());
    }

    static Comparator<JsonObject> byNewest() {
        return (a, b) -> Long.compare(Long.parseLong(Store.str(b, "time")), Long.parseLong(Store.str(a, "time")));
    }

    /** Ranking and list rows of the games from..from+size. */
    static JsonArray rows(List<JsonObject> games, int from, int size) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(games.size(), from + size); i++) {
            JsonObject g = games.get(i);
            JsonObject row = new JsonObject();
            for (String f : new String[]{"game_id", "game_name", "iconH5", "and_dow_address", "game_score", "features", "game_type_name", "file_size"}) {
                row.addProperty(f, Store.str(g, f));
            }
            out.add(row);
        }
        return out;
    }

    /** A home-page game row: its id is "id". */
    static JsonObject homeRow(JsonObject g) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.str(g, "game_id"));
        for (String f : new String[]{"game_name", "iconH5", "and_dow_address", "game_type_name", "file_size", "introduction", "game_score"}) {
            row.addProperty(f, Store.str(g, f));
        }
        return row;
    }

    static JsonObject game(Store store, String gameId) {
        return gameId == null ? null : Store.find(store.list("games"), "game_id", gameId);
    }

    static JsonObject user(Store store, String uid) {
        return uid == null ? null : Store.find(store.list("users"), "uid", uid);
    }

    static JsonObject collect(Store store, String uid, String type, String id) {
        for (JsonElement e : store.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (String.valueOf(uid).equals(Store.str(c, "uid")) && String.valueOf(type).equals(Store.str(c, "collect_type"))
                    && String.valueOf(id).equals(Store.str(c, "collect_id"))) return c;
        }
        return null;
    }

    static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, Integer.parseInt(Store.str(e.getAsJsonObject(), "id")));
        return max + 1;
    }

    /** A 1-based page; a missing or bad page is page 1. */
    static int page(String page) {
        try {
            return Math.max(1, Integer.parseInt(page));
        } catch (Exception e) {
            return 1;
        }
    }

}
