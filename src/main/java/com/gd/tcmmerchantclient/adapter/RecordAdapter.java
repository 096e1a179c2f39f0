/*
 * Shows an invitation record table in a RecyclerView: a title row, then one row per entry of the
 * first ReCordBean's inner list, each with a sequence number, user account and success time.
 * setList swaps in the data and refreshes the whole list; until it is called the list is empty and
 * no rows show. Header and data rows share one layout and holder, and only onBindViewHolder tells
 * them apart by position.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ReCordBean;

import java.util.ArrayList;

public class RecordAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ReCordBean> recordList;

    public RecordAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        recordList = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows. Otherwise the count is the header row plus the
        // size of the first bean's inner list.
        return recordList == null || recordList.size() == 0 ? 0 :  recordList.get(0).getObjsBean().size() + 1 ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // Position 0 is the header row with the column titles. Later rows show their position as
        // the sequence number and the entry before it (the header takes position 0).
        if (position==0){
            //第一行，各列标题
            holder1.indexView.setText("序号");
            // Each branch sets color and size as well as text, because a holder recycled between
            // header and data rows would otherwise keep the other style; setTextSize here is in
            // sp.
            holder1.indexView.setTextColor(0xff333333);
            holder1.indexView.setTextSize(27);
            holder1.userView.setText("用户账号");
            holder1.userView.setTextColor(0xff333333);
            holder1.userView.setTextSize(27);
            holder1.successView.setText("成功邀请时间");
            holder1.successView.setTextColor(0xff333333);
            holder1.successView.setTextSize(27);
        }else {
            // With two entries getItemCount is 3: position 1 shows number 1 and entry 0, and
            // position 2 shows number 2 and entry 1.
            holder1.indexView.setText(String.valueOf(position));
            holder1.indexView.setTextColor(0xff999999);
            holder1.indexView.setTextSize(25);
            holder1.userView.setText(recordList.get(0).getObjsBean().get(position - 1).getUserName());
            holder1.userView.setTextColor(0xff999999);
            holder1.userView.setTextSize(25);
            holder1.successView.setText(recordList.get(0).getObjsBean().get(position - 1).getSuccessDate());
            holder1.successView.setTextColor(0xff999999);
            holder1.successView.setTextSize(25);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return new ViewHolder(inflater.inflate(R.layout.ad_record,parent,false));

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView indexView;
        private TextView userView;
        private TextView successView;

        public ViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_item);
            userView = (TextView) itemView.findViewById(R.id.tv_user);
            successView = (TextView) itemView.findViewById(R.id.tv_success);

        }
    }

    /**
     * May be given null, which getItemCount treats as empty; the list is kept by reference, so
     * later edits to it show only after another notify.
     */
    public void setList(ArrayList<ReCordBean> recordList){
        this.recordList = recordList;
        notifyDataSetChanged();
    }
}
