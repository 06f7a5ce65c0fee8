/*
 * Holds one quotation row that ties a project item id to a demand service work type id and carries
 * four Float amounts: price, average hours, carry price and clear price. Each field is boxed, so
 * an unset value reads as null, and unboxing it into float arithmetic throws NullPointerException.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

public class DemandServiceProjectQuotation {
    private Long id;
    private Long projectItemId;
    private Long demandServiceWorkTypeId;
    /**
     * Float keeps about seven significant digits, so an amount such as 12345.67 is stored as
     * 12345.669921875 and may not round-trip exactly.
     */
    private Float price;
    private Float averageHours;
    private Float carryPrice;
    private Float clearPrice;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProjectItemId() {
        return projectItemId;
    }

    public void setProjectItemId(Long projectItemId) {
        this.projectItemId = projectItemId;
    }

    public Long getDemandServiceWorkTypeId() {
        return demandServiceWorkTypeId;
    }

    public void setDemandServiceWorkTypeId(Long demandServiceWorkTypeId) {
        this.demandServiceWorkTypeId = demandServiceWorkTypeId;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getAverageHours() {
        return averageHours;
    }

    public void setAverageHours(Float averageHours) {
        this.averageHours = averageHours;
    }

    public Float getCarryPrice() {
        return carryPrice;
    }

    public void setCarryPrice(Float carryPrice) {
        this.carryPrice = carryPrice;
    }

    public Float getClearPrice() {
        return clearPrice;
    }

    public void setClearPrice(Float clearPrice) {
        this.clearPrice = clearPrice;
    }
}
