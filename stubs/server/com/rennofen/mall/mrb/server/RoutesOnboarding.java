/*
 * Part of the backend stand-in (see BackendStandIn): the paths of start, login and store onboarding (P01).
 */
package com.rennofen.mall.mrb.server;

final class RoutesOnboarding {

    private RoutesOnboarding() {
    }

    static void register(final BackendStandIn s) {
    }
}
