/* Stand-in for utilcode's TimeConstants (com.blankj.utilcode): time units in milliseconds. */
package com.blankj.utilcode.constant;

public final class TimeConstants {

    /** 一天的毫秒数 */
    public static final int DAY = 24 * 60 * 60 * 1000;

    private TimeConstants() {
    }
}
