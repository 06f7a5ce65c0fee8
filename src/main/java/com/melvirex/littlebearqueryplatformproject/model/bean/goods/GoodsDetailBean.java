/*
 * Holds the full description of one goods item as a plain serializable data holder: scalar
 * attributes as strings, one boolean flag, and five lists (GoodsCateTreeBean, GoodsPropertyBean,
 * GoodsSpecBean and GoodsSetMalBean elements, plus one untyped list). No method computes or checks
 * anything; each setter stores its argument and each getter hands the stored value back. Instances
 * start with every reference field null and the flag false, so callers fill what they need through
 * setters and must expect null from any getter whose setter was never called.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable makes Java serialization write every non-transient field, including
 * the five list fields, so each list object and every element in it must itself be serializable or
 * writeObject throws NotSerializableException; a null list is simply written as null.
 */
public class GoodsDetailBean implements Serializable {

    /**
     * Every String field below has no initializer and no constructor assigns it, so each reads as
     * null until its setter runs; null and an empty string are therefore different states a caller
     * may meet.
     */
    private String id;
    private String member_id;
    private String member_name;
    private String catid;
    private String type;
    private String name;
    private String subhead;
    private String keywords;
    private String brand;
    /**
     * Prices are kept as text, so comparing or summing them needs parsing first: as strings,
     * "9.00".compareTo("10.00") is positive because '9' sorts after '1', ranking 9.00 above 10.00,
     * while new BigDecimal values give the numeric order.
     */
    private String market_price;
    private String price;
    /**
     * Counts such as stock and sales are text as well; Integer.parseInt on a null field throws
     * NumberFormatException and Double.parseDouble on null throws NullPointerException, so check
     * for null before converting.
     */
    private String stock;
    private String sales;
    private String code;
    private String pic;
    private String pic_more;
    /**
     * The time fields carry no format rule here; whatever text the setter receives is returned
     * unchanged, so any date parsing and its failure handling belong to the caller.
     */
    private String start_time_type;
    private String start_time;
    private String valid_time;
    private String weight;
    private String cubage;
    /**
     * Region identifiers held as strings keep their exact spelling, so a value like "0101"
     * survives intact, whereas converting it to int would yield 101 and lose the leading zero.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String street_id;
    private String area;
    private String freight_id;
    /**
     * The freight and delivery price fields are independent strings; nothing in this class links
     * freight_type to which of post_price, express_price or ems_price applies, so that choice
     * lives in calling code.
     */
    private String freight_type;
    private String post_price;
    private String express_price;
    private String ems_price;
    private String clicks;
    private String rank;
    private String uptime;
    private String status;
    /**
     * Flag-like fields such as is_shelves, is_invoice, is_tg, is_virtual and is_dist are Strings
     * rather than booleans, so tests compare text; writing constant.equals(getIs_shelves()) avoids
     * a NullPointerException when the field was never set.
     */
    private String is_shelves;
    private String custom_cat_id;
    private String promotion_id;
    private String goodbad;
    private String shop_rec;
    private String is_invoice;
    private String is_tg;
    private String con;
    private String is_virtual;
    private String is_dist;
    private String down_reason;
    private String salesUnit;
    private String normsQuantity;
    private String unit;
    private String hasCarryFee;
    private String carryType;
    private String materialType;
    private String materialName;
    private String norms;
    private String modelNumber;
    private String applicable;
    private String pic_3d;
    private String pic_caizhi;
    private String pic_cad;
    private String deliverGoodsRange;
    private String noUpstairFee;
    private String canApplyWhenOutofFree;
    private String goExpress;
    /**
     * Despite their names, spanCityLogisticsList, sameCityLogisticsList and expressesList are
     * declared as single Strings, not collections, so any multiple entries inside them stay packed
     * in one text value that readers must split themselves.
     */
    private String spanCityLogisticsList;
    private String sameCityLogisticsList;
    private String expressesList;
    private String isIncludeInstall;
    private String designerCount;
    private String ownerCount;
    private String shelf_life;
    private String jd_url;
    private String create_time;
    private String isSuit;
    private String jwd;
    private String cate;
    private String attritionRate;
    private String salesVolume;
    private String shopId;
    private String shopName;
    /**
     * The only primitive field: it defaults to false and can never be null, and it is the one
     * value this class exposes as a boolean.
     */
    private boolean isSelected;

