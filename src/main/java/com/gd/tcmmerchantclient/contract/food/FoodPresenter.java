/*
 * Declares the requests the food list screen can make. Most of them take FoodsListBean.ObjsBean
 * items with a status string, and those that act on a single item also take its int position.
 */
package com.gd.tcmmerchantclient.contract.food;

import android.widget.LinearLayout;

import com.gd.tcmmerchantclient.entity.FoodsListBean;

import java.util.List;

/**
 * Requests of the food list screen; food.FoodPresenter carries them out.
 */
public interface FoodPresenter {

    void getClassify();

    /**
     * page is an int here, while FoodListView.showFoodList reports pages as a String.
     */
    void getFood(String status, String classId, int page);

    void addOrReduceFood(FoodsListBean.ObjsBean food, String status, int pos);

    void addOrReduceFoodList(List<FoodsListBean.ObjsBean> foods, String status);

    void deleteFood(FoodsListBean.ObjsBean food, int pos);

    void hronVisibility(LinearLayout linearLayout);

    void isHasSpecicalFood(List<FoodsListBean.ObjsBean> foods, String flag, String status);

    void isSpecicalFood(FoodsListBean.ObjsBean food, String flag, String status, int pos);
}
