/*
 * Shows a bottom sheet with an hour wheel (00 to 23) and a minute wheel (00 to 59) and reports the
 * chosen pair as two-digit strings. The constructor must first build the string lists, then bind
 * the wheels to them, then add the listeners, because the adapters need the lists and the
 * listeners need the wheels. Wheel events only record indexes, and the indexes are turned into
 * strings only when the next button is tapped and passed to the OnItemClickListener. show resets
 * both wheels and both indexes to the first entry each time, and setCode switches the title and
 * whether the step-back button appears.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectDialog implements View.OnClickListener {

    private final MyCommonDialog dialog;
    private List<String> hours;
    private List<String> minutes;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private AppCompatTextView titleView;
    private AppCompatImageView cancelView;
    private AppCompatTextView stepBackView;
    private AppCompatTextView nextBackView;
    /**
     * Index into hours, updated by the hour wheel's listener and reset to 0 by show;
     * selectedMinuteIndex works the same way for minutes.
     */
    private int selectedHourIndex;
    private int selectedMinuteIndex;
    private OnItemClickListener onItemClickListener;

    public TimeSelectDialog(Activity context){
        // Full width; the height is fixed at 420 dp.
        dialog = new MyCommonDialog.Builder(context).setView(R.layout.dialog_time_select)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(SizeUtils.dp2px(420))
                .showAnimationFormBottom()
                .bulider();
        // initViews reads hours and minutes for the adapters, and setWheelListeners needs the
        // wheels that initViews looks up, so this order must stay.
        initTimeData();
        initViews();
        setWheelListeners();
    }

    private void setWheelListeners() {
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the index is kept here; onClick looks up the matching string in hours.
                selectedHourIndex = index;
            }
        });

        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMinuteIndex = index;
            }
        });
    }

    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the cancel, step-back and next buttons and tells them apart by view
        // id; a tap on any other id does nothing.
        if (v.getId() == R.id.time_cancel){
            dismiss();
        }else if (v.getId() == R.id.step_back){
            if (onItemClickListener != null){
                onItemClickListener.setStepBack();
            }
        }else if (v.getId() == R.id.next_back){
            if (onItemClickListener != null){
                // With both indexes still at 0 the listener gets "00" and "00"; hour index 9 and
                // minute index 5 give "09" and "05".
                onItemClickListener.setNextBack(hours.get(selectedHourIndex),minutes.get(selectedMinuteIndex));
            }
        }
    }

    /**
     * Code 2 shows the second title and the step-back button; any other code shows the first title
     * and hides step back.
     */
    public void setCode(int code){
        if (code == 2 && stepBackView != null){
            titleView.setText(dialog.getContext().getString(R.string.select_time_2));
            stepBackView.setText(StringUtils.getString(R.string.step_back));
            stepBackView.setVisibility(View.VISIBLE);
        }else {
            titleView.setText(dialog.getContext().getString(R.string.select_time_1));
            stepBackView.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener{

        void setStepBack();

        void setNextBack(String hour,String min);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTitle(String title){
        if (title != null && titleView != null){
            titleView.setText(title);
        }
    }

    public void show(){
        if (dialog != null && !dialog.isShowing()){
            // Reopening always starts at 00:00; the stored indexes are reset together with the
            // wheels so that next reads the same values that are shown.
            hourWheel.setCurrentItem(0);
            minuteWheel.setCurrentItem(0);
            selectedHourIndex = 0;
            selectedMinuteIndex = 0;
            dialog.show();
        }
    }

    private void initViews() {
        hourWheel = (WheelView) dialog.findView(R.id.hour);
        hourWheel.setTextSize(36);
        hourWheel.setLineSpacingMultiplier(1.5f);
        hourWheel.setAdapter(new ArrayWheelAdapter<>(hours));
        hourWheel.setDividerType(WheelView.DividerType.FILL);
        hourWheel.setCurrentItem(0);

        minuteWheel = (WheelView) dialog.findView(R.id.min);
        minuteWheel.setTextSize(36);
        minuteWheel.setLineSpacingMultiplier(1.5f);
        minuteWheel.setDividerType(WheelView.DividerType.FILL);
        minuteWheel.setAdapter(new ArrayWheelAdapter<>(minutes));
        minuteWheel.setCurrentItem(0);

        titleView = (AppCompatTextView) dialog.findView(R.id.time_title);
        cancelView = (AppCompatImageView) dialog.findView(R.id.time_cancel);
        stepBackView = (AppCompatTextView) dialog.findView(R.id.step_back);
        nextBackView = (AppCompatTextView) dialog.findView(R.id.next_back);

        cancelView.setOnClickListener(this);
        stepBackView.setOnClickListener(this);
        nextBackView.setOnClickListener(this);
    }

    private void initTimeData() {
        // The null checks make a repeated call keep the lists that already exist.
        if (hours == null){
            hours = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                // Values below 10 get a leading zero so every entry has two digits; for example, 7
                // becomes "07" and 23 stays "23".
                if (i >=0 && i < 10){
                    //noinspection StringConcatenationMissingWhitespace
                    hours.add("0"+i);
                }else {
                    hours.add(String.valueOf(i));
                }
            }
        }
        if (minutes == null){
            minutes = new ArrayList<>();
            // Same padding as for hours, over 60 values, so index 0 is "00" and index 59 is "59".
            for (int i = 0;i< 60;i++){
                if (i >=0 && i < 10){
                    //noinspection StringConcatenationMissingWhitespace
                    minutes.add("0"+i);
                }else {
                    minutes.add(i+"");
                }
            }
        }
    }
}
