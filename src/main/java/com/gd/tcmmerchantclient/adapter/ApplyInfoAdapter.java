/*
 * Shows the merchant's goods listing applications, one row each, with goods, region, area, apply
 * date and review status. Only a pending application (status "1") gets a "取消申请" button. Tapping it
 * runs cancelApply, which posts the goods id to the server on an IO thread and handles the reply
 * on the main thread. On success the item is removed from the adapter's list and the list is
 * redrawn, so the row disappears without reloading.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.ApplyInfo;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/***
 * 入售及商品信息列表
 */
public class ApplyInfoAdapter extends BaseListAdapter {

    public ApplyInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The view holder caches the six child views on the row's tag, so a recycled convertView
        // skips inflation and findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.adapter_singleapplyinfo_item, null);

            viewHolder.goodNameView = (TextView)convertView.findViewById(R.id.adapter_apply_good_name);
             viewHolder.regionNameView = (TextView)convertView.findViewById(R.id.adapter_apply_region_name);
             viewHolder.areaNameView = (TextView)convertView.findViewById(R.id.adapter_apply_area_name);
             viewHolder.applyDateView = (TextView)convertView.findViewById(R.id.adapter_apply_applydt);
             viewHolder.stateView = (TextView)convertView.findViewById(R.id.adapter_apply_state);
             viewHolder.actionButton = (TextView)convertView.findViewById(R.id.adapter_ac_btn_main);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Items in the inherited list must be ApplyInfo, or this cast throws ClassCastException.
        final ApplyInfo applyInfo = (ApplyInfo) list.get(position);
        viewHolder.goodNameView.setText(applyInfo.getGoods_name());
        viewHolder.regionNameView.setText(applyInfo.getRegion_name());
        viewHolder.areaNameView.setText(applyInfo.getArea_name());
        viewHolder.applyDateView.setText(applyInfo.getApply_date());
        
        // Status codes map to labels: "1" pending review, "2" approved, "3" rejected. Only "1"
        // shows the action button; the other two hide it with GONE so it takes no space.
        if("1".equals(applyInfo.getStatus())){
            viewHolder.stateView.setText("待审核");
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setText("取消申请");
            // The listener is set again on every bind so that it captures this position's
            // applyInfo, not the one a recycled row was last bound to.
            viewHolder.actionButton.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    cancelApply(applyInfo);
                    
                }
            });
        }else if("2".equals(applyInfo.getStatus())){
            viewHolder.stateView.setText("审核通过");
            viewHolder.actionButton.setVisibility(View.GONE);
        }else  if("3".equals(applyInfo.getStatus())){
            viewHolder.stateView.setText("审核未通过");
            viewHolder.actionButton.setVisibility(View.GONE);
        }
        

        return convertView;
    }

    static class ViewHolder {
        TextView goodNameView;//商品名字
        TextView regionNameView;//省市名字
        TextView areaNameView;//区域名字
        TextView applyDateView;//申请时间
        TextView stateView;//状态
        TextView actionButton;//取消按钮
    }
    
    /**
     * Shows a progress dialog, then sends the cancel request. The dialog is dismissed in both
     * onNext and onError, so it closes whichever way the call ends.
     */
    private void cancelApply(ApplyInfo applyInfo ){
        
         //提交 取消申请
        final ProgressDialog progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("正在提交……");
        progressDialog.show();
        // The request body is a JSON object with the single key sp_goods_id, e.g.
        // {"sp_goods_id":"42"}.
        HashMap<String, String> submitmap =new HashMap<String, String>();
        submitmap.put("sp_goods_id", applyInfo.getSp_goods_id());
        String submitapplyInfo = new Gson().toJson(submitmap);
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread.
        // observeOn(mainThread) is needed because the callbacks touch the dialog, toasts and the
        // adapter.
        Network.getObserve().cancle_apply(submitapplyInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AcceptOrderList>() {
            
            @Override
            public void onNext(AcceptOrderList bankInfos) {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                // Only an op_flag of exactly "success" counts as done; any other value leaves the
                // item in the list.
                if("success".equals(bankInfos.getOp_flag())){
                    ViewUtils.showToast("已取消");
                    // Removes by object equality from the shared list. notifyDataSetChanged then
                    // redraws, so the cancelled row vanishes.
                    list.remove(applyInfo);
                    notifyDataSetChanged();
                }else{
                    String name=bankInfos.getInfo();
                    // A blank server message is not shown, so a failed cancel with no info gives
                    // no toast at all.
                    if(!TextDateUtils.isBlank(name)){
                        ViewUtils.showToast(name);
                    }
                }
                
            }
            
            @Override
            public void onError(Throwable e) {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                
                // Reached on any transport or parse failure; the list is left unchanged.
                ViewUtils.showToast("服务器连接失败");
                
            }
            
            @Override
            public void onCompleted() {
            }
        });
    
        
    }
}
