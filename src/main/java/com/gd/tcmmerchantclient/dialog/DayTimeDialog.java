/*
 * Shows a year, month and day picker bounded by a start year and the current date, both read from
 * a ChoseTimeBean.DayMapBean in onCreate. onCreate fills three shared string lists, hands them to
 * the PickerViews and installs the listeners. Scrolling the year rebuilds the month and day lists,
 * scrolling the month rebuilds the day list, and each listener records its selection. OK passes
 * the three recorded strings to the OnTimeSelectListener and dismisses, while cancel only
 * dismisses.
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
import java.util.Calendar;
import java.util.Collections;

/**
 * @Description: 选择日期 - 弹出框
 */
public class DayTimeDialog extends Dialog {
	private PickerView yearPicker,monthPicker,dayPicker;
	private TextView cancelView,okView;
	private Context context;
	
	private ChoseTimeBean.DayMapBean dayMap; //切换时间的数据包
	
	/**
	 * The same list objects stay bound to the pickers; the listeners clear and refill them and
	 * then call setData again so each picker gets the new contents.
	 */
	private ArrayList<String> years = new ArrayList<String>(), months = new ArrayList<String>(),days = new ArrayList<String>(); //日期选择器选项集合
	private String selectedYear,selectedMonth,selectedDay; //选中选项
	private String nowDay = "",nowMonth = "",nowYear = ""; //当前时间
	private OnTimeSelectListener listener;
	
	public DayTimeDialog(Context context,int theme) {
		super(context, theme);
	}

	/**
	 * dayMap supplies the current year, month and day and the start year as numeric strings, which
	 * onCreate parses with Integer.parseInt.
	 */
	public DayTimeDialog(Context context, ChoseTimeBean.DayMapBean dayMap) {
		super(context);
		this.context = context;
		this.dayMap = dayMap;
	}

	private void setPickerData(){
		yearPicker.setData(years);
		monthPicker.setData(months);
		dayPicker.setData(days);
	}
	
