/*
 * Shows the store's ranking, today's score and three score lines from yesterday. initData requests
 * the data on the io scheduler and, on the main thread, passes it to onPowerBeanLoaded, which
 * fills the views only for a success response. Each of the three lines is styled by its entry:
 * when the score value equals its score maximum, the line gets the highlight colour and the
 * storeranking_yx icon. Otherwise it gets the default colour and the storeranking_wx icon.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.PowerBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketRankingFragment extends BaseFragment {
  private TextView marketLevel;
  private TextView monthNumber;
  private TextView line1Text;
  private TextView line2Text;
  private TextView line3Text;
  private ImageView rank1Image;
  private ImageView rank2Image;
  private ImageView rank3Image;

  @Override public void initData() {
    super.initData();
    Network.getObserve()
        .getPowerBean()
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(powerBean -> {
          // Runs on the main thread, so the view updates it triggers happen on the UI thread.
          onPowerBeanLoaded(powerBean);
        }, throwable -> {
          ViewUtils.showToast("服务器连接失败");
        });
  }

  @Override public View initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = View.inflate(activity, R.layout.activity_market_ranking, null);
    marketLevel = (TextView) rootView.findViewById(R.id.market_level);
    monthNumber = (TextView) rootView.findViewById(R.id.month_number);
    line1Text = (TextView) rootView.findViewById(R.id.line_text1);
    line2Text = (TextView) rootView.findViewById(R.id.line_text2);
    line3Text = (TextView) rootView.findViewById(R.id.line_text3);
    rank1Image = (ImageView) rootView.findViewById(R.id.image_true1);
    rank2Image = (ImageView) rootView.findViewById(R.id.image_true2);
    rank3Image = (ImageView) rootView.findViewById(R.id.image_true3);
    return rootView;
  }

  void onPowerBeanLoaded(PowerBean powerBean) {
    // Only the flag decides success here; other responses leave the views unchanged.
    if (TextDateUtils.isSuccessCode(powerBean.getOp_flag(), "")) {
      showPowerInfo(powerBean);
    }
  }

  protected void showPowerInfo(PowerBean powerBean) {
    //门店排名
    marketLevel.setText(powerBean.getInfo().getYesterday_rank());
    //今日积分
    monthNumber.setText(powerBean.getInfo().getToday_score());
    //昨日积分排名
    if (powerBean.getInfo().getYesterday_logs().size() == 3) {
      // Entries map by index: 0 to the first line, 1 to the second, 2 to the third.
      line1Text.setText(powerBean.getInfo().getYesterday_logs().get(0).getScore_log());
      line2Text.setText(powerBean.getInfo().getYesterday_logs().get(1).getScore_log());
      line3Text.setText(powerBean.getInfo().getYesterday_logs().get(2).getScore_log());
      //第一条是否为门店积分最高
      if (powerBean.getInfo()
          .getYesterday_logs()
          .get(0)
          .getScore_value()
          .equals(powerBean.getInfo().getYesterday_logs().get(0).getScore_max())) {
        line1Text.setTextColor(getResources().getColor(R.color.main_222_0193e8));
        rank1Image.setImageResource(R.drawable.storeranking_yx);
      } else {
        // Each branch sets both colour and icon, so no line keeps styling from an earlier
        // response.
        line1Text.setTextColor(getResources().getColor(R.color.default_text_222_333));
        rank1Image.setImageResource(R.drawable.storeranking_wx);
      }
      //第二条是否为门店积分最高
      if (powerBean.getInfo()
          .getYesterday_logs()
          .get(1)
          .getScore_value()
          .equals(powerBean.getInfo().getYesterday_logs().get(1).getScore_max())) {
        line2Text.setTextColor(getResources().getColor(R.color.main_222_0193e8));
        rank2Image.setImageResource(R.drawable.storeranking_yx);
      } else {
        line2Text.setTextColor(getResources().getColor(R.color.default_text_222_333));
        rank2Image.setImageResource(R.drawable.storeranking_wx);
      }
      //第三条是否为门店积分最高
      if (powerBean.getInfo()
          .getYesterday_logs()
          .get(2)
          .getScore_value()
          .equals(powerBean.getInfo().getYesterday_logs().get(2).getScore_max())) {
        line3Text.setTextColor(getResources().getColor(R.color.main_222_0193e8));
        rank3Image.setImageResource(R.drawable.storeranking_yx);
      } else {
        line3Text.setTextColor(getResources().getColor(R.color.default_text_222_333));
        rank3Image.setImageResource(R.drawable.storeranking_wx);
      }
    }
  }
}
