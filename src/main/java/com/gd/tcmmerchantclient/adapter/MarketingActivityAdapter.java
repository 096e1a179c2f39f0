/*
 * Lists the seller's marketing activities, one row each with title, date range, rule description,
 * a status label and action buttons whose labels and targets depend on the item's status string.
 * Tapping the detail area opens one of two detail screens, and the join button opens goods
 * selection for the activity. In the under-review state the cancel button asks for confirmation
 * and then sends a cancel request. On a successful reply the item's status is changed in place and
 * the list is redrawn, so the row takes the not-signed-up look without reloading the data.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectGoodstwoActivity;
import com.gd.tcmmerchantclient.activity.me.DetailMarketingActivity;
import com.gd.tcmmerchantclient.activity.me.DetailMarkingsignandjoin;
import com.gd.tcmmerchantclient.dialog.DeleteDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.SellerMarketActivityItem;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class MarketingActivityAdapter extends BaseListAdapter {

    public MarketingActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MarketingViewHolder holder = null;
        if (convertView == null) {
            holder = new MarketingViewHolder();
            convertView = View.inflate(context, R.layout.item_marketing_activity, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_activityname);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.ruleText = (TextView) convertView.findViewById(R.id.tv_rule_list);

            holder.joinText = (TextView) convertView.findViewById(R.id.tv_join);
            holder.cancelText = (TextView) convertView.findViewById(R.id.tv_cancel);
            // The inflated background is saved once per row so that the status "0" branch can
            // restore it after the status "1" branch has replaced it on a recycled view.
            holder.cancelBackground = holder.cancelText.getBackground();
            holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.rl_to_other);
            convertView.setTag(holder);
        } else {
            holder = (MarketingViewHolder) convertView.getTag();
        }

        final SellerMarketActivityItem item = (SellerMarketActivityItem) list.get(position);
        holder.titleText.setText(item.getAc_title());
        // Joins the start and end dates, as returned, with fixed labels.
        holder.dateText.setText("活动日期：" + item.getEff_date() + "至" + item.getExpiry_date());
        holder.ruleText.setText(item.getActivityd_description());
        // Status "0", under review: goods can be added, the cancel button is shown, and the detail
        // area opens the plain activity screen.
        if ("0".equals(item.getStatus())) {
            holder.statusText.setText("审核中");
            holder.joinText.setText("追加商品");
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.cancelText.setText("取消报名");
            holder.cancelText.setBackgroundDrawable(holder.cancelBackground);
            holder.cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick(item, v);
                }
            });

            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailMarketingActivity.class);
                    intent.putExtra("SellerMarket", item);
                    context.startActivity(intent);
                }
            });
        } else if ("1".equals(item.getStatus())) {
            holder.statusText.setText("已审核");
            holder.joinText.setText("追加商品");
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.cancelText.setText("参加商品");
            holder.cancelText.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_pared));

            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailMarkingsignandjoin.class);
                    intent.putExtra("SellerMarket", item);
                    context.startActivity(intent);
                }
            });

            holder.cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailMarkingsignandjoin.class);
                    intent.putExtra("SellerMarket", item);
                    context.startActivity(intent);
                }
            });
        } else if ("2".equals(item.getStatus())) {
            holder.statusText.setText("未报名");
            holder.joinText.setText("我要报名");
            holder.cancelText.setVisibility(View.GONE);


            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailMarketingActivity.class);
                    intent.putExtra("SellerMarket", item);
                    context.startActivity(intent);
                }
            });
        } else if ("3".equals(item.getStatus())) {
            holder.statusText.setText("未报名");
            holder.joinText.setText("我要报名");
            holder.cancelText.setVisibility(View.GONE);


            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailMarketingActivity.class);
                    intent.putExtra("SellerMarket", item);
                    context.startActivity(intent);
                }
            });
        }

        // Set for every status; passes the activity id on to the goods selection screen.
        holder.joinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addGoodsIntent = new Intent(context, SelectGoodstwoActivity.class);
                addGoodsIntent.putExtra("activity_id", item.getId());
                context.startActivity(addGoodsIntent);
            }
        });
        return convertView;
    }

    /**
     * Shows a confirmation dialog first. The request is only sent from its OK callback, and
     * dismissing with cancel does nothing.
     */
    private void cancelActivity(final SellerMarketActivityItem item) {
        final DeleteDialog deleteDialog = new DeleteDialog(context, "请确认取消" + item.getAc_title() + "活动报名？");
        deleteDialog.show();
        deleteDialog.setOkListener(new DeleteDialog.DeleteDialogListener() {

            @Override
            public void clickOk() {
                // The progress dialog stays up until the request either replies or fails; both
                // callbacks dismiss it.
                final ProgressDialog dialog = new ProgressDialog(context);
                dialog.setMessage("正在提交……");
                dialog.show();
                // The body is a JSON object with one key, activity_store_id, holding the item's
                // id.
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("activity_store_id", item.getId());
                String jsonStr = new Gson().toJson(paramMap);
                Network.getObserve().cancle_activity(jsonStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AcceptOrderList>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable error) {
                                // On failure only a connection-error toast is shown, and the item
                                // keeps its status.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ViewUtils.showToast("服务器连接失败");
                            }

                            @Override
                            public void onNext(AcceptOrderList orderList) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Only an op_flag of "success" counts as cancelled. The status
                                // becomes "3", and redrawing moves the row into the not-signed-up
                                // branch. Any other reply shows the server's info text unless that
                                // text is blank.
                                if ("success".equals(orderList.getOp_flag())) {
                                    ViewUtils.showToast("已取消");
                                    item.setStatus("3");
                                    notifyDataSetChanged();
                                } else {
                                    String msg = orderList.getInfo();
                                    if (!TextDateUtils.isBlank(msg)) {
                                        ViewUtils.showToast(msg);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void clickcancle() {
            }
        });

    }

    /**
     * Called by the cancel button in the under-review state; the view argument is not used.
     */
    void onCancelClick(SellerMarketActivityItem item, View view) {
        cancelActivity(item);
    }


    static class MarketingViewHolder {
        TextView titleText, statusText, dateText, ruleText, cancelText, joinText;
        RelativeLayout detailLayout;
        Drawable cancelBackground;
    }
}
