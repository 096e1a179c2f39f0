/*
 * Shows one marketing activity passed in the intent under "SellerMarket" and, depending on its
 * status, either a not-registered view or the list of goods registered and under review, with a
 * way to cancel some of them. initViews reads the item and calls refreshView; for status "0" that
 * creates the adapter and calls fillDatas to load the registered goods. cancelGoods sends the ids
 * in checkedGoods and, after the server confirms, removes those goods from the loaded list. Both
 * add buttons open SelectGoodstwoActivity with the activity id and close this screen.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectGoodstwoActivity;
import com.gd.tcmmerchantclient.adapter.SelectedGoodsAdapter3;
import com.gd.tcmmerchantclient.dialog.DeleteDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.entity.GreensListBean;
import com.gd.tcmmerchantclient.entity.SellerMarketActivityItem;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商家报名 - 去报名，活动说明；已报名：开始，未报名
 */
public class DetailMarketingActivity extends BaseActivity {
    private TextView titleText,statusText,dateText,ruleText,ruleListText,joinText,cancelText,countText;
    private MyListView goodsListView ;
    private ImageView stepIcon;
    private SellerMarketActivityItem activityItem;

    private LinearLayout buttonLayout;

    private SelectedGoodsAdapter3 goodsAdapter;
    private Button cancelButton,addGoodButton,okButton;
    /**
     * Public; this class only reads and clears it. Removal from selectedGoods after a cancel
     * matches entries with Greens.equals.
     */
    public ArrayList<Greens> checkedGoods=new ArrayList<Greens>();//需要取消报名的商品
    /**
     * Assigned only by a successful fillDatas; null before that.
     */
    private  ArrayList<Greens> selectedGoods;
    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_marketing;
    }

    /**
     * The listeners use buttons looked up in initViews, so initViews must run first.
     */
    @Override
    protected void initEvents() {
        //到报名页
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen, so going back from the selection screen does not return
                // here.
                Intent intent=new Intent(DetailMarketingActivity.this,SelectGoodstwoActivity.class);
                intent.putExtra("activity_id",activityItem.getId());
                startActivity(intent);
                finish();
            }
        });
        //到报名页
        addGoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(DetailMarketingActivity.this,SelectGoodstwoActivity.class);
                intent.putExtra("activity_id",activityItem.getId());
                startActivity(intent);
                finish();
            }
        });
        //取消报名
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked the tap does nothing; otherwise cancelGoods runs only after
                // the dialog's OK, and its cancel does nothing.
                if (checkedGoods.size()>0){
                    DeleteDialog deleteDialog=new DeleteDialog(DetailMarketingActivity.this,"请确认取消"+activityItem.getAc_title()+"活动报名？");
                    deleteDialog.show();
                    deleteDialog.setOkListener(new DeleteDialog.DeleteDialogListener() {
                        @Override
                        public void clickOk() {
                            cancelGoods();
                        }

                        @Override
                        public void clickcancle() {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        activityItem = (SellerMarketActivityItem) getIntent().getSerializableExtra("SellerMarket");
        initToolbar("市场活动");

        titleText = (TextView) findViewById(R.id.tv_activityname);
        statusText = (TextView) findViewById(R.id.tv_status);
        dateText = (TextView) findViewById(R.id.tv_date);
        ruleText = (TextView) findViewById(R.id.tv_rule);
        ruleListText = (TextView) findViewById(R.id.tv_rule_list);
        joinText = (TextView) findViewById(R.id.tv_join);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btn);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        addGoodButton = (Button) findViewById(R.id.btn_addgood);
        countText = (TextView) findViewById(R.id.tv_number);
        okButton = (Button) findViewById(R.id.btn_ok);

        joinText.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        goodsListView = (MyListView) findViewById(R.id.mlv_goods);
        stepIcon = (ImageView) findViewById(R.id.iv_step);
        stepIcon.setVisibility(View.GONE);

        refreshView();
    }

    private void refreshView(){
        titleText.setText(activityItem.getAc_title());
        dateText.setText("活动日期："+activityItem.getEff_date()+"至"+activityItem.getExpiry_date());
        ruleListText.setText(activityItem.getActivityd_description());
        //根据活动状态显示
        if(("3".equals(activityItem.getStatus())) || (("2".equals(activityItem.getStatus())))){//未报名
            countText.setVisibility(View.GONE);
            goodsListView.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            statusText.setText("未报名");
        }else if("0".equals(activityItem.getStatus())){//待审核
            countText.setVisibility(View.VISIBLE);
            goodsListView.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            statusText.setText("审核中");
            // The adapter must exist before fillDatas, because its success callback fills and
            // attaches it.
            goodsAdapter = new SelectedGoodsAdapter3(this);
            fillDatas();
        }
    }
    //取消商品报名
    private void cancelGoods(){
        // The dialog is dismissed on both a result and an error; onCompleted does nothing.
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("正在提交，请稍后...");
        progressDialog.show();

        // Body, e.g. activity id A with two checked goods:
        // {"activityId":"A","goods_list":["g1","g2"]}.
        Map<String,Object> map=new HashMap<>();
        map.put("activityId",activityItem.getId());
        ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<checkedGoods.size();i++){
            list.add(checkedGoods.get(i).goods_id);
        }
        map.put("goods_list",list);
        String json=new com.google.gson.Gson().toJson(map);
        Observable<AcceptOrderList> callback= Network.getObserve().cancel_goods(json);
        callback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<AcceptOrderList>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (progressDialog!=null){
                                    progressDialog.dismiss();
                                }
                                ViewUtils.showToast("服务器连接失败");
                            }

                            @Override
                            public void onNext(AcceptOrderList result) {
                                if (progressDialog!=null){
                                    progressDialog.dismiss();
                                }
                                if("success".equals(result.getOp_flag())){
                                    ViewUtils.showToast("已成功取消");
                                    // Removes the cancelled goods, refreshes the list and
                                    // recounts, e.g. 5 registered with 2 cancelled shows
                                    // "已报名商品(3)"; checkedGoods is then emptied so a later cancel
                                    // does not resend them.
                                    selectedGoods.removeAll(checkedGoods);
                                    goodsAdapter.notifyDataSetChanged();
                                    countText.setText("已报名商品("+selectedGoods.size()+")");
                                    checkedGoods.clear();
                                }else{
                                    // A failure with a blank info message shows nothing.
                                    if(!TextDateUtils.isBlank(result.getInfo()))
                                        ViewUtils.showToast(result.getInfo());
                                }
                            }

                        }
                );
    }
    //填充数据
    public void fillDatas(){
        // Same dialog handling as cancelGoods: dismissed on both result and error.
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();

        Map<String,String> map=new HashMap<String,String>();
        map.put("activityId",activityItem.getId());
        map.put("type","1");//1：已报名商品列表

        String json=new com.google.gson.Gson().toJson(map);
        Observable<GreensListBean> callback= Network.getObserve().list_goods(json);
        callback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<GreensListBean>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                if (progressDialog!=null)
                                    progressDialog.dismiss();
                                ViewUtils.showToast("服务器连接失败");
                            }
                            @Override
                            public void onNext(GreensListBean result) {
                                if (null != progressDialog)
                                    progressDialog.dismiss();
                                if ("success".equals(result.op_flag)) {
                                    // The list replaces any earlier one; the adapter also gets the
                                    // activity's price and inventory modify flags and id, and is
                                    // attached to the list view only here.
                                    selectedGoods=result.goods_list;
                                    countText.setText("已报名商品("+selectedGoods.size()+")");
                                    goodsAdapter.setList(selectedGoods);
                                    goodsAdapter.setChangePriceAndInventory(activityItem.getPrice_modify_enable(),activityItem.getInventory_modify_enable(),activityItem.getId());
                                    goodsListView.setAdapter(goodsAdapter);
                                } else {
                                    // A non-success result leaves the list, count and adapter
                                    // unchanged; only a non-blank info message is shown.
                                    String msg = result.info;
                                    if (!TextDateUtils.isBlank(msg))
                                        ViewUtils.showToast(msg);
                                }
                            }
                        }
                );
    }

}
