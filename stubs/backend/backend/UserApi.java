/*
 * Part of the backend stand-in: the personal center. A user's own data (profile, avatar, password, phone and email
 * binding), the budget sheets, follows of designers and workers, collected goods, supplier applications,
 * suggestions, and the plain H5 pages these screens open. Users are the records of the "users" list that
 * AccountApi uses; this area's seed adds its own test users to that list, its follows to "follows" and its goods
 * favourites to "favorites" (each carrying the catalogue's goods detail, PriceApi.goodJson). The budget sheets are the
 * cost engine's saved budgets (priceSaved, shown as PriceApi.sheet gives them; this area's seed sheets are PriceApi's
 * savedQueries); a followed person is PriceApi.person, with the contacts (consults) counted; the collection's goods
 * types are the cost engine's material types. Saving as and contacting a provider are PriceApi's.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

class UserApi {
    static void register(BackendServer server) {
        Store store = server.store;
        // This area's seed records join the shared lists the other areas use too.
        store.join("personalCenterUsers", "users", "id");
        store.join("personalCenterFollows", "follows", "id");
        for (Object o : store.list("personalCenterFavorites")) {
            ((JSONObject) o).put("goodJson", PriceApi.goodJson(store, ((JSONObject) o).getLongValue("objectId")));
        }
        store.join("personalCenterFavorites", "favorites", "id");
        routeRename(server);

        // Profile
        server.route("home/user/getUserInfo", r -> withUser(store, r, user -> {
            JSONObject data = new JSONObject();
            data.put("webUser", AccountApi.publicUser(user));
            return ok(data);
        }));
        server.route("home/user/updateWebUser", r -> withUser(store, r, user -> {
            String nickName = r.str("nickName");
            String born = r.str("born");
            String sex = r.str("sex");
            String area = r.str("area");
            if (nickName == null || nickName.trim().isEmpty()) {
                return reply(1, "昵称不能为空", null);
            }
            if (born != null && !born.isEmpty() && !isPastDate(born)) {
                return reply(1, "生日不正确", null);
            }
            if (sex != null && !sex.isEmpty() && !sex.equals("Sex-male") && !sex.equals("Sex-female")) {
                return reply(1, "性别不正确", null);
            }
            if (area != null && !area.isEmpty() && !store.areas().contains("\"" + area + "\"")) {
                return reply(1, "地区不存在", null);
            }
            user.put("nickName", nickName.trim());
            user.put("born", born);
            user.put("sex", sex);
            user.put("area", area);
            user.put("img", r.str("headImg"));
            user.put("nativePlace", r.str("nativePlaceCode"));
            return ok(null);
        }));
        server.route("home/user/mobile/upload", r -> withUser(store, r, user -> {
            String img = r.str("img");
            if (img == null || img.isEmpty()) {
                return reply(1, "没有上传图片", null);
            }
            JSONObject data = new JSONObject();
            data.put("filePath", store.putFile("head_" + user.getString("id") + ".jpg", Base64.getMimeDecoder().decode(img)));
            return ok(data);
        }));
        server.route("home/user/passWordUpdate", r -> withUser(store, r, user -> {
            String newPassword = r.str("newpassword");
            if (!user.getString("password").equals(r.str("oldPassword"))) {
                return reply(1, "原密码错误", null);
            }
            if (newPassword == null || newPassword.length() < 6) {
                return reply(1, "密码不能少于6位", null);
            }
            user.put("password", newPassword);
            return reply(0, "密码修改成功", null);
        }));

        // Binding: the code comes from home/getVerifyCode (byTel: purpose "register", byEmail: purpose "bind")
        server.route("home/user/tBinding", r -> withUser(store, r, user -> {
            String mobile = r.str("mobile");
            if (!store.checkCode("register", mobile, r.str("code"))) {
                return reply(1, "验证码错误", null);
            }
            if (AccountApi.findAccount(store, mobile) != null) {
                return reply(1, "该手机号已绑定其他账户", null);
            }
            store.codes.remove("register:" + mobile);
            user.put("mobile", mobile);
            user.put("mobileStatus", 1);
            return reply(0, "绑定成功", null);
        }));
        server.route("home/user/mBinding", r -> withUser(store, r, user -> {
            String email = r.str("email");
            if (!store.checkCode("bind", email, r.str("code"))) {
                return reply(1, "验证码错误", null);
            }
            store.codes.remove("bind:" + email);
            user.put("email", email);
            user.put("emailStatus", 2);
            return reply(0, "绑定成功", null);
        }));

        // Budget sheets: the member's saved budgets
        server.route("home/user/saveListData", r -> withUser(store, r, user -> {
            JSONObject data = new JSONObject();
            synchronized (store) {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject saved : select(store, "priceSaved", s -> s.getLongValue("memberId") == user.getLongValue("id"))) {
                    mine.add(PriceApi.sheet(saved));
                }
                mine.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
                data.put("pager", pager(mine, r.json.getIntValue("currentPage"), r.json.getIntValue("pageSize")));
            }
            return ok(data);
        }));
        server.route("home/user/deleteSaveByOidList", r -> withUser(store, r, user -> {
            List<String> oids = JSON.parseArray(new String(r.body, StandardCharsets.UTF_8), String.class);
            synchronized (store) {
                List<JSONObject> gone = select(store, "priceSaved",
                        s -> s.getLongValue("memberId") == user.getLongValue("id") && oids.contains(s.getString("oid")));
                if (gone.size() != oids.size()) {
                    return reply(1, "预算表不存在", null);
                }
                store.list("priceSaved").removeAll(gone);
            }
            return ok(null);
        }));

        // Follows of designers and workers
        server.route("home/follow/getFollowList", r -> withUser(store, r, user -> {
            String userType = "WorkerType-designer".equals(r.str("workType")) ? "UserType-designer" : "UserType-worker";
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject follow : select(store, "follows", f -> f.getLongValue("fromWebUserId") == user.getLongValue("id"))) {
                JSONObject to = PriceApi.person(store, follow.getLongValue("toWebUserId"));
                if (to != null && userType.equals(to.getString("userType"))) {
                    list.add(followVO(store, follow, user, to));
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            JSONObject data = new JSONObject();
            data.put("pager", pager(list, r.json.getIntValue("currentPage"), r.json.getIntValue("pageSize")));
            return ok(data);
        }));
        server.route("home/follow/cancleFollowEditList", r -> withUser(store, r, user -> {
            List<JSONObject> gone = new ArrayList<>();
            for (String id : String.valueOf(r.str("ids")).split(",", -1)) {
                JSONObject follow = id.matches("\\d+") ? store.find("follows", "id", id) : null;
                if (follow == null || follow.getLongValue("fromWebUserId") != user.getLongValue("id")) {
                    return reply(1, "关注记录不存在：" + id, null);
                }
                gone.add(follow);
            }
            store.list("follows").removeAll(gone);
            return ok(null);
        }));

        // Collected goods
        server.route("home/user/favGoodsListData", r -> withUser(store, r, user -> {
            JSONObject condition = r.json.getJSONObject("goodsCondition");
            String type = condition == null ? null : condition.getString("type");
            String priceStatus = condition == null ? null : condition.getString("priceStatus");
            String keyWord = r.str("keyWord");
            List<JSONObject> list = select(store, "favorites", f -> {
                JSONObject goods = f.getJSONObject("goodJson").getJSONObject("data");
                return f.getLongValue("userId") == user.getLongValue("id") && "FavType-goods".equals(f.getString("favType"))
                        && (type == null || type.isEmpty() || type.equals(goods.getString("materialType")))
                        && (!"0".equals(priceStatus) || "0".equals(goods.getString("is_shelves")))
                        && (keyWord == null || goods.getString("name").contains(keyWord));
            });
            list.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            JSONObject data = new JSONObject();
            data.put("pager", pager(list, r.json.getIntValue("currentPage"), r.json.getIntValue("pageSize")));
            return ok(data);
        }));
        server.route("mall/decoration/getMaterialTypes.php", r -> ok(store.list("priceMaterialTypes")));
        server.route("home/user/favorite/favoritesDel", r -> withUser(store, r, user -> {
            List<String> ids = JSON.parseArray(new String(r.body, StandardCharsets.UTF_8), String.class);
            List<JSONObject> gone = select(store, "favorites",
                    f -> f.getLongValue("userId") == user.getLongValue("id") && ids.contains(f.getString("id")));
            if (gone.size() != ids.size()) {
                return reply(1, "收藏不存在", null);
            }
            store.list("favorites").removeAll(gone);
            return ok(null);
        }));

        // Supplier applications and suggestions
        server.route("home/user/mobile/saveSupplier", r -> withUser(store, r, user -> {
            JSONObject supplier = r.json.getJSONObject("supplier");
            String person = r.str("contactPerson");
            if (supplier == null || blank(supplier.getString("fullName")) || blank(supplier.getString("brand"))
                    || blank(supplier.getString("contact")) || blank(person)) {
                return reply(1, "请填写完整的开店信息", null);
            }
            if (store.find("suppliers", "fullName", supplier.getString("fullName")) != null) {
                return reply(1, "该公司已申请开店", null);
            }
            supplier.put("id", store.nextId("suppliers"));
            supplier.put("contactPerson", person);
            supplier.put("userId", user.getLongValue("id"));
            supplier.put("state", "pending");
            supplier.put("createDate", now());
            store.list("suppliers").add(supplier);
            return ok(null);
        }));
        server.route("home/price/mobile/saveMobileOptions", r -> withUser(store, r, user -> {
            JSONObject options = r.json.getJSONObject("options");
            if (options == null || blank(options.getString("type")) || blank(options.getString("description"))) {
                return reply(1, "请填写建议类型和内容", null);
            }
            options.put("id", store.nextId("suggestions"));
            options.put("userId", user.getLongValue("id"));
            options.put("createDate", now());
            store.list("suggestions").add(options);
            return ok(null);
        }));

        // The H5 pages the personal center opens in its web view
        server.route("home/gk/dispacher/bindAccount", r -> page(store, r, "微信绑定", user -> user.getString("wechat"), "未绑定微信"));
        // The real-name status is the member profile's, as the main screen's role answer gives it.
        server.route("home/gk/dispacher/idCardCertify", r -> page(store, r, "身份认证", user -> {
            JSONObject profile = store.find("memberProfiles", "userId", user.get("id"));
            return profile != null && profile.getBooleanValue("realNameAuthentication") ? "已认证" : null;
        }, "未认证"));
        server.route("home/gk/dispacher/toPerfectInfo", r -> page(store, r, "完善资料", user -> user.getString("nativePlace"), "未填写籍贯"));
    }

    interface UserHandler {
        Object handle(JSONObject user) throws Exception;
    }

    /** Runs the handler for the session's user, or answers code 3 (not logged in). */
    private static Object withUser(Store store, BackendServer.Request r, UserHandler handler) throws Exception {
        JSONObject user = r.userId() == null ? null : store.find("users", "id", r.userId());
        return user == null ? reply(3, "未登录", null) : handler.handle(user);
    }

    /** A budget sheet (a saved budget) is renamed at home/user/updSaveByOid/{oid}. */
    private static void routeRename(BackendServer server) {
        Store store = server.store;
        server.route("home/user/updSaveByOid/*", r -> withUser(store, r, user -> {
            JSONObject saved = store.find("priceSaved", "oid", r.lastPathPart());
            String title = r.str("newTitle");
            if (saved == null || saved.getLongValue("memberId") != user.getLongValue("id")) {
                return reply(1, "预算表不存在", null);
            }
            if (title == null || title.trim().isEmpty() || title.length() > 18) {
                return reply(1, "标题为1到18个字", null);
            }
            synchronized (store) {
                saved.put("saveTitle", title.trim());
                saved.put("updDate", now());
            }
            return ok(null);
        }));
    }

    private static JSONObject followVO(Store store, JSONObject follow, JSONObject from, JSONObject to) {
        JSONObject vo = (JSONObject) follow.clone();
        boolean designer = "UserType-designer".equals(to.getString("userType"));
        JSONObject workType = store.find("workerTypes", "code", to.getString("workTypeCode"));
        vo.put("fromUserName", from.getString("nickName"));
        vo.put("fromUserImg", from.getString("img"));
        vo.put("toUserName", to.getString("trueName"));
        vo.put("toUserImg", to.getString("img"));
        vo.put("toUserTypeCode", to.getString("userType"));
        vo.put("toUserType", designer ? "设计师" : workType != null ? workType.getString("name") : "工人");
        vo.put("workerType", to.getString("workTypeCode"));
        vo.put("workerTypeDisplay", workType != null ? workType.getString("name") : null);
        vo.put("price", to.getFloatValue("price"));
        vo.put("visitCount", select(store, "consults", c -> c.getLongValue("providerId") == to.getLongValue("id")).size());
        vo.put("fanceCount", select(store, "follows", f -> f.getLongValue("toWebUserId") == to.getLongValue("id")).size());
        vo.put("tel", to.getString("mobile"));
        return vo;
    }

    /** {totalCount, currentPage, totalPage, pageSize, list}: page currentPage (from 1) of items. */
    static JSONObject pager(List<JSONObject> items, int currentPage, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int page = Math.max(1, currentPage);
        JSONObject pager = new JSONObject();
        pager.put("totalCount", items.size());
        pager.put("currentPage", page);
        pager.put("totalPage", (items.size() + size - 1) / size);
        pager.put("pageSize", size);
        int from = Math.min(items.size(), (page - 1) * size);
        pager.put("list", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
        return pager;
    }

    private static List<JSONObject> select(Store store, String name, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (store) {
            for (Object o : store.list(name)) {
                if (test.test((JSONObject) o)) {
                    out.add((JSONObject) o);
                }
            }
        }
        return out;
    }

    private static String page(Store store, BackendServer.Request r, String title, Function<JSONObject, String> field,
                               String unset) {
        JSONObject user = r.userId() == null ? null : store.find("users", "id", r.userId());
        String value = user == null ? null : field.apply(user);
        String body = user == null ? "请先登录" : user.getString("trueName") + "：" + (blank(value) ? unset : value);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }

    /** A real calendar date yyyyMMdd, not after today. */
    private static boolean isPastDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return s.matches("\\d{8}") && !format.parse(s).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
