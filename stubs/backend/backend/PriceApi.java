/*
 * Part of the backend stand-in: the cost engine behind the cost query and the cost statement (home/price/*), the
 * designer and worker lists, follows, contacts and goods favourites. Its catalogue (house types, areas, project
 * categories and items, materials with unit prices, labour per work type, carry and cleaning quotes, designers and
 * workers, designer price ranges) is stubs/backend/seed/price.json. A query builds a budget from the house (area,
 * floor, lift, rooms) and keeps it in the Store under its demand service id (priceBudgets, with the member who asked);
 * every answer is computed from the stored budget, so totals, per-area and per-category sums follow each change. A
 * saved budget (priceSaved) holds the saved copy and the working copy that requests with its oid change; it is also the
 * personal center's budget sheet, which UserApi lists, renames and deletes in the shape sheet() gives. Saved budgets
 * seeded as their queries (savedQueries) are built and saved at start.
 * Ids inside a budget (areas, items, material lines) count from 1 per budget, as in a budget document; the paths
 * that carry an id (of an area, item, material type, person, budget or saved budget) are routed by prefix.
 * Goods are budget items of the project item priceRules.goodsProjectItemId with one material line (addGoods); a line
 * names its material by id in priceMaterials, so adding or changing goods is adding an item or changing that id.
 * priceMaterials is the goods catalogue: a goods favourite names its material and carries its detail (goodJson).
 * A person is an account (users) or, without one, a designer's or worker's entry (person()); a designer's fee and a
 * worker's kind of work are held in priceDesigners and priceWorkers. Follows and contacts (consults) are the lists the
 * personal center (UserApi) reads too.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

class PriceApi {
    static final String CARRY = "WorkerType-carry";
    static final String CLEAN = "WorkerType-KeepClean";
    static final String PLATFORM = "平台均价";
    static final String IMG = "http://127.0.0.1:" + BackendServer.HTTP_PORT + "/";

    private final BackendServer server;
    private final Store store;
    private final JSONObject rules;
    final long goodsItemId;
    private final Map<Long, JSONObject> projectItems = new LinkedHashMap<>();
    final Map<Long, JSONObject> materials = new LinkedHashMap<>();
    private final Map<Long, JSONObject> designers = new LinkedHashMap<>();
    private final Map<Long, JSONObject> workers = new LinkedHashMap<>();
    private final List<Long> hardTypes = new ArrayList<>();

    static PriceApi register(BackendServer server) {
        PriceApi api = new PriceApi(server);
        api.routes();
        return api;
    }

    private PriceApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        rules = store.data.getJSONObject("priceRules");
        goodsItemId = rules.getLongValue("goodsProjectItemId");
        index(store.list("priceProjectItems"), "id", projectItems);
        index(store.list("priceMaterials"), "id", materials);
        index(store.list("priceDesigners"), "userId", designers);
        index(store.list("priceWorkers"), "userId", workers);
        // The first three material types are hard outfit (硬装); the others are soft furnishings.
        for (int i = 0; i < 3; i++) {
            hardTypes.add(store.list("priceMaterialTypes").getJSONObject(i).getLongValue("id"));
        }
        // Saved budgets seeded as the queries they come from: each is built as a query builds it and saved.
        for (Object o : store.list("savedQueries")) {
            JSONObject q = (JSONObject) o;
            JSONObject b = newBudget(copy(q.getJSONObject("demand")), q.getLong("memberId"));
            saveCopy(b, q.getLongValue("memberId"), q.getString("saveTitle"), b.getLongValue("id"), q.getString("oid"),
                    q.getString("createDate"));
        }
    }

    private static void index(JSONArray list, String key, Map<Long, JSONObject> into) {
        for (Object o : list) {
            into.put(((JSONObject) o).getLongValue(key), (JSONObject) o);
        }
    }

    private void route(String path, BackendServer.Handler handler) {
        server.route(path, r -> {
            synchronized (store) {
                return handler.handle(r);
            }
        });
    }

    interface IdHandler {
        Object handle(BackendServer.Request request, long id) throws Exception;
    }

    /** Every path under prefix, its last part the id; a last part that is no number is not found. */
    private void routeIds(String prefix, IdHandler handler) {
        route(prefix + "*", r -> {
            long id;
            try {
                id = Long.parseLong(r.lastPathPart());
            } catch (NumberFormatException e) {
                return null;
            }
            return handler.handle(r, id);
        });
    }

    private void routes() {
        route("home/price/goToSearch", this::goToSearch);
        route("home/price/searchSummary", r -> withBudget(r, b -> ok(summary(b, null))));
        routeIds("home/price/demandAreaDetail/", this::areaDetail);
        routeIds("home/price/basicDetail/", (r, id) -> withType(id, () -> withBudget(r, b -> ok(basicDetail(b, id)))));
        routeIds("home/price/tabulateDetail/", (r, id) -> withType(id, () -> withBudget(r, b -> ok(tabulateDetail(b, id)))));
        routeIds("home/price/budgetDetail/", this::budgetDetail);
        routeIds("home/price/employ/", (r, id) -> employ(r, id, false));
        routeIds("home/price/unEmploy/", (r, id) -> employ(r, id, true));
        route("home/price/deleteBudgetById", this::deleteItems);
        route("home/price/calOnQuantityChangeByIds", this::changeItemQuantity);
        route("home/price/calOnQuantityMaterialChangeByIds", this::changeMaterialQuantity);
        route("home/price/getAreaBudgetsData", r -> withBudget(r, b -> ok(areaBudgetsData(b))));
        route("home/price/addProjectByIds", this::addProjects);
        route("home/price/getAllDesigners", this::allDesigners);
        route("home/price/changeDesignerById", this::changeDesigner);
        route("home/demand/getKeyProviders", this::keyProviders);
        route("home/price/preChangeWorkerByIds", r -> changeWorkers(r, false));
        route("home/price/changeWorkerByIds", r -> changeWorkers(r, true));
        routeIds("home/price/designFeeDetail/", (r, id) -> {
            JSONObject b = budgetOf(r);
            if (b == null) {
                b = store.find("priceBudgets", "id", id);
            }
            return b == null ? reply(1, "预算不存在", null) : ok(designFeeDetail(b));
        });
        route("home/price/saveResultAs", this::saveAs);
        route("home/price/saveResult/*", r -> save(r, r.lastPathPart()));
        route("home/price/getUserSaveResult/*", r -> {
            JSONObject saved = store.find("priceSaved", "oid", r.lastPathPart());
            Object denied = owner(r, saved);
            return denied != null ? denied : ok(summary(draft(saved), saved));
        });

        route("home/follow/list", this::followList);
        routeIds("home/follow/to/", (r, id) -> follow(r, id, 0));
        routeIds("home/follow/clickToFollow/", (r, id) -> follow(r, id, 4));
        routeIds("home/follow/clickToUnFollow/", this::unfollow);
        route("home/follow/contact", this::contact);
        route("home/user/favorite/getAllFavorites", this::favorites);
        route("home/price/h5/collectGoods", r -> collect(r, true));
        route("home/price/h5/cancleCollectGoods", r -> collect(r, false));
        route("home/price/getCollectionFavoriteIds", this::favoriteIds);
        // The price filter of the designer list reads {data:{dics:[{code,name}]}}.
        route("home/api/dicListJson/DesignerPrice", r -> {
            JSONObject data = new JSONObject();
            data.put("dics", store.list("designerPrices"));
            return ok(data);
        });
    }

    interface Answer {
        Object get() throws Exception;
    }

    /** Answers for a view id that is -1 (the hard outfit or the labour list) or a material type. */
    private Object withType(long typeId, Answer answer) throws Exception {
        return typeId == -1 || store.find("priceMaterialTypes", "id", typeId) != null ? answer.get()
                : reply(1, "类型不存在", null);
    }

    // ---------------------------------------------------------------- budgets

    interface BudgetHandler {
        Object handle(JSONObject budget) throws Exception;
    }

    /** Runs handler on the budget the request names: the working copy of a saved budget (oid), else the query's. */
    private Object withBudget(BackendServer.Request r, BudgetHandler handler) throws Exception {
        JSONObject b = budgetOf(r);
        return b == null ? reply(1, "预算不存在", null) : handler.handle(b);
    }

    JSONObject budgetOf(BackendServer.Request r) {
        String oid = r.str("oid");
        if (oid != null && !oid.isEmpty()) {
            JSONObject saved = store.find("priceSaved", "oid", oid);
            return saved == null ? null : draft(saved);
        }
        return store.find("priceBudgets", "id", r.str("demandServiceId"));
    }

    private static JSONObject draft(JSONObject saved) {
        if (saved.getJSONObject("draft") == null) {
            saved.put("draft", copy(saved.getJSONObject("budget")));
        }
        return saved.getJSONObject("draft");
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(JSON.toJSONString(o));
    }

    private static long next(JSONObject b) {
        long id = b.getLongValue("nextId");
        b.put("nextId", id + 1);
        return id;
    }

    private Object goToSearch(BackendServer.Request r) {
        JSONObject q = r.json;
        JSONObject demand = new JSONObject();
        demand.put("acreage", r2(num(q.get("macreage"))));
        demand.put("isNewHouse", (int) num(q.get("misNewHouse")));
        demand.put("floor", (int) num(q.get("mfloor")));
        demand.put("hasLift", (int) num(q.get("mhasLift")));
        demand.put("bedRoom", (int) num(q.get("mbedRoom")));
        demand.put("livingRoom", (int) num(q.get("mlivingRoom")));
        demand.put("kitChen", (int) num(q.get("mkitChen")));
        demand.put("toilet", (int) num(q.get("mtoilet")));
        demand.put("balCony", (int) num(q.get("mbalCony")));
        if (demand.getIntValue("isNewHouse") != 1) {
            return reply(2, "旧房报价暂未开通", null);
        }
        if (demand.getIntValue("floor") < 1 || demand.getDoubleValue("acreage") <= 0) {
            return reply(2, "面积和楼层必须大于0", null);
        }
        double acreage = demand.getDoubleValue("acreage");
        for (Object o : store.list("priceHouseTypes")) {
            JSONObject type = (JSONObject) o;
            if (sameRooms(type, demand) && acreage >= type.getDoubleValue("minAcreage")
                    && acreage <= type.getDoubleValue("maxAcreage")) {
                JSONObject b = newBudget(demand, r.userId());
                JSONObject data = new JSONObject();
                data.put("demand", demand);
                data.put("demandServiceId", b.getString("id"));
                data.put("url", "");
                return ok(data);
            }
        }
        JSONObject data = new JSONObject();
        data.put("subDemand", recommend(demand, r.userId()));
        return reply(1, "没有与该面积匹配的户型", data);
    }

    private static final String[] ROOMS = {"bedRoom", "livingRoom", "kitChen", "toilet", "balCony"};

    private static boolean sameRooms(JSONObject a, JSONObject b) {
        for (String room : ROOMS) {
            if (a.getIntValue(room) != b.getIntValue(room)) {
                return false;
            }
        }
        return true;
    }

    /**
     * House types that fit the area, the ones closest to the asked rooms first; when none fits, the three whose
     * range lies nearest, each with the area moved into its range.
     */
    private JSONArray recommend(JSONObject demand, Long userId) {
        double acreage = demand.getDoubleValue("acreage");
        List<JSONObject> fitting = new ArrayList<>();
        List<JSONObject> near = new ArrayList<>();
        for (Object o : store.list("priceHouseTypes")) {
            JSONObject type = (JSONObject) o;
            long area = Math.round(Math.max(type.getDoubleValue("minAcreage"),
                    Math.min(type.getDoubleValue("maxAcreage"), acreage)));
            JSONObject sub = new JSONObject();
            sub.put("houseType", type.getString("houseType"));
            sub.put("acreage", area);
            for (String room : ROOMS) {
                sub.put(room, type.getIntValue(room));
            }
            sub.put("floor", demand.getIntValue("floor"));
            sub.put("hasLift", demand.getIntValue("hasLift"));
            sub.put("isNewHouse", 1);
            sub.put("creatorId", userId == null ? 0 : userId);
            sub.put("createDate", now());
            int rooms = 0;
            for (String room : ROOMS) {
                rooms += Math.abs(type.getIntValue(room) - demand.getIntValue(room));
            }
            boolean fits = area == Math.round(acreage);
            sub.put("rank", fits ? rooms : Math.abs(area - acreage) * 100 + rooms);
            (fits ? fitting : near).add(sub);
        }
        List<JSONObject> chosen = fitting.isEmpty() ? near : fitting;
        chosen.sort((x, y) -> Double.compare(x.getDoubleValue("rank"), y.getDoubleValue("rank")));
        JSONArray out = new JSONArray();
        for (JSONObject sub : chosen.subList(0, Math.min(fitting.isEmpty() ? 3 : 4, chosen.size()))) {
            sub.remove("rank");
            sub.put("id", out.size() + 1);
            out.add(sub);
        }
        return out;
    }

    /** A budget for the house: its areas from the rooms, their size from the area, each area's items and goods. */
    private JSONObject newBudget(JSONObject demand, Long userId) {
        JSONObject b = new JSONObject();
        long id = store.nextId("priceBudgets");
        b.put("id", id);
        b.put("memberId", userId);
        b.put("createDate", now());
        b.put("demand", demand);
        b.put("designerId", designers.keySet().iterator().next());
        b.put("workers", new JSONObject());
        b.put("carrierId", firstWorker(CARRY));
        b.put("cleanerId", firstWorker(CLEAN));
        b.put("nextId", 1);
        b.put("areas", new JSONArray());

        List<JSONObject> types = new ArrayList<>();
        List<String> names = new ArrayList<>();
        double weights = 0;
        for (Object o : store.list("priceAreaTypes")) {
            JSONObject type = (JSONObject) o;
            int count = demand.getIntValue(type.getString("room"));
            for (int k = 1; k <= count; k++) {
                types.add(type);
                names.add(count > 1 ? type.getString("name") + k : type.getString("name"));
                weights += type.getDoubleValue("weight");
            }
        }
        double usable = demand.getDoubleValue("acreage") * rules.getDoubleValue("usableRate");
        for (int i = 0; i < types.size(); i++) {
            JSONObject type = types.get(i);
            double land = r2(usable * type.getDoubleValue("weight") / weights);
            JSONObject area = new JSONObject();
            area.put("id", next(b));
            area.put("areaCode", type.getString("code"));
            area.put("areaName", names.get(i));
            area.put("picUrl", type.getString("picUrl"));
            area.put("landArea", land);
            area.put("topArea", land);
            area.put("wallArea", r2(4 * Math.sqrt(land) * rules.getDoubleValue("wallHeight")
                    * rules.getDoubleValue("wallOpenRate")));
            area.put("items", new JSONArray());
            b.getJSONArray("areas").add(area);
            for (Object item : type.getJSONArray("items")) {
                addItem(b, area, ((Number) item).longValue());
            }
            for (Object goods : type.getJSONArray("goods")) {
                addGoods(b, area, ((Number) goods).longValue(), 1);
            }
        }
        b.put("cleanAreaId", next(b));
        b.put("carryAreaId", next(b));
        store.list("priceBudgets").add(b);
        return b;
    }

    private long firstWorker(String workCode) {
        for (JSONObject w : workers.values()) {
            if (workCode.equals(w.getString("workCode"))) {
                return w.getLongValue("userId");
            }
        }
        return 0;
    }

    /** Adds a project item to an area, its quantity measured from the area, its materials from the catalogue. */
    JSONObject addItem(JSONObject b, JSONObject area, long projectItemId) {
        JSONObject pi = projectItems.get(projectItemId);
        double quantity;
        switch (pi.getString("measure")) {
            case "land":
                quantity = area.getDoubleValue("landArea");
                break;
            case "wall":
                quantity = area.getDoubleValue("wallArea");
                break;
            case "top":
                quantity = area.getDoubleValue("topArea");
                break;
            default:
                quantity = 1;
        }
        JSONObject item = new JSONObject();
        item.put("id", next(b));
        item.put("projectItemId", projectItemId);
        item.put("quantity", quantity);
        item.put("unEmploy", false);
        item.put("createDate", now());
        JSONArray lines = new JSONArray();
        for (Object o : pi.getJSONArray("materials")) {
            JSONObject use = (JSONObject) o;
            lines.add(line(b, use.getLongValue("materialId"), use.getDoubleValue("perUnit"), quantity));
        }
        item.put("materials", lines);
        area.getJSONArray("items").add(item);
        return item;
    }

    /** Adds goods (one material bought as it is, the item's quantity being the goods' count) to an area. */
    JSONObject addGoods(JSONObject b, JSONObject area, long materialId, double quantity) {
        JSONObject item = new JSONObject();
        item.put("id", next(b));
        item.put("projectItemId", goodsItemId);
        item.put("quantity", quantity);
        item.put("unEmploy", false);
        item.put("createDate", now());
        JSONArray lines = new JSONArray();
        lines.add(line(b, materialId, 1, quantity));
        item.put("materials", lines);
        area.getJSONArray("items").add(item);
        return item;
    }

    private static JSONObject line(JSONObject b, long materialId, double perUnit, double itemQuantity) {
        JSONObject line = new JSONObject();
        line.put("id", next(b));
        line.put("materialId", materialId);
        line.put("perUnit", perUnit);
        line.put("quantity", r2(itemQuantity * perUnit));
        line.put("manual", false);
        return line;
    }

    // ---------------------------------------------------------------- pricing

    private double labourPrice(JSONObject b, JSONObject pi) {
        String code = pi.getString("workerTypeCode");
        if (code == null || code.isEmpty()) {
            return 0;
        }
        JSONObject worker = workers.get(b.getJSONObject("workers").getLongValue(code));
        return r2(pi.getDoubleValue("laborPrice") * (worker == null ? 1 : worker.getDoubleValue("factor")));
    }

    private double lineCarryFee(JSONObject b, JSONObject m, double quantity) {
        if (m.getIntValue("hasCarryFee") != 1) {
            return 0;
        }
        JSONObject carrier = workers.get(b.getLongValue("carrierId"));
        JSONObject demand = b.getJSONObject("demand");
        boolean byWeight = m.getIntValue("carryType") == 1;
        double measure = quantity * m.getDoubleValue(byWeight ? "packingWeight" : "packingVolume");
        double rate = carrier.getDoubleValue(byWeight ? "weightPrice" : "volumePrice");
        int floors = Math.max(0, demand.getIntValue("floor") - carrier.getIntValue("freeFloors"));
        double increase = carrier.getDoubleValue(demand.getIntValue("hasLift") == 1 ? "elevatorIncr" : "stairsIncr");
        return r2(measure * rate * (1 + increase * floors));
    }

    private double carryFee(JSONObject b) {
        double sum = 0;
        for (JSONObject line : carryLines(b)) {
            sum += line.getDoubleValue("carryFee");
        }
        return r2(sum);
    }

    private double cleanFee(JSONObject b) {
        return r2(workers.get(b.getLongValue("cleanerId")).getDoubleValue("averSalary")
                * b.getJSONObject("demand").getDoubleValue("acreage"));
    }

    private double designFee(JSONObject b) {
        JSONObject d = designers.get(b.getLongValue("designerId"));
        return Math.max(r2(d.getDoubleValue("serviceFee") * b.getJSONObject("demand").getDoubleValue("acreage")),
                d.getDoubleValue("minPrice"));
    }

    /** The material type an item is counted under: its first material's (lines: its materials or their views). */
    private long itemType(JSONArray lines) {
        return lines.isEmpty() ? hardTypes.get(0)
                : materials.get(lines.getJSONObject(0).getLongValue("materialId")).getLongValue("materialTypeId");
    }

    /** Whether an item belongs to the view of basicDetail id: -1 the hard outfit, else one material type. */
    private boolean inView(JSONObject item, long typeId) {
        long type = itemType(item.getJSONArray("materials"));
        return typeId == -1 ? hardTypes.contains(type) : type == typeId;
    }

    // ---------------------------------------------------------------- views the screens parse

    private JSONObject lineVO(JSONObject b, JSONObject area, JSONObject item, JSONObject line) {
        JSONObject m = materials.get(line.getLongValue("materialId"));
        double quantity = line.getDoubleValue("quantity");
        JSONObject vo = new JSONObject();
        vo.put("id", line.getLongValue("id"));
        vo.put("budgetId", item.getLongValue("id"));
        vo.put("demandAreaId", area.getLongValue("id"));
        vo.put("materialId", m.getLongValue("id"));
        for (String key : new String[]{"type", "brand", "modelNumber", "norms", "unitName", "salesUnitName",
                "categoryId", "categoryName", "materialName", "attritionRate", "carryType", "hasCarryFee",
                "packingWeight", "packingVolume", "jd_url"}) {
            vo.put(key, m.get(key));
        }
        vo.put("materialNorms", m.getString("norms"));
        vo.put("materialTypeName", materialTypeName(m.getLongValue("materialTypeId")));
        vo.put("picUrl", IMG + m.getString("picUrl"));
        vo.put("price", m.getDoubleValue("price"));
        vo.put("quantity", quantity);
        vo.put("amount", r2(m.getDoubleValue("price") * quantity));
        vo.put("materialLossNum", r2(quantity * m.getDoubleValue("attritionRate")));
        vo.put("carryFee", lineCarryFee(b, m, quantity));
        return vo;
    }

    private String materialTypeName(long typeId) {
        JSONObject type = store.find("priceMaterialTypes", "id", typeId);
        return type == null ? "" : type.getString("name");
    }

    /** One budget item as BudgetSearchVO: labour price and amount, its materials and their sum. */
    private JSONObject itemVO(JSONObject b, JSONObject area, JSONObject item) {
        JSONObject pi = projectItems.get(item.getLongValue("projectItemId"));
        double quantity = item.getDoubleValue("quantity");
        JSONArray lines = new JSONArray();
        double materialPrice = 0;
        for (Object o : item.getJSONArray("materials")) {
            JSONObject vo = lineVO(b, area, item, (JSONObject) o);
            materialPrice += vo.getDoubleValue("amount");
            lines.add(vo);
        }
        double price = labourPrice(b, pi);
        double amount = r2(price * quantity);
        boolean unEmploy = item.getBooleanValue("unEmploy");
        JSONObject vo = new JSONObject();
        vo.put("id", item.getLongValue("id"));
        vo.put("demandAreaId", area.getLongValue("id"));
        vo.put("demandServiceId", b.getLongValue("id"));
        vo.put("projectItemId", pi.getLongValue("id"));
        vo.put("projectName", pi.getString("projectName"));
        vo.put("showName", pi.getString("showName"));
        vo.put("levelFirst", pi.getIntValue("categoryId"));
        vo.put("unitCode", pi.getString("unit"));
        vo.put("unitName", pi.getString("unitName"));
        vo.put("projectItemPic", pi.getString("imgUrl"));
        vo.put("includeInstall", pi.getBooleanValue("includeInstall"));
        vo.put("unEmploy", unEmploy);
        vo.put("price", price);
        vo.put("quantity", quantity);
        vo.put("amount", amount);
        vo.put("materialPrice", r2(materialPrice));
        vo.put("totalPrice", r2(materialPrice + (unEmploy ? 0 : amount)));
        vo.put("workCostTime", Math.ceil(quantity * pi.getDoubleValue("daysPerUnit")));
        vo.put("createDate", 0);
        vo.put("budgetMaterials", lines);
        return vo;
    }

    /** An area as DemandAreaSearchVO with the items of the view (typeId 0: all), its cost their sum. */
    private JSONObject areaVO(JSONObject b, JSONObject area, long typeId) {
        JSONArray items = new JSONArray();
        double cost = 0;
        for (Object o : area.getJSONArray("items")) {
            if (typeId == 0 || inView((JSONObject) o, typeId)) {
                JSONObject vo = itemVO(b, area, (JSONObject) o);
                cost += vo.getDoubleValue("totalPrice");
                items.add(vo);
            }
        }
        JSONObject vo = new JSONObject();
        vo.put("id", area.getLongValue("id"));
        vo.put("demandServiceId", b.getLongValue("id"));
        vo.put("areaCode", area.getString("areaCode"));
        vo.put("areaName", area.getString("areaName"));
        vo.put("areaCodeDesc", area.getString("areaName"));
        vo.put("landArea", area.getDoubleValue("landArea"));
        vo.put("wallArea", area.getDoubleValue("wallArea"));
        vo.put("topArea", area.getDoubleValue("topArea"));
        vo.put("areaNum", items.size());
        vo.put("areaCost", r2(cost));
        vo.put("createDate", 0);
        vo.put("budgetSearchVOs", items);
        return vo;
    }

    private List<JSONObject> carryLines(JSONObject b) {
        List<JSONObject> out = new ArrayList<>();
        for (Object a : b.getJSONArray("areas")) {
            JSONObject area = (JSONObject) a;
            for (Object i : area.getJSONArray("items")) {
                for (Object l : ((JSONObject) i).getJSONArray("materials")) {
                    JSONObject vo = lineVO(b, area, (JSONObject) i, (JSONObject) l);
                    if (vo.getIntValue("hasCarryFee") == 1) {
                        out.add(vo);
                    }
                }
            }
        }
        return out;
    }

    /**
     * The public part of a person, or null when there is none: name, phone and picture from the account when there is
     * one, else from the designer's or worker's entry; the kind of user, the kind of work, and a designer's fee per ㎡.
     */
    static JSONObject person(Store store, long userId) {
        JSONObject user = store.find("users", "id", userId);
        JSONObject designer = store.find("priceDesigners", "userId", userId);
        JSONObject worker = store.find("priceWorkers", "userId", userId);
        JSONObject p = designer != null ? designer : worker;
        if (user == null && p == null) {
            return null;
        }
        JSONObject out = new JSONObject();
        out.put("id", userId);
        out.put("username", user != null ? user.getString("username") : p.getString("mobile"));
        out.put("trueName", user != null ? user.getString("trueName") : p.getString("trueName"));
        out.put("nickName", user != null ? user.getString("nickName") : p.getString("trueName"));
        out.put("mobile", user != null ? user.getString("mobile") : p.getString("mobile"));
        out.put("img", user != null ? user.getString("img") : p.getString("img"));
        out.put("userType", user != null ? user.getString("userType")
                : designer != null ? "UserType-designer" : "UserType-worker");
        out.put("workTypeCode", worker != null ? worker.getString("workCode")
                : user != null ? user.getString("workTypeCode") : null);
        out.put("price", designer != null ? designer.getDoubleValue("serviceFee") : 0);
        return out;
    }

    private JSONObject skillVO(BackendServer.Request r, JSONObject p) {
        long userId = p.getLongValue("userId");
        JSONObject user = person(store, userId);
        JSONObject vo = new JSONObject();
        vo.put("userId", userId);
        vo.put("providerId", userId);
        vo.put("username", user.getString("username"));
        vo.put("trueName", user.getString("trueName"));
        vo.put("mobile", user.getString("mobile"));
        vo.put("img", user.getString("img"));
        vo.put("providerType", designers.containsKey(userId) ? "WorkerType-designer" : "WorkerType-worker");
        vo.put("mainSkillCode", p.getString("workCode"));
        vo.put("mainSkillName", p.getString("mainSkillName"));
        vo.put("averSalary", p.get("averSalary"));
        vo.put("minPrice", p.get("minPrice"));
        vo.put("followNum", count("follows", "toWebUserId", userId));
        vo.put("consultNum", count("consults", "providerId", userId));
        vo.put("followStatus", follows(r, userId) != null);
        return vo;
    }

    /** The worker doing a kind of work in the budget, as BudgetDemandServiceWorkerVO. */
    private JSONObject workerVO(BackendServer.Request r, JSONObject b, String code, int projects, double fee) {
        long userId = CARRY.equals(code) ? b.getLongValue("carrierId") : CLEAN.equals(code)
                ? b.getLongValue("cleanerId") : b.getJSONObject("workers").getLongValue(code);
        JSONObject vo = new JSONObject();
        vo.put("demandServiceId", b.getLongValue("id"));
        vo.put("workerTypeCode", code);
        vo.put("webUserId", userId);
        vo.put("allProjNum", projects);
        vo.put("allWorkFee", r2(fee));
        JSONObject type = store.find("workerTypes", "code", code);
        JSONArray skills = new JSONArray();
        if (userId == 0) {
            // The platform average: no person, its skill is the kind of work.
            JSONObject skill = new JSONObject();
            skill.put("userId", 0);
            skill.put("img", "");
            skill.put("mainSkillCode", code);
            skill.put("mainSkillName", type == null ? "" : type.getString("name"));
            skills.add(skill);
            vo.put("userName", PLATFORM);
            vo.put("workerTypeName", skill.getString("mainSkillName"));
            vo.put("picUrl", "");
        } else {
            JSONObject skill = skillVO(r, workers.get(userId));
            skills.add(skill);
            vo.put("userName", skill.getString("trueName"));
            vo.put("workerTypeName", skill.getString("mainSkillName"));
            vo.put("picUrl", IMG + skill.getString("img"));
            vo.put("followStatus", skill.getBooleanValue("followStatus"));
        }
        vo.put("mySkillsVO", skills);
        return vo;
    }

    private JSONObject carrierVO(BackendServer.Request r, JSONObject b) {
        return workerVO(r, b, CARRY, carryLines(b).size(), carryFee(b));
    }

    private JSONObject cleanerVO(BackendServer.Request r, JSONObject b) {
        return workerVO(r, b, CLEAN, 1, cleanFee(b));
    }

    /** The statement: totals, the area tiles, the material-type sums. */
    private JSONObject summary(JSONObject b, JSONObject saved) {
        Map<Long, double[]> byType = new LinkedHashMap<>(); // type id -> {item price, material price}
        for (Object o : store.list("priceMaterialTypes")) {
            byType.put(((JSONObject) o).getLongValue("id"), new double[2]);
        }
        JSONArray tiles = new JSONArray();
        double designFee = designFee(b);
        JSONObject design = tile(1001, "AreaType-design", "设计费", rules.getString("designPicUrl"), designFee, 0);
        tiles.add(design);
        double allAmount = 0;
        double allMaterial = 0;
        int lineCount = 0;
        List<String> workTypes = new ArrayList<>();
        for (Object a : b.getJSONArray("areas")) {
            JSONObject area = (JSONObject) a;
            JSONObject areaVO = areaVO(b, area, 0);
            for (Object i : areaVO.getJSONArray("budgetSearchVOs")) {
                JSONObject item = (JSONObject) i;
                double labour = item.getBooleanValue("unEmploy") ? 0 : item.getDoubleValue("amount");
                allAmount += labour;
                byType.get(itemType(item.getJSONArray("budgetMaterials")))[0] += item.getDoubleValue("totalPrice");
                for (Object l : item.getJSONArray("budgetMaterials")) {
                    JSONObject line = (JSONObject) l;
                    byType.get(materials.get(line.getLongValue("materialId")).getLongValue("materialTypeId"))[1]
                            += line.getDoubleValue("amount");
                    allMaterial += line.getDoubleValue("amount");
                    lineCount++;
                }
                String code = projectItems.get(item.getLongValue("projectItemId")).getString("workerTypeCode");
                if (!code.isEmpty() && !workTypes.contains(code)) {
                    workTypes.add(code);
                }
            }
            tiles.add(tile(area.getLongValue("id"), area.getString("areaCode"), area.getString("areaName"),
                    area.getString("picUrl"), areaVO.getDoubleValue("areaCost"), areaVO.getIntValue("areaNum")));
        }
        double cleanFee = cleanFee(b);
        double carryFee = carryFee(b);
        tiles.add(tile(b.getLongValue("cleanAreaId"), "AreaType-clean", "开荒保洁", rules.getString("cleanPicUrl"), cleanFee, 1));
        tiles.add(tile(b.getLongValue("carryAreaId"), "AreaType-carry", "搬运费", rules.getString("carryPicUrl"), carryFee,
                carryLines(b).size()));

        JSONArray types = new JSONArray();
        double basicFee = cleanFee + carryFee;
        for (Object o : store.list("priceMaterialTypes")) {
            JSONObject type = (JSONObject) o;
            double[] sums = byType.get(type.getLongValue("id"));
            if (hardTypes.contains(type.getLongValue("id"))) {
                basicFee += sums[0];
            }
            JSONObject t = new JSONObject();
            t.put("id", type.getLongValue("id"));
            t.put("name", type.getString("name"));
            t.put("picUrl", IMG + type.getString("picUrl"));
            t.put("price", r2(sums[0]));
            t.put("materialPrice", r2(sums[1]));
            types.add(t);
        }
        JSONObject demand = b.getJSONObject("demand");
        double allWorkerFee = r2(allAmount + carryFee + cleanFee);
        JSONObject data = new JSONObject();
        data.put("designFeeFlag", true);
        data.put("demand", demand);
        data.put("demandServiceId", saved != null ? saved.getLongValue("demandServiceId") : b.getLongValue("id"));
        data.put("oid", saved != null ? saved.getString("oid") : null);
        data.put("saveTitle", saved != null ? saved.getString("saveTitle") : null);
        data.put("originAcreage", demand.getDoubleValue("acreage"));
        data.put("originFloor", demand.getIntValue("floor"));
        data.put("originHasLift", demand.getIntValue("hasLift"));
        data.put("budgetMaterialNum", lineCount);
        data.put("workerNum", workTypes.size() + 2);
        data.put("allAmount", r2(allAmount));
        data.put("allMaterialCost", r2(allMaterial));
        data.put("allWorkerFee", allWorkerFee);
        data.put("allWorkerFeeUrl", IMG + rules.getString("allWorkerFeeUrl"));
        data.put("basicFee", r2(basicFee));
        data.put("basicFeeUrl", IMG + rules.getString("basicFeeUrl"));
        data.put("designFee", designFee);
        data.put("totalCostFee", r2(designFee + allMaterial + allWorkerFee));
        data.put("list", tiles);
        data.put("materialTypes", types);
        return data;
    }

    private static JSONObject tile(long id, String code, String name, String pic, double cost, int count) {
        JSONObject t = new JSONObject();
        t.put("id", id);
        t.put("areaCode", code);
        t.put("areaCodeDesc", name);
        t.put("areaName", name);
        t.put("picUrl", IMG + pic);
        t.put("areaCost", r2(cost));
        t.put("areaNum", count);
        t.put("calFlag", true);
        return t;
    }

    /** {area, item} of the item with that id, or null. */
    static JSONObject[] findItem(JSONObject b, long itemId) {
        for (Object a : b.getJSONArray("areas")) {
            for (Object i : ((JSONObject) a).getJSONArray("items")) {
                if (((JSONObject) i).getLongValue("id") == itemId) {
                    return new JSONObject[]{(JSONObject) a, (JSONObject) i};
                }
            }
        }
        return null;
    }

    static JSONObject findArea(JSONObject b, long areaId) {
        for (Object a : b.getJSONArray("areas")) {
            if (((JSONObject) a).getLongValue("id") == areaId) {
                return (JSONObject) a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- detail endpoints

    /** An area's items; the cleaning and carry tiles answer with their worker and fee. */
    private Object areaDetail(BackendServer.Request r, long id) throws Exception {
        return withBudget(r, b -> {
            JSONObject data = new JSONObject();
            if (id == b.getLongValue("cleanAreaId")) {
                data.put("budgetDemandServiceWorkerVOs", list(cleanerVO(r, b)));
                data.put("originAcreage", b.getJSONObject("demand").getDoubleValue("acreage"));
                data.put("cleanFee", cleanFee(b));
                return ok(data);
            }
            if (id == b.getLongValue("carryAreaId")) {
                data.put("budgetDemandServiceWorkerVOs", list(carrierVO(r, b)));
                data.put("budgetMaterials", carryLines(b));
                data.put("allCarryFee", carryFee(b));
                return ok(data);
            }
            JSONObject area = findArea(b, id);
            if (area == null) {
                return reply(1, "区域不存在", null);
            }
            JSONObject vo = areaVO(b, area, 0);
            data.put("areaSearchVO", vo);
            data.put("demandArea", copy(vo)); // a copy: a shared object would be written as a reference
            return ok(data);
        });
    }

    /** The hard outfit (-1: its items by area, carry and cleaning) or one soft type's items by area. */
    private JSONObject basicDetail(JSONObject b, long typeId) {
        JSONArray areas = new JSONArray();
        JSONArray all = new JSONArray();
        double cost = 0;
        for (Object a : b.getJSONArray("areas")) {
            JSONObject vo = areaVO(b, (JSONObject) a, typeId);
            if (!vo.getJSONArray("budgetSearchVOs").isEmpty()) {
                areas.add(vo);
                for (Object item : vo.getJSONArray("budgetSearchVOs")) {
                    all.add(copy((JSONObject) item));
                }
                cost += vo.getDoubleValue("areaCost");
            }
        }
        JSONObject data = new JSONObject();
        if (typeId == -1) {
            double carryFee = carryFee(b);
            double cleanFee = cleanFee(b);
            cost += carryFee + cleanFee;
            data.put("materials", carryLines(b));
            data.put("carryWorkers", list(carrierVO(null, b)));
            data.put("keepCleanWorkers", list(cleanerVO(null, b)));
            data.put("extraCost", carryFee);
            data.put("keepCleanFee", cleanFee);
            data.put("acreage", b.getJSONObject("demand").getDoubleValue("acreage"));
        }
        JSONObject view = new JSONObject();
        view.put("id", typeId);
        view.put("areaName", typeId == -1 ? "硬装" : materialTypeName(typeId));
        view.put("areaCost", r2(cost));
        view.put("budgetSearchVOs", all);
        data.put("demandArea", view);
        data.put("areaSearchVO", copy(view));
        data.put("areas", areas);
        data.put("totalCost", r2(cost));
        return data;
    }

    /** -1: the labour list, one row per kind of work (with carry and cleaning); else a material type's materials. */
    private JSONObject tabulateDetail(JSONObject b, long typeId) {
        JSONObject data = new JSONObject();
        if (typeId == -1) {
            Map<String, double[]> byCode = new LinkedHashMap<>(); // code -> {projects, fee}
            for (Object a : b.getJSONArray("areas")) {
                for (Object o : areaVO(b, (JSONObject) a, 0).getJSONArray("budgetSearchVOs")) {
                    JSONObject item = (JSONObject) o;
                    String code = projectItems.get(item.getLongValue("projectItemId")).getString("workerTypeCode");
                    if (!code.isEmpty()) {
                        double[] sums = byCode.computeIfAbsent(code, k -> new double[2]);
                        sums[0]++;
                        sums[1] += item.getBooleanValue("unEmploy") ? 0 : item.getDoubleValue("amount");
                    }
                }
            }
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, double[]> e : byCode.entrySet()) {
                rows.add(workerVO(null, b, e.getKey(), (int) e.getValue()[0], e.getValue()[1]));
            }
            rows.add(carrierVO(null, b));
            rows.add(cleanerVO(null, b));
            data.put("budgetDemandServiceWorkerVOs", rows);
            return data;
        }
        Map<Long, JSONObject> byMaterial = new LinkedHashMap<>();
        double sum = 0;
        for (Object a : b.getJSONArray("areas")) {
            JSONObject area = (JSONObject) a;
            for (Object i : area.getJSONArray("items")) {
                for (Object l : ((JSONObject) i).getJSONArray("materials")) {
                    JSONObject vo = lineVO(b, area, (JSONObject) i, (JSONObject) l);
                    if (materials.get(vo.getLongValue("materialId")).getLongValue("materialTypeId") != typeId) {
                        continue;
                    }
                    sum += vo.getDoubleValue("amount");
                    JSONObject same = byMaterial.get(vo.getLongValue("materialId"));
                    if (same == null) {
                        byMaterial.put(vo.getLongValue("materialId"), vo);
                    } else {
                        for (String key : new String[]{"quantity", "amount", "materialLossNum", "carryFee"}) {
                            same.put(key, r2(same.getDoubleValue(key) + vo.getDoubleValue(key)));
                        }
                    }
                }
            }
        }
        JSONObject vo = new JSONObject();
        vo.put("id", typeId);
        vo.put("showName", materialTypeName(typeId));
        vo.put("budgetMaterials", new ArrayList<>(byMaterial.values()));
        vo.put("materialPrice", r2(sum));
        data.put("budgetSearchVo", vo);
        return data;
    }

    private Object budgetDetail(BackendServer.Request r, long itemId) throws Exception {
        return withBudget(r, b -> {
            JSONObject[] found = findItem(b, itemId);
            if (found == null) {
                return reply(1, "项目不存在", null);
            }
            JSONObject vo = itemVO(b, found[0], found[1]);
            String code = projectItems.get(vo.getLongValue("projectItemId")).getString("workerTypeCode");
            JSONArray workersOfItem = new JSONArray();
            if (!code.isEmpty()) {
                workersOfItem.add(workerVO(r, b, code, 1, vo.getBooleanValue("unEmploy") ? 0 : vo.getDoubleValue("amount")));
            }
            JSONObject data = new JSONObject();
            data.put("budgetSearchVo", vo);
            data.put("budgetDemandServiceWorkerVOs", workersOfItem);
            return ok(data);
        });
    }

    private JSONObject designFeeDetail(JSONObject b) {
        JSONObject d = designers.get(b.getLongValue("designerId"));
        JSONObject service = new JSONObject();
        service.put("servicePrice", d.getDoubleValue("serviceFee"));
        JSONObject data = new JSONObject();
        data.put("mySkillVOD", skillVO(null, d));
        data.put("demandService", service);
        data.put("designFee", designFee(b));
        data.put("minPrice", d.getDoubleValue("minPrice"));
        return data;
    }

    // ---------------------------------------------------------------- changes

    private Object employ(BackendServer.Request r, long itemId, boolean unEmploy) throws Exception {
        return withBudget(r, b -> {
            JSONObject[] found = findItem(b, itemId);
            if (found == null) {
                return reply(1, "项目不存在", null);
            }
            found[1].put("unEmploy", unEmploy);
            return ok(null);
        });
    }

    private Object deleteItems(BackendServer.Request r) throws Exception {
        return withBudget(r, b -> {
            JSONObject remove = r.json.getJSONObject("demandAreaToRemove");
            JSONObject area = remove == null ? null : findArea(b, remove.getLongValue("id"));
            if (area == null) {
                return reply(1, "区域不存在", null);
            }
            int removed = 0;
            for (Object o : remove.getJSONArray("budgetSearchVOs")) {
                long id = ((JSONObject) o).getLongValue("id");
                removed += area.getJSONArray("items").removeIf(i -> ((JSONObject) i).getLongValue("id") == id) ? 1 : 0;
            }
            return removed == 0 ? reply(1, "项目不存在", null) : ok(null);
        });
    }

    /** A new quantity for items: the materials not set by hand follow it. */
    private Object changeItemQuantity(BackendServer.Request r) throws Exception {
        return withBudget(r, b -> {
            JSONObject cal = r.json.getJSONObject("demandAreaToCal");
            for (Object o : cal.getJSONArray("budgetSearchVOs")) {
                JSONObject change = (JSONObject) o;
                JSONObject[] found = findItem(b, change.getLongValue("id"));
                double quantity = r2(change.getDoubleValue("quantity"));
                if (found == null || found[0].getLongValue("id") != cal.getLongValue("id")) {
                    return reply(1, "项目不存在", null);
                }
                if (quantity <= 0) {
                    return reply(1, "用量必须大于0", null);
                }
                found[1].put("quantity", quantity);
                for (Object l : found[1].getJSONArray("materials")) {
                    JSONObject line = (JSONObject) l;
                    if (!line.getBooleanValue("manual")) {
                        line.put("quantity", r2(quantity * line.getDoubleValue("perUnit")));
                    }
                }
            }
            return ok(null);
        });
    }

    /** A new quantity for one material line, kept from then on; goods take it as their count. */
    private Object changeMaterialQuantity(BackendServer.Request r) throws Exception {
        return withBudget(r, b -> {
            JSONObject[] found = findItem(b, r.json.getLongValue("budgetId"));
            double quantity = r2(r.json.getDoubleValue("quantity"));
            JSONObject line = null;
            if (found != null && found[0].getLongValue("id") == r.json.getLongValue("areaId")) {
                for (Object l : found[1].getJSONArray("materials")) {
                    if (((JSONObject) l).getLongValue("id") == r.json.getLongValue("budgetMaterialId")) {
                        line = (JSONObject) l;
                    }
                }
            }
            if (line == null) {
                return reply(1, "材料不存在", null);
            }
            if (quantity <= 0) {
                return reply(1, "用量必须大于0", null);
            }
            line.put("quantity", quantity);
            line.put("manual", true);
            if (found[1].getLongValue("projectItemId") == goodsItemId) {
                found[1].put("quantity", quantity);
            }
            return ok(null);
        });
    }

    private JSONObject areaBudgetsData(JSONObject b) {
        JSONArray categories = new JSONArray();
        for (Object o : store.list("priceCategories")) {
            JSONObject category = copy((JSONObject) o);
            JSONArray items = new JSONArray();
            for (JSONObject pi : projectItems.values()) {
                if (pi.getLongValue("categoryId") == category.getLongValue("id")) {
                    JSONObject item = new JSONObject();
                    for (String key : new String[]{"id", "projectName", "showName", "unit", "unitName", "categoryId"}) {
                        item.put(key, pi.get(key));
                    }
                    item.put("imgUrl", pi.getString("imgUrl"));
                    item.put("projectPrice", pi.getDoubleValue("laborPrice"));
                    items.add(item);
                }
            }
            category.put("projectItems", items);
            categories.add(category);
        }
        JSONArray areas = new JSONArray();
        JSONArray searchAreas = new JSONArray();
        for (Object a : b.getJSONArray("areas")) {
            JSONObject area = (JSONObject) a;
            JSONObject plain = new JSONObject();
            plain.put("id", area.getLongValue("id"));
            plain.put("areaCode", area.getString("areaCode"));
            plain.put("areaName", area.getString("areaName"));
            plain.put("demandServiceId", b.getLongValue("id"));
            areas.add(plain);
            JSONObject search = copy(plain);
            JSONArray items = new JSONArray();
            for (Object i : area.getJSONArray("items")) {
                JSONObject item = new JSONObject();
                item.put("id", ((JSONObject) i).getLongValue("id"));
                item.put("projectItemId", ((JSONObject) i).getLongValue("projectItemId"));
                items.add(item);
            }
            search.put("budgetSearchVOs", items);
            searchAreas.add(search);
        }
        JSONObject data = new JSONObject();
        data.put("categoryVOs", categories);
        data.put("demandAreaList", areas);
        data.put("demandAreaSearchVOs", searchAreas);
        return data;
    }

    private Object addProjects(BackendServer.Request r) throws Exception {
        return withBudget(r, b -> {
            JSONArray wanted = r.json.getJSONArray("demandAreaIds");
            if (wanted == null || wanted.isEmpty()) {
                return reply(1, "请选择区域", null);
            }
            for (Object o : wanted) {
                JSONObject area = findArea(b, ((JSONObject) o).getLongValue("id"));
                if (area == null) {
                    return reply(1, "区域不存在", null);
                }
                for (Object i : ((JSONObject) o).getJSONArray("budgetSearchVOs")) {
                    long projectItemId = ((JSONObject) i).getLongValue("projectItemId");
                    if (!projectItems.containsKey(projectItemId) || projectItemId == goodsItemId) {
                        return reply(1, "项目不存在", null);
                    }
                }
            }
            for (Object o : wanted) {
                JSONObject area = findArea(b, ((JSONObject) o).getLongValue("id"));
                for (Object i : ((JSONObject) o).getJSONArray("budgetSearchVOs")) {
                    addItem(b, area, ((JSONObject) i).getLongValue("projectItemId"));
                }
            }
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- designers and workers

    private Object allDesigners(BackendServer.Request r) {
        String price = r.str("designerPrice");
        String keyword = r.str("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : designers.values()) {
            JSONObject user = person(store, d.getLongValue("userId"));
            if ((price == null || price.isEmpty() || price.equals(d.getString("priceCode")))
                    && (keyword == null || user.getString("trueName").contains(keyword))) {
                JSONObject fee = new JSONObject();
                fee.put("id", d.getLongValue("userId"));
                fee.put("houseType", "HouseCategory-pc");
                fee.put("serviceFee", d.getDoubleValue("serviceFee"));
                JSONObject skill = skillVO(r, d);
                JSONObject vo = new JSONObject();
                vo.put("webUser", user);
                vo.put("mySkillVO", skill);
                vo.put("desingerPicNumList", list(fee));
                vo.put("designerPrice", d.getString("priceCode"));
                vo.put("followNum", skill.getIntValue("followNum"));
                vo.put("consultNum", skill.getIntValue("consultNum"));
                vo.put("followStatus", skill.getBooleanValue("followStatus"));
                found.add(vo);
            }
        }
        return ok(pager(r, found));
    }

    private Object keyProviders(BackendServer.Request r) {
        String code = r.str("workCode");
        String keyword = r.str("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject w : workers.values()) {
            JSONObject user = person(store, w.getLongValue("userId"));
            if ((code == null || code.equals(w.getString("workCode")))
                    && (keyword == null || user.getString("trueName").contains(keyword))) {
                JSONObject skill = skillVO(r, w);
                JSONObject skills = new JSONObject();
                skills.put("mainSkillCode", w.getString("workCode"));
                skills.put("mainSkillName", w.getString("mainSkillName"));
                JSONObject vo = new JSONObject();
                vo.put("webUser", user);
                vo.put("mySkillsVO", skills);
                vo.put("workTypeDESC", w.getString("mainSkillName"));
                vo.put("followNum", skill.getIntValue("followNum"));
                vo.put("consultNum", skill.getIntValue("consultNum"));
                vo.put("followStatus", skill.getBooleanValue("followStatus"));
                found.add(vo);
            }
        }
        return ok(pager(r, found));
    }

    private static JSONObject pager(BackendServer.Request r, List<JSONObject> found) {
        int page = Math.max(1, (int) num(r.json.get("currentPage")));
        int size = Math.max(1, (int) num(r.json.get("pageSize")));
        JSONObject pager = new JSONObject();
        pager.put("currentPage", page);
        pager.put("totalCount", found.size());
        pager.put("nextPage", page * size < found.size() ? page + 1 : page);
        pager.put("list", found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        JSONObject data = new JSONObject();
        data.put("pager", pager);
        return data;
    }

    private Object changeDesigner(BackendServer.Request r) throws Exception {
        return withBudget(r, b -> {
            long id = (long) num(r.json.get("designerId"));
            if (!designers.containsKey(id)) {
                return reply(1, "设计师不存在", null);
            }
            b.put("designerId", id);
            return ok(null);
        });
    }

    /** The fee of a kind of work in the budget: carry, cleaning, or the labour of its items. */
    private double workFee(JSONObject b, String code) {
        if (CARRY.equals(code)) {
            return carryFee(b);
        }
        if (CLEAN.equals(code)) {
            return cleanFee(b);
        }
        double sum = 0;
        for (Object a : b.getJSONArray("areas")) {
            for (Object o : areaVO(b, (JSONObject) a, 0).getJSONArray("budgetSearchVOs")) {
                JSONObject item = (JSONObject) o;
                if (code.equals(projectItems.get(item.getLongValue("projectItemId")).getString("workerTypeCode"))
                        && !item.getBooleanValue("unEmploy")) {
                    sum += item.getDoubleValue("amount");
                }
            }
        }
        return r2(sum);
    }

    /** Replacing workers: apply=false answers the old and the new fee, apply=true makes the change. */
    private Object changeWorkers(BackendServer.Request r, boolean apply) throws Exception {
        return withBudget(r, b -> {
            JSONArray changes = r.json.getJSONArray("bdswListForChange");
            if (changes == null || changes.isEmpty()) {
                return reply(1, "请选择工人", null);
            }
            JSONObject changed = apply ? b : copy(b);
            double oldFee = 0;
            double newFee = 0;
            for (Object o : changes) {
                long userId = ((JSONObject) o).getLongValue("webUserId");
                String code = ((JSONObject) o).getString("workerTypeCode");
                JSONObject worker = workers.get(userId);
                if (worker == null || !worker.getString("workCode").equals(code)) {
                    return reply(1, "该工人不做这项工作", null);
                }
                oldFee += workFee(b, code);
                if (CARRY.equals(code)) {
                    changed.put("carrierId", userId);
                } else if (CLEAN.equals(code)) {
                    changed.put("cleanerId", userId);
                } else {
                    changed.getJSONObject("workers").put(code, userId);
                }
                newFee += workFee(changed, code);
            }
            if (apply) {
                return ok(null);
            }
            JSONObject data = new JSONObject();
            data.put("oldworkerFee", r2(oldFee));
            data.put("workerFee", r2(newFee));
            return ok(data);
        });
    }

    // ---------------------------------------------------------------- saving

    /**
     * Saves the budget the request names (the query's, or the working copy of the saved budget whose oid it names) as
     * a new budget sheet of the member; the sheet belongs to the demand service the request names, else the budget's.
     */
    private Object saveAs(BackendServer.Request r) throws Exception {
        if (r.userId() == null) {
            return reply(3, "未登录", null);
        }
        String title = r.str("saveTitle");
        if (title == null || title.trim().isEmpty() || title.trim().length() > 18) {
            return reply(1, "标题为1到18个字", null);
        }
        String oid = r.str("oid");
        Object denied = oid == null || oid.isEmpty() ? null : owner(r, store.find("priceSaved", "oid", oid));
        if (denied != null) {
            return denied;
        }
        return withBudget(r, b -> {
            long demandServiceId = (long) num(r.json.get("demandServiceId"));
            return ok(sheet(saveCopy(b, r.userId(), title.trim(), demandServiceId > 0 ? demandServiceId
                    : b.getLongValue("id"), null, now())));
        });
    }

    /** Keeps budget b as a saved budget of the member: the saved copy and the working copy; a new oid when oid is null. */
    private JSONObject saveCopy(JSONObject b, long memberId, String title, long demandServiceId, String oid,
                                String createDate) {
        JSONObject saved = new JSONObject();
        long id = store.nextId("priceSaved");
        saved.put("oid", oid != null ? oid : String.format("%08x%016x", System.currentTimeMillis() / 1000, id));
        saved.put("id", id);
        saved.put("memberId", memberId);
        saved.put("saveTitle", title);
        saved.put("demandServiceId", demandServiceId);
        saved.put("createDate", createDate);
        saved.put("budget", copy(b));
        saved.put("draft", copy(b));
        stamp(saved);
        store.list("priceSaved").add(saved);
        return saved;
    }

    private Object save(BackendServer.Request r, String oid) {
        JSONObject saved = store.find("priceSaved", "oid", oid);
        Object denied = owner(r, saved);
        if (denied != null) {
            return denied;
        }
        saved.put("budget", copy(draft(saved)));
        stamp(saved);
        return reply(0, "保存成功", null);
    }

    /** Totals the saved copy carries for the budget-sheet list. */
    private void stamp(JSONObject saved) {
        JSONObject summary = summary(saved.getJSONObject("budget"), saved);
        saved.put("totalFee", summary.getDoubleValue("totalCostFee"));
        saved.put("designFee", summary.getDoubleValue("designFee"));
        saved.put("servicePrice", designers.get(saved.getJSONObject("budget").getLongValue("designerId"))
                .getDoubleValue("serviceFee"));
        saved.put("updDate", now());
    }

    private static Object owner(BackendServer.Request r, JSONObject saved) {
        if (r.userId() == null) {
            return reply(3, "未登录", null);
        }
        if (saved == null || saved.getLongValue("memberId") != r.userId()) {
            return reply(1, "预算表不存在", null);
        }
        return null;
    }

    /** A saved budget as the budget-sheet list shows it (BudgetSheetListBean). */
    static JSONObject sheet(JSONObject saved) {
        JSONObject demand = saved.getJSONObject("budget").getJSONObject("demand");
        JSONObject id = new JSONObject();
        id.put("$oid", saved.getString("oid"));
        JSONObject service = new JSONObject();
        service.put("servicePrice", saved.getDoubleValue("servicePrice"));
        JSONObject core = new JSONObject();
        core.put("demand", demand);
        core.put("demandService", service);
        core.put("designFeeFlag", "true");
        core.put("designFee", saved.getDoubleValue("designFee"));
        JSONObject view = new JSONObject();
        view.put("coreJson", core);
        view.put("saveTitle", saved.getString("saveTitle"));
        view.put("totalFee", saved.getDoubleValue("totalFee"));
        JSONObject out = new JSONObject();
        out.put("_id", id);
        out.put("oid", saved.getString("oid"));
        out.put("viewJson", view);
        out.put("saveTitle", saved.getString("saveTitle"));
        out.put("totalFee", saved.getDoubleValue("totalFee"));
        out.put("memberId", saved.getLongValue("memberId"));
        out.put("demandServiceId", saved.getLongValue("demandServiceId"));
        out.put("originAcreage", demand.getDoubleValue("acreage"));
        out.put("originFloor", demand.getIntValue("floor"));
        out.put("hasLift", demand.getString("hasLift"));
        out.put("createDate", saved.getString("createDate"));
        out.put("updDate", saved.getString("updDate"));
        return out;
    }

    // ---------------------------------------------------------------- follows, contacts, favourites

    private JSONObject follows(BackendServer.Request r, long toUserId) {
        Long me = r == null ? null : r.userId();
        if (me == null) {
            return null;
        }
        for (Object o : store.list("follows")) {
            JSONObject f = (JSONObject) o;
            if (f.getLongValue("fromWebUserId") == me && f.getLongValue("toWebUserId") == toUserId) {
                return f;
            }
        }
        return null;
    }

    private int count(String list, String field, long value) {
        int n = 0;
        for (Object o : store.list(list)) {
            n += ((JSONObject) o).getLongValue(field) == value ? 1 : 0;
        }
        return n;
    }

    private Object followList(BackendServer.Request r) {
        if (r.userId() == null) {
            return reply(3, "未登录", null);
        }
        JSONArray mine = new JSONArray();
        for (Object o : store.list("follows")) {
            JSONObject f = (JSONObject) o;
            if (f.getLongValue("fromWebUserId") == r.userId()) {
                JSONObject vo = copy(f);
                JSONObject to = person(store, f.getLongValue("toWebUserId"));
                vo.put("toUserName", to.getString("trueName"));
                vo.put("toUserImg", to.getString("img"));
                vo.put("toUserType", "UserType-designer".equals(to.getString("userType")) ? "设计师" : "工人");
                mine.add(vo);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", mine);
        return ok(data);
    }

    /** Follows a provider; okCode is what this path answers on success (home/follow/to 0, clickToFollow 4; 5 there when already followed). */
    private Object follow(BackendServer.Request r, long userId, int okCode) {
        if (r.userId() == null) {
            return reply(3, "未登录", null);
        }
        if (userId == r.userId()) {
            return reply(1, "不能关注自己", null);
        }
        if (person(store, userId) == null) {
            return reply(1, "用户不存在", null);
        }
        if (follows(r, userId) != null) {
            return reply(okCode == 4 ? 5 : okCode, "已关注", null);
        }
        JSONObject f = new JSONObject();
        f.put("id", store.nextId("follows"));
        f.put("fromWebUserId", r.userId());
        f.put("toWebUserId", userId);
        f.put("createTime", System.currentTimeMillis());
        store.list("follows").add(f);
        return reply(okCode, "关注成功", null);
    }

    private Object unfollow(BackendServer.Request r, long userId) {
        if (r.userId() == null) {
            return reply(3, "未登录", null);
        }
        JSONObject f = follows(r, userId);
        if (f == null) {
            return reply(1, "尚未关注", null);
        }
        store.list("follows").remove(f);
        return reply(0, "取消关注成功", null);
    }

    /** Records that a user called a provider (any person); answers the provider's number of contacts. */
    private Object contact(BackendServer.Request r) {
        long providerId = (long) num(r.json.get("providerId"));
        if (person(store, providerId) == null) {
            return reply(1, "服务商不存在", null);
        }
        JSONObject c = new JSONObject();
        c.put("id", store.nextId("consults"));
        c.put("providerId", providerId);
        c.put("webUserId", r.userId() != null ? r.userId() : (long) num(r.json.get("webUserId")));
        c.put("createTime", System.currentTimeMillis());
        store.list("consults").add(c);
        JSONObject data = new JSONObject();
        data.put("count", count("consults", "providerId", providerId));
        return ok(data);
    }

    private List<JSONObject> myFavorites(long userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (f.getLongValue("userId") == userId && "FavType-goods".equals(f.getString("favType"))) {
                out.add(f);
            }
        }
        return out;
    }

    private Object favorites(BackendServer.Request r) {
        if (r.userId() == null) {
            return reply(3, "未登录", null);
        }
        JSONObject data = new JSONObject();
        data.put("list", myFavorites(r.userId()));
        return ok(data);
    }

    private Object favoriteIds(BackendServer.Request r) {
        if (r.userId() == null) {
            return reply(3, "未登录", null);
        }
        JSONArray ids = new JSONArray();
        for (JSONObject f : myFavorites(r.userId())) {
            ids.add(f.getLongValue("objectId"));
        }
        JSONObject data = new JSONObject();
        data.put("goodsIdList", ids);
        return ok(data);
    }

    private Object collect(BackendServer.Request r, boolean add) {
        if (r.userId() == null) {
            return reply(3, "未登录", null);
        }
        long objectId = (long) num(r.json.get("objectId"));
        if (!materials.containsKey(objectId)) {
            return reply(1, "商品不存在", null);
        }
        for (JSONObject f : myFavorites(r.userId())) {
            if (f.getLongValue("objectId") == objectId) {
                if (!add) {
                    store.list("favorites").remove(f);
                }
                return reply(0, add ? "已收藏" : "已取消收藏", null);
            }
        }
        if (!add) {
            return reply(1, "尚未收藏", null);
        }
        JSONObject f = new JSONObject();
        f.put("id", store.nextId("favorites"));
        f.put("userId", r.userId());
        f.put("favType", "FavType-goods");
        f.put("objectId", objectId);
        f.put("goodJson", goodJson(store, objectId));
        f.put("createDate", now());
        store.list("favorites").add(f);
        return reply(0, "收藏成功", null);
    }

    /** What a goods favourite carries of its goods: {data: the catalogue's goods detail}, or null for no such goods. */
    static JSONObject goodJson(Store store, long materialId) {
        JSONObject m = store.find("priceMaterials", "id", materialId);
        if (m == null) {
            return null;
        }
        JSONObject goods = new JSONObject();
        goods.put("id", m.getString("id"));
        goods.put("name", m.getString("materialName"));
        goods.put("materialType", m.getString("materialTypeId"));
        goods.put("price", BigDecimal.valueOf(m.getDoubleValue("price")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        goods.put("norms", m.getString("norms"));
        goods.put("pic", IMG + m.getString("picUrl"));
        goods.put("is_shelves", m.containsKey("is_shelves") ? m.getString("is_shelves") : "1");
        goods.put("jd_url", m.getString("jd_url"));
        goods.put("brand", m.getString("brand"));
        goods.put("modelNumber", m.getString("modelNumber"));
        JSONObject json = new JSONObject();
        json.put("data", goods);
        return json;
    }

    // ---------------------------------------------------------------- small helpers

    private static JSONArray list(Object... items) {
        JSONArray out = new JSONArray();
        for (Object o : items) {
            out.add(o);
        }
        return out;
    }

    /** A JSON value (number or text, as the app sends either) as a number; 0 when absent. */
    static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return o == null ? 0 : Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money and quantities to two decimals, halves up. */
    static double r2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
