/*
 * Bottom-sheet dialog where the user picks which beautician pools receive a call-up for one
 * reservation, then publishes it. newInstance puts the reservation number and a FreeBeauEntity
 * into the arguments, and initView reads them back to show the free count for each pool. Taps on
 * the two pool rows toggle mIsStoreChoosed and mIsNearChoosed. Confirm sends both flags with the
 * reservation number through publish. On success it routes to the success page, posts an RxBus
 * event and closes itself; on error it stays open and shows a toast.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.FreeBeauEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class PubCallUpDialog extends BaseDialogFragment {

    /**
     * Read from the arguments in initView and null until then; publish sends it as it is.
     */
    private String mReservationNo;
    /**
     * Toggled by the this-store row and sent as selectPartTimeBeautician, which matches the
     * part-time count shown on that row.
     */
    private boolean mIsStoreChoosed;
    /**
     * Toggled by the nearby row and sent as selectNearbyBeautician. Both flags start false, so
     * confirm refuses until a row is tapped.
     */
    private boolean mIsNearChoosed;
    @BindView(R.id.tv_this_store)
    TextView tvThisStore;
    @BindView(R.id.tv_near)
    TextView tvNear;

    /**
     * Both values go into the arguments bundle, so they come back through getArguments in
     * initView; FreeBeauEntity must be Serializable for putSerializable.
     */
    public static PubCallUpDialog newInstance(String reservationNo, FreeBeauEntity data) {
        PubCallUpDialog fragment = new PubCallUpDialog();
        Bundle bundle = new Bundle();
        bundle.putString("reservationNo", reservationNo);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        fragment.setShowBottom(true);
        return fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {

            mReservationNo = arguments.getString("reservationNo");

            // If the data is missing, both rows keep their layout text, but the reservation number
            // has already been read.
            FreeBeauEntity obj = (FreeBeauEntity) arguments.getSerializable("data");
            if (obj != null) {
                // The spans start at index 2, just after the two-character prefix, so only the
                // count and the last character are recoloured and enlarged. For a count of 5 the
                // text has length 4, and indices 2 to 4 cover "5人". AbsoluteSizeSpan(16, true)
                // sets the size in dp.
                SpannableString span1 = new SpannableString("空闲" + obj.getPartTimeBeauticianCount() + "人");
                span1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 2, span1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                span1.setSpan(new AbsoluteSizeSpan(16, true), 2, span1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvThisStore.setText(span1);

                // Same styling as above, applied to the nearby count.
                SpannableString span2 = new SpannableString("空闲" + obj.getNearbyBeauticianCount() + "人");
                span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 2, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                span2.setSpan(new AbsoluteSizeSpan(16, true), 2, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvNear.setText(span2);
            }
        }
    }

    @OnClick({R.id.tv_this_store, R.id.tv_near, R.id.tv_setting, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_this_store:
                // Each tap flips the flag and swaps the right-hand drawable to match, so the icon
                // always reflects the flag.
                mIsStoreChoosed = !mIsStoreChoosed;
                if (mIsStoreChoosed) {
                    tvThisStore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.store_select, 0);
                } else {
                    tvThisStore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_unselect_round, 0);
                }
                break;
            case R.id.tv_near:
                mIsNearChoosed = !mIsNearChoosed;
                if (mIsNearChoosed) {
                    tvNear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.store_select, 0);
                } else {
                    tvNear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_unselect_round, 0);
                }
                break;
            case R.id.tv_setting:
                // Opens the settings dialog with no arguments, on top of this one.
                CallUpSettingsDialog.newInstance(null, null).show(getFragmentManager());
                break;
            case R.id.tv_confirm:
                // At least one pool must be ticked. Otherwise a toast is shown and no request is
                // made.
                if (mIsStoreChoosed || mIsNearChoosed) {
                    publish();
                } else {
                    ToastUtils.showShort("请勾选手艺人");
                    return;
                }
                break;
        }
    }

    /**
     * Shows a loading dialog first. onNext and onError each dismiss it; onCompleted does nothing.
     */
    private void publish() {
        LoadingDialog.showLoadDialog(getContextActivity());
        Map<String, Object> objectMap = new ArrayMap<>();
        objectMap.put("reservationNo", mReservationNo);
        // The booleans are sent as 1 or 0.
        objectMap.put("selectNearbyBeautician", mIsNearChoosed ? 1 : 0);
        objectMap.put("selectPartTimeBeautician", mIsStoreChoosed ? 1 : 0);
        RequestBody requestBody = Api.getRequestBody(objectMap);
        // The request goes through the shared API manager with this fragment's lifecycle provider,
        // and its results arrive through the callback below.
        Api.getApiManager().subscribe(Api.getApiService().publishCallUp(requestBody), getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LoadingDialog.dismissLoadDialog();
                ToastUtils.showShort(e.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseModel<Object> entity) {
                // Steps run in order: the loading dialog is dismissed, the success route opens
                // with from=1 and the same reservation number, the RxBus tag is posted, and then
                // this dialog closes. The response body is never read.
                LoadingDialog.dismissLoadDialog();
                ARouter.getInstance().build("/order/callUpPubSuccess").withInt("from", 1).withString("reservationNo", mReservationNo).navigation();
                RxBus.get().post("BUS_TAG_PUBLISH_CALL_UP_SUCCESS", "");
                dismiss();
            }

            @Override
            public void start(Disposable d) {

            }
        });
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pub_call_up;
    }


}
