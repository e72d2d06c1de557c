/* Stand-in for Android-PickerView (com.bigkoo.pickerview): a date/time picker with one wheel per shown column
 * (year, month, day, hours, minutes, seconds); submit hands the chosen date, kept inside the range, to the listener. */
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mStart;
    private final Calendar mEnd;
    private final WheelView[] mWheels = new WheelView[6];
    /** first value of each column: start year, then 1, 1, 0, 0, 0 */
    private final int[] mFirst = new int[6];
    /** value of each column, kept for the hidden ones too */
    private final int[] mValues = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : year(1900, true);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : year(2100, false);
        mFirst[0] = mStart.get(Calendar.YEAR);
        mFirst[1] = 1;
        mFirst[2] = 1;
        for (int i = 0; i < 6; i++) {
            if (options.type.length > i && options.type[i]) {
                WheelView wheel = new WheelView(context);
                wheel.setTextSize(options.textSizeContent);
                wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
                wheel.setCyclic(options.cyclic);
                wheel.setLabel(options.labels.length > i ? options.labels[i] : null);
                final int column = i;
                wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        mValues[column] = mFirst[column] + index;
                        refreshDays();
                        if (mPickerOptions.timeSelectChangeListener != null) {
                            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(currentDate());
                        }
                    }
                });
                mWheels[i] = wheel;
                mWheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        setColumnValues(0, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        setColumnValues(1, 1, 12);
        setColumnValues(3, 0, 23);
        setColumnValues(4, 0, 59);
        setColumnValues(5, 0, 59);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar year(int year, boolean start) {
        Calendar calendar = Calendar.getInstance();
        if (start) {
            calendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        } else {
            calendar.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        return calendar;
    }

    private void setColumnValues(int column, int from, int to) {
        if (mWheels[column] == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(v < 10 && column > 0 ? "0" + v : String.valueOf(v));
        }
        mWheels[column].setAdapter(new ArrayWheelAdapter<>(items));
    }

    /** The day wheel follows the chosen year and month. */
    private void refreshDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mValues[0], mValues[1] - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        mValues[2] = Math.min(mValues[2], days);
        setColumnValues(2, 1, days);
        if (mWheels[2] != null) {
            mWheels[2].setCurrentItem(mValues[2] - 1);
        }
    }

    /** Selects the given date on the wheels. */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            mValues[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        mValues[0] = Math.max(mStart.get(Calendar.YEAR), Math.min(mEnd.get(Calendar.YEAR), mValues[0]));
        refreshDays();
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                mWheels[i].setCurrentItem(mValues[i] - mFirst[i]);
            }
        }
    }

    public void setTitleText(String text) {
        mTitleView.setText(text);
    }

    private Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        if (calendar.before(mStart)) {
            return mStart.getTime();
        }
        if (calendar.after(mEnd)) {
            return mEnd.getTime();
        }
        return calendar.getTime();
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The view argument is always null in this stub, unlike the library, which passes the
            // view given to show(View), a method this stub lacks.
            mPickerOptions.timeSelectListener.onTimeSelect(currentDate(), null);
        }
    }
}
