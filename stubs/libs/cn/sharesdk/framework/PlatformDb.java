/*
 * Stand-in for ShareSDK's PlatformDb (not served by any registry): the signed-in user's data kept
 * for one platform.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getToken() {
        return get("token");
    }

    HashMap<String, Object> toMap() {
        return new HashMap<String, Object>(values);
    }
}
