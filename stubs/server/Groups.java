// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): chat groups, contacts and the blacklist.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Groups {

    private Groups() {
    }

    static void register(ApiStandIn api) {
    }

    /** The ids of a group's members (table group_members: group_id, user_id, ...). */
    static List<Integer> memberIds(Store store, int groupId) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> member : store.where("group_members", "group_id", groupId)) {
            ids.add(Store.toInt(member.get("user_id")));
        }
        return ids;
    }
}