	/** 监听 */
	private void setListeners() {
		cancelView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		okView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					// Values chosen in the pickers are unpadded numbers built from i + "", such as
					// "3"; before any scroll they are the dayMap strings as given.
					listener.onTime(selectedYear,selectedMonth,selectedDay);
				}
				dismiss();
			}
		});
		
		yearPicker.setOnSelectListener(new PickerView.SelectListener() {
			
			@Override
			public void onSelect(String text) {
				selectedYear = text;
				Calendar c = Calendar.getInstance();
				// Calendar months are zero-based, so passing the one-based month lands on the
				// first of the next month. Stepping back one day gives the last day of the chosen
				// month. Example: year 2024 with month "2" sets March 1, and one day back is
				// February 29, so 29 days are offered. Month "12" rolls over to January 1 of the
				// next year and gives 31. This uses January, the month a year change resets to.
				c.set(Integer.parseInt(text), 1, 1);
				c.add(Calendar.DAY_OF_YEAR, -1);
				
				// The current year caps months at nowMonth, and days at nowDay when nowMonth is January.
				if(text.equals(nowYear)){
					months.clear();
					for(int i = 1;i < Integer.parseInt(nowMonth) + 1;i ++){
						months.add(i + "");
					}
					days.clear();
					for(int i = 1;i < (Integer.parseInt(nowMonth) == 1 ? Integer.parseInt(nowDay) : c.get(Calendar.DATE)) + 1;i ++){
						days.add(i + "");
					}
				}else{
					months.clear();
					for(int i = 1;i < 13;i ++){
						months.add(i + "");
					}
					days.clear();
					for(int i = 1;i < c.get(Calendar.DATE) + 1;i ++){
						days.add(i + "");
					}
				}
				monthPicker.setData(months);
				dayPicker.setData(days);
				
				// A new year resets month and day to "1" until the month or day picker fires its
				// own select event.
				selectedMonth = 1 + "";
				selectedDay = 1 + "";
				
			}
		});
		
		monthPicker.setOnSelectListener(new PickerView.SelectListener() {
			
			@Override
			public void onSelect(String text) {
				selectedMonth = text;
				Calendar c = Calendar.getInstance();
				// Passing the one-based month as Calendar's zero-based index lands on the first of
				// the next month, and stepping back a day gives the chosen month's length.
				// Example: year 2023 with month "2" sets March 1, and one day back is February 28,
				// so 28 days are offered; month "12" rolls to January 1 of the next year and gives
				// 31.
				c.set(Integer.parseInt(selectedYear), Integer.parseInt(text), 1);
				c.add(Calendar.DAY_OF_YEAR, -1);
				days.clear();
				// In the current year and month, days stop at nowDay so no later date can be
				// picked.
				if(selectedYear.equals(nowYear)){
					//选择当前年份
					if(text.equals(nowMonth)){ //选择当前月份
						for(int i = 1;i < Integer.parseInt(nowDay) + 1;i ++){
							days.add(i + "");
						}
					}else{
						for(int i = 1;i < c.get(Calendar.DATE) + 1;i ++){
							days.add(i + "");
						}
					}
				}else{
					for(int i = 1;i < c.get(Calendar.DATE) + 1;i ++){
						days.add(i + "");
					}
				}
				dayPicker.setData(days);
				
				selectedDay = 1 + "";
				
			}
		});
		
		dayPicker.setOnSelectListener(new PickerView.SelectListener() {
			
			@Override
			public void onSelect(String text) {
				selectedDay = text;
			}
		});
	}
	
	
	
	/** 自定义 - Dialog - 大小设置 */
	protected android.view.WindowManager.LayoutParams adjustWindowParams(android.view.WindowManager.LayoutParams params ) {
		params.height = WindowManager.LayoutParams.WRAP_CONTENT; //动态调整高度
		// Width is 90% of MyApplication's stored screenWidth, truncated to int; a width of 1080
		// pixels gives 972.
		params.width = (int) (MyApplication.getSingleInstance().screenWidth * 0.9);
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		
		
		nowYear = dayMap.getNowYear();
		nowMonth = dayMap.getNowMonth();
		nowDay = dayMap.getNowDay();
		// Selections start at today, so pressing OK without scrolling reports the current date.
		selectedYear = nowYear;
		selectedMonth = nowMonth;
		selectedDay = nowDay;
		
		setContentView(R.layout.dialog_day_time);
		
		yearPicker = (PickerView) findViewById(R.id.pv_year);
		monthPicker = (PickerView) findViewById(R.id.pv_month);
		dayPicker = (PickerView) findViewById(R.id.pv_day);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		okView = (TextView) findViewById(R.id.tv_ok);
		
		// The dialog opens on the current year and month, so months run from 1 to nowMonth and
		// days from 1 to nowDay.
		for(int i = 1;i < Integer.parseInt(nowMonth) + 1;i ++){
			months.add(i + "");
		}
		// Years run from the start year through nowYear inclusive; a start year later than nowYear
		// leaves the list empty.
		for(int i = Integer.parseInt(dayMap.getStartYear());i < Integer.parseInt(nowYear) + 1;i ++){
			years.add(i + "");
		}
		for(int i = 1;i < Integer.parseInt(nowDay) + 1;i ++){
			days.add(i + "");
		}
		
		// Reversing puts the latest value first: start year 2020 and now year 2023 give 2023,
		// 2022, 2021, 2020. The lists the listeners rebuild are filled in ascending order.
		Collections.reverse(years);
		Collections.reverse(months);
		Collections.reverse(days);
		
		setPickerData();
		setListeners();
	}
	
	public interface OnTimeSelectListener{
		public void onTime(String year,String month,String day);
	}

	public void setOnSelectTime(OnTimeSelectListener listener){
		this.listener = listener;
	}
	
	@Override
	public void show() {
		super.show();
		getWindow().setAttributes(adjustWindowParams(getWindow().getAttributes()));
	}
}
