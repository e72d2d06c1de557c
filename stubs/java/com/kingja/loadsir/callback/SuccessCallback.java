/* Stand-in for LoadSir (com.kingja.loadsir): the "content" state, which shows the page's own view again. */
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
