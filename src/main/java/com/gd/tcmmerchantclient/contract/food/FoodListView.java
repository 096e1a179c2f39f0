/*
 * Declares the methods through which results reach the food list screen. Implementations receive
 * lists of StoreFoodGroup.ObjsBean or FoodsListBean.ObjsBean, and the calls that concern one row
 * also carry its int position.
 */
package com.gd.tcmmerchantclient.contract.food;

import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.entity.StoreFoodGroup;

import java.util.List;

/**
 * The food list screen as the presenter sees it.
 */
public interface FoodListView {

    void setClassify(List<StoreFoodGroup.ObjsBean> datas);

    void setNodataState(String flag);

    /**
     * pages arrives as a String, not a number, so any parsing is left to the implementer.
     */
    void showFoodList(List<FoodsListBean.ObjsBean> foods, String pages);

    void loadFail();

    void singleFood(FoodsListBean.ObjsBean food, int position);

    void foodlistChange(List<FoodsListBean.ObjsBean> foods);

    void reloadList();

    void delete(int position);

    void createHasSpecialDialog(List<FoodsListBean.ObjsBean> foods, boolean hasspecial, String status, String mes);

    void createSpecialDialog(FoodsListBean.ObjsBean food, boolean hasspecial, String flag, int position, String mes);
}
