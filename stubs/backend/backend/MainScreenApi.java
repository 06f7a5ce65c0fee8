/*
 * Part of the backend stand-in: what the main screen's tabs ask for. Roles and skills of the session's user, the
 * store's catalogue (categories, new and discount goods, paged goods, name suggestions), the dictionaries, the
 * search server's case index, the recommended members, and a plain page for each web-page path the tabs open (the
 * personal pages they share with the personal center, such as idCardCertify, are UserApi's). Data:
 * stubs/backend/seed/main.json; a store goods that is a material of the cost engine's catalogue (materialId in
 * price.json's priceMaterials) takes its name, brand, model and norms from there.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

class MainScreenApi {
    static void register(BackendServer server) {
        Store store = server.store;
        for (JSONObject g : records(store, "goods")) {
            JSONObject material = store.find("priceMaterials", "id", g.get("materialId"));
            if (material != null) {
                for (String field : new String[]{"materialName", "brand", "modelNumber", "norms"}) {
                    g.put(field, material.getString(field));
                }
            }
        }

        server.route("home/api/mobile/decoration/getMySkills", r -> {
            Long userId = r.userId();
            if (userId == null) {
                JSONObject expired = reply(3, "登录已失效，请重新登录", null);
                expired.put("code", 3);
                return expired;
            }
            JSONObject body = ok(roles(store, userId));
            body.put("code", 0);
            return body;
        });

        // the store (php server)
        server.route("mall/decoration/getChildren_category.php", r -> {
            JSONArray children = new JSONArray();
            for (JSONObject cat : records(store, "goodsCategories")) {
                if (cat.getString("parentId").equals(r.str("cid"))) {
                    children.add(cat);
                }
            }
            if (children.isEmpty()) {
                return reply(1, "没有下级分类", null);
            }
            JSONObject data = new JSONObject();
            data.put("children", children);
            return ok(data);
        });
        server.route("mall/decoration/search_thenew_goods.php", r -> {
            List<JSONObject> goods = records(store, "goods");
            if ("new".equals(r.str("type"))) {
                goods.sort(Comparator.comparing((JSONObject g) -> g.getString("createTime")).reversed());
                goods = goods.subList(0, Math.min(6, goods.size()));
            } else if ("discount".equals(r.str("type"))) {
                goods.removeIf(g -> g.getIntValue("discount") <= 0);
                goods.sort(Comparator.comparing((JSONObject g) -> g.getIntValue("discount")).reversed());
            } else {
                return reply(1, "未知类型", null);
            }
            if (goods.isEmpty()) {
                return reply(1, "暂无商品", null);
            }
            JSONArray data = new JSONArray();
            for (JSONObject g : goods) {
                JSONObject item = new JSONObject();
                item.put("specId", g.getString("specId"));
                item.put("materialName", g.getString("materialName"));
                item.put("pic", g.getString("imageUrl"));
                item.put("price", g.getString("price"));
                int discount = g.getIntValue("discount");
                item.put("zhekou_percent", String.valueOf(discount));
                item.put("zhekou_price", String.format("%.2f", g.getDoubleValue("price") * (100 - discount) / 100));
                data.add(item);
            }
            JSONObject body = ok(null);
            body.put("data", data);
            return body;
        });
        server.route("mall/decoration/search_goods.php", r -> {
            int page = Math.max(1, r.json.getIntValue("page"));
            int number = Math.max(1, r.json.getIntValue("number"));
            String cid = r.str("cid");
            String keyword = r.str("keyWord");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : records(store, "goods")) {
                if ((cid == null || "0".equals(cid) || inCategory(store, g.getString("catid"), cid))
                        && (keyword == null || g.getString("materialName").contains(keyword))) {
                    found.add(g);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * number; i < Math.min(found.size(), page * number); i++) {
                list.add(goodsItem(found.get(i)));
            }
            JSONObject body = new JSONObject();
            body.put("result", 1);
            body.put("count", list.size());
            body.put("pageIndex", page);
            body.put("pageTotal", (found.size() + number - 1) / number);
            body.put("totalCount", found.size());
            body.put("list", list);
            return body;
        });
        server.route("mall/decoration/searchScientificName.php", r -> {
            String key = String.valueOf(r.str("key"));
            Map<String, JSONObject> names = new LinkedHashMap<>();
            for (JSONObject g : records(store, "goods")) {
                String name = g.getString("scientificName");
                if ((name.contains(key) || g.getString("materialName").contains(key)) && !names.containsKey(name)) {
                    JSONObject item = new JSONObject();
                    item.put("id", String.valueOf(names.size() + 1));
                    item.put("name", name);
                    item.put("unit", g.getString("unit"));
                    item.put("category_id", g.getString("catid"));
                    names.put(name, item);
                }
            }
            return new JSONArray(new ArrayList<Object>(names.values()));
        });

        server.route("home/gk/decoration/dictList", r -> {
            JSONArray dictList = new JSONArray();
            for (JSONObject d : records(store, "dicts")) {
                if (d.getString("typeCode").equals(r.str("dictCode")) && d.getIntValue("delFlag") == 0) {
                    dictList.add(d);
                }
            }
            if (dictList.isEmpty()) {
                return reply(1, "没有该字典", null);
            }
            JSONObject data = new JSONObject();
            data.put("dictList", dictList);
            return ok(data);
        });
        // the search server
        server.route("solr/decorationCase/select", r -> {
            // Only q, sort, start, rows and fl reach the select here; other select parameters,
            // such as the fq filter queries Solr applies to narrow the result, are ignored.
            JSONObject answer = SolrSelect.select(indexedCases(store), r.params.get("q"), r.params.get("sort"),
                    r.params.get("start"), r.params.get("rows"), r.params.get("fl"));
            for (Object doc : answer.getJSONObject("response").getJSONArray("docs")) {
                for (String field : PICTURE_FIELDS) {
                    JSONArray pictures = ((JSONObject) doc).getJSONArray(field);
                    if (pictures != null) {
                        pictures.removeIf(p -> String.valueOf(p).startsWith("all@"));
                    }
                }
            }
            return answer;
        });

        server.route("home/gk/dispacher/getMembersRecommended", r -> {
            List<JSONObject> providers = records(store, "providers");
            providers.removeIf(p -> {
                JSONObject user = store.find("users", "id", p.get("userId"));
                return user == null || user.getIntValue("state") != 0;
            });
            providers.sort(Comparator.comparing((JSONObject p) -> p.getIntValue("employeeNum")).reversed());
            JSONArray members = new JSONArray();
            for (JSONObject p : providers) {
                JSONObject user = store.find("users", "id", p.get("userId"));
                JSONObject member = new JSONObject();
                member.put("userId", p.getLong("userId"));
                member.put("img", user.getString("img"));
                member.put("trueName", user.getString("trueName"));
                member.put("workType", p.getString("providerType"));
                member.put("workTypeName", typeName(store, p.getString("providerType")));
                member.put("areaName", countyName(store, user.getString("area")));
                member.put("houseType", p.getString("houseType"));
                member.put("serviceFee", p.getIntValue("serviceFee"));
                member.put("employeeNum", p.getIntValue("employeeNum"));
                member.put("descList", p.getJSONArray("tags"));
                members.add(member);
            }
            JSONObject data = new JSONObject();
            data.put("memberList", members);
            return ok(data);
        });

        registerPages(server, store);
    }

    private static final String[] PICTURE_FIELDS = {"designPic", "scenePic", "constructionPic"};

    /**
     * The cases as the search index holds them: every picture "code@url" is also indexed under the code "all", which
     * the app's "全部" picker entry asks for; answers show the stored pictures only.
     */
    private static List<JSONObject> indexedCases(Store store) {
        List<JSONObject> docs = new ArrayList<>();
        for (JSONObject c : records(store, "cases")) {
            JSONObject doc = (JSONObject) c.clone();
            for (String field : PICTURE_FIELDS) {
                JSONArray pictures = new JSONArray();
                for (Object p : c.getJSONArray(field) == null ? new JSONArray() : c.getJSONArray(field)) {
                    pictures.add(p);
                    pictures.add("all@" + String.valueOf(p).substring(String.valueOf(p).indexOf('@') + 1));
                }
                doc.put(field, pictures);
            }
            docs.add(doc);
        }
        return docs;
    }

    /** The role answer of getMySkills for one user, from the providers, profiles, cases and demands. */
    private static JSONObject roles(Store store, long userId) {
        JSONObject user = store.find("users", "id", userId);
        JSONObject profile = store.find("memberProfiles", "userId", userId);
        if (profile == null) {
            profile = new JSONObject();
        }
        JSONObject roleMap = new JSONObject();
        JSONArray skills = new JSONArray();
        for (JSONObject p : records(store, "providers")) {
            if (p.getLongValue("userId") == userId) {
                roleMap.put(p.getString("providerType"), typeName(store, p.getString("providerType")));
                JSONObject skill = new JSONObject();
                skill.put("userId", userId);
                skill.put("providerId", p.getLongValue("providerId"));
                skill.put("providerType", p.getString("providerType"));
                skill.put("mainSkillCode", p.getString("mainSkillCode"));
                skill.put("mainSkillName", p.getString("mainSkillName"));
                skill.put("workedYears", p.getString("workedYears"));
                skill.put("trueName", user.getString("trueName"));
                skill.put("img", user.getString("img"));
                skills.add(skill);
            }
        }
        int caseNum = 0;
        for (JSONObject c : records(store, "cases")) {
            if (c.getLongValue("designerId") == userId) {
                caseNum++;
            }
        }
        java.util.Set<Long> decorating = new java.util.HashSet<>();
        for (JSONObject d : records(store, "demands")) {
            decorating.add(d.getLong("userId"));
        }
        boolean realName = profile.getBooleanValue("realNameAuthentication");
        JSONObject data = new JSONObject();
        data.put("roleMap", roleMap);
        data.put("mySkills", skills);
        data.put("viewMyGroup", profile.getBooleanValue("viewMyGroup"));
        data.put("payRetention", profile.getBooleanValue("payRetention"));
        data.put("realNameAuthentication", realName);
        // members who can be hired are reminded to certify their real name
        data.put("certifyStatus", !skills.isEmpty() && !realName);
        data.put("caseNum", caseNum);
        data.put("decoNum", decorating.size());
        data.put("copartner", profile.getString("copartner"));
        data.put("introductionCode", profile.getBooleanValue("introducer") ? user.getString("invitationCode") : null);
        return data;
    }

    private static JSONObject goodsItem(JSONObject g) {
        JSONObject item = new JSONObject();
        for (String field : new String[]{"productId", "specId", "materialName", "brand", "norms", "modelNumber", "price",
                "imageUrl", "unit"}) {
            item.put(field, g.getString(field));
        }
        item.put("cateid", g.getString("catid"));
        JSONArray properties = new JSONArray();
        for (Object name : g.getJSONArray("properties")) {
            JSONObject property = new JSONObject();
            property.put("id", g.getString("productId") + "-" + properties.size());
            property.put("name", name);
            properties.add(property);
        }
        item.put("selfPropertyList", properties);
        return item;
    }

    private static boolean inCategory(Store store, String catid, String ancestor) {
        for (String id = catid; id != null && !"0".equals(id); ) {
            if (id.equals(ancestor)) {
                return true;
            }
            JSONObject cat = store.find("goodsCategories", "catid", id);
            id = cat == null ? null : cat.getString("parentId");
        }
        return false;
    }

    /** The name of a provider type, or the code when there is none. */
    private static String typeName(Store store, String providerType) {
        JSONObject type = store.find("providerTypes", "code", providerType);
        return type == null ? providerType : type.getString("name");
    }

    private static String countyName(Store store, String code) throws java.io.IOException {
        JSONObject counties = JSONObject.parseObject(store.areas()).getJSONObject("counties");
        for (String city : counties.keySet()) {
            for (Object o : counties.getJSONArray(city)) {
                JSONArray county = (JSONArray) o;
                if (county.getString(0).equals(code)) {
                    return county.getString(1);
                }
            }
        }
        return "";
    }

    /** A copy of the list's records, so callers may sort and filter it. */
    private static List<JSONObject> records(Store store, String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list(name)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    /**
     * A plain page for every web-page path the app opens: the fixed paths of h5Pages, and one path per category,
     * goods, case and member, each showing the record it names.
     */
    private static void registerPages(BackendServer server, Store store) {
        JSONObject titles = store.data.getJSONObject("h5Pages");
        for (String path : titles.keySet()) {
            server.route(path, r -> {
                JSONObject user = r.userId() == null ? null : store.find("users", "id", r.userId());
                return page(titles.getString(path), user == null ? "未登录" : user.getString("nickName"));
            });
        }
        server.route("home/gk/mall/list/0", r -> goodsListPage(store, "0", r.params.get("keyword")));
        for (JSONObject cat : records(store, "goodsCategories")) {
            server.route("home/gk/mall/list/" + cat.getString("catid"), r -> goodsListPage(store, cat.getString("catid"), null));
        }
        for (JSONObject g : records(store, "goods")) {
            for (String id : new String[]{g.getString("specId"), g.getString("productId")}) {
                server.route("home/gk/mall/detail/" + id, r -> page(g.getString("materialName"), g.getString("brand") + " ￥" + g.getString("price")));
            }
        }
        for (JSONObject c : records(store, "cases")) {
            server.route("home/gk/case/detail/" + c.getString("id"), r -> page(c.getString("title"),
                    c.getString("designerName") + " " + String.valueOf(r.params.get("switch2pic"))));
        }
        for (JSONObject p : records(store, "providers")) {
            String prefix = "WorkerType-housekeeper".equals(p.getString("providerType"))
                    ? "home/gk/generalSetting/keeperInfo/" : "home/gk/budget/workerInfo/";
            server.route(prefix + p.getString("userId"), r -> memberPage(store, p.getString("userId")));
        }
        server.route("home/gk/designerSetting/designerInfo", r -> memberPage(store, r.params.get("desingerId")));
    }

    private static String goodsListPage(Store store, String catid, String keyword) {
        JSONObject cat = store.find("goodsCategories", "catid", catid);
        StringBuilder names = new StringBuilder();
        for (JSONObject g : records(store, "goods")) {
            if (("0".equals(catid) || inCategory(store, g.getString("catid"), catid))
                    && (keyword == null || g.getString("scientificName").contains(keyword) || g.getString("materialName").contains(keyword))) {
                names.append(g.getString("materialName")).append("<br>");
            }
        }
        return page(cat == null ? "全部商品" : cat.getString("cat"), names.toString());
    }

    private static String memberPage(Store store, String userId) {
        JSONObject user = store.find("users", "id", userId);
        if (user == null) {
            return null;
        }
        StringBuilder types = new StringBuilder();
        for (JSONObject p : records(store, "providers")) {
            if (p.getString("userId").equals(userId)) {
                types.append(typeName(store, p.getString("providerType"))).append(' ');
            }
        }
        return page(user.getString("trueName"), types.toString().trim());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
    }
}
