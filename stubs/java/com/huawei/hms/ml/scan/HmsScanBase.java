/* Stand-in for Huawei scan kit (com.huawei.hms.ml.scan.HmsScanBase): the code-type constants and the decoded value. */
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;

    protected String originalValue;
    protected double zoomValue = 1.0;

    public String getOriginalValue() {
        return originalValue;
    }

    public double getZoomValue() {
        return zoomValue;
    }
}
