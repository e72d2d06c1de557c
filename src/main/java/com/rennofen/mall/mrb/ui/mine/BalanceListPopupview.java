/*
 * Drives a drop-down filter panel for a balance list: a category toggle among three buttons plus
 * an optional start and end day, reported back through DataListener. newInstance builds the panel
 * anchored to a clicked view and seeds the current filter. onCreate restores that filter onto the
 * buttons and labels and wires the clicks, and the clear or confirm button hands balanceType,
 * startDay and endDay to the listener before dismissing. The category lives only in balanceType,
 * and the highlight is redrawn from it by resetting every button with clearState and then coloring
 * at most one. The two date pickers write their choice straight into startDay and endDay as
 * yyyy-MM-dd text.
 */
package com.rennofen.mall.mrb.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BalanceListPopupview extends PartShadowPopupView {

    private Button btn_project;
    private Button btn_affiliated;
    private Button btn_withdrawal;
    private Button btn_clear;
    private Button btn_sure;
    private TextView tv_start, tv_end;
    private LinearLayout ll_start, ll_end;

    private TimePickerView startTime;
    private TimePickerView endTime;

    /**
     * Any value other than 1 to 3 leaves every button unhighlighted in onCreate, so 0 shows as no
     * selection; tapping the highlighted button brings it back to 0.
     */
    private int balanceType = 0;//0：全部；1：工程款；2：分销款；3：提现
    /**
     * An empty string means no bound and makes onCreate show the placeholder prompt; neither day
     * may be null, because onCreate calls equals on both.
     */
    private String startDay = "";
    private String endDay = "";

    /**
     * Must be set before clear or confirm is tapped, since both call it without a null check.
     */
    private DataListener dataListener;

    /**
     * asCustom constructs the popup with the anchor view's context, and the filter fields are
     * assigned afterwards. onCreate reads them, so they must hold their values before the popup
     * content is created.
     */
    public static BalanceListPopupview newInstance(int balanceType, String startDay, String endDay, View view, DataListener dataListener, SimpleCallback callback) {
        BalanceListPopupview popupview = (BalanceListPopupview) new XPopup.Builder(view.getContext())
                .atView(view) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .setPopupCallback(callback)
                .asCustom(new BalanceListPopupview(view.getContext()));
        popupview.dataListener = dataListener;
        popupview.balanceType = balanceType;
        popupview.startDay = startDay;
        popupview.endDay = endDay;
        return popupview;
    }

    public BalanceListPopupview(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // Layout holding the three category buttons, the two date rows and the clear and confirm
        // buttons, all looked up by id in onCreate.
        return R.layout.stub_rec_change;
    }

    /**
     * Produces a four-digit year, two-digit month and two-digit day joined by hyphens; a new
     * formatter is made on each call rather than shared.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Builds the start-date picker once. The pickable range runs from the first day of 1900
     * (Calendar months are zero-based, so 0 is January) up to the moment of this call, and the
     * picker opens on that upper end.
     */
    private void initStartTimePicker() { //Dialog 模式下，在底部弹出
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        startTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writing both the reported field and the visible label keeps what confirm sends
                // equal to what the panel shows.
                startDay = getTime(date);
                tv_start.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件   设置一些参数，内容，二者必须有一个同为 true
                .setSubmitColor(getResources().getColor(R.color.color_333333))
                .setCancelColor(getResources().getColor(R.color.color_333333))
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();

        // In dialog mode the picker owns a Dialog. Its container is stretched to full width with
        // zero side margins and pinned to the bottom before the window itself is adjusted.
        Dialog mDialog = startTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            startTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Built the same way as the start picker, except that a selection goes to endDay and tv_end.
     */
    private void initEndTimePicker() { //Dialog 模式下，在底部弹出
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endDay = getTime(date);
                tv_end.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件   设置一些参数，内容，二者必须有一个同为 true
                .setSubmitColor(getResources().getColor(R.color.color_333333))
                .setCancelColor(getResources().getColor(R.color.color_333333))
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();

        Dialog mDialog = endTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            endTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Views must be looked up before the pickers are built and before clearState runs, because
        // the picker callbacks write tv_start and tv_end and clearState dereferences the three
        // buttons.
        btn_project = findViewById(R.id.btn_project);
        btn_affiliated = findViewById(R.id.btn_affiliated);
        btn_withdrawal = findViewById(R.id.btn_withdrawal);
        btn_clear = findViewById(R.id.btn_clear);
        btn_sure = findViewById(R.id.btn_sure);
        ll_start = findViewById(R.id.ll_start);
        ll_end = findViewById(R.id.ll_end);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);

        initStartTimePicker();
        initEndTimePicker();

        // Restores the incoming filter: every button is reset first, then the one matching
        // balanceType is highlighted; for 0 none is.
        clearState();
        if (balanceType == 1) {
            btn_project.setBackgroundResource(R.drawable.shape_ffe6cc_2);
            btn_project.setTextColor(getResources().getColor(R.color.color_fe8100));
        } else if (balanceType == 2) {
            btn_affiliated.setBackgroundResource(R.drawable.shape_ffe6cc_2);
            btn_affiliated.setTextColor(getResources().getColor(R.color.color_fe8100));
        } else if (balanceType == 3) {
            btn_withdrawal.setBackgroundResource(R.drawable.shape_ffe6cc_2);
            btn_withdrawal.setTextColor(getResources().getColor(R.color.color_fe8100));
        }

        // An empty day shows the prompt text in place of a date.
        if (startDay.equals("")) {
            tv_start.setText("开始时间");
        } else {
            tv_start.setText(startDay);
        }

        if (endDay.equals("")) {
            tv_end.setText("截止时间");
        } else {
            tv_end.setText(endDay);
        }

        // Each category button toggles. With balanceType 2, tapping the second button gives 0 and
        // no highlight, while tapping the first button gives 1 with only the first highlighted.
        btn_project.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (balanceType == 1) {
                    balanceType = 0;
                    clearState();
                } else {
                    balanceType = 1;
                    clearState();
                    btn_project.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    btn_project.setTextColor(getResources().getColor(R.color.color_fe8100));
                }
            }
        });
        btn_affiliated.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (balanceType == 2) {
                    balanceType = 0;
                    clearState();
                } else {
                    balanceType = 2;
                    clearState();
                    btn_affiliated.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    btn_affiliated.setTextColor(getResources().getColor(R.color.color_fe8100));
                }
            }
        });
        btn_withdrawal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (balanceType == 3) {
                    balanceType = 0;
                    clearState();
                } else {
                    balanceType = 3;
                    clearState();
                    btn_withdrawal.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    btn_withdrawal.setTextColor(getResources().getColor(R.color.color_fe8100));
                }
            }
        });
        // The pickers were built in onCreate before these listeners were attached, so a tap here
        // always finds them built.
        ll_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startTime.show();
            }
        });
        ll_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                endTime.show();
            }
        });
        // Resets the category and both days and redraws the panel, then reports 0 and two empty
        // strings so the caller drops every filter, and closes.
        btn_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceType = 0;
                startDay = "";
                endDay = "";
                clearState();
                tv_start.setText("开始时间");
                tv_end.setText("截止时间");
                dataListener.onResult(balanceType, startDay, endDay);
                dismiss();
            }
        });
        // Reports the current filter unchanged, including empty strings for unset days, then
        // closes.
        btn_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListener.onResult(balanceType, startDay, endDay);
                dismiss();
            }
        });
    }

    /**
     * Returns all three category buttons to the neutral background and text color; callers apply a
     * highlight only after this, or it would be erased.
     */
    public void clearState() {
        btn_project.setBackgroundResource(R.drawable.shape_fafafa_2);
        btn_affiliated.setBackgroundResource(R.drawable.shape_fafafa_2);
        btn_withdrawal.setBackgroundResource(R.drawable.shape_fafafa_2);
        btn_project.setTextColor(getResources().getColor(R.color.color_333333));
        btn_affiliated.setTextColor(getResources().getColor(R.color.color_333333));
        btn_withdrawal.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Receives the chosen category code and both days as yyyy-MM-dd text, with an empty string
     * meaning no bound on that side.
     */
    public interface DataListener {

        void onResult(int balanceType, String startDay, String endDay);
    }

}
