/*
 * Part of the backend stand-in (see BackendStandIn): the paths of cashier billing, settlement and wallet (P05).
 */
package com.rennofen.mall.mrb.server;

final class RoutesBilling {

    private RoutesBilling() {
    }

    static void register(final BackendStandIn s) {
    }
}
