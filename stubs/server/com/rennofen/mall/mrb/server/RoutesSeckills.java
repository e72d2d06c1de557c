/*
 * Part of the backend stand-in (see BackendStandIn): the paths of seckills and platform activities (P12).
 */
package com.rennofen.mall.mrb.server;

final class RoutesSeckills {

    private RoutesSeckills() {
    }

    static void register(final BackendStandIn s) {
    }
}
