/*
 * Lists the goods of one activity and submits either the ticked goods or all of them as
 * applications to join it. The activity id comes from the intent; fillData loads the goods with
 * getActivityGood and appends them to allGoods, the list the SelectedGoodsAdapter2 shows.
 * selectedGoods is public, so code outside this class can fill it, and setNum redraws the count
 * label from its size. submitSelected and submitAll build the same payload from different lists
 * and both hand the server reply to handleApplyResponse, which closes the screen on success.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.SelectedGoodsAdapter2;
import com.gd.tcmmerchantclient.dialog.PointsDialog;
import com.gd.tcmmerchantclient.entity.ApplyJoinActivityResponse;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.entity.GreensListBean;
import com.gd.tcmmerchantclient.entity.HasAppliedItem;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 活动申报商品--选择商品
 */
public class SelectGoodstwoActivity extends BaseActivity {

    private ListView goodsListView;
    private Button commitButton;
    private Button commitAllButton;

    private SelectedGoodsAdapter2 goodsAdapter;
    private ArrayList<Greens> allGoods = new ArrayList<>();
    /**
     * Public so other code can add or remove goods; setNum and the commit guard read only its
     * size.
     */
    public ArrayList<Greens> selectedGoods = new ArrayList<>();

    private TextView selectedCountView;

