/*
 * Offers a day, week or month choice in a small popup sized to its own content. At construction
 * the layout is measured once with no size limits, and the measured pixels become the fixed window
 * width and height. show colours the option whose tag matches the current period, greys the other
 * two, and then drops the popup down beside the anchor. Tapping an option passes "day", "week" or
 * "month" to the PeriodSelectListener if one is set, and the popup closes whether or not a
 * listener exists.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

public class DatePeriodPopup extends PopupWindow {
    private TextView dayText, weekText, monthText;
    private Context context;
    private int measuredWidth, measuredHeight;

    public DatePeriodPopup(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_dailyrecomciliation, null);
        // measure(0, 0) passes MeasureSpec.UNSPECIFIED on both axes, so the view reports its
        // natural size from the layout. Without this call, getMeasuredWidth and getMeasuredHeight
        // would return 0 and the window would have no size.
        view.measure(0, 0);
        measuredWidth = view.getMeasuredWidth();
        measuredHeight = view.getMeasuredHeight();
        dayText = (TextView) view.findViewById(R.id.tv_day);
        weekText = (TextView) view.findViewById(R.id.tv_week);
        monthText = (TextView) view.findViewById(R.id.tv_month);

        setListeners();
        // The size is fixed from that single measurement, so later text changes do not resize the
        // window.
        setWidth(measuredWidth);
        setHeight(measuredHeight);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable()); // 这里设置空白的背景
        setFocusable(true);
        update();
        setContentView(view);
    }

    private void setListeners() {
        dayText.setOnClickListener(view -> onDayClick(view));
        weekText.setOnClickListener(view -> onWeekClick(view));
        monthText.setOnClickListener(view -> onMonthClick(view));
        setOnDismissListener(() -> onDismissed());
    }

    void onDismissed() {
        dismiss();
    }

    void onDayClick(View view) {
        // These are the same tag strings that show compares against, so a caller can pass the
        // chosen tag back to show to highlight it next time.
        if (listener != null) {
            listener.itemClick("day");
        }
        dismiss();
    }

    void onWeekClick(View view) {
        if (listener != null) {
            listener.itemClick("week");
        }
        dismiss();
    }

    void onMonthClick(View view) {
        if (listener != null) {
            listener.itemClick("month");
        }
        dismiss();
    }

    private PeriodSelectListener listener;

    public void setOnItemClickListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    public interface PeriodSelectListener {
        void itemClick(String tag);
    }

    public void show(View anchor, String tag) {
        // Calling equals on the literal means a null or unknown tag causes no exception. In that
        // case all three options take the plain colour.
        if ("day".equals(tag)) {
            dayText.setTextColor(ContextCompat.getColor(context, R.color.text_selector));
        } else {
            dayText.setTextColor(ContextCompat.getColor(context, R.color.auxiliary_222_666));
        }

        if ("week".equals(tag)) {
            weekText.setTextColor(ContextCompat.getColor(context, R.color.text_selector));
        } else {
            weekText.setTextColor(ContextCompat.getColor(context, R.color.auxiliary_222_666));
        }

        if ("month".equals(tag)) {
            monthText.setTextColor(ContextCompat.getColor(context, R.color.text_selector));
        } else {
            monthText.setTextColor(ContextCompat.getColor(context, R.color.auxiliary_222_666));
        }
        // Shifts the popup left by half the anchor width. For example, a 200 px anchor gives xOff
        // -100.
        int xOff = -anchor.getWidth() / 2;

        // The y offset is added on top of the default drop-down position below the anchor. For
        // example, a 60 px tall anchor pushes the popup a further 60 px down.
        showAsDropDown(anchor, xOff, anchor.getHeight());
    }
}
