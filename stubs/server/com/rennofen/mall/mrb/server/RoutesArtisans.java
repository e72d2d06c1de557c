/*
 * Part of the backend stand-in (see BackendStandIn): the paths of artisans, affiliation and recruiting (P09).
 */
package com.rennofen.mall.mrb.server;

final class RoutesArtisans {

    private RoutesArtisans() {
    }

    static void register(final BackendStandIn s) {
    }
}