    /**
     * Returns the flag directly with no other state involved; it reflects only the last
     * setIsSelected call, or false if there was none.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Declared with a wildcard element type, so the setter accepts a list of any element class and
     * reading gives plain Object values that must be cast; through a List<?> reference nothing but
     * null can be added.
     */
    private List<?> selfPropertyList;
    /**
     * The four typed lists start null, not empty, so iterating a getter result without a null
     * check throws NullPointerException on an instance whose list setter was never called.
     */
    private List<GoodsCateTreeBean> catetree;
    private List<GoodsPropertyBean> propertyList;
    private List<GoodsSpecBean> specList;
    private List<GoodsSetMalBean> setmeals;

    /**
     * Setters assign without validation: null, empty strings and repeated calls are all accepted,
     * and each call simply replaces the previous value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Accessor names copy field spellings verbatim, underscores included, giving setMarket_price
     * and getMarket_price; any code that locates properties by accessor or field name depends on
     * these exact spellings, so renaming a field means renaming its accessor pair too.
     */
    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_more(String pic_more) {
        this.pic_more = pic_more;
    }

    public void setStart_time_type(String start_time_type) {
        this.start_time_type = start_time_type;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setCubage(String cubage) {
        this.cubage = cubage;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setStreet_id(String street_id) {
        this.street_id = street_id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setFreight_id(String freight_id) {
        this.freight_id = freight_id;
    }

    public void setFreight_type(String freight_type) {
        this.freight_type = freight_type;
    }

    public void setPost_price(String post_price) {
        this.post_price = post_price;
    }

    public void setExpress_price(String express_price) {
        this.express_price = express_price;
    }

    public void setEms_price(String ems_price) {
        this.ems_price = ems_price;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIs_shelves(String is_shelves) {
        this.is_shelves = is_shelves;
    }

    public void setCustom_cat_id(String custom_cat_id) {
        this.custom_cat_id = custom_cat_id;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setGoodbad(String goodbad) {
        this.goodbad = goodbad;
    }

    public void setShop_rec(String shop_rec) {
        this.shop_rec = shop_rec;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public void setIs_tg(String is_tg) {
        this.is_tg = is_tg;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public void setIs_virtual(String is_virtual) {
        this.is_virtual = is_virtual;
    }

    public void setIs_dist(String is_dist) {
        this.is_dist = is_dist;
    }

    public void setDown_reason(String down_reason) {
        this.down_reason = down_reason;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public void setNormsQuantity(String normsQuantity) {
        this.normsQuantity = normsQuantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setHasCarryFee(String hasCarryFee) {
        this.hasCarryFee = hasCarryFee;
    }

    public void setCarryType(String carryType) {
        this.carryType = carryType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setApplicable(String applicable) {
        this.applicable = applicable;
    }

    public void setPic_3d(String pic_3d) {
        this.pic_3d = pic_3d;
    }

    public void setPic_caizhi(String pic_caizhi) {
        this.pic_caizhi = pic_caizhi;
    }

    public void setPic_cad(String pic_cad) {
        this.pic_cad = pic_cad;
    }

    public void setDeliverGoodsRange(String deliverGoodsRange) {
        this.deliverGoodsRange = deliverGoodsRange;
    }

    public void setNoUpstairFee(String noUpstairFee) {
        this.noUpstairFee = noUpstairFee;
    }

    public void setCanApplyWhenOutofFree(String canApplyWhenOutofFree) {
        this.canApplyWhenOutofFree = canApplyWhenOutofFree;
    }

    public void setGoExpress(String goExpress) {
        this.goExpress = goExpress;
    }

    public void setSpanCityLogisticsList(String spanCityLogisticsList) {
        this.spanCityLogisticsList = spanCityLogisticsList;
    }

    public void setSameCityLogisticsList(String sameCityLogisticsList) {
        this.sameCityLogisticsList = sameCityLogisticsList;
    }

    public void setExpressesList(String expressesList) {
        this.expressesList = expressesList;
    }

    public void setIsIncludeInstall(String isIncludeInstall) {
        this.isIncludeInstall = isIncludeInstall;
    }

    public void setDesignerCount(String designerCount) {
        this.designerCount = designerCount;
    }

    public void setOwnerCount(String ownerCount) {
        this.ownerCount = ownerCount;
    }

    public void setShelf_life(String shelf_life) {
        this.shelf_life = shelf_life;
    }

    public void setJd_url(String jd_url) {
        this.jd_url = jd_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIsSuit(String isSuit) {
        this.isSuit = isSuit;
    }

    public void setJwd(String jwd) {
        this.jwd = jwd;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setAttritionRate(String attritionRate) {
        this.attritionRate = attritionRate;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Stores the caller's list object itself, not a copy, so later changes the caller makes to
     * that list are visible through getSelfPropertyList, and the reverse also holds.
     */
    public void setSelfPropertyList(List<?> selfPropertyList) {
        this.selfPropertyList = selfPropertyList;
    }

    public void setCatetree(List<GoodsCateTreeBean> catetree) {
        this.catetree = catetree;
    }

    public void setPropertyList(List<GoodsPropertyBean> propertyList) {
        this.propertyList = propertyList;
    }

    /**
     * As with the other list setters, the passed list is shared rather than copied; passing null
     * returns the field to its initial state.
     */
    public void setSpecList(List<GoodsSpecBean> specList) {
        this.specList = specList;
    }

    public void setSetmeals(List<GoodsSetMalBean> setmeals) {
        this.setmeals = setmeals;
    }

    /**
     * Getters return fields as stored; none derives, formats or defaults a value, so a null here
     * means the matching setter was never called or was called with null.
     */
    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getCatid() {
        return catid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getBrand() {
        return brand;
    }

    public String getMarket_price() {
        return market_price;
    }

    /**
     * Returns the raw price text; convert with BigDecimal rather than double when exact decimal
     * amounts matter, since 0.1 + 0.2 as doubles gives 0.30000000000000004.
     */
    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getSales() {
        return sales;
    }

    public String getCode() {
        return code;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_more() {
        return pic_more;
    }

    public String getStart_time_type() {
        return start_time_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getValid_time() {
        return valid_time;
    }

    public String getWeight() {
        return weight;
    }

    public String getCubage() {
        return cubage;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getStreet_id() {
        return street_id;
    }

    public String getArea() {
        return area;
    }

    public String getFreight_id() {
        return freight_id;
    }

    public String getFreight_type() {
        return freight_type;
    }

    public String getPost_price() {
        return post_price;
    }

    public String getExpress_price() {
        return express_price;
    }

    public String getEms_price() {
        return ems_price;
    }

    public String getClicks() {
        return clicks;
    }

    public String getRank() {
        return rank;
    }

    public String getUptime() {
        return uptime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns text, not a boolean, so callers decide which strings count as set; an if statement
     * cannot use this result directly.
     */
    public String getIs_shelves() {
        return is_shelves;
    }

    public String getCustom_cat_id() {
        return custom_cat_id;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public String getGoodbad() {
        return goodbad;
    }

    public String getShop_rec() {
        return shop_rec;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public String getIs_tg() {
        return is_tg;
    }

    public String getCon() {
        return con;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getIs_dist() {
        return is_dist;
    }

    public String getDown_reason() {
        return down_reason;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public String getNormsQuantity() {
        return normsQuantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getHasCarryFee() {
        return hasCarryFee;
    }

    public String getCarryType() {
        return carryType;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getNorms() {
        return norms;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getApplicable() {
        return applicable;
    }

    public String getPic_3d() {
        return pic_3d;
    }

    public String getPic_caizhi() {
        return pic_caizhi;
    }

    public String getPic_cad() {
        return pic_cad;
    }

    public String getDeliverGoodsRange() {
        return deliverGoodsRange;
    }

    public String getNoUpstairFee() {
        return noUpstairFee;
    }

    public String getCanApplyWhenOutofFree() {
        return canApplyWhenOutofFree;
    }

    public String getGoExpress() {
        return goExpress;
    }

    public String getSpanCityLogisticsList() {
        return spanCityLogisticsList;
    }

    public String getSameCityLogisticsList() {
        return sameCityLogisticsList;
    }

    public String getExpressesList() {
        return expressesList;
    }

    public String getIsIncludeInstall() {
        return isIncludeInstall;
    }

    public String getDesignerCount() {
        return designerCount;
    }

    public String getOwnerCount() {
        return ownerCount;
    }

    public String getShelf_life() {
        return shelf_life;
    }

    public String getJd_url() {
        return jd_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIsSuit() {
        return isSuit;
    }

    public String getJwd() {
        return jwd;
    }

    public String getCate() {
        return cate;
    }

    public String getAttritionRate() {
        return attritionRate;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Returns the same wildcard-typed list the setter stored; elements come out as Object, so
     * callers need a cast or an instanceof check for whatever class the list holds.
     */
    public List<?> getSelfPropertyList() {
        return selfPropertyList;
    }

    public List<GoodsCateTreeBean> getCatetree() {
        return catetree;
    }

    public List<?> getPropertyList() {
        return propertyList;
    }

    /**
     * Returns the live stored list, so adding or removing GoodsSpecBean entries through the result
     * changes this object's state directly, provided the list implementation allows modification.
     */
    public List<GoodsSpecBean> getSpecList() {
        return specList;
    }

    /**
     * Same sharing as getSpecList: the result is the stored reference, so a modifiable list edited
     * through one holder is seen by every other holder of this object.
     */
    public List<GoodsSetMalBean> getSetmeals() {
        return setmeals;
    }

}
