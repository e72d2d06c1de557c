/*
 * Part of the backend stand-in (see BackendStandIn): the paths of videos, and a small VOD
 * service in place of Tencent's (upload and play).
 *
 * A video (kind "videos") belongs to a store (storeCode) and is kept as VideoDetailEntity's fields,
 * with isDelete once deleted. Its likeNum, commentNum and shareNum move with what is stored: likes
 * ("videoLikes", one per employee and video, or comment when commentId is set), comments
 * ("videoComments": first-level ones with commentId 0, replies with their first-level commentId
 * and, when they answer a reply, its replyId; replyCount counts a comment's replies) and shares
 * ("videoShares"). A video is answered with the caller's likeState and its project.
 *
 * VOD: the app asks for an upload signature, issued per call and kept with the caller (kind
 * "vodSignatures"). The uploader (TXUGCPublish's stand-in) posts the video and its cover (base64,
 * in JSON) with the signature to vod/upload; a signature not issued here is refused. The files are
 * kept (kind "vodFiles", by fileId) and served at vod/file/{fileId} and vod/cover/{fileId}, where
 * the stand-in listens; the player (TXVodPlayer's stand-in) asks vod/playinfo/{fileId} for them.
 * A video whose file is kept here is answered with those addresses.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesVideos {

    private static final String[] SAVED = {"videoTitle", "videoFileId", "videoUrl", "videoCoverImage", "duration",
            "privateState", "isCharge", "price"};
    private static final String[] PROJECT = {"projectId", "projectName", "projectLogo", "projectPrice",
            "projectSaleNum"};

    private RoutesVideos() {
    }

    static void register(final BackendStandIn s) {
        // a page of VideoDetailEntity: the videos of the caller's stores, newest first, by title
        s.on("POST", "app/video/newPage", c -> {
            String keyword = c.str("keyWord");
            Scope scope = Scope.of(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject video : scope.inStores("videos")) {
                if (Figures.num(video, "isDelete") == 0
                        && (keyword == null || keyword.isEmpty() || text(video, "videoTitle").contains(keyword))) {
                    out.add(0, shown(scope, video));
                }
            }
            out.sort(Comparator.comparing((JsonObject v) -> text(v, "publishTime")).reversed());
            return Routes.pageOf(out, c);
        });
        // VideoDetailEntity
        s.on("GET", "app/video/detail/{videoId}", c -> {
            Scope scope = Scope.of(c);
            return shown(scope, video(scope, c.var("videoId")));
        });
        s.on("POST", "app/video/delete/{videoId}", c -> {
            video(Scope.of(c), c.var("videoId")).addProperty("isDelete", 1);
            return JsonNull.INSTANCE;
        });
        // publishes a new video (no id) or saves the changes of one, in one of the caller's stores
        s.on("POST", "app/video/save", c -> {
            Scope scope = Scope.of(c);
            if (text(c.body, "videoTitle").trim().isEmpty()) {
                throw new BackendStandIn.Refusal("500", "请输入标题");
            }
            String storeCode = c.str("storeCode") == null ? text(scope.employee, "storeCode") : c.str("storeCode");
            if (!scope.storeCodes.contains(storeCode)) {
                throw new BackendStandIn.Refusal("500", "请选择归属云店");
            }
            JsonObject video;
            if (c.str("id") != null) {
                video = video(scope, c.str("id"));
            } else {
                video = new JsonObject();
                video.addProperty("id", s.records("videos").size() + 1);
                video.addProperty("publishState", 1);
                video.addProperty("publishTime", BackendStandIn.now());
                video.addProperty("createTime", BackendStandIn.now());
                video.add("createByCode", scope.employee.get("employeeCode"));
                video.add("createByPost", scope.employee.get("postName"));
                video.addProperty("ownerType", scope.type);
                video.add("publisherName", s.find("stores", "storeCode", storeCode).get("storeName"));
                for (String count : new String[]{"pv", "likeNum", "shareNum", "commentNum", "isDelete"}) {
                    video.addProperty(count, 0);
                }
                s.records("videos").add(video);
            }
            for (String field : SAVED) {
                if (c.body.has(field)) {
                    video.add(field, c.body.get(field));
                }
            }
            for (String field : PROJECT) {
                video.remove(field);
                if (c.body.has(field)) {
                    video.add(field, c.body.get(field));
                }
            }
            JsonObject store = s.find("stores", "storeCode", storeCode);
            video.addProperty("storeCode", storeCode);
            video.add("settleCode", store.get("settleCode"));
            video.addProperty("updateTime", BackendStandIn.now());
            return shown(scope, video);
        });

        // likes of a video (likeType 0) or of one of its comments (likeType 1); answers the new count
        s.on("POST", "app/video/like", c -> like(s, c, true));
        s.on("POST", "app/video/cancel", c -> like(s, c, false));
        // a page of FirstLevelCommentEntity, newest first
        s.on("POST", "app/video/comment/page", c -> {
            Scope scope = Scope.of(c);
            return Routes.pageOf(comments(scope, video(scope, c.str("id")), "0"), c);
        });
        // a page of SecondLevelCommentEntity: the replies of one comment, oldest first
        s.on("POST", "app/video/comment/reply/page", c -> {
            Scope scope = Scope.of(c);
            List<JsonObject> replies = comments(scope, video(scope, c.str("id")), c.str("commentId"));
            Collections.reverse(replies);
            return Routes.pageOf(replies, c);
        });
        s.on("POST", "app/video/save/videoComment", c -> comment(s, c, null));
        s.on("POST", "app/video/save/videoCommentReply", c -> {
            Scope scope = Scope.of(c);
            JsonObject parent = stored(s, video(scope, c.str("videoId")), c.str("commentId"));
            if (Figures.num(parent, "commentId") != 0) {
                throw new BackendStandIn.Refusal("500", "评论不存在");
            }
            return comment(s, c, parent);
        });
        // a share the app made (channel 0 WeChat, 1 Moments): answers the new count
        s.on("POST", "app/video/share/success/callback", c -> {
            Scope scope = Scope.of(c);
            JsonObject video = video(scope, c.str("videoId"));
            JsonObject share = new JsonObject();
            share.add("videoId", video.get("id"));
            share.add("channel", c.body.get("channel"));
            share.addProperty("employeeCode", scope.employeeCode());
            share.addProperty("createTime", BackendStandIn.now());
            s.records("videoShares").add(share);
            video.addProperty("shareNum", Figures.num(video, "shareNum") + 1);
            return new JsonPrimitive(text(video, "shareNum"));
        });

        // ------------------------------------------------------------ VOD
        // String: a new upload signature
        s.on("GET", "tencent/vod/update/signature", c -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("signature", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes()));
            sign.addProperty("employeeCode", Scope.of(c).employeeCode());
            sign.addProperty("createTime", BackendStandIn.now());
            s.records("vodSignatures").add(sign);
            return sign.get("signature");
        });
        // {fileId, videoUrl, coverUrl}: the uploaded video, kept
        s.open("POST", "vod/upload", c -> {
            JsonObject sign = s.find("vodSignatures", "signature", c.str("signature"));
            if (sign == null) {
                throw new BackendStandIn.Refusal("500", "签名无效，上传失败");
            }
            if (text(c.body, "video").isEmpty()) {
                throw new BackendStandIn.Refusal("500", "视频文件为空");
            }
            JsonObject file = new JsonObject();
            file.addProperty("fileId", "VF" + (1001 + s.records("vodFiles").size()));
            file.add("fileName", c.body.get("fileName"));
            file.add("signature", sign.get("signature"));
            file.add("employeeCode", sign.get("employeeCode"));
            file.add("video", c.body.get("video"));
            file.add("cover", c.body.get("cover"));
            file.addProperty("createTime", BackendStandIn.now());
            s.records("vodFiles").add(file);
            return playInfo(file);
        });
        s.open("GET", "vod/playinfo/{fileId}", c -> {
            JsonObject file = s.find("vodFiles", "fileId", c.var("fileId"));
            if (file == null) {
                throw new BackendStandIn.Refusal("500", "视频不存在");
            }
            return playInfo(file);
        });
        s.open("GET", "vod/file/{fileId}", c -> serve(s, c, "video", "video/mp4"));
        s.open("GET", "vod/cover/{fileId}", c -> serve(s, c, "cover", "image/jpeg"));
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

    /** A copy of the video as the caller sees it: the VOD addresses, likeState and the project. */
    private static JsonObject shown(Scope scope, JsonObject video) {
        JsonObject out = video.deepCopy();
        JsonObject file = scope.s.find("vodFiles", "fileId", text(video, "videoFileId"));
        if (file != null) {
            JsonObject info = playInfo(file);
            out.add("videoUrl", info.get("videoUrl"));
            if (info.has("coverUrl")) {
                out.add("videoCoverImage", info.get("coverUrl"));
            }
        }
        out.addProperty("likeState", likeOf(scope, video, "") == null ? 0 : 1);
        JsonObject project = scope.s.find("projects", "id", text(video, "projectId"));
        if (project != null) {
            out.add("project", Routes.pick(project, "id", "projectName", "icon", "salePrice", "originalPrice",
                    "serverName", "saleNum"));
        }
        return out;
    }

    /** The caller's like of the video (commentId "") or of one of its comments, or null. */
    private static JsonObject likeOf(Scope scope, JsonObject video, String commentId) {
        for (JsonObject like : scope.s.where("videoLikes", "videoId", text(video, "id"))) {
            if (text(like, "commentId").equals(commentId) && text(like, "employeeCode").equals(scope.employeeCode())) {
                return like;
            }
        }
        return null;
    }

    private static JsonElement like(BackendStandIn s, BackendStandIn.Call c, boolean like) {
        Scope scope = Scope.of(c);
        JsonObject video = video(scope, c.str("videoId"));
        JsonObject target = video;
        String commentId = "";
        if (c.num("likeType", 0) == 1) {
            target = stored(s, video, c.str("commentId"));
            commentId = text(target, "id");
        }
        JsonObject mine = likeOf(scope, video, commentId);
        if (like == (mine != null)) {
            throw new BackendStandIn.Refusal("500", like ? "已经点过赞了" : "还没有点赞");
        }
        if (like) {
            mine = new JsonObject();
            mine.add("videoId", video.get("id"));
            mine.addProperty("commentId", commentId);
            mine.addProperty("employeeCode", scope.employeeCode());
            mine.addProperty("createTime", BackendStandIn.now());
            s.records("videoLikes").add(mine);
        } else {
            s.records("videoLikes").remove(mine);
        }
        target.addProperty("likeNum", Figures.num(target, "likeNum") + (like ? 1 : -1));
        return new JsonPrimitive(text(target, "likeNum"));
    }

    /** A stored comment of the video, of either level. */
    private static JsonObject stored(BackendStandIn s, JsonObject video, String id) {
        JsonObject comment = s.find("videoComments", "id", id);
        if (comment == null || !text(comment, "videoId").equals(text(video, "id"))) {
            throw new BackendStandIn.Refusal("500", "评论不存在");
        }
        return comment;
    }

    /** The comments of the video under one first-level comment ("0": the first-level ones), newest first. */
    private static List<JsonObject> comments(Scope scope, JsonObject video, String commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject comment : scope.s.where("videoComments", "videoId", text(video, "id"))) {
            if (text(comment, "commentId").equals(commentId)) {
                JsonObject one = comment.deepCopy();
                one.addProperty("likeState", likeOf(scope, video, text(comment, "id")) == null ? 0 : 1);
                one.addProperty("likeNumStr", text(comment, "likeNum"));
                one.addProperty("createTimeStr", text(comment, "createTime").substring(5, 16));
                out.add(0, one);
            }
        }
        return out;
    }

    /** Saves the caller's comment on the video, or reply to the parent comment. */
    private static JsonElement comment(BackendStandIn s, BackendStandIn.Call c, JsonObject parent) {
        Scope scope = Scope.of(c);
        JsonObject video = video(scope, c.str("videoId"));
        String content = c.str("content") == null ? "" : c.str("content").trim();
        if (content.isEmpty()) {
            throw new BackendStandIn.Refusal("500", "请输入评论内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", s.records("videoComments").size() + 1);
        comment.add("videoId", video.get("id"));
        comment.addProperty("commentId", parent == null ? 0 : Figures.num(parent, "id"));
        if (parent != null && c.str("replyId") != null) {
            JsonObject answered = stored(s, video, c.str("replyId"));
            comment.add("replyId", answered.get("id"));
            comment.add("atMemberNickName", answered.get("memberNickName"));
            comment.add("atContent", answered.get("content"));
        }
        comment.addProperty("content", content);
        comment.addProperty("employeeCode", scope.employeeCode());
        comment.add("memberNickName", scope.employee.get("nickname"));
        comment.add("memberLogo", scope.employee.get("avatar"));
        comment.addProperty("isAuthor", scope.storeCodes.contains(text(video, "storeCode")) ? 1 : 0);
        comment.addProperty("likeNum", 0);
        comment.addProperty("replyCount", 0);
        comment.addProperty("isDelete", 0);
        comment.addProperty("createTime", BackendStandIn.now());
        s.records("videoComments").add(comment);
        if (parent != null) {
            parent.addProperty("replyCount", Figures.num(parent, "replyCount") + 1);
        }
        video.addProperty("commentNum", Figures.num(video, "commentNum") + 1);
        return comments(scope, video, text(comment, "commentId")).get(0);
    }

    /** {fileId, videoUrl, coverUrl}: where the stand-in serves a kept VOD file. */
    private static JsonObject playInfo(JsonObject file) {
        String base = System.getProperty(BackendStandIn.BASE_URL_PROPERTY, BackendStandIn.DEFAULT_BASE_URL);
        JsonObject info = new JsonObject();
        info.add("fileId", file.get("fileId"));
        info.addProperty("videoUrl", base + "vod/file/" + text(file, "fileId"));
        if (!text(file, "cover").isEmpty()) {
            info.addProperty("coverUrl", base + "vod/cover/" + text(file, "fileId"));
        }
        return info;
    }

    /** Answers with a part of a kept VOD file (its video or cover), or 404. */
    private static JsonElement serve(BackendStandIn s, BackendStandIn.Call c, String part, String type) {
        JsonObject file = s.find("vodFiles", "fileId", c.var("fileId"));
        if (file == null || text(file, part).isEmpty()) {
            c.reply = new MockResponse().setResponseCode(404);
        } else {
            c.reply = new MockResponse().setHeader("Content-Type", type)
                    .setBody(new Buffer().write(Base64.getDecoder().decode(text(file, part))));
        }
        return JsonNull.INSTANCE;
    }
}
