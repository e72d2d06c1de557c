/* Stand-in for utilcode's CollectionUtils (com.blankj.utilcode): emptiness check and list building. */
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... array) {
        ArrayList<E> list = new ArrayList<>();
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }
}
