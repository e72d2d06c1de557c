/*
 * Shows a customer's cards, looked up by mobile number, for one of five card types chosen by radio
 * buttons, in a single list with paging and refresh both off. Every tab change and every reload
 * goes through obtainData, which asks the presenter for the list. showContent builds the adapters
 * in one of two ways. For employee types 1 and 2 it groups the cards by source with transformData;
 * for all others it uses the flat list. mCardType is shared between the radio listener and
 * obtainData.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CardVoucherContract;
import com.rennofen.mall.mrb.entity.appointment.CardVoucherSortEntity;
import com.rennofen.mall.mrb.entity.response.CardVoucherInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 描述：卡券
 */
public class CardVoucherFragment extends BaseTopFragment<CardVoucherContract.View, CardVoucherContract.Presenter>
        implements CardVoucherContract.View {
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DelegateAdapter mDelegateAdapter;
    private String mMobile;
    private int mCardType;
    /**
     * Employee type read once in initView; it picks grouped or flat display in showContent.
     */
    private int mCurrentEmpType;

    private void initRv() {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    /**
     * The mobile number is kept in the arguments so it survives recreation; initView copies it
     * into mMobile.
     */
    public static CardVoucherFragment newInstance(String mobile) {
        CardVoucherFragment fragment = new CardVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets mCardType before obtainData so the request carries the new
                // type; mCardType is 0 until a button is checked.
                switch (checkedId) {
                    case R.id.rb_count_card:
                        mCardType = 0;
                        obtainData();
                        break;
                    case R.id.rb_suit_card:
                        mCardType = 1;
                        obtainData();
                        break;
                    case R.id.rb_discount_card:
                        mCardType = 2;
                        obtainData();
                        break;
                    case R.id.rb_recharge_card:
                        mCardType = 3;
                        obtainData();
                        break;
                    case R.id.rb_valid_card:
                        mCardType = 4;
                        obtainData();
                        break;
                }
            }
        });
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        mCurrentEmpType = UserUtils.getUserSelectedEmployeeType();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMobile = bundle.getString("mobile");
        }
        // With refresh and load-more both off, all loading goes through obtainData, which is why
        // loadData is empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
        return false;
    }

    @Override
    public void loadData(boolean refresh) {

    }

    @Override
    public void obtainData() {
        showLoading(true);
        getPresenter().getData(mMobile, mCardType);
    }

    @Override
    public void showError(boolean isRefresh, int errCode, String errMsg) {
        // Same split as the deduction list: a failed refresh shows status 3, a failed load-more
        // only closes the footer, and a toast shows the message in both cases.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(errMsg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public CardVoucherContract.Presenter createPresenter() {
        return new CardVoucherContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_voucher;
    }

    @Override
    public void showContent(boolean isRefresh, List<CardVoucherInfoEntity> list) {
        // CollectionUtils.isEmpty treats null as empty, so a null list shows status 2 instead of
        // failing.
        if (CollectionUtils.isEmpty(list)) {
            showLoadWithConvertor(2);
        } else {
            // employee types 1 and 2 see the cards grouped by source
            if (mCurrentEmpType == 1 || mCurrentEmpType == 2) {
                Map<CardVoucherSortEntity, List<CardVoucherInfoEntity>> map = transformData(list);
                showLoadWithConvertor(4);
                List<DelegateAdapter.Adapter> adapters = getPresenter().initAdapters(map);
                // setAdapters replaces every sub-adapter, so each response fully redraws the list.
                mDelegateAdapter.setAdapters(adapters);
                mDelegateAdapter.notifyDataSetChanged();
            } else {
                showLoadWithConvertor(4);
                List<DelegateAdapter.Adapter> adapters = getPresenter().initAdapters(list);
                mDelegateAdapter.setAdapters(adapters);
                mDelegateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Groups cards by the code that matches their source type: 1 uses the settle code, 2 the brand
     * code and 3 the store code. Cards with another source type or a null code are dropped. Groups
     * are keyed by the code string alone, so equal codes from different source types share one
     * list. E.g. A(type 1, settle S1), B(type 2, brand B1), C(type 1, settle S1) give S1 → [A, C]
     * and B1 → [B].
     */
    private Map<CardVoucherSortEntity, List<CardVoucherInfoEntity>> transformData(List<CardVoucherInfoEntity> list) {
        Map<String, List<CardVoucherInfoEntity>> resultMap = new HashMap<>();
        for (CardVoucherInfoEntity entity : list) {
            String key = null;
            switch (entity.getSourceType()) {
                case 1:
                    key = entity.getSettleCode();
                    break;
                case 2:
                    key = entity.getBrandCode();
                    break;
                case 3:
                    key = entity.getStoreCode();
                    break;
            }
            if (key != null) {
                List<CardVoucherInfoEntity> currentList = resultMap.get(key);
                // A new list is created and put back under the key, so every list in resultMap
                // holds at least one card.
                if (currentList == null) {
                    currentList = new ArrayList<>();
                }
                currentList.add(entity);
                resultMap.put(key, currentList);
            }
        }
        // Keys compare by type, then by group code, so each group keeps its own entry. The result
        // is ordered by source type 1, 2, 3.
        final Map<CardVoucherSortEntity, String> codes = new IdentityHashMap<>();
        TreeMap<CardVoucherSortEntity, List<CardVoucherInfoEntity>> treeMap = new TreeMap<>(new Comparator<CardVoucherSortEntity>() {
            @Override
            public int compare(CardVoucherSortEntity o1, CardVoucherSortEntity o2) {
                int diff = o1.getType() - o2.getType();
                if (diff != 0) {
                    return diff;
                }
                return codes.get(o1).compareTo(codes.get(o2));
            }
        });
        Set<Map.Entry<String, List<CardVoucherInfoEntity>>> entries = resultMap.entrySet();
        for (Map.Entry<String, List<CardVoucherInfoEntity>> entry : entries) {
            List<CardVoucherInfoEntity> value = entry.getValue();
            if (value != null) {
                // The first card of the group supplies the type and display name; all cards in a
                // group share the code.
                CardVoucherInfoEntity entity = value.get(0);
                CardVoucherSortEntity voucherSortEntity = new CardVoucherSortEntity();
                voucherSortEntity.setType(entity.getSourceType());
                if (entity.getSourceType() == 1) {
                    voucherSortEntity.setName(entity.getSettleName());
                } else if (entity.getSourceType() == 2) {
                    voucherSortEntity.setName(entity.getBrandName());
                } else {
                    voucherSortEntity.setName(entity.getStoreName());
                }
                // The code must be recorded before treeMap.put, because the comparator reads codes
                // and would get null for a key not yet added.
                codes.put(voucherSortEntity, entry.getKey());
                treeMap.put(voucherSortEntity, value);
            }
        }
        // The TreeMap iterates by source type, then by code; e.g. (1, "S2") comes before (2,
        // "A1"), and (1, "S1") before (1, "S2").
        return treeMap;
    }
}
