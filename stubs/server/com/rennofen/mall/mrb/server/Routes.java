/*
 * Part of the backend stand-in (see BackendStandIn): the paths of ApiService that it answers, each
 * from the stored records. This file holds the start of the app (login, version, the user and the
 * organization) and the helpers the parts share; the parts are in Routes<Part>.java.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class Routes {

    private Routes() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ login
        s.open("POST", "login", c -> {
            JsonObject account = c.standIn().find("accounts", "mobile", c.str("username"));
            if (account == null || !account.get("password").getAsString().equals(c.str("password"))) {
                throw new BackendStandIn.Refusal("500", "账号或密码错误");
            }
            refuseIfOff(s, account);
            return loginUser(s, account, s.newSession(c.str("username")));
        });
        s.open("POST", "captcha/login", c -> {
            String mobile = c.str("username");
            JsonObject account = s.find("accounts", "mobile", mobile);
            String sent = s.lastSmsCode(mobile);
            if (account == null || sent == null || !sent.equals(c.str("smsCode"))) {
                throw new BackendStandIn.Refusal("500", "验证码错误");
            }
            refuseIfOff(s, account);
            return loginUser(s, account, s.newSession(mobile));
        });
        s.open("GET", "sms/get/smsCode/{type}/{mobile}", c -> {
            s.sendSmsCode(c.var("mobile"));
            return JsonNull.INSTANCE;
        });
        s.open("GET", "sms/get/smsCode/{mobile}", c -> {
            s.sendSmsCode(c.var("mobile"));
            return new JsonPrimitive("");
        });
        // VersionEntity: the latest version published for the endpoint and platform asked for
        s.open("POST", "app/version/get/latest/info", c -> {
            JsonObject latest = null;
            for (JsonObject v : s.where("versions", "endpoint", c.str("endpoint"))) {
                if (text(v, "platformType").equals(c.str("platformType"))
                        && (latest == null || Figures.num(v, "versionNum") > Figures.num(latest, "versionNum"))) {
                    latest = v;
                }
            }
            if (latest == null) {
                return JsonNull.INSTANCE;
            }
            return pick(latest, "versionNum", "versionName", "forceUpdate", "updateContent", "downloadLink");
        });

        // ------------------------------------------------------------ user and organization
        s.on("GET", "user/info", c -> userInfo(s, c.account()));
        s.on("GET", "userInfo", c -> loginUser(s, c.account(), c.token));
        s.on("GET", "v2/organization", c -> organization(s, employee(s, c.account())));
        s.on("GET", "v2/brandList", c -> {
            JsonArray brands = new JsonArray();
            for (JsonObject brand : brandsOf(s, Scope.of(c))) {
                brands.add(pick(brand, "brandCode", "brandName"));
            }
            return brands;
        });
        s.on("GET", "app/store/getBusinessState", c -> {
            JsonObject store = s.find("stores", "storeCode", text(employee(s, c.account()), "storeCode"));
            return store == null ? JsonNull.INSTANCE : store.get("businessState");
        });
        // String: the signature the IM login of this employee takes, new for each call
        s.on("GET", "common/im/sign", c -> new JsonPrimitive(
                UUID.nameUUIDFromBytes((Scope.of(c).employeeCode() + ":" + c.token).getBytes()).toString()));

        RoutesHome.register(s);
        RoutesAnalysis.register(s);
        RoutesOnboarding.register(s);
        RoutesAppointments.register(s);
        RoutesOrders.register(s);
        RoutesBilling.register(s);
        RoutesMembers.register(s);
        RoutesSchedules.register(s);
        RoutesStaff.register(s);
        RoutesArtisans.register(s);
        RoutesProjects.register(s);
        RoutesStores.register(s);
        RoutesSeckills.register(s);
        RoutesCoupons.register(s);
        RoutesVideos.register(s);
        RoutesMine.register(s);
    }

    // ------------------------------------------------------------ helpers shared by the parts

    /** Refuses the login of an employee deleted (delFlag 1) or disabled (a state other than 1; none is enabled). */
    private static void refuseIfOff(BackendStandIn s, JsonObject account) {
        JsonObject employee = employee(s, account);
        if (Figures.num(employee, "delFlag") == 1) {
            throw new BackendStandIn.Refusal("500", "该账号已被删除，无法登录");
        }
        if (!text(employee, "state").isEmpty() && Figures.num(employee, "state") != 1) {
            throw new BackendStandIn.Refusal("500", "该账号已被禁用，无法登录");
        }
    }

    static JsonObject employee(BackendStandIn s, JsonObject account) {
        return s.find("employees", "employeeCode", account.get("employeeCode").getAsString());
    }

    /** A field as text; "" when it is absent or null. */
    static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A copy holding only the named fields that the record has. */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (o.has(field)) {
                out.add(field, o.get(field).deepCopy());
            }
        }
        return out;
    }

    /** {id, name} of each record of the kind whose id is in the list; unknown ids are left out. */
    static JsonArray named(BackendStandIn s, String kind, JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject one = s.find(kind, "id", id.getAsString());
                if (one != null) {
                    out.add(pick(one, "id", "name"));
                }
            }
        }
        return out;
    }

    static JsonElement pageOf(List<JsonObject> all, BackendStandIn.Call c) {
        return BackendStandIn.page(all, c.num("current", c.num("page", 1)), c.num("size", 10));
    }

    /** The brands whose stores the scope holds. */
    static List<JsonObject> brandsOf(BackendStandIn s, Scope scope) {
        List<JsonObject> brands = new ArrayList<>();
        for (JsonObject store : scope.stores()) {
            JsonObject brand = s.find("brands", "brandCode", text(store, "brandCode"));
            if (brand != null && !brands.contains(brand)) {
                brands.add(brand);
            }
        }
        return brands;
    }

    /** LoginUserEntity: the token, the password state and the roles of the account. */
    static JsonObject loginUser(BackendStandIn s, JsonObject account, String token) {
        JsonObject employee = employee(s, account);
        Scope scope = new Scope(s, employee);
        JsonObject user = new JsonObject();
        if (token != null) {
            user.addProperty("token", token);
        }
        user.add("setPwd", account.get("setPwd"));
        user.addProperty("storeCode", text(employee, "storeCode"));
        user.addProperty("storeCount", scope.storeCodes.size());
        user.addProperty("brandCount", brandsOf(s, scope).size());
        JsonArray roles = new JsonArray();
        JsonObject role = new JsonObject();
        JsonObject roleRecord = s.find("roles", "roleCode", text(employee, "roleCode"));
        role.add("roleId", roleRecord == null ? JsonNull.INSTANCE : roleRecord.get("id"));
        role.add("roleCode", employee.get("roleCode"));
        role.add("name", employee.get("userName"));
        role.add("mobile", account.get("mobile"));
        role.add("avatarUrl", employee.get("avatar"));
        role.addProperty("storeCode", text(employee, "storeCode"));
        role.addProperty("storeName", text(employee, "storeName"));
        role.addProperty("settleCode", text(employee, "settleCode"));
        if (scope.isBeautician()) {
            role.add("beauticianCode", employee.get("employeeCode"));
        }
        role.addProperty("selected", 1);
        role.addProperty("roleState", 0);
        roles.add(role);
        user.add("roles", roles);
        return user;
    }

    /** UserInfoEntity: the employee, the organization, the permissions and the roles. */
    static JsonObject userInfo(BackendStandIn s, JsonObject account) {
        JsonObject employee = employee(s, account).deepCopy();
        JsonObject roleRecord = s.find("roles", "roleCode", text(employee, "roleCode"));
        JsonObject info = new JsonObject();
        JsonArray roles = new JsonArray();
        JsonObject role = new JsonObject();
        role.add("employeeCode", employee.get("employeeCode"));
        role.add("roleCode", employee.get("roleCode"));
        role.add("roleCodeUndo", employee.get("roleCode"));
        if (roleRecord != null) {
            role.add("id", roleRecord.get("id"));
            role.add("roleName", roleRecord.get("roleName"));
            role.add("groupCode", roleRecord.get("groupCode"));
            role.add("groupName", roleRecord.get("groupName"));
        }
        roles.add(role);
        employee.remove("roleCode");
        info.add("employee", employee);
        info.add("organization", organization(s, employee));
        info.add("permissions", roleRecord == null ? new JsonArray() : roleRecord.get("permissions").deepCopy());
        info.add("roles", roles);
        return info;
    }

    /**
     * OrganizationModelV2 of what the employee may see, with entityType as the app reads it (1 company,
     * 2 brand, 3 store): a company employee gets the company with its brands and their stores, a
     * brand employee the brand with its stores, anyone else the store.
     */
    static JsonObject organization(BackendStandIn s, JsonObject employee) {
        int type = employee.get("employeeType").getAsInt();
        if (type == 1) {
            JsonObject company = s.find("companies", "settleCode", text(employee, "settleCode"));
            JsonObject node = node(company.get("settleCode"), company.get("companyName"), 1, 0);
            for (JsonObject brand : s.where("brands", "settleCode", text(company, "settleCode"))) {
                node.getAsJsonArray("children").add(brandNode(s, brand));
            }
            return node;
        }
        if (type == 2) {
            return brandNode(s, s.find("brands", "brandCode", text(employee, "brandCode")));
        }
        JsonObject store = s.find("stores", "storeCode", text(employee, "storeCode"));
        // a new user (type 0) or an individual beautician works for no store yet
        return store == null ? null : storeNode(store);
    }

    private static JsonObject brandNode(BackendStandIn s, JsonObject brand) {
        JsonObject node = node(brand.get("brandCode"), brand.get("brandName"), 2, 0);
        for (JsonObject store : s.where("stores", "brandCode", text(brand, "brandCode"))) {
            node.getAsJsonArray("children").add(storeNode(store));
        }
        return node;
    }

    private static JsonObject storeNode(JsonObject store) {
        return node(store.get("storeCode"), store.get("storeName"), 3, Figures.num(store, "state"));
    }

    private static JsonObject node(JsonElement code, JsonElement name, int entityType, int state) {
        JsonObject node = new JsonObject();
        node.add("entityCode", code);
        node.add("entityName", name);
        node.addProperty("entityType", entityType);
        node.addProperty("state", state);
        node.add("children", new JsonArray());
        return node;
    }
}
