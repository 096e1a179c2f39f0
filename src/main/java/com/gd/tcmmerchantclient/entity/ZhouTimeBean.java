/*
 * Holds today's day, month, year and week text, plus a calendar tree. The tree runs from date to
 * DateBean per year, then monthInfo to MonthInfoBean per month, then dateStr as a list of date
 * strings. The nested classes are static, so each level can be created without an enclosing
 * instance.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.List;

public class ZhouTimeBean {

	private String nowDay;
	private String nowMonth;
	private String nowYear;
	private String nowWeekStr;
	/**
	 * Null until set; the getter returns the stored list itself, so edits through it change this
	 * object.
	 */
	private List<DateBean> date;

	public String getNowDay() {
		return nowDay;
	}

	public void setNowDay(String nowDay) {
		this.nowDay = nowDay;
	}

	public String getNowMonth() {
		return nowMonth;
	}

	public void setNowMonth(String nowMonth) {
		this.nowMonth = nowMonth;
	}

	public String getNowYear() {
		return nowYear;
	}

	public void setNowYear(String nowYear) {
		this.nowYear = nowYear;
	}

	public String getNowWeekStr() {
		return nowWeekStr;
	}

	public void setNowWeekStr(String nowWeekStr) {
		this.nowWeekStr = nowWeekStr;
	}

	public List<DateBean> getDate() {
		return date;
	}

	public void setDate(List<DateBean> date) {
		this.date = date;
	}

	/**
	 * One year's entry; the year is text and monthInfo starts null.
	 */
	public static class DateBean {

		private String year;
		private List<MonthInfoBean> monthInfo;

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public List<MonthInfoBean> getMonthInfo() {
			return monthInfo;
		}

		public void setMonthInfo(List<MonthInfoBean> monthInfo) {
			this.monthInfo = monthInfo;
		}

		public static class MonthInfoBean {

			private String month;
			/**
			 * Date entries kept as strings with no format enforced here, so any parsing depends on
			 * what stored them.
			 */
			private List<String> dateStr;

			public String getMonth() {
				return month;
			}

			public void setMonth(String month) {
				this.month = month;
			}

			public List<String> getDateStr() {
				return dateStr;
			}

			public void setDateStr(List<String> dateStr) {
				this.dateStr = dateStr;
			}
		}
	}

}
