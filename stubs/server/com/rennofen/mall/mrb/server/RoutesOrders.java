/*
 * Part of the backend stand-in (see BackendStandIn): the paths of orders, refunds and appointment comments.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RoutesOrders {

    /**
     * How long a pending refund waits for the store's decision: a day, as the detail counts the
     * time left down in hours and minutes, never in days.
     */
    private static final Duration AUTO_REFUND = Duration.ofHours(24);

    private RoutesOrders() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ orders
        // OrderPageInfoEntity pages: the caller's orders, newest first, by state (the company's
        // stateList, a store's tab its one state), store and keyword
        s.on("POST", "app/order/page", c -> {
            List<String> states = c.list("stateList");
            if (c.str("state") != null) {
                states.add(String.valueOf(c.num("state", -1)));
            }
            List<String> stores = c.list("storeCodeList");
            String keyWord = c.str("keyWord");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Scope.of(c).orders()) {
                if (!states.isEmpty() && !states.contains(String.valueOf(Figures.num(o, "state")))) {
                    continue;
                }
                if (!stores.isEmpty() && !stores.contains(Routes.text(o, "storeCode"))) {
                    continue;
                }
                if (keyWord != null && !keyWord.isEmpty() && !Routes.text(o, "orderNo").contains(keyWord)
                        && !Routes.text(o, "memberName").contains(keyWord)
                        && !Routes.text(o, "memberPhone").contains(keyWord)) {
                    continue;
                }
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject o) -> Routes.text(o, "createTime")).reversed());
            return Routes.pageOf(out, c);
        });
        s.on("GET", "app/order/detail/{orderNo}", c -> order(c, c.var("orderNo")));
        // a bill not paid yet may be cancelled; any other state stays as it is
        s.on("POST", "app/saas/order/cancel/{orderNo}", c -> {
            JsonObject order = order(c, c.var("orderNo"));
            if (Figures.num(order, "state") != 0) {
                throw new BackendStandIn.Refusal("500", "订单当前状态不可取消");
            }
            order.addProperty("state", 30);
            order.addProperty("cancelTime", BackendStandIn.now());
            order.addProperty("cancelReason", "商家取消");
            order.addProperty("updateTime", BackendStandIn.now());
            return JsonNull.INSTANCE;
        });

        // ------------------------------------------------------------ refunds
        // RefundEntity pages: state -1 is every refund, any other the refunds in that state
        s.on("POST", "app/refund/page", c -> {
            int state = c.num("state", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : Scope.of(c).refunds()) {
                if (state == -1 || Figures.num(r, "state") == state) {
                    out.add(shown(s, r));
                }
            }
            out.sort(Comparator.comparing((JsonObject r) -> Routes.text(r, "createTime")).reversed());
            return Routes.pageOf(out, c);
        });
        s.on("GET", "app/refund/detail/{refundNo}", c -> shown(s, refund(c, c.var("refundNo"))));
        // verifyState 1 agrees (the money goes back the way it came: the order's refundPrice
        // grows), 2 rejects with verifyDescr; only a pending refund (state 0) can be decided
        s.on("POST", "app/refund/operation", c -> {
            JsonObject refund = refund(c, c.str("refundNo"));
            if (Figures.num(refund, "state") != 0) {
                throw new BackendStandIn.Refusal("500", "该退款已处理");
            }
            int verifyState = c.num("verifyState", 0);
            if (verifyState != 1 && verifyState != 2) {
                throw new BackendStandIn.Refusal("500", "审核状态错误");
            }
            refund.addProperty("state", verifyState);
            refund.addProperty("verifyTime", BackendStandIn.now());
            refund.addProperty("operatorName", Routes.text(Routes.employee(s, c.account()), "userName"));
            if (verifyState == 2) {
                refund.addProperty("verifyDescr", c.str("verifyDescr"));
            } else {
                JsonObject order = s.find("orders", "orderNo", Routes.text(refund, "orderNo"));
                if (order != null) {
                    order.addProperty("refundPrice", Figures.money(order.get("refundPrice").getAsDouble()
                            + refund.get("refundPrice").getAsDouble()));
                }
            }
            return JsonNull.INSTANCE;
        });

        registerStoreComment(s);

        // ------------------------------------------------------------ appointment comments
        // AppointCommentInfoEntity pages of the caller's stores, by project score (0 all, 1 the bad ones: 1 or 2)
        s.on("POST", "app/store/comment/page", c -> {
            int score = c.num("projectScore", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Scope.of(c).inStores("comments")) {
                int given = Figures.num(o, "projectScore");
                if (score == 0 || given == score || (score == 1 && given == 2)) {
                    out.add(o);
                }
            }
            out.sort(Comparator.comparing((JsonObject o) -> Routes.text(o, "createTime")).reversed());
            return Routes.pageOf(out, c);
        });
        // CommentScoreEntity: how many comments of the caller's stores gave each project score
        s.on("POST", "app/store/commentCount", c -> {
            List<JsonObject> all = Scope.of(c).inStores("comments");
            JsonObject count = new JsonObject();
            count.addProperty("total", all.size());
            int[] scores = new int[6];
            for (JsonObject o : all) {
                scores[Math.max(0, Math.min(5, Figures.num(o, "projectScore")))]++;
            }
            count.addProperty("perfect", scores[5]);
            count.addProperty("satisfied", scores[4]);
            count.addProperty("justSoSo", scores[3]);
            count.addProperty("bad", scores[1] + scores[2]);
            return count;
        });
        s.on("POST", "app/store/comment/detail/{id}", c -> comment(c, c.var("id")));
        // the store answers a comment once (replyContent) and its appended comment once (replyAppendContent)
        s.on("POST", "app/store/saveReply", c -> {
            JsonObject comment = comment(c, c.str("id"));
            String field = c.str("replyAppendContent") != null ? "replyAppend" : "reply";
            String content = c.str(field + "Content");
            if (content == null || content.trim().isEmpty()) {
                throw new BackendStandIn.Refusal("500", "回复内容不能为空");
            }
            if (!Routes.text(comment, field + "Content").isEmpty()) {
                throw new BackendStandIn.Refusal("500", "该评价已回复");
            }
            comment.addProperty(field + "Content", content);
            comment.addProperty(field + "Time", BackendStandIn.now());
            return JsonNull.INSTANCE;
        });
        // ProjectAppointmentEntity pages: the caller's served appointments that have no comment yet
        s.on("POST", "app/store/wait/comment", c -> {
            Scope scope = Scope.of(c);
            java.util.Set<String> commented = Scope.codes(scope.inStores("comments"), "reservationNo");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Figures.inState(scope.appointments(), 3)) {
                if (!commented.contains(Routes.text(a, "reservationNo"))) {
                    out.add(a);
                }
            }
            out.sort(Comparator.comparing((JsonObject a) -> Routes.text(a, "serviceEndTime")).reversed());
            return Routes.pageOf(out, c);
        });
    }

    /** The store's own comment: on a project of the store, served by one of its beauticians. */
    static void registerStoreComment(final BackendStandIn s) {
        // StoreInfoBean: the store's card (its name, logo and address)
        s.on("GET", "app/store/detail/{storeCode}", c -> {
            for (JsonObject store : Scope.of(c).stores()) {
                if (Routes.text(store, "storeCode").equals(c.var("storeCode"))) {
                    JsonObject info = Routes.pick(store, "storeCode", "storeName", "logo");
                    info.add("address", store.get("storeAddr"));
                    return info;
                }
            }
            throw new BackendStandIn.Refusal("500", "门店不存在");
        });
        // StoreBeauPageQueryEntity pages: the beauticians of the caller's stores, by name ("beauName")
        s.on("POST", "app/store/beautician/page", c -> {
            String name = c.str("beauName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Scope.of(c).inStores("employees")) {
                int type = Figures.num(e, "employeeType");
                if ((type == 4 || type == 5) && (name == null || name.isEmpty()
                        || Routes.text(e, "userName").contains(name))) {
                    out.add(beautician(e));
                }
            }
            return Routes.pageOf(out, c);
        });
        // the store posts a comment as an anonymous customer would
        s.on("POST", "app/store/saveComment", c -> {
            Scope scope = Scope.of(c);
            String storeCode = Routes.text(scope.employee, "storeCode");
            JsonObject project = null;
            for (JsonObject p : s.where("projects", "id", c.str("projectId"))) {
                if (p.get("storeCode").toString().contains("\"" + storeCode + "\"")) {
                    project = p;
                }
            }
            JsonObject beautician = s.find("employees", "employeeCode", c.str("beauticianCode"));
            if (project == null || beautician == null || !Routes.text(beautician, "storeCode").equals(storeCode)) {
                throw new BackendStandIn.Refusal("500", "项目或手艺人不属于本店");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.records("comments").size() + 1);
            comment.addProperty("storeCode", storeCode);
            comment.addProperty("storeName", Routes.text(scope.employee, "storeName"));
            comment.add("projectId", project.get("id"));
            comment.add("projectName", project.get("projectName"));
            comment.add("projectImage", project.get("icon"));
            comment.add("beauticianCode", beautician.get("employeeCode"));
            comment.addProperty("memberName", "匿名用户");
            for (String field : new String[]{"anonymous", "projectScore", "beauticianScore", "storeScore"}) {
                comment.addProperty(field, c.num(field, 0));
            }
            comment.addProperty("content", c.str("content"));
            comment.addProperty("images", c.str("images") == null ? "" : c.str("images"));
            comment.addProperty("source", 2);
            comment.addProperty("createTime", BackendStandIn.now());
            s.records("comments").add(comment);
            return JsonNull.INSTANCE;
        });
    }

    private static JsonObject beautician(JsonObject e) {
        JsonObject b = new JsonObject();
        b.add("beauticianCode", e.get("employeeCode"));
        b.add("name", e.get("userName"));
        b.add("nickName", e.get("nickname"));
        b.add("photoUrl", e.get("avatar"));
        b.add("gender", e.get("gender"));
        b.add("tel", e.get("tel"));
        b.add("storeName", e.get("storeName"));
        b.add("workingYears", e.get("workingYears"));
        b.addProperty("jobNumber", Routes.text(e, "employeeCode"));
        b.add("specialties", new com.google.gson.JsonArray());
        return b;
    }

    /** A comment of the caller's stores, or a refusal. */
    static JsonObject comment(BackendStandIn.Call c, String id) {
        for (JsonObject o : Scope.of(c).inStores("comments")) {
            if (Routes.text(o, "id").equals(id)) {
                return o;
            }
        }
        throw new BackendStandIn.Refusal("500", "评价不存在");
    }

    /** An order the caller may see, or a refusal. */
    static JsonObject order(BackendStandIn.Call c, String orderNo) {
        for (JsonObject o : Scope.of(c).orders()) {
            if (Routes.text(o, "orderNo").equals(orderNo)) {
                return o;
            }
        }
        throw new BackendStandIn.Refusal("500", "订单不存在");
    }

    /**
     * RefundEntity / RefundDetailEntity of a refund: the record with autoRefundTimeMillis, the millis
     * left (not a deadline) of the AUTO_REFUND window from its createTime while it is pending (0 once
     * passed or decided), and the salePrice of the order's item it refunds.
     */
    private static JsonObject shown(BackendStandIn s, JsonObject r) {
        JsonObject out = r.deepCopy();
        long left = Duration.between(LocalDateTime.now(),
                LocalDateTime.parse(Routes.text(r, "createTime"), BackendStandIn.TIME).plus(AUTO_REFUND)).toMillis();
        out.addProperty("autoRefundTimeMillis", Figures.num(r, "state") == 0 ? Math.max(0, left) : 0);
        JsonObject order = s.find("orders", "orderNo", Routes.text(r, "orderNo"));
        if (order != null) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (Routes.text(item.getAsJsonObject(), "serviceId").equals(Routes.text(r, "serviceId"))) {
                    out.add("salePrice", item.getAsJsonObject().get("salePrice"));
                }
            }
        }
        return out;
    }

    /** A refund the caller may see, or a refusal. */
    static JsonObject refund(BackendStandIn.Call c, String refundNo) {
        for (JsonObject r : Scope.of(c).refunds()) {
            if (Routes.text(r, "refundNo").equals(refundNo)) {
                return r;
            }
        }
        throw new BackendStandIn.Refusal("500", "退款单不存在");
    }
}
