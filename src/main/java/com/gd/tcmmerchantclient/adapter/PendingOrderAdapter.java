/*
 * Shows pending orders in a RecyclerView as one flat list in which each element's class decides
 * how its row looks. Every element is one of five nested PendingOrderBean classes: ObjsBean,
 * DeliveryTimesListBean, BuyerOrderListsBean, StoreListBean or GoodsListBean. getItemViewType maps
 * the class to a view type key, onCreateViewHolder inflates the matching layout and holder for
 * that key, and onBindViewHolder picks the bind method by the holder's class. Tapping a store or
 * buyer phone number opens the dialer.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.PendingOrderBean;

import java.util.ArrayList;

public class PendingOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list of mixed bean types; an element of any other class makes getItemViewType throw.
     */
    private ArrayList items;
    private Context   context;

    public PendingOrderAdapter(ArrayList items, Context context) {
        // Keeps the caller's list itself, so the adapter reads whatever the caller later puts in
        // it.
        this.items = items;
        this.context = context;
    }


    /**
     * 收货人
     */
    class PeopleViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView addressView;
        TextView telephoneView;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            telephoneView = (TextView) itemView.findViewById(R.id.tv_telephone);
        }
    }

    /**
     * 店铺
     */
    class StoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * StoreViewHolder and DeliveryTimeViewHolder read the same ids from the same
         * item_pending_store layout; only their bind methods tell them apart, by background color
         * and text.
         */
        LinearLayout container;
        TextView     storeNameView;
        TextView     storePhoneView;

        public StoreViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            storeNameView = (TextView) itemView.findViewById(R.id.tv_one);
            storePhoneView = (TextView) itemView.findViewById(R.id.tv_two);
        }
    }

    /**
     * 送货时间
     */
    class DeliveryTimeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView     deliveryTimeView;
        TextView     countView;

        public DeliveryTimeViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            deliveryTimeView = (TextView) itemView.findViewById(R.id.tv_one);
            countView = (TextView) itemView.findViewById(R.id.tv_two);
        }
    }

    class GoodViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView describeView;
        TextView countView;
        TextView priceView;

        public GoodViewHolder(View itemview) {
            super(itemview);
            nameView = (TextView) itemview.findViewById(R.id.good_name);
            describeView = (TextView) itemview.findViewById(R.id.good_discribe);
            countView = (TextView) itemview.findViewById(R.id.good_count);
            priceView = (TextView) itemview.findViewById(R.id.good_price);
        }
    }

    /**
     * Goods rows show name, weight and count as given and prefix the price with ¥, so a price of
     * 12.5 shows ¥12.5.
     */
    private void bindGoodView(GoodViewHolder holder, int position) {
        PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean.GoodsListBean goodsListBean =
                (PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean.GoodsListBean) items.get(position);
        holder.nameView.setText(goodsListBean.goodsName);
        holder.describeView.setText(goodsListBean.weight);
        holder.countView.setText(goodsListBean.goodsCount);
        holder.priceView.setText("¥" + goodsListBean.goodsPrice);
    }


    /**
     * The ObjsBean header reuses the expandable_wait_sendgoods_group layout, hides its v_line view
     * and puts the ObjsBean name in tv_time.
     */
    private void bindLineView(LineViewHolder holder, int position) {
        holder.lineView.setVisibility(View.GONE);
        PendingOrderBean.ObjsBean objsBean = (PendingOrderBean.ObjsBean) items.get(position);
        holder.timeView.setText(objsBean.name);

    }

    /**
     * The bean is captured as final and the click listener is replaced on each bind, so a tap
     * dials the buyer of the row currently shown, not one the holder showed earlier.
     */
    private void bindPeopleView(PeopleViewHolder holder, int position) {
        final PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean buyerOrderListsBean =
                (PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean) items.get(position);
        holder.addressView.setText("收货地址：" + buyerOrderListsBean.areaName);
        holder.nameView.setText("收货人：" + buyerOrderListsBean.buyerName);
        holder.telephoneView.setText(buyerOrderListsBean.buyerTelephone);
        // setFlags replaces all paint flags with the underline flag, which clears anti-aliasing,
        // so the next line turns anti-aliasing back on.
        holder.telephoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.telephoneView.getPaint().setAntiAlias(true);
        holder.telephoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBuyer(buyerOrderListsBean, v);

            }
        });
    }

    private void bindStoreView(StoreViewHolder holder, int position) {
        // Store rows share their layout with delivery time rows and are marked by the
        // divider_222_f0f0f0 background.
        holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_222_f0f0f0));
        holder.storePhoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.storePhoneView.getPaint().setAntiAlias(true);
        final PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean storeListBean =
                (PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean) items.get(position);
        holder.storeNameView.setText("店铺：" + storeListBean.storeName);
        holder.storePhoneView.setText(storeListBean.storePhone);
        holder.storePhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callStore(storeListBean, v);

            }
        });
    }

    private void bindDeliveryTimeView(DeliveryTimeViewHolder holder, int position) {
        // Delivery time rows use the gray_222_ddd background and show the count followed by 个订单,
        // so a count of 3 gives 3个订单.
        holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_222_ddd));
        PendingOrderBean.ObjsBean.DeliveryTimesListBean deliveryTimesListBean = (PendingOrderBean.ObjsBean.DeliveryTimesListBean) items.get(position);
        holder.deliveryTimeView.setText("配送时间：" + deliveryTimesListBean.deliveryTimes);
        holder.countView.setText(deliveryTimesListBean.deliveryTimeCounts + "个订单");
    }

    void callStore(PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean storeListBean, View v) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; the tel: URI is built by plain concatenation of storePhone.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + storeListBean.storePhone));
        context.startActivity(intent);
    }

    void callBuyer(PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean buyerOrderListsBean, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + buyerOrderListsBean.buyerTelephone));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keys each element by its exact class. The returned constants must match the cases in
     * onCreateViewHolder, and any other class throws a RuntimeException instead of producing a row
     * with no holder.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = items.get(position);
        if (o instanceof PendingOrderBean.ObjsBean) {
            return 0x10f;
        } else if (o instanceof PendingOrderBean.ObjsBean.DeliveryTimesListBean) {
            return 0x10e;
        } else if (o instanceof PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean) {
            return 0x144;
        } else if (o instanceof PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean) {
            return 0x44;
        } else if (o instanceof PendingOrderBean.ObjsBean.DeliveryTimesListBean.BuyerOrderListsBean.StoreListBean.GoodsListBean) {
            return 0x35a;
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from the view type, so each
     * bind method's cast matches the bean at position as long as items has not changed since the
     * type was read.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LineViewHolder) {
            bindLineView((LineViewHolder) holder, position);
        } else if (holder instanceof DeliveryTimeViewHolder) {
            bindDeliveryTimeView((DeliveryTimeViewHolder) holder, position);
        } else if (holder instanceof PeopleViewHolder) {
            bindPeopleView((PeopleViewHolder) holder, position);
        } else if (holder instanceof StoreViewHolder) {
            bindStoreView((StoreViewHolder) holder, position);
        } else if (holder instanceof GoodViewHolder) {
            bindGoodView((GoodViewHolder) holder, position);
        }

    }

    class LineViewHolder extends RecyclerView.ViewHolder {

        View     lineView;
        TextView timeView;

        public LineViewHolder(View v) {
            super(v);
            lineView = v.findViewById(R.id.v_line);
            timeView = (TextView) v.findViewById(R.id.tv_time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type not handled below; getItemViewType returns only the five
        // handled keys.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0x10f: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.expandable_wait_sendgoods_group, parent, false);
                viewHolder = new LineViewHolder(v);
                break;
            }
            case 0x44: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.item_pending_store, parent, false);
                viewHolder = new StoreViewHolder(v);
                break;
            }
            case 0x144: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.item_pending_people, parent, false);
                viewHolder = new PeopleViewHolder(v);
                break;
            }
            // Delivery time rows inflate item_pending_store, the same layout as store rows.
            case 0x10e: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.item_pending_store, parent, false);
                viewHolder = new DeliveryTimeViewHolder(v);
                break;
            }
            case 0x35a: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.good_line_view, parent, false);
                viewHolder = new GoodViewHolder(v);
                break;
            }
        }
        return viewHolder;
    }


}
