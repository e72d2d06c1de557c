/*
 * Part of the backend stand-in (see BackendStandIn): the home tab and the main screen. Its figures,
 * to-dos and tips, the appointment lists and what the home list does with an appointment.
 *
 * Appointment states, as the app's lists read them: 0 waiting to be taken or arranged, 2 waiting
 * for service, 3 served, 5 cancelled by the store, 6 cancelled by the beautician. confirmState 1
 * once the store has confirmed; conscriptState 1 while a call-up (征招令) is out.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static com.rennofen.mall.mrb.server.Figures.Period;
import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesHome {

    private RoutesHome() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ home figures
        // BusinessDataEntity (home) and BusinessOverviewEntity (data tab) read the same path
        s.on("POST", "app/data/analysis/businessOverview", c -> {
            Scope scope = Scope.of(c);
            JsonObject o = new JsonObject();
            double monthAmount = Figures.sales(scope, Period.thisMonth());
            double monthIncome = Figures.income(scope, Period.thisMonth());
            int monthOrders = Figures.orderCount(scope, Period.thisMonth());
            int monthAppointments = Figures.appointmentCount(scope, Period.thisMonth());
            o.addProperty("todayAppointmentNum", Figures.appointmentCount(scope, Period.today()));
            o.addProperty("todayAmount", Figures.sales(scope, Period.today()));
            o.addProperty("todayFansNum", Figures.newFans(scope, Period.today()).size());
            o.addProperty("todayIncome", Figures.income(scope, Period.today()));
            o.addProperty("todayOrderNum", Figures.orderCount(scope, Period.today()));
            o.addProperty("totalAmount", Figures.sales(scope, Period.all()));
            o.addProperty("totalIncome", Figures.income(scope, Period.all()));
            o.addProperty("thisMonthAmount", monthAmount);
            o.addProperty("amountMoM", Figures.changePercent(monthAmount, Figures.sales(scope, Period.lastMonth())));
            o.addProperty("thisMonthIncome", monthIncome);
            o.addProperty("incomeMoM", Figures.changePercent(monthIncome, Figures.income(scope, Period.lastMonth())));
            o.addProperty("thisMonthRefundAmount", Figures.refunded(scope, Period.thisMonth()));
            o.addProperty("thisMonthOrderNum", monthOrders);
            o.addProperty("orderNumMoM", Figures.changePercent(monthOrders, Figures.orderCount(scope, Period.lastMonth())));
            o.addProperty("thisMonthAppointmentNum", monthAppointments);
            o.addProperty("appointmentNumMoM",
                    Figures.changePercent(monthAppointments, Figures.appointmentCount(scope, Period.lastMonth())));
            return o;
        });
        // MyIncomeEntity: a full-time beautician's achievement, a signed one's income
        s.on("GET", "app/data/analysis/beautician/fullTimeAchievement", c -> myIncome(Scope.of(c)));
        s.on("GET", "app/data/analysis/beautician/partTimeIncome", c -> myIncome(Scope.of(c)));

        // ------------------------------------------------------------ home to-dos and tips
        // TodoEventEntity: appointments to arrange, call-ups out, refunds to handle
        s.on("POST", "app/reservation/getPageProcessed", c -> {
            Scope scope = Scope.of(c);
            JsonObject o = new JsonObject();
            o.addProperty("pendingCount", Figures.inState(scope.appointments(), 0).size());
            int callUps = 0;
            for (JsonObject a : Figures.inState(scope.appointments(), 0)) {
                callUps += Figures.num(a, "conscriptState") == 1 ? 1 : 0;
            }
            o.addProperty("conscriptionCount", callUps);
            o.addProperty("refundCount", Figures.inState(scope.refunds(), 0).size());
            return o;
        });
        // List<TaskAuthTips>: the certification tasks of the caller's stores not yet done
        s.on("GET", "task/getAuthTips", c -> {
            JsonArray tips = new JsonArray();
            for (JsonObject task : Scope.of(c).inStores("tasks")) {
                if (Figures.num(task, "category") == 1 && Figures.num(task, "isFinish") == 0) {
                    JsonObject tip = new JsonObject();
                    tip.add("jumpType", task.get("jumpType"));
                    tip.add("taskTitle", task.get("title"));
                    tips.add(tip);
                }
            }
            return tips;
        });
        // TtsTokenBean: a token for the speech service, new for each call
        s.on("GET", "tts/token", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return o;
        });
        // the beautician's phone reports where it is, each minute
        s.on("POST", "beautician/upload/location", c -> {
            JsonObject seen = new JsonObject();
            seen.addProperty("employeeCode", Scope.of(c).employeeCode());
            seen.addProperty("time", BackendStandIn.now());
            s.records("locations").add(seen);
            return null;
        });

        // ------------------------------------------------------------ home lists
        // page of FollowedStoreEntity: the stores the caller follows, with their figures
        s.on("POST", "app/data/analysis/getFollowStore", c -> {
            Scope scope = Scope.of(c);
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject follow : s.where("followedStores", "employeeCode", scope.employeeCode())) {
                if (scope.storeCodes.contains(text(follow, "storeCode"))) {
                    stores.add(followedStore(s, scope, s.find("stores", "storeCode", text(follow, "storeCode"))));
                }
            }
            return Routes.pageOf(stores, c);
        });
        // page of FollowedStoreEntity: every store the caller may see, with its figures
        s.on("POST", "app/data/analysis/storeList", c -> {
            Scope scope = Scope.of(c);
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject store : scope.stores()) {
                stores.add(followedStore(s, scope, store));
            }
            return Routes.pageOf(stores, c);
        });
        // OrganizationModelV2 the caller belongs to now: the selected one's own node
        s.on("GET", "app/employee/currentOrganization", c -> Routes.organization(s, Routes.employee(s, c.account())));
        // page of ProjectAppointmentEntity: the caller's appointments, by the filters sent
        s.on("POST", "app/reservation/page", c -> {
            List<String> states = c.list("queryStateList");
            if (states.contains("5")) {
                states.add("6");
            }
            List<String> types = c.list("reservationTypeList");
            List<String> stores = c.list("storeCodeList");
            String keyWord = c.str("keyWord");
            String start = c.str("queryTimeStart");
            String end = c.str("queryTimeEnd");
            if (end != null && end.length() == 10) {
                end = end + " 23:59:59";
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : Scope.of(c).appointments()) {
                String time = text(a, "serviceStartTime");
                if ((states.isEmpty() || states.contains(text(a, "state")))
                        && (types.isEmpty() || types.contains(text(a, "reservationType")))
                        && (stores.isEmpty() || stores.contains(text(a, "storeCode")))
                        && (keyWord == null || keyWord.isEmpty() || matches(a, keyWord))
                        && (start == null || start.isEmpty() || time.compareTo(start) >= 0)
                        && (end == null || end.isEmpty() || time.compareTo(end) <= 0)) {
                    found.add(a);
                }
            }
            found.sort(Comparator.comparing((JsonObject a) -> text(a, "serviceStartTime")).reversed());
            return appointmentPage(s, found, c);
        });
        // real-time appointments of the store: those still to be taken
        s.on("POST", "app/reservation/realTimer", c -> {
            List<JsonObject> open = Figures.inState(Scope.of(c).inStores("appointments"), 0);
            open.sort(Comparator.comparing((JsonObject a) -> text(a, "createTime")).reversed());
            return appointmentPage(s, open, c);
        });
        // real-time appointments for a signed beautician: visits and call-ups still to be taken
        // that nobody else holds
        s.on("POST", "app/reservation/part/realTimer", c -> {
            Scope scope = Scope.of(c);
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject a : Figures.inState(scope.inStores("appointments"), 0)) {
                String holder = text(a, "beauticianCode");
                if ((Figures.num(a, "reservationType") == 0 || Figures.num(a, "conscriptState") == 1)
                        && (holder.isEmpty() || holder.equals(scope.employeeCode()))) {
                    open.add(a);
                }
            }
            open.sort(Comparator.comparing((JsonObject a) -> text(a, "createTime")).reversed());
            return appointmentPage(s, open, c);
        });

        // ------------------------------------------------------------ what the home list does with an appointment
        // the store confirms; one with a beautician is then waiting for service
        s.on("POST", "app/reservation/accept/{reservationNo}", c -> {
            JsonObject a = appointment(s, c.var("reservationNo"));
            int state = Figures.num(a, "state");
            if (state != 0 && state != 2 || Figures.num(a, "confirmState") == 1) {
                throw new BackendStandIn.Refusal("500", "该预约单不能确认");
            }
            if (text(a, "beauticianCode").isEmpty()) {
                throw new BackendStandIn.Refusal("500", "请先安排手艺人");
            }
            a.addProperty("confirmState", 1);
            waitForService(a);
            return null;
        });
        // a beautician grabs an open appointment or call-up
        s.on("POST", "app/reservation/grabOrder/{reservationNo}", c -> {
            JsonObject a = appointment(s, c.var("reservationNo"));
            Scope scope = Scope.of(c);
            String holder = text(a, "beauticianCode");
            if (Figures.num(a, "state") != 0 || !holder.isEmpty() && !holder.equals(scope.employeeCode())) {
                throw new BackendStandIn.Refusal("500", "手慢了，该预约单已被抢");
            }
            takeBy(a, scope.employee);
            return null;
        });
        // a beautician takes an appointment offered to them
        s.on("POST", "app/reservation/editState", c -> {
            JsonObject a = appointment(s, c.str("reservationNo"));
            if (Figures.num(a, "state") != 0) {
                throw new BackendStandIn.Refusal("500", "该预约单已被处理");
            }
            takeBy(a, Scope.of(c).employee);
            return null;
        });
        s.on("POST", "app/reservation/cancel/{reservationNo}", c -> {
            cancel(appointment(s, c.var("reservationNo")), 5);
            return null;
        });
        s.on("POST", "app/reservation/beauticianCancel/{reservationNo}", c -> {
            cancel(appointment(s, c.var("reservationNo")), 6);
            return null;
        });
        s.on("POST", "app/reservation/start/{reservationNo}", c -> {
            JsonObject a = appointment(s, c.var("reservationNo"));
            if (Figures.num(a, "state") != 2) {
                throw new BackendStandIn.Refusal("500", "该预约单不在待服务状态");
            }
            if (!text(a, "startTime").isEmpty()) {
                throw new BackendStandIn.Refusal("500", "服务已开始");
            }
            a.addProperty("startTime", BackendStandIn.now());
            return null;
        });
        // SecretPhoneEntity: a relay number that puts the caller through to the member
        s.on("GET", "pnp/getMemberSecretNo/{memberId}", c -> {
            JsonObject member = s.find("members", "memberId", c.var("memberId"));
            if (member == null) {
                throw new BackendStandIn.Refusal("500", "会员不存在");
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("subsId", UUID.randomUUID().toString().replace("-", ""));
            binding.add("secretNo", s.records("phoneRelays").get(0).getAsJsonObject().get("secretNo"));
            binding.addProperty("extension", String.format("%04d", s.records("phoneBindings").size() + 1));
            binding.add("memberId", member.get("memberId"));
            binding.addProperty("employeeCode", Scope.of(c).employeeCode());
            s.records("phoneBindings").add(binding);
            return Routes.pick(binding, "subsId", "secretNo", "extension");
        });
    }

    // ------------------------------------------------------------ helpers

    /** MyIncomeEntity of the calling beautician. */
    private static JsonObject myIncome(Scope scope) {
        JsonObject o = new JsonObject();
        o.add("beauticianCode", scope.employee.get("employeeCode"));
        o.add("beauticianName", scope.employee.get("userName"));
        o.add("beauticianAvatar", scope.employee.get("avatar"));
        o.add("storeCode", scope.employee.get("storeCode"));
        o.addProperty("todayAppointmentNum", Figures.when(scope.appointments(), "serviceStartTime", Period.today()).size());
        o.addProperty("todayIncome", Figures.income(scope, Period.today()));
        o.addProperty("thisMonthIncome", Figures.income(scope, Period.thisMonth()));
        o.addProperty("totalIncome", Figures.income(scope, Period.all()));
        return o;
    }

    /** FollowedStoreEntity: a store with its figures. */
    private static JsonObject followedStore(BackendStandIn s, Scope caller, JsonObject store) {
        Scope one = new Scope(s, caller.employee);
        one.storeCodes.retainAll(Collections.singleton(text(store, "storeCode")));
        JsonObject o = Routes.pick(store, "storeCode", "storeName", "brandCode", "settleCode", "logo");
        o.add("address", store.get("storeAddr"));
        o.addProperty("appointmentNum", one.appointments().size());
        o.addProperty("orderNum", Figures.orderCount(one, Period.all()));
        o.addProperty("employeeCount", one.inStores("employees").size());
        o.addProperty("projectNum", one.inStores("projects").size());
        o.addProperty("fansNum", Figures.fanCount(one));
        o.addProperty("saleAmount", Figures.sales(one, Period.all()));
        o.addProperty("totalIncome", Figures.income(one, Period.all()));
        return o;
    }

    static JsonObject appointment(BackendStandIn s, String reservationNo) {
        JsonObject a = s.find("appointments", "reservationNo", reservationNo);
        if (a == null) {
            throw new BackendStandIn.Refusal("500", "预约单不存在");
        }
        return a;
    }

    private static boolean matches(JsonObject a, String keyWord) {
        for (String field : new String[]{"reservationNo", "userName", "mobile", "projectName", "beauticianName"}) {
            if (text(a, field).contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    /** A page of appointments as ProjectAppointmentEntity, with what is worked out from the records. */
    static JsonObject appointmentPage(BackendStandIn s, List<JsonObject> all, BackendStandIn.Call c) {
        JsonObject page = Routes.pageOf(all, c).getAsJsonObject();
        JsonArray shown = new JsonArray();
        for (int i = 0; i < page.getAsJsonArray("records").size(); i++) {
            shown.add(appointmentView(s, page.getAsJsonArray("records").get(i).getAsJsonObject()));
        }
        page.add("records", shown);
        return page;
    }

    /** The stored appointment, with the member's earlier visits and the service time as text. */
    static JsonObject appointmentView(BackendStandIn s, JsonObject a) {
        JsonObject o = a.deepCopy();
        int served = 0;
        for (JsonObject other : Figures.inState(s.where("appointments", "memberId", text(a, "memberId")), 3)) {
            if (text(other, "storeCode").equals(text(a, "storeCode")) && other != a) {
                served++;
            }
        }
        o.addProperty("serviceCount", served);
        // the member's IM account, which the list's chat button opens
        o.addProperty("userImChatCode", "member_" + text(a, "memberId"));
        // the store the appointment belongs to, as the screens that arrange or re-time it read it
        o.add("affStoreCode", a.get("storeCode"));
        o.add("affStoreName", a.get("storeName"));
        o.add("affStoreTel", a.get("storeTel"));
        String start = text(a, "serviceStartTime");
        String end = text(a, "serviceEndTime");
        if (start.length() >= 16 && end.length() >= 16) {
            o.addProperty("serviceTimeStr", start.substring(0, 16) + "-" + end.substring(11, 16));
        }
        return o;
    }

    /** The appointment is taken by this beautician and waits for service. */
    static void takeBy(JsonObject a, JsonObject employee) {
        a.add("beauticianCode", employee.get("employeeCode"));
        a.add("beauticianName", employee.get("userName"));
        a.addProperty("beauticianType", Figures.num(employee, "employeeType") == 5 ? 2 : 1);
        a.addProperty("confirmState", 1);
        a.addProperty("conscriptState", 0);
        waitForService(a);
    }

    /** An appointment with a beautician waits for service, with the code the member shows then. */
    private static void waitForService(JsonObject a) {
        a.addProperty("state", 2);
        if (text(a, "securityCode").isEmpty()) {
            a.addProperty("securityCode", String.valueOf(100000 + Math.floorMod(UUID.randomUUID().getLeastSignificantBits(), 900000L)));
        }
    }

    private static void cancel(JsonObject a, int state) {
        int now = Figures.num(a, "state");
        if (now != 0 && now != 2) {
            throw new BackendStandIn.Refusal("500", "该预约单不能取消");
        }
        a.addProperty("state", state);
        a.addProperty("updateTime", BackendStandIn.now());
    }
}
