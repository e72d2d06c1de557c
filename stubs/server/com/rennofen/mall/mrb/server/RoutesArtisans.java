/*
 * Part of the backend stand-in (see BackendStandIn): the paths of artisans, affiliation and recruiting.
 *
 * A store's recruiting posts are the "recruits" records: state 2 while recruiting, 1 once stopped.
 * A beautician's application to a post is a "recruitApplies" record, type 0 to sign with the store,
 * 1 to end the signing; applyState 1 waiting for the store, 0 withdrawn, 2 agreed, 3 refused. An
 * agreed signing makes the beautician a signed beautician (employee type 5) of the store.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

/**
 * Registers handlers on a BackendStandIn that answer the artisan, recruiting-post and application
 * paths by reading and changing in-memory JSON record lists ("employees", "stores", "recruits",
 * "recruitApplies"), with most lookups limited to the caller's stores through Scope. The handlers
 * edit the stored JsonObjects in place, so agreeing to a signing in changeApplyState rewrites the
 * employee record that listBeaus, signingInfo and saveResignApply later read. The helpers
 * ownArtisan, ownPost, myApply and storeApply find a record the caller may act on, or raise a
 * Refusal with code "500" and a message, which is also how every other failure is reported.
 * Handlers that only write return JSON null. New records get an id from nextId, which is one above
 * the largest id of that kind, so after the highest record is deleted its id is given out again.
 */
final class RoutesArtisans {

