/* Stand-in for Huawei scan kit (com.huawei.hms.ml.scan.HmsScan): one decoded code. */
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue, double zoomValue) {
        this.originalValue = originalValue;
        this.zoomValue = zoomValue;
    }
}
