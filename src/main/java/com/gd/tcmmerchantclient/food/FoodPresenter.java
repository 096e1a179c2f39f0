/*
 * Presenter that turns user actions on the food list into server calls and results back into view
 * updates. Each action builds a HashMap of fields, serialises it to JSON with Gson, and calls a
 * Network endpoint. It wraps the call with a scheduler transformer taken by casting the view to
 * BaseActivity, then hands the reply to a package-private handler. The handler checks the reply
 * and calls back into the view. Errors mostly just show a toast; a failed food-list load also
 * tells the view to stop loading.
 */
package com.gd.tcmmerchantclient.food;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.contract.food.FoodListView;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.entity.OnAndDown;
import com.gd.tcmmerchantclient.entity.StoreFoodGroup;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class FoodPresenter implements com.gd.tcmmerchantclient.contract.food.FoodPresenter{

    /**
     * Shared by every request and callback; it must also be a BaseActivity, or each request fails
     * with a ClassCastException on the cast.
     */
    FoodListView view;

    public FoodPresenter(FoodListView view){
        this.view=view;
    }

    @Override
    public void getClassify() {
        // The error consumer is empty, so a failed category load leaves the view untouched and
        // shows nothing.
        Network.getObserve()
                .listGoodsGroup()
                .compose(((BaseActivity)view).switchSchedulers())
                .subscribe(objectBase -> onClassifyLoaded(objectBase), throwable -> {});
    }

    void onClassifyLoaded(StoreFoodGroup  group){
        if (TextDateUtils.isSuccessCode(group.op_flag,group.info)){
            List<StoreFoodGroup.ObjsBean> objs = group.objs;
            // A synthetic "all categories" entry with an empty id is added to the end of the
            // server's own list, mutating that list, so the view receives it last rather than
            // first.
            StoreFoodGroup.ObjsBean all = new StoreFoodGroup.ObjsBean();
            all.goodsClassName="全部分类";
            all.goodsClassId="";
            objs.add(all);
            view.setClassify(objs);
        }
    }

    @Override
    public void getFood(String status, String classId,int page) {
        HashMap<String, String> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("goods_group_status",status);
        objectObjectHashMap.put("goodsClassId",classId);
        // "gifts" and "activity" act as pseudo-categories: they are still sent as goodsClassId,
        // but add flag "2" or "1". For example, classId "activity" gives goodsClassId=activity
        // with flag=1.
        if ("gifts".equals(classId)){
            objectObjectHashMap.put("flag","2");
        }
        if("activity".equals(classId)){
            objectObjectHashMap.put("flag","1");
        }
        objectObjectHashMap.put("currentPage",page+"");
        Network.getObserve()
                .foodList(new Gson().toJson(objectObjectHashMap))
                .compose(((BaseActivity)view).applySchedulers(""))
                .subscribe(objectBase -> onFoodListLoaded(objectBase),
                        throwable -> onFoodListError(throwable));

    }


    void onFoodListLoaded(FoodsListBean bean){

        if (TextDateUtils.isSuccessCode(bean.op_flag,bean.info)){
            // The no-data state is only pushed when the server supplies a flag; otherwise the view
            // keeps its previous state.
            if (bean.flag!=null){
                view.setNodataState(bean.flag);
            }
            List<FoodsListBean.ObjsBean> objs = bean.objs;
            view.showFoodList(objs,bean.totalPage);
        }

    }

    void onFoodListError(Throwable throwable){

        // Besides the toast, the view is told to stop loading; this is the only request whose
        // failure calls back into the view.
        ViewUtils.showToast("系统异常，请重试");
        view.loadFail();
    }

    @Override
    public void addOrReduceFood(FoodsListBean.ObjsBean goodsGroupId, String status, int pos) {
        HashMap<String, String> objectHashMap = new HashMap<>();
        // A single id is sent under the same key as the comma-separated batch in
        // addOrReduceFoodList, so both go to one endpoint.
        objectHashMap.put("mulitId",goodsGroupId.goodsGroupId);
        objectHashMap.put("goodsStatus",status);
        Network.getObserve()
                .addOrReduce(new Gson().toJson(objectHashMap))
                .compose(((BaseActivity)view).applySchedulers("正在提交，请稍后..."))
                .subscribe(o -> onSingleFoodResult(goodsGroupId,pos,o), throwable -> ViewUtils.showToast("系统异常，请重试"));
    }

    void onSingleFoodResult(FoodsListBean.ObjsBean goodsGroupId,int pos,OnAndDown result){
        if (TextDateUtils.isSuccessCode(result.op_flag,result.info)){
            view.singleFood(goodsGroupId,pos);
        }
    }

    @Override
    public void addOrReduceFoodList(List<FoodsListBean.ObjsBean> objsBeans, String status) {

        StringBuilder stringBuffer = new StringBuilder();
        int num = 0;
        // Status "0" collects selected items whose goods_group_status is "1"; any other status
        // collects selected items that are not "1". For example, with status "0" and selected
        // items a, b, c in statuses 1, 0, 1, the ids become "a,c," with a trailing comma and num
        // is 2.
        if ("0".equals(status)){
            for (int i =0;i<objsBeans.size();i++){
                FoodsListBean.ObjsBean objsBean = objsBeans.get(i);
                if (objsBean.isSelect&&"1".equals(objsBean.goods_group_status)){//上架的才能下架
                    stringBuffer.append(objsBean.goodsGroupId).append(",");
                    num++;
                }
            }
        }else{
            for (int i =0;i<objsBeans.size();i++){
                FoodsListBean.ObjsBean objsBean = objsBeans.get(i);
                if (objsBean.isSelect&&!"1".equals(objsBean.goods_group_status)){
                    stringBuffer.append(objsBean.goodsGroupId).append(",");
                    num++;
                }
            }
        }

        // When no selected item matches, no request is sent and only a toast is shown.
        if (num==0){
            ViewUtils.showToast("您没有要修改的商品");
            return;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mulitId",stringBuffer.toString());
        hashMap.put("goodsStatus",status);
        Network.getObserve().addOrReduce(new Gson().toJson(hashMap))
                .compose(((BaseActivity)view).applySchedulers("正在提交，请稍后..."))
                .subscribe(o -> onFoodListChanged(objsBeans,o), throwable -> ViewUtils.showToast("系统异常，请重试"));
    }

    void onFoodListChanged(List<FoodsListBean.ObjsBean> objsBeans,OnAndDown result){

        // On success the whole list passed in, unselected items included, goes back to the view.
        // On "fail" with some successIds the list is reloaded because part of the batch changed.
        // On "fail" with no successIds, or any other flag, only the info text is shown.
        if ("success".equals(result.op_flag)){
            view.foodlistChange(objsBeans);
        }else if ("fail".equals(result.op_flag)){
            if (result.successIds!=null&&result.successIds.size()>0){
                if (!TextDateUtils.isBlank(result.info)){
                    ViewUtils.showToast(result.info);
                }
                view.reloadList();
            }else{
                if (!TextDateUtils.isBlank(result.info)) {
                    ViewUtils.showToast(result.info);
                }
            }
        }else{
            if (!TextDateUtils.isBlank(result.info)) {
                ViewUtils.showToast(result.info);
            }
        }
    }
    @Override
    public void deleteFood(FoodsListBean.ObjsBean goodsGroupId,int pos) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("goodsGroupId",goodsGroupId.goodsGroupId);
        Network.getObserve()
                .deleteFood(new Gson().toJson(hashMap))
                .compose(((BaseActivity)view).applySchedulers("正在提交，请稍后..."))
                .subscribe(o -> onDeleteResult(pos,o), throwable -> ViewUtils.showToast("系统异常，请重试"));
    }
    /**
     * pos is the list index captured when the delete started; it is handed back unchanged on
     * success.
     */
    void onDeleteResult(int pos,TaskReceive result){
        if (TextDateUtils.isSuccessCode(result.op_flag,result.info)){
            view.delete(pos);//修改成功
        }
    }

    @Override
    public void hronVisibility(LinearLayout linearLayout) {
       Network.getObserve().booleanVisibility()
               .compose(((BaseActivity)view).switchSchedulers())
               .subscribe(result -> {
                   // Only the string "true" shows the layout, and any other value hides it. When
                   // the success check fails, the visibility is left as it was.
                   if (TextDateUtils.isSuccessCode(result.op_flag,result.info)){
                       if ("true".equals(result.store_goods_warn_flag)){
                           linearLayout.setVisibility(View.VISIBLE);
                       }else{
                           linearLayout.setVisibility(View.GONE);
                       }
                   }
               }, throwable -> ViewUtils.showToast("系统异常，请重试"));
    }
    @Override
    public void isHasSpecicalFood(List<FoodsListBean.ObjsBean> objsBeans, String flag, String status) {

        // Items are picked by the same status rules as addOrReduceFoodList, but the ids go to
        // goods_asso_activity with flag. Status is used only for picking and is passed through to
        // the dialog.
        StringBuilder stringBuffer = new StringBuilder();
        int num = 0;
        if ("0".equals(status)){
            for (int i =0;i<objsBeans.size();i++){
                FoodsListBean.ObjsBean objsBean = objsBeans.get(i);
                if (objsBean.isSelect&&"1".equals(objsBean.goods_group_status)){//上架的才能下架
                    stringBuffer.append(objsBean.goodsGroupId).append(",");
                    num++;
                }
            }
        }else{
            for (int i =0;i<objsBeans.size();i++){
                FoodsListBean.ObjsBean objsBean = objsBeans.get(i);
                if (objsBean.isSelect&&!"1".equals(objsBean.goods_group_status)){
                    stringBuffer.append(objsBean.goodsGroupId).append(",");
                    num++;
                }
            }
        }

        if (num==0){
            ViewUtils.showToast("您没有要修改的商品");
            return;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mulitId",stringBuffer.toString());
        hashMap.put("flag",flag);
        Network.getObserve().goods_asso_activity(new Gson().toJson(hashMap))
                .compose(((BaseActivity)view).applySchedulers("正在提交，请稍后..."))
                .subscribe(o -> onSpecialListResult(objsBeans,status,o), throwable -> ViewUtils.showToast("系统异常，请重试"));
    }

    void onSpecialListResult(List<FoodsListBean.ObjsBean> objsBeans,String status,OnAndDown result){

        // Any op_flag other than "success" is ignored without a toast. A non-empty message opens
        // the dialog in its "true" form carrying that message.
        if ("success".equals(result.op_flag)){
            if (!TextUtils.isEmpty(result.message)){
                view.createHasSpecialDialog(objsBeans,true,status,result.message);
            }else{
                view.createHasSpecialDialog(objsBeans,false,status,"");
            }
        }
    }

    @Override
    public void isSpecicalFood(FoodsListBean.ObjsBean goodsGroupId, String flag, String status,int pos) {

        // The single-item version sends one id under the batch key and carries pos and flag
        // through to the dialog.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mulitId",goodsGroupId.goodsGroupId);
        hashMap.put("flag",flag);
        Network.getObserve().goods_asso_activity(new Gson().toJson(hashMap))
                .compose(((BaseActivity)view).applySchedulers("正在提交，请稍后..."))
                .subscribe(o -> onSpecialFoodResult(goodsGroupId,flag,pos,o), throwable -> ViewUtils.showToast("系统异常，请重试"));
    }

    void onSpecialFoodResult(FoodsListBean.ObjsBean goodsGroupId,String flag,int pos,OnAndDown result){

        // As with the batch reply, a non-success op_flag produces no dialog and no message.
        if ("success".equals(result.op_flag)){
            if (!TextUtils.isEmpty(result.message)){
                view.createSpecialDialog(goodsGroupId,true,flag,pos,result.message);
            }else{
                view.createSpecialDialog(goodsGroupId,false,flag,pos,"");
            }
        }
    }
}
