/*
 * Part of the backend stand-in (see StubServer): the requests of the app's shell area.
 * State (stubs/seed/shell.json): shell_releases (the app versions on offer, each with its download
 * URL and the bytes of its package), shell_share (the page a shared item links to, by share type),
 * shell_feedback (the feedback users sent) and shell_share_rewards (the share rewards claimed).
 * Share contents come from the gift packs and activities (content) and the users (account).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class ShellApi {
    static void register(StubServer s) {
        s.api("api/isonline", req -> Store.answer(1, "ok"));

        // The newest release against the version the app sends: status 1 with the new version
        // (appinfo, and the dialog's buttons: the second, "update", carries the download URL), else status 0.
        s.api("api/checkupdate", req -> {
            JsonObject newest = null;
            for (JsonElement e : s.store.list("shell_releases")) {
                JsonObject r = e.getAsJsonObject();
                if (newest == null || compare(Store.str(r, "ver_num"), Store.str(newest, "ver_num")) > 0) newest = r;
            }
            if (newest == null || compare(Store.str(newest, "ver_num"), req.param("version")) <= 0) {
                return Store.answer(0, "已是最新版本");
            }
            JsonObject appinfo = new JsonObject();
            appinfo.addProperty("ver_num", Store.str(newest, "ver_num"));
            appinfo.addProperty("down_url", Store.str(newest, "down_url"));
            JsonArray button = new JsonArray();
            button.add(button(null));
            button.add(button(Store.str(newest, "down_url")));
            JsonObject data = new JsonObject();
            data.add("appinfo", appinfo);
            data.add("button", button);
            JsonObject answer = Store.answer(1, "发现新版本");
            answer.add("data", data);
            return answer;
        });

        // The package of a release, by its download URL.
        s.path("dl.example/", req -> {
            JsonObject r = Store.find(s.store.list("shell_releases"), "down_url", "http://" + req.host + req.path);
            if (r == null) return new StubServer.Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return new StubServer.Raw(200, "application/vnd.android.package-archive", Store.str(r, "package").getBytes(StandardCharsets.UTF_8));
        });

        // Stores the feedback of a known user; an empty text is refused.
        s.api("ucenter/feedback", req -> {
            String uid = req.param("uid");
            String content = req.param("content");
            if (uid == null || Store.find(s.store.list("users"), "uid", uid) == null) return Store.answer(0, "请先登录");
            if (content == null || content.trim().isEmpty()) return Store.answer(0, "反馈内容不能为空");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("uid", uid);
            feedback.addProperty("content", content);
            feedback.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            s.store.list("shell_feedback").add(feedback);
            return Store.answer(1, "提交成功");
        });

        // What to share: type 2 a gift pack (id = gift_id), 3 an activity (id), 4 an invitation
        // from a user (id = uid); the link is the type's page with the id.
        s.api("share/getshare", req -> {
            String type = req.param("type");
            String id = req.param("id");
            JsonObject page = s.store.map("shell_share").has(type) ? s.store.map("shell_share").getAsJsonObject(type) : null;
            JsonObject data = new JsonObject();
            if ("2".equals(type)) {
                JsonObject gift = Store.find(s.store.list("gift_packs"), "gift_id", id);
                if (gift == null) return Store.answer(0, "礼包不存在");
                data.addProperty("title", Store.str(gift, "game_name") + " " + Store.str(gift, "giftbag_name"));
                data.addProperty("content", Store.str(gift, "content"));
                data.addProperty("iconH5", Store.str(gift, "iconH5"));
            } else if ("3".equals(type)) {
                JsonObject active = Store.find(s.store.list("activities"), "id", id);
                if (active == null) return Store.answer(0, "活动不存在");
                data.addProperty("title", Store.str(active, "title"));
                data.addProperty("content", Store.str(active, "content"));
                data.addProperty("iconH5", Store.str(active, "screenshot"));
            } else if ("4".equals(type)) {
                JsonObject user = Store.find(s.store.list("users"), "uid", id);
                if (user == null) return Store.answer(0, "请先登录");
                data.addProperty("title", Store.str(page, "title"));
                data.addProperty("content", Store.str(user, "nickname") + Store.str(page, "content"));
                data.addProperty("iconH5", Store.str(page, "iconH5"));
            } else {
                return Store.answer(0, "不支持的分享类型");
            }
            data.addProperty("url", Store.str(page, "url") + id);
            return Store.ok(data);
        });

        // One reward per user and share.
        s.api("share/sharereward", req -> {
            String uid = req.param("uid");
            String shareId = req.param("share_id");
            if (uid == null || Store.find(s.store.list("users"), "uid", uid) == null) return Store.answer(0, "请先登录");
            for (JsonElement e : s.store.list("shell_share_rewards")) {
                JsonObject r = e.getAsJsonObject();
                if (uid.equals(Store.str(r, "uid")) && String.valueOf(shareId).equals(Store.str(r, "share_id"))) {
                    return Store.answer(0, "已领取过该分享奖励");
                }
            }
            JsonObject reward = new JsonObject();
            reward.addProperty("uid", uid);
            reward.addProperty("share_id", shareId);
            s.store.list("shell_share_rewards").add(reward);
            return Store.answer(1, "分享奖励领取成功");
        });
    }

    private static JsonObject button(String url) {
        JsonObject b = new JsonObject();
        b.addProperty("url", url);
        return b;
    }

    /** Compares dotted version numbers part by part ("1.10.0" is newer than "1.9.2"). */
    static int compare(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
