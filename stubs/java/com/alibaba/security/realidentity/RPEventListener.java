/* Stand-in for Alibaba real-identity SDK (com.alibaba.security.realidentity.RPEventListener): told when a face check ends. */
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
