/*
 * Maps a cash-flow log entry's detail_type code to a detail fragment built from the entry id and
 * that same code, so one list can open the right screen for each entry type. Several codes share
 * one fragment, which can then branch on the code it was given, as the transfer-order screen does
 * for "111". A code with no case yields null.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.support.v4.app.Fragment;

import com.gd.tcmmerchantclient.fragment.BaseFragment;

public class CashFlowFragmentFactory {

    /**
     * Each call asks the chosen fragment's newInstance for a fragment, and the factory keeps no
     * state of its own. A null detail_type makes the String switch throw NullPointerException. An
     * unmatched code such as "999" returns null, so callers must check the result before showing
     * it.
     */
    public Fragment creatFragment(String id,String detail_type){
        BaseFragment fragment;
        switch (detail_type){

            //配送费
            case "110":
                fragment = DeliveryFeeFragment.newInstance(id,detail_type);
                break;

            case "1":
                fragment = OrderIncomeFragment.newInstance(id,detail_type);
                break;

            //配送奖励
            case "2":
                fragment = DeliveryAwardFragment.newInstance(id,detail_type);
                break;

            //销售奖励
            case "3":
                fragment = SellAwardFragment.newInstance(id,detail_type);
                break;

            //邀请用户推广奖励
            case "4":
                fragment = InviteUserAwardFragment.newInstance(id,detail_type);
                break;

            //入账返点
            case "5":
                fragment = AccountRebateFragment.newInstance(id,detail_type);
                break;

            //服务费
            case "6":
            // Codes "6", "7" and "28" all open the service-fee screen, which receives the exact
            // code and can tell them apart.
            case "7":
            case "28":
                fragment = ServiceRewardFragment.newInstance(id,detail_type);
                break;


            //跨区配送
            case "8":
                fragment = CrossDeliveryFragment.newInstance(id,detail_type);
                break;

            //配送其它奖励
            case "9":
                fragment = DeliveryOtherAwardFragment.newInstance(id,detail_type);
                break;

            //提现
            case "21":
                fragment = PutCashFragment.newInstance(id,detail_type);
                break;
            //结算（周）
            case "22":
                fragment = SettlementWeekFragment.newInstance(id, detail_type);
                break;

            //配送代扣奖励
            case "23":
                fragment = DeliveryWithholdAwardFragment.newInstance(id,detail_type);
                break;

            //销售代扣收入
            case "0":
            // Code "0" falls through with "24" to the same withholding-income screen.
            case "24":
                fragment = SellIncomeWithholdFragment.newInstance(id,detail_type);
                break;

            //结算（日）
            case "25":
                fragment = SettlementDayFragment.newInstance(id,detail_type);
                break;

            //投诉撤单
            case "26":
            case "27":
            case "29":
                fragment = ChargebackComplaintFragment.newInstance(id,detail_type);
                break;

            case "40" :
                fragment = AfterSaleFragment.newInstance(id,detail_type);
                break;

            //五项补贴
            case "204":
            // These six subsidy codes, 204 to 208 and 210, share one screen, while 209 is handled
            // separately below.
            case "205":
            case "206":
            case "207":
            case "208":
            case "210":
                fragment = DeliverySubsidyFragment.newInstance(id,detail_type);
                break;

            //配送员老系统订单佣金
            case "209":
                fragment = OlderCommissionFragment.newInstance(id,detail_type);
                break;


            //转单接单人
            case "2011":
            //转单转单人
            case "111":
                // Both transfer codes, "2011" and "111", open this screen. It shows the amount as
                // income for "111" and as a deduction otherwise.
                fragment = TransferOrderFragment.newInstance(id,detail_type);
                break;

            //对账
            case "501":
                fragment = ReconciliationFragment.newInstance(id,detail_type);
                break;

            default:
                // An unknown code leaves fragment null, and it is returned as is.
                fragment = null;
        }
        return fragment;
    }
}
