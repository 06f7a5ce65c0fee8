/*
 * Holds one record's attributes as plain mutable properties, each a private field with a getter
 * and setter that read or overwrite it directly, with no validation, conversion or side effect.
 * Most values are kept as String, including ones whose names suggest numbers, times or yes/no
 * flags. need_num, saleAndRental, toolId and producingArea are typed Object, so callers must check
 * or cast those before use. Only Java's default constructor exists, so every field starts null
 * until its setter runs. No call order is required.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control;

/**
 * Unlike the beans in tab_case and tab_store, this class does not implement Serializable, so
 * writing an instance with an ObjectOutputStream throws NotSerializableException.
 */
public class SearchScientificNameBean {

    private String id;
    private String name;
    private String alias;
    private String unit;
    private String salesUnit;
    private String salesUnit_isInt;
    /**
     * Kept as text, so any arithmetic on it needs parsing by the caller. A null or non-numeric
     * value makes that parsing throw.
     */
    private String attritionRate;
    private String deliveryFirst;
    private String shelf_life;
    private String toolPrepareWay;
    /**
     * Typed Object rather than String, so the setter accepts any value, whether a number, a string
     * or a nested structure. The getter hands it back unchanged, so callers must test its runtime
     * type before casting.
     */
    private Object need_num;
    /**
     * Stored as a plain string, not a date type, and no format is enforced. Sorting or comparing
     * these values depends on how the caller parses them.
     */
    private String create_time;
    /**
     * Object here, whereas GoodsListBean.AllGoodsBeans declares a field of the same name as
     * String. Moving a value between the two beans needs an explicit conversion.
     */
    private Object saleAndRental;
    private String all_Use;
    /**
     * Typed Object like need_num, so the id may arrive as any type; compare or cast it only after
     * checking what it holds.
     */
    private Object toolId;
    private String materialTypes;
    /**
     * Held as a String although the name reads like a yes/no property. There is no boolean
     * default, so an unset value is null and comparisons should guard against that.
     */
    private String is_Consumable;
    private String carryType;
    private String is_special;
    /**
     * The commission and money amounts below are Strings, so no rounding or scale is applied here;
     * callers parse them before any calculation.
     */
    private String commission;
    private String lowest_commission;
    private String lowest_guarantee_money;
    private String brand_commission;
    private String ext_table;
    private String ext_field_cat;
    private String category_id;
    private String brand;
    private String brandNames;
    /**
     * Object-typed like need_num and toolId, so it may hold a nested value rather than text.
     */
    private Object producingArea;
    private String weight_unit;
    private String project_rent;
    private String return_goods;
    private String blockUp;
    private String copy_status;

    /**
     * Returns the stored reference as is, which is null until setId has been called.
     */
    public String getId() {
        return id;
    }

    /**
     * Overwrites the field without any check, so null or an empty string is accepted and silently
     * replaces the previous id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public String getSalesUnit_isInt() {
        return salesUnit_isInt;
    }

    public void setSalesUnit_isInt(String salesUnit_isInt) {
        this.salesUnit_isInt = salesUnit_isInt;
    }

    public String getAttritionRate() {
        return attritionRate;
    }

    public void setAttritionRate(String attritionRate) {
        this.attritionRate = attritionRate;
    }

    public String getDeliveryFirst() {
        return deliveryFirst;
    }

    public void setDeliveryFirst(String deliveryFirst) {
        this.deliveryFirst = deliveryFirst;
    }

    public String getShelf_life() {
        return shelf_life;
    }

    public void setShelf_life(String shelf_life) {
        this.shelf_life = shelf_life;
    }

    public String getToolPrepareWay() {
        return toolPrepareWay;
    }

    public void setToolPrepareWay(String toolPrepareWay) {
        this.toolPrepareWay = toolPrepareWay;
    }

    public Object getNeed_num() {
        return need_num;
    }

    /**
     * Accepts any object. A caller that later casts getNeed_num to a specific type gets a
     * ClassCastException if a different type was stored here.
     */
    public void setNeed_num(Object need_num) {
        this.need_num = need_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Object getSaleAndRental() {
        return saleAndRental;
    }

    public void setSaleAndRental(Object saleAndRental) {
        this.saleAndRental = saleAndRental;
    }

    public String getAll_Use() {
        return all_Use;
    }

    public void setAll_Use(String all_Use) {
        this.all_Use = all_Use;
    }

    public Object getToolId() {
        return toolId;
    }

    public void setToolId(Object toolId) {
        this.toolId = toolId;
    }

    public String getMaterialTypes() {
        return materialTypes;
    }

    public void setMaterialTypes(String materialTypes) {
        this.materialTypes = materialTypes;
    }

    public String getIs_Consumable() {
        return is_Consumable;
    }

    public void setIs_Consumable(String is_Consumable) {
        this.is_Consumable = is_Consumable;
    }

    public String getCarryType() {
        return carryType;
    }

    public void setCarryType(String carryType) {
        this.carryType = carryType;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getLowest_commission() {
        return lowest_commission;
    }

    public void setLowest_commission(String lowest_commission) {
        this.lowest_commission = lowest_commission;
    }

    public String getLowest_guarantee_money() {
        return lowest_guarantee_money;
    }

    public void setLowest_guarantee_money(String lowest_guarantee_money) {
        this.lowest_guarantee_money = lowest_guarantee_money;
    }

    public String getBrand_commission() {
        return brand_commission;
    }

    public void setBrand_commission(String brand_commission) {
        this.brand_commission = brand_commission;
    }

    public String getExt_table() {
        return ext_table;
    }

    public void setExt_table(String ext_table) {
        this.ext_table = ext_table;
    }

    public String getExt_field_cat() {
        return ext_field_cat;
    }

    public void setExt_field_cat(String ext_field_cat) {
        this.ext_field_cat = ext_field_cat;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(String brandNames) {
        this.brandNames = brandNames;
    }

    public Object getProducingArea() {
        return producingArea;
    }

    public void setProducingArea(Object producingArea) {
        this.producingArea = producingArea;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getProject_rent() {
        return project_rent;
    }

    public void setProject_rent(String project_rent) {
        this.project_rent = project_rent;
    }

    public String getReturn_goods() {
        return return_goods;
    }

    public void setReturn_goods(String return_goods) {
        this.return_goods = return_goods;
    }

    public String getBlockUp() {
        return blockUp;
    }

    public void setBlockUp(String blockUp) {
        this.blockUp = blockUp;
    }

    /**
     * Like every accessor in this class, returns the field directly, with nothing trimmed,
     * defaulted or converted.
     */
    public String getCopy_status() {
        return copy_status;
    }

    public void setCopy_status(String copy_status) {
        this.copy_status = copy_status;
    }
}
