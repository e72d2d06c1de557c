/*
 * Backs a coupon create-or-edit screen using a view/presenter pair. The view receives a loaded
 * coupon, errors and a publish-success callback. The presenter builds six single-item vlayout
 * sections (basic info, claim limit, validity period, description, claim mode, scope), each
 * created lazily and cached. All six share the presenter's selection fields: a tap writes a field
 * and calls notifyDataSetChanged, and the rebind redraws check icons, visibility and keyboard
 * behaviour from that field. A date-time picker writes the validity bounds; initPickerDialog must
 * run before the time section is tapped. Network calls load a coupon or send a filled request
 * entity for publishing or updating.
 */
package com.rennofen.mall.mrb.contract.coupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.coupon.CouponInfoEntity;
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.utils.CashierInputFilter;
import com.rennofen.mall.mrb.utils.URegex;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Only a namespace for the View and Presenter pair; it holds no state of its own.
 */
public class PostCouponContract {
    /**
     * Screen side of the contract: the generic content type is the same request entity that
     * publish and updateCoupon send, so loaded data can be shown and sent back.
     */
    public interface View extends BaseLceView<PublishCouponReqEntitiy> {

        /*优惠券发布成功*/
        void publishSuccess();
    }

    /**
     * Holds the form state that the adapters share, plus the picker and keyboard helpers. Every
     * getView() call assumes a view is attached, so these methods should run only while the screen
     * is alive.
     */
    public static class Presenter extends BasePresenter<View> {
        //优惠券基本信息
        private static final int POST_COUPON_TOP = 1;
        //优惠券规则-领取次数
        private static final int POST_COUPON_GET = 2;
        //优惠券规则-选择有效期
        private static final int POST_COUPON_TIME = 3;
        //优惠券规则-选择详情
        private static final int POST_COUPON_DETAIL = 4;
        //优惠券规则-选择领取模式
        private static final int POST_COUPON_GET_MODE = 5;
        //优惠券适用范围
        private static final int POST_COUPON_SCOPE_USE = 6;
        /**
         * Each adapter is built on first request and then reused, so repeated calls return the
         * same instance. Each is created with an item count of 1 and its own view type constant.
         */
        private BaseDelegateAdapter mPostCouponTopAdapter, mPostCouponGetAdapter,
                mPostCouponTimeAdapter, mPostCouponDetailAdapter,
                mPostCouponGetModeAdapter, mPostCouponScopeUseAdapter;
        //消费券或者折扣券类型 0 : 消费券；1 : 折扣券
        private int mCouponType;
        //领取方式 0:无限 1：有限
        private int mCouponTimesType;
        //有限次数
        private int mCouponTimesNum;
        //领取模式
        //0:无门槛 1:指定项目 2:满额
        private int mGetModeType;
        /**
         * Raw text of the threshold amount field, stored as typed with no parsing; it is set on
         * every edit of that field.
         */
        private String mGetModeMoney;
        //优惠券有效期
        private long mCouponTimeStart, mCouponTimeEnd;
        //优惠券时间区间 ; 0:开始 1:结束
        private int mCouponTimeType;
        /**
         * Created once by initPickerDialog and shared by the start and end taps; mCouponTimeType
         * tells its callback which bound is being picked.
         */
        private TimePickerView mPvTime;
        //优惠券适用范围
        private int mCouponScopeUseType;
        /**
         * One layout listener per edit field, so a rebind can remove the listener added on the
         * previous bind instead of stacking another on the same view tree.
         */
        private final Map<EditText, ViewTreeObserver.OnGlobalLayoutListener> mLayoutListeners = new HashMap<>();


