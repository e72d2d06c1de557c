/*
 * Part of the backend stand-in (see BackendStandIn): the paths of cashier billing, settlement and wallet.
 * A bill is an order of the store (orderType 3, 商家开单) made from the stored projects at the
 * prices the cashier set, or from a card on sale in the store sold to a member (an item of
 * subjectType 1, which the member holds once paid); it waits for payment (state 0) until the
 * cashier records one. There is no payment service here: only a cash payment (payType 6), booked
 * by the store, is completed.
 * The wallet of a store (a signed beautician's own) is its balance log (walletLogs: io 1 in, 0 out;
 * balanceType 1 工程款, 2 分销款, 3 提现) and, waiting for settlement, the served appointments
 * whose share has no log yet.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RoutesBilling {

    /** The pay type of a cash payment, as BillPayDialog sends it. */
    static final int CASH = 6;

    private RoutesBilling() {
    }

    static void register(final BackendStandIn s) {
        // Integer: the caller's orders still waiting for payment
        s.on("POST", "app/saas/order/waitPay/num", c ->
                new JsonPrimitive(Figures.inState(Scope.of(c).orders(), 0).size()));
        // List<VipUserEntity>: the members of the caller's stores whose mobile (or name) holds the keyword
        s.on("POST", "saasVipMember/searchByMobile", c -> {
            String keyWord = c.str("keyWord");
            JsonArray found = new JsonArray();
            for (JsonObject m : Scope.of(c).inStores("members")) {
                if (keyWord != null && !keyWord.isEmpty() && (Routes.text(m, "mobilePhone").contains(keyWord)
                        || Routes.text(m, "userName").contains(keyWord))) {
                    found.add(m);
                }
            }
            return found;
        });
        // BillOrderResultEntity: a new unpaid bill from BillSettlementOrderEntity
        s.on("POST", "app/saas/order/generate", c -> {
            JsonObject order = bill(s, c);
            return Routes.pick(order, "orderNo", "payPrice");
        });
        // the same for a card of the store sold to a member (开卡): the card is the bill's item
        s.on("POST", "app/saas/order/generate2", c -> {
            if (member(s, c) == null) {
                throw new BackendStandIn.Refusal("500", "请先选择会员信息");
            }
            return Routes.pick(bill(s, c), "orderNo", "payPrice");
        });
        // cash booked by the store pays the bill; a bill is paid once
        s.on("POST", "app/saas/order/pay", c -> {
            JsonObject order = RoutesOrders.order(c, c.str("orderNo"));
            if (Figures.num(order, "state") != 0) {
                throw new BackendStandIn.Refusal("500", "订单状态已变更，无法支付");
            }
            if (c.num("payType", 0) != CASH) {
                throw new BackendStandIn.Refusal("500", "暂不支持该支付方式，请选择现金");
            }
            order.addProperty("state", 1);
            order.addProperty("payState", 1);
            order.addProperty("payType", CASH);
            order.addProperty("payTime", BackendStandIn.now());
            order.addProperty("updateTime", BackendStandIn.now());
            RoutesMembers.issueCards(s, order);
            return JsonNull.INSTANCE;
        });

        // ------------------------------------------------------------ wallet
        // WalletEntity: balance, withdrawn in all (totalBalance), withdrawals asked for (none can be asked here)
        s.on("GET", "app/common/wallet", c -> {
            double balance = 0;
            double withdrawn = 0;
            for (JsonObject log : s.where("walletLogs", "owner", owner(Scope.of(c)))) {
                balance += log.get("money").getAsDouble();
                if (Figures.num(log, "balanceType") == 3) {
                    withdrawn -= log.get("money").getAsDouble();
                }
            }
            JsonObject wallet = new JsonObject();
            wallet.addProperty("balance", Figures.money(balance));
            wallet.addProperty("totalBalance", Figures.money(withdrawn));
            double pending = 0;
            for (JsonObject row : unsettled(s, Scope.of(c), null)) {
                pending += row.get("money").getAsDouble();
            }
            wallet.addProperty("pendingBalance", Figures.money(pending));
            return wallet;
        });
        // BalanceDetailsEntity pages: the served appointments not settled yet, by reservation or project ("userId")
        s.on("POST", "app/common/pending/settle/page", c -> {
            List<JsonObject> out = unsettled(s, Scope.of(c), c.str("userId"));
            out.sort(Comparator.comparing((JsonObject a) -> Routes.text(a, "createTime")).reversed());
            return Routes.pageOf(out, c);
        });
        // witdrawalBalanceEntity pages: the balance log by type (0 all), days and title / bizNo ("userId")
        s.on("POST", "app/common/balance/log/page", c -> {
            int type = c.num("type", 0);
            String key = c.str("userId");
            String start = c.str("startTime");
            String end = c.str("endTime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject log : s.where("walletLogs", "owner", owner(Scope.of(c)))) {
                String day = Routes.text(log, "createTime");
                if ((type != 0 && Figures.num(log, "balanceType") != type)
                        || (key != null && !key.isEmpty() && !Routes.text(log, "title").contains(key)
                        && !Routes.text(log, "bizNo").contains(key))
                        || (start != null && !start.isEmpty() && day.compareTo(start) < 0)
                        || (end != null && !end.isEmpty() && day.substring(0, 10).compareTo(end) > 0)) {
                    continue;
                }
                out.add(log);
            }
            out.sort(Comparator.comparing((JsonObject log) -> Routes.text(log, "createTime")).reversed());
            return Routes.pageOf(out, c);
        });
    }

    /** The caller's served appointments whose share has no log yet, matching the key, as BalanceDetailsEntity. */
    private static List<JsonObject> unsettled(BackendStandIn s, Scope scope, String key) {
        List<String> settled = new ArrayList<>();
        for (JsonObject log : s.where("walletLogs", "owner", owner(scope))) {
            settled.add(Routes.text(log, "bizNo"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Figures.inState(scope.appointments(), 3)) {
            if (settled.contains(Routes.text(a, "reservationNo")) || (key != null && !key.isEmpty()
                    && !Routes.text(a, "reservationNo").contains(key) && !Routes.text(a, "projectName").contains(key))) {
                continue;
            }
            JsonObject row = Routes.pick(a, "id", "reservationNo", "orderNo", "projectId", "projectName",
                    "memberId", "state", "reservationType", "createTime", "updateTime");
            row.addProperty("money", a.get(scope.type == 5 ? "profit" : "storeProfit").getAsDouble());
            out.add(row);
        }
        return out;
    }

    /** Whose wallet the caller sees: a signed beautician their own, anyone else their store's. */
    static String owner(Scope scope) {
        return scope.type == 5 ? scope.employeeCode() : Routes.text(scope.employee, "storeCode");
    }

    /** Stores the bill the cashier settled: items priced from the projects (or cards), at most their sale price. */
    private static JsonObject bill(BackendStandIn s, BackendStandIn.Call c) {
        Scope scope = Scope.of(c);
        String storeCode = c.str("storeCode");
        if (storeCode == null || !scope.storeCodes.contains(storeCode)) {
            storeCode = Routes.text(scope.employee, "storeCode");
        }
        JsonObject store = s.find("stores", "storeCode", storeCode);
        JsonElement list = c.body.get("orderItemList");
        if (store == null || list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new BackendStandIn.Refusal("500", "请先选择商品");
        }
        String orderNo = "O" + (200000 + s.records("orders").size() + 1);
        JsonArray items = new JsonArray();
        double total = 0;
        double pay = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject wanted = e.getAsJsonObject();
            boolean card = !Routes.text(wanted, "cardCode").isEmpty();
            JsonObject sold = card ? card(s, storeCode, Routes.text(wanted, "cardCode"))
                    : project(s, storeCode, Routes.text(wanted, "projectId"));
            int num = Figures.num(wanted, "num");
            double price = wanted.has("salePrice") ? wanted.get("salePrice").getAsDouble() : 0;
            double listed = sold.get(card ? "sellPrice" : "salePrice").getAsDouble();
            if (num < 1) {
                throw new BackendStandIn.Refusal("500", "数量不能小于1");
            }
            if (price < 0 || price > listed) {
                throw new BackendStandIn.Refusal("500", "输入金额不能大于原价");
            }
            JsonObject item = new JsonObject();
            item.addProperty("orderNo", orderNo);
            item.add("serviceId", sold.get("id"));
            item.add("serviceName", sold.get(card ? "cardName" : "projectName"));
            item.add("serviceImage", sold.get(card ? "cardImage" : "icon"));
            item.addProperty("subjectType", card ? 1 : 0);
            if (card) {
                item.add("cardCode", sold.get("cardCode"));
                item.add("cardType", sold.get("cardType"));
            }
            item.addProperty("num", num);
            item.addProperty("totalNum", num);
            item.addProperty("useNum", 0);
            item.addProperty("salePrice", price);
            item.addProperty("payPrice", Figures.money(price * num));
            item.addProperty("beauticianCode", Routes.text(wanted, "beauticianCode"));
            item.addProperty("beauticianName", Routes.text(wanted, "beauticianName"));
            items.add(item);
            total += listed * num;
            pay += price * num;
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", s.records("orders").size() + 1);
        order.addProperty("orderNo", orderNo);
        order.addProperty("reservationNo", "");
        order.addProperty("orderType", 3);
        order.addProperty("storeCode", storeCode);
        order.add("storeName", store.get("storeName"));
        order.add("settleCode", store.get("settleCode"));
        JsonObject member = member(s, c);
        order.addProperty("memberId", member == null ? -1 : Figures.num(member, "memberId"));
        order.addProperty("memberName", member == null ? "散客" : Routes.text(member, "userName"));
        order.addProperty("memberPhone", member == null ? "" : Routes.text(member, "mobilePhone"));
        order.addProperty("state", 0);
        order.addProperty("payState", 0);
        order.addProperty("payType", 0);
        order.addProperty("totalPrice", Figures.money(total));
        order.addProperty("discountPrice", Figures.money(total - pay));
        order.addProperty("payPrice", Figures.money(pay));
        order.addProperty("refundPrice", 0.0);
        order.addProperty("createTime", BackendStandIn.now());
        order.addProperty("operatorCode", scope.employeeCode());
        order.add("items", items);
        s.records("orders").add(order);
        return order;
    }

    /** A project on sale in the store, or a refusal. */
    private static JsonObject project(BackendStandIn s, String storeCode, String id) {
        for (JsonObject p : s.where("projects", "id", id)) {
            JsonElement stores = p.get("storeCode");
            if (Figures.num(p, "state") == 1 && stores != null && stores.toString().contains("\"" + storeCode + "\"")) {
                return p;
            }
        }
        throw new BackendStandIn.Refusal("500", "项目不存在或已下架");
    }

    /** A card on sale in the store, or a refusal. */
    private static JsonObject card(BackendStandIn s, String storeCode, String cardCode) {
        for (JsonObject card : RoutesMembers.onSale(s, storeCode)) {
            if (Routes.text(card, "cardCode").equals(cardCode)) {
                return card;
            }
        }
        throw new BackendStandIn.Refusal("500", "卡项不存在或已下架");
    }

    /** The member the bill names (vipMemberId is the member record's id), or null for a walk-in. */
    private static JsonObject member(BackendStandIn s, BackendStandIn.Call c) {
        String id = c.str("vipMemberId");
        if (id == null || id.isEmpty()) {
            return null;
        }
        List<JsonObject> found = s.where("members", "id", String.valueOf((int) Double.parseDouble(id)));
        return found.isEmpty() ? null : found.get(0);
    }
}
