/*
 * Shows last week's star stores in up to four titled sections: invitations, orders taken, service
 * rating and delivery rating. initData shows a progress dialog and fetches the star lists. It
 * hides the dialog on a reply or an error and passes a reply to showStars. showStars turns each
 * non-empty category into a section of new StarStoreInfo entries, each holding a photo, a store
 * name and a display line. It then sets a new StarStoreAdapter over all sections. The sections
 * field is appended to by showStars, and the list view shows the empty view while the adapter has
 * no rows.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.StarStoreAdapter;
import com.gd.tcmmerchantclient.entity.StarStoreInfo;
import com.gd.tcmmerchantclient.entity.StarStoreList;
import com.gd.tcmmerchantclient.entity.StarStoreToList;
import com.gd.tcmmerchantclient.http.Network;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class StarsStoreFragment extends BaseFragment {
    private ListView listView;
    private TextView emptyView;

    /**
     * Sections in display order; showStars appends each non-empty category here before building
     * the adapter.
     */
    private ArrayList<StarStoreToList> sections = new ArrayList<>();

    private void showStars(StarStoreList response) {
        // Requires the reply to report "success" and the fragment to still have an activity,
        // because the adapter is built from it.
        if ("success".equals(response.getOp_flag()) && activity != null) {
            // 1.获取数据
            StarStoreList.StarStores starStores = response.getStarStores();

            // 2.各类明星列表
            ArrayList<StarStoreInfo> invitationList = starStores.getInvitation();
            ArrayList<StarStoreInfo> orderCountList = starStores.getOrderNum();
            ArrayList<StarStoreInfo> serviceList = starStores.getServiceEval();
            ArrayList<StarStoreInfo> shipList = starStores.getShipEval();
            // 3.如果集合的长度大于0
            if (invitationList != null && invitationList.size() > 0) {
                // set集合
                StarStoreToList toList = new StarStoreToList();
                ArrayList<StarStoreInfo> list = new ArrayList<>();
                // 1.section
                toList.setTitle("上周邀请明星");
                // 2.len
                for (int i = 0; i < invitationList.size(); i++) {
                    // Each entry is copied into a new StarStoreInfo carrying only photo, name and
                    // display line; for example, an invitation_count of 5 gives "邀请用户5个".
                    StarStoreInfo info = new StarStoreInfo();
                    // 1.photo
                    info.setPhoto(invitationList.get(i).getPhoto());
                    // 2.name
                    info.setStoreName(invitationList.get(i).getStoreName());
                    // 3.邀请用户
                    info.setContent("邀请用户" + invitationList.get(i).getInvitation_count() + "个");
                    list.add(info);

                }
                // 3.赋值
                toList.setList(list);
                // 4.添加数据
                sections.add(toList);
            }
            // 如果集合的长度大于0
            if (orderCountList != null && orderCountList.size() > 0) {
                // Orders section, added after the invitation section when both exist.
                StarStoreToList toList = new StarStoreToList();
                ArrayList<StarStoreInfo> list = new ArrayList<>();

                toList.setTitle("上周接单明星");
                for (int i = 0; i < orderCountList.size(); i++) {
                    // The count goes into the line unchanged; for example, an order_num of 12
                    // gives "接单12笔".
                    StarStoreInfo info = new StarStoreInfo();
                    //1.photo
                    info.setPhoto(orderCountList.get(i).getPhoto());
                    //2.门店名
                    info.setStoreName(orderCountList.get(i).getStoreName());
                    //3.订单
                    info.setContent("接单" + orderCountList.get(i).getOrder_num() + "笔");
                    list.add(info);
                }

                //3.赋值
                toList.setList(list);
                //4.添加数据
                sections.add(toList);
            }

            // 如果集合的长度大于0
            if (serviceList != null && serviceList.size() > 0) {

                // Service section, built from startRate and placed third when the earlier sections
                // exist.
                StarStoreToList toList = new StarStoreToList();
                ArrayList<StarStoreInfo> list = new ArrayList<>();
                // 1.section
                toList.setTitle("上周服务明星");
                // 2.len
                for (int i = 0; i < serviceList.size(); i++) {
                    // The rating is appended after "好评率" exactly as returned, with no formatting.
                    StarStoreInfo info = new StarStoreInfo();
                    // 1.photo
                    info.setPhoto(serviceList.get(i).getPhoto());
                    // 2.name
                    info.setStoreName(serviceList.get(i).getStoreName());
                    // 好评率
                    info.setContent("好评率" + serviceList.get(i).getStartRate());
                    list.add(info);
                }
                // 3.赋值

                toList.setList(list);
                // 4.添加数据
                sections.add(toList);
            }
            // 如果集合的长度大于0
            if (shipList != null && shipList.size() > 0) {

                // Delivery section, built the same way as the service one and also from startRate,
                // and always added last.
                StarStoreToList toList = new StarStoreToList();
                ArrayList<StarStoreInfo> list = new ArrayList<>();
                // 1.section
                toList.setTitle("上周配送明星");
                // 2.len
                for (int i = 0; i < shipList.size(); i++) {
                    StarStoreInfo info = new StarStoreInfo();
                    // 1.photo
                    info.setPhoto(shipList.get(i).getPhoto());
                    // 2.name
                    info.setStoreName(shipList.get(i).getStoreName());
                    // 好评率
                    info.setContent("好评率" + shipList.get(i).getStartRate());
                    list.add(info);
                }
                // 3.赋值

                toList.setList(list);
                // 4.添加数据
                sections.add(toList);
            }

            // 3.显示数据
            StarStoreAdapter storeAdapter = new StarStoreAdapter(activity);
            storeAdapter.setList(sections);
            listView.setAdapter(storeAdapter);

        } else {
            if (!com.gd.tcmmerchantclient.util.TextDateUtils.isBlank(response.getInfo())) {
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog shown here is hidden in onNext or in onError, whichever the request ends
        // with.
        showProgressDialog();
        Network.getObserve().starstorelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 3.成功与失败
                .subscribe(new Observer<StarStoreList>() {
                    // Nothing to do on completion, since onNext has already hidden the dialog.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgressDialog();
                        com.gd.tcmmerchantclient.util.ViewUtils.showToast("服务器繁忙");

                    }

                    @Override
                    public void onNext(StarStoreList response) {
                        hideProgressDialog();
                        showStars(response);
                    }
                });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_stars_store, null);
        listView = (ListView) view.findViewById(R.id.lv_stars);
        //3.无数据
        emptyView = (TextView) view.findViewById(R.id.tv_nodata);
        // The ListView shows emptyView while it has no adapter or the adapter is empty.
        listView.setEmptyView(emptyView);
        return view;

    }
}