        /*编辑输入框点击*/
        private void setEditTextFocusable(EditText et, final int type) {
            if (et == null)
                return;
            // Without this removal every rebind would add one more global layout listener to the
            // same field.
            ViewTreeObserver.OnGlobalLayoutListener old = mLayoutListeners.get(et);
            if (old != null)
                et.getViewTreeObserver().removeOnGlobalLayoutListener(old);
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The visible frame ends where the keyboard begins. Example: root height 1920
                    // and frame bottom 1100 give 820, so the keyboard counts as shown; a
                    // difference of 0 clears focus.
                    Rect r = new Rect();
                    et.getWindowVisibleDisplayFrame(r);
                    int screenHeight = et.getRootView().getHeight();
                    int heightDifference = screenHeight - r.bottom;
                    // A gap over 200 pixels is taken as an open keyboard; smaller gaps, such as a
                    // navigation bar, are not.
                    if (heightDifference > 200) {
                        et.setFocusable(true);
                    } else {
                        // When the keyboard has closed, dropping focus stops the field from
                        // keeping a cursor on screen.
                        et.clearFocus();
                    }
                }
            };
            mLayoutListeners.put(et, listener);
            et.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            et.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Fields bound with type 1 (inactive options) ignore taps, so the keyboard
                    // cannot open for a choice the user has not selected.
                    if (type != 1)
                        showEtInput(et);
                }
            });
        }

        /**
         * Null arrays and null entries are skipped. Every remaining field gets type 0, so each one
         * opens the keyboard when tapped.
         */
        private void setEditTextFocusables(EditText... ets) {
            if (ets != null) {
                for (EditText et : ets) {
                    if (et != null)
                        setEditTextFocusable(et, 0);
                }
            }
        }

        /*显示输入法*/
        private void showEtInput(EditText et) {
            // The fields start non-focusable, so focus must be re-enabled in both modes before
            // requestFocus can succeed.
            if (et != null) {
                (et).setFocusable(true);
                (et).setFocusableInTouchMode(true);
                (et).requestFocus();
                (et).findFocus();
                // The input service comes from the view's activity, so a view must still be
                // attached when this runs.
                InputMethodManager imm =
                        (InputMethodManager) getView().getContextActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up even though the focus came from code and not
                // from a touch.
                imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
            }
        }

        /**
         * Loads one coupon by id. The request is tied to the view's lifecycle provider. Success
         * passes the entity to showContent and failure passes the code and message to showError;
         * both use true as the first flag.
         */
        public void getCouponDetail(String couponId) {
            Api.getApiManager().subscribe(Api.getApiService().getCompanyCouponDetail(couponId),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<PublishCouponReqEntitiy>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(true, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<PublishCouponReqEntitiy> model) {
                            // The model's data goes to the view as is; the presenter's selection
                            // fields are not filled from it here.
                            getView().showContent(true, model.getData());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable d) {
                        }
                    });
        }

        /*初始化日期选择框*/
        public void initPickerDialog() {
            // The picker is built only once; later calls return at once, so the range set below
            // stays fixed from the first call.
            if (mPvTime != null) {
                return;
            }
            //控制时间范围
            Calendar selectedDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            int year = endDate.get(Calendar.YEAR);
            int month = endDate.get(Calendar.MONTH);
            // Calendar months start at 0, so adding one points at the month after the current one.
            // Example: index 4 becomes 5, and the range then ends on day 28 of that month, two
            // years ahead.
            month += 1;
            // With the cap, the last month (index 11) becomes 12, which a lenient Calendar rolls
            // over into the first month of the following year.
            if (month > 12) {
                month = 12;
            }
            int date = endDate.get(Calendar.DATE);
            LogUtils.e("year = " + year + " ; month = " + month + " ; date = " + date);
            // Day 28 exists in every month, so the end date never rolls over because of the day.
            endDate.set(year + 2, month, 28);
            mPvTime = new TimePickerBuilder(getView().getContextActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, android.view.View view) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (mCouponTimeType == 0) {
                        long time = date.getTime();
                        if (time > currentTimeMillis) {
                            // An end of 0 means no end has been picked yet, so any future start
                            // passes. Example: with an end set 10:00 ahead, a start 12:00 ahead is
                            // refused.
                            if (mCouponTimeEnd == 0L || time < mCouponTimeEnd) {
                                mCouponTimeStart = time;
                            } else {
                                ToastUtils.showShort("开始时间请小于结束时间");
                            }
                        } else {
                            ToastUtils.showShort("请勿选择已过的时间");
                        }
                    } else {
                        long time = date.getTime();
                        if (time > currentTimeMillis) {
                            // The start is 0 while unset, so any future end passes; once a start
                            // exists, the end must be strictly later.
                            if (time > mCouponTimeStart) {
                                mCouponTimeEnd = time;
                            } else {
                                ToastUtils.showShort("结束时间请大于开始时间");
                            }
                        } else {
                            ToastUtils.showShort("请勿选择已过的时间");
                        }
                    }
                    // The section is refreshed even after a rejected pick, so the labels always
                    // show the stored bounds.
                    postCouponTimeAdapter().notifyDataSetChanged();
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setTitleColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333))
                    .setSubmitColor(ContextCompat.getColor(getView().getContextActivity(), R.color.colorPrimary))
                    .setCancelColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333))
                    .setTitleBgColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_ffffff))
                    .setBgColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_ffffff))
                    .setDate(selectedDate)
                    .setRangDate(selectedDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(true)
                    .build();
            // The dialog exists because isDialog(true) was set. Its content is stretched full
            // width at the bottom and given a slide animation, so it opens like a bottom sheet.
            Dialog mDialog = mPvTime.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                mPvTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
        }

        /*使用或者规则描述*/
        public BaseDelegateAdapter postCouponDetailAdapter() {
            // The description field opens the keyboard on tap and has a live length counter.
            if (mPostCouponDetailAdapter == null) {
                mPostCouponDetailAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(),
                        R.layout.adapter_post_coupon_detail, 1, POST_COUPON_DETAIL) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        // holder.getView is assumed to find each of these ids in the layout; a
                        // missing id would fail on first use.
                        final AppCompatEditText couponDescriptionEt = holder.getView(R.id.coupon_description_et);
                        final AppCompatTextView couponDescriptionTips = holder.getView(R.id.coupon_description_tips);
                        setEditTextFocusable(couponDescriptionEt, 0);
                        // A new watcher is attached on every bind of this holder.
                        couponDescriptionEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String string = couponDescriptionEt.getText().toString();
                                // The counter is updated only up to 200 characters. Longer text
                                // leaves the last shown value, for example "200/200".
                                if (string != null && string.length() <= 200) {
                                    couponDescriptionTips.setText(string.length() + "/200");
                                }
                            }
                        });
                    }
                };
            }
            return mPostCouponDetailAdapter;
        }

        /**
         * Claim limit section: mCouponTimesType 0 means unlimited and 1 means a limited number,
         * which is typed into the count field.
         */
        public BaseDelegateAdapter postCouponGetAdapter() {
            if (mPostCouponGetAdapter == null) {
                mPostCouponGetAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(),
                        R.layout.adapter_post_coupon_get, 1, POST_COUPON_GET) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        LinearLayout mBtnInfinite = holder.getView(R.id.coupon_get_infinite_ll);
                        final AppCompatImageView mIvInfinite = holder.getView(R.id.coupon_get_infinite_iv);
                        LinearLayout mBtnFinite = holder.getView(R.id.coupon_get_finite_ll);
                        final AppCompatImageView mIvFinite = holder.getView(R.id.coupon_get_finite_iv);
                        final AppCompatEditText couponGetFiniteEt = holder.getView(R.id.coupon_get_finite_et);
                        // Each icon shows checked only for its own mode, so exactly one of the two
                        // looks selected.
                        mIvInfinite.setImageResource(mCouponTimesType == 0 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no);
                        mIvFinite.setImageResource(mCouponTimesType == 1 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no);
                        // Focus is turned off on every bind; showEtInput turns it back on only
                        // when the limited option is chosen.
                        couponGetFiniteEt.setFocusable(false);
                        couponGetFiniteEt.setFocusableInTouchMode(false);
                        couponGetFiniteEt.setGravity(Gravity.CENTER);
                        Drawable drawable = ContextCompat.getDrawable(getView().getContextActivity(), R.drawable.line_color_333333_1dp);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        // The underline shows only in limited mode, marking the count field as
                        // editable.
                        couponGetFiniteEt.setCompoundDrawables(null, null, null, mCouponTimesType == 0 ? null : drawable);
                        // In unlimited mode the field gets type 1, so tapping it does nothing.
                        setEditTextFocusable(couponGetFiniteEt, mCouponTimesType == 1 ? 0 : 1);
                        mIvInfinite.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The clear and keyboard hide run 100 ms later, after the rebind
                                // that notifyDataSetChanged schedules. Clearing also fires the
                                // watcher below, which rewrites mCouponTimesNum from the empty
                                // text.
                                couponGetFiniteEt.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (couponGetFiniteEt != null) {
                                            couponGetFiniteEt.setText("");
                                            KeyboardUtils.hideSoftInput(couponGetFiniteEt);
                                        }
                                    }
                                }, 100);
                                mCouponTimesType = 0;
                                notifyDataSetChanged();
                            }
                        });
                        mIvFinite.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The mode is set and the section rebound before the delayed
                                // keyboard call, so the field is already in its editable state
                                // when focus is requested.
                                mCouponTimesType = 1;
                                notifyDataSetChanged();
                                couponGetFiniteEt.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showEtInput(couponGetFiniteEt);
                                    }
                                }, 100);
                            }
                        });
                        couponGetFiniteEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The count is recomputed from the whole text after every edit, so
                                // mCouponTimesNum always follows what the field shows.
                                String string = couponGetFiniteEt.getText().toString();
                                mCouponTimesNum = URegex.convertInt(string);
                            }
                        });
                    }
                };
            }
            return mPostCouponGetAdapter;
        }

        /**
         * Claim mode section: 0 has no threshold, 1 uses chosen items and 2 uses a spend threshold
         * typed into the amount field.
         */
        public BaseDelegateAdapter postCouponGetModeAdapter() {
            if (mPostCouponGetModeAdapter == null) {
                mPostCouponGetModeAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(),
                        R.layout.adapter_post_coupon_get_mpde, 1, POST_COUPON_GET_MODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        final AppCompatImageView noThreshold = holder.getView(R.id.get_mode_no_threshold);
                        final AppCompatImageView specifyProject = holder.getView(R.id.get_mode_specify_project);
                        final AppCompatImageView quota = holder.getView(R.id.get_mode_quota);
                        final AppCompatEditText getModeQuotaEt = holder.getView(R.id.get_mode_quota_et);
                        final TextView getModeSelectProjectTv = holder.getView(R.id.get_mode_select_project);
                        final TextView getModeSelectNumberTv = holder.getView(R.id.get_mode_select_number);
                        // Three icons show one selected mode; the matching field and texts are
                        // shown or enabled from the same mGetModeType.
                        noThreshold.setImageResource(mGetModeType == 0 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no);
                        specifyProject.setImageResource(mGetModeType == 1 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no);
                        quota.setImageResource(mGetModeType == 2 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no);
                        // Both item selection texts appear only in mode 1.
                        getModeSelectNumberTv.setVisibility(mGetModeType == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                        getModeSelectProjectTv.setVisibility(mGetModeType == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                        // The amount field starts non-focusable on each bind, as in the claim
                        // limit section, so only the threshold option or a tap in mode 2 can open
                        // the keyboard.
                        getModeQuotaEt.setFocusable(false);
                        getModeQuotaEt.setFocusableInTouchMode(false);
                        getModeQuotaEt.setGravity(Gravity.CENTER);
                        Drawable drawable = ContextCompat.getDrawable(getView().getContextActivity(), R.drawable.line_color_333333_1dp);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        // The underline marks the amount field as editable only in mode 2.
                        getModeQuotaEt.setCompoundDrawables(null, null, null, mGetModeType == 2 ? drawable : null);
                        getModeQuotaEt.setFilters(new InputFilter[]{new CashierInputFilter()});
                        // Outside mode 2 the field gets type 1, so taps on it are ignored.
                        setEditTextFocusable(getModeQuotaEt, mGetModeType == 2 ? 0 : 1);
                        noThreshold.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Leaving threshold mode clears the amount 100 ms later and hides
                                // the keyboard. The clear fires the watcher, so mGetModeMoney
                                // becomes the empty string.
                                getModeQuotaEt.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getModeQuotaEt != null) {
                                            getModeQuotaEt.setText("");
                                            KeyboardUtils.hideSoftInput(getModeQuotaEt);
                                        }
                                    }
                                }, 100);
                                mGetModeType = 0;
                                notifyDataSetChanged();
                            }
                        });
                        specifyProject.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Choosing the item mode also clears any typed amount, so an old
                                // threshold does not stay behind in mGetModeMoney.
                                getModeQuotaEt.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getModeQuotaEt != null) {
                                            getModeQuotaEt.setText("");
                                            KeyboardUtils.hideSoftInput(getModeQuotaEt);
                                        }
                                    }
                                }, 100);
                                mGetModeType = 1;
                                notifyDataSetChanged();
                            }
                        });
                        quota.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The mode is stored and the section rebound first; the keyboard
                                // is opened 100 ms later on the now-editable field.
                                mGetModeType = 2;
                                notifyDataSetChanged();
                                getModeQuotaEt.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showEtInput(getModeQuotaEt);
                                    }
                                }, 100);
                            }
                        });
                        getModeQuotaEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The field text is kept as a string with no number check; parsing
                                // is left to whoever reads mGetModeMoney.
                                mGetModeMoney = getModeQuotaEt.getText().toString();
                            }
                        });
                        // In this code these two texts only show a toast; no item list is opened
                        // or stored.
                        getModeSelectProjectTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ToastUtils.showShort("选择项目");
                            }
                        });
                        getModeSelectNumberTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ToastUtils.showShort("已经选择的项目");
                            }
                        });
                    }
                };
            }
            return mPostCouponGetModeAdapter;
        }

        /**
         * Scope section: 0 covers all items and 1 covers designated items. The selection texts
         * show only in mode 1.
         */
        public BaseDelegateAdapter postCouponScopeUseAdapter() {
            if (mPostCouponScopeUseAdapter == null) {
                mPostCouponScopeUseAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_post_coupon_scope_use, 1, POST_COUPON_SCOPE_USE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        final AppCompatImageView couponAllProject = holder.getView(R.id.coupon_all_project);
                        final AppCompatImageView couponDesProject = holder.getView(R.id.coupon_designation_project);
                        final TextView couponDesSelectProject = holder.getView(R.id.coupon_designation_select_project);
                        final TextView couponDesSelectNumber = holder.getView(R.id.coupon_designation_select_number);
                        couponAllProject.setImageResource(mCouponScopeUseType == 0 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no);
                        couponDesProject.setImageResource(mCouponScopeUseType == 1 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no);
                        couponDesSelectNumber.setVisibility(mCouponScopeUseType == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                        couponDesSelectProject.setVisibility(mCouponScopeUseType == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                        // Each option writes the scope field and rebinds, which swaps the check
                        // icons and shows or hides the two texts.
                        couponAllProject.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                mCouponScopeUseType = 0;
                                notifyDataSetChanged();
                            }
                        });
                        couponDesProject.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                mCouponScopeUseType = 1;
                                notifyDataSetChanged();
                            }
                        });
                        // As in the claim mode section, both texts only raise a toast here.
                        couponDesSelectProject.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ToastUtils.showShort("选择项目");
                            }
                        });
                        couponDesSelectNumber.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ToastUtils.showShort("已经选择的项目");
                            }
                        });
                    }
                };
            }
            return mPostCouponScopeUseAdapter;
        }

        /*有效期*/
        public BaseDelegateAdapter postCouponTimeAdapter() {
            // Shows the validity bounds and opens the shared picker for either bound.
            if (mPostCouponTimeAdapter == null) {
                mPostCouponTimeAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_post_coupon_time, 1, POST_COUPON_TIME) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        final TextView couponTimeStartTv = holder.getView(R.id.coupon_time_start_tv);
                        final TextView couponTimeEndTv = holder.getView(R.id.coupon_time_end_tv);
                        // A bound of 0 means unset, so the label keeps its layout text until a
                        // time is picked. The pattern drops seconds, since the picker hides them.
                        if (mCouponTimeStart > 0L)
                            couponTimeStartTv.setText(TimeUtils.millis2String(mCouponTimeStart,
                                    "yyyy年MM月dd日 HH时mm分"));
                        if (mCouponTimeEnd > 0L)
                            couponTimeEndTv.setText(TimeUtils.millis2String(mCouponTimeEnd,
                                    "yyyy年MM月dd日 HH时mm分"));

                        couponTimeStartTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // If initPickerDialog has not run, mPvTime is null and taps do
                                // nothing. The showing check stops a second tap from switching
                                // bounds while the picker is open.
                                if (mPvTime != null && !mPvTime.isShowing()) {
                                    // The bound is recorded before showing, and the picker
                                    // callback reads it to decide whether the pick is a start or
                                    // an end.
                                    mCouponTimeType = 0;
                                    mPvTime.show();
                                }
                            }
                        });
                        couponTimeEndTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (mPvTime != null && !mPvTime.isShowing()) {
                                    mCouponTimeType = 1;
                                    mPvTime.show();
                                }
                            }
                        });
                    }
                };
            }
            return mPostCouponTimeAdapter;
        }

        /*优惠劵基本信息填写*/
        public BaseDelegateAdapter postCouponTopAdapter() {
            // Basic info section: mCouponType 0 shows the voucher amount row and 1 shows the two
            // discount fields.
            if (mPostCouponTopAdapter == null) {
                mPostCouponTopAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(),
                        R.layout.adapter_post_coupon_top, 1, POST_COUPON_TOP) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        final AppCompatEditText et = holder.getView(R.id.post_coupon_title_et);
                        final TextView couponVoucherTv = holder.getView(R.id.coupon_voucher_tv);
                        final TextView couponDiscountTv = holder.getView(R.id.coupon_discount_tv);
                        final LinearLayout ll_1 = holder.getView(R.id.coupon_voucher_ll);
                        final EditText et_1 = holder.getView(R.id.coupon_voucher_et);
                        final LinearLayout ll_2 = holder.getView(R.id.coupon_discount_ll);
                        final EditText et_2_1 = holder.getView(R.id.coupon_discount_ed_1);
                        final EditText et_2_2 = holder.getView(R.id.coupon_discount_ed_2);
                        final EditText et_3 = holder.getView(R.id.coupon_validity_et);
                        final EditText et_4 = holder.getView(R.id.coupon_total_et);
                        // Each field gets its own filter instance inside its own array, so no
                        // filter object is shared between two fields.
                        InputFilter[] filter_1 = new InputFilter[]{new CashierInputFilter()};
                        InputFilter[] filter_2_1 = new InputFilter[]{new CashierInputFilter()};
                        InputFilter[] filter_2_2 = new InputFilter[]{new CashierInputFilter()};
                        et_1.setFilters(filter_1);
                        et_2_1.setFilters(filter_2_1);
                        et_2_2.setFilters(filter_2_2);
                        // Validity and total take digits only; the amount fields instead use the
                        // filter for money input.
                        et_4.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et_3.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // Bounds must be set by hand, because setCompoundDrawables draws nothing
                        // for a drawable with empty bounds.
                        Drawable check = ContextCompat.getDrawable(getView().getContextActivity(), R.mipmap.addproject_check);
                        check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
                        Drawable check_no = ContextCompat.getDrawable(getView().getContextActivity(), R.mipmap.addproject_check_no);
                        check_no.setBounds(0, 0, check_no.getMinimumWidth(), check_no.getMinimumHeight());
                        // The check icon sits left of the chosen type's label and the unchecked
                        // icon left of the other.
                        couponVoucherTv.setCompoundDrawables((mCouponType == 0) ? check : check_no, null, null, null);
                        couponDiscountTv.setCompoundDrawables((mCouponType == 1) ? check : check_no, null, null, null);
                        // Only the row for the current type is visible, so voucher and discount
                        // inputs never show together.
                        ll_1.setVisibility(mCouponType == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                        ll_2.setVisibility(mCouponType == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                        couponVoucherTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Switching type only flips the field and rebinds; text already
                                // typed in the hidden row stays in its view.
                                mCouponType = 0;
                                notifyDataSetChanged();
                            }
                        });
                        couponDiscountTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                mCouponType = 1;
                                notifyDataSetChanged();
                            }
                        });
                        // All six inputs get type 0, so tapping any of them focuses it and opens
                        // the keyboard.
                        setEditTextFocusables(et, et_1, et_2_1, et_2_2, et_3, et_4);
                    }
                };
            }
            return mPostCouponTopAdapter;
        }

        /*发布优惠券操作*/
        public void publish(PublishCouponReqEntitiy mData) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // The entity is converted to a request body by Api.getRequestBody; it is sent as
            // passed, without this presenter's selection fields being added.
            RequestBody requestBody = Api.getRequestBody(mData);
            Api.getApiManager().subscribe(Api.getApiService().publishOrSaveCoupon(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<CouponInfoEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    // False is passed as the first flag here, where getCouponDetail passes true.
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<CouponInfoEntity> model) {
                    LoadingDialog.dismissLoadDialog();
                    // The server's returned coupon info is not read; success is just reported to
                    // the view.
                    getView().publishSuccess();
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
         * Same flow as publish but calls the update endpoint. Success also reports through
         * publishSuccess, so the view handles creating and editing in one callback.
         */
        public void updateCoupon(PublishCouponReqEntitiy mData) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            RequestBody requestBody = Api.getRequestBody(mData);
            Api.getApiManager().subscribe(Api.getApiService().updateCoupon(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<CouponInfoEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    // The loading dialog is closed before the error is shown, so the error is not
                    // left under a spinner.
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<CouponInfoEntity> model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().publishSuccess();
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
