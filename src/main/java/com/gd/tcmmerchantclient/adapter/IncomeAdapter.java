/*
 * Fills item_income rows with income lines, using the same headline rule as the deduction rows.
 * 商品收入 and 配送费收入 rows show a question icon with a toast. For delivery fees, the toast text depends
 * on the day values given through setDay, which are read only when the icon is tapped.
 */
package com.gd.tcmmerchantclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.InComeDeTailBean;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<InComeDeTailBean.ObjsBean.IncomeDataBean, BaseViewHolder> {
    /**
     * Both stay null until setDay is called. Because they are read only inside the click handler,
     * setDay may run after the rows are bound and still take effect.
     */
    private String dayFlag;
    private String lastDayFlag;

    public IncomeAdapter(int layoutResId, List<InComeDeTailBean.ObjsBean.IncomeDataBean> data) {
        super(R.layout.item_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeDeTailBean.ObjsBean.IncomeDataBean item) {
        bindIncome(helper, item);
    }

    /**
     * 绑定收入
     */
    protected void bindIncome(BaseViewHolder helper, final InComeDeTailBean.ObjsBean.IncomeDataBean bean) {
        // Positions 0 to 2 show the headline and later positions hide it. Both branches are set so
        // recycled rows are reset.
        if (helper.getLayoutPosition() > 2) {
            helper.getView(R.id.ll_headline).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_headline).setVisibility(View.VISIBLE);
        }
        // Only these two names show the icon, and each gets its own listener. Other names hide it.
        if ("商品收入".equals(bean.showName) || "配送费收入".equals(bean.showName)) {
            helper.setVisible(R.id.rl_question, true);
            if ("商品收入".equals(bean.showName)) {
                helper.getView(R.id.rl_question).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.showToast("销售商品收入金额");
                    }
                });
            }
            if ("配送费收入".equals(bean.showName)) {
                helper.getView(R.id.rl_question).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeliveryTip(v);
                    }
                });
            }

        } else {
            helper.setVisible(R.id.rl_question, false);
        }
        ((TextView) helper.getView(R.id.tv_typeName)).setText(bean.showName);
        ((TextView) helper.getView(R.id.tv_typePrice)).setText("¥" + bean.money);
    }

    /**
     * 显示配送费提示
     */
    void showDeliveryTip(View v) {
        // dayFlag wins whenever it is not blank; lastDayFlag is consulted only when dayFlag is
        // blank. "1" or "01" marks the first of the month, when the shown figure is last month's.
        // For example, dayFlag "15" gives the second message whatever lastDayFlag holds, while a
        // blank dayFlag with lastDayFlag "01" gives the first.
        if (TextDateUtils.isBlank(dayFlag)) {
            if ("1".equals(lastDayFlag) || "01".equals(lastDayFlag)) {
                ViewUtils.showToast("此为上月配送费收入，本月配送费收入在下月1日呈现");
            } else {
                ViewUtils.showToast("本月配送费收入在下月1日呈现");
            }
        } else {
            if ("1".equals(dayFlag) || "01".equals(dayFlag)) {
                ViewUtils.showToast("此为上月配送费收入，本月配送费收入在下月1日呈现");
            } else {
                ViewUtils.showToast("本月配送费收入在下月1日呈现");
            }
        }
    }

    /**
     * Stores both day values for later taps; no rows are rebound.
     */
    public void setDay(String dayFlag, String lastDayFlag) {
        this.dayFlag = dayFlag;
        this.lastDayFlag = lastDayFlag;
    }
}
