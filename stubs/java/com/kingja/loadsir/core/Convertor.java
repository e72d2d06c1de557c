/* Stand-in for LoadSir (com.kingja.loadsir): maps a page's own state value (e.g. a code) to the state view to show. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
