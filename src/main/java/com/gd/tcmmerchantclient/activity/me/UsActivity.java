/*
 * About screen: it underlines the agreement text, shows the app's versionName from
 * NetworkUtils.getPackageInfo after a fixed label, then sets the toolbar title. initEvents is
 * empty, so this class attaches no click handling to the underlined text.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.util.NetworkUtils;

/**
 * 关于我们
 */

public class UsActivity extends BaseActivity {

    private TextView textView, mVersionNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_us;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        textView = (TextView) findViewById(R.id.activity_us_agreement);
        mVersionNumber = (TextView) findViewById(R.id.version_number);

        //下划线功能
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mVersionNumber.setText("版本：" + NetworkUtils.getPackageInfo(UsActivity.this).versionName);

        initToolbar("关于我们");
    }

}
