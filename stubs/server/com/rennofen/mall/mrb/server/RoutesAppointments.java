/*
 * Part of the backend stand-in (see BackendStandIn): the paths of appointments and service verification.
 * The appointment states are those of RoutesHome (0 to take or arrange, 2 waiting for service, 3 served,
 * 5/6 cancelled); what the home list does with one (accept, grab, start, cancel) is answered there.
 * Serving ends when the member's service code (securityCode) is verified. A beautician is busy at a time
 * when another of their appointments waiting for service overlaps it.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesAppointments {

    /** The bookable day: slots of half an hour from the first to the last. */
    private static final LocalTime OPENS = LocalTime.of(9, 0);
    private static final LocalTime CLOSES = LocalTime.of(21, 0);
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private RoutesAppointments() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ lists and counts
        // OrderAppointStateCountEntity of the caller's appointments: to arrange (0), waiting for service
        // and not started, waiting for service (2), served (3), cancelled (5, 6)
        s.on("POST", "app/reservation/getServiceStateCount", c -> {
            List<JsonObject> all = Scope.of(c).appointments();
            JsonObject o = new JsonObject();
            int notStarted = 0;
            for (JsonObject a : Figures.inState(all, 2)) {
                notStarted += text(a, "startTime").isEmpty() ? 1 : 0;
            }
            o.addProperty("arrangedCount", Figures.inState(all, 0).size());
            o.addProperty("servedCount", notStarted);
            o.addProperty("inServiceCount", Figures.inState(all, 2).size());
            o.addProperty("completedCount", Figures.inState(all, 3).size());
            o.addProperty("cancelCount", Figures.inState(all, 5).size() + Figures.inState(all, 6).size());
            o.addProperty("totalCount", all.size());
            return o;
        });
        // the same of the caller's orders, by the order tabs: to pay (0), paid (1), done (10), cancelled (30)
        s.on("POST", "app/order/getServiceStateCount", c -> {
            List<JsonObject> all = Scope.of(c).orders();
            JsonObject o = new JsonObject();
            o.addProperty("arrangedCount", Figures.inState(all, 0).size());
            o.addProperty("servedCount", Figures.inState(all, 1).size());
            o.addProperty("inServiceCount", Figures.inState(all, 10).size());
            o.addProperty("cancelCount", Figures.inState(all, 30).size());
            o.addProperty("totalCount", all.size());
            return o;
        });
        // to-do appointments: those of the states asked (0, to take or arrange), the newest first
        s.on("POST", "app/reservation/pendingPageList", c -> {
            List<String> states = c.list("queryStateList");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : Scope.of(c).appointments()) {
                if (states.isEmpty() || states.contains(text(a, "state"))) {
                    found.add(a);
                }
            }
            found.sort(Comparator.comparing((JsonObject a) -> text(a, "createTime")).reversed());
            return RoutesHome.appointmentPage(s, found, c);
        });

        // ------------------------------------------------------------ one appointment
        // AppointmentDetailEntity
        s.on("POST", "app/reservation/detail/{reservationNo}", c -> {
            JsonObject a = own(c, c.var("reservationNo"));
            JsonObject o = RoutesHome.appointmentView(s, a);
            JsonObject member = s.find("members", "memberId", text(a, "memberId"));
            if (member != null) {
                o.add("memberAvatar", member.get("headPhoto"));
            }
            // 1 a full-time beautician of the store, 2 a signed one
            o.addProperty("relationship", Figures.num(a, "beauticianType"));
            o.addProperty("num", num(s, a));
            // the customer's comment on it: its scores, and its id, by which the detail opens it
            JsonObject comment = s.find("comments", "reservationNo", text(a, "reservationNo"));
            if (comment != null) {
                o.add("commentId", comment.get("id"));
                for (String field : new String[]{"projectScore", "beauticianScore", "storeScore"}) {
                    o.add(field, comment.get(field));
                }
            }
            return o;
        });
        // only a cancelled appointment may be deleted
        s.on("GET", "app/reservation/deleteByReservationNo/{reservationNo}", c -> {
            JsonObject a = own(c, c.var("reservationNo"));
            int state = Figures.num(a, "state");
            if (state != 5 && state != 6) {
                throw new BackendStandIn.Refusal("500", "只能删除已取消的预约单");
            }
            s.records("appointments").remove(a);
            return null;
        });
        // FreeBeauEntity: the beauticians free at the appointment's time: full-time and signed ones of its
        // store, and signed ones of the brand's other stores (nearby); the signed ones only when they meet
        // the store's call-up settings
        s.on("GET", "app/reservation/conscript/beauticianCount/{reservationNo}", c -> {
            JsonObject a = own(c, c.var("reservationNo"));
            JsonObject store = s.find("stores", "storeCode", text(a, "storeCode"));
            int fullTime = 0;
            int partTime = 0;
            int nearby = 0;
            for (JsonObject e : beauticians(s, text(store, "brandCode"))) {
                if (!isFree(s, e, a, text(a, "serviceStartTime"), text(a, "serviceEndTime"))) {
                    continue;
                }
                boolean here = text(e, "storeCode").equals(text(a, "storeCode"));
                if (here && Figures.num(e, "employeeType") == 4) {
                    fullTime++;
                } else if (!RoutesSchedules.meets(s, e, text(a, "storeCode"))) {
                    continue;
                } else if (here) {
                    partTime++;
                } else if (Figures.num(e, "employeeType") == 5) {
                    nearby++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("fullTimeBeauticianCount", fullTime);
            o.addProperty("partTimeBeauticianCount", partTime);
            o.addProperty("nearbyBeauticianCount", nearby);
            return o;
        });
        // the call-up (征招令) out for an appointment is withdrawn
        s.on("GET", "app/reservation/conscript/cancel/{reservationNo}", c -> {
            JsonObject a = own(c, c.var("reservationNo"));
            if (Figures.num(a, "conscriptState") != 1) {
                throw new BackendStandIn.Refusal("500", "该预约单没有征招令");
            }
            a.addProperty("conscriptState", 0);
            return null;
        });

        // ------------------------------------------------------------ beautician and service time
        // page of StoreBeauPageQueryEntity: the beauticians of the store, with whether they are free at the
        // appointment's time (serviceState 0 free, 1 busy)
        s.on("POST", "app/reservation/getStoreBeautician", c -> {
            JsonObject a = s.find("appointments", "reservationNo", c.str("reservationNo"));
            String storeCode = c.str("storeCode");
            if ((storeCode == null || storeCode.isEmpty()) && a != null) {
                storeCode = text(a, "storeCode");
            }
            String keyWord = c.str("keyWord");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : s.where("employees", "storeCode", storeCode)) {
                int type = Figures.num(e, "employeeType");
                if ((type == 4 || type == 5) && working(e)
                        && (keyWord == null || text(e, "userName").contains(keyWord) || text(e, "tel").contains(keyWord))) {
                    JsonObject o = new JsonObject();
                    o.add("beauticianCode", e.get("employeeCode"));
                    o.add("name", e.get("userName"));
                    o.add("nickName", e.get("nickname"));
                    o.add("tel", e.get("tel"));
                    o.add("gender", e.get("gender"));
                    o.add("workingYears", e.get("workingYears"));
                    o.add("photoUrl", e.get("avatar"));
                    o.add("position", e.get("postName"));
                    o.add("storeCode", e.get("storeCode"));
                    o.add("storeName", e.get("storeName"));
                    o.add("settleCode", e.get("settleCode"));
                    o.addProperty("relationship", type == 4 ? 1 : 2);
                    o.addProperty("serviceState", a == null
                            || isFree(s, e, a, text(a, "serviceStartTime"), text(a, "serviceEndTime")) ? 0 : 1);
                    figures(s, o, e, storeCode);
                    found.add(o);
                }
            }
            return Routes.pageOf(found, c);
        });
        // the store arranges a beautician for an appointment still to be taken, and so confirms it
        s.on("POST", "app/reservation/updateBeauticianAndAccept", c -> {
            JsonObject a = own(c, c.str("reservationNo"));
            if (Figures.num(a, "state") != 0) {
                throw new BackendStandIn.Refusal("500", "该预约单已安排手艺人");
            }
            RoutesHome.takeBy(a, freeBeautician(s, c, a));
            return null;
        });
        // the store changes the beautician of an appointment waiting for service, before it starts
        s.on("POST", "app/reservation/updateBeautician", c -> {
            JsonObject a = own(c, c.str("reservationNo"));
            if (Figures.num(a, "state") != 2 || !text(a, "startTime").isEmpty()) {
                throw new BackendStandIn.Refusal("500", "该预约单不能更换手艺人");
            }
            RoutesHome.takeBy(a, freeBeautician(s, c, a));
            return null;
        });
        // List<ServiceTimeCalendarEntity>: the coming seven days, state 0 while a slot is free, 1 when full
        s.on("POST", "app/reservation/getCalendarStateList", c -> {
            JsonObject a = own(c, c.str("reservationNo"));
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = LocalDate.now().plusDays(i);
                boolean free = false;
                for (JsonObject slot : slots(s, c, a, day)) {
                    free |= Figures.num(slot, "state") == 0 && Figures.num(slot, "pastState") == 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("year", day.getYear());
                o.addProperty("mouth", day.getMonthValue());
                o.addProperty("day", day.getDayOfMonth());
                o.addProperty("dayOfWeek", day.getDayOfWeek().getValue());
                o.addProperty("title", i == 0 ? "今天" : i == 1 ? "明天" : WEEK[day.getDayOfWeek().getValue() - 1]);
                o.addProperty("dateTime", day.toString());
                o.addProperty("state", free ? 0 : 1);
                days.add(o);
            }
            return days;
        });
        // List<ServiceTimeEntity>: the half-hour slots of the day asked, state 1 where the beautician (the one
        // chosen, or the appointment's) is busy for the project's length, pastState 1 once begun
        s.on("POST", "app/reservation/getServiceTimeList", c -> {
            JsonObject a = own(c, c.str("reservationNo"));
            JsonArray out = new JsonArray();
            for (JsonObject slot : slots(s, c, a, LocalDate.parse(c.str("dateTime").substring(0, 10)))) {
                out.add(slot);
            }
            return out;
        });
        // the store moves an appointment waiting for service (or to be arranged) to another time, with
        // the beautician chosen for it
        s.on("POST", "app/reservation/updateServiceTime", c -> {
            JsonObject a = own(c, c.str("reservationNo"));
            int state = Figures.num(a, "state");
            if (state != 0 && state != 2 || !text(a, "startTime").isEmpty()) {
                throw new BackendStandIn.Refusal("500", "该预约单不能修改服务时间");
            }
            String start = c.str("serviceStartTime");
            String end = c.str("serviceEndTime");
            JsonObject beautician = s.find("employees", "employeeCode", c.str("beauticianCode"));
            if (beautician == null || !isFree(s, beautician, a, start, end)) {
                throw new BackendStandIn.Refusal("500", "该手艺人此时段已有预约");
            }
            a.addProperty("serviceStartTime", start);
            a.addProperty("serviceEndTime", end);
            RoutesHome.takeBy(a, beautician);
            a.addProperty("updateTime", BackendStandIn.now());
            return null;
        });

        // ------------------------------------------------------------ service verification
        // the member's service code ends the service of an appointment waiting for it; answers its number
        s.on("POST", "app/reservation/complete", c -> {
            String code = c.str("serviceCode");
            String reservationNo = c.str("reservationNo");
            for (JsonObject a : Scope.of(c).appointments()) {
                if (code != null && code.equals(text(a, "securityCode")) && Figures.num(a, "state") == 2
                        && (reservationNo == null || reservationNo.equals(text(a, "reservationNo")))) {
                    String now = BackendStandIn.now();
                    if (text(a, "startTime").isEmpty()) {
                        a.addProperty("startTime", now);
                    }
                    a.addProperty("state", 3);
                    a.addProperty("competeTime", now);
                    JsonObject order = s.find("orders", "reservationNo", text(a, "reservationNo"));
                    if (order != null && Figures.num(order, "state") == 1) {
                        order.addProperty("state", 10);
                    }
                    return a.get("reservationNo");
                }
            }
            throw new BackendStandIn.Refusal("500", "核销码无效");
        });

        // ------------------------------------------------------------ served appointments and income
        // pages of AchievementDetailEntity: the served appointments of the caller (a beautician's own)
        s.on("POST", "store/reservationFinish/detail", c -> served(s, c, Scope.of(c).appointments(), c.str("keyWord")));
        s.on("POST", "beautician/reservationFinish/detail", c -> served(s, c, Scope.of(c).appointments(), c.str("keyWord")));
        s.on("POST", "store/totalIncome/detail", c -> served(s, c, Scope.of(c).appointments(), null));
        s.on("POST", "beautician/totalIncome/detail", c -> served(s, c, Scope.of(c).appointments(), null));
        // those served by the signed (attached) beauticians of the caller's stores
        s.on("POST", "store/partTimeBeauticianIncome/detail", c -> {
            String beautician = c.str("beauticianCode");
            List<JsonObject> signed = new ArrayList<>();
            for (JsonObject a : Scope.of(c).appointments()) {
                if (Figures.num(a, "beauticianType") == 2
                        && (beautician == null || beautician.isEmpty() || beautician.equals(text(a, "beauticianCode")))) {
                    signed.add(a);
                }
            }
            return served(s, c, signed, null);
        });

        // ------------------------------------------------------------ search with history
        s.on("POST", "store/search", c -> search(s, c));
        s.on("POST", "beautician/search", c -> search(s, c));
        // List<SearchKeywordEntity>: the caller's keywords, the latest first
        s.on("POST", "store/searchHistory", c -> history(s, c));
        s.on("POST", "beautician/searchHistory", c -> history(s, c));
        s.on("POST", "store/empty/searchHistory", c -> emptyHistory(s, c));
        s.on("POST", "beautician/empty/searchHistory", c -> emptyHistory(s, c));
    }

    // ------------------------------------------------------------ helpers

    /** How many of its project the appointment's order bought (one where the order does not name it). */
    private static int num(BackendStandIn s, JsonObject a) {
        JsonObject order = s.find("orders", "orderNo", text(a, "orderNo"));
        for (JsonElement item : order == null ? new JsonArray() : order.getAsJsonArray("items")) {
            if (text(item.getAsJsonObject(), "serviceId").equals(text(a, "projectId"))) {
                return Figures.num(item.getAsJsonObject(), "num");
            }
        }
        return 1;
    }

    /**
     * A beautician's figures as the lists show them: the appointments served (severNum), the share in
     * % of the comments on them that praise them (beauticianScore 4 or 5) and, where both stores lie on
     * the map, the km from the store asking to the beautician's.
     */
    static void figures(BackendStandIn s, JsonObject out, JsonObject beautician, String storeCode) {
        String code = text(beautician, "employeeCode");
        out.addProperty("severNum", Figures.inState(s.where("appointments", "beauticianCode", code), 3).size());
        List<JsonObject> comments = s.where("comments", "beauticianCode", code);
        int praised = 0;
        for (JsonObject comment : comments) {
            praised += Figures.num(comment, "beauticianScore") >= 4 ? 1 : 0;
        }
        out.addProperty("niceCommRate", comments.isEmpty() ? 0 : praised * 100 / comments.size());
        JsonObject from = s.find("stores", "storeCode", storeCode);
        JsonObject to = s.find("stores", "storeCode", text(beautician, "storeCode"));
        if (!text(from, "latitude").isEmpty() && !text(to, "latitude").isEmpty()) {
            double lat1 = Math.toRadians(from.get("latitude").getAsDouble());
            double lat2 = Math.toRadians(to.get("latitude").getAsDouble());
            double lon = Math.toRadians(to.get("longitude").getAsDouble() - from.get("longitude").getAsDouble());
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(lon / 2), 2);
            out.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1f", 2 * 6371 * Math.asin(Math.sqrt(h))));
        }
    }

    /** An appointment the caller may see, or a refusal. */
    private static JsonObject own(BackendStandIn.Call c, String reservationNo) {
        for (JsonObject a : Scope.of(c).appointments()) {
            if (text(a, "reservationNo").equals(reservationNo)) {
                return a;
            }
        }
        throw new BackendStandIn.Refusal("500", "预约单不存在");
    }

    /** The working beauticians (full-time and signed) of a brand's stores. */
    private static List<JsonObject> beauticians(BackendStandIn s, String brandCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.where("employees", "brandCode", brandCode)) {
            int type = Figures.num(e, "employeeType");
            if ((type == 4 || type == 5) && working(e)) {
                out.add(e);
            }
        }
        return out;
    }

    /** An employee whose account is in use (state 1) and not deleted, as RoutesStaff keeps them. */
    private static boolean working(JsonObject e) {
        return Figures.num(e, "state") == 1 && Figures.num(e, "delFlag") != 1;
    }

    /** Whether no other appointment of the beautician waiting for service overlaps start..end. */
    private static boolean isFree(BackendStandIn s, JsonObject beautician, JsonObject except, String start, String end) {
        for (JsonObject other : Figures.inState(s.where("appointments", "beauticianCode", text(beautician, "employeeCode")), 2)) {
            if (other != except && text(other, "serviceStartTime").compareTo(end) < 0
                    && text(other, "serviceEndTime").compareTo(start) > 0) {
                return false;
            }
        }
        return true;
    }

    /** The beautician the call names: of the appointment's store and free at its time. */
    private static JsonObject freeBeautician(BackendStandIn s, BackendStandIn.Call c, JsonObject a) {
        JsonObject e = s.find("employees", "employeeCode", c.str("beauticianCode"));
        if (e == null || !text(e, "storeCode").equals(text(a, "storeCode"))) {
            throw new BackendStandIn.Refusal("500", "手艺人不存在");
        }
        if (!isFree(s, e, a, text(a, "serviceStartTime"), text(a, "serviceEndTime"))) {
            throw new BackendStandIn.Refusal("500", "该手艺人此时段已有预约");
        }
        return e;
    }

    /** The slots of one day for the appointment's project length, as ServiceTimeEntity. */
    private static List<JsonObject> slots(BackendStandIn s, BackendStandIn.Call c, JsonObject a, LocalDate day) {
        LocalDateTime oldStart = LocalDateTime.parse(text(a, "serviceStartTime"), BackendStandIn.TIME);
        LocalDateTime oldEnd = LocalDateTime.parse(text(a, "serviceEndTime"), BackendStandIn.TIME);
        long minutes = java.time.Duration.between(oldStart, oldEnd).toMinutes();
        String code = c.str("beauticianCode");
        JsonObject beautician = s.find("employees", "employeeCode", code == null || code.isEmpty() ? text(a, "beauticianCode") : code);
        List<JsonObject> out = new ArrayList<>();
        for (LocalDateTime t = day.atTime(OPENS); !t.plusMinutes(minutes).toLocalTime().isAfter(CLOSES)
                && t.toLocalDate().equals(day); t = t.plusMinutes(30)) {
            String start = t.format(BackendStandIn.TIME);
            String end = t.plusMinutes(minutes).format(BackendStandIn.TIME);
            JsonObject slot = new JsonObject();
            slot.addProperty("dateTime", start.substring(11, 16));
            slot.addProperty("startDateTime", start);
            slot.addProperty("endDateTime", end);
            slot.addProperty("startDateTimeStr", start.substring(11, 16));
            slot.addProperty("endDateTimeStr", end.substring(11, 16));
            slot.addProperty("state", beautician == null || isFree(s, beautician, a, start, end) ? 0 : 1);
            slot.addProperty("pastState", t.isBefore(LocalDateTime.now()) ? 1 : 0);
            out.add(slot);
        }
        return out;
    }

    /** A page of the served appointments among these, the latest first, as AchievementDetailEntity. */
    private static JsonElement served(BackendStandIn s, BackendStandIn.Call c, List<JsonObject> among, String keyWord) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : Figures.inState(among, 3)) {
            if (keyWord == null || keyWord.isEmpty() || text(a, "projectName").contains(keyWord)
                    || text(a, "userName").contains(keyWord) || text(a, "reservationNo").contains(keyWord)) {
                JsonObject o = Routes.pick(RoutesHome.appointmentView(s, a), "beauticianCode", "beauticianName",
                        "competeTime", "distanceMeters", "memberName", "mobile", "payPrice", "profit", "projectImage",
                        "projectName", "projectPrice", "reservationNo", "reservationType", "serviceAddressStr",
                        "serviceEndTime", "serviceStartTime", "serviceTimeStr", "state", "storeCode", "storeName",
                        "storeProfit");
                o.addProperty("num", num(s, a));
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> text(o, "competeTime")).reversed());
        return Routes.pageOf(found, c);
    }

    /** A page of the caller's appointments matching the keyword; the keyword goes to the caller's history. */
    private static JsonElement search(BackendStandIn s, BackendStandIn.Call c) {
        String keyWord = c.str("keyWord");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : Scope.of(c).appointments()) {
            for (String field : new String[]{"reservationNo", "userName", "mobile", "projectName", "beauticianName"}) {
                if (keyWord != null && !keyWord.isEmpty() && text(a, field).contains(keyWord)) {
                    found.add(a);
                    break;
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> text(a, "serviceStartTime")).reversed());
        if (keyWord != null && !keyWord.isEmpty() && c.num("page", 1) == 1) {
            Scope scope = Scope.of(c);
            JsonArray history = s.records("searchHistory");
            for (JsonObject old : s.where("searchHistory", "employeeCode", scope.employeeCode())) {
                if (text(old, "keyWord").equals(keyWord)) {
                    history.remove(old);
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("id", history.size() + 1);
            h.addProperty("employeeCode", scope.employeeCode());
            h.addProperty("storeCode", text(scope.employee, "storeCode"));
            if (scope.isBeautician()) {
                h.addProperty("beauticianCode", scope.employeeCode());
            }
            h.addProperty("keyWord", keyWord);
            h.addProperty("state", 0);
            h.addProperty("createTime", BackendStandIn.now());
            h.addProperty("updateTime", BackendStandIn.now());
            history.add(h);
        }
        return RoutesHome.appointmentPage(s, found, c);
    }

    private static JsonElement emptyHistory(BackendStandIn s, BackendStandIn.Call c) {
        for (JsonObject old : s.where("searchHistory", "employeeCode", Scope.of(c).employeeCode())) {
            s.records("searchHistory").remove(old);
        }
        return null;
    }

    private static JsonArray history(BackendStandIn s, BackendStandIn.Call c) {
        String employee = Scope.of(c).employeeCode();
        JsonArray out = new JsonArray();
        List<JsonObject> mine = s.where("searchHistory", "employeeCode", employee);
        for (int i = mine.size() - 1; i >= 0; i--) {
            out.add(mine.get(i));
        }
        return out;
    }
}
