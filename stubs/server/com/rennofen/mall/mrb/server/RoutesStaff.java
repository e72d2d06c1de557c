/*
 * Part of the backend stand-in (see BackendStandIn): the paths of staff management.
 *
 * Employees are the "employees" records. state 1 is an account in use, 0 a disabled one (the app
 * saves new employees with state 1); a deleted employee keeps its record, marked delFlag 1, and
 * leaves the lists. An employee's roles are its "roles" list (as the app posts them) or, for the
 * seeded ones, its roleCode. Posts ("posts") belong to a brand; roles are the "roles" records,
 * those of group 3 for a store, of group 2 and 3 for a brand, all for the company.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesStaff {

    private RoutesStaff() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ the staff list
        // page of EmployeeListEntity: the employees of the caller's scope, by the filters sent
        s.on("POST", "app/employee/page", c -> {
            String keyword = c.str("keyword");
            String postCode = c.str("postCode");
            String roleCode = c.str("roleCode");
            String brandCode = c.str("brandCode");
            String storeCode = c.str("storeCode");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : employees(s, Scope.of(c))) {
                if ((keyword == null || keyword.isEmpty() || text(e, "userName").contains(keyword)
                        || text(e, "tel").contains(keyword) || text(e, "jobNumber").contains(keyword))
                        && (postCode == null || postCode.isEmpty() || postCode.equals(text(e, "postCode")))
                        && (roleCode == null || roleCode.isEmpty() || roleCodes(e).contains(roleCode))
                        && (brandCode == null || brandCode.isEmpty() || brandCode.equals(text(e, "brandCode")))
                        && (storeCode == null || storeCode.isEmpty() || storeCode.equals(text(e, "storeCode")))) {
                    found.add(Routes.pick(e, "id", "employeeCode", "userName", "avatar", "gender", "birthday",
                            "workingYears", "jobNumber", "postName", "storeName", "brandName", "companyName"));
                }
            }
            // sortByAddTime 1: the latest added first; otherwise as stored
            if (c.num("sortByAddTime", 0) == 1) {
                found.sort(Comparator.comparing((JsonObject e) -> Figures.num(e, "id")).reversed());
            }
            return Routes.pageOf(found, c);
        });
        // RewardWarmEntity: the reward the company gives for adding employees, if it gives one
        s.on("GET", "app/employee/getRewardTips", c -> {
            JsonObject reward = s.find("staffRewards", "settleCode", text(Scope.of(c).employee, "settleCode"));
            return reward == null ? JsonNull.INSTANCE : Routes.pick(reward, "display", "rewardTips");
        });
        // StoreAuthStatusTipEntity: whether the certification tasks of the caller's stores are done
        s.on("GET", "task/authStatus", c -> {
            boolean licence = true;
            boolean legal = true;
            boolean operator = true;
            boolean info = true;
            for (JsonObject task : Scope.of(c).inStores("tasks")) {
                if (Figures.num(task, "category") != 1 || Figures.num(task, "isFinish") == 1) {
                    continue;
                }
                int jump = Figures.num(task, "jumpType");
                licence &= jump != 1;
                legal &= jump != 2;
                operator &= jump != 3;
                info &= jump != 4;
            }
            JsonObject o = new JsonObject();
            o.addProperty("allAuth", licence && legal && operator && info);
            o.addProperty("businessLicenseAuthStatus", licence);
            o.addProperty("legalPersonAuthStatus", legal);
            o.addProperty("operatorPersonAuthStatus", operator);
            o.addProperty("perfectInfo", info);
            return o;
        });
        // List<EmployeePostEntity>: the posts of the brand asked for, or of the caller's brands
        s.on("GET", "app/employee/getPostList", c -> {
            String brandCode = c.str("brandCode");
            String storeCode = c.str("storeCode");
            if ((brandCode == null || brandCode.isEmpty()) && storeCode != null && !storeCode.isEmpty()) {
                brandCode = text(s.find("stores", "storeCode", storeCode), "brandCode");
            }
            List<String> brands = new ArrayList<>();
            if (brandCode != null && !brandCode.isEmpty()) {
                brands.add(brandCode);
            } else {
                for (JsonObject brand : Routes.brandsOf(s, Scope.of(c))) {
                    brands.add(text(brand, "brandCode"));
                }
            }
            JsonArray posts = new JsonArray();
            for (JsonObject post : s.where("posts", null, null)) {
                if (brands.contains(text(post, "brandCode"))) {
                    posts.add(Routes.pick(post, "id", "postCode", "postName", "levels"));
                }
            }
            return posts;
        });
        // List<EmployeeRoleEntity>: the roles an employee of the caller's level (or the level asked for) may get
        s.on("GET", "app/employee/getRoles", c -> {
            int level = Scope.of(c).type;
            if (c.str("storeCode") != null && !c.str("storeCode").isEmpty() || level > 3) {
                level = 3;
            } else if (c.str("brandCode") != null && !c.str("brandCode").isEmpty()) {
                level = 2;
            }
            JsonArray roles = new JsonArray();
            for (JsonObject role : s.where("roles", null, null)) {
                if (Integer.parseInt(text(role, "groupCode")) >= level) {
                    JsonObject one = Routes.pick(role, "id", "roleCode", "roleName");
                    one.add("roleCodeUndo", role.get("roleCode"));
                    one.addProperty("disabled", 0);
                    one.add("groups", new JsonArray());
                    roles.add(one);
                }
            }
            return roles;
        });
        // List<StaffLablesEntity>: the label groups with their labels
        s.on("GET", "personalLabel/getAll", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject group : s.where("personalLabels", "parentId", "0")) {
                JsonObject one = Routes.pick(group, "id", "name");
                JsonArray children = new JsonArray();
                for (JsonObject child : s.where("personalLabels", "parentId", text(group, "id"))) {
                    children.add(Routes.pick(child, "id", "name"));
                }
                one.add("children", children);
                groups.add(one);
            }
            return groups;
        });
        // List<EmployeeServerTypeEntity>: the service types under a parent (0 the top ones)
        s.on("GET", "serverType/list/{parentId}", c -> {
            JsonArray types = new JsonArray();
            for (JsonObject type : s.where("serverTypes", "parentId", c.var("parentId"))) {
                types.add(Routes.pick(type, "id", "name"));
            }
            return types;
        });

        // ------------------------------------------------------------ one employee
        // EmplyeeInfoEntity of an employee the caller may see; a deleted one is refused as missing (员工不存在)
        s.on("GET", "app/employee/detail/{employeeCode}", c -> info(s, own(s, c, c.var("employeeCode"))));
        // EmplyeeInfoEntity of the account asked for, or nothing when no employee has it
        s.on("GET", "app/employee/getByAccount/{account}", c -> {
            for (JsonObject e : s.where("employees", "account", c.var("account"))) {
                if (Figures.num(e, "delFlag") != 1) {
                    return info(s, e);
                }
            }
            return JsonNull.INSTANCE;
        });
        // adds the employee posted (EmployeeSubmitEntity); TaskEntity of a reward: none
        s.on("POST", "app/employee/save", c -> {
            Scope scope = Scope.of(c);
            String account = c.str("account");
            for (JsonObject e : s.where("employees", "account", account)) {
                if (Figures.num(e, "delFlag") != 1) {
                    throw new BackendStandIn.Refusal("500", "该账号已存在");
                }
            }
            JsonObject e = c.body.deepCopy();
            int id = 0;
            for (JsonObject other : s.where("employees", null, null)) {
                id = Math.max(id, Figures.num(other, "id"));
            }
            e.addProperty("id", id + 1);
            e.addProperty("employeeCode", "E" + (id + 1));
            if (text(e, "storeCode").isEmpty() && text(e, "brandCode").isEmpty()) {
                e.addProperty("storeCode", text(scope.employee, "storeCode"));
            }
            place(s, scope, e);
            e.addProperty("createTime", BackendStandIn.now());
            s.records("employees").add(e);
            return JsonNull.INSTANCE;
        });
        // saves the changes posted to an employee
        s.on("POST", "app/employee/update", c -> {
            JsonObject e = own(s, c, c.str("employeeCode"));
            for (String field : c.body.keySet()) {
                if (!field.equals("employeeCode") && !field.equals("account") && !c.body.get(field).isJsonNull()) {
                    e.add(field, c.body.get(field).deepCopy());
                }
            }
            place(s, Scope.of(c), e);
            return JsonNull.INSTANCE;
        });
        s.on("POST", "app/employee/changeState/{employeeCode}/{state}", c -> {
            JsonObject e = own(s, c, c.var("employeeCode"));
            if (text(e, "employeeCode").equals(Scope.of(c).employeeCode())) {
                throw new BackendStandIn.Refusal("500", "不能禁用自己的账号");
            }
            e.addProperty("state", Integer.parseInt(c.var("state")));
            return JsonNull.INSTANCE;
        });
        s.on("POST", "app/employee/delete/{employeeCode}", c -> {
            JsonObject e = own(s, c, c.var("employeeCode"));
            if (text(e, "employeeCode").equals(Scope.of(c).employeeCode())) {
                throw new BackendStandIn.Refusal("500", "不能删除自己的账号");
            }
            e.addProperty("delFlag", 1);
            return JsonNull.INSTANCE;
        });
    }

    /** The employees of the scope's stores (and, for a company or brand caller, of its brands and company). */
    static List<JsonObject> employees(BackendStandIn s, Scope scope) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.where("employees", null, null)) {
            if (Figures.num(e, "delFlag") == 1) {
                continue;
            }
            String store = text(e, "storeCode");
            if (!store.isEmpty() ? scope.storeCodes.contains(store)
                    : scope.type == 1 && text(e, "settleCode").equals(text(scope.employee, "settleCode"))
                    || scope.type == 2 && !text(e, "brandCode").isEmpty()
                    && text(e, "brandCode").equals(text(scope.employee, "brandCode"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The employee of the caller's scope with this code; refused otherwise. */
    static JsonObject own(BackendStandIn s, BackendStandIn.Call c, String employeeCode) {
        for (JsonObject e : employees(s, Scope.of(c))) {
            if (text(e, "employeeCode").equals(employeeCode)) {
                return e;
            }
        }
        throw new BackendStandIn.Refusal("500", "员工不存在");
    }

    /** The role codes of an employee. */
    static List<String> roleCodes(JsonObject e) {
        List<String> codes = new ArrayList<>();
        JsonElement roles = e.get("roles");
        if (roles != null && roles.isJsonArray()) {
            for (JsonElement role : roles.getAsJsonArray()) {
                codes.add(text(role.getAsJsonObject(), "roleCode"));
            }
        } else if (!text(e, "roleCode").isEmpty()) {
            codes.add(text(e, "roleCode"));
        }
        return codes;
    }

    /**
     * Fills in where an employee belongs, from the store or brand it names: the names of store,
     * brand and company, the post's name, and the employee type its role gives (4 a full-time
     * beautician, 5 a signed one; else 3 store, 2 brand, 1 company).
     */
    private static void place(BackendStandIn s, Scope scope, JsonObject e) {
        JsonObject store = s.find("stores", "storeCode", text(e, "storeCode"));
        if (store != null) {
            e.add("storeName", store.get("storeName"));
            e.add("brandCode", store.get("brandCode"));
        }
        JsonObject brand = s.find("brands", "brandCode", text(e, "brandCode"));
        if (brand != null) {
            e.add("brandName", brand.get("brandName"));
        }
        e.addProperty("settleCode", text(scope.employee, "settleCode"));
        e.addProperty("companyName", text(scope.employee, "companyName"));
        JsonObject post = s.find("posts", "postCode", text(e, "postCode"));
        e.addProperty("postName", post == null ? "" : text(post, "postName"));
        e.addProperty("postLevelName", "");
        for (JsonElement level : post == null ? new JsonArray() : post.getAsJsonArray("levels")) {
            if (text(level.getAsJsonObject(), "levelCode").equals(text(e, "postLevelCode"))) {
                e.add("postLevelName", level.getAsJsonObject().get("levelName"));
            }
        }
        List<String> roles = roleCodes(e);
        if (!roles.isEmpty()) {
            e.addProperty("roleCode", roles.get(0));
        }
        int type = store != null ? 3 : brand != null ? 2 : 1;
        if (roles.contains("30000001")) {
            type = 4;
        } else if (roles.contains("30000002")) {
            type = 5;
        }
        e.addProperty("employeeType", type);
    }

    /** EmplyeeInfoEntity: the employee with its roles, service types and labels by name. */
    static JsonObject info(BackendStandIn s, JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("roleCode");
        JsonArray roles = new JsonArray();
        for (String code : roleCodes(e)) {
            JsonObject role = s.find("roles", "roleCode", code);
            JsonObject one = new JsonObject();
            one.addProperty("roleCode", code);
            one.addProperty("roleCodeUndo", code);
            if (role != null) {
                one.add("id", role.get("id"));
                one.add("roleName", role.get("roleName"));
                one.add("groupCode", role.get("groupCode"));
                one.add("groupName", role.get("groupName"));
            }
            roles.add(one);
        }
        o.add("roles", roles);
        o.add("serverTypes", Routes.named(s, "serverTypes", e.get("serverTypeIds")));
        o.add("personalLabels", Routes.named(s, "personalLabels", e.get("personalLabelIds")));
        return o;
    }
}
