/*
 * Mosby null-object presenter base, so view calls are no-ops while no view is attached.
 */
package com.rennofen.mall.core.base;

import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public class BasePresenterNull<V extends MvpView> extends MvpNullObjectBasePresenter<V> {

    /**
     * Resolves a string resource id through the utility library's application context.
     */
    public String getResourcesString(int id) {
        return StringUtils.getString(id);
    }


}
