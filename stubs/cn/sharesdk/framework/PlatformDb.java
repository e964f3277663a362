// Stand-in for ShareSDK's PlatformDb: the stored sign-in of a platform (user id, token, expiry, other fields).
// Nobody signs in with the stand-in, so it stays empty.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public final class PlatformDb {
    private final Map<String, String> values = new HashMap<String, String>();

    PlatformDb() {
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getToken() {
        return values.get("token");
    }

    /** Expiry time of the token in milliseconds; 0 when there is none. */
    public long getExpiresTime() {
        String value = values.get("expiresTime");
        return value == null ? 0 : Long.parseLong(value);
    }

    void clear() {
        values.clear();
    }
}
