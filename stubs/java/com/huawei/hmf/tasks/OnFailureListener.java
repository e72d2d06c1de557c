/* Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks.OnFailureListener): told a task's failure. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
