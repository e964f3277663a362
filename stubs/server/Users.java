// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): users and their accounts.
package server;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class Users {

    /** Fields of a users row that are never shown to the app as a user's info. */
    private static final Set<String> SECRET = new HashSet<>(Arrays.asList("password", "token"));

    private Users() {
    }

    static void register(ApiStandIn api) {
    }

    /** A user's info as the API embeds it in its answers (user_id, user_nick, user_avatar, ...). */
    static Map<String, Object> info(Store store, int userId) {
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> user = store.get("users", userId);
        if (user != null) {
            for (Map.Entry<String, Object> e : user.entrySet()) {
                if (!SECRET.contains(e.getKey())) {
                    info.put(e.getKey(), e.getValue());
                }
            }
        }
        info.put("user_id", userId);
        return info;
    }
}
