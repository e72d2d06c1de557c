/*
 * Pairs an empty presenter with a view; no requests or state are defined here.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;

public class SettingsContract {
    public static class Presenter extends BasePresenter<View> {
    }


    public interface View extends BaseLceView {
    }
}
