/*
 * Part of the backend stand-in (see BackendStandIn): the paths of VIP members and project cards (P06).
 */
package com.rennofen.mall.mrb.server;

final class RoutesMembers {

    private RoutesMembers() {
    }

    static void register(final BackendStandIn s) {
    }
}
