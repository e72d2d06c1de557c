/*
 * Part of the backend stand-in (see BackendStandIn): the business figures, computed from the stored
 * records of a scope. Sales ("amount") are the paid orders (state 1 paid, 10 done) by pay time;
 * income (消耗/收入) is the served appointments (state 3) by completion time; refunds are the
 * approved refunds (state 1) by verify time; fans are the store's members, lost ones marked state 0.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

final class Figures {

    private Figures() {
    }

    /** Days from (inclusive) until (exclusive); a null end is open. */
    static final class Period {
        final LocalDate from;
        final LocalDate until;

        Period(LocalDate from, LocalDate until) {
            this.from = from;
            this.until = until;
        }

        static Period all() {
            return new Period(null, null);
        }

        static Period today() {
            return new Period(LocalDate.now(), LocalDate.now().plusDays(1));
        }

        static Period month(YearMonth month) {
            return new Period(month.atDay(1), month.plusMonths(1).atDay(1));
        }

        static Period thisMonth() {
            return month(YearMonth.now());
        }

        static Period lastMonth() {
            return month(YearMonth.now().minusMonths(1));
        }

        boolean holds(LocalDate day) {
            return day != null && (from == null || !day.isBefore(from)) && (until == null || day.isBefore(until));
        }
    }

    /** The last six months, oldest first. */
    static List<YearMonth> lastSixMonths() {
        List<YearMonth> months = new ArrayList<>();
        for (int i = 5; i >= 0; i--) {
            months.add(YearMonth.now().minusMonths(i));
        }
        return months;
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" field, or null when it is empty. */
    static LocalDate day(JsonObject o, String field) {
        String time = Routes.text(o, field);
        return time.length() < 10 ? null : LocalDate.parse(time.substring(0, 10));
    }

    static List<JsonObject> when(List<JsonObject> records, String timeField, Period period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            if (period.from == null && period.until == null || period.holds(day(o, timeField))) {
                out.add(o);
            }
        }
        return out;
    }

    static List<JsonObject> inState(List<JsonObject> records, int... states) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            for (int state : states) {
                if (num(o, "state") == state) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    static double sum(List<JsonObject> records, String field) {
        double total = 0;
        for (JsonObject o : records) {
            JsonElement e = o.get(field);
            if (e != null && !e.isJsonNull()) {
                total += e.getAsDouble();
            }
        }
        return money(total);
    }

    static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Change against the earlier figure, in whole percent (100 when there was nothing before). */
    static int changePercent(double now, double before) {
        if (before == 0) {
            return now == 0 ? 0 : 100;
        }
        return (int) Math.round((now - before) * 100 / before);
    }

    // ------------------------------------------------------------ the figures of a scope

    static List<JsonObject> paidOrders(Scope scope, Period period) {
        return when(inState(scope.orders(), 1, 10), "payTime", period);
    }

    static List<JsonObject> servedAppointments(Scope scope, Period period) {
        return when(inState(scope.appointments(), 3), "competeTime", period);
    }

    static double sales(Scope scope, Period period) {
        return sum(paidOrders(scope, period), "payPrice");
    }

    static int orderCount(Scope scope, Period period) {
        return paidOrders(scope, period).size();
    }

    static double income(Scope scope, Period period) {
        return sum(servedAppointments(scope, period), scope.incomeField());
    }

    static int appointmentCount(Scope scope, Period period) {
        return when(scope.appointments(), "createTime", period).size();
    }

    static double refunded(Scope scope, Period period) {
        return sum(when(inState(scope.refunds(), 1), "verifyTime", period), "refundPrice");
    }

    static List<JsonObject> newFans(Scope scope, Period period) {
        return when(scope.inStores("members"), "createTime", period);
    }

    static List<JsonObject> lostFans(Scope scope, Period period) {
        return when(inState(scope.inStores("members"), 0), "updateTime", period);
    }

    static int fanCount(Scope scope) {
        return scope.inStores("members").size() - inState(scope.inStores("members"), 0).size();
    }
}
