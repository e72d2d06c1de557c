/*
 * Part of the backend stand-in (see BackendStandIn): the paths of orders, refunds and appointment comments (P04).
 */
package com.rennofen.mall.mrb.server;

final class RoutesOrders {

    private RoutesOrders() {
    }

    static void register(final BackendStandIn s) {
    }
}
