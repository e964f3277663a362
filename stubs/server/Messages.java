// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): the actions of TODO.
package server;

final class Messages {

    private Messages() {
    }

    static void register(ApiStandIn api) {
    }
}
