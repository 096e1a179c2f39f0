/*
 * Fills item_income rows with the deduction lines of an income detail, giving each row a name and
 * a price in a fixed colour. Only the first three positions show the headline block. Only the
 * 技术服务费 row shows a question icon, and tapping it toasts how that fee is computed.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.InComeDeTailBean;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.List;

public class DeductIncomeAdapter extends BaseQuickAdapter<InComeDeTailBean.ObjsBean.DeductDataBean, BaseViewHolder> {
    /**
     * Used only to resolve the price colour through ContextCompat.
     */
    private Context context;

    public DeductIncomeAdapter(int layoutResId, List<InComeDeTailBean.ObjsBean.DeductDataBean> data, Context context) {
        super(R.layout.item_income, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeDeTailBean.ObjsBean.DeductDataBean item) {
        bindDeduct(helper, item);
    }

    /**
     * 绑定扣款
     */
    protected void bindDeduct(BaseViewHolder helper, final InComeDeTailBean.ObjsBean.DeductDataBean bean) {
        // Positions 0, 1 and 2 keep the headline and position 3 onward hide it. Both branches set
        // visibility, because a recycled row would otherwise keep the state from its last
        // position.
        if (helper.getLayoutPosition() > 2) {
            helper.getView(R.id.ll_headline).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_headline).setVisibility(View.VISIBLE);
        }

        // The constant comes first, so a null showName hides the icon instead of throwing. The
        // listener is attached again on every bind; rows that hide the icon keep any older
        // listener, but a hidden icon cannot be tapped.
        if ("技术服务费".equals(bean.showName)) {
            helper.setVisible(R.id.rl_question, true);
            helper.getView(R.id.rl_question).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.showToast("商品收入金额*品类收费比率");
                }
            });
        } else {
            helper.setVisible(R.id.rl_question, false);
        }
        ((TextView) helper.getView(R.id.tv_typeName)).setText(bean.showName);
        ((TextView) helper.getView(R.id.tv_typePrice)).setTextColor(ContextCompat.getColor(context, R.color.edit_default_222_999));
        ((TextView) helper.getView(R.id.tv_typePrice)).setText("¥" + bean.money);
    }

}
