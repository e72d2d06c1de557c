/* Stand-in for Tencent LiteAV beauty module (com.tencent.liteav.demo.beauty.model.ItemInfo): an item of a beauty tab (none in this stand-in). */
package com.tencent.liteav.demo.beauty.model;

public class ItemInfo {
}
