/*
 * Part of the backend stand-in (see BackendStandIn): the paths of start, login and store onboarding.
 * Accounts are registered and reset with the SMS code last sent to the mobile; a new account's
 * employee has type 0 until it settles in (a store, a chain HQ or an individual beautician). A
 * store's certification tasks (category 1: jumpType 1 licence, 2 legal person, 3 operator,
 * 4 store info) are finished by what the app submits; the certificates are kept in merchantInfos
 * by owner code, the identity submissions in identityAudits. An individual beautician's settlement
 * (settleType 3) holds the form of the personal settle-in; its auditState (1 auditing, 2 passed,
 * 3 refused, with verifyRemark) is the verifyState the app reads.
 */
package com.rennofen.mall.mrb.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import static com.rennofen.mall.mrb.server.Routes.text;

final class RoutesOnboarding {

    /** Where the pictures the app uploads are read from: this prefix, then the object's key. */
    private static final String IMAGES = "https://images.example/";
    /** The fields of the personal settle-in form that a settlement keeps. */
    private static final String[] PERSONAL_FORM = {"leaderName", "companyAddr", "specificAddress", "gender", "age",
            "mobile", "workingYears", "goodAtProject", "intro", "certificates", "serverIds"};

    private RoutesOnboarding() {
    }

    static void register(final BackendStandIn s) {
        // ------------------------------------------------------------ accounts
        s.open("POST", "register", c -> {
            String mobile = c.str("mobile");
            checkSmsCode(s, mobile, c.str("smsCode"));
            if (s.find("accounts", "mobile", mobile) != null) {
                throw new BackendStandIn.Refusal("500", "该手机号已注册");
            }
            String invitation = c.str("invitationCode");
            if (invitation != null && s.find("inviteCodes", "invitationCode", invitation) == null) {
                throw new BackendStandIn.Refusal("500", "邀请码不存在");
            }
            JsonObject employee = new JsonObject();
            employee.addProperty("id", 1000 + s.records("employees").size() + 1);
            employee.addProperty("employeeCode", newCode(s, "employees", "employeeCode", "E"));
            employee.addProperty("userName", mobile);
            employee.addProperty("nickname", mobile);
            employee.addProperty("account", mobile);
            employee.addProperty("tel", mobile);
            employee.addProperty("avatar", "");
            employee.addProperty("employeeType", 0);
            employee.addProperty("state", 1);
            employee.addProperty("createTime", BackendStandIn.now());
            s.records("employees").add(employee);
            JsonObject account = new JsonObject();
            account.addProperty("mobile", mobile);
            account.addProperty("password", c.str("password"));
            account.add("employeeCode", employee.get("employeeCode"));
            account.addProperty("setPwd", 0);
            if (invitation != null) {
                account.addProperty("invitationCode", invitation);
            }
            s.records("accounts").add(account);
            return JsonNull.INSTANCE;
        });
        s.open("POST", "passwordReset", c -> {
            JsonObject account = s.find("accounts", "mobile", c.str("mobile"));
            if (account == null) {
                throw new BackendStandIn.Refusal("500", "该手机号未注册");
            }
            checkSmsCode(s, c.str("mobile"), c.str("smsCode"));
            account.addProperty("password", c.str("password"));
            return JsonNull.INSTANCE;
        });
        // first login of an account made for the user: the inviter's code, then a password
        s.on("POST", "setInvitationCode/{invitationCode}", c -> {
            if (s.find("inviteCodes", "invitationCode", c.var("invitationCode")) == null) {
                throw new BackendStandIn.Refusal("500", "邀请码不存在");
            }
            c.account().addProperty("invitationCode", c.var("invitationCode"));
            return JsonNull.INSTANCE;
        });
        s.on("POST", "employee/reset/password", c -> {
            String pwd = c.str("pwd");
            if (pwd == null || pwd.length() < 8 || pwd.length() > 20) {
                throw new BackendStandIn.Refusal("500", "请输入8-20位的密码");
            }
            c.account().addProperty("password", pwd);
            c.account().addProperty("setPwd", 0);
            return JsonNull.INSTANCE;
        });
        // a new login phone, proved by the codes sent to the old and the new number
        s.on("POST", "employee/reset/account", c -> {
            JsonObject account = c.account();
            String target = c.str("targetAccount");
            if (!text(account, "mobile").equals(c.str("originAccount"))) {
                throw new BackendStandIn.Refusal("500", "原手机号不正确");
            }
            checkSmsCode(s, c.str("originAccount"), c.str("originSmsCode"));
            checkSmsCode(s, target, c.str("targetSmsCode"));
            if (s.find("accounts", "mobile", target) != null) {
                throw new BackendStandIn.Refusal("500", "该手机号已注册");
            }
            account.addProperty("mobile", target);
            JsonObject employee = Routes.employee(s, account);
            employee.addProperty("account", target);
            employee.addProperty("tel", target);
            return JsonNull.INSTANCE;
        });

        // ------------------------------------------------------------ settling in
        // an individual beautician: the employee becomes a signed beautician whose settling is audited
        s.on("POST", "settle/beautician", c -> {
            s.records("settlements").add(settlement(signedBeautician(newcomer(s, c)), 3, c.body));
            return JsonNull.INSTANCE;
        });
        // List<SkinQualityLabelEntity>: the top service types, the tags a beautician picks from
        s.on("GET", "serverType/queryParentList", c -> {
            com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
            for (JsonObject type : s.where("serverTypes", "parentId", "0")) {
                tags.add(Routes.pick(type, "id", "name"));
            }
            return tags;
        });
        // PersonalSettledEntity: the caller's personal settlement; null when none was made
        s.on("GET", "settle/personal/detail", c -> {
            JsonObject settled = personalSettlement(s, c);
            if (settled == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject o = Routes.pick(settled, PERSONAL_FORM);
            o.add("verifyState", settled.get("auditState"));
            o.addProperty("verifyRemark", text(settled, "verifyRemark"));
            o.addProperty("verifyTime", text(settled, "verifyTime"));
            o.add("servers", Routes.named(s, "serverTypes", settled.get("serverIds")));
            return o;
        });
        // the personal settle-in form of a new user or an individual beautician, audited again by
        // the back office; a passed settlement is not sent again
        s.on("POST", "settle/personal/save", c -> {
            JsonObject employee = Routes.employee(s, c.account());
            JsonObject settled = personalSettlement(s, c);
            int type = Figures.num(employee, "employeeType");
            if (type != 0 && type != 5 || settled != null && Figures.num(settled, "auditState") == 2) {
                throw new BackendStandIn.Refusal("500", "您已入驻，请勿重复提交");
            }
            if (Routes.named(s, "serverTypes", c.body.get("serverIds")).size() != c.list("serverIds").size()) {
                throw new BackendStandIn.Refusal("500", "服务类型不存在");
            }
            if (settled == null) {
                settled = settlement(signedBeautician(employee), 3, new JsonObject());
                s.records("settlements").add(settled);
            }
            for (String field : PERSONAL_FORM) {
                settled.add(field, c.body.has(field) ? c.body.get(field) : JsonNull.INSTANCE);
            }
            settled.addProperty("auditState", 1);
            settled.remove("verifyRemark");
            settled.remove("verifyTime");
            settled.addProperty("updateTime", BackendStandIn.now());
            return JsonNull.INSTANCE;
        });
        // a store (type 0): the store is made with its certification tasks and the user manages it;
        // a chain HQ (type 1): the application waits for the audit in the merchant back office
        s.on("POST", "settle/save", c -> {
            JsonObject employee = newcomer(s, c);
            int type = c.num("type", 0);
            if (type == 1) {
                s.records("settlements").add(settlement(employee, 1, c.body));
                return JsonNull.INSTANCE;
            }
            JsonObject store = newStore(s, c, "", "");
            employee.add("storeCode", store.get("storeCode"));
            employee.add("storeName", store.get("storeName"));
            employee.addProperty("employeeType", 3);
            employee.addProperty("roleCode", "30000000");
            employee.addProperty("postName", "店长");
            employee.addProperty("userName", c.str("leaderName"));
            s.records("settlements").add(settlement(employee, 0, c.body));
            return JsonNull.INSTANCE;
        });
        // StoreInfoBean: a new store of the caller's brand (or company), still to be certified
        s.on("POST", "app/store/create", c -> {
            Scope scope = Scope.of(c);
            if (scope.type != 1 && scope.type != 2) {
                throw new BackendStandIn.Refusal("500", "无权新建云店");
            }
            String brandCode = text(scope.employee, "brandCode");
            if (brandCode.isEmpty()) {
                List<JsonObject> brands = s.where("brands", "settleCode", text(scope.employee, "settleCode"));
                brandCode = brands.isEmpty() ? "" : text(brands.get(0), "brandCode");
            }
            JsonObject store = newStore(s, c, brandCode, text(scope.employee, "settleCode"));
            return Routes.pick(store, "storeCode", "storeName", "person", "personPhone");
        });

        // ------------------------------------------------------------ certification tasks
        // List<TaskEntity> of one store and category
        s.on("GET", "task/list", c -> {
            JsonElement out = new com.google.gson.JsonArray();
            for (JsonObject task : s.where("tasks", "storeCode", c.str("storeCode"))) {
                if (Figures.num(task, "category") == c.num("category", 1)) {
                    out.getAsJsonArray().add(task);
                }
            }
            return out;
        });
        // TaskEntity: the licence is kept for its owner and its task is done
        s.on("POST", "businessLicense/save", c -> {
            String owner = c.str("objCode");
            JsonObject licence = Routes.pick(c.body, "address", "business", "establishDate", "validPeriod",
                    "legalPerson", "licenseImage", "name", "registerNumber", "entityType", "objCode");
            licence.addProperty("createTime", BackendStandIn.now());
            certificates(s, owner).add("businessLicense", licence);
            return finishTask(s, owner, 1);
        });
        // BusinessLicenseInfoEntity read from an uploaded licence photo: the stand-in knows only the
        // licences it holds
        s.on("POST", "businessLicense/recognize", c -> {
            for (JsonObject info : s.where("merchantInfos", "ownerCode", null)) {
                JsonObject licence = info.getAsJsonObject("businessLicense");
                if (licence != null && text(licence, "licenseImage").equals(c.str("imageUrl"))) {
                    return licence;
                }
            }
            throw new BackendStandIn.Refusal("500", "未识别到营业执照信息");
        });
        s.on("GET", "businessLicense/detail/{entityType}/{objCode}", c -> {
            JsonObject info = s.find("merchantInfos", "ownerCode", c.var("objCode"));
            return info == null || !info.has("businessLicense") ? JsonNull.INSTANCE : info.get("businessLicense");
        });
        // IDCardInfoEntity of an uploaded ID photo (frontUrl or backUrl): the stand-in reads no text
        // from pictures, so the side comes back without fields, for the user to type them; an
        // address that is no uploaded image is refused
        s.on("POST", "ocr/recognizeIdentityCard", c -> {
            boolean front = c.str("frontUrl") != null;
            if (!isPicture(s, c.str(front ? "frontUrl" : "backUrl"))) {
                throw new BackendStandIn.Refusal("500", "无法识别");
            }
            JsonObject o = new JsonObject();
            o.add(front ? "frontResult" : "backResult", new JsonObject());
            return o;
        });
        // TaskEntity: a legal person (authType 1) or operator (2) proved by ID number and an SMS
        // code to their phone; the legal person must be the one on the licence
        s.on("POST", "app/store/apply", c -> {
            checkSmsCode(s, c.str("phone"), c.str("smsCode"));
            checkLegalPerson(s, c);
            JsonObject audit = audit(s, c);
            audit.addProperty("auditState", 2);
            certifyPerson(s, c);
            return finishTask(s, c.str("objCode"), c.num("authType", 1) == 2 ? 3 : 2);
        });
        // SysCodeEntity: ID photos sent for a manual (verifyMethod 1) or face (0) check; audited later
        s.on("POST", "app/store/submitCertificationApply", c -> {
            checkSmsCode(s, c.str("phone"), c.str("smsCode"));
            checkLegalPerson(s, c);
            JsonObject audit = audit(s, c);
            audit.addProperty("auditState", 1);
            audit.addProperty("sysCode", UUID.randomUUID().toString().replace("-", ""));
            JsonObject o = new JsonObject();
            o.add("sysCode", audit.get("sysCode"));
            return o;
        });
        // TaskEntity: the outcome of the face check of a submission
        s.on("POST", "app/store/completionCallback", c -> {
            JsonObject audit = s.find("identityAudits", "sysCode", c.str("sysCode"));
            if (audit == null) {
                throw new BackendStandIn.Refusal("500", "认证申请不存在");
            }
            boolean passed = "true".equals(c.str("status"));
            audit.addProperty("auditState", passed ? 2 : 3);
            if (!passed) {
                audit.addProperty("rejectionReasons", "实人认证未通过");
                return JsonNull.INSTANCE;
            }
            certifyPerson(s, c);
            return finishTask(s, c.str("objCode"), c.num("authType", 1) == 2 ? 3 : 2);
        });
        // AuditResultEntity of the owner's last submission of that kind; null when none was made
        s.on("POST", "app/store/applyResult/{storeCode}/{authType}", c -> auditResult(s, c));
        s.on("POST", "app/store/info/{storeCode}/{authType}", c -> auditResult(s, c));
        // FaceRecognitionTokenBean: a token for the face-check SDK
        s.on("GET", "auth/token", c -> faceToken(s, c));
        s.on("POST", "auth/token", c -> faceToken(s, c));
        // the face-check service's part, told by the SDK stand-in (RPVerify) that the check of an
        // issued token was done: it can't see a face, so the check of that token is recorded as passed
        s.open("POST", "rp/verify", c -> {
            JsonObject check = s.find("faceChecks", "token", c.str("token"));
            if (check == null) {
                throw new BackendStandIn.Refusal("500", "认证token无效");
            }
            check.addProperty("verifyStatus", 1);
            check.addProperty("verifyTime", BackendStandIn.now());
            return Routes.pick(check, "verifyStatus");
        });
        // String: the outcome of the caller's face check of that bizId, as stored (verifyStatus as
        // the SDK reports it: 1 passed, 2 failed, -1 not performed); only a passed check is answered
        s.on("GET", "auth/result/{bizId}", c -> {
            JsonObject check = s.find("faceChecks", "bizId", c.var("bizId"));
            if (check == null || !text(check, "employeeCode").equals(Scope.of(c).employeeCode())) {
                throw new BackendStandIn.Refusal("500", "认证记录不存在");
            }
            int status = Figures.num(check, "verifyStatus");
            if (status != 1) {
                throw new BackendStandIn.Refusal("500", status == 2 ? "人脸认证不通过" : "未进行人脸认证");
            }
            return check.get("verifyStatus");
        });
        // TaskEntity: the store's door and team photos, categories, extra services, hours and resume
        s.on("POST", "app/store/supplInfo", c -> {
            String storeCode = c.str("storeCode");
            if (storeCode == null) {
                storeCode = text(Scope.of(c).employee, "storeCode");
            }
            JsonObject store = s.find("stores", "storeCode", storeCode);
            if (store == null || !Scope.of(c).storeCodes.contains(storeCode)) {
                throw new BackendStandIn.Refusal("500", "云店不存在");
            }
            supplement(store, c.body);
            return finishTask(s, storeCode, 4);
        });
        s.on("POST", "app/company/supplInfo", c -> {
            JsonObject company = s.find("companies", "settleCode", text(Scope.of(c).employee, "settleCode"));
            if (company == null) {
                throw new BackendStandIn.Refusal("500", "企业不存在");
            }
            supplement(company, c.body);
            return JsonNull.INSTANCE;
        });

        // ------------------------------------------------------------ uploads
        // StsTokenModel: short-lived credentials for the object storage upload
        s.on("POST", "sts/credentials", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            o.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("securityToken", s.objectStore.issueToken());
            return o;
        });
    }

