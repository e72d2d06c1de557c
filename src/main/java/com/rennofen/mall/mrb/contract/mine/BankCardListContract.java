/*
 * Declares a view and presenter pair whose presenter builds a single vertical-list delegate
 * adapter that inflates the adapter_bankcard_item layout. initModuleAdapter wraps that adapter in
 * a list for a delegate-adapter host.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;

import java.util.ArrayList;
import java.util.List;

public class BankCardListContract {

    public interface View extends BaseLceView {

    }

    public static class Presenter extends BasePresenter<BankCardListContract.View>{

        /**
         * Needs an attached view, because it reads the view's activity. The binding only calls the
         * base implementation, so each row shows its inflated layout with no data set here.
         */
        public BaseDelegateAdapter initBankCard() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_bankcard_item, 4, 3) {
                @Override
                public void onBindViewHolder(BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }
            };
        }

        /**
         * Each call builds a new adapter through initBankCard rather than reusing an earlier one.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(){
            List<DelegateAdapter.Adapter> mAdapters = new ArrayList<>();
            mAdapters.add(initBankCard());
            return mAdapters;
        }
    }
}
