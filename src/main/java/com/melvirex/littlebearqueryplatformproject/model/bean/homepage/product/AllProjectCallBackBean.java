/*
 * Models a reply whose data part carries three lists side by side: ProjectCategoryVO entries,
 * DemandArea model objects and DemandAreaSearchVO entries. The status part has an int code and a
 * msg. Nothing here links entries across the three lists or checks their sizes; each list is
 * stored and returned as given.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DemandAreaSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectCategoryVO;

import java.util.List;

public class AllProjectCallBackBean {

    private StatusEntity status;
    private DataEntity data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * A status holder scoped to this class.
     */
    public static class StatusEntity {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * All three lists are null until their setters run.
     */
    public static class DataEntity {

        private List<ProjectCategoryVO> categoryVOs;
        /**
         * Holds DemandArea from the model package, while the next field holds DemandAreaSearchVO
         * from the vo package; they are different types and cannot be swapped.
         */
        private List<DemandArea> demandAreaList;
        private List<DemandAreaSearchVO> demandAreaSearchVOs;

        public List<ProjectCategoryVO> getCategoryVOs() {
            return categoryVOs;
        }

        public void setCategoryVOs(List<ProjectCategoryVO> categoryVOs) {
            this.categoryVOs = categoryVOs;
        }

        public List<DemandArea> getDemandAreaList() {
            return demandAreaList;
        }

        public void setDemandAreaList(List<DemandArea> demandAreaList) {
            this.demandAreaList = demandAreaList;
        }

        public List<DemandAreaSearchVO> getDemandAreaSearchVOs() {
            return demandAreaSearchVOs;
        }

        public void setDemandAreaSearchVOs(List<DemandAreaSearchVO> demandAreaSearchVOs) {
            this.demandAreaSearchVOs = demandAreaSearchVOs;
        }
    }
}
