/*
 * Lets the user pick a date and a 24-hour time from a bottom sheet and returns them as one
 * formatted string. The constructor inflates the date and time pickers, narrows their inner number
 * wheels, and wires the clear and confirm buttons. The caller sets a TimePickerListener and calls
 * show with the FrameLayout that hosts the mask view. Confirm builds the string, passes it to
 * getTime and closes the sheet; clear only calls clearTime. Every dismissal removes the mask that
 * show added.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TimePickerPopup extends PopupWindow {

    private Context context;
    private TimePicker timePicker;
    private TextView clearText;
    private DatePicker datePicker;
    private FrameLayout parentLayout;
    private String hourString, minuteString, monthString, dayString;
    private TextView sureText;
    private View maskView;
    private TimePickerListener listener;

    public TimePickerPopup(final Context context, View maskView) {
        super(context);
        this.context = context;
        this.maskView = maskView;
        initView();
    }

    /**
     * Searches depth-first but descends only into LinearLayout children. As soon as a nested
     * LinearLayout yields at least one NumberPicker, that nested list is returned at once, so
     * pickers already collected at the current level are left out. Otherwise the method returns
     * the pickers found directly at this level, or an empty list for a null group.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup viewGroup) {
        List<NumberPicker> npArray = new ArrayList<NumberPicker>();
        if (null != viewGroup) {
            for (int num = 0, size = viewGroup.getChildCount(); num < size; ++num) {
                View child = viewGroup.getChildAt(num);
                if (child instanceof NumberPicker) {
                    npArray.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPickers((ViewGroup) child);
                    if (result.size() > 0)
                        return result;
                }
            }
        }
        return npArray;
    }

    private void setupPickers(FrameLayout dp) {
        List<NumberPicker> npArray = findNumberPickers((ViewGroup) dp);
        for (NumberPicker np : npArray) {
            applyPickerLayout(np);
        }
    }

    /**
     * Gives each wheel a fixed 50dp width with 5dp on each side, so three wheels in a row take 3 ×
     * 60dp.
     */
    private void applyPickerLayout(NumberPicker picker) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewUtils.dip2px(50.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtils.dip2px(5.0f), 0, ViewUtils.dip2px(5.0f), 0);
        picker.setLayoutParams(layoutParams);
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.popup_log_datatime, null);
        clearText = (TextView) contentView.findViewById(R.id.tv_clear);
        sureText = (TextView) contentView.findViewById(R.id.tv_sure);
        datePicker = (DatePicker) contentView.findViewById(R.id.new_act_date_picker);
        timePicker = (TimePicker) contentView.findViewById(R.id.new_act_time_picker);
        // The 24-hour view makes getCurrentHour range from 0 to 23, which the hour part of the
        // output string relies on.
        timePicker.setIs24HourView(true);

        setupPickers(datePicker);
        setupPickers(timePicker);

        bindListeners();

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        update();
        setContentView(contentView);

        setAnimationStyle(R.style.popup_select_time_animal);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void bindListeners() {
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearClick(v);
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClick(v);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissAnimated();
            }
        });
    }

    /**
     * Reads the pickers at confirm time, turns the zero-based month into 1 to 12 and pads month,
     * day, hour and minute to two digits. For example, month index 2, day 5, hour 9 and minute 7
     * give the year followed by "-03-05 09:07". Without a listener the values are still read and
     * the sheet still closes.
     */
    void onSureClick(View view) {
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        if (month < 10) {
            monthString = "0" + String.valueOf(month);
        } else {
            monthString = String.valueOf(month);
        }
        int day = datePicker.getDayOfMonth();
        if (day < 10) {
            dayString = "0" + String.valueOf(day);
        } else {
            dayString = String.valueOf(day);
        }

        Integer minute = timePicker.getCurrentMinute();
        if (minute < 10) {
            minuteString = "0" + minute;
        } else {
            minuteString = String.valueOf(minute);
        }

        Integer hour = timePicker.getCurrentHour();
        if (hour < 10) {
            hourString = "0" + hour;
        } else {
            hourString = String.valueOf(hour);
        }
        if (listener != null) {
            String s = year + "-" + monthString + "-" + dayString + " " + hourString + ":" + minuteString;
            listener.getTime(s);
        }
        dismiss();
    }

    /**
     * Unlike confirm, clearing leaves the sheet open.
     */
    void onClearClick(View view) {
        if (listener != null) {
            listener.clearTime();
        }
    }

    public void setListener(TimePickerListener listener) {
        this.listener = listener;
    }

    public void show(FrameLayout parentLayout) {
        this.parentLayout = parentLayout;
        // parentLayout is both the parent view passed to showAtLocation and the host for the mask,
        // and dismissAnimated depends on it being set here first.
        showAtLocation(this.parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600);
        maskView.setAnimation(alphaAnimation);
        this.parentLayout.addView(maskView);
    }

    /**
     * Fades the mask out over 600ms and detaches it, so it has no parent when show adds it again.
     */
    void dismissAnimated() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(600);
        maskView.setAnimation(alphaAnimation);
        this.parentLayout.removeView(maskView);
        dismiss();
    }

    public interface TimePickerListener {
        void clearTime();

        void getTime(String time);
    }
}