    // ------------------------------------------------------------ helpers

    private static void checkSmsCode(BackendStandIn s, String mobile, String code) {
        String sent = mobile == null ? null : s.lastSmsCode(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new BackendStandIn.Refusal("500", "验证码错误");
        }
    }

    /** A code of the kind not used yet: the prefix and the next free number from 2001. */
    private static String newCode(BackendStandIn s, String kind, String field, String prefix) {
        int n = 2001;
        while (s.find(kind, field, prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }

    /** The caller's employee, who may settle in only once. */
    private static JsonObject newcomer(BackendStandIn s, BackendStandIn.Call c) {
        JsonObject employee = Routes.employee(s, c.account());
        if (Figures.num(employee, "employeeType") != 0) {
            throw new BackendStandIn.Refusal("500", "您已入驻，请勿重复提交");
        }
        return employee;
    }

    /** Whether the address is of an uploaded picture that decodes as an image. */
    private static boolean isPicture(BackendStandIn s, String url) {
        byte[] bytes = url == null || !url.startsWith(IMAGES) ? null : s.objectStore.object(url.substring(IMAGES.length()));
        try {
            return bytes != null && javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)) != null;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The employee becomes a signed beautician of no store yet. */
    private static JsonObject signedBeautician(JsonObject employee) {
        employee.addProperty("employeeType", 5);
        employee.addProperty("roleCode", "30000002");
        employee.addProperty("postName", "美容师");
        return employee;
    }

    /** The caller's individual beautician settlement, or null. */
    private static JsonObject personalSettlement(BackendStandIn s, BackendStandIn.Call c) {
        for (JsonObject settled : s.where("settlements", "employeeCode", Scope.of(c).employeeCode())) {
            if (Figures.num(settled, "settleType") == 3) {
                return settled;
            }
        }
        return null;
    }

    private static JsonObject settlement(JsonObject employee, int type, JsonObject form) {
        JsonObject o = form.deepCopy();
        o.add("employeeCode", employee.get("employeeCode"));
        o.addProperty("settleType", type);
        o.addProperty("auditState", type == 0 ? 2 : 1);
        o.addProperty("createTime", BackendStandIn.now());
        return o;
    }

    /** A store from the settle-in form, with the certification tasks it still has to do. */
    private static JsonObject newStore(BackendStandIn s, BackendStandIn.Call c, String brandCode, String settleCode) {
        JsonObject store = new JsonObject();
        String code = newCode(s, "stores", "storeCode", "S");
        store.addProperty("storeCode", code);
        store.addProperty("storeName", c.str("storeName"));
        store.addProperty("brandCode", brandCode);
        store.addProperty("settleCode", settleCode);
        store.addProperty("state", 0);
        store.addProperty("businessState", 1);
        store.addProperty("storeTel", c.str("mobile"));
        store.addProperty("storeAddr", text(c.body, "companyAddr") + text(c.body, "specificAddress"));
        store.addProperty("city", c.str("city"));
        store.add("latitude", c.body.get("latitude"));
        store.add("longitude", c.body.get("longitude"));
        store.addProperty("logo", "");
        store.addProperty("person", c.str("leaderName"));
        store.addProperty("personPhone", c.str("mobile"));
        store.addProperty("storeImage", "");
        store.addProperty("teamPhoto", "");
        store.addProperty("storeType", 1);
        store.addProperty("createTime", BackendStandIn.now());
        s.records("stores").add(store);
        String[][] tasks = {
                {"1", "营业执照认证", "上传营业执照完成认证，奖励", "上传清晰的营业执照照片", "营业执照徽章"},
                {"2", "法人实名认证", "完成法人实名认证，奖励", "法人本人身份证与手机号", "法人实名徽章"},
                {"3", "经营者实名认证", "完成经营者实名认证，奖励", "经营者本人身份证与手机号", "经营者实名徽章"},
                {"4", "完善云店信息", "补充门头照、团队照与营业时间，奖励", "上传门头照与团队照", "云店完善徽章"},
        };
        for (String[] t : tasks) {
            JsonObject task = new JsonObject();
            task.addProperty("id", s.records("tasks").size() + 1);
            task.addProperty("taskCode", "AUTH-" + code + "-" + t[0]);
            task.addProperty("storeCode", code);
            task.addProperty("category", 1);
            task.addProperty("jumpType", Integer.parseInt(t[0]));
            task.addProperty("title", t[1]);
            task.addProperty("description", t[2]);
            task.addProperty("giftName", "认证徽章");
            task.addProperty("demand", t[3]);
            task.addProperty("iconName", t[4]);
            task.addProperty("isFinish", 0);
            s.records("tasks").add(task);
        }
        return store;
    }

    /** The certificates of an owner (company, brand or store), made when first needed. */
    private static JsonObject certificates(BackendStandIn s, String owner) {
        JsonObject info = s.find("merchantInfos", "ownerCode", owner);
        if (info == null) {
            info = new JsonObject();
            info.addProperty("ownerCode", owner);
            s.records("merchantInfos").add(info);
        }
        return info;
    }

    /** The owner's certification task of this jump type is done; returns it (null if it has none). */
    private static JsonElement finishTask(BackendStandIn s, String owner, int jumpType) {
        for (JsonObject task : s.where("tasks", "storeCode", owner)) {
            if (Figures.num(task, "category") == 1 && Figures.num(task, "jumpType") == jumpType) {
                task.addProperty("isFinish", 1);
                task.addProperty("finishTime", BackendStandIn.now());
                return task;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static void checkLegalPerson(BackendStandIn s, BackendStandIn.Call c) {
        if (c.num("authType", 1) != 1) {
            return;
        }
        JsonObject info = s.find("merchantInfos", "ownerCode", c.str("objCode"));
        JsonObject licence = info == null ? null : info.getAsJsonObject("businessLicense");
        if (licence != null && !text(licence, "legalPerson").equals(c.str("realName"))) {
            throw new BackendStandIn.Refusal("500", "真实姓名与营业执照上的法人姓名不一致");
        }
    }

    /** A new identity submission of the owner, from the form the app sent. */
    private static JsonObject audit(BackendStandIn s, BackendStandIn.Call c) {
        JsonObject audit = Routes.pick(c.body, "authType", "objType", "objCode", "realName", "idNumber", "phone",
                "verifyMethod", "gender", "startDate", "endDate", "frontSideImage", "backSideImage", "holdIdPhoto");
        audit.addProperty("createTime", BackendStandIn.now());
        s.records("identityAudits").add(audit);
        return audit;
    }

    /** The person of the owner's last submission of this kind is certified. */
    private static void certifyPerson(BackendStandIn s, BackendStandIn.Call c) {
        String owner = c.str("objCode");
        int authType = c.num("authType", 1);
        JsonObject last = lastAudit(s, owner, authType);
        JsonObject person = Routes.pick(last, "verifyMethod", "realName", "idNumber", "phone",
                "frontSideImage", "backSideImage", "holdIdPhoto");
        certificates(s, owner).add(authType == 2 ? "operatorPerson" : "legalPerson", person);
    }

    private static JsonObject lastAudit(BackendStandIn s, String owner, int authType) {
        JsonObject last = null;
        for (JsonObject audit : s.where("identityAudits", "objCode", owner)) {
            if (Figures.num(audit, "authType") == authType) {
                last = audit;
            }
        }
        return last;
    }

    private static JsonElement auditResult(BackendStandIn s, BackendStandIn.Call c) {
        String owner = c.var("storeCode");
        JsonObject last = lastAudit(s, owner, Integer.parseInt(c.var("authType")));
        if (last == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject o = Routes.pick(last, "auditState", "authType", "realName", "idNumber", "phone",
                "verifyMethod", "rejectionReasons");
        Scope store = Scope.of(c);
        store.storeCodes.retainAll(java.util.Collections.singleton(owner));
        o.addProperty("projectCount", store.inStores("projects").size());
        o.addProperty("employeeCount", store.inStores("employees").size());
        return o;
    }

    private static JsonObject faceToken(BackendStandIn s, BackendStandIn.Call c) {
        JsonObject check = new JsonObject();
        check.addProperty("bizId", UUID.randomUUID().toString().replace("-", ""));
        check.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        check.addProperty("employeeCode", Scope.of(c).employeeCode());
        check.addProperty("idCardNumber", c.str("idCardNumber"));
        check.addProperty("name", c.str("name"));
        // not performed until the face-check service (rp/verify) records the outcome
        check.addProperty("verifyStatus", -1);
        s.records("faceChecks").add(check);
        return Routes.pick(check, "bizId", "token");
    }

    private static void supplement(JsonObject target, JsonObject form) {
        for (String field : new String[]{"storeImage", "teamPhoto", "businessStartTime", "businessEndTime", "resume"}) {
            if (form.has(field)) {
                target.add(field, form.get(field));
            }
        }
        if (form.has("companyPhoto")) {
            target.add("companyPhoto", form.get("companyPhoto"));
        }
        if (form.has("businessCategoryIds")) {
            target.add("serverTypeIds", form.get("businessCategoryIds"));
        }
        if (form.has("attachServerIds")) {
            target.add("attachServerIds", form.get("attachServerIds"));
        }
    }
}
