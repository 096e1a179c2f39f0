/*
 * Shows goods groups through BaseQuickAdapter. Each row has an image, a name, a selection tick, a
 * status badge, a shelf toggle and a nested vertical list of its goods built by FoodItemAdapter.
 * Binding runs convert and then fillItem, which reads goodsClassId. setGoodsClassId must therefore
 * run before rows are bound, or the list must be refreshed afterwards, for the "gifts" and
 * "activity" modes to apply. Clicks on the select, edit and shelf controls go to
 * BaseQuickAdapter's child-click callback. The popup trigger goes to a PopupItemListener
 * registered with setOnPopuItemListener.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.util.ImageLoader;

import java.util.List;

public class FoodsListAdapter extends BaseQuickAdapter<FoodsListBean.ObjsBean, BaseViewHolder> {

    /**
     * Null until set, and rows bound while it is null get no popup click handler.
     */
    private PopupItemListener popupListener;
    private Activity activity;
    /**
     * Category mode, read at bind time and handed to each nested FoodItemAdapter.
     */
    private String goodsClassId;

    public FoodsListAdapter(int type, List<FoodsListBean.ObjsBean> items, Activity activity) {
        super(R.layout.item_foodmanage, items);
        this.activity = activity;
    }

    /**
     * Reports the holder's current adapter position, the v_point anchor view and the whole row
     * view to the listener.
     */
    void onPopupClick(final BaseViewHolder holder, View popupView, View v) {
        popupListener.popuItem(holder.getAdapterPosition(), popupView, holder.convertView);
    }

    protected void fillItem(final BaseViewHolder holder, final   FoodsListBean.ObjsBean item) {

        // In "gifts" or "activity" mode, the edit, shelf and select controls are hidden. Both
        // branches set visibility because holders are recycled.
        if ("gifts".equals(goodsClassId)||"activity".equals(goodsClassId)){
            holder.getView(R.id.tv_compile).setVisibility(View.GONE);
            holder.getView(R.id.tv_reduce).setVisibility(View.GONE);
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_compile).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_reduce).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }

        ImageView avatarImg = holder.getView(R.id.iv_icon);
        Context context = avatarImg.getContext();
        ImageLoader.loadImageView(activity,item.goods_group_url,avatarImg);
        holder.setText(R.id.tv_name, item.goodsGroupName);
        if (item.isSelect){
            holder.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.drawable.store_selected));
        }else {
            holder.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.drawable.store_noselected));
        }
        // Maps goods_group_status to a badge: "0", "1", "2" and each promotion key pick their own
        // drawable, and any other value, null included, hides the badge.
        if ("1".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_offline));
        } else if("0".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_online));
        } else if("2".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_tense));
        } else if("spike".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_second));
        }else if("discount".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state, true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_discount));
        } else if("fresh".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_green));
        }else if("seasonal".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_season));
        }else if("cheap".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_price));
        }else if("redemption".equals(item.goods_group_status)) {
            holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_manchu));
        } else {
            holder.setVisible(R.id.iv_state ,false);
        }
        // Runs after the badge chain so that, for status "1", it can replace the badge. off_type
        // "true" shows control_xiajia, "false" keeps store_offline, and any other value leaves the
        // earlier badge. The button then reads "上架"; every other status reads "下架".
        if("1".equals(item.goods_group_status)){//下架
            holder.setText(R.id.tv_reduce,"上架");
            if (!TextUtils.isEmpty(item.goods_group_off_type)){
                if ("true".equals(item.goods_group_off_type)){
                    holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.control_xiajia));
                }else if("false".equals(item.goods_group_off_type)) {
                    holder.setVisible(R.id.iv_state,true).setImageDrawable(R.id.iv_state, ContextCompat.getDrawable(context, R.drawable.store_offline));
                }
            }
        }else{
            holder.setText(R.id.tv_reduce,"下架");
        }
        // goodsList must be non-null here. More than two goods (for example 3) shows the expand
        // arrow and popup trigger, and two or fewer hides them.
        if (item.goodsList.size() > 2) {
            holder.setVisible(R.id.iv_expand, true)
                    .setVisible(R.id.v_popu, true);
        } else {
            holder.setVisible(R.id.iv_expand, false)
                    .setVisible(R.id.v_popu, false);
        }

        // Clicks on these ids are reported through BaseQuickAdapter's item-child click callback
        // rather than handled in this class.
        holder.addOnClickListener(R.id.iv_select)
                .addOnClickListener(R.id.tv_compile)
                .addOnClickListener(R.id.tv_reduce);
        final View pointView = holder.getView(R.id.v_point);
        if (popupListener != null) {
            holder.getView(R.id.v_popu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPopupClick(holder, pointView, v);
                }
            });
        }
        List<FoodsListBean.ObjsBean.GoodsListBean> mList = item.goodsList;
        // A new layout manager and FoodItemAdapter are built on every bind. Nested scrolling is
        // off so the outer list does the scrolling, and auto-measure lets the inner list size
        // itself to its items.
        RecyclerView foodsView = holder.getView(R.id.rv_item);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(foodsView.getContext(), LinearLayoutManager.VERTICAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        foodsView.setLayoutManager(mLinearLayoutManager);
        foodsView.setNestedScrollingEnabled(false);
        // The inner adapter receives the group's status and, through setData, the current
        // goodsClassId.
        FoodItemAdapter mAdapter = new FoodItemAdapter(1, mList,item.goods_group_status);
        mAdapter.setData(goodsClassId);
        foodsView.setAdapter(mAdapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodsListBean.ObjsBean item) {
        fillItem(helper, item);
    }

    public void setGoodsClassId(String goodClassId){
        this.goodsClassId = goodClassId;
    }

    public void setOnPopuItemListener(PopupItemListener popupListener) {
        this.popupListener = popupListener;
    }

    public interface PopupItemListener {
        void popuItem(int pos, View pointView, View view);
    }
}
