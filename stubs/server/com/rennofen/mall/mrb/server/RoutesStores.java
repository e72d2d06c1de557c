/*
 * Part of the backend stand-in (see BackendStandIn): the paths of store, company, brand and cloud-store info.
 *
 * A store's businessState, as the app shows it: 0 resting, 1 open as usual, 2 out training, 3 on
 * holiday; the states other than 1 carry restStartTime and restEndTime ("yyyy-MM-dd HH:mm:ss").
 *
 * The certificates of a company or store ("merchantInfos", by ownerCode): businessLicense,
 * legalPerson, operatorPerson. A store is certified (认证云店) once all three are there and its own
 * info is complete (person, personPhone and storeImage).
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesStores {

    private RoutesStores() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ business state of the caller's store
        s.on("POST", "app/store/changeBusinessState", c -> {
            JsonObject store = ownStore(s, c);
            int state = c.num("businessState", -1);
            if (state < 0 || state > 3) {
                throw new BackendStandIn.Refusal("500", "营业状态不正确");
            }
            if (state != 1 && (text(c.body, "restStartTime").isEmpty() || text(c.body, "restEndTime").isEmpty())) {
                throw new BackendStandIn.Refusal("500", "请选择开始时间和结束时间");
            }
            store.addProperty("businessState", state);
            store.add("restStartTime", state == 1 ? JsonNull.INSTANCE : c.body.get("restStartTime"));
            store.add("restEndTime", state == 1 ? JsonNull.INSTANCE : c.body.get("restEndTime"));
            return JsonNull.INSTANCE;
        });

        brands(s);
        storeEdits(s);

        // ------------------------------------------------------------ company / brand / store info
        // StoreAndAuditInfoEntity of what the caller works for
        s.on("GET", "app/employee/merchantInfo", c -> {
            Scope scope = Scope.of(c);
            if (scope.type == 1) {
                return merchantInfo(s, null, text(scope.employee, "settleCode"));
            }
            if (scope.type == 2) {
                JsonObject brand = s.find("brands", "brandCode", text(scope.employee, "brandCode"));
                JsonObject o = merchantInfo(s, null, text(brand, "brandCode"));
                JsonObject info = Routes.pick(brand, "brandLogo", "brandName", "person", "personPhone");
                o.add("brandInfo", info);
                return o;
            }
            JsonObject store = ownStore(s, c);
            return merchantInfo(s, store, text(store, "storeCode"));
        });
        // StoreAndAuditInfoEntity of one store the caller may see
        s.on("GET", "app/store/merchantInfo/{storeCode}", c -> {
            if (!Scope.of(c).storeCodes.contains(c.var("storeCode"))) {
                throw new BackendStandIn.Refusal("500", "无权查看该云店");
            }
            return merchantInfo(s, s.find("stores", "storeCode", c.var("storeCode")), c.var("storeCode"));
        });

        // ------------------------------------------------------------ cloud stores
        // pages of CloudStoreManageEntity: the caller's certified stores with their figures, and the
        // stores still to certify
        s.on("POST", "app/store/pageForBusinessData", c -> {
            List<JsonObject> found = cloudStores(s, c, true);
            int byAmount = c.num("sortByAmount", -1);
            int byIncome = c.num("sortByIncome", -1);
            if (byIncome != -1) {
                found.sort(Comparator.comparingDouble((JsonObject o) -> o.get("totalIncome").getAsDouble()));
                if (byIncome == 1) {
                    Collections.reverse(found);
                }
            }
            if (byAmount != -1) {
                found.sort(Comparator.comparingDouble((JsonObject o) -> o.get("saleAmount").getAsDouble()));
                if (byAmount == 1) {
                    Collections.reverse(found);
                }
            }
            return Routes.pageOf(found, c);
        });
        s.on("POST", "app/store/pageForAuth", c -> {
            List<JsonObject> found = cloudStores(s, c, false);
            found.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")));
            if (c.num("sortByDate", 1) == 1) {
                Collections.reverse(found);
            }
            return Routes.pageOf(found, c);
        });
    }

    /** The brand routes: the company's brands with their counts, added, changed and deleted. */
    private static void brands(final BackendStandIn s) {
        // page of BrandListEntity
        s.on("POST", "app/brand/page", c -> {
            Scope scope = Scope.of(c);
            String name = c.str("brandName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject brand : s.where("brands", "settleCode", text(scope.employee, "settleCode"))) {
                if (name != null && !text(brand, "brandName").contains(name)) {
                    continue;
                }
                JsonObject o = brand.deepCopy();
                Scope one = new Scope(s, scope.employee);
                one.storeCodes.retainAll(Scope.codes(s.where("stores", "brandCode", text(brand, "brandCode")), "storeCode"));
                o.addProperty("storeCount", one.storeCodes.size());
                o.addProperty("employeeCount", one.inStores("employees").size());
                o.addProperty("projectCount", one.inStores("projects").size());
                found.add(o);
            }
            found.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")));
            if (c.num("sortByAddTime", 1) == 1) {
                Collections.reverse(found);
            }
            return Routes.pageOf(found, c);
        });
        s.on("POST", "app/brand/save", c -> {
            Scope scope = companyOnly(c);
            if (!s.where("brands", "brandName", c.str("brandName")).isEmpty()) {
                throw new BackendStandIn.Refusal("500", "品牌名称已存在");
            }
            JsonObject brand = new JsonObject();
            brand.addProperty("brandCode", "B" + (100 + s.records("brands").size()));
            brand.addProperty("settleCode", text(scope.employee, "settleCode"));
            JsonObject company = s.find("companies", "settleCode", text(scope.employee, "settleCode"));
            brand.addProperty("companyName", text(company, "companyName"));
            brand.addProperty("state", 1);
            brand.addProperty("createTime", BackendStandIn.now());
            writeBrand(brand, c.body);
            s.records("brands").add(brand);
            return JsonNull.INSTANCE;
        });
        s.on("POST", "app/brand/update", c -> {
            JsonObject brand = companyBrand(s, c, c.str("brandCode"));
            writeBrand(brand, c.body);
            return JsonNull.INSTANCE;
        });
        // moves the person in charge of the company's brands from one mobile to a new one, checked
        // by the SMS codes sent to both
        s.on("POST", "app/brand/verifyMobile", c -> {
            Scope scope = companyOnly(c);
            String origin = c.str("originAccount");
            String target = c.str("targetAccount");
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject one : s.where("brands", "personPhone", origin)) {
                if (text(one, "settleCode").equals(text(scope.employee, "settleCode"))) {
                    brands.add(one);
                }
            }
            if (brands.isEmpty()) {
                throw new BackendStandIn.Refusal("500", "原手机号不是品牌负责人手机号");
            }
            if (s.lastSmsCode(origin) == null || !s.lastSmsCode(origin).equals(c.str("originSmsCode"))) {
                throw new BackendStandIn.Refusal("500", "原手机号验证码错误");
            }
            if (target == null || target.equals(origin)) {
                throw new BackendStandIn.Refusal("500", "新手机号不能与原手机号相同");
            }
            if (s.lastSmsCode(target) == null || !s.lastSmsCode(target).equals(c.str("targetSmsCode"))) {
                throw new BackendStandIn.Refusal("500", "新手机号验证码错误");
            }
            for (JsonObject brand : brands) {
                brand.addProperty("personPhone", target);
            }
            return null;
        });
        s.on("POST", "app/brand/delete/{brandCode}", c -> {
            JsonObject brand = companyBrand(s, c, c.var("brandCode"));
            if (!s.where("stores", "brandCode", c.var("brandCode")).isEmpty()) {
                throw new BackendStandIn.Refusal("500", "该品牌下还有云店，不能删除");
            }
            s.records("brands").remove(brand);
            return JsonNull.INSTANCE;
        });
    }

    /**
     * The store manager's edits of the store: its base info, saved at once, and its certificates,
     * kept as an edit in review ("certEdit" of its merchantInfos record: verifyState 1 in review,
     * 3 refused) beside the certificates in force until the platform has reviewed it.
     */
    private static void storeEdits(final BackendStandIn s) {
        // ShopStoreDetailBean of the caller's store
        s.on("GET", "store/current/store", c -> {
            JsonObject store = ownStore(s, c);
            JsonObject o = Routes.pick(store, "storeCode", "storeName", "logo", "settleCode", "state", "storeType",
                    "businessStartTime", "businessEndTime", "storeAddr", "specificAddr", "cityName", "latitude",
                    "longitude", "shelf", "createTime");
            JsonObject brand = s.find("brands", "brandCode", text(store, "brandCode"));
            o.addProperty("brandName", text(brand, "brandName"));
            o.add("tel", store.get("storeTel"));
            o.add("intro", store.get("resume"));
            o.add("labels", serverTypes(s, store));
            o.add("attachServer", Routes.named(s, "attachServices", store.get("attachServerIds")));
            return o;
        });
        // the service types the caller's store offers
        s.on("GET", "store/getServerType", c -> serverTypes(s, ownStore(s, c)));
        s.on("POST", "store/updateBaseInfo", c -> {
            JsonObject store = managedStore(s, c);
            String[][] fields = {{"storeName", "storeName"}, {"logo", "logo"}, {"tel", "storeTel"},
                    {"businessStartTime", "businessStartTime"}, {"businessEndTime", "businessEndTime"},
                    {"storeAddr", "storeAddr"}, {"cityName", "cityName"}, {"specificAddr", "specificAddr"},
                    {"intro", "resume"}, {"shelf", "shelf"}};
            for (String[] field : fields) {
                if (c.body.has(field[0])) {
                    store.add(field[1], c.body.get(field[0]).deepCopy());
                }
            }
            for (String field : new String[]{"latitude", "longitude"}) {
                if (c.body.has(field)) {
                    store.addProperty(field, Double.parseDouble(c.str(field)));
                }
            }
            JsonArray attach = new JsonArray();
            if (c.body.has("attachServer")) {
                for (JsonElement one : c.body.getAsJsonArray("attachServer")) {
                    attach.add(one.getAsJsonObject().get("id"));
                }
            }
            store.add("attachServerIds", attach);
            return null;
        });
        // StoreCertDetailBean: the certificates in review, else those in force (verifyState 2)
        s.on("GET", "store/cert/detail", c -> {
            JsonObject info = certificates(s, ownStore(s, c));
            if (info.has("certEdit")) {
                JsonObject edit = info.getAsJsonObject("certEdit").deepCopy();
                edit.addProperty("popUps", false);
                return edit;
            }
            JsonObject license = info.has("businessLicense") ? info.getAsJsonObject("businessLicense") : new JsonObject();
            JsonObject person = info.getAsJsonObject(info.has("operatorPerson") ? "operatorPerson" : "legalPerson");
            JsonObject o = new JsonObject();
            o.addProperty("businessLicenceUrl", text(license, "licenseImage"));
            o.addProperty("leaderName", text(person, "realName"));
            o.addProperty("identityFrontUrl", text(person, "frontSideImage"));
            o.addProperty("identityBackUrl", text(person, "backSideImage"));
            o.add("otherCerts", info.has("otherCerts") ? info.get("otherCerts").deepCopy() : new JsonArray());
            o.addProperty("verifyState", info.has("businessLicense") ? 2 : 0);
            o.addProperty("popUps", false);
            return o;
        });
        // sends the certificates for review
        s.on("POST", "store/cert/save", c -> {
            JsonObject info = certificates(s, managedStore(s, c));
            if (info.has("certEdit") && Figures.num(info.getAsJsonObject("certEdit"), "verifyState") == 1) {
                throw new BackendStandIn.Refusal("500", "资质正在审核中，请勿重复提交");
            }
            String[][] needed = {{"businessLicenceUrl", "请上传营业执照"}, {"leaderName", "请输入负责人姓名"},
                    {"identityFrontUrl", "请上传身份证正面"}, {"identityBackUrl", "请上传身份证反面"}};
            for (String[] field : needed) {
                if (text(c.body, field[0]).trim().isEmpty()) {
                    throw new BackendStandIn.Refusal("500", field[1]);
                }
            }
            JsonObject edit = Routes.pick(c.body, "businessLicenceUrl", "leaderName", "identityFrontUrl", "identityBackUrl");
            edit.add("otherCerts", c.body.has("otherCerts") ? c.body.get("otherCerts").deepCopy() : new JsonArray());
            edit.addProperty("verifyState", 1);
            edit.addProperty("verifyTime", BackendStandIn.now());
            info.add("certEdit", edit);
            return null;
        });
        // drops the certificates in review; those in force stay
        s.on("POST", "store/cert/cancelEdit", c -> {
            if (certificates(s, managedStore(s, c)).remove("certEdit") == null) {
                throw new BackendStandIn.Refusal("500", "没有可取消的资质修改");
            }
            return null;
        });
    }

    /** The caller's store, which only its staff above the beauticians may change. */
    private static JsonObject managedStore(BackendStandIn s, BackendStandIn.Call c) {
        if (Scope.of(c).isBeautician()) {
            throw new BackendStandIn.Refusal("500", "无权修改门店信息");
        }
        return ownStore(s, c);
    }

    /** The store's merchantInfos record, made when it has none yet. */
    private static JsonObject certificates(BackendStandIn s, JsonObject store) {
        JsonObject info = s.find("merchantInfos", "ownerCode", text(store, "storeCode"));
        if (info == null) {
            info = new JsonObject();
            info.add("ownerCode", store.get("storeCode"));
            s.records("merchantInfos").add(info);
        }
        return info;
    }

    private static JsonArray serverTypes(BackendStandIn s, JsonObject store) {
        JsonArray out = new JsonArray();
        for (JsonElement one : Routes.named(s, "serverTypes", store.get("serverTypeIds"))) {
            JsonObject type = one.getAsJsonObject();
            type.add("parentId", s.find("serverTypes", "id", text(type, "id")).get("parentId"));
            out.add(type);
        }
        return out;
    }

    private static Scope companyOnly(BackendStandIn.Call c) {
        Scope scope = Scope.of(c);
        if (scope.type != 1) {
            throw new BackendStandIn.Refusal("500", "只有企业账号可以管理品牌");
        }
        return scope;
    }

    private static JsonObject companyBrand(BackendStandIn s, BackendStandIn.Call c, String brandCode) {
        Scope scope = companyOnly(c);
        JsonObject brand = s.find("brands", "brandCode", brandCode);
        if (brand == null || !text(brand, "settleCode").equals(text(scope.employee, "settleCode"))) {
            throw new BackendStandIn.Refusal("500", "品牌不存在");
        }
        return brand;
    }

    private static void writeBrand(JsonObject brand, JsonObject body) {
        for (String field : new String[]{"brandName", "brandLogo", "person", "personPhone", "address", "longitude",
                "latitude", "landmark"}) {
            if (body.has(field)) {
                brand.add(field, body.get(field).deepCopy());
            }
        }
    }

    /** StoreAndAuditInfoEntity: a store's own info (if any) and the certificates of the owner. */
    private static JsonObject merchantInfo(BackendStandIn s, JsonObject store, String ownerCode) {
        JsonObject o = new JsonObject();
        if (store != null) {
            o.add("storeInfo", storeInfo(s, store));
        }
        JsonObject certificates = s.find("merchantInfos", "ownerCode", ownerCode);
        if (certificates != null) {
            for (String part : new String[]{"businessLicense", "legalPerson", "operatorPerson"}) {
                if (certificates.has(part)) {
                    o.add(part, certificates.get(part).deepCopy());
                }
            }
        }
        return o;
    }

    /** StoreInfoBean: the store with its categories and extra services named. */
    private static JsonObject storeInfo(BackendStandIn s, JsonObject store) {
        JsonObject o = Routes.pick(store, "storeCode", "storeName", "logo", "storeImage", "teamPhoto", "person",
                "personPhone", "businessStartTime", "businessEndTime", "resume");
        o.add("address", store.get("storeAddr"));
        o.addProperty("defaultStoreImage", text(store, "storeImage").isEmpty());
        o.add("businessCategories", Routes.named(s, "serverTypes", store.get("serverTypeIds")));
        o.add("attachServers", Routes.named(s, "attachServices", store.get("attachServerIds")));
        return o;
    }

    /** The caller's stores, certified or not, as CloudStoreManageEntity, searched as asked. */
    private static List<JsonObject> cloudStores(BackendStandIn s, BackendStandIn.Call c, boolean certified) {
        Scope caller = Scope.of(c);
        String keyword = c.str("keyword");
        int storeType = c.num("storeType", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : caller.stores()) {
            JsonObject certificates = s.find("merchantInfos", "ownerCode", text(store, "storeCode"));
            JsonObject auth = new JsonObject();
            auth.addProperty("businessLicenseAuthStatus", certificates != null && certificates.has("businessLicense"));
            auth.addProperty("legalPersonAuthStatus", certificates != null && certificates.has("legalPerson"));
            auth.addProperty("operatorPersonAuthStatus", certificates != null && certificates.has("operatorPerson"));
            auth.addProperty("perfectInfo", !text(store, "person").isEmpty() && !text(store, "personPhone").isEmpty()
                    && !text(store, "storeImage").isEmpty());
            boolean all = auth.get("businessLicenseAuthStatus").getAsBoolean() && auth.get("legalPersonAuthStatus").getAsBoolean()
                    && auth.get("operatorPersonAuthStatus").getAsBoolean() && auth.get("perfectInfo").getAsBoolean();
            auth.addProperty("allAuth", all);
            if (all != certified || keyword != null && !text(store, "storeName").contains(keyword)
                    || storeType != -1 && Figures.num(store, "storeType") != storeType) {
                continue;
            }
            Scope one = new Scope(s, caller.employee);
            one.storeCodes.retainAll(Collections.singleton(text(store, "storeCode")));
            JsonObject o = Routes.pick(store, "storeCode", "storeName", "brandCode", "settleCode", "logo", "storeImage",
                    "person", "personPhone", "storeType", "createTime");
            o.add("address", store.get("storeAddr"));
            o.add("authStatus", auth);
            o.addProperty("employeeCount", one.inStores("employees").size());
            o.addProperty("projectNum", one.inStores("projects").size());
            o.addProperty("saleAmount", Figures.sales(one, Figures.Period.all()));
            o.addProperty("totalIncome", Figures.income(one, Figures.Period.all()));
            found.add(o);
        }
        return found;
    }

    /** The store the caller works in; refused for a caller above the stores. */
    static JsonObject ownStore(BackendStandIn s, BackendStandIn.Call c) {
        JsonObject store = s.find("stores", "storeCode", text(Routes.employee(s, c.account()), "storeCode"));
        if (store == null) {
            throw new BackendStandIn.Refusal("500", "当前账号没有门店");
        }
        return store;
    }
}
