/*
 * Part of the backend stand-in (see BackendStandIn): the paths of appointments and service verification (P03).
 */
package com.rennofen.mall.mrb.server;

final class RoutesAppointments {

    private RoutesAppointments() {
    }

    static void register(final BackendStandIn s) {
    }
}
