/* Stand-in for Huawei scan kit (com.huawei.hms.ml.scan.HmsScanAnalyzer): the Huawei decoder is not here, so a frame gives no code (an empty result). */
package com.huawei.hms.ml.scan;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.List;

public class HmsScanAnalyzer {
    private final HmsScanAnalyzerOptions options;

    public HmsScanAnalyzer(HmsScanAnalyzerOptions options) {
        this.options = options;
    }

    public Task<List<HmsScan>> analyzInAsyn(MLFrame frame) {
        return Task.forResult((List<HmsScan>) new ArrayList<HmsScan>());
    }
}
