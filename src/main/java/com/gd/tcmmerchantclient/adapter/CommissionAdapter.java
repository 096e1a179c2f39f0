/*
 * Fills each row of the adapter_olduser_commission layout from one delivery reward record, showing
 * delivery time, receiver, transaction amount and reward. The label beside the reward depends only
 * on the flag passed to the constructor, so every row in one adapter shows the same label.
 */
package com.gd.tcmmerchantclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.SubAndAwaBean;

import java.util.List;

public class CommissionAdapter extends BaseQuickAdapter<SubAndAwaBean.ObjsBean, BaseViewHolder> {
    /**
     * Set once in the constructor: "2" selects the 配送奖励 label, and any other value, including
     * null, selects 配送补贴.
     */
    private String rewardFlag;

    public CommissionAdapter(int layoutResId, List<SubAndAwaBean.ObjsBean> data, String flag) {
        super(R.layout.adapter_olduser_commission, data);
        rewardFlag=flag;
    }

    /**
     * @param helper  当前item项界面的控件id的集合
     * @param objsBean 当前的item项的数据集合
     */
    @Override
    protected void convert(BaseViewHolder helper, SubAndAwaBean.ObjsBean objsBean) {
        bindCommission(helper, objsBean);
    }

    /**
     * 绑定佣金
     */
    protected void bindCommission(BaseViewHolder helper, SubAndAwaBean.ObjsBean bean) {
        helper.setText(R.id.tv_time, "配送时间：" + bean.deliveryTime);
        // Name and phone are joined with two spaces; a null field is printed as "null" by string
        // concatenation.
        helper.setText(R.id.tv_name, bean.receiverName + "  " + bean.receiverPhone);
        helper.setText(R.id.tv_order_info, "配送奖励交易额");
        helper.setText(R.id.tv_order_money, "¥" + bean.deliveryTransactionAmount);
        helper.setText(R.id.tv_back_money, "+¥" + bean.rewardMoney);
        // The constant comes first, so a null flag falls to the else branch instead of throwing.
        if ("2".equals(rewardFlag)){
            helper.setText(R.id.tv_back_info, "配送奖励");
        }else{
            helper.setText(R.id.tv_back_info, "配送补贴");
        }

    }
}
