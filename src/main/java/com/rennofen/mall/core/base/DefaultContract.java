/*
 * Empty MVP view interface and presenter that add nothing beyond the base types.
 */
package com.rennofen.mall.core.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public class DefaultContract {

    public interface View extends MvpView {
    }


    public static class Presenter extends BasePresenterNull<View> {

    }
}
