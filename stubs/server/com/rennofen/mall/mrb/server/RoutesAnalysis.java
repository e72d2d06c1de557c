/*
 * Part of the backend stand-in (see BackendStandIn): the data tab (经营分析) for each kind of
 * employee. Every figure is worked out from the stored orders, appointments, refunds, members,
 * projects and employees of the caller's scope (see Scope and Figures); business overview is in
 * RoutesHome, as the home tab reads the same path.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.rennofen.mall.mrb.server.Figures.Period;
import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesAnalysis {

    /** The slice colours of the fan charts, one per store in turn. */
    private static final String[] COLOURS = {"#1A83DF", "#FF9F2E", "#00B377", "#FB4B4B", "#8E6CEF"};

    private RoutesAnalysis() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ trends
        // SaleIncomeEntity: sales and income of the last six months
        s.on("POST", "app/data/analysis/saleIncomeTrend", c -> {
            Scope scope = Scope.of(c);
            JsonArray sales = new JsonArray();
            JsonArray income = new JsonArray();
            for (YearMonth month : Figures.lastSixMonths()) {
                JsonObject sale = new JsonObject();
                sale.addProperty("yearMonth", month.toString());
                sale.addProperty("saleAmount", Figures.sales(scope, Period.month(month)));
                sales.add(sale);
                JsonObject in = new JsonObject();
                in.addProperty("yearMonth", month.toString());
                in.addProperty("income", Figures.income(scope, Period.month(month)));
                income.add(in);
            }
            JsonObject o = new JsonObject();
            o.add("saleTrendList", sales);
            o.add("incomeTrendList", income);
            return o;
        });
        // List<MonthlyAmountLineChartEntity>: the calling beautician's month by month
        s.on("GET", "app/data/analysis/beautician/fullTime/achievementTrend", c -> monthly(Scope.of(c)));
        s.on("GET", "app/data/analysis/beautician/partTime/incomeTrend", c -> monthly(Scope.of(c)));

        // ------------------------------------------------------------ counts
        // ServiceStatisticsEntity: orders, appointments and fans
        s.on("POST", "app/data/analysis/serviceStatistics", c -> {
            Scope scope = Scope.of(c);
            int monthOrders = Figures.orderCount(scope, Period.thisMonth());
            int monthAppointments = Figures.appointmentCount(scope, Period.thisMonth());
            JsonObject o = new JsonObject();
            o.addProperty("totalOrderNum", Figures.orderCount(scope, Period.all()));
            o.addProperty("thisMonthOrderNum", monthOrders);
            o.addProperty("orderNumMoM", Figures.changePercent(monthOrders, Figures.orderCount(scope, Period.lastMonth())));
            o.addProperty("totalAppointmentNum", Figures.appointmentCount(scope, Period.all()));
            o.addProperty("thisMonthAppointmentNum", monthAppointments);
            o.addProperty("appointmentNumMoM",
                    Figures.changePercent(monthAppointments, Figures.appointmentCount(scope, Period.lastMonth())));
            o.addProperty("totalFansNum", Figures.fanCount(scope));
            return o;
        });
        // StoreAddFansListEntity: per store, the fans won and lost this month
        s.on("POST", "app/data/analysis/storeFansReport", c -> {
            Scope scope = Scope.of(c);
            JsonObject o = new JsonObject();
            o.add("storeAddFansList", fansByStore(s, scope, true));
            o.add("storeReduceFansList", fansByStore(s, scope, false));
            return o;
        });
        // StoreTopReportEntity: the five first stores by appointments, sales and orders
        s.on("POST", "app/data/analysis/storeTop5Report", c -> {
            Scope caller = Scope.of(c);
            JsonArray appointments = new JsonArray();
            JsonArray sales = new JsonArray();
            JsonArray orders = new JsonArray();
            for (JsonObject store : top(s, caller, one -> one.appointments().size())) {
                JsonObject row = Routes.pick(store, "storeName");
                row.addProperty("totalAppointmentNum", storeScope(s, caller, store).appointments().size());
                appointments.add(row);
            }
            for (JsonObject store : top(s, caller, one -> Figures.sales(one, Period.all()))) {
                JsonObject row = Routes.pick(store, "storeName");
                row.addProperty("saleAmount", Math.round(Figures.sales(storeScope(s, caller, store), Period.all())));
                sales.add(row);
            }
            for (JsonObject store : top(s, caller, one -> Figures.orderCount(one, Period.all()))) {
                JsonObject row = Routes.pick(store, "storeName");
                row.addProperty("totalOrderNum", Figures.orderCount(storeScope(s, caller, store), Period.all()));
                orders.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("storeAppointmentList", appointments);
            o.add("storeIncomeAmountList", sales);
            o.add("storeOrderList", orders);
            return o;
        });

        // ------------------------------------------------------------ rankings
        // a page of ServerTypeRankEntity.RecordsBean, one per service type (also read as the
        // whole entity, which takes the records)
        s.on("POST", "app/data/analysis/serverTypeRank", c -> {
            Scope scope = Scope.of(c);
            Map<String, JsonObject> byType = new LinkedHashMap<>();
            for (JsonObject project : scope.inStores("projects")) {
                JsonObject row = byType.computeIfAbsent(text(project, "serverName"), name -> {
                    JsonObject fresh = rankRow(0, 0, 0, 0);
                    fresh.addProperty("serverTypeName", name);
                    return fresh;
                });
                add(row, projectRow(scope, project));
            }
            return Routes.pageOf(ranked(new ArrayList<>(byType.values()), c.num("serverTypeRank", 1), c.num("sort", 2)), c);
        });
        // a page of ServerTypeRankEntity.RecordsBean, one per project
        s.on("POST", "app/data/analysis/projectRank", c -> {
            Scope scope = Scope.of(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject project : scope.inStores("projects")) {
                JsonObject row = projectRow(scope, project);
                row.add("projectName", project.get("projectName"));
                row.add("serverTypeName", project.get("serverName"));
                rows.add(row);
            }
            return Routes.pageOf(ranked(rows, c.num("projectRank", 1), c.num("sort", 2)), c);
        });
        // StaffRankEntity: the beauticians of the caller's stores by this month's achievement
        s.on("POST", "app/data/analysis/beauticianAchievement", c -> {
            Scope caller = Scope.of(c);
            boolean ascending = c.num("sortByAsc", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject employee : caller.inStores("employees")) {
                int type = Figures.num(employee, "employeeType");
                if (type != 4 && type != 5) {
                    continue;
                }
                Scope own = new Scope(s, employee);
                own.storeCodes.retainAll(caller.storeCodes);
                JsonObject row = new JsonObject();
                row.add("beauticianName", employee.get("userName"));
                row.add("beauticianAvatar", employee.get("avatar"));
                row.addProperty("totalIncome",
                        Figures.sum(Figures.servedAppointments(own, Period.thisMonth()), "payPrice"));
                rows.add(row);
            }
            Comparator<JsonObject> byIncome = Comparator.comparingDouble(row -> row.get("totalIncome").getAsDouble());
            rows.sort(ascending ? byIncome : byIncome.reversed());
            JsonObject page = Routes.pageOf(rows, c).getAsJsonObject();
            JsonArray orders = new JsonArray();
            JsonObject order = new JsonObject();
            order.addProperty("column", "totalIncome");
            order.addProperty("asc", ascending);
            orders.add(order);
            page.add("orders", orders);
            return page;
        });
    }

    // ------------------------------------------------------------ helpers

    /** Month by month income of the calling beautician (MonthlyAmountLineChartEntity). */
    private static JsonArray monthly(Scope scope) {
        JsonArray months = new JsonArray();
        for (YearMonth month : Figures.lastSixMonths()) {
            JsonObject o = new JsonObject();
            o.addProperty("yearMonth", month.toString());
            o.addProperty("money", Figures.income(scope, Period.month(month)));
            months.add(o);
        }
        return months;
    }

    /** One store of the caller's scope, seen as the caller sees it. */
    private static Scope storeScope(BackendStandIn s, Scope caller, JsonObject store) {
        Scope one = new Scope(s, caller.employee);
        one.storeCodes.retainAll(Collections.singleton(text(store, "storeCode")));
        return one;
    }

    interface StoreFigure {
        double of(Scope store);
    }

    /** The first five stores of the scope by a figure, highest first. */
    private static List<JsonObject> top(BackendStandIn s, Scope caller, StoreFigure figure) {
        List<JsonObject> stores = caller.stores();
        stores.sort(Comparator.comparingDouble((JsonObject store) -> figure.of(storeScope(s, caller, store))).reversed());
        return stores.subList(0, Math.min(5, stores.size()));
    }

    /** Fans won (or lost) this month per store, with each store's share and colour. */
    private static JsonArray fansByStore(BackendStandIn s, Scope caller, boolean won) {
        List<JsonObject> stores = caller.stores();
        int[] counts = new int[stores.size()];
        int total = 0;
        for (int i = 0; i < stores.size(); i++) {
            Scope one = storeScope(s, caller, stores.get(i));
            counts[i] = (won ? Figures.newFans(one, Period.thisMonth()) : Figures.lostFans(one, Period.thisMonth())).size();
            total += counts[i];
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < stores.size(); i++) {
            JsonObject row = Routes.pick(stores.get(i), "storeName");
            row.addProperty("fansNum", counts[i]);
            row.addProperty("percentage", total == 0 ? "0%" : Math.round(counts[i] * 100.0 / total) + "%");
            row.addProperty("color", COLOURS[i % COLOURS.length]);
            out.add(row);
        }
        return out;
    }

    private static JsonObject rankRow(int saleNum, double totalAmount, int pageViewNum, int collectNum) {
        JsonObject row = new JsonObject();
        row.addProperty("saleNum", saleNum);
        row.addProperty("totalAmount", totalAmount);
        row.addProperty("pageViewNum", pageViewNum);
        row.addProperty("collectNum", collectNum);
        return row;
    }

    /** A project's sales this month (from the paid orders' items), views and collections. */
    private static JsonObject projectRow(Scope scope, JsonObject project) {
        int saleNum = 0;
        double amount = 0;
        for (JsonObject order : Figures.paidOrders(scope, Period.thisMonth())) {
            if (!order.has("items")) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (text(item, "serviceId").equals(text(project, "id"))) {
                    saleNum += Figures.num(item, "num");
                    amount += item.get("payPrice").getAsDouble();
                }
            }
        }
        return rankRow(saleNum, Figures.money(amount), Figures.num(project, "visitNum"), Figures.num(project, "collect"));
    }

    private static void add(JsonObject row, JsonObject more) {
        row.addProperty("saleNum", row.get("saleNum").getAsInt() + more.get("saleNum").getAsInt());
        row.addProperty("totalAmount",
                Figures.money(row.get("totalAmount").getAsDouble() + more.get("totalAmount").getAsDouble()));
        row.addProperty("pageViewNum", row.get("pageViewNum").getAsInt() + more.get("pageViewNum").getAsInt());
        row.addProperty("collectNum", row.get("collectNum").getAsInt() + more.get("collectNum").getAsInt());
    }

    /** Rows ordered by the figure of the rank type (1 sales, 2 amount, 3 views, 4 collections); sort 1 ascending, else descending. */
    private static List<JsonObject> ranked(List<JsonObject> rows, int rankType, int sort) {
        String field = rankType == 2 ? "totalAmount" : rankType == 3 ? "pageViewNum" : rankType == 4 ? "collectNum" : "saleNum";
        Comparator<JsonObject> byFigure = Comparator.comparingDouble(row -> row.get(field).getAsDouble());
        rows.sort(sort == 1 ? byFigure : byFigure.reversed());
        return rows;
    }
}
