/*
 * Pairs a view with a presenter that adds no members beyond what BaseLceView and BasePresenter
 * provide.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;

/**
 * 提现余额
 */

public class WithdrawalContract {


    public interface View extends BaseLceView {
    }

    public static class Presenter extends BasePresenter<View> {


    }
}
