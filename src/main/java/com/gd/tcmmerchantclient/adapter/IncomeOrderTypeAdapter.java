/*
 * Binds order rows for income and order lists through BaseQuickAdapter, using a fixed item layout.
 * Each row shows a sequence number, the last four digits of the order number, an order-type icon,
 * the consignee and a phone number. The amount, time and status text depend on two optional
 * settings: type chooses which amount field is shown, and activity chooses between my-orders and
 * delivery presentation. Both setters must run before binding to take effect. When both are set,
 * the activity block runs second and overwrites the amount, time and status that the type block
 * wrote.
 */
package com.gd.tcmmerchantclient.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.TypeListBean;
import com.gd.tcmmerchantclient.util.TextDateUtils;

import java.util.List;

/**
 * <p>
 * 订单收入列表的adapter
 */

public class IncomeOrderTypeAdapter extends BaseQuickAdapter {

    private String type;
    private String activity;

    public IncomeOrderTypeAdapter(int layoutResId, List data) {
        super(R.layout.item_incomeoroutype, data);
    }

    /**
     * 取订单号尾4个
     */
    protected void bindOrderInfo(BaseViewHolder holder, TypeListBean.TypeOrderInfo info) {

        // An empty or null sequence clears the field, so a recycled row does not keep the previous
        // order's number.
        if (TextUtils.isEmpty(info.sequence)) {
            ((TextView) holder.getView(R.id.tv_number)).setText("");
        } else {
            ((TextView) holder.getView(R.id.tv_number)).setText(info.sequence);
        }

        // Only the last four characters are shown; e.g. "SO20001234" shows "1234". A non-empty
        // orderNo must have at least four characters, because substring starts at length - 4.
        if (TextUtils.isEmpty(info.commonInfo.orderNo)) {
            ((TextView) holder.getView(R.id.tv_order_number)).setText("");
        } else {
            ((TextView) holder.getView(R.id.tv_order_number)).setText(info.commonInfo.orderNo.substring(info.commonInfo.orderNo.length() - 4, info.commonInfo.orderNo.length()));
        }

        ImageView iv_orderType = (ImageView) holder.getView(R.id.iv_orderType);
        // "0" hides the icon and "1" shows price_hui. Every other value, including null, shows
        // price_da.
        if ("0".equals(info.commonInfo.orderType)) {
            iv_orderType.setVisibility(View.GONE);
        } else if ("1".equals(info.commonInfo.orderType)) {
            iv_orderType.setVisibility(View.VISIBLE);
            iv_orderType.setImageResource(R.drawable.price_hui);
        } else {
            iv_orderType.setVisibility(View.VISIBLE);
            iv_orderType.setImageResource(R.drawable.price_da);
        }

        if (info.deliveryInfo.consigneeName == null) {
            ((TextView) holder.getView(R.id.tv_name)).setText("");
        } else {
            ((TextView) holder.getView(R.id.tv_name)).setText(info.deliveryInfo.consigneeName);

        }

        if ( info.deliveryInfo.addressTelephone == null ) {
            ((TextView) holder.getView( R.id.tv_phone )).setText("");
        } else {
            ((TextView) holder.getView( R.id.tv_phone )).setText(info.deliveryInfo.addressTelephone);
        }

        //选择类型时判断type类型不为空做UI更改
        if (!TextDateUtils.isBlank(type)) {
            // Every type except "108" shows finishTime and the received-goods status; "108" sets
            // its own status and time inside the switch.
            if (!"108".equals(type)) {
                if ( TextUtils.isEmpty( info.commonInfo.finishTime ) ) {
                    ((TextView) holder.getView( R.id.tv_orderTime )).setText( "" );
                } else {
                    ((TextView) holder.getView( R.id.tv_orderTime )).setText( info.commonInfo.finishTime );
                }
                ((TextView) holder.getView( R.id.tv_orderstatus )).setText( "已收货" );
            }
            // Selects the amount field by type. A type not listed here leaves the amount text as
            // it was.
            switch (type){
                case "1":
                    ((TextView) holder.getView(R.id.tv_orderMoney)).setText("¥" + info.sellerAmountInfo.settlementAmount );
                    break;
                case "28":
                    ((TextView) holder.getView(R.id.tv_orderMoney)).setText( "¥" + info.sellerAmountInfo.commissionAmount );
                    break;
                case "41":
                    ((TextView) holder.getView(R.id.tv_orderMoney)).setText( "¥" + info.sellerAmountInfo.sellerDiscountAmount );
                    break;
                case "40":
                    ((TextView) holder.getView(R.id.tv_orderMoney)).setText( "¥" + info.afterSaleAmount.amount );
                    break;
                case "108":
                    ((TextView) holder.getView( R.id.tv_orderMoney )).setText( "¥" + info.rewardInfo.shipRewardAmount );
                    ((TextView) holder.getView( R.id.tv_orderstatus )).setText( "已配送" );
                    if ( TextUtils.isEmpty( info.commonInfo.shipFinishTime ) ) {
                        ((TextView) holder.getView( R.id.tv_orderTime )).setText( "" );
                    } else {
                        ((TextView) holder.getView( R.id.tv_orderTime )).setText( info.commonInfo.shipFinishTime );
                    }
                    break;
            }
        }
        //根据activity做UI更改
        if(!TextDateUtils.isBlank(activity)){
            //我的订单页面
            if ("MyOrderActivity".equals(activity) ) {
                ((TextView) holder.getView( R.id.tv_orderMoney )).setText( "¥" + info.commonInfo.amount );
                if (TextUtils.isEmpty(info.commonInfo.addTime)) {
                    ((TextView) holder.getView( R.id.tv_orderTime )).setText( "" );
                } else {
                    ((TextView) holder.getView( R.id.tv_orderTime )).setText( info.commonInfo.addTime );
                }
                TextView  tv_orderstatus = (TextView) holder.getView(R.id.tv_orderstatus);
                //设置订单状态
                applyStatusText(tv_orderstatus,info.commonInfo.orderStatus);

            } else {
                ((TextView) holder.getView( R.id.tv_orderMoney )).setText( "¥" + info.rewardInfo.shipRewardAmount);
                // Delivery rows fall back to the scheduled deliveryTime until a shipFinishTime
                // exists.
                if (TextUtils.isEmpty(info.commonInfo.shipFinishTime)) {
                    ((TextView) holder.getView( R.id.tv_orderTime )).setText( info.commonInfo.deliveryTime );
                } else {
                    ((TextView) holder.getView( R.id.tv_orderTime )).setText( info.commonInfo.shipFinishTime );
                }
                TextView  tv_orderstatus = (TextView) holder.getView(R.id.tv_orderstatus);
                //设置订单状态
                applyStatusText(tv_orderstatus, info.commonInfo.orderStatus);
            }

        }
    }



