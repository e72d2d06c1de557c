/*
 * Groups a server id and name with the list of project entries under it, as plain fields with
 * getters and setters and no logic.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.List;

public class ScheduleAttachServiceEntity implements Serializable {

    private int serverId;
    private String serverName;
    /**
     * Null until set, and the setter keeps the caller's list reference. Each ProjectInfoListBean
     * also carries its own serverId, and nothing here checks that it matches the outer serverId.
     */
    private List<ProjectInfoListBean> projectInfoList;

    public List<ProjectInfoListBean> getProjectInfoList() {
        return projectInfoList;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setProjectInfoList(List<ProjectInfoListBean> projectInfoList) {
        this.projectInfoList = projectInfoList;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Project entry whose int id and serverId both default to 0 when unset, so a missing value
     * reads the same as 0.
     */
    public static class ProjectInfoListBean implements Serializable {

        private int id;
        private String projectName;
        private int serverId;

        public int getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getServerId() {
            return serverId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }
    }
}
