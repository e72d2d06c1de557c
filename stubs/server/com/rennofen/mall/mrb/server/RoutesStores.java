/*
 * Part of the backend stand-in (see BackendStandIn): the paths of store, company, brand and cloud-store info (P11).
 */
package com.rennofen.mall.mrb.server;

final class RoutesStores {

    private RoutesStores() {
    }

    static void register(final BackendStandIn s) {
    }
}
