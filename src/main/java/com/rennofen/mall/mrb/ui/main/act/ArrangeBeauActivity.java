/*
 * Lists a store's beauticians page by page and lets the user pick one, then either submits the
 * pick through the presenter or hands it back to the caller, depending on the type extra.
 * Pull-to-refresh, reload, every search text change and the search button all call loadData(true),
 * which resets mPage to 1, while load-more moves it to the next page. showError steps mPage back
 * after a failed load-more, so the next attempt asks for the same page. showContent replaces the
 * DelegateAdapter's sub-adapters with those the presenter builds from the returned records.
 * chooseBeau stores the pick in mChoosedBeau, which gates the confirm button and decides what the
 * confirm click does.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.ArrangeBeauContract;
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * Description：安排美容师
 */
@Route(path = "/order/arrangeBeautician")
public class ArrangeBeauActivity extends
        BaseTopActivity<ArrangeBeauContract.View, ArrangeBeauContract.Presenter>
        implements ArrangeBeauContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * 预约单号
     */
    @Autowired(name = "reservationNo")
    String reservationNo;
    /**
     * Store code sent with every beautician query.
     */
    @Autowired(name = "storeCode")
    String storeCode;
    /**
     *  0、4.安排美容师  1.改派  2.选择美容师(返回美容师编号)  3.选择美容师(返回美容师对象)
     */
    @Autowired(name = "type")
    int type;
    /**
     * Created in initRv at the end of initView; showContent and chooseBeau call it, so both rely
     * on initView having run.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Null until chooseBeau runs. While it is null, a confirm click only shows a toast, and
     * closing the keyboard keeps the confirm button hidden.
     */
    private StoreBeauPageQueryEntity mChoosedBeau;
    /**
     * Latest page result; it is assigned and read only in showContent.
     */
    private BaseModel2<List<StoreBeauPageQueryEntity>> mBaseModel;
    /**
     * Page number sent with the last query, starting at 1. loadData changes it before each
     * request, and showError undoes the increment when a load-more fails.
     */
    private int mPage = 1;

    private void initRv() {
        recyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Raises the pool limit for view type 0 to 40 recycled views.
        recycledViewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);

        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The right text view is hidden for every type. Type 1 gets the change title and types 2
        // and 3 get the choose title; other values, including 0 and 4, keep the title the layout
        // gives.
        if (type == 0) {
            titleBar.getRightTextView().setVisibility(View.GONE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
            if (type == 1) {
                titleBar.getCenterTextView().setText(getString(R.string.str_change_beautician));
            } else if (type == 2 || type == 3) {
                titleBar.getCenterTextView().setText(getString(R.string.str_choose_beautician));
            }
        }

        //配置RefreshLayout
        setRefreshLayout(refreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts from page 1 with the current keyword.
                loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for the page after mPage.
                loadData(false);
            }
        });
        //配置loadSir
        setLoadService(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the LoadSir status view also restarts from page 1.
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();
    }

    @Override
    protected void initEvent() {
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the presenter for the free-beautician count of this reservation.
                getPresenter().getFreeBeauCount(reservationNo);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon shows only while the trimmed text is non-empty. Every edit,
                // including clearing through iv_delete, reloads from page 1 with the new keyword.
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                loadData( true);
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the soft keyboard is showing, so confirm is hidden. Once
                // the keyboard closes, confirm comes back only if a beautician has been chosen.
                if (height > 0) {
                    tvConfirm.setVisibility(View.GONE);
                } else {
                    if (mChoosedBeau != null) {
                        tvConfirm.setVisibility(View.VISIBLE);
                    } else {
                        tvConfirm.setVisibility(View.GONE);
                    }
                }

            }
        });
    }


    @Override
    public void loadData(boolean refresh) {
        // Example: after two load-more calls mPage is 3, and a refresh then sends page 1 again.
        if (refresh) {
            mPage = 1;

        } else {
            mPage++;
        }
        // Sends the trimmed keyword, the literal 1 as is, the store code and the reservation
        // number; the refresh flag travels along so the result is routed back to the matching
        // showContent or showError branch.
        getPresenter().
                getStoreBeauticians(refresh, mPage, etInput.getText().toString().trim(),
                        1, storeCode, reservationNo);
    }

    @Override
    public void obtainData() {
        // Switches to LoadSir state 1 first, then requests page 1.
        showLoading(true);
        loadData(  true);
    }

    @OnClick({R.id.iv_delete, R.id.tv_search, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires the TextWatcher, which hides the delete icon and
                // reloads.
                etInput.setText("");
                break;
            case R.id.tv_search:
                // An empty or whitespace-only keyword does nothing here; the TextWatcher has
                // already reloaded on each edit.
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    showLoading(true);
                    loadData( true);
                }
                break;
            case R.id.tv_confirm:
                // Confirm needs a chosen beautician. Without one, it only shows the prompt toast.
                if (mChoosedBeau == null) {
                    ToastUtils.showShort(getResources().getString(R.string.str_please_choose_beautician));
                } else {
                    // Types 0 and 4 call arrange and type 1 calls change; both pass the
                    // reservation, the beautician code and the name. Values outside 0 to 4 do
                    // nothing.
                    if (type == 0 || type == 4) {
                        getPresenter().arrangeBeautician(reservationNo,
                                mChoosedBeau.getBeauticianCode(), mChoosedBeau.getName());
                    } else if (type == 1) {
                        getPresenter().changeBeautician(reservationNo,
                                mChoosedBeau.getBeauticianCode(), mChoosedBeau.getName());
                    } else if (type == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("beauCode", mChoosedBeau.getBeauticianCode());
                        // Result code 1 is not RESULT_OK (-1), so the caller has to check for 1 to
                        // read "beauCode".
                        setResult(1, intent);
                        finish();
                    } else if (type == 3) {
                        Intent intent = new Intent();
                        // Returns the whole entity under "beau", not just its code, with the same
                        // result code 1.
                        intent.putExtra("beau", mChoosedBeau);
                        setResult(1, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public FragmentManager getFragManager() {
        // Exposes the support FragmentManager through the view contract.
        return getSupportFragmentManager();
    }

    @Override
    public void arrangeSuccess(String beauticianCode) {
        ToastUtils.showShort(getResources().getString(R.string.str_arrange_beautician_success));
        // Posts the beautician code under this tag so subscribers to it can react before the
        // screen closes.
        RxBus.get().post("BUS_TAG_ARRANGE_BEAUTICIAN", beauticianCode);
        finish();
    }

    @Override
    public void chooseBeau(StoreBeauPageQueryEntity beautician) {
        // Shows confirm on every pick, even while the keyboard is up; the keyboard listener hides
        // it again only on its next change.
        tvConfirm.setVisibility(View.VISIBLE);
        mChoosedBeau = beautician;
        // The presenter also records the pick, and the full notify lets the rows redraw their
        // selection state.
        getPresenter().setChoosed(beautician);
        mDelegateAdapter.notifyDataSetChanged();

    }

    //发布成功后 关闭界面
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_PUBLISH_CALL_UP_SUCCESS")
    })
    public void serviceCodeAuth(String message) {
        // Any String posted under BUS_TAG_PUBLISH_CALL_UP_SUCCESS closes this screen on the main
        // thread; the message itself is not used.
        finish();
    }

    @Override
    public void showError(boolean refresh, int errorCode, String msg) {
        // A failed refresh switches to LoadSir state 3 and keeps mPage at 1.
        if (refresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            // Example: on page 2, load-more sets mPage to 3 and the request fails; mPage drops
            // back to 2, so the next load-more asks for 3 again.
            mPage--;
            refreshLayout.finishLoadMore();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // Passing false changes nothing; only true switches to LoadSir state 1.
        if (isShow) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<StoreBeauPageQueryEntity>> model) {
        mBaseModel = model;
        // State 4 is shown when the page has records and state 2 when it is empty. This applies to
        // load-more pages as well as refreshes.
        if (mBaseModel.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            // Example: current 3 with pages 3 gives isBottom true, and the refresh layout is told
            // there is no more data.
            boolean isBottom = model.getCurrent() >= model.getPages();
            refreshLayout.finishLoadMore(0, true, isBottom);
        }
        // The presenter builds the sub-adapters from this page's records, and they replace the
        // ones that were set before.
        List<DelegateAdapter.Adapter> adapters = getPresenter().initAdapters(model.getRecords());
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ArrangeBeauContract.Presenter createPresenter() {
        return new ArrangeBeauContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrange_beau;
    }
}
