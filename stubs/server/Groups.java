// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): the actions of TODO.
package server;

final class Groups {

    private Groups() {
    }

    static void register(ApiStandIn api) {
    }
}
