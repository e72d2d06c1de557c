/*
 * Part of the backend stand-in (see BackendStandIn): the paths of staff management (P08).
 */
package com.rennofen.mall.mrb.server;

final class RoutesStaff {

    private RoutesStaff() {
    }

    static void register(final BackendStandIn s) {
    }
}
