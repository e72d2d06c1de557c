/* Stand-in for utilcode's ArrayUtils (com.blankj.utilcode): length of any array, 0 for null. */
package com.blankj.utilcode.util;

import java.lang.reflect.Array;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static int getLength(Object array) {
        if (array == null) {
            return 0;
        }
        return Array.getLength(array);
    }
}
