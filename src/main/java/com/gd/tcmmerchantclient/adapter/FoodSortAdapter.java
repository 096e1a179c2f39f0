/*
 * Binds goods groups into a draggable list. Each row loads the group's icon URL through
 * ImageLoader using the stored activity and shows the group name. The layout is fixed to
 * item_food_sort.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.util.ImageLoader;

import java.util.List;

public class FoodSortAdapter extends BaseItemDraggableAdapter<FoodsListBean.ObjsBean, BaseViewHolder> {
    /**
     * The activity is handed to ImageLoader for every row's icon load.
     */
    private Activity activity;

    public FoodSortAdapter(int layoutResId, List<FoodsListBean.ObjsBean> data, Activity activity) {
        super(R.layout.item_food_sort, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FoodsListBean.ObjsBean item) {
        fillSort(viewHolder, item);
    }


    protected void fillSort(BaseViewHolder viewHolder, FoodsListBean.ObjsBean item) {
        ImageView img ;
        img = (ImageView) viewHolder.getView(R.id.iv_icon);
        img.getContext();
        // The group icon is loaded into the reused ImageView each time the row is bound.
        ImageLoader.loadImageView(activity, item.goods_group_url, img);
        viewHolder.setText(R.id.tv_name, item.goodsGroupName);
    }
}
