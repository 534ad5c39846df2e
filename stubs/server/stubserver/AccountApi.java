/*
 * Part of the backend stand-in (see StubServer): the requests of the app's account area.
 * State (stubs/seed/account.json): users (uid and id the same value, account, password, nickname,
 * icon, phone in its masked display form, realphone, jifen, cumulative, and the QQ openid or Weibo
 * uid of a platform user it belongs to), sms_codes (the last code sent to each phone, standing in
 * for the SMS gateway: every code "sent" is printed as "SMS to <phone>: <code>") and avatar_files
 * (the uploaded avatars, served at the icon URL they get).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // Account (or phone) and password: status 1 with data.uid, else status 0.
        s.api("login/login", req -> {
            JsonObject user = byAccountOrPhone(s, req.param("account"));
            if (user == null || !user.has("password") || !Store.str(user, "password").equals(req.param("password"))) return Store.answer(0, "账号或密码错误");
            JsonObject answer = Store.answer(1, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("uid", Store.str(user, "uid"));
            answer.add("data", data);
            return answer;
        });

        // Makes a code for the phone and "sends" it; the phone must be 11 digits.
        s.api("common/sendcode", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("\\d{11}")) return Store.answer(0, "请输入正确的手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.store.map("sms_codes").addProperty(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return Store.answer(1, "发送成功");
        });

        // Status "1" when no account has the phone yet.
        s.api("common/exitphone", req -> {
            if (byAccountOrPhone(s, req.param("phone")) != null) return Store.answer(0, "该手机号已注册");
            return Store.answer(1, "该手机号可以注册");
        });

        // A new account named by its phone, which is also its bound phone.
        s.api("login/register", req -> {
            String phone = req.param("account");
            if (phone == null || !phone.matches("\\d{11}")) return Store.answer(0, "请输入正确的手机号");
            if (byAccountOrPhone(s, phone) != null) return Store.answer(0, "该手机号已注册");
            if (!useCode(s, phone, req.param("code"))) return Store.answer(0, "验证码错误");
            JsonObject user = newUser(s, phone, "玩家" + phone.substring(7), null);
            user.addProperty("password", req.param("password"));
            bindPhone(user, phone);
            return Store.answer(1, "注册成功！");
        });

        // Phone and code of a registered phone: status 1 with data.id and data.phone.
        s.api("login/codelogin", req -> {
            String phone = req.param("phone");
            JsonObject user = byAccountOrPhone(s, phone);
            if (user == null) return Store.answer(0, "该手机号未注册");
            if (!useCode(s, phone, req.param("code"))) return Store.answer(0, "验证码错误");
            JsonObject answer = Store.answer(1, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("id", Store.str(user, "uid"));
            data.addProperty("phone", phone);
            answer.add("data", data);
            return answer;
        });

        // op 1: the logged-in user (uid) changes the password with a code sent to its own phone;
        // op 2: the account of the phone gets a new password with a code sent to that phone.
        s.api("ucenter/updatepwd", req -> {
            String phone = req.param("phone");
            JsonObject user = "1".equals(req.param("op")) ? byUid(s, req.param("uid")) : byAccountOrPhone(s, phone);
            if (user == null) return Store.answer(0, "账号不存在");
            if (phone == null || !phone.equals(Store.str(user, "realphone"))) return Store.answer(0, "手机号与账号不符");
            String password = req.param("password");
            if (password == null || password.length() < 6) return Store.answer(0, "密码长度要大于6位数");
            if (!useCode(s, phone, req.param("code"))) return Store.answer(0, "验证码错误");
            user.addProperty("password", password);
            return Store.answer(1, "修改成功");
        });

        // Binds a phone that no other account has.
        s.api("ucenter/editphone", req -> {
            JsonObject user = byUid(s, req.param("uid"));
            String phone = req.param("phone");
            if (user == null) return Store.answer(0, "请先登录");
            JsonObject owner = byAccountOrPhone(s, phone);
            if (owner != null && owner != user) return Store.answer(0, "该手机号已被绑定");
            if (!useCode(s, phone, req.param("code"))) return Store.answer(0, "验证码错误");
            bindPhone(user, phone);
            return Store.answer(1, "绑定成功");
        });

        // Checks the code of the bound phone; the code stays valid, changebind checks it again.
        s.api("ucenter/verifyphone", req -> {
            String phone = req.param("oldPhone");
            if (phone == null || Store.find(s.store.list("users"), "realphone", phone) == null || !codeMatches(s, phone, req.param("oldCode"))) return Store.answer(0, "验证码错误");
            return Store.answer(1, "验证成功");
        });

        // Moves the user's binding from its phone to a new phone no other account has.
        s.api("ucenter/changebind", req -> {
            JsonObject user = byUid(s, req.param("uid"));
            String oldPhone = req.param("oldPhone");
            String newPhone = req.param("newPhone");
            if (user == null) return Store.answer(0, "请先登录");
            if (oldPhone == null || !oldPhone.equals(Store.str(user, "realphone"))) return Store.answer(0, "原手机号与账号不符");
            if (!codeMatches(s, oldPhone, req.param("oldCode"))) return Store.answer(0, "原手机验证码错误");
            if (newPhone == null || !newPhone.matches("\\d{11}")) return Store.answer(0, "请输入正确的手机号");
            JsonObject owner = byAccountOrPhone(s, newPhone);
            if (owner != null && owner != user) return Store.answer(0, "该手机号已被绑定");
            if (!useCode(s, newPhone, req.param("newCode"))) return Store.answer(0, "验证码错误");
            useCode(s, oldPhone, req.param("oldCode"));
            bindPhone(user, newPhone);
            return Store.answer(1, "换绑成功");
        });

        // A platform user is kept as one account, made on its first login: data is that uid.
        s.api("login/otherLogin/qqlogin", req -> platformLogin(s, "qq_openid", req.param("openid"), req.param("nickname"), req.param("icon")));
        s.api("login/otherLogin/weibologin", req -> platformLogin(s, "weibo_uid", req.param("uid"), req.param("nickname"), req.param("icon")));

        s.api("ucenter/childeditnickname", req -> {
            JsonObject user = byUid(s, req.param("uid"));
            String nickname = req.param("nickname");
            if (user == null) return Store.answer(0, "请先登录");
            if (nickname == null || nickname.trim().isEmpty()) return Store.answer(0, "昵称不能为空");
            user.addProperty("nickname", nickname);
            return Store.answer(1, "修改成功");
        });

        // multipart/form-data: the file part userIcon becomes the user's icon, served from
        // img.example/avatar/.
        s.api("ucenter/uploadimg", req -> {
            String uid = null;
            byte[] image = null;
            String name = null;
            for (Part part : Part.parse(req.body)) {
                if ("uid".equals(part.name)) uid = new String(part.data, StandardCharsets.UTF_8);
                if ("userIcon".equals(part.name) && part.filename != null) {
                    image = part.data;
                    name = part.filename;
                }
            }
            JsonObject user = byUid(s, uid);
            if (user == null) return Store.answer(0, "请先登录");
            if (image == null || image.length == 0) return Store.answer(0, "请选择图片");
            String path = "/avatar/" + uid + "-" + System.currentTimeMillis() + name.replaceAll("^[^.]*", "");
            s.store.map("avatar_files").addProperty(path, Base64.getEncoder().encodeToString(image));
            user.addProperty("icon", "http://img.example" + path);
            JsonObject answer = Store.answer(1, "上传成功");
            answer.addProperty("data", "http://img.example" + path);
            return answer;
        });
        s.path("img.example/avatar/", req -> {
            JsonElement file = s.store.map("avatar_files").get(req.path);
            if (file == null) return new StubServer.Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            byte[] bytes = Base64.getDecoder().decode(file.getAsString());
            return new StubServer.Raw(200, bytes.length > 1 && bytes[1] == 'P' ? "image/png" : "image/jpeg", bytes);
        });

        // The user's profile; data is an (empty) object for an unknown uid.
        s.api("ucenter/index", req -> {
            JsonObject user = byUid(s, req.param("uid"));
            JsonObject answer = Store.answer(user == null ? 0 : 1, user == null ? "用户不存在" : "ok");
            JsonObject data = new JsonObject();
            if (user != null) {
                data.addProperty("id", Store.str(user, "uid"));
                for (String field : new String[]{"account", "nickname", "icon", "phone", "realphone", "jifen", "cumulative"}) {
                    data.add(field, user.get(field));
                }
            }
            answer.add("data", data);
            return answer;
        });
    }

    private static JsonObject platformLogin(StubServer s, String field, String platformUid, String nickname, String icon) {
        if (platformUid == null || platformUid.isEmpty()) return Store.answer(0, "授权失败");
        JsonObject user = Store.find(s.store.list("users"), field, platformUid);
        if (user == null) {
            user = newUser(s, field.substring(0, field.indexOf('_')) + "_" + platformUid, nickname, icon == null || icon.isEmpty() ? null : icon);
            user.addProperty(field, platformUid);
        }
        JsonObject answer = Store.answer(1, "登录成功");
        answer.addProperty("data", Store.str(user, "uid"));
        return answer;
    }

    private static JsonObject newUser(StubServer s, String account, String nickname, String icon) {
        int max = 0;
        for (JsonElement e : s.store.list("users")) max = Math.max(max, Integer.parseInt(Store.str(e.getAsJsonObject(), "uid")));
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(max + 1));
        user.addProperty("id", String.valueOf(max + 1));
        user.addProperty("account", account);
        user.addProperty("nickname", nickname);
        user.addProperty("icon", icon);
        user.addProperty("phone", "");
        user.addProperty("realphone", "");
        user.addProperty("jifen", 0);
        user.addProperty("cumulative", 0);
        s.store.list("users").add(user);
        return user;
    }

    private static void bindPhone(JsonObject user, String phone) {
        user.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("realphone", phone);
    }

    private static JsonObject byUid(StubServer s, String uid) {
        return uid == null ? null : Store.find(s.store.list("users"), "uid", uid);
    }

    /** The account whose name or bound phone is the value. */
    private static JsonObject byAccountOrPhone(StubServer s, String value) {
        if (value == null || value.isEmpty()) return null;
        JsonObject user = Store.find(s.store.list("users"), "account", value);
        return user != null ? user : Store.find(s.store.list("users"), "realphone", value);
    }

    private static boolean codeMatches(StubServer s, String phone, String code) {
        JsonElement sent = phone == null ? null : s.store.map("sms_codes").get(phone);
        return sent != null && code != null && sent.getAsString().equals(code);
    }

    /** Checks the code sent to the phone and, when it matches, uses it up. */
    private static boolean useCode(StubServer s, String phone, String code) {
        if (!codeMatches(s, phone, code)) return false;
        s.store.map("sms_codes").remove(phone);
        return true;
    }

    /** One part of a multipart/form-data body; the boundary is the body's first line. */
    static class Part {
        String name;
        String filename;
        byte[] data;

        static java.util.List<Part> parse(byte[] body) {
            java.util.List<Part> parts = new java.util.ArrayList<>();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int eol = text.indexOf("\r\n");
            if (eol < 0) return parts;
            String delimiter = "\r\n" + text.substring(0, eol);
            int start = eol + 2;
            while (true) {
                int end = text.indexOf(delimiter, start);
                if (end < 0) break;
                int headersEnd = text.indexOf("\r\n\r\n", start);
                if (headersEnd < 0 || headersEnd > end) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.name = attribute(headers, "name");
                part.filename = attribute(headers, "filename");
                part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
                parts.add(part);
                start = end + delimiter.length() + 2;
            }
            return parts;
        }

        private static String attribute(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }
    }
}
