/*
 * Part of the backend stand-in (see BackendStandIn): the paths of projects and templates (P10).
 */
package com.rennofen.mall.mrb.server;

final class RoutesProjects {

    private RoutesProjects() {
    }

    static void register(final BackendStandIn s) {
    }
}
