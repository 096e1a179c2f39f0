/*
 * Shows goods categories through BaseQuickAdapter using the item_classify layout. Each row writes
 * the category name into two TextViews and makes only one of them visible, depending on
 * nameVisible. The row at selectedPos gets blue text and the check icon; the others get grey text
 * and no icon.
 */
package com.gd.tcmmerchantclient.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.StoreFoodGroup;

import java.util.List;

/**
 * 商品分类adapter
 *
 */
public class FoodGroupAdapter extends BaseQuickAdapter {
    /**
     * Field initializers run after the super constructor has filled mData, so the last category
     * starts selected. With an empty list this is -1, and no row is highlighted.
     */
    private int selectedPos = mData.size() - 1;
    private boolean nameVisible;

    public FoodGroupAdapter(int layoutResId, List<StoreFoodGroup.ObjsBean> data, boolean nameVisible) {
        // The layoutResId argument is not passed on; every row inflates item_classify.
        super(R.layout.item_classify, data);
        this.nameVisible = nameVisible;
    }

    protected void bindItem(BaseViewHolder helper, StoreFoodGroup.ObjsBean item) {
        helper.setText(R.id.tv_name, item.goodsClassName);
        helper.setText(R.id.tv_state, item.goodsClassName);

        final TextView nameView = (TextView) helper.getView(R.id.tv_name);
        final TextView stateView = (TextView) helper.getView(R.id.tv_state);

        // nameVisible chooses which of the two TextViews shows the name. INVISIBLE keeps the
        // hidden one's space, so both layouts occupy the same height.
        if (nameVisible) {
            nameView.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.INVISIBLE);
            stateView.setVisibility(View.VISIBLE);
        }

        // Compares against the holder's adapter position. Example: with selectedPos 2, only the
        // third bound row turns #0193e8 and shows iv_duihao.
        if (selectedPos == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#0193e8"));
            helper.setTextColor(R.id.tv_state, Color.parseColor("#0193e8"));
            helper.setVisible(R.id.iv_duihao, true);
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_state, Color.parseColor("#333333"));
            helper.setVisible(R.id.iv_duihao, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (StoreFoodGroup.ObjsBean) item);
    }

    /**
     * Only stores the index. Rows change colour when they are next bound, so callers need to
     * refresh the adapter.
     */
    public void setSelectPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
