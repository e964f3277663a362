// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): chat messages, conversations and notices,
// kept for the IM stand-in too.
package server;

import java.util.Map;

final class Messages {

    private Messages() {
    }

    static void register(ApiStandIn api) {
    }

    /**
     * Stores a chat message from a user to a user (bizType 6) or a group (5 group, 1 nearby, 2 commute, 10 robot),
     * of the app's content type (MessageTypes: text, route card, quote card, ...), and hands it to its receivers
     * over IM as the app's push handlers read it. extra holds the type's own fields (url, property, lng, lat, ...).
     * Returns the stored message row (msg_id, ...).
     */
    static Map<String, Object> post(Store store, int from, int bizType, int to, int type, String content,
            Map<String, Object> extra) {
        throw new UnsupportedOperationException("Messages.post: written by the messages part");
    }
}
