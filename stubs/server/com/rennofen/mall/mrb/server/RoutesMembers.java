/*
 * Part of the backend stand-in (see BackendStandIn): the paths of VIP members and project cards.
 *
 * A VIP member is a record of "members" (VipInfoEntity), one per store the member belongs to; the
 * same person in two stores shares memberId and mobilePhone. What a member spent (amount) and when
 * last (latelyTime) come from their paid orders. Bill tabs: 0 unpaid, 1 paid (order state 1 or
 * 10), 30 closed (any other state).
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesMembers {

    private RoutesMembers() {
    }

    static void register(final BackendStandIn s) {
        // List<StoreEntity>: the stores the caller may see
        s.on("GET", "v2/storeList", c -> {
            JsonArray stores = new JsonArray();
            for (JsonObject store : Scope.of(c).stores()) {
                stores.add(Routes.pick(store, "storeCode", "storeName", "brandCode", "settleCode", "logo"));
            }
            return stores;
        });

        // ------------------------------------------------------------ VIP members
        // page of VipInfoEntity: the members of the caller's stores, by store and key word
        s.on("POST", "saasVipMember/list", c -> {
            String storeCode = c.str("storeCode");
            String keyWord = c.str("keyWord");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : Scope.of(c).inStores("members")) {
                if ((storeCode == null || storeCode.isEmpty() || storeCode.equals(text(m, "storeCode")))
                        && (keyWord == null || keyWord.isEmpty()
                        || text(m, "userName").contains(keyWord) || text(m, "mobilePhone").contains(keyWord))) {
                    found.add(m);
                }
            }
            found.sort(Comparator.comparing((JsonObject m) -> text(m, "createTime")).reversed());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject m : found) {
                shown.add(vip(s, m));
            }
            return Routes.pageOf(shown, c);
        });
        s.on("POST", "saasVipMember/detailById", c -> {
            for (JsonObject m : Scope.of(c).inStores("members")) {
                if (text(m, "id").equals(c.str("id").replaceAll("\\.0$", ""))) {
                    return vip(s, m);
                }
            }
            throw new BackendStandIn.Refusal("500", "会员不存在");
        });
        // VipInfoEntity of the company's member with this mobile, or nothing when there is none
        s.on("POST", "saasVipMember/checkByMobile", c -> {
            JsonObject m = ofCompany(s, Scope.of(c), c.str("mobilePhone"));
            return m == null ? null : vip(s, m);
        });
        // a new member of the store chosen (a store employee's own store)
        s.on("POST", "saasVipMember/addVipMember", c -> {
            Scope scope = Scope.of(c);
            String mobile = c.str("mobilePhone");
            if (ofCompany(s, scope, mobile) != null) {
                throw new BackendStandIn.Refusal("500", "该手机号已是会员");
            }
            JsonObject store = storeFor(s, scope, c.str("storeCode"));
            JsonObject m = new JsonObject();
            int id = nextId(s, "members");
            m.addProperty("id", id);
            m.addProperty("memberId", String.valueOf(id));
            m.addProperty("userName", c.str("userName"));
            m.addProperty("mobilePhone", mobile);
            m.addProperty("gender", c.num("gender", 0));
            String birthday = c.str("birthDayStr");
            m.addProperty("birthDay", birthday == null || birthday.isEmpty() ? null : birthday + " 00:00:00");
            m.addProperty("sourceType", c.num("sourceType", 0));
            m.addProperty("wechatNum", c.str("wechatNum"));
            m.addProperty("remark", c.str("remark"));
            inStore(m, store);
            m.addProperty("employeeCode", scope.employeeCode());
            m.addProperty("state", 1);
            m.addProperty("headPhoto", "");
            m.addProperty("createTime", BackendStandIn.now());
            m.addProperty("updateTime", BackendStandIn.now());
            s.records("members").add(m);
            return vip(s, m);
        });
        // an existing member of the company also becomes a member of the store
        s.on("POST", "saasVipMember/addMemberStore", c -> {
            Scope scope = Scope.of(c);
            JsonObject known = ofCompany(s, scope, c.str("mobilePhone"));
            if (known == null) {
                throw new BackendStandIn.Refusal("500", "会员不存在");
            }
            JsonObject store = storeFor(s, scope, c.str("storeCode"));
            for (JsonObject m : s.where("members", "mobilePhone", c.str("mobilePhone"))) {
                if (text(m, "storeCode").equals(text(store, "storeCode"))) {
                    throw new BackendStandIn.Refusal("500", "该会员已在本店");
                }
            }
            JsonObject m = known.deepCopy();
            m.addProperty("id", nextId(s, "members"));
            inStore(m, store);
            m.addProperty("employeeCode", scope.employeeCode());
            m.addProperty("createTime", BackendStandIn.now());
            m.addProperty("updateTime", BackendStandIn.now());
            s.records("members").add(m);
            return null;
        });

        // ------------------------------------------------------------ a member's bills and card deductions
        // CardDeductionRecordCount: the member's orders by bill tab
        s.on("POST", "app/saas/order/page2Count", c -> billCount(memberOrders(c, false)));
        s.on("POST", "app/saas/order/page2", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : memberOrders(c, false)) {
                if (billState(o) == c.num("state", 1)) {
                    found.add(o);
                }
            }
            found.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
            return Routes.pageOf(found, c);
        });
        // the same for the orders paid with a member card, one record a card item
        s.on("POST", "app/saas/order/pageCount", c -> billCount(memberOrders(c, true)));
        s.on("POST", "app/saas/order/page", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : memberOrders(c, true)) {
                if (billState(o) != c.num("state", 1)) {
                    continue;
                }
                for (JsonObject item : cardItems(o)) {
                    JsonObject r = new JsonObject();
                    r.add("orderNo", o.get("orderNo"));
                    r.add("createTime", o.get("createTime"));
                    r.add("beauticianName", o.get("beauticianName"));
                    r.add("serviceName", item.get("serviceName"));
                    r.add("cardName", item.get("cardName"));
                    r.add("vipMemberCardId", item.get("vipMemberCardId"));
                    r.add("num", item.get("num"));
                    r.add("discountPrice", item.get("payPrice"));
                    found.add(r);
                }
            }
            found.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
            return Routes.pageOf(found, c);
        });
        // List<CardVoucherInfoEntity>: the cards the member with this mobile holds in the caller's
        // stores, of one card type (no type: all)
        s.on("POST", "app/saasVipCard/memberCard", c -> {
            String type = c.str("cardType");
            JsonArray cards = new JsonArray();
            for (JsonObject card : Scope.of(c).inStores("memberCards")) {
                if (text(card, "mobilePhone").equals(c.str("mobilePhone"))
                        && (type == null || type.isEmpty() || Figures.num(card, "cardType") == c.num("cardType", -1))) {
                    cards.add(card);
                }
            }
            return cards;
        });

        // ------------------------------------------------------------ project cards
        // page of ProjectCardEntity: the cards of the caller's company / of the caller's stores,
        // by shelf state and store
        s.on("POST", "app/saasVipCard/pageSettleCard", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject card : s.where("cards", "settleCode", text(Scope.of(c).employee, "settleCode"))) {
                if (c.str("shelf") == null || Figures.num(card, "shelf") == c.num("shelf", -1)) {
                    found.add(card);
                }
            }
            return Routes.pageOf(newestFirst(found), c);
        });
        s.on("POST", "app/saasVipCard/pageStoreCard", c -> {
            String storeCode = c.str("storeCode");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject card : Scope.of(c).inStores("cards")) {
                if ((c.str("shelf") == null || Figures.num(card, "shelf") == c.num("shelf", -1))
                        && (storeCode == null || storeCode.isEmpty()
                        || card.get("storeCode").toString().contains("\"" + storeCode + "\""))) {
                    found.add(card);
                }
            }
            return Routes.pageOf(newestFirst(found), c);
        });
        s.on("GET", "app/saasVipCard/detail/{cardCode}", c -> card(c, c.var("cardCode")));
        // ActivateCardModel: the cards on sale in the caller's own store, in the list of their
        // card type (0 次卡, 1 套卡, 2 折扣卡, 3 充值卡, 4 时限卡), as ActivateCardEntity
        s.on("GET", "app/saasVipCard/getCardByStoreCode", c -> {
            String storeCode = text(Scope.of(c).employee, "storeCode");
            JsonObject store = s.find("stores", "storeCode", storeCode);
            String[] kinds = {"vipCardCount", "vipCardCombo", "vipCardDiscount", "vipCardRecharge", "vipCardAging"};
            JsonObject model = new JsonObject();
            for (String kind : kinds) {
                model.add(kind, new JsonArray());
            }
            for (JsonObject card : newestFirst(onSale(s, storeCode))) {
                JsonObject o = Routes.pick(card, "id", "cardCode", "cardName", "cardImage", "imageType", "cardType",
                        "sellPrice", "originalPrice", "serviceNum", "serviceNumType", "suitType", "valid", "validDate",
                        "shelf", "isVisible", "isUpdate", "sourceType", "sourceName", "settleCode", "brandCode",
                        "info", "remarks", "createBy", "createTime");
                o.add("storeCode", store.get("storeCode"));
                o.add("storeName", store.get("storeName"));
                int valid = Figures.num(card, "valid");
                o.addProperty("validTime", valid == 1 ? Figures.num(card, "validDate") + "天" : valid == 2 ? "月卡" : "年卡");
                model.getAsJsonArray(kinds[Figures.num(card, "cardType")]).add(o);
            }
            return model;
        });
        // OrganizationEntity: the caller's stores a card may go to, those holding every project
        // named (with none named, all of them) in state 1
        s.on("POST", "app/saasVipCard/searchStore", c -> {
            List<String> projects = c.list("projectIds");
            return RoutesProjects.storesTree(s, c, store -> {
                for (String id : projects) {
                    JsonObject project = s.find("projects", "id", id);
                    if (project == null || !project.get("storeCode").toString().contains("\"" + text(store, "storeCode") + "\"")) {
                        return false;
                    }
                }
                return true;
            });
        });
        // the cards named go on (1) or off (0) the shelf
        s.on("POST", "app/saasVipCard/batchShelf", c -> {
            List<JsonObject> cards = new ArrayList<>();
            for (String code : c.list("cardCodes")) {
                cards.add(card(c, code));
            }
            for (JsonObject card : cards) {
                card.addProperty("shelf", c.num("shelf", 0));
                card.addProperty("updateTime", BackendStandIn.now());
            }
            return null;
        });
        s.on("POST", "app/saasVipCard/add", c -> {
            Scope scope = Scope.of(c);
            JsonObject card = new JsonObject();
            int id = nextId(s, "cards");
            card.addProperty("id", id);
            card.addProperty("cardCode", "PC" + (1000 + id));
            card.add("settleCode", scope.employee.get("settleCode"));
            card.add("brandCode", scope.employee.get("brandCode"));
            card.addProperty("sourceType", scope.type);
            card.addProperty("sourceName", scope.type == 1 ? text(scope.employee, "companyName")
                    : scope.type == 2 ? text(scope.employee, "brandName") : text(scope.employee, "storeName"));
            card.addProperty("isUpdate", 0);
            card.addProperty("createBy", scope.employeeCode());
            card.addProperty("createTime", BackendStandIn.now());
            fillCard(s, scope, card, c);
            s.records("cards").add(card);
            return null;
        });
        s.on("POST", "app/saasVipCard/updateVipCard", c -> {
            JsonObject card = null;
            for (JsonObject one : Scope.of(c).inStores("cards")) {
                if (text(one, "id").equals(String.valueOf(c.num("id", -1)))) {
                    card = one;
                }
            }
            if (card == null) {
                throw new BackendStandIn.Refusal("500", "卡项不存在");
            }
            if (Figures.num(card, "sourceType") != Scope.of(c).type || Figures.num(card, "isUpdate") == 1) {
                throw new BackendStandIn.Refusal("500", "该卡项不可编辑");
            }
            fillCard(s, Scope.of(c), card, c);
            card.addProperty("updateTime", BackendStandIn.now());
            return null;
        });
    }

    // ------------------------------------------------------------ helpers

    private static List<JsonObject> newestFirst(List<JsonObject> cards) {
        cards.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
        return cards;
    }

    /** The cards on the shelf (shelf 1) that the store sells. */
    static List<JsonObject> onSale(BackendStandIn s, String storeCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject card : s.where("cards", "shelf", "1")) {
            if (card.get("storeCode").toString().contains("\"" + storeCode + "\"")) {
                out.add(card);
            }
        }
        return out;
    }

    /** The member of a paid bill now holds each card it sold (a record of "memberCards", CardVoucherInfoEntity). */
    static void issueCards(BackendStandIn s, JsonObject order) {
        for (int i = 0; i < order.getAsJsonArray("items").size(); i++) {
            JsonObject item = order.getAsJsonArray("items").get(i).getAsJsonObject();
            JsonObject card = Figures.num(item, "subjectType") == 1 ? s.find("cards", "cardCode", text(item, "cardCode")) : null;
            if (card == null) {
                continue;
            }
            JsonObject held = Routes.pick(card, "cardName", "cardImage", "cardType", "sellPrice", "originalPrice",
                    "rechargeAmount", "giftAmount", "sourceType");
            int id = nextId(s, "memberCards");
            held.addProperty("id", id);
            held.addProperty("cardCode", "VC" + (1000 + id));
            held.addProperty("cardState", 1);
            int valid = Figures.num(card, "valid");
            held.addProperty("validType", valid == 0 ? 0 : 1);
            held.addProperty("validDate", valid == 1 ? Figures.num(card, "validDate") : valid == 2 ? 30 : 365);
            held.addProperty("efficientTimes", Figures.num(card, "serviceNum"));
            held.addProperty("efficient", 1);
            JsonArray projects = card.getAsJsonArray("projectCardList");
            held.addProperty("projectId", projects.size() == 0 ? 0 : Figures.num(projects.get(0).getAsJsonObject(), "projectId"));
            held.add("memberId", order.get("memberId"));
            held.add("mobilePhone", order.get("memberPhone"));
            inStore(held, s.find("stores", "storeCode", text(order, "storeCode")));
            held.add("orderNo", order.get("orderNo"));
            held.addProperty("createTime", BackendStandIn.now());
            s.records("memberCards").add(held);
        }
    }

    private static JsonObject card(BackendStandIn.Call c, String cardCode) {
        for (JsonObject card : Scope.of(c).inStores("cards")) {
            if (text(card, "cardCode").equals(cardCode)) {
                return card;
            }
        }
        throw new BackendStandIn.Refusal("500", "卡项不存在");
    }

    /** The card as the app sent it: its stores (those the caller may see), projects and prices. */
    private static void fillCard(BackendStandIn s, Scope scope, JsonObject card, BackendStandIn.Call c) {
        JsonArray stores = new JsonArray();
        JsonArray storeList = new JsonArray();
        for (String code : c.list("storeCodes")) {
            if (!scope.storeCodes.contains(code)) {
                throw new BackendStandIn.Refusal("500", "请选择服务云店");
            }
            stores.add(code);
            storeList.add(Routes.pick(s.find("stores", "storeCode", code), "storeCode", "storeName", "brandCode", "settleCode"));
        }
        card.add("storeCode", stores);
        card.add("storeCardList", storeList);
        for (String field : new String[]{"cardName", "cardImage", "remarks", "info"}) {
            card.addProperty(field, c.str(field));
        }
        for (String field : new String[]{"cardType", "serviceNumType", "serviceNum", "suitType", "valid", "validDate",
                "imageType", "isVisible", "shelf"}) {
            card.addProperty(field, c.num(field, 0));
        }
        for (String field : new String[]{"sellPrice", "originalPrice", "rechargeAmount", "giftAmount"}) {
            String value = c.str(field);
            card.addProperty(field, value == null || value.isEmpty() ? 0 : Double.parseDouble(value));
        }
        JsonArray projects = new JsonArray();
        if (c.body.has("vipCardProjectRequests") && c.body.get("vipCardProjectRequests").isJsonArray()) {
            for (int i = 0; i < c.body.getAsJsonArray("vipCardProjectRequests").size(); i++) {
                JsonObject wanted = c.body.getAsJsonArray("vipCardProjectRequests").get(i).getAsJsonObject();
                JsonObject project = s.find("projects", "id", String.valueOf(Figures.num(wanted, "projectId")));
                if (project == null) {
                    throw new BackendStandIn.Refusal("500", "服务项目不存在");
                }
                JsonObject p = wanted.deepCopy();
                p.add("cardCode", card.get("cardCode"));
                p.add("projectName", project.get("projectName"));
                p.add("icon", project.get("icon"));
                p.add("salePrice", project.get("salePrice"));
                projects.add(p);
            }
        }
        card.add("projectCardList", projects);
    }

    /** The member as VipInfoEntity, with what they spent and when last. */
    private static JsonObject vip(BackendStandIn s, JsonObject m) {
        JsonObject o = m.deepCopy();
        double amount = 0;
        String lately = "";
        for (JsonObject order : s.where("orders", "memberId", text(m, "memberId"))) {
            if (billState(order) == 1 && text(order, "storeCode").equals(text(m, "storeCode"))) {
                amount += order.get("payPrice").getAsDouble();
                if (text(order, "payTime").compareTo(lately) > 0) {
                    lately = text(order, "payTime");
                }
            }
        }
        o.addProperty("amount", amount);
        if (!lately.isEmpty()) {
            o.addProperty("latelyTime", lately);
        }
        return o;
    }

    /** The first member record with this mobile in the stores of the caller's company. */
    private static JsonObject ofCompany(BackendStandIn s, Scope scope, String mobile) {
        String settleCode = text(scope.employee, "settleCode");
        for (JsonObject m : s.where("members", "mobilePhone", mobile)) {
            if (text(m, "settleCode").equals(settleCode)) {
                return m;
            }
        }
        return null;
    }

    /** The store named if the caller may see it; the caller's own store when none is named. */
    private static JsonObject storeFor(BackendStandIn s, Scope scope, String storeCode) {
        String code = storeCode == null || storeCode.isEmpty() ? text(scope.employee, "storeCode") : storeCode;
        if (!scope.storeCodes.contains(code)) {
            throw new BackendStandIn.Refusal("500", "请选择归属云店");
        }
        return s.find("stores", "storeCode", code);
    }

    private static void inStore(JsonObject m, JsonObject store) {
        m.add("storeCode", store.get("storeCode"));
        m.add("storeName", store.get("storeName"));
        m.add("brandCode", store.get("brandCode"));
        m.add("settleCode", store.get("settleCode"));
    }

    static int nextId(BackendStandIn s, String kind) {
        int max = 0;
        for (int i = 0; i < s.records(kind).size(); i++) {
            max = Math.max(max, Figures.num(s.records(kind).get(i).getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    /** The orders of the member (memberId of the call) in the caller's stores; only those paid with a card if asked. */
    private static List<JsonObject> memberOrders(BackendStandIn.Call c, boolean withCard) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Scope.of(c).orders()) {
            if (text(o, "memberId").replaceAll("\\.0$", "").equals(c.str("memberId"))
                    && (!withCard || !cardItems(o).isEmpty())) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> cardItems(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        if (order.has("items")) {
            for (int i = 0; i < order.getAsJsonArray("items").size(); i++) {
                JsonObject item = order.getAsJsonArray("items").get(i).getAsJsonObject();
                if (!text(item, "vipMemberCardId").isEmpty()) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    private static int billState(JsonObject order) {
        int state = Figures.num(order, "state");
        return state == 0 ? 0 : state == 1 || state == 10 ? 1 : 30;
    }

    private static JsonObject billCount(List<JsonObject> orders) {
        int waitPay = 0;
        int payed = 0;
        int close = 0;
        for (JsonObject o : orders) {
            int state = billState(o);
            waitPay += state == 0 ? 1 : 0;
            payed += state == 1 ? 1 : 0;
            close += state == 30 ? 1 : 0;
        }
        JsonObject count = new JsonObject();
        count.addProperty("waitPay", waitPay);
        count.addProperty("payed", payed);
        count.addProperty("close", close);
        return count;
    }
}
