/*
 * Models a result holder: the outer class keeps paging counters, a result value and a list of
 * AllGoodsBeans items. Each item holds product attributes plus nested lists of SetmealsBean,
 * CatetreeBean and SelfProperty entries. Every class is a plain holder whose accessors read or
 * replace one field directly, with no validation and no derived values. Numeric-looking item
 * values such as price, stock and dimensions are Strings, so any calculation parses them at the
 * caller. Fields start at Java defaults (null for references, 0 or false for primitives) until
 * setters fill them.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store;

import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.SelfProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable. Writing an instance with Java serialization also writes the list and
 * each item in it, so every nested type must be serializable too, as AllGoodsBeans, SetmealsBean
 * and CatetreeBean declare.
 */
public class GoodsListBean implements Serializable{

    private boolean split_recommend;
    /**
     * These int counters default to 0, so an unfilled object cannot be told apart from one that
     * reported zero. The class keeps no link between count, pageIndex, pageTotal and totalCount,
     * so callers must not assume the four agree.
     */
    private int count;
    private int pageIndex;
    private int pageTotal;
    private int totalCount;
    private int result;
    /**
     * Null until setList is called, so callers must check it before iterating. getList returns the
     * stored list itself, so changes made through it change this object.
     */
    private ArrayList<AllGoodsBeans> list;

    public boolean isSplit_recommend() {
        return split_recommend;
    }

