/*
 * Part of the backend stand-in (see BackendStandIn): the paths of coupons and experience tickets (P13).
 */
package com.rennofen.mall.mrb.server;

final class RoutesCoupons {

    private RoutesCoupons() {
    }

    static void register(final BackendStandIn s) {
    }
}
