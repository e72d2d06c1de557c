/*
 * Part of the backend stand-in (see BackendStandIn): the paths of schedules, shifts and call-ups.
 *
 * A shift ("shifts", ScheduleShiftInfoEntity) is a store's named working time with up to three
 * rests. A schedule ("schedules", ScheduleListInfoEntity) is one employee's week: detail.monday ..
 * detail.sunday each name a shift of the store (none: rest), and projectIds the services a
 * beautician takes. A shift still named in a schedule can't be deleted.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesSchedules {

    static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    private RoutesSchedules() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ shifts
        s.on("POST", "app/store/shift/page", c -> Routes.pageOf(Scope.of(c).inStores("shifts"), c));
        s.on("POST", "app/store/shift/listAll", c -> {
            JsonArray all = new JsonArray();
            for (JsonObject shift : Scope.of(c).inStores("shifts")) {
                all.add(shift);
            }
            return all;
        });
        s.on("GET", "app/store/shift/detail/{shiftCode}", c -> shift(c, c.var("shiftCode")));
        // a new shift of the caller's store, or the changes to one (shiftCode given)
        s.on("POST", "app/store/shift/save", c -> {
            String name = c.str("shiftName");
            String begin = c.str("beginTime");
            String end = c.str("endTime");
            if (name == null || name.trim().isEmpty()) {
                throw new BackendStandIn.Refusal("500", "请输入班次名称");
            }
            if (begin == null || end == null || begin.compareTo(end) >= 0) {
                throw new BackendStandIn.Refusal("500", "开始时间应小于结束时间");
            }
            String code = c.str("shiftCode");
            JsonObject shift;
            if (code == null || code.isEmpty()) {
                JsonObject employee = Scope.of(c).employee;
                shift = new JsonObject();
                int id = RoutesMembers.nextId(s, "shifts");
                shift.addProperty("id", id);
                shift.addProperty("shiftCode", "SH" + (1000 + id));
                shift.add("storeCode", employee.get("storeCode"));
                shift.add("brandCode", employee.get("brandCode"));
                shift.add("settleCode", employee.get("settleCode"));
                shift.addProperty("shiftType", 1);
                shift.addProperty("createTime", BackendStandIn.now());
                s.records("shifts").add(shift);
            } else {
                shift = shift(c, code);
            }
            shift.addProperty("shiftName", name.trim());
            shift.addProperty("beginTime", begin);
            shift.addProperty("endTime", end);
            JsonElement rests = c.body.get("restTime");
            shift.add("restTime", rests == null ? new JsonArray() : rests.deepCopy());
            shift.addProperty("updateTime", BackendStandIn.now());
            // the schedules that name the shift show its new times
            for (JsonObject schedule : s.where("schedules", "storeCode", text(shift, "storeCode"))) {
                for (String day : DAYS) {
                    JsonObject d = day(schedule, day);
                    if (d != null && text(d, "shiftCode").equals(text(shift, "shiftCode"))) {
                        schedule.getAsJsonObject("detail").add(day, dayOf(shift));
                    }
                }
            }
            return null;
        });
        s.on("POST", "app/store/shift/delete/{shiftCode}", c -> {
            JsonObject shift = shift(c, c.var("shiftCode"));
            for (JsonObject schedule : s.where("schedules", "storeCode", text(shift, "storeCode"))) {
                for (String day : DAYS) {
                    JsonObject d = day(schedule, day);
                    if (d != null && text(d, "shiftCode").equals(text(shift, "shiftCode"))) {
                        throw new BackendStandIn.Refusal("500", "该班次已被排班使用，不能删除");
                    }
                }
            }
            s.records("shifts").remove(shift);
            return null;
        });

        // ------------------------------------------------------------ schedules
        s.on("POST", "app/employee/shiftSchedule/schedule4Page", c -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject schedule : Scope.of(c).inStores("schedules")) {
                shown.add(scheduleView(s, schedule));
            }
            return Routes.pageOf(shown, c);
        });
        s.on("GET", "app/employee/shiftSchedule/detail/{scheduleCode}",
                c -> scheduleView(s, schedule(c, c.var("scheduleCode"))));
        // List<EmplyeeInfoEntity>: the employees of the caller's stores without a schedule
        s.on("POST", "app/employee/shiftSchedule/listEmployeeByIdle", c -> {
            JsonArray idle = new JsonArray();
            for (JsonObject employee : Scope.of(c).inStores("employees")) {
                if (s.find("schedules", "employeeCode", text(employee, "employeeCode")) == null) {
                    JsonObject o = employee.deepCopy();
                    o.remove("roleCode");
                    o.addProperty("severNum", Figures.inState(s.where("appointments", "beauticianCode",
                            text(employee, "employeeCode")), 3).size());
                    idle.add(o);
                }
            }
            return idle;
        });
        // a schedule, resting all week, for each employee chosen
        s.on("POST", "app/employee/shiftSchedule/batchArrangement", c -> {
            Scope scope = Scope.of(c);
            List<JsonObject> chosen = new ArrayList<>();
            for (String code : c.list("employeeCodeList")) {
                JsonObject employee = s.find("employees", "employeeCode", code);
                if (employee == null || !scope.storeCodes.contains(text(employee, "storeCode"))) {
                    throw new BackendStandIn.Refusal("500", "员工不存在");
                }
                if (s.find("schedules", "employeeCode", code) != null) {
                    throw new BackendStandIn.Refusal("500", text(employee, "userName") + "已排班");
                }
                chosen.add(employee);
            }
            if (chosen.isEmpty()) {
                throw new BackendStandIn.Refusal("500", "请选择手艺人");
            }
            for (JsonObject employee : chosen) {
                JsonObject schedule = new JsonObject();
                int id = RoutesMembers.nextId(s, "schedules");
                schedule.addProperty("id", id);
                schedule.addProperty("scheduleCode", "SC" + (1000 + id));
                schedule.add("employeeCode", employee.get("employeeCode"));
                schedule.add("storeCode", employee.get("storeCode"));
                schedule.add("brandCode", employee.get("brandCode"));
                schedule.add("settleCode", employee.get("settleCode"));
                schedule.addProperty("shiftType", 1);
                schedule.addProperty("serviceType", 0);
                JsonObject detail = new JsonObject();
                detail.addProperty("shiftType", 1);
                schedule.add("detail", detail);
                schedule.add("projectIds", new JsonArray());
                schedule.addProperty("createTime", BackendStandIn.now());
                s.records("schedules").add(schedule);
            }
            return null;
        });
        // the week and the services of a schedule, as the app sends it back
        s.on("POST", "app/employee/shiftSchedule/save", c -> {
            JsonObject schedule = schedule(c, c.str("scheduleCode"));
            JsonObject sent = c.body.has("detail") && c.body.get("detail").isJsonObject()
                    ? c.body.getAsJsonObject("detail") : new JsonObject();
            // shift type 0: the same times on the days worked; 1: a shift of the store each day
            int shiftType = Figures.num(sent, "shiftType");
            JsonObject detail = new JsonObject();
            detail.addProperty("shiftType", shiftType);
            if (shiftType == 0) {
                String begin = text(sent, "beginTime");
                String end = text(sent, "endTime");
                if (begin.isEmpty() || begin.compareTo(end) >= 0) {
                    throw new BackendStandIn.Refusal("500", "开始时间应小于结束时间");
                }
                detail.addProperty("beginTime", begin);
                detail.addProperty("endTime", end);
            }
            for (String day : DAYS) {
                JsonObject d = sent.has(day) && sent.get(day).isJsonObject() ? sent.getAsJsonObject(day) : null;
                if (d != null && shiftType == 0) {
                    detail.add(day, Routes.pick(detail, "beginTime", "endTime"));
                } else if (d != null && !text(d, "shiftCode").isEmpty()) {
                    JsonObject shift = s.find("shifts", "shiftCode", text(d, "shiftCode"));
                    if (shift == null || !text(shift, "storeCode").equals(text(schedule, "storeCode"))) {
                        throw new BackendStandIn.Refusal("500", "班次不存在");
                    }
                    detail.add(day, dayOf(shift));
                }
            }
            schedule.addProperty("shiftType", shiftType);
            schedule.addProperty("serviceType", c.num("serviceType", 0));
            schedule.add("detail", detail);
            JsonElement projects = c.body.get("projectIds");
            schedule.add("projectIds", projects == null || projects.isJsonNull() ? new JsonArray() : projects.deepCopy());
            schedule.addProperty("updateTime", BackendStandIn.now());
            return null;
        });
        // List<ScheduleAttachServiceEntity>: the store's projects on sale, by service type
        s.on("GET", "app/project/getStoreProject/{storeCode}", c -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject p : Scope.of(c).inStores("projects")) {
                if (Figures.num(p, "state") != 1 || !p.get("storeCode").toString().contains("\"" + c.var("storeCode") + "\"")) {
                    continue;
                }
                JsonObject type = types.computeIfAbsent(text(p, "serverId"), k -> {
                    JsonObject t = new JsonObject();
                    t.add("serverId", p.get("serverId"));
                    t.add("serverName", p.get("serverName"));
                    t.add("projectInfoList", new JsonArray());
                    return t;
                });
                type.getAsJsonArray("projectInfoList").add(Routes.pick(p, "id", "projectName", "serverId"));
            }
            JsonArray out = new JsonArray();
            types.values().forEach(out::add);
            return out;
        });

        // ------------------------------------------------------------ call-ups (征召令)
        // ConfigBean: how the caller's store sends call-ups out
        s.on("GET", "app/reservation/conscript/config/{storeCode}", c -> config(s, c.var("storeCode")));
        s.on("POST", "app/reservation/conscript/config/save", c -> {
            JsonObject config = config(s, text(Scope.of(c).employee, "storeCode"));
            for (String field : new String[]{"distance", "satisfactionRate", "serviceCount", "autoCancelTime"}) {
                if (c.str(field) != null) {
                    config.addProperty(field, c.num(field, 0));
                }
            }
            return null;
        });
        // an appointment still to be taken goes out to the signed beauticians chosen (of the store,
        // nearby ones of the brand)
        s.on("POST", "app/reservation/conscript/publish", c -> {
            JsonObject a = RoutesHome.appointment(s, c.str("reservationNo"));
            if (!Scope.of(c).storeCodes.contains(text(a, "storeCode"))) {
                throw new BackendStandIn.Refusal("500", "预约单不存在");
            }
            if (Figures.num(a, "state") != 0 || !text(a, "beauticianCode").isEmpty()) {
                throw new BackendStandIn.Refusal("500", "该预约单已安排手艺人");
            }
            if (Figures.num(a, "conscriptState") == 1) {
                throw new BackendStandIn.Refusal("500", "该预约单已发布征召令");
            }
            if (c.num("selectNearbyBeautician", 0) != 1 && c.num("selectPartTimeBeautician", 0) != 1) {
                throw new BackendStandIn.Refusal("500", "请勾选手艺人");
            }
            JsonObject callUp = new JsonObject();
            callUp.add("reservationNo", a.get("reservationNo"));
            callUp.add("storeCode", a.get("storeCode"));
            callUp.addProperty("selectNearbyBeautician", c.num("selectNearbyBeautician", 0));
            callUp.addProperty("selectPartTimeBeautician", c.num("selectPartTimeBeautician", 0));
            callUp.addProperty("conscriptPublishTime", BackendStandIn.now());
            callUp.add("refreshCount", config(s, text(a, "storeCode")).get("refreshCount"));
            callUp.add("noticed", new JsonArray());
            s.records("callUps").remove(s.find("callUps", "reservationNo", text(a, "reservationNo")));
            s.records("callUps").add(callUp);
            a.addProperty("conscriptState", 1);
            return null;
        });
        s.on("GET", "app/reservation/conscript/detail/{reservationNo}", c -> callUpView(s, callUpOut(c, c.var("reservationNo"))));
        // page of CallUpInfoEntity: the caller's call-ups still out
        s.on("POST", "app/reservation/conscript/page", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Scope.of(c).inStores("appointments")) {
                JsonObject callUp = s.find("callUps", "reservationNo", text(a, "reservationNo"));
                if (Figures.num(a, "conscriptState") == 1 && callUp != null) {
                    out.add(callUpView(s, callUp));
                }
            }
            out.sort((x, y) -> text(y, "conscriptPublishTime").compareTo(text(x, "conscriptPublishTime")));
            return Routes.pageOf(out, c);
        });
        // a call-up is sent round again, while the store's refreshes last
        s.on("GET", "app/reservation/conscript/refresh/{reservationNo}", c -> {
            JsonObject callUp = callUpOut(c, c.var("reservationNo"));
            if (Figures.num(callUp, "refreshCount") <= 0) {
                throw new BackendStandIn.Refusal("500", "当日擦亮次数已达上限");
            }
            callUp.addProperty("refreshCount", Figures.num(callUp, "refreshCount") - 1);
            callUp.addProperty("conscriptPublishTime", BackendStandIn.now());
            return null;
        });
        // one of the beauticians the call-up reached is reminded of it
        s.on("GET", "app/reservation/conscript/notice/{reservationNo}/{beauticianCode}", c -> {
            JsonObject callUp = callUpOut(c, c.var("reservationNo"));
            for (JsonObject b : reached(s, callUp)) {
                if (text(b, "employeeCode").equals(c.var("beauticianCode"))) {
                    callUp.getAsJsonArray("noticed").add(c.var("beauticianCode"));
                    return null;
                }
            }
            throw new BackendStandIn.Refusal("500", "该手艺人未收到征召令");
        });
        // page of BeauticianListBean: the beauticians a call-up reached
        s.on("POST", "app/reservation/conscript/beautician/page", c -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject callUp = callUpOut(c, c.str("reservationNo"));
            for (JsonObject b : reached(s, callUp)) {
                out.add(beautician(s, b, callUp));
            }
            return Routes.pageOf(out, c);
        });
    }

    // ------------------------------------------------------------ helpers

    /** The store's call-up settings, made with the defaults on first use. */
    private static JsonObject config(BackendStandIn s, String storeCode) {
        JsonObject config = s.find("callUpConfigs", "storeCode", storeCode);
        if (config == null) {
            config = new JsonObject();
            config.addProperty("storeCode", storeCode);
            config.addProperty("autoCancelTime", 30);
            config.addProperty("distance", 5);
            config.addProperty("refreshCount", 3);
            config.addProperty("satisfactionRate", 0);
            config.addProperty("serviceCount", 0);
            s.records("callUpConfigs").add(config);
        }
        return config;
    }

    /** The call-up out for an appointment of the caller's stores, or a refusal. */
    private static JsonObject callUpOut(BackendStandIn.Call c, String reservationNo) {
        BackendStandIn s = c.standIn();
        JsonObject a = s.find("appointments", "reservationNo", reservationNo);
        JsonObject callUp = s.find("callUps", "reservationNo", reservationNo);
        if (a == null || callUp == null || Figures.num(a, "conscriptState") != 1
                || !Scope.of(c).storeCodes.contains(text(a, "storeCode"))) {
            throw new BackendStandIn.Refusal("500", "征召令已结束");
        }
        return callUp;
    }

    /**
     * The signed beauticians a call-up reached: of its store, and/or of the brand's other stores, who meet
     * the store's settings.
     */
    private static List<JsonObject> reached(BackendStandIn s, JsonObject callUp) {
        JsonObject store = s.find("stores", "storeCode", text(callUp, "storeCode"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.where("employees", "brandCode", text(store, "brandCode"))) {
            boolean here = text(e, "storeCode").equals(text(callUp, "storeCode"));
            if (Figures.num(e, "employeeType") == 5
                    && (here ? Figures.num(callUp, "selectPartTimeBeautician") == 1
                    : Figures.num(callUp, "selectNearbyBeautician") == 1)
                    && meets(s, e, text(callUp, "storeCode"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Whether a beautician's praise rate and services served reach the store's call-up settings (好评率, 服务次数). */
    static boolean meets(BackendStandIn s, JsonObject beautician, String storeCode) {
        JsonObject config = config(s, storeCode);
        JsonObject figures = new JsonObject();
        RoutesAppointments.figures(s, figures, beautician, storeCode);
        return Figures.num(figures, "niceCommRate") >= Figures.num(config, "satisfactionRate")
                && Figures.num(figures, "severNum") >= Figures.num(config, "serviceCount");
    }

    private static JsonObject beautician(BackendStandIn s, JsonObject e, JsonObject callUp) {
        JsonObject b = new JsonObject();
        b.add("beauticianCode", e.get("employeeCode"));
        b.add("name", e.get("userName"));
        b.add("photoUrl", e.get("avatar"));
        b.add("gender", e.get("gender"));
        RoutesAppointments.figures(s, b, e, text(callUp, "storeCode"));
        return b;
    }

    /** CallUpInfoEntity: the appointment, the store's settings and the beauticians reached. */
    private static JsonObject callUpView(BackendStandIn s, JsonObject callUp) {
        JsonObject a = RoutesHome.appointmentView(s, RoutesHome.appointment(s, text(callUp, "reservationNo")));
        JsonObject o = Routes.pick(a, "reservationNo", "storeCode", "projectId", "projectName", "projectImage", "payPrice",
                "projectPrice", "profit", "storeProfit", "serviceStartTime", "serviceEndTime", "serviceTimeStr");
        o.add("conscriptPublishTime", callUp.get("conscriptPublishTime"));
        JsonObject config = config(s, text(callUp, "storeCode")).deepCopy();
        config.add("reservationNo", callUp.get("reservationNo"));
        config.add("refreshCount", callUp.get("refreshCount"));
        config.add("selectNearbyBeautician", callUp.get("selectNearbyBeautician"));
        config.add("selectPartTimeBeautician", callUp.get("selectPartTimeBeautician"));
        o.add("config", config);
        JsonArray list = new JsonArray();
        for (JsonObject b : reached(s, callUp)) {
            list.add(beautician(s, b, callUp));
        }
        o.add("beauticianList", list);
        o.addProperty("beauticianCount", list.size());
        return o;
    }

    private static JsonObject shift(BackendStandIn.Call c, String shiftCode) {
        for (JsonObject shift : Scope.of(c).inStores("shifts")) {
            if (text(shift, "shiftCode").equals(shiftCode)) {
                return shift;
            }
        }
        throw new BackendStandIn.Refusal("500", "班次不存在");
    }

    private static JsonObject schedule(BackendStandIn.Call c, String scheduleCode) {
        for (JsonObject schedule : Scope.of(c).inStores("schedules")) {
            if (text(schedule, "scheduleCode").equals(scheduleCode)) {
                return schedule;
            }
        }
        throw new BackendStandIn.Refusal("500", "排班不存在");
    }

    private static JsonObject day(JsonObject schedule, String day) {
        JsonObject detail = schedule.getAsJsonObject("detail");
        JsonElement d = detail == null ? null : detail.get(day);
        return d == null || !d.isJsonObject() ? null : d.getAsJsonObject();
    }

    private static JsonObject dayOf(JsonObject shift) {
        return Routes.pick(shift, "shiftCode", "shiftName", "beginTime", "endTime");
    }

    /** ScheduleListInfoEntity: the stored schedule with the employee's name, face and role. */
    private static JsonObject scheduleView(BackendStandIn s, JsonObject schedule) {
        JsonObject o = schedule.deepCopy();
        JsonObject employee = s.find("employees", "employeeCode", text(schedule, "employeeCode"));
        if (employee != null) {
            o.add("employeeName", employee.get("userName"));
            o.add("avatar", employee.get("avatar"));
            o.add("mobile", employee.get("tel"));
            o.add("employeeRole", employee.get("postName"));
            int type = Figures.num(employee, "employeeType");
            o.addProperty("isBeautician", type == 4 || type == 5 ? 1 : 0);
        } else {
            o.add("employeeName", JsonNull.INSTANCE);
        }
        return o;
    }
}