    /**
     * The status must be a numeric string; null or non-numeric text makes parseInt throw
     * NumberFormatException. Codes not listed in either switch leave the text and color unchanged.
     * On the my-orders page, 40 and 50 mean received and the other listed codes mean not received.
     * On delivery pages, 40, 50 and 108 mean delivered and the rest mean not delivered.
     */
    private void applyStatusText(TextView tv_orderstatus, String status) {
        if ("MyOrderActivity".equals(activity)){
            switch (Integer.parseInt(status)) {
                case 0:
                case 8:
                case 10:
                case 16:
                    tv_orderstatus.setText("未收货");
                    tv_orderstatus.setTextColor(ContextCompat.getColor(mContext, R.color.edit_default_222_999));
                    break;
                //未收货
                case 20:
                case 30:
                case 35:
                    tv_orderstatus.setText("未收货");
                    tv_orderstatus.setTextColor(ContextCompat.getColor(mContext, R.color.edit_default_222_999));
                    break;
                //已收货
                case 40:
                case 50:
                    tv_orderstatus.setText("已收货");
                    tv_orderstatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_selector));
                    break;
                case 108:
                case 111:
                    tv_orderstatus.setText("未收货");
                    tv_orderstatus.setTextColor(ContextCompat.getColor(mContext, R.color.edit_default_222_999));
                    break;
            }
        }else {
            switch (Integer.parseInt(status)) {
                case 0://未配送
                case 8:
                case 10:
                case 16:
                case 20:
                case 30:
                case 35:
                case 111:
                    tv_orderstatus.setText( "未配送" );
                    tv_orderstatus.setTextColor( ContextCompat.getColor( mContext, R.color.edit_default_222_999 ) );

                    break;
                case 40://已配送
                case 50:
                case 108:
                    tv_orderstatus.setText("已配送");
                    tv_orderstatus.setTextColor( ContextCompat.getColor( mContext, R.color.edit_default_222_999 ) );
                    // This second setTextColor call is the one that takes effect, so delivered
                    // rows end up colored c_2fb320.
                    tv_orderstatus.setTextColor( ContextCompat.getColor( mContext, R.color.c_2fb320 ) );

                    break;
            }

        }


    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are assumed to be TypeListBean.TypeOrderInfo.
        bindOrderInfo(helper,(TypeListBean.TypeOrderInfo) item);
    }

    /**
     * Compared with the literal "MyOrderActivity"; any other non-blank value selects the delivery
     * presentation.
     */
    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setType(String type) {
        this.type = type;
    }
}
