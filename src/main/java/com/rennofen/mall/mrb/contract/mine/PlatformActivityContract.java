/*
 * Pairs an empty presenter with an empty LCE view; neither adds members beyond its base type.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;

public class PlatformActivityContract {

    public static class Presenter extends BasePresenter<View> {
    }

    public interface View extends BaseLceView {
    }
}
