/*
 * Part of the backend stand-in (see BackendStandIn): the paths of schedules, shifts and call-ups (P07).
 */
package com.rennofen.mall.mrb.server;

final class RoutesSchedules {

    private RoutesSchedules() {
    }

    static void register(final BackendStandIn s) {
    }
}
