/*
 * Holds one material line of an itemized budget, tied to its budget line through budgetId and to a
 * room through demandAreaId. It carries catalogue data (brand, model, norms, shop, pictures),
 * pricing and quantities, carrying fee settings, and several confirmation and status codes. All
 * members are plain fields with getters and setters, so no quantity, amount or carrying fee is
 * derived here; code elsewhere reads and writes these values. Like Budget, it carries a fastjson
 * updObject and a needReCalcFlag for extra totals and recalculation state alongside the stored
 * columns.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 分项预算材料表
 * 
 * 
 */
public class BudgetMaterial implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2886209773522527770L;

	/**
	 * Every field is a boxed type, a String or a JSONObject, so any of them may be null when a row
	 * or request leaves it out.
	 */
	private Long id;

	/**
	 * 分项预算id
	 */
	private Long budgetId;

	/**
	 * 材料类型：已选材料([0]1)、单独采购([0]2)、已选采购([0]3)、自购（以0开头就行）
	 */
	private String type;

	/**
	 * 品牌
	 */
	private String brand;

	/**
	 * 型号
	 */
	private String modelNumber;

	/**
	 * 规格
	 */
	private String norms;

	/**
	 * 色号
	 */
	private String colorNumber;

	/**
	 * 单位
	 */
	private String unit;

	/**
	 * 单价
	 */
	private Float price;

	/**
	 * 参考数量
	 */
	private Float referQuantity;

	/**
	 * 采购数量
	 */
	private Float quantity;

	/**
	 * 合价
	 */
	private Float amount;

	/**
	 * 甲方增项
	 */
	private Integer crease;

	/**
	 * 是否是甲方工程确认材料（adminMaterial），默认为0，1位是或者已电话确认清单材料（pendingMaterial）
	 */
	private Integer isConfirmReceived;

	/**
	 * 创建时间，用于判断此材料是否是后台新加的材料
	 */
	private String createDate;

	/**
	 * 创建人，用于判断此材料是否是后台新加的材料，同时加入消息通知
	 */
	private Long memberId;

	/**
	 * 是否确认为甲方增项
	 */
	private Integer isConfirmCrease;

	/**
	 * 对应的需求面积
	 */
	private Long demandAreaId;

	/**
	 * 计算公式
	 */
	private String formula;

	/**
	 * 1=从1000内扣除，0=额外计算搬运费，以后材料满足这些规范，其他不管
	 */
	private Integer carryType;

	/**
	 * 销售单位
	 */
	private String salesUnit;

	/**
	 * 规格数量
	 */
	private Float normsQuantity;

	/**
	 * 材料库存id
	 */
	private Long materialId;

	/**
	 * 是否有搬运费，无0,有1
	 */
	private Integer hasCarryFee;

	/**
	 * 包装重量
	 */
	private Float packingWeight;

	/**
	 * 体积
	 */
	private Float packingVolume;

	/**
	 * 类别id
	 */
	private Long categoryId;

	/**
	 * 一二级名字+分隔符
	 */
	private String categoryName;

	/**
	 * 产品名称
	 */
	private String materialName;

	/**
	 * 是否适用 0，不适合，1适合
	 */
	private Integer applicable;

	/**
	 * 店铺id
	 */
	private Long shopId;

	/**
	 * 店名
	 */
	private String shopName;

	/**
	 * 条件，最低大宗
	 */
	private String conditions;

	/**
	 * 图片
	 */
	private String picUrl;

	/**
	 * 搬运费
	 */
	private Float carryFee;

	/**
	 * 损耗率
	 */
	private Float attritionRate;

	/**
	 * 是否包含辅料
	 */
	private Integer isIncludeInstall;

	/**
	 * 产品名称 实际是系列
	 */
	private String productName;

	/**
	 * 商品店铺上下线（商品中为是否上架）,默认为1上线状态
	 */
	private Integer shopStatus;

	/**
	 * 工程库材料表ID
	 */
	private Long projectMaterialId;

	/**
	 * 材料工程库id
	 */
	private Integer projectLibaryStatus;

	/**
	 * 材料规格
	 */
	private String materialNorms;

	/**
	 * 京东网址
	 */
	private String jd_url;

	/**
	 * 材料损耗
	 */
	private Float materialLossNum;

	/**
	 * 供应商最新价格
	 */
	private Float lastPrice;

	/**
	 * 规格化状态,N-n
	 */
	private Integer normStatus;
	
	/**
	 * An extra JSON payload; the getter and setter hand out and store the same instance, so all
	 * holders of it share its contents.
	 */
	private JSONObject updObject;
	
	/**
	 * Null unless set. Treat null apart from false, since unboxing null throws
	 * NullPointerException.
	 */
	private Boolean needReCalcFlag;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBudgetId() {
		return budgetId;
	}

	public void setBudgetId(Long budgetId) {
		this.budgetId = budgetId;
	}

	/**
	 * The type code is a String, so values such as "1" and "01" are different to String.equals;
	 * code comparing types must match the exact stored form.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getNorms() {
		return norms;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	public String getColorNumber() {
		return colorNumber;
	}

	public void setColorNumber(String colorNumber) {
		this.colorNumber = colorNumber;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getReferQuantity() {
		return referQuantity;
	}

	public void setReferQuantity(Float referQuantity) {
		this.referQuantity = referQuantity;
	}

	/**
	 * The purchase quantity is held apart from the reference quantity, and neither setter updates
	 * the other.
	 */
	public Float getQuantity() {
		return quantity;
	}

	public void setQuantity(Float quantity) {
		this.quantity = quantity;
	}

	/**
	 * The stored total is returned as set; Float keeps about seven significant digits, so large
	 * totals lose their fractional part.
	 */
	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Integer getCrease() {
		return crease;
	}

	public void setCrease(Integer crease) {
		this.crease = crease;
	}

	public Integer getIsConfirmReceived() {
		return isConfirmReceived;
	}

	public void setIsConfirmReceived(Integer isConfirmReceived) {
		this.isConfirmReceived = isConfirmReceived;
	}

	/**
	 * Held as a String, unlike the long creation time in Budget, so its format is whatever the
	 * writer supplied; no date parsing happens here.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Integer getIsConfirmCrease() {
		return isConfirmCrease;
	}

	public void setIsConfirmCrease(Integer isConfirmCrease) {
		this.isConfirmCrease = isConfirmCrease;
	}

	public Long getDemandAreaId() {
		return demandAreaId;
	}

	public void setDemandAreaId(Long demandAreaId) {
		this.demandAreaId = demandAreaId;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	/**
	 * An Integer code; the two meanings listed on the field are not enforced, so any other value,
	 * or null, passes through unchanged.
	 */
	public Integer getCarryType() {
		return carryType;
	}

	public void setCarryType(Integer carryType) {
		this.carryType = carryType;
	}

	public String getSalesUnit() {
		return salesUnit;
	}

	public void setSalesUnit(String salesUnit) {
		this.salesUnit = salesUnit;
	}

	public Float getNormsQuantity() {
		return normsQuantity;
	}

	public void setNormsQuantity(Float normsQuantity) {
		this.normsQuantity = normsQuantity;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}

	/**
	 * hasCarryFee and carryFee are set separately: storing 0 here does not clear a stored
	 * carryFee, and setting a fee does not set this flag.
	 */
	public Integer getHasCarryFee() {
		return hasCarryFee;
	}

	public void setHasCarryFee(Integer hasCarryFee) {
		this.hasCarryFee = hasCarryFee;
	}

	public Float getPackingWeight() {
		return packingWeight;
	}

	public void setPackingWeight(Float packingWeight) {
		this.packingWeight = packingWeight;
	}

	public Float getPackingVolume() {
		return packingVolume;
	}

	public void setPackingVolume(Float packingVolume) {
		this.packingVolume = packingVolume;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public Integer getApplicable() {
		return applicable;
	}

	public void setApplicable(Integer applicable) {
		this.applicable = applicable;
	}

	public Long getShopId() {
		return shopId;
	}

	public void setShopId(Long shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Float getCarryFee() {
		return carryFee;
	}

	public void setCarryFee(Float carryFee) {
		this.carryFee = carryFee;
	}

	public Float getAttritionRate() {
		return attritionRate;
	}

	public void setAttritionRate(Float attritionRate) {
		this.attritionRate = attritionRate;
	}

	public Integer getIsIncludeInstall() {
		return isIncludeInstall;
	}

	public void setIsIncludeInstall(Integer isIncludeInstall) {
		this.isIncludeInstall = isIncludeInstall;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(Integer shopStatus) {
		this.shopStatus = shopStatus;
	}

	public Long getProjectMaterialId() {
		return projectMaterialId;
	}

	public void setProjectMaterialId(Long projectMaterialId) {
		this.projectMaterialId = projectMaterialId;
	}

	public Integer getProjectLibaryStatus() {
		return projectLibaryStatus;
	}

	public void setProjectLibaryStatus(Integer projectLibaryStatus) {
		this.projectLibaryStatus = projectLibaryStatus;
	}

	public String getMaterialNorms() {
		return materialNorms;
	}

	public void setMaterialNorms(String materialNorms) {
		this.materialNorms = materialNorms;
	}

	/**
	 * The underscore name gives the bean property jd_url, so JSON mapped through these accessors
	 * uses that key rather than a camel-case one.
	 */
	public String getJd_url() {
		return jd_url;
	}

	public void setJd_url(String jd_url) {
		this.jd_url = jd_url;
	}

	public Float getMaterialLossNum() {
		return materialLossNum;
	}

	public void setMaterialLossNum(Float materialLossNum) {
		this.materialLossNum = materialLossNum;
	}

	/**
	 * Held beside price and never copied into it; changing one leaves the other as it was.
	 */
	public Float getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(Float lastPrice) {
		this.lastPrice = lastPrice;
	}

	public Integer getNormStatus() {
		return normStatus;
	}

	public void setNormStatus(Integer normStatus) {
		this.normStatus = normStatus;
	}

	public Boolean getNeedReCalcFlag() {
		return needReCalcFlag;
	}

	public void setNeedReCalcFlag(Boolean needReCalcFlag) {
		this.needReCalcFlag = needReCalcFlag;
	}

	/**
	 * Returns the stored instance itself, so edits made through the result change this material's
	 * state.
	 */
	public JSONObject getUpdObject() {
		return updObject;
	}

	public void setUpdObject(JSONObject updObject) {
		this.updObject = updObject;
	}

}
