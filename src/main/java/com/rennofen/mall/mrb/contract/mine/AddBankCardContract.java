/*
 * Pairs a raw BaseLceView interface with a BasePresenter subclass; neither adds any member beyond
 * what it inherits.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;

public class AddBankCardContract {

    public interface View extends BaseLceView {

    }



    public static class Presenter extends BasePresenter<View> {

    }
}
