/*
 * Public-field holder for a response with op_flag, info and one ObjBean of String amounts and
 * flags; nothing is parsed or checked.
 */
package com.gd.tcmmerchantclient.entity;

public class FiveRewardsBean {

	public String op_flag;
	public String info;
	public ObjBean obj;


	public static class ObjBean  {

		public String addTime;
		public String general;
		public String kpiMoney;
		public String inspection;
		public String redLine;
        public String kpiFlag;
        public String rewardMoney;
        public String incomeMoney;


	}
}
