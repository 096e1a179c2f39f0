/*
 * Shows the invitation record one month at a time. The selected month is kept as a year string and
 * a two-digit month string. initDate sets them to the current month, the left and right arrows
 * step them back or forward, and each change calls loadRecords. loadRecords sends the month to the
 * server and updates the arrows, list and count text from the reply. The reply's beginFlag and
 * lastFlag decide whether each arrow is shown, so the server controls how far the user can page.
 */
package com.gd.tcmmerchantclient.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.RecordAdapter;
import com.gd.tcmmerchantclient.entity.ReCordBean;
import com.gd.tcmmerchantclient.http.MySubscriber;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class RecordActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout item1Layout;
    private View divider;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private ArrayList<ReCordBean> records = new ArrayList<>();
    private TextView personText;
    private TextView timeText;
    private ImageView emptyImage;
    private TextView tipText;
    private LinearLayout leftArrow;
    private LinearLayout rightArrow;
    /**
     * The current year and 1-based month, set once in initDate. After that, only selectedYear and
     * selectedMonth change.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Stored as strings ready for display and for the request, with the month always zero-padded
     * to two characters; month 3 is held as "03".
     */
    private String selectedYear;
    private String selectedMonth;


    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        emptyImage = (ImageView) findViewById(R.id.iv_no_user);
        personText = (TextView) findViewById(R.id.tv_record_person);
        timeText = (TextView) findViewById(R.id.tv_time);
        tipText = (TextView) findViewById(R.id.tv_tip);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftArrow = (LinearLayout) findViewById(R.id.ll_left);
        rightArrow = (LinearLayout) findViewById(R.id.ll_right);
        divider = findViewById(R.id.view1);
        item1Layout = (LinearLayout) findViewById(R.id.ll_item1);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        adapter = new RecordAdapter(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // initDate must run before loadRecords, because the request is built from selectedYear and
        // selectedMonth.
        initDate();
        loadRecords();
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0 for January, so 1 is added to get 1 to 12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        selectedYear = currentYear + "";
        // Pads single-digit months, so month 5 becomes "05" and the request key ends in -05.
        if (currentMonth < 10) {
            selectedMonth = "0" + currentMonth;
        } else {
            selectedMonth = currentMonth + "";
        }
        timeText.setText(selectedYear + "年" + selectedMonth + "月");
    }

    /**
     * 获取邀请记录
     */
    private void loadRecords() {
        // The body is a one-key map that Gson serializes, giving {"times":"<year>-05"} for month
        // 5.
        HashMap map = new HashMap();
        map.put("times", selectedYear + "-" + selectedMonth);

        Gson gson = new Gson();
        String json = gson.toJson(map);

        // Only onNext is overridden here, so any error is handled by MySubscriber, which is given
        // this activity.
        Network.getObserve().recodesuccess(json).compose(switchSchedulers()).subscribe(new MySubscriber<ReCordBean>(this) {
            @Override
            public void onNext(ReCordBean reCordBean) {
                String op_flag = reCordBean.getOp_flag();
                // A reply whose op_flag is not "success" leaves every view as it was, including
                // the previous month's list.
                if ("success".equals(op_flag)) {
                    boolean beginFlag = reCordBean.isBeginFlag();
                    // INVISIBLE hides an arrow but keeps its space in the layout. beginFlag
                    // controls the left arrow, and lastFlag below controls the right one.
                    if (!beginFlag) {
                        leftArrow.setVisibility(View.INVISIBLE);
                    } else {
                        leftArrow.setVisibility(View.VISIBLE);
                    }

                    boolean lastFlag = reCordBean.isLastFlag();
                    if (!lastFlag) {
                        rightArrow.setVisibility(View.INVISIBLE);
                    } else {
                        rightArrow.setVisibility(View.VISIBLE);
                    }


                    String counts = reCordBean.getCounts();
                    // parseInt throws NumberFormatException if counts is null or not a whole
                    // number. A value of "0" takes the empty-image branch.
                    int num = Integer.parseInt(counts);

                    if (num != 0) {
                        // The list is cleared and then holds only this reply's bean, so the
                        // adapter always receives exactly one record.
                        records.clear();
                        records.add(reCordBean);
                        adapter.setList(records);
                        item1Layout.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyImage.setVisibility(View.INVISIBLE);
                        // The text is 本月成功邀请, which is six characters, followed by counts and then
                        // 人. The span therefore runs from index 6 up to length-1 and colours only
                        // the digits. For counts "12", the length is 9 and the span covers indices
                        // 6 to 7, which is "12".
                        personText.setText("本月成功邀请" + counts + "人");

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(personText.getText());
                        ForegroundColorSpan span1 = new ForegroundColorSpan(0xff0193e8);
                        spannableStringBuilder.setSpan(span1, 6, personText.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        personText.setText(spannableStringBuilder);
                    } else {
                        // With zero invitations, the header row, divider and list are hidden and
                        // the empty image is shown in their place.
                        item1Layout.setVisibility(View.INVISIBLE);
                        divider.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
    }

    void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                previousMonth(selectedYear, selectedMonth);
                break;
            case R.id.ll_right:
                nextMonth(selectedYear, selectedMonth);
                break;
        }
    }

    /**
     * Reads the values from its parameters but writes the fields through this. Month "01" gives 0,
     * which wraps to "12" with the year reduced by one. Month "11" gives 10, which needs no
     * padding.
     */
    private void previousMonth(String selectedYear, String selectedMonth) {
        int month = Integer.parseInt(selectedMonth) - 1;
        int year = Integer.parseInt(selectedYear);
        if (month == 0) {
            this.selectedMonth = "12";
            year = year - 1;
        } else if (month < 10) {
            this.selectedMonth = "0" + month;
        } else {
            this.selectedMonth = month + "";
        }

        this.selectedYear = year + "";

        timeText.setText(this.selectedYear + "年" + this.selectedMonth + "月");
        loadRecords();
    }

    /**
     * Month "12" gives 13, which wraps to "01" with the year raised by one. Month "08" gives 9,
     * which is padded to "09". Testing month < 10 first is safe because 13 never passes that test.
     */
    private void nextMonth(String selectedYear, String selectedMonth) {
        int month = Integer.parseInt(selectedMonth) + 1;
        int year = Integer.parseInt(selectedYear);
        if (month < 10) {
            this.selectedMonth = "0" + month;
        } else if (month == 13) {
            this.selectedMonth = "01";
            year = year + 1;
        } else {
            this.selectedMonth = month + "";
        }

        this.selectedYear = year + "";

        timeText.setText(this.selectedYear + "年" + this.selectedMonth + "月");
        loadRecords();
    }
}
