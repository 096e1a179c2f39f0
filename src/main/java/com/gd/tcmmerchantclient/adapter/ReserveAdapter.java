/*
 * Shows reserved orders grouped by delivery time in an expandable list, where type 0 rows are
 * DeliveryTimeItem groups and type 1 rows are OrderInfos under them. Tapping a group with no
 * children yet requests them from the server for that delivery time, stores them on the group and
 * then expands it; a group that already has children just toggles. Each toggle first collapses the
 * other groups. The fragment supplies the schedulers for that request, so it has to be set, as the
 * constructor does, before any group is tapped.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.reserve.DeliveryTimeItem;
import com.gd.tcmmerchantclient.entity.Goodsdetail;
import com.gd.tcmmerchantclient.entity.OrderInfos;
import com.gd.tcmmerchantclient.entity.ReservePrepareBean;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.GoodLineView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ReserveAdapter extends BaseMultiItemQuickAdapter {
    /**
     * The type numbers registered here are the ones bindItem switches on.
     */
    public ReserveAdapter(List<MultiItemEntity> data, BaseFragment fragment) {
        super(data);
        addItemType(0, R.layout.expandable_reserve_prepare_group);
        addItemType(1, R.layout.list_reserve_order);
        this.fragment = fragment;
    }

    /**
     * Used only for applySchedulers on the prepare-order request.
     */
    public BaseFragment fragment;

    /**
     * Collapses every other group by its index in mData, then toggles the clicked one; position is
     * read again after the loop, because earlier groups may have lost rows in it.
     */
    private void expandOrCollapse(final BaseViewHolder holder, final DeliveryTimeItem deliveryItem) {
        //如果此item是高亮的,点击之后会收缩.其他几项如果事高亮就收缩
        int parentPosition = holder.getAdapterPosition();
        //size的数量会根据你的item个数决定
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof DeliveryTimeItem) {
                if (parentPosition != i) {
                    collapse(i);
                }
            }
        }
        //获取该组点击的位置
        int position = holder.getAdapterPosition();
        if (deliveryItem.isExpanded()) {
            collapse(position);
        } else {
            expand(position);
        }
    }


    protected void bindItem(final BaseViewHolder holder, final MultiItemEntity entity) {
        OrderInfos infos;
        // Type 0 is a delivery-time group, type 1 an order inside one.
        switch (holder.getItemViewType()) {
            case 0:
                final DeliveryTimeItem deliveryItem = (DeliveryTimeItem) entity;
                // Set on each bind, so a recycled group row acts on the group it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGroupClick(deliveryItem, holder, v);
                    }
                });
                holder.setText(R.id.tv_time, "配送时间：" + deliveryItem.deliveryTime.deliveryTime);
                holder.setText(R.id.tv_count, deliveryItem.deliveryTime.count + "个订单");
                break;
            case 1:
                // infosFinal is the final copy that the dial listener captures.
                final OrderInfos infosFinal = infos = (OrderInfos) entity;
                holder.setText(R.id.tv_name, infos.getBuyerName());
                holder.setText(R.id.tv_number, infos.getBuyerTelephone());
                holder.setText(R.id.tv_price, "¥" + infos.getSettlementPrice());
                final TextView view = holder.getView(R.id.tv_number);
                // The number is underlined as a tappable link; the tap opens the dialer with
                // "tel:" and the number, without placing the call.
                view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                view.getPaint().setAntiAlias(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + infosFinal.getBuyerTelephone());
                        intent.setData(data);
                        view.getContext().startActivity(intent);
                    }
                });
                LinearLayout layout = holder.getView(R.id.ll_food);
                // A recycled row still holds the previous order's goods lines, so they are cleared
                // before one GoodLineView per goods entry is added.
                layout.removeAllViews();
                for (int i = 0; i < infos.getGoodsList().size(); i++) {
                    Goodsdetail goodsdetail = infos.getGoodsList().get(i);
                    GoodLineView lineView = new GoodLineView(layout.getContext());
                    lineView.initData(goodsdetail);
                    lineView.setColor(0xff333333);
                    layout.addView(lineView);
                }
                // Visibility is set in both cases, so a recycled row does not keep another order's
                // cancel mark.
                if (infos.isCancel) {
                    holder.setVisible(R.id.iv_cancel, true);
                } else {
                    holder.setVisible(R.id.iv_cancel, false);
                }
                break;
        }

    }

    void onGroupClick(final DeliveryTimeItem deliveryItem, final BaseViewHolder holder, View v) {
        List subItems = deliveryItem.getSubItems();
        // Only a group with null or empty children goes to the server, so a group whose load
        // returned an empty list requests again on the next tap.
        if (subItems != null && subItems.size() > 0) {
            expandOrCollapse(holder, deliveryItem);
        } else {
            String time = deliveryItem.deliveryTime.deliveryTime;
            Map<String, String> param = new HashMap<>();
            // The request body is the JSON object {"deliveryTime": time}.
            param.put("deliveryTime", time);
            Network.getObserve().prepareOrderList(new Gson().toJson(param))
                    .compose(fragment.applySchedulers(""))
                    .subscribe(new Action1<ReservePrepareBean>() {
                        @Override
                        public void call(ReservePrepareBean o) {
                            onPrepareLoaded(deliveryItem, holder, o);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable o) {
                            // On failure the group stays as it was and only a toast is shown.
                            ViewUtils.showToast("服务器连接失败");
                        }
                    });
        }
    }

    void onPrepareLoaded(DeliveryTimeItem deliveryItem, BaseViewHolder holder, ReservePrepareBean o) {
        // The fetched objs become the group's children before the toggle, so expand has rows to
        // insert.
        deliveryItem.setSubItems(o.objs);
        expandOrCollapse(holder, deliveryItem);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Every row goes to bindItem, which picks the binding by the holder's view type.
        MultiItemEntity entity = (MultiItemEntity) o;
        bindItem(holder, entity);
    }

}
