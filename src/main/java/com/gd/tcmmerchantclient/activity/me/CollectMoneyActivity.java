/*
 * Shows a received payment from the payload passed in the intent extra "GetuiData": the amount
 * prefixed with a yuan sign and the payee account name, with the over button wired through
 * CollectMoneyClickListener.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.GetuiPayloadData;

public class CollectMoneyActivity extends BaseActivity {
    private TextView moneyText;
    private TextView nameText;
    private Button overButton;
    private GetuiPayloadData payloadData;

    /**
     * Behaves exactly like a system back press.
     */
    void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_money;
    }

    @Override
    protected void initEvents() {
        this.overButton.setOnClickListener(CollectMoneyClickListener.create(this));
    }

    @Override
    protected void initViews(Bundle bundle) {
        this.payloadData = (GetuiPayloadData) getIntent().getSerializableExtra("GetuiData");
        initToolbar("闪惠收钱");
        this.moneyText = (TextView) findViewById(R.id.tv_money);
        this.overButton = (Button) findViewById(R.id.btn_over);
        this.nameText = (TextView) findViewById(R.id.tv_name);
        // Without the extra both texts keep their layout content; with money 12.5 the amount reads
        // ¥12.5.
        if (this.payloadData != null) {
            this.moneyText.setText("¥" + this.payloadData.money);
            this.nameText.setText("收款人账号：" + this.payloadData.userName);
        }
    }
}
