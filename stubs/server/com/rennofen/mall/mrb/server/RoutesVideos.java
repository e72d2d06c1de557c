/*
 * Part of the backend stand-in (see BackendStandIn): the paths of videos (P14).
 */
package com.rennofen.mall.mrb.server;

final class RoutesVideos {

    private RoutesVideos() {
    }

    static void register(final BackendStandIn s) {
    }
}
