/*
 * Drives a screen that assigns a beautician to a reservation. The Presenter loads pages of the
 * store's beauticians into one accumulated BaseModel2 and hands it to the View. It also builds a
 * single vlayout adapter that draws each entry and reports taps back through View.chooseBeau. The
 * current selection is pushed in through setChoosed, and rows read it when they are bound to draw
 * the selected marker. Arrange and change requests both end in View.arrangeSuccess, while
 * getFreeBeauCount decides between a confirmation dialog and PubCallUpDialog.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.FreeBeauEntity;
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.rennofen.mall.mrb.ui.main.fragment.PubCallUpDialog;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ArrangeBeauContract {

    /**
     * Screen side of the contract: besides the load/content/error cycle for the paged list, it
     * receives the chosen beautician's name after a successful assignment, supplies the
     * FragmentManager that PubCallUpDialog is shown on, and takes taps on list rows.
     */
    public interface View extends BaseLceView<BaseModel2<List<StoreBeauPageQueryEntity>>> {

        void arrangeSuccess(String beauName);

        FragmentManager getFragManager();

        void chooseBeau(StoreBeauPageQueryEntity beau);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Accumulates pages across getStoreBeauticians calls: a pull-to-refresh response clears it
         * first and later pages are appended. The same instance goes to showContent every time.
         */
        private BaseModel2<List<StoreBeauPageQueryEntity>> baseModel2 = new BaseModel2<>();
        /**
         * Created on first use and then reused, so its texts are set only once.
         */
        private SelectDialog haveFreeBeauDialog;
        /**
         * Selection as last set by setChoosed, compared by beautician code when binding rows and
         * handling taps; null means nothing is selected.
         */
        private StoreBeauPageQueryEntity choosedBeau;

        public Presenter() {
        }

        /**
         * Wraps the single beautician adapter in a list for a DelegateAdapter.
         */
        public List<DelegateAdapter.Adapter> initAdapters(List<StoreBeauPageQueryEntity> data) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(getAdapter(data));
            return adapters;
        }

        /**
         * The item count passed here is data.size() at construction time, so a list that later
         * grows or shrinks needs a newly built adapter.
         */
        private DelegateAdapter.Adapter getAdapter(final List<StoreBeauPageQueryEntity> data) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // Top padding of 10dp, converted to pixels for the layout helper.
            linearLayoutHelper.setPaddingTop(SizeUtils.dp2px(10f));
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper,
                    R.layout.adapter_arrange_beau, data.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // Reads straight from the list captured at build time, so position must stay
                    // below the size given to the constructor.
                    StoreBeauPageQueryEntity item = data.get(position);
                    ImageHelper.obtainImage(mContext, item.getPhotoUrl(), (TTImageView) holder.getView(R.id.iv_avatar));
                    // Service state 0 shows the free label on the solid white card; any other
                    // state shows the busy label on the translucent card.
                    if (item.getServiceState() == 0) {
                        holder.setVisible(R.id.tv_free, true);
                        holder.setVisible(R.id.tv_busy, false);
                        holder.setBackgroundRes(R.id.ll_all, R.drawable.shape_white_8);
                    } else {
                        holder.setVisible(R.id.tv_free, false);
                        holder.setVisible(R.id.tv_busy, true);
                        holder.setBackgroundRes(R.id.ll_all, R.drawable.shape_99ffffff_8);
                    }
                    ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
                    if (item.getGender() == 1) {
                        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_man);
                    } else {
                        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_women);
                    }
                    // Relationship 1 and 2 each get a label text (full-time and contracted); any
                    // other value hides the label.
                    if (item.getRelationShip() == 1) {
                        holder.setVisible(R.id.tv_job, true);
                        holder.setText(R.id.tv_job, "全职");
                    } else if (item.getRelationShip() == 2) {
                        holder.setVisible(R.id.tv_job, true);
                        holder.setText(R.id.tv_job, "签约");
                    } else {
                        holder.setVisible(R.id.tv_job, false);
                    }
                    holder.setText(R.id.tv_jobnum, item.getJobNumber());
                    // Appending an empty string turns the year count into a String for setText.
                    holder.setText(R.id.tv_jobyear, item.getWorkingYears() + "");
                    // Joins specialty names with "、", putting the separator after every name
                    // except the last: for A, B, C this gives A、B、C. A null or empty list leaves
                    // the text empty.
                    String speciality = "";
                    if (item.getSpecialty() != null && item.getSpecialty().size() > 0) {
                        for (int i = 0; i < item.getSpecialty().size(); i++) {
                            if (i < item.getSpecialty().size() - 1) {
                                speciality += item.getSpecialty().get(i).getName() + "、";
                            } else {
                                speciality += item.getSpecialty().get(i).getName();
                            }
                        }
                    }
                    holder.setText(R.id.tv_subject, speciality);
                    holder.setText(R.id.tv_service_count, "服务单数：" + item.getSeverNum());
                    holder.setText(R.id.tv_nice_rate, "好评率：" + item.getNiceCommRate() + "%");
                    // Only the row whose code equals the stored selection's code gets the selected
                    // icon. Every other row, and every row when nothing is selected, shows the
                    // unselected ring.
                    if (choosedBeau != null) {
                        if (item.getBeauticianCode().equals(choosedBeau.getBeauticianCode())) {
                            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.mipmap.store_select);
                        } else {
                            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.mipmap.icon_unselect_round);
                        }
                    } else {
                        ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.mipmap.icon_unselect_round);
                    }
                    // The selection shown on rows changes only through setChoosed and a rebind.
                    // This listener never writes choosedBeau itself.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // A tap is reported to the View only when it picks someone other than
                            // the current selection; tapping the already selected row does
                            // nothing.
                            if (choosedBeau == null) {
                                getView().chooseBeau(item);
                            } else {
                                if (!choosedBeau.getBeauticianCode().equals(item.getBeauticianCode())) {
                                    getView().chooseBeau(item);
                                }
                            }
                        }
                    });
                }
            };
            return adapter;
        }

        /**
         * Requests one page of the store's beauticians for the reservation, with current as the
         * page number. keyWord is added to the body only when it is non-empty.
         */
        public void getStoreBeauticians(final boolean pullToRefresh, int current, String keyWord, int pageSize, String
                storeCode, final String reservationNo) {
            Map<String, Object> body = new HashMap<>();
            body.put("page", current);
            body.put("size", 20);
            body.put("storeCode", storeCode);
            body.put("reservationNo", reservationNo);
            if (!TextUtils.isEmpty(keyWord)) {
                body.put("keyWord", keyWord);
            }
            RequestBody requestBody = Api.getRequestBody(body);
            Api.getApiManager().subscribe(Api.getApiService().getStoreBeauticians(requestBody)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<StoreBeauPageQueryEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Failures go to the LCE view together with the pullToRefresh flag of
                            // this request.
                            getView().showError(pullToRefresh, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<StoreBeauPageQueryEntity>>> baseModel) {
                            // A null response is dropped without notifying the View.
                            if (baseModel == null) return;
                            if (baseModel2 == null) baseModel2 = new BaseModel2<>();
                            if (baseModel2.getRecords() == null) baseModel2.setRecords(new ArrayList<StoreBeauPageQueryEntity>());
                            // A refresh clears earlier pages before merging. For example, after
                            // two loaded pages of 20, a refresh returning 20 leaves 20 records,
                            // while loading a third page of 20 instead leaves 60.
                            if (pullToRefresh) baseModel2.getRecords().clear();
                            BaseModel2<List<StoreBeauPageQueryEntity>> data = baseModel.getData();
                            // Paging fields are copied only when the page has records. An empty
                            // page therefore keeps the previous current, total and pages values,
                            // yet showContent still fires below.
                            if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                baseModel2.setCurrent(data.getCurrent());
                                baseModel2.setTotal(data.getTotal());
                                baseModel2.setHitCount(data.isHitCount());
                                baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                baseModel2.setPages(data.getPages());
                                baseModel2.setSearchCount(data.isSearchCount());
                                baseModel2.getRecords().addAll(data.getRecords());
                            }
                            getView().showContent(pullToRefresh, baseModel2);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        /**
         * Assigns beauticianCode to the reservation while a loading dialog is shown, and both
         * outcomes dismiss it. beauName is not sent; it is only passed on to arrangeSuccess.
         */
        public void arrangeBeautician(String reservationNo, String beauticianCode, final String beauName) {
            Map<String, Object> data = new HashMap<>();
            data.put("reservationNo", reservationNo);
            data.put("beauticianCode", beauticianCode);
            RequestBody requestBody = Api.getRequestBody(data);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().arrangeBeautician(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(e.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> objectBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            getView().arrangeSuccess(beauName);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * Same body and callback flow as arrangeBeautician, but posted to the changeBeautician
         * endpoint. The View gets the same arrangeSuccess call.
         */
        public void changeBeautician(String reservationNo, String beauticianCode, final String beauName) {
            Map<String, Object> data = new HashMap<>();
            data.put("reservationNo", reservationNo);
            data.put("beauticianCode", beauticianCode);
            RequestBody requestBody = Api.getRequestBody(data);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().changeBeautician(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(e.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> objectBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            getView().arrangeSuccess(beauName);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * Asks how many beauticians are free for the reservation, then opens one of two dialogs
         * based on the answer. The loading dialog is dismissed before either outcome is handled.
         */
        public void getFreeBeauCount(final String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getFreeBeauCount(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<FreeBeauEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(e.message);
                        }

                        @Override
                        public void onNext(BaseModel<FreeBeauEntity> freeBeauEntityBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            final FreeBeauEntity data = freeBeauEntityBaseModel.getData();
                            if (data != null) {
                                // With one or more free full-time beauticians, the user first
                                // confirms through the select dialog. With none, the call-up
                                // dialog opens straight away.
                                if (data.getFullTimeBeauticianCount() > 0) {//存在空闲的全职手艺人
                                    showHaveFreeBeauDialog(reservationNo, data);
                                } else {
                                    PubCallUpDialog.newInstance(reservationNo, data).show(getView().getFragManager());
                                }
                            } else {
                                // Missing data shows a toast instead of any dialog.
                                ToastUtils.showShort("查询空闲的手艺人数量,数据为null");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * The dialog is built once and shown again on later calls. The click listener is replaced
         * on every call, so the left button uses this call's reservationNo and data.
         */
        private void showHaveFreeBeauDialog(final String reservationNo, final FreeBeauEntity data) {
            if (haveFreeBeauDialog == null) {
                haveFreeBeauDialog = new SelectDialog(getView().getContextActivity());
                haveFreeBeauDialog.setContentText("该预约时间段，仍有空闲的全职手艺人，是否确定要征招签约手艺人？\n" +
                        "提示：等待征招过程中，支持随时重新安排手艺人。");
                haveFreeBeauDialog.setLeftText("发布征招令");
                haveFreeBeauDialog.setRightText("选择手艺人");
            }
            haveFreeBeauDialog.showDialog();
            haveFreeBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onRightClick() {
                }

                @Override
                public void onLeftClick() {
                    // The left button leads to the same PubCallUpDialog that getFreeBeauCount
                    // opens directly when no full-time beautician is free.
                    PubCallUpDialog.newInstance(reservationNo, data).show(getView().getFragManager());
                }
            });
        }

        /**
         * Stores the selection that row binding and tap filtering compare against; passing null
         * clears it. Visible rows reflect the change only when they are bound again.
         */
        public void setChoosed(StoreBeauPageQueryEntity beau) {
            this.choosedBeau = beau;
        }
    }
}
