/*
 * Part of the backend stand-in: the goods screens of the cost statement (product list, filter panel, spec picker,
 * adding goods to a budget and changing a budget's goods). The goods are the cost engine's catalogue (priceMaterials,
 * PriceApi); this area's seed (goods.json) adds goods to it (goodsMaterials), the filter properties and specs
 * (goodsProperties, goodsSpecs) and per goods its property values, set meals, shelf life and shop (goodsDetails),
 * and two members with their goods favourites (goodsUsers, goodsFavorites, joined into users and favorites).
 * Categories are the material types with the material categories under them. The product list's search (a
 * search_goods.php request with filter conditions) runs here; the store tab's plain paged list stays MainScreenApi's.
 * Adding and changing goods work on the budget the request names, through the cost engine (PriceApi.addGoods,
 * addItem), so every total the statement shows follows.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

class GoodsApi {
    private final Store store;
    private final PriceApi price;

    static void register(BackendServer server, PriceApi price) {
        new GoodsApi(server, price);
    }

    private GoodsApi(BackendServer server, PriceApi price) {
        this.store = server.store;
        this.price = price;
        for (Object o : store.list("goodsMaterials")) {
            JSONObject m = (JSONObject) o;
            store.list("priceMaterials").add(m);
            price.materials.put(m.getLongValue("id"), m);
        }
        store.list("users").addAll(store.list("goodsUsers"));
        for (Object o : store.list("goodsFavorites")) {
            JSONObject f = (JSONObject) o;
            f.put("goodJson", PriceApi.goodJson(store, f.getLongValue("objectId")));
            store.list("favorites").add(f);
        }
        BackendServer.Handler storeList = server.handlerFor("/mall/decoration/search_goods.php");
        route(server, "mall/decoration/search_goods.php", r -> r.json.containsKey("conditions") ? search(r) : storeList.handle(r));
        route(server, "mall/appapi/get_categorys.php", r -> {
            JSONObject body = new JSONObject();
            body.put("categorys", categories());
            return body;
        });
        route(server, "mall/decoration/getProperties.php", this::properties);
        route(server, "mall/decoration/product_detail.php", r -> {
            JSONObject m = price.materials.get((long) PriceApi.num(r.json.get("pid")));
            return m == null ? reply(1, "商品不存在", null) : ok(detail(m));
        });
        route(server, "home/price/searchProjectByCategoryIdList/*", this::projects);
        route(server, "home/price/addMaterial", this::addMaterial);
        route(server, "home/price/changeMaterial", this::changeMaterial);
    }

    private void route(BackendServer server, String path, BackendServer.Handler handler) {
        server.route(path, r -> {
            synchronized (store) {
                return handler.handle(r);
            }
        });
    }

    // ---------------------------------------------------------------- catalogue

    private JSONObject extra(JSONObject m) {
        JSONObject d = store.find("goodsDetails", "materialId", m.getString("id"));
        return d == null ? new JSONObject() : d;
    }

    /** Whether goods m is in category cid: its material type or its material category. */
    private static boolean inCategory(JSONObject m, long cid) {
        return cid == 0 || m.getLongValue("categoryId") == cid || m.getLongValue("materialTypeId") == cid;
    }

    private JSONArray categories() {
        JSONArray out = new JSONArray();
        for (Object o : store.list("priceMaterialTypes")) {
            JSONObject type = (JSONObject) o;
            Map<Long, JSONObject> children = new LinkedHashMap<>();
            for (JSONObject m : price.materials.values()) {
                if (m.getLongValue("materialTypeId") == type.getLongValue("id") && !children.containsKey(m.getLongValue("categoryId"))) {
                    JSONObject child = new JSONObject();
                    child.put("catid", m.getLongValue("categoryId"));
                    child.put("cat", m.getString("categoryName"));
                    children.put(m.getLongValue("categoryId"), child);
                }
            }
            JSONObject cat = new JSONObject();
            cat.put("catid", type.getLongValue("id"));
            cat.put("cat", type.getString("name"));
            cat.put("children", new JSONArray(new ArrayList<Object>(children.values())));
            out.add(cat);
        }
        return out;
    }

    /** The spec ids a goods' set meals use, and the spec value ids. */
    private static Set<String> setmealIds(JSONObject extra, String field) {
        Set<String> ids = new LinkedHashSet<>();
        JSONArray setmeals = extra.getJSONArray("setmeals");
        for (int i = 0; setmeals != null && i < setmeals.size(); i++) {
            ids.addAll(Arrays.asList(setmeals.getJSONObject(i).getString(field).split(",")));
        }
        return ids;
    }

    /** Brands, properties and specs of the goods in a category, each with the values those goods have. */
    private Object properties(BackendServer.Request r) {
        long cid = (long) PriceApi.num(r.str("catid"));
        Set<String> brands = new LinkedHashSet<>();
        Set<String> values = new LinkedHashSet<>();
        Set<String> specValues = new LinkedHashSet<>();
        for (JSONObject m : price.materials.values()) {
            if (inCategory(m, cid)) {
                if (m.getString("brand") != null) {
                    brands.add(m.getString("brand"));
                }
                JSONObject props = extra(m).getJSONObject("properties");
                if (props != null) {
                    for (String key : props.keySet()) {
                        values.add(props.getString(key));
                    }
                }
                specValues.addAll(setmealIds(extra(m), "property_value_id"));
            }
        }
        JSONObject body = new JSONObject();
        JSONArray brandList = new JSONArray();
        for (String brand : brands) {
            JSONObject item = new JSONObject();
            item.put("id", String.valueOf(brandList.size() + 1));
            item.put("name", brand);
            brandList.add(item);
        }
        if (!brandList.isEmpty()) {
            body.put("brands", brandList);
        }
        body.put("propertyList", having(store.list("goodsProperties"), "propertyItemList", values));
        body.put("specList", having(store.list("goodsSpecs"), "specItemList", specValues));
        return body;
    }

    /** Of the properties or specs, those with values in ids, each listing only those values. */
    private static JSONArray having(JSONArray all, String itemsKey, Set<String> ids) {
        JSONArray out = new JSONArray();
        for (Object o : all) {
            JSONObject p = (JSONObject) ((JSONObject) o).clone();
            JSONArray items = new JSONArray();
            for (Object i : p.getJSONArray(itemsKey)) {
                if (ids.contains(((JSONObject) i).getString("id"))) {
                    items.add(i);
                }
            }
            if (!items.isEmpty()) {
                p.put(itemsKey, items);
                out.add(p);
            }
        }
        return out;
    }

    /** Goods of a category, with a name keyword, a goods id list, a brand, property values and spec values. */
    private Object search(BackendServer.Request r) {
        int page = Math.max(1, r.json.getIntValue("page"));
        int number = Math.max(1, r.json.getIntValue("number"));
        long cid = r.json.getLongValue("cid");
        String keyword = r.str("keyWord");
        JSONArray ids = r.json.getJSONArray("goodsIdList");
        JSONObject conditions = r.json.getJSONObject("conditions");
        String brand = conditions == null ? null : conditions.getString("brand");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : price.materials.values()) {
            JSONObject extra = extra(m);
            boolean match = inCategory(m, cid) && (m.get("is_shelves") == null || m.getIntValue("is_shelves") != 0);
            match &= keyword == null || keyword.isEmpty() || m.getString("materialName").contains(keyword);
            match &= ids == null || ids.contains(m.getIntValue("id"));
            match &= brand == null || brand.isEmpty() || brand.equals(m.getString("brand"));
            JSONArray properties = conditions == null ? null : conditions.getJSONArray("properties");
            for (int i = 0; properties != null && i < properties.size(); i++) {
                JSONObject want = properties.getJSONObject(i);
                JSONObject has = extra.getJSONObject("properties");
                match &= has != null && want.getString("propertyValueId") != null
                        && want.getString("propertyValueId").equals(has.getString(want.getString("propertyId")));
            }
            JSONArray specs = conditions == null ? null : conditions.getJSONArray("specs");
            for (int i = 0; specs != null && i < specs.size(); i++) {
                match &= setmealIds(extra, "property_value_id").contains(specs.getJSONObject(i).getString("specValueId"));
            }
            if (match) {
                found.add(m);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * number; i < Math.min(found.size(), page * number); i++) {
            list.add(entity(found.get(i)));
        }
        JSONObject body = new JSONObject();
        body.put("count", list.size());
        body.put("pageIndex", page);
        body.put("pageTotal", Math.max(1, (found.size() + number - 1) / number));
        body.put("totalCount", found.size());
        body.put("list", list);
        return body;
    }

    /** A goods as the product list shows it (ProductEntity). */
    private JSONObject entity(JSONObject m) {
        JSONObject e = new JSONObject();
        JSONObject extra = extra(m);
        e.put("productId", m.getString("id"));
        e.put("productName", m.getString("materialName"));
        e.put("materialName", m.getString("materialName"));
        e.put("name", m.getString("materialName"));
        for (String key : new String[]{"brand", "modelNumber", "norms", "type", "unitName", "salesUnitName", "jd_url"}) {
            e.put(key, m.getString(key));
        }
        e.put("materialType", m.getString("materialTypeId"));
        e.put("price", String.format("%.2f", m.getDoubleValue("price")));
        e.put("imageUrl", PriceApi.IMG + m.getString("picUrl"));
        e.put("pic", PriceApi.IMG + m.getString("picUrl"));
        e.put("cateid", m.getString("categoryId"));
        e.put("cate", m.getString("categoryName"));
        e.put("attritionRate", m.getString("attritionRate"));
        e.put("hasCarryFee", m.getString("hasCarryFee"));
        e.put("carryType", m.getString("carryType"));
        e.put("weight", m.getString("packingWeight"));
        e.put("salesVolume", m.getString("packingVolume"));
        e.put("shelf_life", extra.getString("shelf_life"));
        e.put("shopName", extra.getString("shopName"));
        e.put("shopId", extra.getString("shopId"));
        return e;
    }

    /** A goods' detail (GoodsDetailBean): the entity with its set meals and the specs they use. */
    private JSONObject detail(JSONObject m) {
        JSONObject d = entity(m);
        JSONObject extra = extra(m);
        d.put("id", m.getString("id"));
        JSONArray setmeals = new JSONArray();
        JSONArray given = extra.getJSONArray("setmeals");
        for (int i = 0; given != null && i < given.size(); i++) {
            JSONObject s = (JSONObject) given.getJSONObject(i).clone();
            s.put("pid", m.getString("id"));
            setmeals.add(s);
        }
        d.put("setmeals", setmeals);
        d.put("specList", having(store.list("goodsSpecs"), "specItemList", setmealIds(extra, "property_value_id")));
        return d;
    }

    // ---------------------------------------------------------------- budgets

    /** The project items that install goods of a category: those using a material of that category. */
    private List<JSONObject> installing(long categoryId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("priceProjectItems")) {
            JSONObject pi = (JSONObject) o;
            for (Object u : pi.getJSONArray("materials")) {
                JSONObject m = price.materials.get(((JSONObject) u).getLongValue("materialId"));
                if (m != null && m.getLongValue("categoryId") == categoryId && !out.contains(pi)) {
                    out.add(pi);
                }
            }
        }
        return out;
    }

    private JSONObject projectVO(JSONObject pi) {
        JSONObject vo = new JSONObject();
        vo.put("id", pi.getLongValue("id"));
        vo.put("projectName", pi.getString("projectName"));
        vo.put("showName", pi.getString("showName"));
        vo.put("unit", pi.getString("unit"));
        vo.put("unitName", pi.getString("unitName"));
        vo.put("unitPrice", pi.getDoubleValue("laborPrice"));
        vo.put("timeLimit", pi.getDoubleValue("daysPerUnit"));
        vo.put("categoryIdOne", pi.getLongValue("categoryId"));
        vo.put("imgUrl", PriceApi.IMG + pi.getString("imgUrl"));
        JSONArray materials = new JSONArray();
        for (Object u : pi.getJSONArray("materials")) {
            JSONObject m = price.materials.get(((JSONObject) u).getLongValue("materialId"));
            JSONObject line = new JSONObject();
            line.put("materialId", m.getLongValue("id"));
            line.put("materialName", m.getString("materialName"));
            line.put("materialType", m.getLongValue("materialTypeId"));
            line.put("categoryId", m.getLongValue("categoryId"));
            line.put("amount", ((JSONObject) u).getDoubleValue("perUnit"));
            line.put("price", m.getDoubleValue("price"));
            materials.add(line);
        }
        vo.put("projectMaterialVOs", materials);
        return vo;
    }

    /** For each goods asked about, the projects that install it (none: the goods is bought as it is); the areas. */
    private Object projects(BackendServer.Request r) {
        JSONObject b = store.find("priceBudgets", "id", r.lastPathPart());
        if (b == null) {
            return reply(1, "预算不存在", null);
        }
        JSONObject projectMap = new JSONObject();
        for (Object o : r.json.getJSONArray("inputList")) {
            JSONObject input = (JSONObject) o;
            JSONObject m = price.materials.get((long) PriceApi.num(input.get("id")));
            if (m == null) {
                return reply(1, "商品不存在", null);
            }
            JSONArray list = new JSONArray();
            for (JSONObject pi : installing(m.getLongValue("categoryId"))) {
                list.add(projectVO(pi));
            }
            projectMap.put("key_" + m.getString("id"), list);
        }
        JSONArray areas = new JSONArray();
        for (Object a : b.getJSONArray("areas")) {
            JSONObject area = new JSONObject();
            area.put("id", ((JSONObject) a).getLongValue("id"));
            area.put("areaName", ((JSONObject) a).getString("areaName"));
            area.put("areaCode", ((JSONObject) a).getString("areaCode"));
            areas.add(area);
        }
        JSONObject data = new JSONObject();
        data.put("projectMap", projectMap);
        data.put("noInstallProject", projectVO(store.find("priceProjectItems", "id", price.goodsItemId)));
        data.put("areaList", areas);
        return ok(data);
    }

    /**
     * Each goods into each area picked under each of its projects: bought as it is (the goods project), or with the
     * project that installs it, whose line of the goods' category then names the goods.
     */
    private Object addMaterial(BackendServer.Request r) {
        JSONObject b = price.budgetOf(r);
        if (b == null) {
            return reply(1, "预算不存在", null);
        }
        JSONArray added = r.json.getJSONArray("addedMaterialList");
        List<Object[]> adds = new ArrayList<>();
        for (int i = 0; added != null && i < added.size(); i++) {
            JSONObject goods = added.getJSONObject(i);
            JSONObject m = price.materials.get(goods.getLongValue("materialId"));
            if (m == null) {
                return reply(1, "商品不存在", null);
            }
            for (Object p : goods.getJSONArray("projectItemList")) {
                JSONObject project = (JSONObject) p;
                long projectItemId = project.getLongValue("projectItemId");
                if (projectItemId != price.goodsItemId && !installing(m.getLongValue("categoryId")).contains(
                        store.find("priceProjectItems", "id", projectItemId))) {
                    return reply(1, "项目不存在", null);
                }
                for (Object a : project.getJSONArray("areaList") == null ? new JSONArray() : project.getJSONArray("areaList")) {
                    if (((JSONObject) a).getBooleanValue("selected")) {
                        JSONObject area = PriceApi.findArea(b, ((JSONObject) a).getLongValue("id"));
                        if (area == null) {
                            return reply(1, "区域不存在", null);
                        }
                        adds.add(new Object[]{area, m, projectItemId});
                    }
                }
            }
        }
        if (adds.isEmpty()) {
            return reply(1, "请选择施工项目及区域", null);
        }
        for (Object[] add : adds) {
            JSONObject area = (JSONObject) add[0];
            JSONObject m = (JSONObject) add[1];
            long projectItemId = (Long) add[2];
            if (projectItemId == price.goodsItemId) {
                price.addGoods(b, area, m.getLongValue("id"), 1);
            } else {
                replaceLine(price.addItem(b, area, projectItemId), m);
            }
        }
        return ok(null);
    }

    /** Names goods m in the item's line of m's category; false when the item has none. */
    private boolean replaceLine(JSONObject item, JSONObject m) {
        for (Object l : item.getJSONArray("materials")) {
            JSONObject line = (JSONObject) l;
            JSONObject old = price.materials.get(line.getLongValue("materialId"));
            if (old.getLongValue("categoryId") == m.getLongValue("categoryId")) {
                line.put("materialId", m.getLongValue("id"));
                return true;
            }
        }
        return false;
    }

    /** Another goods of the same kind in a budget item: the item's line of that category names it. */
    private Object changeMaterial(BackendServer.Request r) {
        JSONObject b = price.budgetOf(r);
        if (b == null) {
            return reply(1, "预算不存在", null);
        }
        JSONObject selected = r.json.getJSONObject("selectedMaterial");
        JSONObject m = selected == null ? null : price.materials.get(selected.getLongValue("materialId"));
        if (m == null) {
            return reply(1, "商品不存在", null);
        }
        if (!m.getString("materialTypeId").equals(selected.getString("type"))) {
            return reply(1, "材料类型不符", null);
        }
        JSONObject[] found = PriceApi.findItem(b, r.json.getLongValue("budgetId"));
        if (found == null || found[0].getLongValue("id") != r.json.getLongValue("areaId")) {
            return reply(1, "项目不存在", null);
        }
        return replaceLine(found[1], m) ? ok(null) : reply(1, "该项目没有同类商品", null);
    }
}
