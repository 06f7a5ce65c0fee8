/*
 * Holds the project items reply: a status with a code and message, and data holding project items
 * grouped under string keys, a separate ProjectItemVO kept outside that map, and a list of
 * DemandArea entries.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;

import java.util.List;
import java.util.Map;

public class GetProjectItemMsgCallBackBean {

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
     * code reads 0 and msg reads null when the reply leaves them out.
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

    public static class DataEntity {

        /**
         * Each key maps to a list of ProjectItemVO. The map is null when the reply omits it, and
         * looking up an absent key returns null, not an empty list.
         */
        private Map<String, List<ProjectItemVO>> projectMap;
        /**
         * Kept outside projectMap, so code that walks only the map does not see this item.
         */
        private ProjectItemVO noInstallProject;
        /**
         * Null when the reply has no area list.
         */
        private List<DemandArea> areaList;

        public Map<String, List<ProjectItemVO>> getProjectMap() {
            return projectMap;
        }

        public void setProjectMap(Map<String, List<ProjectItemVO>> projectMap) {
            this.projectMap = projectMap;
        }

        public ProjectItemVO getNoInstallProject() {
            return noInstallProject;
        }

        public void setNoInstallProject(ProjectItemVO noInstallProject) {
            this.noInstallProject = noInstallProject;
        }

        public List<DemandArea> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<DemandArea> areaList) {
            this.areaList = areaList;
        }
    }
}
