/*
 * Part of the backend stand-in (see BackendStandIn): the paths of videos (P14).
 *
 * A video (kind "videos") belongs to a store (storeCode) and is kept as VideoDetailEntity's fields,
 * with isDelete once deleted. Recording and VOD upload rest on the Tencent video SDK, whose stand-in
 * can't record or upload, so no video file is ever made here: the app manages the stored ones.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesVideos {

    private RoutesVideos() {
    }

    static void register(final BackendStandIn s) {
        // a page of VideoDetailEntity: the videos of the caller's stores, newest first, by title
        s.on("POST", "app/video/newPage", c -> {
            String keyword = c.str("keyWord");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject video : Scope.of(c).inStores("videos")) {
                if (Figures.num(video, "isDelete") == 0
                        && (keyword == null || keyword.isEmpty() || text(video, "videoTitle").contains(keyword))) {
                    out.add(0, video);
                }
            }
            return Routes.pageOf(out, c);
        });
        // VideoDetailEntity
        s.on("GET", "app/video/detail/{videoId}", c -> video(Scope.of(c), c.var("videoId")));
        s.on("POST", "app/video/delete/{videoId}", c -> {
            video(Scope.of(c), c.var("videoId")).addProperty("isDelete", 1);
            return JsonNull.INSTANCE;
        });
    }

    /** The video of this id in the caller's stores, not deleted. */
    private static JsonObject video(Scope scope, String id) {
        for (JsonObject video : scope.inStores("videos")) {
            if (text(video, "id").equals(id) && Figures.num(video, "isDelete") == 0) {
                return video;
            }
        }
        throw new BackendStandIn.Refusal("500", "视频不存在");
    }
}
