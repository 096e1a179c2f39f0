/*
 * Binds SendSubsidy.ObjsBean records to settlement rows through BaseQuickAdapter, which calls
 * convert on every bind and passes on to fillItem. Each money field controls its own line: empty
 * or null hides it; otherwise it shows with a prefix. Income-like fields use "+¥", after-sale and
 * commission deductions use "-¥", and the rest use plain "¥". The row also shows the customer,
 * delivery time, order number and a one-character store badge, and a tap opens OrderInfoActivity
 * for the record's id.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.OrderInfoActivity;
import com.gd.tcmmerchantclient.entity.SendSubsidy;

import java.util.List;

public class DistributionAdapter extends BaseQuickAdapter<SendSubsidy.ObjsBean, BaseViewHolder> {

    public DistributionAdapter(int type, List<SendSubsidy.ObjsBean> items) {
        // Every row uses item_list_distribution, and the given items list becomes the adapter's
        // data.
        super(R.layout.item_list_distribution, items);
    }

    /**
     * Each block sets visibility in both directions because BaseQuickAdapter recycles holders, so
     * a line hidden for one record must be shown again for the next.
     */
    protected void fillItem(BaseViewHolder holder, final SendSubsidy.ObjsBean bean){

        //收单
        if (TextUtils.isEmpty(bean.inComeMoey)) {
            holder.setVisible(R.id.ll_order_receive,false);
        }else {
            holder.setVisible(R.id.ll_order_receive,true);
            // For example, inComeMoey "12.5" shows "+¥12.5", while null or "" hides the whole
            // receive line.
            holder.setText(R.id.tv_order_receive , "+¥"+bean.inComeMoey);
        }

        //送单退款
        if (TextUtils.isEmpty(bean.deliveryTransactionAmount)) {
            holder.setVisible(R.id.ll_back_money,false);
        }else {
            holder.setVisible(R.id.ll_back_money,true);
            holder.setText(R.id.tv_back_money, "¥"+bean.deliveryTransactionAmount);
        }

        //老顾客返佣金
        if (TextUtils.isEmpty(bean.commissionMoney)) {
            holder.setVisible(R.id.ll_distribution_old_user_return,false);
        }else {
            holder.setVisible(R.id.ll_distribution_old_user_return,true);
            holder.setText(R.id.tv_distribution_old_user_return, "+¥"+bean.commissionMoney);
        }
        //商家补贴金
        if (TextUtils.isEmpty(bean.subsidyMoney)) {
            holder.setVisible(R.id.ll_distribution_want_send_subsidy,false);
        }else {
            holder.setVisible(R.id.ll_distribution_want_send_subsidy,true);
            holder.setText(R.id.tv_distribution_want_send_subsidy, "+¥"+bean.subsidyMoney);
        }
        //商家奖励金
        if (TextUtils.isEmpty(bean.shipMoney)) {
            holder.setVisible(R.id.ll_distribution_want_send_reword,false);
        }else {
            holder.setVisible(R.id.ll_distribution_want_send_reword,true);
            holder.setText(R.id.tv_distribution_want_send_reword, "+¥"+bean.shipMoney);
        }

        //订单售后
        if (TextUtils.isEmpty(bean.afterSaleMoney)) {
            holder.setVisible(R.id.ll_distribution_order_customer_service,false);
        }else {
            holder.setVisible(R.id.ll_distribution_order_customer_service,true);
            holder.setText(R.id.tv_distribution_order_customer_service, "-¥"+bean.afterSaleMoney);
        }
        //佣金扣除
        if (TextUtils.isEmpty(bean.commissionTotalMoney)) {
            holder.setVisible(R.id.ll_distribution_commission_deduction,false);
        }else {
            holder.setVisible(R.id.ll_distribution_commission_deduction,true);
            holder.setText(R.id.tv_distribution_commission_deduction, "-¥"+bean.commissionTotalMoney);
        }
        //商家佣金退回
        if (TextUtils.isEmpty(bean.afterCommissionMoney)) {
            holder.setVisible(R.id.ll_distribution_tui_after_seller,false);
        }else {
            holder.setVisible(R.id.ll_distribution_tui_after_seller,true);
            holder.setText(R.id.tv_distribution_tui_after_seller, "+¥"+bean.afterCommissionMoney);
        }
        //订单金额
        if (TextUtils.isEmpty(bean.bofTotalMoney)) {
            holder.setVisible(R.id.ll_order_money,false);
        }else {
            holder.setVisible(R.id.ll_order_money,true);
            holder.setText(R.id.tv_order_money, "¥"+bean.bofTotalMoney);
        }

        //商家补贴金（总）
        if (TextUtils.isEmpty(bean.subMoney)) {
            holder.setVisible(R.id.ll_distribution_detail_totalprice,false);
        }else {
            holder.setVisible(R.id.ll_distribution_detail_totalprice,true);
            holder.setText(R.id.tv_distribution_detail_totalprice, "+¥"+bean.subMoney);
        }

        //送单奖励金
        if (TextUtils.isEmpty(bean.deliveryTransactionReward)) {
            holder.setVisible(R.id.llsend__reword_money,false);
        } else {
            holder.setVisible(R.id.llsend__reword_money,true);
            holder.setText(R.id.tvsend__reword_money,"¥"+bean.deliveryTransactionReward);
        }

        //顾客姓名与电话
        if (TextUtils.isEmpty(bean.receiverName)&&TextUtils.isEmpty(bean.receiverPhone)){
            // The name-and-phone line is hidden only when both values are empty. If just one is
            // present, the line still shows, with the two joined by four spaces.
            holder.setVisible(R.id.tv_nameandphone,false);
        }else{
            holder.setVisible(R.id.tv_nameandphone,true);
            holder.setText(R.id.tv_nameandphone,bean.receiverName+"    "+bean.receiverPhone);
        }

        holder.setText(R.id.tv_time , "配送时间："+bean.deliveryTime);
        holder.setText(R.id.tv_order_num , "订单号： "+bean.orderId);

        // Only "备" and "闪" pass through as badges; any other storeFlag, null included, shows "送".
        if ("备".equals(bean.storeFlag)) {
            holder.setText(R.id.iv_distribution_detail_send , "备");
        }else if ("闪".equals(bean.storeFlag)){
            holder.setText(R.id.iv_distribution_detail_send , "闪");
        }else{
            holder.setText(R.id.iv_distribution_detail_send , "送");
        }
        // A fresh listener on each bind replaces the one from the previous record, so a tap on a
        // recycled row opens the bean currently bound to it.
        holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrderInfo(bean,view);
            }
        });

        // The divider is hidden only when all seven of these amounts are empty. bofTotalMoney,
        // subMoney, deliveryTransactionAmount and deliveryTransactionReward do not affect it.
        if(TextUtils.isEmpty(bean.inComeMoey)&&TextUtils.isEmpty(bean.commissionTotalMoney)&&TextUtils.isEmpty(bean.commissionMoney)
                &&TextUtils.isEmpty(bean.afterSaleMoney)&&TextUtils.isEmpty(bean.afterCommissionMoney)&&TextUtils.isEmpty(bean.shipMoney)
                &&TextUtils.isEmpty(bean.subsidyMoney)){
            holder.setVisible(R.id.view_line,false);
        }else{
            holder.setVisible(R.id.view_line,true);
        }

    }

    /**
     * Starts OrderInfoActivity from the adapter's context, passing the record id under the "id"
     * extra.
     */
    void openOrderInfo(SendSubsidy.ObjsBean item , View v){
        Intent i = new Intent(mContext, OrderInfoActivity.class);
        i.putExtra("id", item.id);
        mContext.startActivity(i);
    }

    /**
     * convert is BaseQuickAdapter's bind hook, and delegating keeps all binding logic in fillItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, SendSubsidy.ObjsBean item) {
        fillItem(helper,item);
    }
}
