/*
 * Part of the backend stand-in (see BackendStandIn): the paths of projects and templates.
 *
 * A project's state, as the app's tabs read it: 1 on sale (已上架), 0 waiting for the platform's
 * audit (审核中), 2 not on sale (未上架). verifyState: 0 not audited yet, 1 passed, 2 refused
 * (remark tells why). ownerType is who published it: 1 company, 2 brand, 3 store; an employee acts
 * only on projects of their own level or below (employeeType <= ownerType). imageUrl and details
 * are JSON texts, as the app writes them. Templates: ownerType 0 the platform's (平台模板), else the
 * publisher's own (我的模板).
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
import java.util.UUID;
import java.util.function.Predicate;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesProjects {

    private RoutesProjects() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ project list
        // RewardWarmEntity / RewardTipsModel: the reward offered for publishing projects, if any
        s.on("POST", "app/project/getRewardTips", c -> {
            List<JsonObject> tips = s.where("projectRewardTips", "display", "1");
            JsonObject o = new JsonObject();
            o.addProperty("display", tips.isEmpty() ? 0 : 1);
            o.addProperty("rewardTips", tips.isEmpty() ? "" : text(tips.get(0), "rewardTips"));
            return o;
        });
        // ProjectStateCountEntity: the caller's projects per tab
        s.on("POST", "app/project/searchCount", c -> {
            List<JsonObject> all = Scope.of(c).inStores("projects");
            JsonObject o = new JsonObject();
            o.addProperty("saleCount", Figures.inState(all, 1).size());
            o.addProperty("waitCount", Figures.inState(all, 0).size());
            o.addProperty("notCount", Figures.inState(all, 2).size());
            return o;
        });
        // page of ProjectContentEntity: one tab (state), searched, filtered and sorted as asked
        s.on("POST", "app/project/search", c -> {
            List<JsonObject> found = new ArrayList<>();
            String keyword = c.str("keyword");
            int serverId = c.num("serverId", 0);
            int parentServerId = c.num("parentServerId", 0);
            int publisher = c.num("selectEmployeeType", 0);
            List<String> storeCodes = c.list("storeCodes");
            String storeCode = c.str("storeCode");   // the video's 关联商品 sends one store
            List<String> genders = c.list("genderLabels");
            for (JsonObject p : Figures.inState(Scope.of(c).inStores("projects"), c.num("state", 1))) {
                if (keyword != null && !text(p, "projectName").contains(keyword) && !text(p, "keyWord").contains(keyword)
                        || serverId > 0 && Figures.num(p, "serverId") != serverId
                        || parentServerId > 0 && Figures.num(p, "parentServerId") != parentServerId
                        || publisher > 0 && Figures.num(p, "ownerType") != publisher
                        || !genders.isEmpty() && !genders.contains(String.valueOf(Figures.num(p, "genderLabel")))
                        || !storeCodes.isEmpty() && !sharesStore(p, storeCodes)
                        || storeCode != null && !storeCodes(p).contains(storeCode)) {
                    continue;
                }
                found.add(listed(s, p));
            }
            found.sort(order(c.num("sortType", 1)));
            return Routes.pageOf(found, c);
        });
        // List<StoreCategoryEntity>: the service categories, each with its sub-categories
        s.on("POST", "app/project/getQueryServerType", c -> {
            JsonArray tree = new JsonArray();
            for (JsonObject parent : s.where("serverTypes", "parentId", "0")) {
                JsonObject node = Routes.pick(parent, "id", "name", "parentId");
                JsonArray children = new JsonArray();
                for (JsonObject child : s.where("serverTypes", "parentId", text(parent, "id"))) {
                    JsonObject one = Routes.pick(child, "id", "name", "parentId");
                    one.add("parentName", parent.get("name"));
                    children.add(one);
                }
                node.add("children", children);
                tree.add(node);
            }
            return tree;
        });

        // ------------------------------------------------------------ one project
        // ProjectModel of a project the caller may see
        s.on("GET", "app/project/editInfo/{id}", c -> model(s, project(s, c, c.var("id"))));
        s.on("POST", "app/project/onShelf", c -> {
            JsonObject p = ownProject(s, c, c.str("projId"));
            if (Figures.num(p, "verifyState") != 1) {
                throw new BackendStandIn.Refusal("500", "项目未通过审核，请修改后重新提交");
            }
            p.addProperty("state", 1);
            p.addProperty("shelvesTime", BackendStandIn.now());
            return JsonNull.INSTANCE;
        });
        s.on("POST", "app/project/offShelf", c -> {
            JsonObject p = ownProject(s, c, c.str("projId"));
            if (Figures.num(p, "state") != 1) {
                throw new BackendStandIn.Refusal("500", "项目未上架");
            }
            p.addProperty("state", 2);
            return JsonNull.INSTANCE;
        });
        s.on("GET", "app/project/deleteById/{projId}", c -> {
            JsonObject p = ownProject(s, c, c.var("projId"));
            if (Figures.num(p, "state") == 1) {
                throw new BackendStandIn.Refusal("500", "出售中的项目不能删除，请先下架");
            }
            s.records("projects").remove(p);
            return JsonNull.INSTANCE;
        });
        // a new project (ProjectModel as posted) goes to the platform's audit
        s.on("POST", "app/project/save", c -> {
            JsonObject p = new JsonObject();
            int id = 0;
            for (JsonElement e : s.records("projects")) {
                id = Math.max(id, Figures.num(e.getAsJsonObject(), "id"));
            }
            p.addProperty("id", id + 1);
            Scope scope = Scope.of(c);
            p.addProperty("ownerType", Math.min(scope.type, 3));
            p.addProperty("ownerCode", ownerCode(scope));
            p.addProperty("settleCode", text(scope.employee, "settleCode"));
            p.addProperty("createName", text(scope.employee, "userName"));
            p.addProperty("createTime", BackendStandIn.now());
            p.addProperty("saleNum", 0);
            write(s, scope, p, c.body);
            s.records("projects").add(p);
            return JsonNull.INSTANCE;
        });
        // an edited project goes back to the platform's audit
        s.on("POST", "app/project/update", c -> {
            JsonObject p = ownProject(s, c, c.str("id"));
            write(s, Scope.of(c), p, c.body);
            return JsonNull.INSTANCE;
        });
        // List<AttachServerEntity>: the extra services of a kind (1 of projects)
        s.on("GET", "attachServer/list/{type}", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.where("attachServices", "type", c.var("type"))) {
                out.add(Routes.pick(a, "id", "name"));
            }
            return out;
        });

        // ------------------------------------------------------------ templates
        // page of ProjectTemplateModel: queryType 1 the caller's own, 2 the platform's
        s.on("POST", "app/template/page", c -> {
            Scope scope = Scope.of(c);
            String keyword = c.str("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.records("templates")) {
                JsonObject t = e.getAsJsonObject();
                boolean platform = Figures.num(t, "ownerType") == 0;
                boolean mine = !platform && ownerCode(scope).equals(text(t, "ownerCode"));
                if ((c.num("queryType", 1) == 2 ? platform : mine)
                        && (keyword == null || text(t, "templateName").contains(keyword))) {
                    found.add(t);
                }
            }
            return Routes.pageOf(found, c);
        });
        // ProjectModel filled from a template
        s.on("GET", "app/template/editInfo/{templateCode}", c -> {
            JsonObject t = s.find("templates", "templateCode", c.var("templateCode"));
            if (t == null) {
                throw new BackendStandIn.Refusal("500", "模板不存在");
            }
            return Routes.pick(t, "templateCode", "templateName", "serverId", "serverName", "parentServerId",
                    "originalPrice", "timeMin", "keyWord", "genderLabel", "imageUrl", "details", "templateCover");
        });
        s.on("POST", "app/template/save", c -> {
            Scope scope = Scope.of(c);
            JsonObject t = Routes.pick(c.body, "templateName", "serverId", "serverName", "parentServerId",
                    "originalPrice", "timeMin", "keyWord", "genderLabel", "imageUrl", "details", "templateCover");
            t.addProperty("templateCode", "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
            t.addProperty("ownerType", Math.min(scope.type, 3));
            t.addProperty("ownerCode", ownerCode(scope));
            t.addProperty("createTime", BackendStandIn.now());
            s.records("templates").add(t);
            return JsonNull.INSTANCE;
        });
        s.on("POST", "app/template/delete/{templateCode}", c -> {
            JsonObject t = s.find("templates", "templateCode", c.var("templateCode"));
            if (t == null || !ownerCode(Scope.of(c)).equals(text(t, "ownerCode"))) {
                throw new BackendStandIn.Refusal("500", "只能删除自己的模板");
            }
            s.records("templates").remove(t);
            return JsonNull.INSTANCE;
        });

        // ------------------------------------------------------------ stores a project may go to
        // OrganizationEntity: the caller's organization down to its stores; a store may be picked
        // (state 1) when it offers a category of the one asked for (a parent category or one of it);
        // serverId 0 asks for no category (the coupon's store picker), so every store may be picked
        s.on("GET", "app/project/v2/organization/{serverId}", c -> {
            if ("0".equals(c.var("serverId"))) {
                return storesTree(s, c, store -> true);
            }
            List<String> categories = new ArrayList<>();
            categories.add(c.var("serverId"));
            for (JsonObject child : s.where("serverTypes", "parentId", c.var("serverId"))) {
                categories.add(text(child, "id"));
            }
            return storesTree(s, c, store -> {
                boolean offers = false;
                JsonElement ids = store == null ? null : store.get("serverTypeIds");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        offers |= categories.contains(id.getAsString());
                    }
                }
                return offers;
            });
        });
    }

    /** OrganizationEntity: the caller's organization down to its stores, those that may be picked in state 1. */
    static JsonObject storesTree(BackendStandIn s, BackendStandIn.Call c, Predicate<JsonObject> pickable) {
        JsonObject tree = Routes.organization(s, Routes.employee(s, c.account()));
        markStores(s, tree, pickable);
        return tree;
    }

    private static void markStores(BackendStandIn s, JsonObject node, Predicate<JsonObject> pickable) {
        if (Figures.num(node, "entityType") == 3) {
            node.addProperty("state", pickable.test(s.find("stores", "storeCode", text(node, "entityCode"))) ? 1 : 0);
            return;
        }
        node.addProperty("state", 1);
        for (JsonElement child : node.getAsJsonArray("children")) {
            markStores(s, child.getAsJsonObject(), pickable);
        }
    }

    /** The company, brand or store code the caller publishes under. */
    static String ownerCode(Scope scope) {
        return scope.type == 1 ? text(scope.employee, "settleCode")
                : scope.type == 2 ? text(scope.employee, "brandCode") : text(scope.employee, "storeCode");
    }

    private static boolean sharesStore(JsonObject p, List<String> storeCodes) {
        for (String code : storeCodes(p)) {
            if (storeCodes.contains(code)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> storeCodes(JsonObject p) {
        List<String> codes = new ArrayList<>();
        JsonElement e = p.get("storeCode");
        if (e != null && e.isJsonArray()) {
            for (JsonElement one : e.getAsJsonArray()) {
                codes.add(one.getAsString());
            }
        } else if (e != null && !e.isJsonNull()) {
            codes.add(e.getAsString());
        }
        return codes;
    }

    private static Comparator<JsonObject> order(int sortType) {
        switch (sortType) {
            case 5:
                return Comparator.comparingInt((JsonObject p) -> Figures.num(p, "saleNum")).reversed();
            case 7:
                return Comparator.comparingDouble((JsonObject p) -> p.get("salePrice").getAsDouble()).reversed();
            case 8:
                return Comparator.comparingDouble((JsonObject p) -> p.get("salePrice").getAsDouble());
            case 1:
                return Comparator.comparing((JsonObject p) -> text(p, "shelvesTime")).reversed();
            default:
                return Comparator.comparing((JsonObject p) -> text(p, "createTime")).reversed();
        }
    }

    /** A project of the caller's stores, or refused. */
    private static JsonObject project(BackendStandIn s, BackendStandIn.Call c, String id) {
        for (JsonObject p : Scope.of(c).inStores("projects")) {
            if (text(p, "id").equals(id)) {
                return p;
            }
        }
        throw new BackendStandIn.Refusal("500", "项目不存在");
    }

    /** A project the caller may change: published at the caller's level or below. */
    private static JsonObject ownProject(BackendStandIn s, BackendStandIn.Call c, String id) {
        JsonObject p = project(s, c, id);
        int type = Scope.of(c).type;
        if (type > 3 || type > Figures.num(p, "ownerType")) {
            throw new BackendStandIn.Refusal("500", "您暂无该编辑权限");
        }
        return p;
    }

    /** ProjectContentEntity of a list row. */
    private static JsonObject listed(BackendStandIn s, JsonObject p) {
        JsonObject o = p.deepCopy();
        List<String> codes = storeCodes(p);
        JsonArray stores = new JsonArray();
        for (String code : codes) {
            JsonObject store = s.find("stores", "storeCode", code);
            if (store != null) {
                JsonObject one = Routes.pick(store, "storeCode", "storeName");
                one.add("tel", store.get("storeTel"));
                stores.add(one);
            }
        }
        o.add("stores", stores);
        o.addProperty("storeName", stores.size() == 0 ? "" : text(stores.get(0).getAsJsonObject(), "storeName"));
        JsonObject brand = s.find("brands", "brandCode", text(p, "brandCode"));
        o.addProperty("brandName", text(brand, "brandName"));
        JsonObject company = s.find("companies", "settleCode", text(brand, "settleCode"));
        o.addProperty("settleName", text(company, "companyName"));
        return o;
    }

    /** ProjectModel of a project: the record with its stores as storeList. */
    private static JsonObject model(BackendStandIn s, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("storeCode");
        JsonArray storeList = new JsonArray();
        for (String code : storeCodes(p)) {
            JsonObject store = s.find("stores", "storeCode", code);
            if (store != null) {
                storeList.add(Routes.pick(store, "storeCode", "storeName", "brandCode"));
            }
        }
        o.add("storeList", storeList);
        return o;
    }

    /** Writes what the app posted into a project, which then waits for the platform's audit. */
    private static void write(BackendStandIn s, Scope scope, JsonObject p, JsonObject body) {
        for (String field : new String[]{"projectName", "subTitle", "serverId", "serverName", "parentServerId",
                "salePrice", "originalPrice", "timeMin", "keyWord", "genderLabel", "labelType", "imageUrl",
                "details", "videoUrl", "templateCode", "templateCover", "attachServers"}) {
            if (body.has(field)) {
                p.add(field, body.get(field).deepCopy());
            }
        }
        if (text(p, "projectName").length() < 5) {
            throw new BackendStandIn.Refusal("500", "请输入5-50位项目名称");
        }
        JsonArray codes = new JsonArray();
        JsonElement storeList = body.get("storeList");
        if (storeList != null && storeList.isJsonArray()) {
            for (JsonElement one : storeList.getAsJsonArray()) {
                String code = text(one.getAsJsonObject(), "storeCode");
                if (!scope.storeCodes.contains(code)) {
                    throw new BackendStandIn.Refusal("500", "不能给其他门店发布项目");
                }
                codes.add(new JsonPrimitive(code));
            }
        }
        if (codes.size() == 0) {
            throw new BackendStandIn.Refusal("500", "请选择项目归属云店");
        }
        p.add("storeCode", codes);
        JsonObject store = s.find("stores", "storeCode", codes.get(0).getAsString());
        p.addProperty("brandCode", text(store, "brandCode"));
        p.addProperty("state", 0);
        p.addProperty("verifyState", 0);
        p.addProperty("updateTime", BackendStandIn.now());
    }
}
