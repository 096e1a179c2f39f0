/*
 * Expandable list grouped by delivery time. Each group header shows the time and the store and
 * order totals. Each child is a store with a tappable phone number and a collapsible list of its
 * orders, built from ActionView instances.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Orderdetail;
import com.gd.tcmmerchantclient.entity.StoreBuy;
import com.gd.tcmmerchantclient.entity.TimeOrder;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.view.ActionView;

import java.util.ArrayList;

public class StoreOrderExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<TimeOrder> timeOrders;

    public StoreOrderExpandableAdapter( Context context, ArrayList<TimeOrder> timeOrders ) {
        this.context = context;
        this.timeOrders = timeOrders;
    }

    @Override
    public Object getChild( int groupPosition, int childPosition ) {
        // Children come from the group's storelabels list, indexed by childPosition.
        return timeOrders.get( groupPosition ).getStorelabels().get( childPosition );
    }

    @Override
    public long getChildId( int groupPosition, int childPosition ) {
        return childPosition;
    }

    @Override
    public View getChildView( final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
        // A fresh child view is inflated on every call, so orderContainer always starts empty and
        // order views are never appended twice.
        ChildViewHolder holder = new ChildViewHolder();

        convertView = View.inflate( context, R.layout.expandable_getgoods_child, null );

        holder.storeTotal = (RelativeLayout) convertView.findViewById( R.id.store_total );
        holder.nameText = (TextView) convertView.findViewById( R.id.tv_name );
        holder.phoneText = (TextView) convertView.findViewById( R.id.child_tv_phone );
        holder.countText = (TextView) convertView.findViewById( R.id.tv_count );
        holder.arrowIcon = (ImageView) convertView.findViewById( R.id.jiantou );
        holder.orderContainer = (LinearLayout) convertView.findViewById( R.id.line_order );
        holder.divider = convertView.findViewById( R.id.line_8px );

        final StoreBuy storeBuy = timeOrders.get( groupPosition ).getStorelabels().get( childPosition );

        // Names longer than 10 characters are cut to the first 10 plus "..."; e.g. a 12-character
        // name shows as 13 characters. A null store name would throw here.
        holder.nameText.setText( storeBuy.getStoreName().length() > 10 ? (storeBuy.getStoreName().substring( 0, 10 ) + "...") : storeBuy.getStoreName() );
        holder.phoneText.setText( storeBuy.getStoreTelephone() );
        holder.phoneText.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
        holder.phoneText.getPaint().setAntiAlias( true );
        holder.phoneText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                // 调转到拨打电话
                Intent intent = new Intent( Intent.ACTION_DIAL );
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Uri data = Uri.parse( "tel:" + storeBuy.getStoreTelephone() );
                intent.setData( data );
                context.startActivity( intent );
            }
        } );
        holder.countText.setText( "共" + storeBuy.getStoreOrderCount() + "个订单" );

        // 初始化下面的订单
        for ( int i = 0; i < storeBuy.getOrderList().size(); i++ ) {
            Orderdetail od = storeBuy.getOrderList().get( i );

            ActionView action = new ActionView( context );
            action.initData( od );
            holder.orderContainer.addView( action );

            if ( i == storeBuy.getOrderList().size() - 1 ) { // 最后一个订单
                holder.divider.setVisibility( View.GONE );
            } else {
                holder.divider.setVisibility( View.VISIBLE );
            }
        }
        // Tapping the store header toggles the order container and swaps the arrow icon. The state
        // lives only in this view, so it resets on the next inflate.
        holder.storeTotal.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( holder.orderContainer.getVisibility() == View.GONE ) {
                        holder.arrowIcon.setImageResource( R.drawable.delivery_sjt );
                        holder.orderContainer.setVisibility( View.VISIBLE );
                    } else {
                        holder.arrowIcon.setImageResource( R.drawable.delivery_xjt );
                        holder.orderContainer.setVisibility( View.GONE );
                    }
                }
            } );
        // Sets the first arrow icon to match the container's visibility from the layout, using the
        // same pairing as the toggle.
        if ( holder.orderContainer.getVisibility() == View.GONE ) {
            holder.arrowIcon.setImageResource( R.drawable.delivery_sjt );
        } else {
            holder.arrowIcon.setImageResource( R.drawable.delivery_xjt );
        }
        return convertView;
    }

    @Override
    public int getChildrenCount( int groupPosition ) {
        ArrayList<StoreBuy> storelabels = timeOrders.get( groupPosition ).getStorelabels();
        // A group with a null storelabels list reports no children instead of throwing.
        return storelabels == null ? 0 : storelabels.size();
    }

    @Override
    public Object getGroup( int groupPosition ) {
        return timeOrders.get( groupPosition );
    }

    @Override
    public int getGroupCount() {
        return timeOrders.size();
    }

    @Override
    public long getGroupId( int groupPosition ) {
        return groupPosition;
    }

    @Override
    public View getGroupView( int groupPosition, boolean isExpanded, View convertView, ViewGroup parent ) {
        GroupViewHolder holder;
        // Group headers, unlike children, are recycled through a holder kept in the view tag.
        if ( convertView == null ) {
            holder = new GroupViewHolder();
            convertView = View.inflate( context, R.layout.expandable_wait_getgoods_group, null );

            holder.timeText = (TextView) convertView.findViewById( R.id.tv_time );
            holder.orderCountText = (TextView) convertView.findViewById( R.id.order_count1 );
            convertView.setTag( holder );
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        TimeOrder to = timeOrders.get( groupPosition );
        holder.timeText.setText( "配送时间：" + to.getDeliveryTime() );

        // The count line is shown only when a total store count is present; otherwise it is
        // cleared so a recycled header does not keep old text.
        if ( !TextDateUtils.isBlank( to.getTotalStoreCount() ) ) {
            holder.orderCountText.setText( "共" + to.getTotalStoreCount() + "店铺" + to.getTotalOrderCount() + "个订单需取货" );
        } else {
            holder.orderCountText.setText( "" );
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable( int groupPosition, int childPosition ) {
        return true;
    }

    public static class ChildViewHolder {
        RelativeLayout storeTotal;
        TextView nameText;
        TextView phoneText;
        TextView countText;
        ImageView arrowIcon;
        LinearLayout orderContainer;
        View divider;
    }

    public static class GroupViewHolder {
        TextView timeText;
        TextView orderCountText;
    }
}
