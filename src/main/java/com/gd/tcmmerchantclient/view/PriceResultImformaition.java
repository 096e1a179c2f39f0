package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderDetailBean;
import com.gd.tcmmerchantclient.util.TextDateUtils;

/**
 * The amounts of an order's settlement, one line each: settlement, commission and seller
 * discount, plus the after-sale amount for an after-sale entry. Blank amounts get no line.
 */
public class PriceResultImformaition extends MyCustomView {

    public PriceResultImformaition(Context context) {
        super(context);
    }

    /**
     * For the order detail page.
     */
    public void commitData(OrderDetailBean.TypeOrderInfo.SellerAmountInfo info) {
        addLine("结算金额", info.settlementAmount);
        addLine("佣金", info.commissionAmount);
        addLine("商家优惠", info.sellerDiscountAmount);
    }

    /**
     * For an income or expense entry. The line the entry is about gets the colour the detail page
     * gives deductions: commission for "28", seller discount for "41". The lines are the same for
     * every orderType.
     */
    public void setData(OrderDetailBean.TypeOrderInfo.SellerAmountInfo info, String detailType, String orderType) {
        addLine("结算金额", info.settlementAmount);
        TextView commission = addLine("佣金", info.commissionAmount);
        TextView discount = addLine("商家优惠", info.sellerDiscountAmount);
        if ("28".equals(detailType)) {
            markDeduction(commission);
        } else if ("41".equals(detailType)) {
            markDeduction(discount);
        }
    }

    /**
     * For an after-sale entry (detailType "40"); the after-sale amount is the deduction. The lines
     * are the same for every orderType.
     */
    public void initData(OrderDetailBean.TypeOrderInfo.AfterSaleAmount info, String orderType) {
        markDeduction(addLine("售后金额", info.amount));
        addLine("结算金额", info.settlementAmount);
        addLine("佣金", info.commissionAmount);
        addLine("商家优惠", info.sellerDiscountAmount);
    }

    /**
     * @return the new line, or null when the amount is blank and no line was added
     */
    private TextView addLine(String label, String amount) {
        if (TextDateUtils.isBlank(amount)) {
            return null;
        }
        TextView textView = new TextView(context);
        textView.setText(label + "：¥" + amount);
        textView.setTextColor(ContextCompat.getColor(context, R.color.default_text_222_333));
        textView.setTextSize(13);
        addView(textView);
        return textView;
    }

    private void markDeduction(TextView line) {
        if (line != null) {
            line.setTextColor(ContextCompat.getColor(context, R.color.initEvents_222_2fb320));
        }
    }

    @Override
    public void initView(LayoutInflater inflater) {
        setOrientation(VERTICAL);
    }

    /**
     * This view is only built in code and reads no XML attributes.
     */
    @Override
    public void setAttrs(AttributeSet attrs) {

    }
}
