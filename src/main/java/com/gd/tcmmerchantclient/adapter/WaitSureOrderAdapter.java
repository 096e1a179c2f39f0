/*
 * Binds order groups through BaseQuickAdapter. Each group row shows the delivery time and a
 * vertical list of WaitSureDetail views, one per SureOrder in the group.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderGroup;
import com.gd.tcmmerchantclient.entity.SureOrder;
import com.gd.tcmmerchantclient.view.WaitSureDetail;

import java.util.ArrayList;
import java.util.List;

public class WaitSureOrderAdapter extends BaseQuickAdapter {
    private Context context;
    private List<OrderGroup> orders;

    public WaitSureOrderAdapter( int layoutResId, List<OrderGroup> data, Context context ) {
        super( R.layout.wait_sure_item, data );
        this.orders = data;
        this.context = context;
    }

    protected void bindOrderGroup( BaseViewHolder holder, OrderGroup order ) {
        TextView timeText = (TextView) holder.getView( R.id.tv_time );
        // 配送时间的绑定
        timeText.setText( order.getDeliveryTime() );

        LinearLayout layout = (LinearLayout) holder.getView( R.id.ll_detail );
        // Rows are recycled, so the old detail views must be removed before adding; otherwise
        // orders would pile up across binds.
        layout.removeAllViews();
        ArrayList<SureOrder> sureOrders = order.getOrderList();

        // 订单信息的绑定
        for ( int i = 0; i < sureOrders.size(); i++ ) {
            SureOrder sureOrder = sureOrders.get( i );
            //解析出 绑定的赋值到布局上
            WaitSureDetail detail = new WaitSureDetail( context );
            // Each detail receives its index and the group's total count, e.g. 0..2 of 3 for a
            // three-order group.
            detail.initData( sureOrder, i, sureOrders.size() );
            layout.addView( detail );
        }
    }

    @Override
    protected void convert( BaseViewHolder helper, Object item ) {
        // Items are assumed to be OrderGroup instances.
        bindOrderGroup( helper, (OrderGroup) item );
    }
}
