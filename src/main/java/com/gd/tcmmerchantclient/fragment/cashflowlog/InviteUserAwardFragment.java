/*
 * Shows the reward earned for inviting new users. initView reads the id and detail type from the
 * arguments and binds the views. initData posts both values as JSON, and on the main thread
 * showInviteAward writes the reward period, the new-user count and the amount. It then builds a
 * fresh InviteUserAdapter over the returned detail list and attaches it. No adapter exists before
 * a successful reply, so the list stays empty until then, and initData depends on initView having
 * filled fragmentId and detailType.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.InviteUserAdapter;
import com.gd.tcmmerchantclient.entity.InviteDetail;
import com.gd.tcmmerchantclient.entity.InviteUserBean;
import com.gd.tcmmerchantclient.entity.InviteUserList;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 邀请用户奖励
 */
public class InviteUserAwardFragment extends BaseFragment {
    private TextView awardTypeView;
    private TextView awardMoneyView;
    private TextView howManyUserView;
    private TextView timeView;
    private ListView listView;
    private InviteUserAdapter inviteAdapter;
    /**
     * Starts as an empty list, but showInviteAward replaces it with the server's list, which the
     * new adapter then shows.
     */
    private ArrayList<InviteDetail> details = new ArrayList<>();


    private String fragmentId;
    private String detailType;
    public static InviteUserAwardFragment newInstance(String id, String type){
        Bundle arguments=new Bundle();
        arguments.putString("id",id);
        arguments.putString("detail_type",type);
        InviteUserAwardFragment fragment=new InviteUserAwardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    //填充日志
    protected void showInviteAward(InviteUserBean inviteUser) {
        // Only an exact "success" flag is displayed; any other flag leaves the screen blank
        // without a message.
        if ("success".equals(inviteUser.getOp_flag())){
            InviteUserList inviteUserList = inviteUser.getObj();
            // start_date and end_date are inserted exactly as the server sends them, with no
            // formatting.
            timeView.setText("奖励周期：" + inviteUserList.getStart_date() +  "至" + inviteUserList.getEnd_date());
            // A count of 5 displays as "5位".
            howManyUserView.setText(inviteUserList.getNew_user_count()  + "位");
            awardMoneyView.setText("+" + inviteUserList.getReward_total());
            details = inviteUserList.getDetails();
            // A new adapter is built on each successful reply and set on the list, replacing any
            // earlier one rather than merging rows.
            inviteAdapter = new InviteUserAdapter(activity);
            inviteAdapter.setList(details);
            listView.setAdapter(inviteAdapter);
        }

    }

    @Override
    public void initData() {
        // Same request shape as the other cash flow log screens: id and detailType serialized as
        // JSON and sent to the inviteUser call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id",fragmentId);
        hashMap.put("detailType",detailType);
        Network.getObserve().inviteUser(new Gson().toJson(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InviteUserBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the header and the list empty apart from this
                        // toast.
                        ViewUtils.showToast("服务器连接失败");
                    }

                    @Override
                    public void onNext(InviteUserBean inviteUser) {
                        showInviteAward(inviteUser);
                    }
                });
    }

    @Override
    public View initView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null){
            detailType =  arguments.getString("detail_type");
            fragmentId = arguments.getString("id");
        }
        // Every id looked up below must exist in this layout; otherwise findViewById returns null
        // and the later setText calls on that view fail.
        View view = View.inflate(activity, R.layout.activity_order_income, null);
        awardTypeView = (TextView) view.findViewById(R.id.award_type);
        // The title and the amount both get fake bold on their paint, which thickens the drawn
        // glyphs without changing the font.
        awardTypeView.getPaint().setFakeBoldText(true);
        howManyUserView = (TextView) view.findViewById(R.id.howmany_user);
        awardMoneyView = (TextView) view.findViewById(R.id.award_money);
        awardMoneyView.getPaint().setFakeBoldText(true);
        listView = (ListView) view.findViewById(R.id.list_invite_user_award);
        timeView = (TextView) view.findViewById(R.id.tv_time);

        return view;
    }
}
