// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): the actions of TODO.
package server;

final class Routes {

    private Routes() {
    }

    static void register(ApiStandIn api) {
    }
}
