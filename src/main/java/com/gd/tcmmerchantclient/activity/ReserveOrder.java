/*
 * Reserve-order screen whose content depends on which of three task kinds the user holds. fillData
 * asks the server for the user's identity, and handleTaskReceive then picks what to show. With no
 * flag set, it shows a no-data fragment in fl_content. With only preparedOrder set, it shows a
 * single prepare fragment in fl_content. Any other combination gets a pager with one tab per set
 * flag.
 */
package com.gd.tcmmerchantclient.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.TabFragmentAdapter;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.fragment.NodataFragment;
import com.gd.tcmmerchantclient.fragment.PrepareSendGoods;
import com.gd.tcmmerchantclient.fragment.ReserveGetGoodsFragment;
import com.gd.tcmmerchantclient.fragment.ReservePrepareFragment;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.http.Network;

import rx.functions.Action1;

public class ReserveOrder extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager vPager_show;
    private FrameLayout fl_content;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("预订订单");
        mTabLayout = (TabLayout) findViewById(R.id.tab);
        vPager_show = (ViewPager) findViewById(R.id.vp_content);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void fillData() {
        // applySchedulers("") comes from BaseActivity. Success and failure go to separate Action1
        // callbacks, and any failure only shows a toast saying the server connection failed.
        Network.getObserve().queryIdentityOfUser().compose(applySchedulers("")).subscribe(new Action1<TaskReceive>() {
            @Override
            public void call(TaskReceive taskReceive) {
                handleTaskReceive(taskReceive);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ViewUtils.showToast("服务器连接失败");
            }
        });
    }

    void handleTaskReceive(TaskReceive taskReceive) {
        // Nothing on screen changes unless isSuccessCode accepts op_flag and info.
        if (TextDateUtils.isSuccessCode(taskReceive.op_flag, taskReceive.info)) {
            //判断身份
            if (!taskReceive.prefetchOrder && !taskReceive.preparedOrder && !taskReceive.sendOrder) {
                //无任务
                NodataFragment nodataFragment = NodataFragment.newInstance();
                // All three flags are false here, so fl_content is replaced with the no-data
                // fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, nodataFragment).commit();
            } else if (taskReceive.preparedOrder && !taskReceive.prefetchOrder && !taskReceive.sendOrder) {
                // Only preparedOrder is set, so the title changes and the single fragment goes
                // straight into fl_content without tabs.
                initToolbar("预备商品");
                ReservePrepareFragment prepareFragment = ReservePrepareFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, prepareFragment).commit();
            } else {
                // Every other combination, including prefetchOrder or sendOrder alone, builds tabs
                // in the fixed order prepare, prefetch, send, one for each flag that is true. For
                // example, prefetchOrder and sendOrder together give two tabs, 预取商品 then 预送商品.
                TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
                if (taskReceive.preparedOrder) {
                    ReservePrepareFragment prepareFragment = ReservePrepareFragment.newInstance();
                    tabFragmentAdapter.addFragment(prepareFragment, "预备商品");
                }
                if (taskReceive.prefetchOrder) {
                    ReserveGetGoodsFragment getGoodsFragment = ReserveGetGoodsFragment.newInstance();
                    tabFragmentAdapter.addFragment(getGoodsFragment, "预取商品");
                }
                if (taskReceive.sendOrder) {
                    PrepareSendGoods prepareSendGoods = PrepareSendGoods.newInstance();
                    tabFragmentAdapter.addFragment(prepareSendGoods, "预送商品");
                }

                vPager_show.setAdapter(tabFragmentAdapter);
                // The tabs are linked after the adapter is set, so they are built from the pages
                // added above.
                mTabLayout.setupWithViewPager(vPager_show);
            }

        }

    }

}
