/*
 * Serializable value object that carries one search result: a breakdown of fees, per-area results,
 * worker budget entries held both as a list and as a map keyed by string, the designer's skill,
 * the related demand, demand service and bid survey, a design-fee flag and a save title. It has
 * only getters and setters, so nothing here computes or checks any value. In particular, totalFee
 * is not derived from the other fees, and the worker list and map are not kept in step.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.BidSurvey;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandService;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchVO implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class changes; changing it makes
     * Java deserialization of older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3551736970210398547L;
    /**
     * Every fee is a boxed Float, so it stays null until set; callers that unbox it must handle
     * null.
     */
    private Float totalFee;//客户总费用
    private Float designFee;//设计费
    private Float basicFee;//基础费
    private Float extraFee;//服务性基础费
    private Float carryFee;//搬运费
    private Float cleanFee;//保洁费
    private List<DemandAreaSearchVO> demandAreaSearchVOs;
    private Float decFee;//装饰基础费
    private List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs;
    /**
     * The field name starts with a capital letter, but the accessors are still
     * getBudgetDemandServiceWorkerVOMap and setBudgetDemandServiceWorkerVOMap. Serializers that
     * read accessors see the property budgetDemandServiceWorkerVOMap; serializers that read fields
     * see this capitalised name.
     */
    private Map<String, List<BudgetDemandServiceWorkerVO>> BudgetDemandServiceWorkerVOMap;
    /**
     * The field is named designerSkillVO, while its accessors are getMySkillVO and setMySkillVO.
     * Accessor-based tools therefore expose it as mySkillVO, and field-based tools use
     * designerSkillVO.
     */
    private MySkillVO designerSkillVO;
    private Demand demand;
    private DemandService demandService;//项目需求
    private BidSurvey bidSurvey;//现场勘查
    /**
     * Primitive boolean, so it defaults to false and can never be null. Its getter follows the isX
     * form.
     */
    private boolean designFeeFlag;

    public Float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(Float totalFee) {
        this.totalFee = totalFee;
    }

    public Float getDesignFee() {
        return designFee;
    }

    public void setDesignFee(Float designFee) {
        this.designFee = designFee;
    }

    public Float getBasicFee() {
        return basicFee;
    }

    public void setBasicFee(Float basicFee) {
        this.basicFee = basicFee;
    }

    public Float getExtraFee() {
        return extraFee;
    }

    public void setExtraFee(Float extraFee) {
        this.extraFee = extraFee;
    }

    public Float getCarryFee() {
        return carryFee;
    }

    public void setCarryFee(Float carryFee) {
        this.carryFee = carryFee;
    }

    public Float getCleanFee() {
        return cleanFee;
    }

    public void setCleanFee(Float cleanFee) {
        this.cleanFee = cleanFee;
    }

    public List<DemandAreaSearchVO> getDemandAreaSearchVOs() {
        return demandAreaSearchVOs;
    }

    public void setDemandAreaSearchVOs(List<DemandAreaSearchVO> demandAreaSearchVOs) {
        this.demandAreaSearchVOs = demandAreaSearchVOs;
    }

    public Float getDecFee() {
        return decFee;
    }

    public void setDecFee(Float decFee) {
        this.decFee = decFee;
    }

    public List<BudgetDemandServiceWorkerVO> getBudgetDemandServiceWorkerVOs() {
        return budgetDemandServiceWorkerVOs;
    }

    public void setBudgetDemandServiceWorkerVOs(List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs) {
        this.budgetDemandServiceWorkerVOs = budgetDemandServiceWorkerVOs;
    }

    public Map<String, List<BudgetDemandServiceWorkerVO>> getBudgetDemandServiceWorkerVOMap() {
        return BudgetDemandServiceWorkerVOMap;
    }

    public void setBudgetDemandServiceWorkerVOMap(Map<String, List<BudgetDemandServiceWorkerVO>> budgetDemandServiceWorkerVOMap) {
        // No this. prefix is needed here because the field's capital B makes its name differ from
        // the lower-case parameter.
        BudgetDemandServiceWorkerVOMap = budgetDemandServiceWorkerVOMap;
    }

    public MySkillVO getMySkillVO() {
        return designerSkillVO;
    }

    public void setMySkillVO(MySkillVO mySkillVO) {
        this.designerSkillVO = mySkillVO;
    }

    public Demand getDemand() {
        return demand;
    }

    public void setDemand(Demand demand) {
        this.demand = demand;
    }

    public DemandService getDemandService() {
        return demandService;
    }

    public void setDemandService(DemandService demandService) {
        this.demandService = demandService;
    }

    public BidSurvey getBidSurvey() {
        return bidSurvey;
    }

    public void setBidSurvey(BidSurvey bidSurvey) {
        this.bidSurvey = bidSurvey;
    }

    public boolean isDesignFeeFlag() {
        return designFeeFlag;
    }

    public void setDesignFeeFlag(boolean designFeeFlag) {
        this.designFeeFlag = designFeeFlag;
    }

    /**
     * Declared after the methods, but it is an ordinary instance field that starts as null.
     */
    private String saveTitle;

    public String getSaveTitle() {
        return saveTitle;
    }

    public void setSaveTitle(String saveTitle) {
        this.saveTitle = saveTitle;
    }
}
