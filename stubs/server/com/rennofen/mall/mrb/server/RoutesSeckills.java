/*
 * Part of the backend stand-in (see BackendStandIn): the paths of seckills and platform activities.
 *
 * A seckill (kind "seckills") is stored as the app posts it (SecKillInfoEntity's fields), with the
 * codes of its stores in storeCode, its projects in secKillProjectResults, its owner (ownerType, the
 * publisher's employee type; ownerCode) and isDelete. Its state is read from its setting time:
 * 4 not started, 5 running, 6 ended; 6 also once finished by hand (shutdown) and 7 once cancelled.
 * Only one not started may be cancelled or edited, only a running one finished, and only an ended or
 * cancelled one deleted.
 *
 * A platform activity (kind "platformSeckills") is one the platform runs; stores sign up for it
 * with some of their projects (kind "platformSignUps", one per store and try). Its state is read
 * from its times: 1 sign-up not open yet, 2 sign-up open, 3 sign-up closed, 5 running, 6 ended.
 * A sign-up is "0" in audit, "1" passed, "2" refused, "3" withdrawn; only one in audit may be
 * withdrawn, and a store may sign up again only once its last one was refused or withdrawn.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesSeckills {

    private RoutesSeckills() {
    }

    static void register(final BackendStandIn s) {
        // a page of SecKillInfoEntity: what the caller's organization published, by title
        s.on("POST", "app/secKill/activity/getPageList", c -> {
            String owner = ownerCode(Scope.of(c));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject act : live(s.where("seckills", "ownerCode", owner))) {
                if (titled(act, c.str("keyword"))) {
                    out.add(shown(act));
                }
            }
            return Routes.pageOf(out, c);
        });
        // a page of SecKillInfoEntity: what the stores of a company or brand published, by title and state
        s.on("POST", "app/secKill/activity/getCloudStoreList", c -> {
            int state = c.num("state", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject act : live(Scope.of(c).inStores("seckills"))) {
                JsonObject one = shown(act);
                if (Figures.num(act, "ownerType") == 3 && titled(act, c.str("keyword"))
                        && (state == 0 || Figures.num(one, "state") == state)) {
                    out.add(one);
                }
            }
            return Routes.pageOf(out, c);
        });
        // SecKillInfoEntity: one seckill, with its projects and stores
        s.on("POST", "app/secKill/activity/edit/detail", c -> shown(seckill(s, Scope.of(c), c.str("actCode"))));

        // publishes a new seckill, or saves the changes of one not started (the body names its actCode)
        s.on("POST", "app/secKill/activity/save", c -> {
            Scope scope = Scope.of(c);
            JsonObject act;
            if (c.str("actCode") != null) {
                act = seckill(s, scope, c.str("actCode"));
                if (state(act) != 4) {
                    throw new BackendStandIn.Refusal("500", "活动已开始，不能修改");
                }
            } else {
                act = new JsonObject();
                int id = s.records("seckills").size() + 1;
                act.addProperty("id", id);
                act.addProperty("actCode", "SK" + (1000 + id));
                act.addProperty("ownerType", scope.type);
                act.addProperty("ownerCode", ownerCode(scope));
                act.addProperty("createTime", BackendStandIn.now());
                act.addProperty("publishTime", BackendStandIn.now());
                act.addProperty("isDelete", 0);
                act.addProperty("state", 0);
            }
            String begin = text(c.body, "settingBeginTime");
            String end = text(c.body, "settingEndTime");
            if (begin.isEmpty() || end.compareTo(begin) <= 0) {
                throw new BackendStandIn.Refusal("500", "结束时间请大于开始时间");
            }
            for (String field : new String[]{"actTitle", "ownerName", "actType", "settingBeginTime", "settingEndTime",
                    "cancelTime", "buyLimit", "description"}) {
                if (c.body.has(field)) {
                    act.add(field, c.body.get(field));
                }
            }
            JsonArray stores = new JsonArray();
            if (scope.type == 1 || scope.type == 2) {
                for (JsonElement e : c.body.has("secKillStore") ? c.body.getAsJsonArray("secKillStore") : new JsonArray()) {
                    stores.add(text(e.getAsJsonObject(), "storeCode"));
                }
            } else {
                stores.add(text(scope.employee, "storeCode"));
            }
            JsonArray storeResults = new JsonArray();
            for (JsonElement code : stores) {
                if (!scope.storeCodes.contains(code.getAsString())) {
                    throw new BackendStandIn.Refusal("500", "请选择归属云店");
                }
                JsonObject row = new JsonObject();
                row.add("storeCode", code);
                row.addProperty("storeName", text(s.find("stores", "storeCode", code.getAsString()), "storeName"));
                row.add("actCode", act.get("actCode"));
                storeResults.add(row);
            }
            JsonArray projects = new JsonArray();
            int totalStock = 0;
            for (JsonElement e : c.body.getAsJsonArray("secKillProject")) {
                JsonObject asked = e.getAsJsonObject();
                JsonObject project = s.find("projects", "id", text(asked, "projectId"));
                if (project == null) {
                    throw new BackendStandIn.Refusal("500", "项目不存在");
                }
                JsonObject row = new JsonObject();
                row.add("actCode", act.get("actCode"));
                row.add("projectId", project.get("id"));
                row.add("projectName", project.get("projectName"));
                row.add("icon", project.get("icon"));
                row.addProperty("originalPrice", text(project, "salePrice"));
                row.add("actPrice", asked.get("actPrice"));
                row.add("totalStock", asked.get("totalStock"));
                row.add("stock", asked.get("totalStock"));
                row.addProperty("saleNum", 0);
                row.addProperty("totalSaleNum", 0);
                row.addProperty("saleAmount", "0");
                totalStock += Figures.num(asked, "totalStock");
                projects.add(row);
            }
            act.add("storeCode", stores);
            act.add("secKillStoreResults", storeResults);
            act.add("secKillProjectResults", projects);
            act.addProperty("totalStock", totalStock);
            act.addProperty("updateTime", BackendStandIn.now());
            if (!s.records("seckills").contains(act)) {
                s.records("seckills").add(act);
            }
            return shown(act);
        });
        s.on("POST", "app/secKill/activity/cancel", c -> {
            JsonObject act = seckill(s, Scope.of(c), c.str("actCode"));
            if (state(act) != 4) {
                throw new BackendStandIn.Refusal("500", "只能取消未开始的活动");
            }
            act.addProperty("state", 7);
            act.addProperty("cancelReason", c.str("cancelReason"));
            return JsonNull.INSTANCE;
        });
        s.on("POST", "app/secKill/activity/shutdown", c -> {
            JsonObject act = seckill(s, Scope.of(c), c.str("actCode"));
            if (state(act) != 5) {
                throw new BackendStandIn.Refusal("500", "只能结束进行中的活动");
            }
            act.addProperty("state", 6);
            act.addProperty("endReason", c.str("endReason"));
            act.addProperty("actualEndTime", BackendStandIn.now());
            return JsonNull.INSTANCE;
        });
        s.on("POST", "app/secKill/activity/delete/{actCode}", c -> {
            JsonObject act = seckill(s, Scope.of(c), c.var("actCode"));
            if (state(act) != 6 && state(act) != 7) {
                throw new BackendStandIn.Refusal("500", "只能删除已结束或已取消的活动");
            }
            act.addProperty("isDelete", 1);
            return JsonNull.INSTANCE;
        });

        // ------------------------------------------------------------ platform activities
        // a page of SecKillInfoEntity: the platform's activities as the caller's store sees them;
        // querySignUpState keeps those its sign-up is in, queryActivityState those in that state
        s.on("POST", "app/secKill/activity/platform/activity/page", c -> {
            String store = text(Scope.of(c).employee, "storeCode");
            String signUp = c.str("querySignUpState");
            int actState = c.num("queryActivityState", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject act : s.where("platformSeckills", "actCode", null)) {
                JsonObject one = platformShown(s, act, store);
                if ((signUp == null || signUp.equals(text(one, "signUpApplyState")))
                        && (actState == -1 || Figures.num(one, "state") == actState)) {
                    out.add(one);
                }
            }
            return Routes.pageOf(out, c);
        });
        s.on("GET", "app/secKill/activity/platform/activity/info/{actCode}", c ->
                platformShown(s, platform(s, c.var("actCode")), text(Scope.of(c).employee, "storeCode")));
        s.on("POST", "app/secKill/activity/signUp", c -> {
            String store = text(Scope.of(c).employee, "storeCode");
            JsonObject act = platform(s, c.str("actCode"));
            JsonObject shown = platformShown(s, act, store);
            if (Figures.num(shown, "state") != 2) {
                throw new BackendStandIn.Refusal("500", "不在报名时间内");
            }
            if (signUpOf(s, act, store) != null) {
                throw new BackendStandIn.Refusal("500", "已报名该活动");
            }
            if (Figures.num(shown, "surplusSignUpStoreNum") <= 0) {
                throw new BackendStandIn.Refusal("500", "该活动门店名额已满");
            }
            JsonArray asked = c.body.getAsJsonArray("secKillApplyProject");
            if (asked == null || asked.size() == 0 || asked.size() > Figures.num(act, "storeProjectLimit")) {
                throw new BackendStandIn.Refusal("500", "报名项目数量不正确");
            }
            JsonArray projects = new JsonArray();
            for (JsonElement e : asked) {
                JsonObject project = s.find("projects", "id", text(e.getAsJsonObject(), "projectId"));
                if (project == null) {
                    throw new BackendStandIn.Refusal("500", "项目不存在");
                }
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.add("actCode", act.get("actCode"));
                row.add("projectName", project.get("projectName"));
                row.add("icon", project.get("icon"));
                row.addProperty("originalPrice", text(project, "salePrice"));
                row.addProperty("storeCode", store);
                row.add("stock", row.get("totalStock"));
                row.addProperty("saleNum", 0);
                projects.add(row);
            }
            JsonObject signUp = new JsonObject();
            signUp.addProperty("signUpApplyId", String.valueOf(s.records("platformSignUps").size() + 1));
            signUp.add("actCode", act.get("actCode"));
            signUp.addProperty("storeCode", store);
            signUp.addProperty("state", "0");
            signUp.add("projects", projects);
            signUp.addProperty("createTime", BackendStandIn.now());
            s.records("platformSignUps").add(signUp);
            return JsonNull.INSTANCE;
        });
        s.on("POST", "app/secKill/activity/cancelSignUp/{signUpApplyId}", c -> {
            JsonObject signUp = s.find("platformSignUps", "signUpApplyId", c.var("signUpApplyId"));
            if (signUp == null || !text(signUp, "storeCode").equals(text(Scope.of(c).employee, "storeCode"))) {
                throw new BackendStandIn.Refusal("500", "报名不存在");
            }
            if (!"0".equals(text(signUp, "state"))) {
                throw new BackendStandIn.Refusal("500", "只能撤回审核中的报名");
            }
            signUp.addProperty("state", "3");
            return JsonNull.INSTANCE;
        });
        // pages of SecKillProjectResultsBean: the projects of the store's passed (or latest) sign-up
        s.on("POST", "app/secKill/activity/platform/activity/project", c -> signedProjects(s, c, true));
        s.on("POST", "app/secKill/activity/platform/activity/newestSignUp/project", c -> signedProjects(s, c, false));
    }

    private static JsonObject platform(BackendStandIn s, String actCode) {
        JsonObject act = s.find("platformSeckills", "actCode", actCode);
        if (act == null) {
            throw new BackendStandIn.Refusal("500", "活动不存在");
        }
        return act;
    }

    /** The store's sign-up to the activity that still counts (in audit or passed), or null. */
    private static JsonObject signUpOf(BackendStandIn s, JsonObject act, String store) {
        for (JsonObject signUp : s.where("platformSignUps", "actCode", text(act, "actCode"))) {
            String state = text(signUp, "state");
            if (text(signUp, "storeCode").equals(store) && (state.equals("0") || state.equals("1"))) {
                return signUp;
            }
        }
        return null;
    }

    /** The store's latest sign-up to the activity, or null. */
    private static JsonObject latestSignUp(BackendStandIn s, JsonObject act, String store) {
        JsonObject latest = null;
        for (JsonObject signUp : s.where("platformSignUps", "actCode", text(act, "actCode"))) {
            if (text(signUp, "storeCode").equals(store)) {
                latest = signUp;
            }
        }
        return latest;
    }

    /** The activity with its state now, the places left and the store's latest sign-up. */
    private static JsonObject platformShown(BackendStandIn s, JsonObject act, String store) {
        JsonObject out = act.deepCopy();
        String now = BackendStandIn.now();
        int state = now.compareTo(text(act, "signBeginTime")) < 0 ? 1
                : now.compareTo(text(act, "signEndTime")) <= 0 ? 2
                : now.compareTo(text(act, "settingBeginTime")) < 0 ? 3
                : now.compareTo(text(act, "settingEndTime")) <= 0 ? 5 : 6;
        out.addProperty("state", state);
        int taken = 0;
        for (JsonObject signUp : s.where("platformSignUps", "actCode", text(act, "actCode"))) {
            String st = text(signUp, "state");
            taken += st.equals("0") || st.equals("1") ? 1 : 0;
        }
        out.addProperty("surplusSignUpStoreNum", Figures.num(act, "signLimit") - taken);
        JsonObject signUp = latestSignUp(s, act, store);
        if (signUp != null) {
            out.add("signUpApplyState", signUp.get("state"));
            out.add("signUpApplyId", signUp.get("signUpApplyId"));
        }
        // the projects of a sign-up still counting (not a refused or withdrawn one) are taken
        JsonObject counted = signUpOf(s, act, store);
        out.addProperty("surplusSignUpProjectNum", Figures.num(act, "storeProjectLimit")
                - (counted == null ? 0 : counted.getAsJsonArray("projects").size()));
        return out;
    }

    private static JsonElement signedProjects(BackendStandIn s, BackendStandIn.Call c, boolean passedOnly) {
        JsonObject signUp = latestSignUp(s, platform(s, c.str("actCode")), text(Scope.of(c).employee, "storeCode"));
        List<JsonObject> out = new ArrayList<>();
        if (signUp != null && (!passedOnly || "1".equals(text(signUp, "state")))) {
            for (JsonElement e : signUp.getAsJsonArray("projects")) {
                out.add(e.getAsJsonObject());
            }
        }
        return Routes.pageOf(out, c);
    }

    // ------------------------------------------------------------ helpers

    /** How many of the project the paid orders of the last 30 days bought (a platform seckill's sales bar). */
    static int thirtyDaysSaleNum(BackendStandIn s, JsonObject project) {
        int sold = 0;
        Figures.Period days = new Figures.Period(java.time.LocalDate.now().minusDays(30), null);
        for (JsonObject order : Figures.when(Figures.inState(s.where("orders", "orderNo", null), 1, 10), "payTime", days)) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (text(item.getAsJsonObject(), "serviceId").equals(text(project, "id"))) {
                    sold += Figures.num(item.getAsJsonObject(), "num");
                }
            }
        }
        return sold;
    }

    /** The seckill of this code that the caller may see (its own, or one of its stores'). */
    private static JsonObject seckill(BackendStandIn s, Scope scope, String code) {
        JsonObject act = s.find("seckills", "actCode", code);
        if (act == null || Figures.num(act, "isDelete") == 1
                || !(ownerCode(scope).equals(text(act, "ownerCode")) || scope.inStores("seckills").contains(act))) {
            throw new BackendStandIn.Refusal("500", "活动不存在");
        }
        return act;
    }

    /** The seckills not deleted, newest first. */
    private static List<JsonObject> live(List<JsonObject> acts) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject act : acts) {
            if (Figures.num(act, "isDelete") == 0) {
                out.add(0, act);
            }
        }
        return out;
    }

    private static boolean titled(JsonObject act, String keyword) {
        return keyword == null || keyword.isEmpty() || text(act, "actTitle").contains(keyword);
    }

    /**
     * The seckill with its state now (the company's list of its stores' reads it as actState) and its
     * totals over its projects: sales (totalAmount, totalSaleAmount, totalSaleNum) and what is left
     * (totalStock, surplusNum).
     */
    private static JsonObject shown(JsonObject act) {
        JsonObject out = act.deepCopy();
        out.addProperty("state", state(act));
        out.addProperty("actState", state(act));
        double amount = 0;
        int sold = 0;
        int left = 0;
        for (JsonElement e : act.getAsJsonArray("secKillProjectResults")) {
            amount += Double.parseDouble(text(e.getAsJsonObject(), "saleAmount"));
            sold += Figures.num(e.getAsJsonObject(), "totalSaleNum");
            left += Figures.num(e.getAsJsonObject(), "stock");
        }
        out.addProperty("totalAmount", Figures.money(amount));
        out.addProperty("totalSaleAmount", Figures.money(amount));
        out.addProperty("totalSaleNum", sold);
        out.addProperty("totalStock", left);
        out.addProperty("surplusNum", left);
        return out;
    }

    /** 4 not started, 5 running, 6 ended, 7 cancelled. */
    static int state(JsonObject act) {
        int stored = Figures.num(act, "state");
        if (stored == 6 || stored == 7) {
            return stored;
        }
        String now = BackendStandIn.now();
        if (now.compareTo(text(act, "settingBeginTime")) < 0) {
            return 4;
        }
        return now.compareTo(text(act, "settingEndTime")) > 0 ? 6 : 5;
    }

    /** The code of what the caller speaks for: the company, the brand or the store. */
    private static String ownerCode(Scope scope) {
        return text(scope.employee, scope.type == 1 ? "settleCode" : scope.type == 2 ? "brandCode" : "storeCode");
    }
}
