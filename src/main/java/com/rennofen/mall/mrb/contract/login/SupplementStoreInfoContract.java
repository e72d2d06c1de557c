/*
 * Presenter and view contract for a screen that completes store or company details. It fetches two
 * label lists from the API, the service scopes and the attached services. It shows each list in a
 * four-column toggle grid whose picks are kept as id lists, with at most five chosen per grid by
 * tapping. Picked images are compressed with Luban, then passed to the inherited getStsToken for
 * upload, and the result comes back through uploadOssSuccess or showError as a URL or null. The
 * final form goes to one of two endpoints. Every method calls getView(), so a view must be
 * attached first.
 */
package com.rennofen.mall.mrb.contract.login;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.response.LabelSimpleBean;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class SupplementStoreInfoContract {
    /**
     * Callbacks the presenter drives: the two label lists, the submit result, and the upload
     * outcome.
     */
    public interface View extends BaseView {
        void showServiceScope(List<LabelSimpleBean> list);
        void showAttachService(List<LabelSimpleBean> list);
        void submitSuccess(TaskEntity data);
        /**
         * Receives the first uploaded image URL on success, or null after any compression, upload
         * or presenter error, so the view can reset its upload state.
         */
        void changeUploadImgStatus(String url);
    }

    public static class Presenter extends AliyunOssContract<View> {
        /**
         * Ids of the chosen service scopes, changed by taps in the scope grid and by
         * setSelectScopes; the scope grid reads it again on every bind.
         */
        private List<Integer> selectServiceScopes = new ArrayList<>();
        private List<Integer> selectAttachServices = new ArrayList<>();
        public Presenter() {
        }

        /**
         * Returns the live list, not a copy, so a caller that edits it also changes what the
         * attached-service grid shows as selected.
         */
        public List<Integer> getSelectAttachServices() {
            return selectAttachServices;
        }

        public List<Integer> getSelectScopes() {
            return selectServiceScopes;
        }

        /**
         * Clears and refills the same list instance, so lists taken earlier from the getters see
         * the new ids; passing null makes addAll throw a NullPointerException after the list has
         * already been cleared.
         */
        public void setSelectAttachServices(List<Integer> ids) {
            selectAttachServices.clear();
            selectAttachServices.addAll(ids);
        }

        public void setSelectScopes(List<Integer> ids) {
            selectServiceScopes.clear();
            selectServiceScopes.addAll(ids);
        }

        @Override
        public void showError(int code, String msg) {
            LoadingDialog.dismissLoadDialog();
            getView().showToast(msg);
            getView().changeUploadImgStatus(null);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> successUrlList, ArrayList<String> successNameList) {
            LoadingDialog.dismissLoadDialog();
            getView().changeUploadImgStatus(successUrlList.get(0));
        }

        public void getServiceList() {
            Observable<BaseModel<List<LabelSimpleBean>>> observable = Api.getApiService().getStoreServiceList(0);
            Api.getApiManager().subscribe(observable, getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<LabelSimpleBean>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // On failure only a toast appears; the view gets no callback, so its scope
                    // grid stays empty.
                    ToastUtils.showShort("查询经营类目错误："+e.message);
                }

                @Override
                public void onNext(BaseModel<List<LabelSimpleBean>> listBaseModel) {
                    // A null payload gives a toast, but an empty list is still passed on, so the
                    // view may get zero labels.
                    if (listBaseModel.getData()!=null) {
                        getView().showServiceScope(listBaseModel.getData());

                    } else {
                        ToastUtils.showShort("经营类目数据为null");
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

        public void getAttachServiceList() {
            Observable<BaseModel<List<LabelSimpleBean>>> observable = Api.getApiService().getAttachServices(2);
            Api.getApiManager().subscribe(observable, getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<LabelSimpleBean>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    ToastUtils.showShort("查询附加服务错误："+e.message);
                }

                @Override
                public void onNext(BaseModel<List<LabelSimpleBean>> listBaseModel) {
                    // Unlike the scope request, a null payload here is ignored silently and the
                    // view is not called.
                    if (listBaseModel.getData()!=null) {
                        getView().showAttachService(listBaseModel.getData());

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

        public BaseDelegateAdapter initScopeAdapter(List<LabelSimpleBean> list)  {
            // Four columns at weight 25 each split the row into equal quarters, with a 10dp gap
            // between rows.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
            layoutHelper.setWeights(new float[]{25, 25, 25,25});
            layoutHelper.setVGap(SizeUtils.dp2px(10));
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_beand_store_tab_2, list, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    final AppCompatTextView tvTab = holder.getView(R.id.beand_store_tab);
                    final LabelSimpleBean bean = list.get(position);
                    tvTab.setText(bean.getName());
                    // Colours are set from the selection list on every bind, so recycled cells
                    // show the right state after scrolling.
                    if (selectServiceScopes.contains(bean.getId())) {
                        tvTab.setTextColor(getView().getContextActivity().getResources().getColor(R.color.colorAccent));
                        tvTab.setBackgroundResource(R.drawable.shape_ffe6cc_20);
                    } else {
                        tvTab.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                        tvTab.setBackgroundResource(R.drawable.shape_f2f2f2_20);
                    }
                    tvTab.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Tapping a selected label unselects it; the (Integer) cast makes
                            // remove(Object) match by value instead of remove(int), which would
                            // treat the id as an index.
                            if (selectServiceScopes.contains(bean.getId())) {
                                tvTab.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                                tvTab.setBackgroundResource(R.drawable.shape_f2f2f2_20);
                                selectServiceScopes.remove((Integer) bean.getId());
                            } else {
                                // A sixth pick is refused: with five ids stored, the toast shows
                                // and nothing changes. Only taps keep this cap, since
                                // setSelectScopes can store more than five ids.
                                if (selectServiceScopes.size()<5) {
                                    tvTab.setTextColor(getView().getContextActivity().getResources().getColor(R.color.colorAccent));
                                    tvTab.setBackgroundResource(R.drawable.shape_ffe6cc_20);
                                    selectServiceScopes.add(bean.getId());
                                } else {
                                    ToastUtils.showShort(StringUtils.getString(R.string.please_exceed_number));
                                }
                            }
                        }
                    });
                }
            };
            return adapter;

        }

        /**
         * Same grid and five-item toggle logic as initScopeAdapter, but it reads and writes
         * selectAttachServices, so the two selections stay independent.
         */
        public BaseDelegateAdapter initAttachServiceAdapter(List<LabelSimpleBean> list)  {
            GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
            layoutHelper.setWeights(new float[]{25, 25, 25,25});
            layoutHelper.setVGap(SizeUtils.dp2px(10));
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_beand_store_tab_2, list, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    final AppCompatTextView tvTab = holder.getView(R.id.beand_store_tab);
                    final LabelSimpleBean bean = list.get(position);
                    tvTab.setText(bean.getName());
                    if (selectAttachServices.contains(bean.getId())) {
                        tvTab.setTextColor(getView().getContextActivity().getResources().getColor(R.color.colorAccent));
                        tvTab.setBackgroundResource(R.drawable.shape_ffe6cc_20);
                    } else {
                        tvTab.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                        tvTab.setBackgroundResource(R.drawable.shape_f2f2f2_20);
                    }
                    tvTab.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (selectAttachServices.contains(bean.getId())) {
                                tvTab.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                                tvTab.setBackgroundResource(R.drawable.shape_f2f2f2_20);
                                selectAttachServices.remove((Integer) bean.getId());
                            } else {
                                if (selectAttachServices.size()<5) {
                                    tvTab.setTextColor(getView().getContextActivity().getResources().getColor(R.color.colorAccent));
                                    tvTab.setBackgroundResource(R.drawable.shape_ffe6cc_20);
                                    selectAttachServices.add(bean.getId());
                                } else {
                                    ToastUtils.showShort(StringUtils.getString(R.string.please_exceed_number));
                                }
                            }
                        }
                    });
                }
            };
            return adapter;

        }



        /**
         * 压缩图片，开始上传图片
         */
        public void uploadImg(ArrayList<String> list) {
            // A null or empty list does nothing: no dialog is shown and no callback fires.
            if (list!=null&&list.size()>0) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
                // The whole list is emitted once, so the batch is compressed in a single Luban
                // call on an io thread.
                Flowable.just(list)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(imgList -> Luban.with(getView().getContextActivity()).load(imgList).ignoreBy(3072).get())
                        .map(listFiles -> {
                            // Turns the compressed File objects into absolute path strings, in the
                            // same order, for the upload step.
                            ArrayList<String> fileList = new ArrayList<>();
                            for (File file:listFiles) {
                                //压缩后图片绝对路径列表
                                fileList.add(file.getAbsolutePath());
                                LogUtils.e("*******文件绝对路径："+file.getAbsolutePath());
                            }
                            return fileList;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getView().getLifecycleProvider().bindToLifecycle())
                        .subscribe(list1 -> getStsToken((ArrayList<String>) list1, false), throwable -> {
                            // A compression failure ends the flow here: the dialog is closed, the
                            // message shown, and a null status reported.
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(((Throwable) throwable).getMessage());
                            getView().changeUploadImgStatus(null);
                        });
            }
        }

        public void submitInfo(int type, Map<String, Object> map) {
            // The dialog is opened before the request, and both onError and onNext close it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // The field map is turned into the request body by Api.getRequestBody, so the keys
            // must match what the chosen endpoint expects.
            RequestBody body = Api.getRequestBody(map);
            Observable<BaseModel<TaskEntity>> observable;
            // Only type 1 goes to the company endpoint; any other value, for example 0 or 2, goes
            // to supplementStoreInfo.
            if (type == 1) {
                 observable = Api.getApiService().supplementCompanyInfo(body);
            } else {
                 observable = Api.getApiService().supplementStoreInfo(body);
            }
            Api.getApiManager().subscribe(observable, getView().getLifecycleProvider(), new ApiCallback<BaseModel<TaskEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    // Only a toast is shown on failure; submitSuccess is not called, so the view
                    // keeps its form as it was.
                    ToastUtils.showShort(e.message);
                }

                @Override
                public void onNext(BaseModel<TaskEntity> taskEntityBaseModel) {
                    LoadingDialog.dismissLoadDialog();
                    // The TaskEntity payload is passed to the view as received, with no null check
                    // here.
                    getView().submitSuccess(taskEntityBaseModel.getData());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

    }
}
