/* Stand-in for Tencent LiteAV beauty module (com.tencent.liteav.demo.beauty.model.TabInfo): a tab of the beauty panel (none in this stand-in). */
package com.tencent.liteav.demo.beauty.model;

public class TabInfo {
}
