/*
 * Part of the backend stand-in (see BackendStandIn): the paths of coupons and experience tickets.
 *
 * A coupon (kind "coupons") is stored as the app posts it (PublishCouponReqEntitiy), with the
 * codes of its stores in storeCode, who released it (releaseRole 0 company or brand, 1 store) and
 * isDelete. Its state is read from its receiving time: 1 not started, 2 handing out, 4 ended by
 * time, 5 sold out; 3 once ended by hand (shutdown). Only a coupon that has not started may be
 * edited; one that is handing out can't be deleted, only ended.
 *
 * An experience ticket (kind "experienceTickets") is issued for one project of a store; state 0
 * not started, 1 started, 2 ended; totalStock 0 is unlimited (stockState 1).
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesCoupons {

    /** How the coupon form writes receiving times. */
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private RoutesCoupons() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ coupon lists
        // a page of CouponInfoEntity: the coupons the caller's store released
        s.on("POST", "app/coupon/page/storeCoupon", c -> {
            Scope scope = Scope.of(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject coupon : live(scope.inStores("coupons"))) {
                if (Figures.num(coupon, "releaseRole") == 1) {
                    out.add(shown(coupon));
                }
            }
            return Routes.pageOf(out, c);
        });
        // a page of CouponInfoEntity: the coupons the caller's company (or brand) released, by name
        s.on("POST", "app/coupon/page/myCouponList", c -> {
            String org = orgCode(Scope.of(c));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject coupon : live(s.where("coupons", "releaseCode", org))) {
                if (named(coupon, c.str("keyword"))) {
                    out.add(shown(coupon));
                }
            }
            return Routes.pageOf(out, c);
        });
        // a page of CouponInfoEntity: the coupons the stores of the caller released, by name and state (0 all)
        s.on("POST", "app/coupon/page/cloudCoupon", c -> {
            int state = c.num("state", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject coupon : live(Scope.of(c).inStores("coupons"))) {
                JsonObject one = shown(coupon);
                if (Figures.num(coupon, "releaseRole") == 1 && named(coupon, c.str("keyword"))
                        && (state == 0 || Figures.num(one, "state") == state)) {
                    out.add(one);
                }
            }
            return Routes.pageOf(out, c);
        });
        // PublishCouponReqEntitiy: one coupon as stored
        s.on("GET", "app/coupon/detail/{couponCode}", c -> shown(coupon(s, Scope.of(c), c.var("couponCode"))));

        // ------------------------------------------------------------ publish, edit, end, delete
        s.on("POST", "app/coupon/save", c -> {
            Scope scope = Scope.of(c);
            JsonObject coupon = c.body.deepCopy();
            JsonArray codes = storeCodes(s, scope, coupon);
            checkTimes(coupon);
            amounts(coupon);
            int id = s.records("coupons").size() + 1;
            coupon.addProperty("id", id);
            coupon.addProperty("couponCode", "CP" + (1000 + id));
            coupon.add("storeCode", codes);
            coupon.addProperty("releaseRole", scope.type == 1 || scope.type == 2 ? 0 : 1);
            coupon.addProperty("releaseCode", orgCode(scope));
            coupon.addProperty("releaseName", orgName(s, scope));
            coupon.addProperty("createEmployeeName", text(scope.employee, "userName"));
            coupon.addProperty("releaseTime", BackendStandIn.now());
            coupon.addProperty("createTime", BackendStandIn.now());
            coupon.addProperty("stock", Figures.num(coupon, "totalStock"));
            coupon.addProperty("receiveNum", 0);
            coupon.addProperty("useNum", 0);
            coupon.addProperty("isDelete", 0);
            coupon.addProperty("isUpdate", 0);
            coupon.addProperty("state", 0);
            s.records("coupons").add(coupon);
            return shown(coupon);
        });
        s.on("POST", "app/coupon/updateCoupon", c -> {
            Scope scope = Scope.of(c);
            JsonObject coupon = coupon(s, scope, c.str("couponCode"));
            if (state(coupon) != 1) {
                throw new BackendStandIn.Refusal("500", "优惠券已开始发放，不能修改");
            }
            JsonObject changes = c.body.deepCopy();
            JsonArray codes = storeCodes(s, scope, changes);
            checkTimes(changes);
            amounts(changes);
            for (String kept : new String[]{"id", "couponCode", "storeCode", "releaseRole",
                    "releaseCode", "releaseName", "releaseTime", "createTime", "createEmployeeName", "state", "isDelete"}) {
                changes.remove(kept);
            }
            for (java.util.Map.Entry<String, JsonElement> field : changes.entrySet()) {
                coupon.add(field.getKey(), field.getValue());
            }
            coupon.add("storeCode", codes);
            coupon.addProperty("stock", Figures.num(coupon, "totalStock"));
            coupon.addProperty("isUpdate", 1);
            coupon.addProperty("updateTime", BackendStandIn.now());
            return shown(coupon);
        });
        // Boolean: true once ended by hand, with the reason
        s.on("POST", "app/coupon/shutdown", c -> {
            JsonObject coupon = coupon(s, Scope.of(c), c.str("couponCode"));
            if (state(coupon) != 2) {
                throw new BackendStandIn.Refusal("500", "只能结束发放中的优惠券");
            }
            coupon.addProperty("state", 3);
            coupon.addProperty("endReason", c.str("endReason"));
            coupon.addProperty("endTime", BackendStandIn.now());
            return new JsonPrimitive(true);
        });
        // Boolean: true once deleted; a coupon handing out must be ended first
        s.on("POST", "app/coupon/delete", c -> {
            JsonObject coupon = coupon(s, Scope.of(c), c.str("couponCode"));
            if (state(coupon) == 2) {
                throw new BackendStandIn.Refusal("500", "发放中的优惠券不能删除，请先结束");
            }
            coupon.addProperty("isDelete", 1);
            return new JsonPrimitive(true);
        });

        // ------------------------------------------------------------ projects a coupon or seckill may name
        // a page of PublishCouponReqEntitiy.UseCouponProject, one per project and store
        s.on("POST", "app/coupon/search/project", c -> Routes.pageOf(projects(s, c, false), c));
        // a seckill names only projects on sale (state 1)
        s.on("POST", "app/secKill/activity/activity/projectV2", c -> Routes.pageOf(projects(s, c, true), c));

        // ------------------------------------------------------------ experience tickets
        // List<ExperienceTicketEntity>: the tickets of the caller's stores, newest first
        s.on("GET", "app/experience/voucher/projectExperienceVoucherList", c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> tickets = Scope.of(c).inStores("experienceTickets");
            Collections.reverse(tickets);
            for (JsonObject ticket : tickets) {
                JsonObject row = Routes.pick(ticket, "id", "voucherCode", "projectName", "state", "totalStock",
                        "stock", "useStock");
                row.add("url", ticket.get("projectLogo"));
                row.addProperty("price", text(ticket, "salePrice"));
                row.addProperty("stockState", Figures.num(ticket, "totalStock") == 0 ? 1 : 0);
                out.add(row);
            }
            return out;
        });
        // ExperienceTicketDetailEntity
        s.on("GET", "app/experience/voucher/experienceVoucher/detail/{id}", c -> {
            for (JsonObject ticket : Scope.of(c).inStores("experienceTickets")) {
                if (text(ticket, "id").equals(c.var("id"))) {
                    return ticket;
                }
            }
            throw new BackendStandIn.Refusal("500", "体验券不存在");
        });
        s.on("POST", "app/experience/voucher/shutdown/{voucherCode}", c -> {
            for (JsonObject ticket : Scope.of(c).inStores("experienceTickets")) {
                if (text(ticket, "voucherCode").equals(c.var("voucherCode"))) {
                    if (Figures.num(ticket, "state") == 2) {
                        throw new BackendStandIn.Refusal("500", "体验券已结束");
                    }
                    ticket.addProperty("state", 2);
                    return new JsonPrimitive(true);
                }
            }
            throw new BackendStandIn.Refusal("500", "体验券不存在");
        });
        // the body is a list of {projectId, totalStock}: one ticket each, for the caller's store
        s.on("POST", "app/experience/voucher/saveProjectExperienceVoucher", c -> {
            Scope scope = Scope.of(c);
            String store = text(scope.employee, "storeCode");
            for (JsonElement e : c.rawBody.getAsJsonArray()) {
                JsonObject asked = e.getAsJsonObject();
                int total = Figures.num(asked, "totalStock");
                if (total < 0) {
                    throw new BackendStandIn.Refusal("500", "体验券数量不正确");
                }
                JsonObject project = s.find("projects", "id", text(asked, "projectId"));
                if (project == null || !scope.storeCodes.contains(store)
                        || !scope.inStores("projects").contains(project)) {
                    throw new BackendStandIn.Refusal("500", "项目不存在");
                }
                int id = s.records("experienceTickets").size() + 1;
                JsonObject ticket = new JsonObject();
                ticket.addProperty("id", id);
                ticket.addProperty("voucherCode", "EV" + (1000 + id));
                ticket.addProperty("storeCode", store);
                ticket.add("projectId", project.get("id"));
                ticket.add("projectName", project.get("projectName"));
                ticket.add("projectLogo", project.get("icon"));
                ticket.add("salePrice", project.get("salePrice"));
                ticket.addProperty("state", 1);
                ticket.addProperty("totalStock", total);
                ticket.addProperty("stock", total);
                ticket.addProperty("useStock", 0);
                ticket.addProperty("limitNumber", 1);
                ticket.addProperty("termOfValidity", 30);
                ticket.addProperty("serviceEndTime", 30);
                ticket.addProperty("receiveType", 1);
                ticket.addProperty("useRange", 1);
                ticket.addProperty("receiveStartTime", BackendStandIn.now());
                ticket.addProperty("receiveEndTime", LocalDateTime.now().plusDays(30).format(BackendStandIn.TIME));
                ticket.addProperty("createByName", text(scope.employee, "userName"));
                ticket.addProperty("createTime", BackendStandIn.now());
                s.records("experienceTickets").add(ticket);
            }
            return new JsonPrimitive(true);
        });
    }

    // ------------------------------------------------------------ helpers

    /** The coupon of this code that the caller may see (one of its stores, or released by its org). */
    private static JsonObject coupon(BackendStandIn s, Scope scope, String code) {
        JsonObject coupon = s.find("coupons", "couponCode", code);
        if (coupon == null || Figures.num(coupon, "isDelete") == 1
                || !(scope.inStores("coupons").contains(coupon) || orgCode(scope).equals(text(coupon, "releaseCode")))) {
            throw new BackendStandIn.Refusal("500", "优惠券不存在");
        }
        return coupon;
    }

    /** The coupons not deleted, newest first. */
    private static List<JsonObject> live(List<JsonObject> coupons) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject coupon : coupons) {
            if (Figures.num(coupon, "isDelete") == 0) {
                out.add(0, coupon);
            }
        }
        return out;
    }

    private static boolean named(JsonObject coupon, String keyword) {
        return keyword == null || keyword.isEmpty() || text(coupon, "couponName").contains(keyword);
    }

    /** A copy with the state as of now. */
    private static JsonObject shown(JsonObject coupon) {
        JsonObject out = coupon.deepCopy();
        out.addProperty("state", state(coupon));
        return out;
    }

    /** 1 not started, 2 handing out, 3 ended by hand, 4 ended by time, 5 sold out. */
    static int state(JsonObject coupon) {
        if (Figures.num(coupon, "state") == 3) {
            return 3;
        }
        String now = LocalDateTime.now().format(MINUTE);
        if (now.compareTo(text(coupon, "startReceiveTime")) < 0) {
            return 1;
        }
        if (now.compareTo(text(coupon, "endReceiveTime")) > 0) {
            return 4;
        }
        return Figures.num(coupon, "totalStock") > 0 && Figures.num(coupon, "stock") <= 0 ? 5 : 2;
    }

    private static void checkTimes(JsonObject coupon) {
        String start = text(coupon, "startReceiveTime");
        String end = text(coupon, "endReceiveTime");
        if (start.isEmpty() || end.isEmpty() || end.compareTo(start) <= 0) {
            throw new BackendStandIn.Refusal("500", "结束时间请大于开始时间");
        }
    }

    /** The amounts as numbers, as the server keeps them (the form sends text; an empty one is none). */
    private static void amounts(JsonObject coupon) {
        for (String field : new String[]{"discountedAmount", "overSum", "receivingConditionAmount"}) {
            String value = text(coupon, field);
            coupon.remove(field);
            if (!value.isEmpty()) {
                java.math.BigDecimal amount = new java.math.BigDecimal(value).stripTrailingZeros();
                coupon.addProperty(field, amount.scale() < 0 ? amount.setScale(0) : amount);   // 200, not 2E+2
            }
        }
    }

    /** The codes of the stores the coupon names (cloudStoreList, each given its name); all must be the caller's. */
    private static JsonArray storeCodes(BackendStandIn s, Scope scope, JsonObject coupon) {
        JsonArray codes = new JsonArray();
        for (JsonElement e : stores(coupon)) {
            JsonObject store = e.getAsJsonObject();
            String code = text(store, "storeCode");
            if (!scope.storeCodes.contains(code)) {
                throw new BackendStandIn.Refusal("500", "无权在该门店发布优惠券");
            }
            JsonObject record = s.find("stores", "storeCode", code);
            store.addProperty("storeName", text(record, "storeName"));
            codes.add(code);
        }
        if (codes.size() == 0) {
            throw new BackendStandIn.Refusal("500", "请选择云店");
        }
        return codes;
    }

    private static JsonArray stores(JsonObject coupon) {
        JsonElement list = coupon.get("cloudStoreList");
        return list == null || !list.isJsonArray() ? new JsonArray() : list.getAsJsonArray();
    }

    /** The code of what the caller speaks for: the company, the brand or the store. */
    private static String orgCode(Scope scope) {
        return text(scope.employee, scope.type == 1 ? "settleCode" : scope.type == 2 ? "brandCode" : "storeCode");
    }

    private static String orgName(BackendStandIn s, Scope scope) {
        return text(scope.employee, scope.type == 1 ? "companyName" : scope.type == 2 ? "brandName" : "storeName");
    }

    /** UseCouponProject rows: the projects (on sale only, if asked) of the named stores (else the caller's), by name and service type. */
    private static List<JsonObject> projects(BackendStandIn s, BackendStandIn.Call c, boolean onSale) {
        Scope scope = Scope.of(c);
        List<String> asked = c.list("storeCodes");
        String name = c.str("projectName");
        int serverId = c.num("serverId", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject project : scope.inStores("projects")) {
            if ((name != null && !text(project, "projectName").contains(name))
                    || (serverId != -1 && Figures.num(project, "serverId") != serverId)
                    || (onSale && Figures.num(project, "state") != 1)) {
                continue;
            }
            JsonElement codes = project.get("storeCode");
            for (JsonElement code : codes.isJsonArray() ? codes.getAsJsonArray() : Collections.singletonList(codes)) {
                String store = code.getAsString();
                if (!scope.storeCodes.contains(store) || (!asked.isEmpty() && !asked.contains(store))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("projectId", project.get("id"));
                row.add("projectName", project.get("projectName"));
                row.add("projectLogo", project.get("icon"));
                row.add("projectPrice", project.get("salePrice"));
                row.add("projectServerId", project.get("serverId"));
                row.add("projectServerName", project.get("serverName"));
                row.addProperty("storeCode", store);
                row.addProperty("storeName", text(s.find("stores", "storeCode", store), "storeName"));
                row.add("saleNum", project.get("saleNum"));
                row.addProperty("projectThirtyDaysSaleNum", RoutesSeckills.thirtyDaysSaleNum(s, project));
                out.add(row);
            }
        }
        return out;
    }
}
