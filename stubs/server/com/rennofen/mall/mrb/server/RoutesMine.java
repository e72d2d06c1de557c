/*
 * Part of the backend stand-in (see BackendStandIn): the paths of the Mine tab, profile, messages, tasks and about.
 *
 * Messages are stored per employee: type 0 system, 1 service; state 0 until read. Task category 1
 * is a certification task (the auth medal wall), 2 an achievement.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesMine {

    private RoutesMine() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ profile
        // one field of the caller's own profile at a time, as the personal info screen sends it,
        // or the certificates the base info screen sends
        s.on("POST", "app/employee/editBaseInfo", c -> {
            JsonObject employee = Routes.employee(s, c.account());
            for (String field : new String[]{"avatar", "nickname", "gender", "birthday", "certificates"}) {
                if (c.body.has(field)) {
                    employee.add(field, c.body.get(field));
                }
            }
            if (c.body.has("realName")) {
                employee.add("userName", c.body.get("realName"));
            }
            return null;
        });
        // ArtisansListEntity: the calling beautician's own profile
        s.on("POST", "beautician/getInfo", c -> {
            JsonObject employee = Routes.employee(s, c.account());
            JsonObject o = Routes.pick(employee, "gender", "tel", "storeCode", "storeName", "settleCode",
                    "workingYears", "goodAtProject", "certificate", "state");
            o.add("beauticianCode", employee.get("employeeCode"));
            o.add("name", employee.get("userName"));
            o.add("nickName", employee.get("nickname"));
            o.add("photoUrl", employee.get("avatar"));
            o.add("age", employee.get("birthday"));
            o.addProperty("relationShip", Figures.num(employee, "employeeType") == 4 ? 1 : 2);
            o.add("affiliationName", employee.get("storeName"));
            o.addProperty("introduction", employee.has("introduction") ? text(employee, "introduction") : "[]");
            return o;
        });
        // the whole profile as the beautician screen sends it back after one edit
        s.on("POST", "beautician/update", c -> {
            JsonObject employee = Routes.employee(s, c.account());
            String[][] fields = {{"name", "userName"}, {"nickName", "nickname"}, {"photoUrl", "avatar"},
                    {"age", "birthday"}, {"gender", "gender"}, {"workingYears", "workingYears"}, {"goodAtProject", "goodAtProject"},
                    {"certificate", "certificate"}, {"introduction", "introduction"}};
            for (String[] field : fields) {
                if (c.body.has(field[0])) {
                    employee.add(field[1], c.body.get(field[0]));
                }
            }
            // a new mobile, checked by SMS on the way, is the account's login from now on
            String tel = c.str("tel");
            if (tel != null && !tel.isEmpty() && !tel.equals(text(employee, "tel"))) {
                if (s.find("accounts", "mobile", tel) != null) {
                    throw new BackendStandIn.Refusal("500", "该手机号已被使用");
                }
                c.account().addProperty("mobile", tel);
                employee.addProperty("tel", tel);
                employee.addProperty("account", tel);
            }
            return null;
        });
        // whether the code is the one last sent to the mobile
        s.open("POST", "sms/check/smsCode/{mobile}/{smsCode}", c -> {
            String sent = s.lastSmsCode(c.var("mobile"));
            if (sent == null || !sent.equals(c.var("smsCode"))) {
                throw new BackendStandIn.Refusal("500", "验证码错误");
            }
            return new JsonPrimitive("");
        });
        // the app clears its own login; the stand-in's session simply goes unused from then on
        s.on("POST", "loginOut", c -> null);
        // InviteCodeShareEntity: the caller's invitation code and its QR codes
        s.on("GET", "app/employee/invite", c -> {
            JsonObject invite = s.find("inviteCodes", "employeeCode", Scope.of(c).employeeCode());
            return invite == null ? null
                    : Routes.pick(invite, "invitationCode", "miniProQrCode", "toBInviteQrCode");
        });
        // what the user wrote in the feedback form, kept with who wrote it
        s.on("POST", "common/suggestion/save", c -> {
            if (text(c.body, "details").trim().isEmpty()) {
                throw new BackendStandIn.Refusal("500", "反馈内容不能为空");
            }
            JsonObject suggestion = c.body.deepCopy();
            suggestion.addProperty("employeeCode", Scope.of(c).employeeCode());
            suggestion.addProperty("createTime", BackendStandIn.now());
            s.records("suggestions").add(suggestion);
            return null;
        });

        // ------------------------------------------------------------ tasks and medals
        // TaskCenterResponse: the certification medals, or the achievement medals, got and not yet
        s.on("GET", "task/medalWall/auth", c -> medalWall(Scope.of(c), 1));
        s.on("GET", "task/medalWall/achievement", c -> medalWall(Scope.of(c), 2));
        // TaskEntity
        s.on("GET", "task/detail/{taskCode}", c -> {
            JsonObject task = s.find("tasks", "taskCode", c.var("taskCode"));
            if (task == null) {
                throw new BackendStandIn.Refusal("500", "任务不存在");
            }
            return task;
        });
        // the gift of a finished task has been shown: it pops up no more
        s.on("POST", "task/pop/success/callback/{storeCode}/{taskCode}", c -> {
            JsonObject task = s.find("tasks", "taskCode", c.var("taskCode"));
            if (task == null) {
                throw new BackendStandIn.Refusal("500", "任务不存在");
            }
            task.addProperty("popState", 1);
            return null;
        });

        // ------------------------------------------------------------ messages
        // CommonReportBean: the last system and service message and how many are unread
        s.on("POST", "app/common/message/report", c -> {
            List<JsonObject> system = messages(s, Scope.of(c), 0);
            List<JsonObject> server = messages(s, Scope.of(c), 1);
            JsonObject o = new JsonObject();
            if (!system.isEmpty()) {
                o.add("lastSystemMsg", system.get(0).get("title"));
                o.add("lastSystemMsgTime", system.get(0).get("createTime"));
            }
            if (!server.isEmpty()) {
                o.add("lastServerMsg", server.get(0).get("title"));
                o.add("lastServerMsgTime", server.get(0).get("createTime"));
            }
            o.addProperty("systemMsgCount", unread(system));
            o.addProperty("serverMsgCount", unread(server));
            return o;
        });
        // pages of CommonSystemMsgEntity, newest first; a page read is read
        s.on("POST", "app/common/message/system/page", c -> readPage(messages(s, Scope.of(c), 0), c));
        s.on("POST", "app/common/message/server/page", c -> readPage(messages(s, Scope.of(c), 1), c));
    }

    private static JsonObject medalWall(Scope scope, int category) {
        JsonArray got = new JsonArray();
        JsonArray notYet = new JsonArray();
        for (JsonObject task : scope.inStores("tasks")) {
            if (Figures.num(task, "category") != category) {
                continue;
            }
            JsonObject award = Routes.pick(task, "taskCode", "title", "icon", "miniIcon", "currentCount", "targetCount");
            (Figures.num(task, "isFinish") == 1 ? got : notYet).add(award);
        }
        JsonObject o = new JsonObject();
        o.add("obtainAward", got);
        o.add("unObtainAward", notYet);
        return o;
    }

    private static List<JsonObject> messages(BackendStandIn s, Scope scope, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.where("messages", "employeeCode", scope.employeeCode())) {
            if (Figures.num(m, "type") == type) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> text(m, "createTime")).reversed());
        return out;
    }

    private static int unread(List<JsonObject> messages) {
        int n = 0;
        for (JsonObject m : messages) {
            n += Figures.num(m, "state") == 0 ? 1 : 0;
        }
        return n;
    }

    private static JsonElement readPage(List<JsonObject> all, BackendStandIn.Call c) {
        JsonObject page = Routes.pageOf(all, c).getAsJsonObject();
        JsonArray shown = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("records")) {
            shown.add(e.deepCopy());
            e.getAsJsonObject().addProperty("state", 1);
        }
        page.add("records", shown);
        return page;
    }
}
