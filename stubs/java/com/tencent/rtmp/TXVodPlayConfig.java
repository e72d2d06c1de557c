/* Stand-in for Tencent LiteAV player (com.tencent.rtmp.TXVodPlayConfig): player settings; the defaults are used. */
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
