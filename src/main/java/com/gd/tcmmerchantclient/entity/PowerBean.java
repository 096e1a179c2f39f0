/*
 * Carries a score summary: an op_flag string plus a PowerInfo that holds today's score,
 * yesterday's rank and yesterday's list of StoreLog entries. Each StoreLog has content, log, max
 * and value strings. Getters and setters store and return references as given. PowerInfo and
 * StoreLog are inner (non-static) classes, so each instance is tied to an enclosing instance, and
 * code that creates one directly needs the outer object first.
 */
package com.gd.tcmmerchantclient.entity;

import java.util.ArrayList;

public class PowerBean {
	private PowerInfo info;
	private String op_flag;

	public PowerInfo getInfo() {
		return info;
	}

	public String getOp_flag() {
		return op_flag;
	}

	public void setInfo(PowerInfo info) {
		this.info = info;
	}

	public void setOp_flag(String op_flag) {
		this.op_flag = op_flag;
	}

	/**
	 * Non-static, so it can only be created inside a PowerBean instance or as outerBean.new
	 * PowerInfo().
	 */
	public class PowerInfo {
		private String today_score;
		/**
		 * Declared as ArrayList rather than List, so the setter only accepts that concrete type;
		 * it is null until set.
		 */
		private ArrayList<StoreLog> yesterday_logs;
		private String yesterday_rank;

		public String getToday_score() {
			return today_score;
		}

		public ArrayList<StoreLog> getYesterday_logs() {
			return yesterday_logs;
		}

		public String getYesterday_rank() {
			return yesterday_rank;
		}

		public void setToday_score(String today_score) {
			this.today_score = today_score;
		}

		public void setYesterday_logs(ArrayList<StoreLog> yesterday_logs) {
			this.yesterday_logs = yesterday_logs;
		}

		public void setYesterday_rank(String yesterday_rank) {
			this.yesterday_rank = yesterday_rank;
		}

		/**
		 * Also non-static: it needs an enclosing PowerInfo, which in turn needs a PowerBean.
		 */
		public class StoreLog {
			private String score_content;
			private String score_log;
			/**
			 * score_max and score_value are strings, so parse them before comparing: compared as
			 * strings, "9" comes after "10".
			 */
			private String score_max;
			private String score_value;

			public String getScore_content() {
				return score_content;
			}

			public String getScore_log() {
				return score_log;
			}

			public String getScore_max() {
				return score_max;
			}

			public String getScore_value() {
				return score_value;
			}

			public void setScore_content(String score_content) {
				this.score_content = score_content;
			}

			public void setScore_log(String score_log) {
				this.score_log = score_log;
			}

			public void setScore_max(String score_max) {
				this.score_max = score_max;
			}

			public void setScore_value(String score_value) {
				this.score_value = score_value;
			}

		}

	}
}
