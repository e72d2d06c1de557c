/*
 * Request parameters for business analysis: brand code, two rank values and a sort value.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;

/**
 * 经营分析请求参数
 */
public class AnalysisPostBean implements Serializable {

    /**
     * Only setters exist; a serializer such as Gson in Api.getRequestBody reads the fields and
     * writes them under these names.
     */
    private String brandCode;
    private int serverTypeRank;
    private int projectRank;
    private int sort;

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setServerTypeRank(int serverTypeRank) {
        this.serverTypeRank = serverTypeRank;
    }

    public void setProjectRank(int projectRank) {
        this.projectRank = projectRank;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
