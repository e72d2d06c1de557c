/*
 * Contract with no behaviour: the view uses the raw BaseLceView type, and the presenter holds no
 * state.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;

public class BalanceDetailsContract {
    public interface View extends BaseLceView {}

    public static class Presenter extends BasePresenter<View> {
        public Presenter() {}
    }
}
