/*
 * Binds one goods variant (spec text, price and stock) into a row, and colours the text and row
 * frame by goods_status. The field type, set by setData, hides the stock count for "gifts" and
 * "activity" lists. The field mode, taken from the last constructor argument, chooses between two
 * colour schemes. The row layout is fixed to view_fooditem_food.
 */
package com.gd.tcmmerchantclient.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.FoodsListBean;

import java.util.List;

public class FoodItemAdapter extends BaseQuickAdapter<FoodsListBean.ObjsBean.GoodsListBean,BaseViewHolder> {
   /**
    * type stays null until setData is called, so by default rows take the stock-count path.
    */
   private String type    ;
    private String mode;
    public FoodItemAdapter(int mode, List<FoodsListBean.ObjsBean.GoodsListBean> data, String mode2) {
        super(R.layout.view_fooditem_food, data);
       
        // The string argument becomes mode, which is compared against "0" and "2" when choosing
        // colours.
        this.mode= mode2;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FoodsListBean.ObjsBean.GoodsListBean data) {
        fillGoods(viewHolder, data);
    }


    protected void fillGoods(BaseViewHolder viewHolder, FoodsListBean.ObjsBean.GoodsListBean item) {
        viewHolder.setText(R.id.tv_weight, item.standard_description_info);
        viewHolder.setText(R.id.tv_price, item.store_price);
      
        // Gift and activity rows show "-" as stock; INVISIBLE keeps the count view's space so the
        // row layout does not shift.
        if ("gifts".equals(type)||"activity".equals(type)) {
            viewHolder.setText(R.id.tv_kucun,"-").setVisible(R.id.tv_kucun,true);
            viewHolder.getView(R.id.tv_number).setVisibility(View.INVISIBLE);
        } else {
            // For example, inventory "12" shows "12份". An empty inventory leaves both views as the
            // layout or a reused row left them.
            if (!TextUtils.isEmpty(item.goods_inventory)) {
                viewHolder.setVisible(R.id.tv_number, true).setVisible(R.id.tv_kucun,false);
                viewHolder.setText(R.id.tv_number, item.goods_inventory+"份");
            }
        }
        LinearLayout ll_bgs = (LinearLayout) viewHolder.getView(R.id.ll_bgs);
       
        // Any mode except "0" and "2": status "2" gets red text and a red frame, and every other
        // status gets grey text with no frame.
        if (!"0".equals(mode)&&!"2".equals(mode)) {
            if ("2".equals(item.goods_status)) {
                viewHolder.setTextColor(R.id.tv_weight, Color.parseColor("#ff3333"))
                        .setTextColor(R.id.tv_number, Color.parseColor("#ff3333"));
                ViewCompat.setBackground(ll_bgs, ContextCompat.getDrawable(ll_bgs.getContext(),R.drawable.frame_f33_shape));
            } else{
                viewHolder.setTextColor(R.id.tv_weight, Color.parseColor("#999999"))
                        .setTextColor(R.id.tv_number, Color.parseColor("#999999"));
                ll_bgs.setBackgroundResource(0);
            } 
        } else {
            // Modes "0" and "2": status "2" is red with a red frame, status "1" greys the price
            // too and gets a grey frame, and any other status is grey with no frame.
            if ("2".equals(item.goods_status)) {
                viewHolder.setTextColor(R.id.tv_weight, Color.parseColor("#ff3333"))
                        .setTextColor(R.id.tv_number, Color.parseColor("#ff3333"));
                ll_bgs.setBackground(ContextCompat.getDrawable(ll_bgs.getContext(),R.drawable.frame_f33_shape));
            } else if ("1".equals(item.goods_status)){
                viewHolder.setTextColor(R.id.tv_weight, Color.parseColor("#999999"))
                        .setTextColor(R.id.tv_number, Color.parseColor("#999999"))
                .setTextColor(R.id.tv_price,Color.parseColor("#999999"));
                ViewCompat.setBackground(ll_bgs, ContextCompat.getDrawable(ll_bgs.getContext(),R.drawable.frame_ccc_shape));
               
            }else{
                
                viewHolder.setTextColor(R.id.tv_weight, Color.parseColor("#999999"))
                        .setTextColor(R.id.tv_number, Color.parseColor("#999999"));
                ll_bgs.setBackgroundResource(0);
            } 
            
        }
        
    }

    /**
     * Only rows bound after this call use the new type, so the list needs a refresh for it to
     * show.
     */
    public void setData(String type) {
        this.type = type;
    }
   
}
