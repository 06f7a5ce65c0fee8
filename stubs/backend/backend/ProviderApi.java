/*
 * Part of the backend stand-in: becoming a designer or a worker, and their skills and quotes (the personal center's
 * designer/worker hub). Applications are "providerApplies" (one per user and kind: a designer's, or a worker's per
 * work type; approved when made), a provider's own data (college, major, the worker's minimum price, the designer's
 * fee and minimum price) is "providerInfos", certificates "providerCertificates", a designer's rooms and styles
 * "providerDesignerSkills", a worker's price per project item "providerQuotes" and a porter's carry quotes
 * "providerCarryQuotes" (made from "providerCarryQuoteTemplate" on first reading). The dictionaries (worked years,
 * rooms, styles) are "providerDicts"; the work types are the accounts' "workerTypes" and "providerExtraWorkTypes".
 * Registering with the designer or worker role (AccountApi) counts as that application. Applying needs an SMS code
 * (home/getVerifyCode, purpose "register") when the user has no bound mobile; the code binds that mobile.
 * The cost engine's designers and workers (PriceApi's priceDesigners, priceWorkers) are the same records a provider's
 * quotes change: a saved designer fee and minimum price, and a worker's minimum price, show in the cost statement's
 * designer and worker lists. This area's seed (provider.json) adds its test users to "users" and its designers and
 * workers to the cost engine's lists, so this class registers before PriceApi.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

class ProviderApi {
    static final String DESIGNER = "WorkerType-designer";
    static final String WORKER = "WorkerType-worker";
    static final String CARRY = "WorkerType-carry";

    private final Store store;

    interface UserHandler {
        Object handle(JSONObject user) throws Exception;
    }

    static void register(BackendServer server) {
        new ProviderApi(server.store).routes(server);
    }

    private ProviderApi(Store store) {
        this.store = store;
        store.join("providerUsers", "users", "id");
        store.join("providerPriceDesigners", "priceDesigners", "userId");
        store.join("providerPriceWorkers", "priceWorkers", "userId");
    }

    private void route(BackendServer server, String path, UserHandler handler) {
        server.route(path, r -> {
            JSONObject user = r.userId() == null ? null : store.find("users", "id", r.userId());
            if (user == null) {
                return reply(3, "未登录", null);
            }
            synchronized (store) {
                return handler.handle(user);
            }
        });
    }

    private void routes(BackendServer server) {
        // The hub
        route(server, "home/user/mobile/myDesigner", user -> {
            JSONObject info = info(user);
            JSONObject data = new JSONObject();
            data.put("desinger", designerApply(user) != null);
            data.put("quote", info != null && info.get("price") != null);
            return ok(data);
        });
        route(server, "home/user/isWorker", user -> {
            JSONObject data = new JSONObject();
            data.put("workerFlag", !workerApplies(user).isEmpty());
            data.put("needSmsCodeFlag", needsCode(user));
            return ok(data);
        });
        route(server, "home/user/getWorkTypes", user -> {
            JSONObject data = new JSONObject();
            data.put("workerTypes", workTypes());
            return ok(data);
        });

        // Applying
        server.route("home/user/mobile/approveDesignerInfo", r -> withUser(r, user -> {
            if (designerApply(user) != null) {
                return reply(1, "您已经是设计师", null);
            }
            Object refused = checkApplicant(user, r.str("trueName"), r.str("mobile"), r.str("smsCode"));
            if (refused != null) {
                return refused;
            }
            apply(user, DESIGNER, null, "设计师");
            return reply(0, "申请成功", null);
        }));
        server.route("home/user/simpleApply", r -> withUser(r, user -> {
            String code = r.str("workTypeCode");
            JSONObject type = workType(code);
            if (type == null) {
                return reply(1, "请选择工种技能", null);
            }
            if (workerApply(user, code) != null) {
                return reply(1, "您已经拥有该技能", null);
            }
            Object refused = checkApplicant(user, r.str("trueName"), r.str("mobile"), r.str("smsCode"));
            if (refused != null) {
                return refused;
            }
            apply(user, WORKER, code, type.getString("name"));
            return reply(0, "申请成功", null);
        }));

        // The designer's skills
        route(server, "home/user/mobile/applyDesigner", user -> {
            JSONObject apply = designerApply(user);
            if (apply == null) {
                return reply(1, "您还不是设计师", null);
            }
            JSONObject dicts = store.data.getJSONObject("providerDicts");
            JSONObject data = new JSONObject();
            data.put("apply", apply.clone());
            data.put("certList", certificates(apply));
            data.put("dictList", dicts.clone());
            data.put("provider", provider(user));
            data.put("roomList", designerSkills(user, "room"));
            data.put("styleList", designerSkills(user, "style"));
            return ok(data);
        });
        server.route("home/user/mobile/saveApplyDesinger", r -> withUser(r, user -> {
            JSONObject apply = designerApply(user);
            if (apply == null) {
                return reply(1, "您还不是设计师", null);
            }
            JSONObject form = r.json.getJSONObject("apply");
            JSONObject provider = r.json.getJSONObject("provider");
            JSONArray rooms = r.json.getJSONArray("roomList");
            JSONArray styles = r.json.getJSONArray("styleList");
            Object refused = checkSkill(apply, form == null ? null : form.getString("workedYears"),
                    form == null ? null : form.getString("workResume"), provider, r.json.getJSONArray("certList"));
            if (refused == null && (!inDict("goodAtRooms", rooms) || !inDict("goodAtStyles", styles))) {
                refused = reply(1, "擅长风格或类型不正确", null);
            }
            if (refused != null) {
                return refused;
            }
            apply.put("workedYears", form.getString("workedYears"));
            apply.put("workResume", form.getString("workResume"));
            saveProvider(user, provider.getString("college"), provider.getString("major"));
            saveCertificates(apply, r.json.getJSONArray("certList"));
            store.list("providerDesignerSkills").removeIf(o -> ((JSONObject) o).getLongValue("userId") == id(user));
            addDesignerSkills(user, "room", rooms);
            addDesignerSkills(user, "style", styles);
            return ok(null);
        }));

        // A worker's skill per work type
        server.route("home/user/getInfosByCode/*", r -> withUser(r, user -> {
            JSONObject apply = workerApply(user, r.lastPathPart());
            if (apply == null) {
                return reply(1, "您还没有该技能", null);
            }
            JSONObject data = new JSONObject();
            data.put("typeApply", apply.clone());
            data.put("certList", certificates(apply));
            data.put("workedYears", store.data.getJSONObject("providerDicts").getJSONArray("workedYears").clone());
            data.put("provider", list(provider(user)));
            return ok(data);
        }));
        server.route("home/user/updateWorkTypeApply", r -> withUser(r, user -> {
            JSONObject apply = workerApply(user, r.str("workTypeCode"));
            if (apply == null) {
                return reply(1, "您还没有该技能", null);
            }
            JSONArray names = r.json.getJSONArray("nameParam");
            JSONArray paths = r.json.getJSONArray("pathParam");
            JSONArray certs = new JSONArray();
            for (int i = 0; paths != null && i < paths.size(); i++) {
                JSONObject cert = new JSONObject();
                cert.put("certificatePath", paths.getString(i));
                cert.put("certificateName", names != null && i < names.size() ? names.getString(i) : "");
                certs.add(cert);
            }
            JSONObject provider = new JSONObject();
            provider.put("college", r.str("college"));
            provider.put("major", r.str("major"));
            Object refused = checkSkill(apply, r.str("workYearCode"), r.str("workExp"), provider, certs);
            if (refused != null) {
                return refused;
            }
            apply.put("workedYears", r.str("workYearCode"));
            apply.put("workResume", r.str("workExp"));
            saveProvider(user, r.str("college"), r.str("major"));
            saveCertificates(apply, certs);
            return ok(null);
        }));

        // The designer's quote
        route(server, "home/user/mobile/designerQuoteManage", user -> {
            JSONObject apply = designerApply(user);
            if (apply == null) {
                return reply(1, "您还不是设计师", null);
            }
            JSONObject info = info(user);
            JSONObject data = new JSONObject();
            data.put("price", info == null ? null : info.getString("price"));
            data.put("minPrice", info == null ? null : info.getString("designerMinPrice"));
            data.put("applyId", apply.getString("id"));
            return ok(data);
        });
        server.route("home/user/mobile/saveDesignerPrice", r -> withUser(r, user -> {
            if (designerApply(user) == null) {
                return reply(1, "您还不是设计师", null);
            }
            Double price = amount(r.str("price"));
            Double minPrice = amount(r.str("minPrice"));
            if (price == null || minPrice == null) {
                return reply(1, "价格须为大于0的数字", null);
            }
            JSONObject info = saveProvider(user, null, null);
            info.put("price", price);
            info.put("designerMinPrice", minPrice);
            JSONObject designer = store.find("priceDesigners", "userId", id(user));
            if (designer != null) {
                designer.put("serviceFee", price);
                designer.put("minPrice", minPrice);
            }
            return reply(0, "保存成功", null);
        }));

        // The worker's skills, minimum price and quotes
        server.route("home/provider/getApplySkills", r -> withUser(r, user -> {
            JSONObject skills = new JSONObject(true);
            JSONObject info = info(user);
            for (JSONObject apply : workerApplies(user)) {
                JSONObject vo = new JSONObject();
                vo.put("userId", id(user));
                vo.put("trueName", user.getString("trueName"));
                vo.put("mobile", user.getString("mobile"));
                vo.put("providerId", id(user));
                vo.put("applyId", apply.getLongValue("id"));
                vo.put("providerType", WORKER);
                vo.put("mainSkillCode", apply.getString("workTypeCode"));
                vo.put("mainSkillName", apply.getString("skillName"));
                vo.put("workedYears", apply.getString("workedYears"));
                vo.put("workResume", apply.getString("workResume"));
                vo.put("apprStatus", apply.getIntValue("apprStatus"));
                vo.put("minPrice", info == null ? null : info.get("minPrice"));
                skills.put(apply.getString("workTypeCode"), vo);
            }
            return skills;
        }));
        server.route("home/provider/editMinPrice/*", r -> withUser(r, user -> {
            if (!String.valueOf(id(user)).equals(r.lastPathPart()) || workerApplies(user).isEmpty()) {
                return reply(1, "不是您的技能", null);
            }
            Double minPrice = amount(r.str("minPrice"));
            if (minPrice == null || minPrice >= 10000) {
                return reply(1, "最低消费须为大于0且小于10000的数字", null);
            }
            saveProvider(user, null, null).put("minPrice", minPrice);
            for (Object o : store.list("priceWorkers")) {
                if (((JSONObject) o).getLongValue("userId") == id(user)) {
                    ((JSONObject) o).put("minPrice", minPrice);
                }
            }
            return reply(0, "修改成功", null);
        }));
        server.route("home/provider/getWorkerQuote", r -> withUser(r, user -> {
            String code = r.str("workerTypeCode");
            JSONObject apply = workerApply(user, code);
            if (apply == null) {
                return reply(1, "您还没有该技能", null);
            }
            JSONObject data = new JSONObject();
            data.put("list", CARRY.equals(code) ? carryQuotes(apply) : projectQuotes(apply));
            return ok(data);
        }));
        server.route("home/provider/saveEditPrice/*", r -> withUser(r, user -> {
            JSONObject apply = ownApply(user, r.lastPathPart());
            JSONObject proj = r.json.getJSONObject("proj");
            JSONObject item = proj == null ? null : store.find("priceProjectItems", "id", proj.getLongValue("id"));
            if (apply == null || item == null || !item.getString("workerTypeCode").equals(apply.getString("workTypeCode"))) {
                return reply(1, "该项目不在您的技能内", null);
            }
            Double unitPrice = amount(proj.getString("unitPrice"));
            Double timeLimit = amount(proj.getString("timeLimit"));
            if (unitPrice == null || timeLimit == null) {
                return reply(1, "单位工价和日均产出须大于0", null);
            }
            JSONObject quote = quote(apply, item.getLongValue("id"));
            if (quote == null) {
                quote = new JSONObject();
                quote.put("applyId", apply.getLongValue("id"));
                quote.put("projectItemId", item.getLongValue("id"));
                store.list("providerQuotes").add(quote);
            }
            quote.put("unitPrice", unitPrice);
            quote.put("timeLimit", timeLimit);
            return reply(0, "保存成功", null);
        }));
        server.route("home/provider/saveEditCarryPrice/*", r -> withUser(r, user -> {
            JSONObject apply = ownApply(user, r.lastPathPart());
            JSONArray list = r.json.getJSONArray("list");
            if (apply == null || !CARRY.equals(apply.getString("workTypeCode"))) {
                return reply(1, "您还不是搬运工", null);
            }
            List<JSONObject> quotes = carryQuotes(apply);
            if (list == null || list.size() != quotes.size()) {
                return reply(1, "报价不完整", null);
            }
            for (int i = 0; i < quotes.size(); i++) {
                JSONObject given = list.getJSONObject(i);
                for (String key : quotes.get(i).keySet()) {
                    Object value = given.get(key);
                    if (isCarryFigure(key) && (value == null || ((Number) value).doubleValue() < 0)) {
                        return reply(1, "报价不能为空或小于0", null);
                    }
                }
            }
            for (int i = 0; i < quotes.size(); i++) {
                JSONObject stored = store.find("providerCarryQuotes", "id", quotes.get(i).getLongValue("id"));
                for (String key : new ArrayList<>(stored.keySet())) {
                    if (isCarryFigure(key)) {
                        stored.put(key, list.getJSONObject(i).get(key));
                    }
                }
            }
            return reply(0, "保存成功", null);
        }));
    }

    private Object withUser(BackendServer.Request r, UserHandler handler) throws Exception {
        JSONObject user = r.userId() == null ? null : store.find("users", "id", r.userId());
        if (user == null) {
            return reply(3, "未登录", null);
        }
        synchronized (store) {
            return handler.handle(user);
        }
    }

    private static long id(JSONObject user) {
        return user.getLongValue("id");
    }

    private static JSONArray list(Object... items) {
        JSONArray list = new JSONArray();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** A user without a bound mobile must prove the mobile they give with a code. */
    private static boolean needsCode(JSONObject user) {
        String mobile = user.getString("mobile");
        return mobile == null || mobile.isEmpty() || user.getIntValue("mobileStatus") != 1;
    }

    private Object checkApplicant(JSONObject user, String trueName, String mobile, String smsCode) {
        if (trueName == null || trueName.trim().isEmpty()) {
            return reply(1, "姓名不能为空", null);
        }
        if (needsCode(user)) {
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return reply(1, "手机号码格式不正确", null);
            }
            if (!store.checkCode("register", mobile, smsCode)) {
                return reply(1, "验证码错误", null);
            }
            store.codes.remove("register:" + mobile);
            user.put("mobile", mobile);
            user.put("mobileStatus", 1);
        } else if (mobile != null && !mobile.equals(user.getString("mobile"))) {
            return reply(1, "手机号与绑定的手机号不一致", null);
        }
        user.put("trueName", trueName.trim());
        return null;
    }

    private void apply(JSONObject user, String type, String workTypeCode, String skillName) {
        JSONObject apply = new JSONObject();
        apply.put("id", store.nextId("providerApplies"));
        apply.put("userId", id(user));
        apply.put("providerId", id(user));
        apply.put("providerType", type);
        apply.put("workTypeCode", workTypeCode);
        apply.put("mainSkillCode", workTypeCode);
        apply.put("skillName", skillName);
        apply.put("apprStatus", 1);
        apply.put("createDate", System.currentTimeMillis());
        store.list("providerApplies").add(apply);
    }

    private List<JSONObject> applies(JSONObject user, String type) {
        fromRegistration(user);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.list("providerApplies")) {
            JSONObject apply = (JSONObject) o;
            if (apply.getLongValue("userId") == id(user) && type.equals(apply.getString("providerType"))) {
                found.add(apply);
            }
        }
        return found;
    }

    /** An account registered as a designer or a worker (with its work type) has applied by registering. */
    private void fromRegistration(JSONObject user) {
        for (Object o : store.list("providerApplies")) {
            if (((JSONObject) o).getLongValue("userId") == id(user)) {
                return;
            }
        }
        String workTypeCode = user.getString("workTypeCode");
        if ("UserType-designer".equals(user.getString("userType"))) {
            apply(user, DESIGNER, null, "设计师");
        } else if ("UserType-worker".equals(user.getString("userType")) && workType(workTypeCode) != null) {
            apply(user, WORKER, workTypeCode, workType(workTypeCode).getString("name"));
        }
    }

    private JSONObject designerApply(JSONObject user) {
        List<JSONObject> found = applies(user, DESIGNER);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JSONObject> workerApplies(JSONObject user) {
        return applies(user, WORKER);
    }

    private JSONObject workerApply(JSONObject user, String workTypeCode) {
        for (JSONObject apply : workerApplies(user)) {
            if (apply.getString("workTypeCode").equals(workTypeCode)) {
                return apply;
            }
        }
        return null;
    }

    private JSONObject ownApply(JSONObject user, String applyId) {
        for (JSONObject apply : workerApplies(user)) {
            if (apply.getString("id").equals(applyId)) {
                return apply;
            }
        }
        return null;
    }

    private List<Object> workTypes() {
        List<Object> types = new ArrayList<>(store.list("workerTypes"));
        types.addAll(store.list("providerExtraWorkTypes"));
        return types;
    }

    private JSONObject workType(String code) {
        for (Object o : workTypes()) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject info(JSONObject user) {
        return store.find("providerInfos", "userId", id(user));
    }

    private JSONObject provider(JSONObject user) {
        JSONObject info = info(user);
        JSONObject provider = new JSONObject();
        provider.put("college", info == null ? null : info.getString("college"));
        provider.put("major", info == null ? null : info.getString("major"));
        return provider;
    }

    /** The user's provider record, made when missing; college and major are set when given. */
    private JSONObject saveProvider(JSONObject user, String college, String major) {
        JSONObject info = info(user);
        if (info == null) {
            info = new JSONObject();
            info.put("userId", id(user));
            store.list("providerInfos").add(info);
        }
        if (college != null) {
            info.put("college", college);
            info.put("major", major);
        }
        return info;
    }

    private JSONArray certificates(JSONObject apply) {
        JSONArray certs = new JSONArray();
        for (Object o : store.list("providerCertificates")) {
            JSONObject cert = (JSONObject) o;
            if (cert.getLongValue("applyId") == apply.getLongValue("id")) {
                JSONObject out = new JSONObject();
                out.put("certificatePath", cert.getString("certificatePath"));
                out.put("certificateName", cert.getString("certificateName"));
                certs.add(out);
            }
        }
        return certs;
    }

    private void saveCertificates(JSONObject apply, JSONArray certs) {
        store.list("providerCertificates").removeIf(o -> ((JSONObject) o).getLongValue("applyId") == apply.getLongValue("id"));
        for (Object o : certs) {
            JSONObject cert = new JSONObject();
            cert.put("applyId", apply.getLongValue("id"));
            cert.put("certificatePath", ((JSONObject) o).getString("certificatePath"));
            cert.put("certificateName", ((JSONObject) o).getString("certificateName"));
            store.list("providerCertificates").add(cert);
        }
    }

    private JSONArray designerSkills(JSONObject user, String kind) {
        JSONArray skills = new JSONArray();
        for (Object o : store.list("providerDesignerSkills")) {
            JSONObject skill = (JSONObject) o;
            if (skill.getLongValue("userId") == id(user) && kind.equals(skill.getString("kind"))) {
                JSONObject out = new JSONObject();
                out.put("skillCode", skill.getString("skillCode"));
                out.put("skillName", skill.getString("skillName"));
                skills.add(out);
            }
        }
        return skills;
    }

    private void addDesignerSkills(JSONObject user, String kind, JSONArray skills) {
        for (Object o : skills) {
            JSONObject skill = new JSONObject();
            skill.put("userId", id(user));
            skill.put("kind", kind);
            skill.put("skillCode", ((JSONObject) o).getString("skillCode"));
            skill.put("skillName", ((JSONObject) o).getString("skillName"));
            store.list("providerDesignerSkills").add(skill);
        }
    }

    private boolean inDict(String dict, JSONArray chosen) {
        if (chosen == null) {
            return false;
        }
        for (Object o : chosen) {
            if (dictEntry(dict, ((JSONObject) o).getString("skillCode")) == null) {
                return false;
            }
        }
        return true;
    }

    private JSONObject dictEntry(String dict, String code) {
        for (Object o : store.data.getJSONObject("providerDicts").getJSONArray(dict)) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The checks a skill's save makes, in the order the screens make them. */
    private Object checkSkill(JSONObject apply, String workedYears, String workResume, JSONObject provider, JSONArray certs)
            throws java.io.IOException {
        if (dictEntry("workedYears", workedYears) == null) {
            return reply(1, "工作年限不正确", null);
        }
        if (workResume == null || workResume.trim().isEmpty()) {
            return reply(1, "工作经历不能为空", null);
        }
        if (provider == null || blank(provider.getString("college")) || blank(provider.getString("major"))) {
            return reply(1, "毕业院校和所学专业不能为空", null);
        }
        if (certs == null || certs.isEmpty()) {
            return reply(1, "请上传证书", null);
        }
        for (Object o : certs) {
            String path = ((JSONObject) o).getString("certificatePath");
            if (blank(path) || store.file(path) == null && !hasCertificate(apply, path)) {
                return reply(1, "证书图片不存在", null);
            }
        }
        return null;
    }

    /** A certificate the apply already has (an image of the seed, not an upload). */
    private boolean hasCertificate(JSONObject apply, String path) {
        for (Object o : certificates(apply)) {
            if (path.equals(((JSONObject) o).getString("certificatePath"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A positive amount given as text, or null. */
    private static Double amount(String text) {
        try {
            double value = Double.parseDouble(text);
            return value > 0 ? value : null;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    private JSONObject quote(JSONObject apply, long itemId) {
        for (Object o : store.list("providerQuotes")) {
            JSONObject quote = (JSONObject) o;
            if (quote.getLongValue("applyId") == apply.getLongValue("id") && quote.getLongValue("projectItemId") == itemId) {
                return quote;
            }
        }
        return null;
    }

    /** The project items of the apply's work type, each with the worker's price, else the platform's labour price. */
    private List<JSONObject> projectQuotes(JSONObject apply) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : store.list("priceProjectItems")) {
            JSONObject item = (JSONObject) o;
            if (apply.getString("workTypeCode").equals(item.getString("workerTypeCode"))) {
                JSONObject quote = quote(apply, item.getLongValue("id"));
                JSONObject vo = new JSONObject();
                for (String key : new String[]{"id", "projectName", "showName", "unit", "unitName", "imgUrl", "workerTypeCode"}) {
                    vo.put(key, item.get(key));
                }
                vo.put("unitPrice", quote != null ? quote.get("unitPrice") : item.get("laborPrice"));
                vo.put("timeLimit", quote != null ? quote.get("timeLimit") : Math.round(1 / item.getDoubleValue("daysPerUnit")));
                items.add(vo);
            }
        }
        return items;
    }

    private static boolean isCarryFigure(String key) {
        return key.endsWith("Distance") || key.endsWith("Price") || key.endsWith("Count");
    }

    /** The porter's carry quotes, made from the template on first reading. */
    private List<JSONObject> carryQuotes(JSONObject apply) {
        List<JSONObject> quotes = new ArrayList<>();
        for (Object o : store.list("providerCarryQuotes")) {
            if (((JSONObject) o).getLongValue("providerTypeApplyId") == apply.getLongValue("id")) {
                quotes.add((JSONObject) ((JSONObject) o).clone());
            }
        }
        if (quotes.isEmpty()) {
            for (Object o : store.list("providerCarryQuoteTemplate")) {
                JSONObject quote = (JSONObject) ((JSONObject) o).clone();
                quote.put("id", store.nextId("providerCarryQuotes"));
                quote.put("providerTypeApplyId", apply.getLongValue("id"));
                store.list("providerCarryQuotes").add(quote);
                quotes.add((JSONObject) quote.clone());
            }
        }
        return quotes;
    }
}
