/*
 * A Serializable pairing of a product entity with a list of project item views, passed together
 * through plain getters and setters. Both fields start null and are stored by reference, without
 * copying.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;

import java.io.Serializable;
import java.util.List;

/**
 * Description:商品管理 之 选择分类
 */
public class ConfirmAddGoodsItemBean implements Serializable {

    /**
     * Typed as ProductEntity, so whatever is stored here must be one of those.
     */
    private ProductEntity goodsDetailBean;
    private List<ProjectItemVO> projectItemVOs;

    public ProductEntity getGoodsDetailBean() {
        return goodsDetailBean;
    }

    public void setGoodsDetailBean(ProductEntity goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
    }

    public List<ProjectItemVO> getProjectItemVOs() {
        return projectItemVOs;
    }

    public void setProjectItemVOs(List<ProjectItemVO> projectItemVOs) {
        this.projectItemVOs = projectItemVOs;
    }

}
