/*
 * Part of the backend stand-in (see BackendStandIn): the records a caller sees, by the caller's
 * employee type. A company employee (type 1) sees the stores of the company's brands, a brand
 * employee (2) the brand's stores, a store employee (3) the store. A beautician (4 full-time,
 * 5 signed) sees the store, but of appointments only those served by them, and of orders and
 * refunds only those of their appointments.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Scope {

    final BackendStandIn s;
    final JsonObject employee;
    final int type;
    final Set<String> storeCodes = new LinkedHashSet<>();

    Scope(BackendStandIn s, JsonObject employee) {
        this.s = s;
        this.employee = employee;
        this.type = employee.get("employeeType").getAsInt();
        if (type == 1) {
            for (JsonObject brand : s.where("brands", "settleCode", Routes.text(employee, "settleCode"))) {
                for (JsonObject store : s.where("stores", "brandCode", Routes.text(brand, "brandCode"))) {
                    storeCodes.add(Routes.text(store, "storeCode"));
                }
            }
        } else if (type == 2) {
            for (JsonObject store : s.where("stores", "brandCode", Routes.text(employee, "brandCode"))) {
                storeCodes.add(Routes.text(store, "storeCode"));
            }
        } else {
            storeCodes.add(Routes.text(employee, "storeCode"));
        }
    }

    /** The caller's scope; narrowed to one brand when the call names a brandCode. */
    static Scope of(BackendStandIn.Call c) {
        Scope scope = new Scope(c.standIn(), Routes.employee(c.standIn(), c.account()));
        String brandCode = c.str("brandCode");
        if (brandCode != null && !brandCode.isEmpty()) {
            scope.storeCodes.retainAll(codes(scope.s.where("stores", "brandCode", brandCode), "storeCode"));
        }
        return scope;
    }

    boolean isBeautician() {
        return type == 4 || type == 5;
    }

    String employeeCode() {
        return Routes.text(employee, "employeeCode");
    }

    /** What counts as a beautician's income: the share of a signed one, the price for the rest. */
    String incomeField() {
        return type == 5 ? "profit" : "payPrice";
    }

    List<JsonObject> stores() {
        List<JsonObject> out = new ArrayList<>();
        for (String code : storeCodes) {
            JsonObject store = s.find("stores", "storeCode", code);
            if (store != null) {
                out.add(store);
            }
        }
        return out;
    }

    /** The records of a kind whose storeCode (one code, or a list of codes) is in the scope. */
    List<JsonObject> inStores(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.records(kind)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement code = o.get("storeCode");
            if (code == null || code.isJsonNull()) {
                continue;
            }
            if (code.isJsonArray()) {
                for (JsonElement one : code.getAsJsonArray()) {
                    if (storeCodes.contains(one.getAsString())) {
                        out.add(o);
                        break;
                    }
                }
            } else if (storeCodes.contains(code.getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    List<JsonObject> appointments() {
        List<JsonObject> all = inStores("appointments");
        if (!isBeautician()) {
            return all;
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : all) {
            if (employeeCode().equals(Routes.text(o, "beauticianCode"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    List<JsonObject> orders() {
        List<JsonObject> all = inStores("orders");
        if (!isBeautician()) {
            return all;
        }
        Set<String> reservations = codes(appointments(), "reservationNo");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : all) {
            if (reservations.contains(Routes.text(o, "reservationNo"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    List<JsonObject> refunds() {
        List<JsonObject> all = inStores("refunds");
        if (!isBeautician()) {
            return all;
        }
        Set<String> orders = codes(orders(), "orderNo");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : all) {
            if (orders.contains(Routes.text(o, "orderNo"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    static Set<String> codes(List<JsonObject> records, String field) {
        Set<String> out = new HashSet<>();
        for (JsonObject o : records) {
            out.add(Routes.text(o, field));
        }
        return out;
    }
}
