/*
 * Part of the backend stand-in (see BackendStandIn): the paths of the Mine tab, profile, messages, tasks and about (P16).
 */
package com.rennofen.mall.mrb.server;

final class RoutesMine {

    private RoutesMine() {
    }

    static void register(final BackendStandIn s) {
    }
}
