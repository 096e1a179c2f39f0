/*
 * Shows grid entries as item_three_time_log rows, each with a title and a detail text in the
 * entry's own colour. Tapping a row starts RunningWaterActivity and passes the entry's fields as
 * intent extras. onCreate always builds a RunningWaterHolder, which is what lets onBind cast the
 * holder it receives.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.RunningWaterActivity;
import com.gd.tcmmerchantclient.entity.GridBean;

import java.util.ArrayList;

public class RunningWaterAdapter extends BaseRecyclerAdapter<GridBean> {
    public RunningWaterAdapter(Context context, ArrayList<GridBean> list) {
        super(context, list);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder t, int position, final GridBean gridBean) {
        // This cast holds only while onCreate returns nothing but RunningWaterHolder.
        RunningWaterHolder holder = (RunningWaterHolder) t;
        holder.titleText.setText(gridBean.shuoming);
        holder.detailText.setText(gridBean.xiangxi);
        // setTextColor takes a packed colour value, so textcolor must hold a colour, not a
        // resource id.
        holder.detailText.setTextColor(gridBean.textcolor);
        // The listener is replaced on each bind, so a reused row opens the entry it currently
        // shows.
        holder.goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRunningWater(gridBean,v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_time_log, parent, false);
        return new RunningWaterHolder(view);
    }

    void openRunningWater(GridBean gridBean,View v){
        // context is the base adapter's field. Starting an activity from a non-Activity context
        // without FLAG_ACTIVITY_NEW_TASK throws, so it is expected to be an Activity.
        Intent intent=new Intent(context,RunningWaterActivity.class);
        // The six extras carry the entry's title, detail type, type, year, month and date to the
        // launched screen.
        intent.putExtra("title",gridBean.shuoming);
        intent.putExtra("detailtype",gridBean.detailtype);
        intent.putExtra("type",gridBean.type);
        intent.putExtra("year",gridBean.year);
        intent.putExtra("month",gridBean.month);
        intent.putExtra("date",gridBean.date);
        context.startActivity(intent);
    }

    class RunningWaterHolder extends BaseRecyclerHolder {
        LinearLayout goLayout;
        TextView titleText;
        TextView detailText;

        public RunningWaterHolder(View v) {
            super(v);
            // Views are looked up once per holder and reused on every bind.
            goLayout = (LinearLayout) v.findViewById(R.id.ll_go);
            titleText = (TextView) v.findViewById(R.id.tv_shouming);
            detailText = (TextView) v.findViewById(R.id.tv_xiangxi);
        }
    }
}
