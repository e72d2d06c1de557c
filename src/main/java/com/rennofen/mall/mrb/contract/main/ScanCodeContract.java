/*
 * Empty scan screen contract: a bare view interface and a presenter adding nothing to
 * BasePresenter.
 */
package com.rennofen.mall.mrb.contract.main;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;

public class ScanCodeContract {

    public interface View extends BaseView {
    }

    public static class Presenter extends BasePresenter<View> {
    }
}
