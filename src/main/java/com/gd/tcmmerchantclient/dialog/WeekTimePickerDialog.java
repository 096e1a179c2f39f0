/*
 * Lets the user pick a year, a month and an entry within that month from a ZhouTimeBean tree of
 * years, months and date strings, and reports the three chosen strings through
 * OnTimeSelectListener on OK. onCreate seeds the selection with the bean's current year, month and
 * week. initPickers then fills the three PickerViews from the current year and month, and
 * bindSelectListeners cascades changes: a new year refills months and entries, and a new month
 * refills entries. The years, months and days lists are cleared and refilled in place, and the
 * same objects are passed to setData again after each refill. timeData, which onCreate requires,
 * is set only by the constructor that takes a ZhouTimeBean.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ZhouTimeBean;
import com.gd.tcmmerchantclient.view.PickerView;

import java.util.ArrayList;
import java.util.Collections;

public class WeekTimePickerDialog extends Dialog {
    private Context context;
    private PickerView yearPicker,monthPicker,weekPicker;
    private TextView cancelButton,okButton;
    private ZhouTimeBean timeData;
    private String selectedYear,selectedMonth,selectedWeek;
    private ArrayList<String> years=new ArrayList<>();
    private ArrayList<String> months=new ArrayList<>();
    private ArrayList<String> days=new ArrayList<>();
    private ArrayList<String> weeks =new ArrayList<>();
    /**
     * Last year, month and day in data order. Only lastYear is read, to decide whether years is
     * reversed.
     */
    private String lastYear,lastMonth,lastDay;
    private OnTimeSelectListener selectListener;

    public interface OnTimeSelectListener {
        void onTime(String year,String month,String zhou);
    }

    /**
     * Takes a theme resource id. context and timeData stay unset here.
     */
    public WeekTimePickerDialog(Context context, int follorable) {
        super(context, follorable);
    }

    public WeekTimePickerDialog(Context context,ZhouTimeBean timeBeans) {
        super(context);
        this.context = context;
        this.timeData = timeBeans;
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports whatever the three selection fields hold, which are the seeded current
                // values until a picker changes them, and dismisses either way.
                if (selectListener != null){
                    selectListener.onTime(selectedYear, selectedMonth, selectedWeek);
                }
                dismiss();
            }
        });
    }

    private void initPickers() {
        // Every year is listed, but only the bean's current year contributes months, and only its
        // current month contributes days.
        for (int i=0;i<timeData.getDate().size();i++){
            if (i == timeData.getDate().size()-1){
                lastYear=timeData.getDate().get(i).getYear();
            }
            years.add(timeData.getDate().get(i).getYear());
            if (timeData.getNowYear().equals(timeData.getDate().get(i).getYear())){
                for (int h=0;h<timeData.getDate().get(i).getMonthInfo().size();h++){
                    if (h == timeData.getDate().get(i).getMonthInfo().size()-1){
                        lastMonth=timeData.getDate().get(i).getMonthInfo().get(h).getMonth();
                    }
                    months.add(timeData.getDate().get(i).getMonthInfo().get(h).getMonth());
                    if (timeData.getDate().get(i).getMonthInfo().get(h).getMonth().equals(timeData.getNowMonth())){
                        for (int j=0;j<timeData.getDate().get(i).getMonthInfo().get(h).getDateStr().size();j++){
                            if (j == timeData.getDate().get(i).getMonthInfo().get(h).getDateStr().size()-1){
                                lastDay=timeData.getDate().get(i).getMonthInfo().get(h).getDateStr().get(j);
                            }
                            days.add(timeData.getDate().get(i).getMonthInfo().get(h).getDateStr().get(j));
                        }
                    }
                }
            }
        }
        // For example, years ["2022", "2023"] with current year "2023" has a last entry equal to
        // the current year, so the list becomes ["2023", "2022"]. Otherwise data order is kept.
        if (lastYear.equals(timeData.getNowYear())){
            Collections.reverse(years);
        }
        // Months and days are always reversed, so ["1", "2", "3"] becomes ["3", "2", "1"].
        Collections.reverse(months);
        Collections.reverse(days);
        yearPicker.setData(years);
        monthPicker.setData(months);
        weekPicker.setData(days);
        bindSelectListeners();
    }

    private void bindSelectListeners(){
        yearPicker.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                // Changing the year rebuilds months, and moves selectedMonth and selectedWeek to
                // the first entries of that year. Days is filled from that first month.
                selectedYear=text;
                days.clear();
                months.clear();
                for (int i=0;i<timeData.getDate().size();i++){
                    if (text.equals(timeData.getDate().get(i).getYear())){
                        for (int j=0;j<timeData.getDate().get(i).getMonthInfo().size();j++){
                            // Lists rebuilt here stay in data order, unlike the reversed lists
                            // from initPickers. If no year matches text, both lists end empty and
                            // the month and week selections keep their old values.
                            months.add(timeData.getDate().get(i).getMonthInfo().get(j).getMonth());
                            if (j==0){
                                selectedMonth=timeData.getDate().get(i).getMonthInfo().get(j).getMonth();
                                for (int h=0;h<timeData.getDate().get(i).getMonthInfo().get(j).getDateStr().size();h++){
                                    days.add(timeData.getDate().get(i).getMonthInfo().get(j).getDateStr().get(h));
                                    if (h==0){
                                        selectedWeek=timeData.getDate().get(i).getMonthInfo().get(j).getDateStr().get(h);
                                    }
                                }
                            }
                        }
                    }
                }
                monthPicker.setData(months);
                weekPicker.setData(days);
            }
        });
        monthPicker.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMonth=text;
                days.clear();
                for (int i=0;i<timeData.getDate().size();i++){
                    // Entries are looked up under selectedYear, which stays the seeded current
                    // year until the year picker changes it.
                    if (selectedYear.equals(timeData.getDate().get(i).getYear())){
                        for (int j=0;j<timeData.getDate().get(i).getMonthInfo().size();j++){
                            if (selectedMonth.equals(timeData.getDate().get(i).getMonthInfo().get(j).getMonth())){
                                for (int k=0;k<timeData.getDate().get(i).getMonthInfo().get(j).getDateStr().size();k++){
                                    // The month's first entry in data order becomes the selection,
                                    // and the refilled list is not reversed.
                                    if (k==0){
                                        selectedWeek=timeData.getDate().get(i).getMonthInfo().get(j).getDateStr().get(k);
                                    }
                                    days.add(timeData.getDate().get(i).getMonthInfo().get(j).getDateStr().get(k));
                                }
                            }
                        }
                    }
                }
                weekPicker.setData(days);
            }
        });
        weekPicker.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                // Only the selection changes here; no list is rebuilt.
                selectedWeek =text;
            }
        });
    }


    protected WindowManager.LayoutParams applyLayoutParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 90% of the screen width, truncated: 1080 px gives 972.
        layoutParams.width=(int)(MyApplication.getSingleInstance().screenWidth*0.9);
        return layoutParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // Seeded before the pickers are filled, so tapping OK without moving a picker returns the
        // bean's current year, month and week.
        selectedYear=timeData.getNowYear();
        selectedMonth=timeData.getNowMonth();
        selectedWeek =timeData.getNowWeekStr();
        setContentView(R.layout.dialog_zhou_time);
        yearPicker=(PickerView)findViewById(R.id.pv_year);
        monthPicker=(PickerView)findViewById(R.id.pv_month);
        weekPicker =(PickerView)findViewById(R.id.pv_zhou);
        cancelButton=(TextView)findViewById(R.id.tv_cancel);
        okButton=(TextView)findViewById(R.id.tv_ok);
        // Needs the pickers found above. Buttons are wired last.
        initPickers();
        bindClickListeners();
    }

    public void setOnSelectTime(OnTimeSelectListener selectTime) {
        // Read when OK is tapped. If none is set, OK only dismisses.
        selectListener=selectTime;
    }

    @Override
    public void show() {
        super.show();
        getWindow().setAttributes(applyLayoutParams(getWindow().getAttributes()));
    }
}