    public void setSplit_recommend(boolean split_recommend) {
        this.split_recommend = split_recommend;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public ArrayList<AllGoodsBeans> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list also show
     * up here.
     */
    public void setList(ArrayList<AllGoodsBeans> list) {
        this.list = list;
    }

    /**
     * One product row. It is a static nested class, so it can be created and serialized without an
     * enclosing GoodsListBean instance.
     */
    public static class AllGoodsBeans implements Serializable{

        private String productId;
        private String spu;
        private String imageUrl;
        private String productName;
        /**
         * Text, not a numeric type, so formatting and decimal handling are left to whoever parses
         * it. The same holds for the lease price, front_money and postPrice fields.
         */
        private String price;
        private String isShelves;
        private String isIncludeInstall;
        private String deliverGoodsRange;
        private String designerCount;
        private String ownerCount;
        private String jd_url;
        private String shelf_life;
        /**
         * Typed Object, so it may arrive as a number, a string or a boolean; test its type before
         * use.
         */
        private Object is_custom_built;
        private String commission;
        private String lowest_commission;
        private String level_grade;
        private String level_grade_name;
        private String cateid;
        private String cate;
        private String shopId;
        private String shopName;
        private String materialType;
        private String materialTypeName;
        private String attritionRate;
        private String salesUnit;//虚拟商品主要字段
        private String salesUnitName;//虚拟商品主要字段
        private String salesUnit_isInt;
        private String deliveryFirst;

        private String unit;
        private String unitName;
        /**
         * The only primitive field in the item, so it reads 0 when never set, while the String
         * fields read null.
         */
        private int hasCarryFee;
        private String carryType;
        /**
         * cubage and weight are stored independently of length, width and height; nothing here
         * computes one from the others or keeps them consistent.
         */
        private String cubage;
        private String weight;

        private String lowest_guarantee_money;
        private String stock;

        /**
         * weight_rough, weight_net and weight_string are three separate strings with no conversion
         * between them.
         */
        private String weight_rough;

        public String getWeight_rough() {
            return weight_rough;
        }

        public void setWeight_rough(String weight_rough) {
            this.weight_rough = weight_rough;
        }

        /**
         * weight_net and weight_string are declared just after these accessors. Java resolves
         * fields regardless of textual order, so these methods work as written.
         */
        public String getWeight_net() {
            return weight_net;
        }

        public void setWeight_net(String weight_net) {
            this.weight_net = weight_net;
        }

        public String getWeight_string() {
            return weight_string;
        }

        public void setWeight_string(String weight_string) {
            this.weight_string = weight_string;
        }

        private String weight_net;
        private String weight_string;
        private String applicable;
        private String applicableName;


        private String lease_price;//租赁价格
        private String lease_my_price;//租赁价格 - 商户最低价
        /**
         * initiate_rate and front_money are plain strings with no range check, so a rate outside
         * any expected bounds is stored as given.
         */
        private String initiate_rate;
        private String front_money;

        //材料租售不分字段
        private String saleAndRental;

        //尺寸相关
        private String length;
        /**
         * length (declared above), width and height carry no unit and are not parsed. An empty or
         * non-numeric value is stored as given.
         */
        private String width;
        private String height;

        /**
         * storehouseIds and testingstoreIds are each one String despite the plural names; this
         * class neither splits nor validates them.
         */
        private String storehouseIds;
        private String testingstoreIds;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getMaterialTypeName() {
            return materialTypeName;
        }

        public void setMaterialTypeName(String materialTypeName) {
            this.materialTypeName = materialTypeName;
        }

        public String getAttritionRate() {
            return attritionRate;
        }

        public void setAttritionRate(String attritionRate) {
            this.attritionRate = attritionRate;
        }

        public String getSalesUnit_isInt() {
            return salesUnit_isInt;
        }

        public void setSalesUnit_isInt(String salesUnit_isInt) {
            this.salesUnit_isInt = salesUnit_isInt;
        }

        public String getDeliveryFirst() {
            return deliveryFirst;
        }

        public void setDeliveryFirst(String deliveryFirst) {
            this.deliveryFirst = deliveryFirst;
        }

        /**
         * Declared between accessors rather than with the other fields. Like them it defaults to
         * null and is typed String, not boolean.
         */
        private String is_special;
        public String getIs_special() {
            return is_special;
        }

        public void setIs_special(String is_special) {
            this.is_special = is_special;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getLowest_guarantee_money() {
            return lowest_guarantee_money;
        }

        public void setLowest_guarantee_money(String lowest_guarantee_money) {
            this.lowest_guarantee_money = lowest_guarantee_money;
        }


        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getSalesUnit() {
            return salesUnit;
        }

        public void setSalesUnit(String salesUnit) {
            this.salesUnit = salesUnit;
        }

        public String getSalesUnitName() {
            return salesUnitName;
        }

        public void setSalesUnitName(String salesUnitName) {
            this.salesUnitName = salesUnitName;
        }

        /**
         * Declared mid-class with its own accessors; defaults to null like the other String
         * fields.
         */
        private String normsQuantity;

        public String getNormsQuantity() {
            return normsQuantity;
        }

        public void setNormsQuantity(String normsQuantity) {
            this.normsQuantity = normsQuantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getHasCarryFee() {
            return hasCarryFee;
        }

        public void setHasCarryFee(int hasCarryFee) {
            this.hasCarryFee = hasCarryFee;
        }

        public String getCarryType() {
            return carryType;
        }

        public void setCarryType(String carryType) {
            this.carryType = carryType;
        }

        public String getCubage() {
            return cubage;
        }

        public void setCubage(String cubage) {
            this.cubage = cubage;
        }

        private String type;//fwcp 的类型

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        //虚拟商品字段(服务)-----------------------------------------------------------------------------------------------------
        private String materialName;
        private String norms;
        private String modelNumber;

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getNorms() {
            return norms;
        }

        public void setNorms(String norms) {
            this.norms = norms;
        }

        public String getModelNumber() {
            return modelNumber;
        }

        public void setModelNumber(String modelNumber) {
            this.modelNumber = modelNumber;
        }

        public String getApplicable() {
            return applicable;
        }

        public void setApplicable(String applicable) {
            this.applicable = applicable;
        }

        public String getApplicableName() {
            return applicableName;
        }

        public void setApplicableName(String applicableName) {
            this.applicableName = applicableName;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * Declared after its accessors. The getter still returns null until setBrand runs, since
         * field order does not affect initialization defaults.
         */
        private String brand;


        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIsShelves() {
            return isShelves;
        }

        public void setIsShelves(String isShelves) {
            this.isShelves = isShelves;
        }

        public String getIsIncludeInstall() {
            return isIncludeInstall;
        }

        public void setIsIncludeInstall(String isIncludeInstall) {
            this.isIncludeInstall = isIncludeInstall;
        }

        public String getDeliverGoodsRange() {
            return deliverGoodsRange;
        }

        public void setDeliverGoodsRange(String deliverGoodsRange) {
            this.deliverGoodsRange = deliverGoodsRange;
        }

        public String getDesignerCount() {
            return designerCount;
        }

        public void setDesignerCount(String designerCount) {
            this.designerCount = designerCount;
        }

        public String getOwnerCount() {
            return ownerCount;
        }

        public void setOwnerCount(String ownerCount) {
            this.ownerCount = ownerCount;
        }

        public String getJd_url() {
            return jd_url;
        }

        public void setJd_url(String jd_url) {
            this.jd_url = jd_url;
        }

        public String getShelf_life() {
            return shelf_life;
        }

        public void setShelf_life(String shelf_life) {
            this.shelf_life = shelf_life;
        }

        public Object getIs_custom_built() {
            return is_custom_built;
        }

        public void setIs_custom_built(Object is_custom_built) {
            this.is_custom_built = is_custom_built;
        }

        /**
         * postPrice, area and salesVolume are each declared right before their accessors. They
         * default to null and hold text, not numbers.
         */
        private String postPrice;

        public String getPostPrice() {
            return postPrice;
        }

        public void setPostPrice(String postPrice) {
            this.postPrice = postPrice;
        }

        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        private String salesVolume;

        public String getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getLease_price() {
            return lease_price;
        }

        public void setLease_price(String lease_price) {
            this.lease_price = lease_price;
        }

        public String getLease_my_price() {
            return lease_my_price;
        }

        public void setLease_my_price(String lease_my_price) {
            this.lease_my_price = lease_my_price;
        }

        public String getInitiate_rate() {
            return initiate_rate;
        }

        public void setInitiate_rate(String initiate_rate) {
            this.initiate_rate = initiate_rate;
        }

        public String getFront_money() {
            return front_money;
        }

        public void setFront_money(String front_money) {
            this.front_money = front_money;
        }

        /**
         * String here, while SearchScientificNameBean types its saleAndRental as Object. Code
         * copying between the two must convert explicitly.
         */
        public String getSaleAndRental() {
            return saleAndRental;
        }

        public void setSaleAndRental(String saleAndRental) {
            this.saleAndRental = saleAndRental;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getStorehouseIds() {
            return storehouseIds;
        }

        public void setStorehouseIds(String storehouseIds) {
            this.storehouseIds = storehouseIds;
        }

        public String getTestingstoreIds() {
            return testingstoreIds;
        }

        public void setTestingstoreIds(String testingstoreIds) {
            this.testingstoreIds = testingstoreIds;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public String getLevel_grade() {
            return level_grade;
        }

        public void setLevel_grade(String level_grade) {
            this.level_grade = level_grade;
        }

        public String getLevel_grade_name() {
            return level_grade_name;
        }

        public void setLevel_grade_name(String level_grade_name) {
            this.level_grade_name = level_grade_name;
        }


        /**
         * Null until set. Each SetmealsBean carries its own price string, separate from the item's
         * price field, and nothing here keeps the two in step.
         */
        private List<SetmealsBean> setmeals;//套餐的详细信息

        /**
         * Null until setCatetree is called. The order of entries is whatever list the caller
         * supplied; this class does not sort or deduplicate them.
         */
        private List<CatetreeBean> catetree;

        public List<CatetreeBean> getCatetree() {
            return catetree;
        }
        public void setCatetree(List<CatetreeBean> catetree) {
            this.catetree = catetree;
        }

        //---------------------------------------------------自定义属性---------------------------------------------------
        private List<SelfProperty> selfPropertyList;

        /**
         * SelfProperty comes from the adapter package, not the model. Serializing an item with a
         * non-null selfPropertyList succeeds only if that list and its SelfProperty elements are
         * serializable.
         */
        public List<SelfProperty> getSelfPropertyList() {
            return selfPropertyList;
        }

        public void setSelfPropertyList(List<SelfProperty> selfPropertyList) {
            this.selfPropertyList = selfPropertyList;
        }

        /**
         * suit_list and related_list use a wildcard element type. The setters accept a list of any
         * element type, and readers get elements only as Object and must check before casting.
         * Nothing but null can be added through the getters' lists.
         */
        private List<?> suit_list;
        private List<?> related_list;
        public List<SetmealsBean> getSetmeals() {
            return setmeals;
        }

        public void setSetmeals(List<SetmealsBean> setmeals) {
            this.setmeals = setmeals;
        }

        public List<?> getSuit_list() {
            return suit_list;
        }

        public void setSuit_list(List<?> suit_list) {
            this.suit_list = suit_list;
        }

        public List<?> getRelated_list() {
            return related_list;
        }

        public void setRelated_list(List<?> related_list) {
            this.related_list = related_list;
        }

        /**
         * One entry of the item's setmeals list. All five values are Strings with no cross-checks,
         * and it is static and Serializable so it travels with its item.
         */
        public static class SetmealsBean implements Serializable {
            /**
             * pid and property_value_id are stored as given; this class does not check that they
             * match the enclosing item's productId or any property.
             */
            private String pid;
            private String setmeal;
            private String spec_name;
            private String price;
            private String property_value_id;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getSetmeal() {
                return setmeal;
            }

            public void setSetmeal(String setmeal) {
                this.setmeal = setmeal;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProperty_value_id() {
                return property_value_id;
            }

            public void setProperty_value_id(String property_value_id) {
                this.property_value_id = property_value_id;
            }
        }

        /**
         * Pairs a cat text with a catid string. A catetree list can hold many such pairs, and
         * nothing here checks that each catid is unique.
         */
        public static class CatetreeBean implements Serializable{
            private String cat;
            private String catid;

            public String getCat() {
                return cat;
            }

            public void setCat(String cat) {
                this.cat = cat;
            }

            public String getCatid() {
                return catid;
            }

            /**
             * Overwrites catid without touching cat, so a caller changing one should set both to
             * keep the pair matching.
             */
            public void setCatid(String catid) {
                this.catid = catid;
            }
        }
    }
}