    private RoutesArtisans() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ the store's artisans
        // page of ArtisansListEntity: the full-time and signed beauticians of the caller's stores
        s.on("POST", "store/listBeaus", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : RoutesStaff.employees(s, Scope.of(c))) {
                int type = Figures.num(e, "employeeType");
                if (type == 4 || type == 5) {
                    found.add(artisan(s, e));
                }
            }
            return Routes.pageOf(found, c);
        });
        s.on("POST", "store/search/beauInfo", c -> artisan(s, ownArtisan(s, c, c.str("beauticianCode"))));
        s.on("GET", "store/search/{beauticianCode}", c -> artisan(s, ownArtisan(s, c, c.var("beauticianCode"))));
        // ArtisansListEntity of the beautician with this phone, or nothing
        s.on("GET", "store/getBeauticianByMobile/{mobile}", c -> {
            for (JsonObject e : s.where("employees", "tel", c.var("mobile"))) {
                int type = Figures.num(e, "employeeType");
                if (Figures.num(e, "delFlag") != 1 && (type == 4 || type == 5)) {
                    return artisan(s, e);
                }
            }
            return JsonNull.INSTANCE;
        });
        // adds the full-time beautician sent (ArtisansListEntity) to the caller's store; a
        // beautician with this phone who works for no store (as found by getBeauticianByMobile)
        // is taken on as a full-time one, keeping their own profile
        s.on("POST", "store/addBeau", c -> {
            Scope scope = Scope.of(c);
            JsonObject e = null;
            for (JsonObject one : s.where("employees", "tel", c.str("tel"))) {
                int type = Figures.num(one, "employeeType");
                if (Figures.num(one, "delFlag") == 1) {
                    continue;
                }
                if (type != 4 && type != 5) {
                    throw new BackendStandIn.Refusal("500", "该手机号已存在");
                }
                if (!text(one, "storeCode").isEmpty()) {
                    throw new BackendStandIn.Refusal("500", "该手艺人已隶属其他门店");
                }
                e = one;
            }
            JsonObject store = s.find("stores", "storeCode", text(scope.employee, "storeCode"));
            if (e == null) {
                e = new JsonObject();
                int id = nextId(s, "employees");
                e.addProperty("id", id);
                e.addProperty("employeeCode", "E" + id);
                beauticianFields(e, c.body);
                e.add("account", e.get("tel"));
                e.addProperty("createTime", BackendStandIn.now());
                s.records("employees").add(e);
            }
            e.addProperty("employeeType", 4);
            e.addProperty("roleCode", "30000001");
            e.remove("roles");
            e.add("storeCode", store.get("storeCode"));
            e.add("storeName", store.get("storeName"));
            e.add("brandCode", store.get("brandCode"));
            e.add("settleCode", store.get("settleCode"));
            e.addProperty("state", 1);
            e.addProperty("joiningTime", BackendStandIn.now());
            return JsonNull.INSTANCE;
        });
        s.on("POST", "store/updateBeau", c -> {
            beauticianFields(ownArtisan(s, c, c.str("beauticianCode")), c.body);
            return JsonNull.INSTANCE;
        });
        // ends the full-time employment or the signing of a beautician with the caller's store
        s.on("POST", "store/expelBeau", c -> {
            JsonObject e = ownArtisan(s, c, c.str("beauticianCode"));
            e.addProperty("storeCode", "");
            e.addProperty("storeName", "");
            e.addProperty("expelTime", BackendStandIn.now());
            return JsonNull.INSTANCE;
        });

        // ------------------------------------------------------------ the store's recruiting posts
        // List<ServerType>: the service types a post may ask for
        s.on("GET", "store/getServers", c -> {
            JsonArray types = new JsonArray();
            for (JsonObject type : s.where("serverTypes", null, null)) {
                if (Figures.num(type, "parentId") != 0) {
                    types.add(Routes.pick(type, "id", "name", "parentId"));
                }
            }
            return types;
        });
        // StoreEntity: the caller's store, where a post is published
        s.on("POST", "store/searchStore", c -> {
            JsonObject store = s.find("stores", "storeCode", text(Scope.of(c).employee, "storeCode"));
            if (store == null) {
                throw new BackendStandIn.Refusal("500", "门店不存在");
            }
            JsonObject o = Routes.pick(store, "storeCode", "storeName", "storeAddr", "logo", "settleCode", "state",
                    "businessStartTime", "businessEndTime", "storeType");
            o.add("tel", store.get("storeTel"));
            o.add("intro", store.get("resume"));
            return o;
        });
        // page of RecruitingEntity: the posts of the caller's stores, the latest first
        s.on("POST", "store/recruit/all", c -> {
            List<JsonObject> posts = Scope.of(c).inStores("recruits");
            posts.sort(Comparator.comparing((JsonObject r) -> Figures.num(r, "id")).reversed());
            return Routes.pageOf(posts, c);
        });
        // publishes the post sent (RecruitingEntity), recruiting at once
        s.on("POST", "store/recruit", c -> {
            Scope scope = Scope.of(c);
            if (scope.isBeautician()) {
                throw new BackendStandIn.Refusal("500", "仅门店可发布招募");
            }
            JsonObject post = Routes.pick(c.body, "title", "gender", "age", "demand", "labels");
            post.addProperty("id", nextId(s, "recruits"));
            post.addProperty("storeCode", text(scope.employee, "storeCode"));
            post.addProperty("state", 2);
            post.addProperty("count", 0);
            post.addProperty("createTime", BackendStandIn.now());
            s.records("recruits").add(post);
            return JsonNull.INSTANCE;
        });
        s.on("GET", "recruit/search/{id}", c -> ownPost(s, c, c.var("id")));
        s.on("POST", "recruit/update", c -> {
            JsonObject post = ownPost(s, c, c.str("id"));
            for (String field : new String[]{"title", "gender", "age", "demand", "labels"}) {
                if (c.body.has(field)) {
                    post.add(field, c.body.get(field).deepCopy());
                }
            }
            return JsonNull.INSTANCE;
        });
        s.on("GET", "recruit/restart/{id}", c -> {
            ownPost(s, c, c.var("id")).addProperty("state", 2);
            return JsonNull.INSTANCE;
        });
        s.on("POST", "store/revoke", c -> {
            ownPost(s, c, c.str("id")).addProperty("state", 1);
            return JsonNull.INSTANCE;
        });
        s.on("GET", "recruit/delete/{recruitId}", c -> {
            s.records("recruits").remove(ownPost(s, c, c.var("recruitId")));
            return JsonNull.INSTANCE;
        });
        // List<ArtisansListEntity>: the beauticians who applied to a post
        s.on("GET", "recruit/record/{recruitId}", c -> {
            ownPost(s, c, c.var("recruitId"));
            JsonArray out = new JsonArray();
            for (JsonObject apply : s.where("recruitApplies", "recruitId", c.var("recruitId"))) {
                JsonObject one = artisan(s, s.find("employees", "employeeCode", text(apply, "beauticianCode")));
                one.add("recruitId", apply.get("recruitId"));
                one.add("verifyState", apply.get("applyState"));
                one.add("createTime", apply.get("applyTime"));
                out.add(one);
            }
            return out;
        });

        // ------------------------------------------------------------ the beautician's side
        // page of StoreRecruitingEntity: the posts still recruiting, with whether the caller applied
        s.on("POST", "beautician/recruit/list", c -> {
            Scope scope = Scope.of(c);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : s.where("recruits", "state", "2")) {
                JsonObject one = recruiting(s, post);
                JsonObject apply = openApply(s, scope.employeeCode(), text(post, "id"));
                one.addProperty("apply", apply == null ? 0 : 1);
                found.add(one);
            }
            return Routes.pageOf(found, c);
        });
        // applies to sign with the store of a post
        s.on("POST", "beautician/recruitApply/add/{recruitId}", c -> {
            Scope scope = Scope.of(c);
            JsonObject post = s.find("recruits", "id", c.var("recruitId"));
            if (post == null || Figures.num(post, "state") != 2) {
                throw new BackendStandIn.Refusal("500", "该招募已停止");
            }
            if (openApply(s, scope.employeeCode(), c.var("recruitId")) != null) {
                throw new BackendStandIn.Refusal("500", "您已申请过该招募");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", nextId(s, "recruitApplies"));
            apply.add("recruitId", post.get("id"));
            apply.add("storeCode", post.get("storeCode"));
            apply.addProperty("beauticianCode", scope.employeeCode());
            apply.addProperty("type", 0);
            apply.addProperty("applyState", 1);
            apply.addProperty("applyTime", BackendStandIn.now());
            s.records("recruitApplies").add(apply);
            post.addProperty("count", Figures.num(post, "count") + 1);
            return JsonNull.INSTANCE;
        });
        // page of StoreRecruitingEntity: the caller's applications, the latest first
        s.on("POST", "beautician/recruitApply/list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject apply : s.where("recruitApplies", "beauticianCode", Scope.of(c).employeeCode())) {
                JsonObject post = s.find("recruits", "id", text(apply, "recruitId"));
                JsonObject one = post == null ? new JsonObject() : recruiting(s, post);
                one.add("applyId", apply.get("id"));
                one.add("applyState", apply.get("applyState"));
                one.add("applyTime", apply.get("applyTime"));
                one.add("reason", apply.get("reason"));
                one.addProperty("apply", 1);
                found.add(0, one);
            }
            return Routes.pageOf(found, c);
        });
        s.on("POST", "beautician/recruitApply/cancel/{applyId}", c -> {
            JsonObject apply = myApply(s, c, c.var("applyId"));
            if (Figures.num(apply, "applyState") != 1) {
                throw new BackendStandIn.Refusal("500", "门店已处理该申请，无法撤回");
            }
            apply.addProperty("applyState", 0);
            apply.addProperty("handleTime", BackendStandIn.now());
            return JsonNull.INSTANCE;
        });
        s.on("POST", "beautician/recruitApply/delete/{applyId}", c -> {
            JsonObject apply = myApply(s, c, c.var("applyId"));
            if (Figures.num(apply, "applyState") == 1) {
                throw new BackendStandIn.Refusal("500", "申请处理中，请先撤回");
            }
            s.records("recruitApplies").remove(apply);
            return JsonNull.INSTANCE;
        });

        // SignInfoEntity: the store the calling beautician is signed with, and their latest
        // application to end the signing (applyState 1 waiting, 3 refused, 0 none or withdrawn)
        s.on("GET", "beautician/recruit/signingInfo", c -> {
            JsonObject me = Scope.of(c).employee;
            JsonObject store = s.find("stores", "storeCode", text(me, "storeCode"));
            if (store == null || Figures.num(me, "employeeType") != 5) {
                throw new BackendStandIn.Refusal("500", "您还没有签约门店");
            }
            JsonObject o = Routes.pick(store, "logo", "storeName", "businessStartTime", "businessEndTime", "storeAddr");
            o.add("brandName", s.find("brands", "brandCode", text(store, "brandCode")).get("brandName"));
            o.add("tel", store.get("storeTel"));
            o.addProperty("specificAddr", "");
            o.add("intro", store.get("resume"));
            o.addProperty("signingTime", signingTime(me));
            o.add("labels", Routes.named(s, "serverTypes", store.get("serverTypeIds")));
            o.add("attachServer", Routes.named(s, "attachServices", store.get("attachServerIds")));
            JsonObject last = null;
            int count = 0;
            for (JsonObject apply : resignApplies(s, me, store)) {
                last = apply;
                count += text(apply, "applyTime").startsWith(String.valueOf(java.time.Year.now())) ? 1 : 0;
            }
            int state = last == null ? 0 : Figures.num(last, "applyState");
            o.addProperty("applyState", state == 1 || state == 3 ? state : 0);
            o.addProperty("applyId", last == null ? 0 : Figures.num(last, "id"));
            o.add("reason", last == null ? JsonNull.INSTANCE : last.get("reason"));
            o.addProperty("applyCount", count);
            return o;
        });
        // applies to end the signing with the caller's store
        s.on("POST", "beautician/recruitApply/saveResignApply", c -> {
            JsonObject me = Scope.of(c).employee;
            JsonObject store = s.find("stores", "storeCode", text(me, "storeCode"));
            if (store == null || Figures.num(me, "employeeType") != 5) {
                throw new BackendStandIn.Refusal("500", "您还没有签约门店");
            }
            for (JsonObject apply : resignApplies(s, me, store)) {
                if (Figures.num(apply, "applyState") == 1) {
                    throw new BackendStandIn.Refusal("500", "您已提交解约申请，请等待门店处理");
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", nextId(s, "recruitApplies"));
            apply.add("storeCode", store.get("storeCode"));
            apply.add("beauticianCode", me.get("employeeCode"));
            apply.addProperty("type", 1);
            apply.addProperty("applyState", 1);
            apply.addProperty("resignReason", c.str("resignReason"));
            apply.addProperty("applyTime", BackendStandIn.now());
            s.records("recruitApplies").add(apply);
            return JsonNull.INSTANCE;
        });

        // ------------------------------------------------------------ the store's applications
        // page of SignContractApplyEntity: applications to the caller's stores, of the type asked for
        s.on("POST", "store/recruitApply/list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject apply : Scope.of(c).inStores("recruitApplies")) {
                if (Figures.num(apply, "type") != c.num("applyType", 0)) {
                    continue;
                }
                JsonObject beautician = s.find("employees", "employeeCode", text(apply, "beauticianCode"));
                JsonObject one = Routes.pick(apply, "id", "type", "applyState");
                one.add("name", beautician.get("userName"));
                one.add("photoUrl", beautician.get("avatar"));
                one.add("gender", beautician.get("gender"));
                one.add("age", beautician.get("birthday"));
                one.add("createTime", apply.get("applyTime"));
                found.add(0, one);
            }
            return Routes.pageOf(found, c);
        });
        // SignContractApplyInfoEntity: an application to the caller's stores with the beautician
        // who sent it (the application's reason is the store's answer, resignReason the beautician's)
        s.on("GET", "store/recruitApply/detail/{applyId}", c -> {
            JsonObject apply = storeApply(s, c, c.var("applyId"));
            JsonObject beautician = s.find("employees", "employeeCode", text(apply, "beauticianCode"));
            JsonObject o = artisan(s, beautician);
            o.remove("id");
            for (String field : new String[]{"id", "recruitId", "beauticianCode", "type", "applyState", "reason",
                    "applyTime", "storeCode", "resignReason"}) {
                o.add(field, apply.has(field) ? apply.get(field).deepCopy() : JsonNull.INSTANCE);
            }
            o.add("storeName", s.find("stores", "storeCode", text(apply, "storeCode")).get("storeName"));
            o.add("verifyTime", apply.get("handleTime"));
            o.addProperty("signingTime", signingTime(beautician));
            return o;
        });
        // agrees (2) or refuses (3) an application waiting; Integer 1 done, or 2 (nothing done)
        // when agreeing to sign a beautician already signed with another store
        s.on("POST", "store/recruitApply/changeApplyState", c -> {
            JsonObject apply = storeApply(s, c, c.str("applyId"));
            if (Figures.num(apply, "applyState") != 1) {
                throw new BackendStandIn.Refusal("500", "该申请已处理");
            }
            int state = c.num("applyState", 0);
            JsonObject beautician = s.find("employees", "employeeCode", text(apply, "beauticianCode"));
            if (state == 2 && Figures.num(apply, "type") == 0 && Figures.num(beautician, "employeeType") == 5
                    && !text(beautician, "storeCode").isEmpty()
                    && !text(beautician, "storeCode").equals(text(apply, "storeCode"))) {
                return new JsonPrimitive(2);
            }
            apply.addProperty("applyState", state);
            apply.addProperty("handleTime", BackendStandIn.now());
            if (c.str("reason") != null) {
                apply.addProperty("reason", c.str("reason"));
            }
            if (state == 2 && Figures.num(apply, "type") == 0) {
                JsonObject store = s.find("stores", "storeCode", text(apply, "storeCode"));
                beautician.add("storeCode", store.get("storeCode"));
                beautician.add("storeName", store.get("storeName"));
                beautician.addProperty("employeeType", 5);
                beautician.addProperty("roleCode", "30000002");
                beautician.remove("roles");
                beautician.addProperty("joiningTime", BackendStandIn.now());
            } else if (state == 2) {
                beautician.addProperty("storeCode", "");
                beautician.addProperty("storeName", "");
            }
            return new JsonPrimitive(1);
        });
        // deletes a handled application; one still waiting is refused first with the state and reason sent
        s.on("POST", "store/recruitApply/delete", c -> {
            JsonObject apply = storeApply(s, c, c.str("applyId"));
            if (Figures.num(apply, "applyState") == 1 && c.num("applyState", 1) == 1) {
                throw new BackendStandIn.Refusal("500", "请先处理该申请");
            }
            s.records("recruitApplies").remove(apply);
            return JsonNull.INSTANCE;
        });
    }

    private static int nextId(BackendStandIn s, String kind) {
        int id = 0;
        for (JsonObject o : s.where(kind, null, null)) {
            id = Math.max(id, Figures.num(o, "id"));
        }
        return id + 1;
    }

    /** When a beautician joined their store (for those seeded without it, when they were added). */
    private static String signingTime(JsonObject e) {
        return text(e, "joiningTime").isEmpty() ? text(e, "createTime") : text(e, "joiningTime");
    }

    /** The beautician's applications to end the signing with the store, oldest first. */
    private static List<JsonObject> resignApplies(BackendStandIn s, JsonObject me, JsonObject store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject apply : s.where("recruitApplies", "beauticianCode", text(me, "employeeCode"))) {
            if (Figures.num(apply, "type") == 1 && text(apply, "storeCode").equals(text(store, "storeCode"))) {
                out.add(apply);
            }
        }
        return out;
    }

    /** A beautician of the caller's stores; refused otherwise. */
    private static JsonObject ownArtisan(BackendStandIn s, BackendStandIn.Call c, String beauticianCode) {
        for (JsonObject e : RoutesStaff.employees(s, Scope.of(c))) {
            int type = Figures.num(e, "employeeType");
            if (text(e, "employeeCode").equals(beauticianCode) && (type == 4 || type == 5)) {
                return e;
            }
        }
        throw new BackendStandIn.Refusal("500", "手艺人不存在");
    }

    /** Copies what the app sends of a beautician (ArtisansListEntity) onto the employee record. */
    private static void beauticianFields(JsonObject e, JsonObject sent) {
        String[][] names = {{"name", "userName"}, {"nickName", "nickname"}, {"photoUrl", "avatar"}, {"age", "birthday"},
                {"gender", "gender"}, {"tel", "tel"}, {"workingYears", "workingYears"}, {"labels", "labels"},
                {"introduction", "introduction"}, {"certificates", "certificates"}, {"goodAtProject", "goodAtProject"},
                {"beauticianState", "beauticianState"}};
        for (String[] name : names) {
            if (sent.has(name[0]) && !sent.get(name[0]).isJsonNull()) {
                e.add(name[1], sent.get(name[0]).deepCopy());
            }
        }
    }

    /** A post of the caller's stores; refused otherwise. */
    private static JsonObject ownPost(BackendStandIn s, BackendStandIn.Call c, String id) {
        for (JsonObject post : Scope.of(c).inStores("recruits")) {
            if (text(post, "id").equals(id)) {
                return post;
            }
        }
        throw new BackendStandIn.Refusal("500", "招募信息不存在");
    }

    private static JsonObject myApply(BackendStandIn s, BackendStandIn.Call c, String id) {
        JsonObject apply = s.find("recruitApplies", "id", id);
        if (apply == null || !text(apply, "beauticianCode").equals(Scope.of(c).employeeCode())) {
            throw new BackendStandIn.Refusal("500", "申请记录不存在");
        }
        return apply;
    }

    private static JsonObject storeApply(BackendStandIn s, BackendStandIn.Call c, String id) {
        for (JsonObject apply : Scope.of(c).inStores("recruitApplies")) {
            if (text(apply, "id").equals(id)) {
                return apply;
            }
        }
        throw new BackendStandIn.Refusal("500", "申请记录不存在");
    }

    /** The caller's application to a post that is waiting or agreed, or null. */
    private static JsonObject openApply(BackendStandIn s, String beauticianCode, String recruitId) {
        for (JsonObject apply : s.where("recruitApplies", "recruitId", recruitId)) {
            int state = Figures.num(apply, "applyState");
            if (text(apply, "beauticianCode").equals(beauticianCode) && (state == 1 || state == 2)) {
                return apply;
            }
        }
        return null;
    }

    /** StoreRecruitingEntity of a post: the post, its store and the names of its service types. */
    private static JsonObject recruiting(BackendStandIn s, JsonObject post) {
        JsonObject one = Routes.pick(post, "title", "demand", "gender", "age", "createTime", "storeCode");
        one.add("recruitId", post.get("id"));
        JsonObject store = s.find("stores", "storeCode", text(post, "storeCode"));
        one.add("storeName", store.get("storeName"));
        one.add("storeAddr", store.get("storeAddr"));
        JsonArray servers = new JsonArray();
        JsonElement labels = post.get("labels");
        if (labels != null && labels.isJsonArray()) {
            for (JsonElement label : labels.getAsJsonArray()) {
                servers.add(label.getAsJsonObject().get("name"));
            }
        }
        one.add("servers", servers);
        return one;
    }

    /** ArtisansListEntity of a beautician employee. */
    static JsonObject artisan(BackendStandIn s, JsonObject e) {
        JsonObject one = Routes.pick(e, "id", "gender", "storeCode", "storeName", "workingYears", "tel",
                "createTime", "joiningTime", "settleCode");
        one.add("beauticianCode", e.get("employeeCode"));
        one.add("name", e.get("userName"));
        one.add("nickName", e.get("nickname"));
        one.add("photoUrl", e.get("avatar"));
        one.add("age", e.get("birthday"));
        one.addProperty("relationShip", Figures.num(e, "employeeType") == 5 ? 2 : 1);
        // as the lists read it: 1 待审核, any other 已认证; 0 (已认证) until the form gives another
        one.addProperty("beauticianState", Figures.num(e, "beauticianState"));
        one.add("labels", e.has("labels") ? e.get("labels") : new JsonArray());
        one.add("introduction", e.get("introduction"));
        one.add("certificates", e.get("certificates"));
        one.add("goodAtProject", e.get("goodAtProject"));
        return one;
    }
}