    /**
     * Created once on the first timer tick; the null check stops a second dialog from being
     * created on later ticks.
     */
    private PointsDialog reviewDialog;
    private String activityId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_goodstwo;
    }

    @Override
    protected void initEvents() {
        // Relies on commitButton and commitAllButton having been assigned in initViews.
        commitButton.setOnClickListener(v -> onCommitClicked(v));
        commitAllButton.setOnClickListener(v -> onCommitAllClicked(v));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("activity_id") != null) {
            activityId = getIntent().getStringExtra("activity_id");
        }

        initToolbar("请选择菜品");
        goodsListView = (ListView) findViewById(R.id.list_all);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitAllButton = (Button) findViewById(R.id.btn_commit_all);
        selectedCountView = (TextView) findViewById(R.id.tv_select_goods);
        // Starts the count at 0 in red; setNum rewrites the same markup with the current size.
        selectedCountView.setText(Html.fromHtml("当前已选中" + "<font color=\"#FF0033\">0</font>" + "个商品"));
        goodsAdapter = new SelectedGoodsAdapter2(this);
        // The adapter holds allGoods itself, so addAll plus notifyDataSetChanged refreshes the
        // list.
        goodsAdapter.setList(allGoods);
        goodsListView.setAdapter(goodsAdapter);

    }

    @Override
    public void fillData() {
        // This query uses the key "activityId" with type "0", while the submissions use
        // "activity_id".
        Map<String, String> param = new HashMap<>();
        param.put("activityId", activityId);
        param.put("type", "0");
        // doOnSubscribe sits below subscribeOn, so the loading dialog is shown on the thread that
        // calls subscribe, not the io thread.
        Network.getObserve().getActivityGood(new Gson().toJson(param)).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoading())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(v -> onGoodsLoaded(v), e -> onGoodsLoadError(e));
    }

    void showLoading() {
        showProgressDialog();
    }

    void onGoodsLoaded(GreensListBean v) {
        hideProgressDialog();
        // Goods are added only when isSuccessCode accepts op_flag and info; otherwise the dialog
        // just closes and the list stays as it was.
        if (TextDateUtils.isSuccessCode(v.op_flag, v.info)) {
            ArrayList<Greens> list = v.goods_list;
            allGoods.addAll(list);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    void onGoodsLoadError(Throwable e) {
        hideProgressDialog();
        ViewUtils.showToast("服务器连接失败");
    }

    void onCommitClicked(View v) {
        // The selected commit requires at least one ticked good.
        if (selectedGoods.size() > 0) {
            submitSelected();
        } else {
            ViewUtils.showToast("请选择商品");
        }
    }

    /**
     * Sends every loaded good, whatever is ticked; with nothing loaded the list sent is empty.
     */
    void onCommitAllClicked(View v) {
        submitAll();
    }

    private void submitSelected() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交……");
        progressDialog.show();

        // Each good becomes a map of three strings; settlement_price is taken from the good's
        // activity_price.
        List<HashMap<String, String>> activity_goods_list = new ArrayList<>();
        for (Greens goods : selectedGoods) {
            HashMap<String, String> map = new HashMap<>();
            map.put("goods_id", goods.goods_id.toString());
            map.put("goods_inventory", goods.goods_inventory.toString());
            map.put("settlement_price", goods.activity_price.toString());
            activity_goods_list.add(map);
        }

        // Resulting JSON: {"activity_id":...,
        // "activity_goods_list":[{"goods_id":...,"goods_inventory":...,"settlement_price":...}]}.
        HashMap<String, Object> param = new HashMap<>();
        param.put("activity_id", activityId);
        param.put("activity_goods_list", activity_goods_list);
        // Errors close the dialog and show a message.
        Network.getObserve().applyjoinactivity(new Gson().toJson(param)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyJoinActivityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(ApplyJoinActivityResponse value) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The dialog is dismissed before the reply is handled, which may close the
                        // screen.
                        handleApplyResponse(value);
                    }
                });
    }

    private void submitAll() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交……");
        progressDialog.show();

        List<HashMap<String, String>> activity_goods_list = new ArrayList<>();
        // Same payload as submitSelected, but built from allGoods.
        for (Greens goods : allGoods) {
            HashMap<String, String> map = new HashMap<>();
            map.put("goods_id", goods.goods_id.toString());
            map.put("goods_inventory", goods.goods_inventory.toString());
            map.put("settlement_price", goods.activity_price.toString());
            activity_goods_list.add(map);
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("activity_id", activityId);
        param.put("activity_goods_list", activity_goods_list);
        // Unlike fillData, neither submission is composed with bindToLifecycle().
        Network.getObserve().applyjoinactivity(new Gson().toJson(param)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyJoinActivityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(ApplyJoinActivityResponse value) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        handleApplyResponse(value);
                    }
                });
    }

    private void handleApplyResponse(ApplyJoinActivityResponse value) {
        // Success here is an exact match on the string "success", not the isSuccessCode check used
        // by fillData.
        if ("success".equals(value.getOp_flag())) {
            // 已经提交过的商品
            ArrayList<HasAppliedItem> listitem = value.getActivity_list();
            // A non-empty activity_list names goods already applied for; e.g. goods A and B give
            // "A,B" followed by a fixed suffix, shown as a toast before closing.
            if (listitem != null && listitem.size() > 0) {
                StringBuffer existedAtLastCommit = new StringBuffer();
                for (HasAppliedItem appliedItem : listitem) {
                    if (existedAtLastCommit.length() == 0) {
                        existedAtLastCommit.append(appliedItem.getGoods_name());
                    } else {
                        existedAtLastCommit.append("," + appliedItem.getGoods_name());
                    }
                }
                existedAtLastCommit.append("之前已经提交过申请，其他商品提交成功。");
                ViewUtils.showToast(existedAtLastCommit.toString());
                finish();
            } else {
                // Runs for 2000 ms with 1000 ms ticks; the first tick fires right after start and
                // shows the review dialog, and onFinish about two seconds later dismisses it and
                // closes the screen.
                CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (reviewDialog == null) {
                            reviewDialog = new PointsDialog(SelectGoodstwoActivity.this, "提交成功，正在审核中");
                            reviewDialog.show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The screen is closed only if the dialog was created.
                        if (reviewDialog != null) {
                            reviewDialog.dismiss();
                            finish();
                        }
                    }
                };
                countDownTimer.start();
            }
        } else {
            // On failure the server's info text is shown when not blank; a blank info shows
            // nothing and the screen stays open.
            String errorInfo = value.getInfo();
            if (!TextDateUtils.isBlank(errorInfo)) {
                ViewUtils.showToast(errorInfo);
            }
        }
    }

    /**
     * Must be called after selectedGoods changes; nothing in this class calls it.
     */
    public void setNum() {
        selectedCountView.setText(Html.fromHtml("当前已选中" + "<font color=\"#FF0033\">" + selectedGoods.size() + "</font>" + "个商品"));
    }
}
