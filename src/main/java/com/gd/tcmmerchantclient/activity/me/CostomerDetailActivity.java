/*
 * Lists the frequently bought goods of one buyer, whose id and display name come from the intent
 * extras "buyer_id" and "user_name". initViews binds the top bar, name and list, then passes the
 * rankings list to RankingAdapter3; initEvents sends the buyer id as JSON to the ranking endpoint
 * behind a progress dialog and refills that list on success.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.RankingAdapter3;
import com.gd.tcmmerchantclient.entity.Ranking;
import com.gd.tcmmerchantclient.entity.RankingBean;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class CostomerDetailActivity extends BaseActivity {
    private RankingAdapter3 adapter;
    private Button backButton;
    private String buyerId;
    private ListView listView;
    private TextView nameText;
    /**
     * Initialized here and passed to the adapter in initViews; responses clear and refill this
     * same instance rather than assigning a new list.
     */
    private List<Ranking> rankings = new ArrayList();
    private TextView titleText;
    private String userName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initEvents() {
        // Depends on initViews having run first, since it reads buyerId and uses adapter in the
        // callback.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();
        // The body is a one-key JSON object, for example {"buyer_id":"42"} for buyer id 42.
        HashMap hashMap = new HashMap();
        hashMap.put("buyer_id", this.buyerId);
        Network.getObserve().ranking(new Gson().toJson(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RankingBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Failures show a long toast; the list keeps whatever rows it already held.
                Toast.makeText(CostomerDetailActivity.this, "服务器繁忙", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(RankingBean rankingBean) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Any op_flag other than "success" drops the response silently, without a toast
                // and without clearing the list.
                if (!"success".equals(rankingBean.getOp_flag())) {
                    return;
                }
                // A null or empty objs keeps the previous rows; only a non-empty result replaces
                // them, followed by notifyDataSetChanged so the list view redraws.
                if (rankingBean.getObjs() != null && rankingBean.getObjs().size() != 0) {
                    CostomerDetailActivity.this.rankings.clear();
                    CostomerDetailActivity.this.rankings.addAll(rankingBean.getObjs());
                    CostomerDetailActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle bundle) {
        this.buyerId = getIntent().getStringExtra("buyer_id");
        this.userName = getIntent().getStringExtra("user_name");
        this.backButton = (Button) findViewById(R.id.include_communal_tob_bar_back);
        // The shared top bar's back button is made visible here and finishes the activity when
        // tapped.
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CostomerDetailActivity.this.finish();
            }
        });
        this.titleText = (TextView) findViewById(R.id.include_communal_tob_bar_title);
        this.titleText.setText("常购商品");
        findViewById(R.id.include_communal_tob_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CostomerDetailActivity.this.finish();
            }
        });
        this.nameText = (TextView) findViewById(R.id.activity_customer_name);
        this.nameText.setText(this.userName);
        this.listView = (ListView) findViewById(R.id.activity_customer_list);
        this.adapter = new RankingAdapter3(this);
        this.adapter.setList(this.rankings);
        this.listView.setAdapter(this.adapter);
    }
}
