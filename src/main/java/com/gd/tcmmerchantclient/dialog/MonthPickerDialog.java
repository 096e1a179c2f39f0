/*
 * Shows two picker wheels for a year and a month within the range given by a
 * ChoseTimeBean.MonthMapBean, from its start year and month up to its current year and month, and
 * passes the choice to OnTimeSelectListener on OK. onCreate reads the bounds, builds both lists
 * with the newest value first and loads them into the PickerViews. Choosing a year rebuilds the
 * month list for that year and resets the selected month; choosing a month only records it. All
 * values are decimal strings without leading zeros, and parseInt throws NumberFormatException if a
 * bound is not numeric.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ChoseTimeBean;
import com.gd.tcmmerchantclient.view.PickerView;

import java.util.ArrayList;
import java.util.Collections;

public class MonthPickerDialog extends Dialog {

    private PickerView yearPicker;

    private PickerView monthPicker;

    private String selectedYear;
    private String selectedMonth;
    private TextView cancelView;
    private Context context;
    private TextView okView;
    /**
     * onCreate reads this unconditionally; it is set only by the constructor that takes a
     * MonthMapBean.
     */
    private ChoseTimeBean.MonthMapBean monthMap;

    /**
     * Width is 90% of screenWidth from MyApplication and height wraps the content; show() applies
     * these after super.show().
     */
    protected WindowManager.LayoutParams applyWindowParams(WindowManager.LayoutParams params) {
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = (int) (MyApplication.getSingleInstance().screenWidth * 0.9);
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        nowYear = monthMap.getNowYear();
        nowMonth = monthMap.getNowMonth();
        // The selection starts at the current year and month, which are the first entries once the
        // lists are reversed below.
        selectedYear = nowYear;
        selectedMonth = nowMonth;
        setContentView(R.layout.dialog_month_time);
        yearPicker = (PickerView) findViewById(R.id.pv_year);
        monthPicker = (PickerView) findViewById(R.id.pv_month);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);
        // When the range begins in the current year, months run from the start month to the
        // current month; otherwise from 1 to the current month. For example, start month 3 and
        // current month 6 in the same year gives 3, 4, 5, 6, shown as 6, 5, 4, 3.
        if (monthMap.getStartYear().equals(monthMap.getNowYear())){
            for (int i = Integer.parseInt(monthMap.getStartMonth()); i <  Integer.parseInt(nowMonth) + 1; i++) {
                months.add(i+"");
            }
        }else {
            for (int i =1; i <  Integer.parseInt(nowMonth) + 1; i++) {
                months.add(i+"");
            }
        }
        // Years run inclusive from the start year to the current year, e.g. start year 1 below the
        // current year gives two entries.
        for (int i = Integer.parseInt(monthMap.getStartYear()); i <  Integer.parseInt(nowYear)+1; i++) {
            years.add(i+"");
        }

        Collections.reverse(months);
        Collections.reverse(years);
        populatePickers();

        bindListeners();

    }

    private void populatePickers() {
        yearPicker.setData(years);
        monthPicker.setData(months);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeListener != null) {
                    timeListener.onTime(selectedYear,selectedMonth);
                }
                dismiss();
            }
        });
        yearPicker.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                selectedYear = text;
                // Four cases: a year that is both start and current year gets the start month
                // through the current month; the start year alone gets the start month through 12;
                // the current year alone gets 1 through the current month; any year in between
                // gets 1 through 12.
                if (text.equals(monthMap.getStartYear()) && text.equals(nowYear)){
                    months.clear();
                    for (int i = Integer.parseInt(monthMap.getStartMonth()); i <  Integer.parseInt(nowMonth) + 1; i++) {
                        months.add(i+"");
                    }
                }else if (text.equals(monthMap.getStartYear())) {
                    months.clear();
                    for (int i = Integer.parseInt(monthMap.getStartMonth()); i <  12+1; i++) {
                        months.add(i+"");
                    }
                }else if (text.equals(nowYear)){
                    months.clear();
                    for (int i =1; i <  Integer.parseInt(nowMonth) + 1; i++) {
                        months.add(i+"");
                    }
                }else {
                    months.clear();
                    for (int i =1; i <  12+1; i++) {
                        months.add(i+"");
                    }
                }
                // Unlike the list built in onCreate, the rebuilt list is not reversed, so
                // months.get(0) is the earliest month in range for that year.
                monthPicker.setData(months);
                selectedMonth = months.get(0);
            }
        });
        monthPicker.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMonth = text;
            }
        });
    }

    /**
     * The same list objects are passed to setData and then cleared and refilled when the year
     * changes.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> pendingItems = new ArrayList<>();
    /**
     * Placeholders that onCreate replaces with values from monthMap before any list is built.
     */
    private String nowYear = "2016";
    private String nowMonth = "6";

    public MonthPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    public MonthPickerDialog(Context context, ChoseTimeBean.MonthMapBean monthMap) {
        super(context);
        this.context = context;
        this.monthMap = monthMap;
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), which creates the dialog and runs
        // onCreate, so the window and layout already exist.
        super.show();
        Window window = getWindow();
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        attributes = applyWindowParams(attributes);
        window.setAttributes(attributes);
    }

    public void setOnSelectTime(OnTimeSelectListener asListener) {
        this.timeListener = asListener;
    }

    private OnTimeSelectListener timeListener;
    public interface OnTimeSelectListener {
        /**
         * Receives the selected year first and the selected month second.
         */
        void onTime(String bookable, String preparation);

    }
}
