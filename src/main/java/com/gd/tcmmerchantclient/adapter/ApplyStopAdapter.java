/*
 * Binds stop-business (歇业) application records into RecyclerView rows and lets the merchant reopen
 * a store before its stop period ends. onBind fills in the period and submission time, shows the
 * open button only for qualifying records, and attaches the click flow. A click either leads
 * through a dialog to the pending-orders screen, when the record has pending orders, or asks for
 * confirmation and then calls reopenBusiness. On a successful reopen the bean's status becomes
 * "30" and the list redraws. The new status no longer meets the button rule, so the button
 * disappears.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.ApplicationRecordActivity;
import com.gd.tcmmerchantclient.activity.other.PendingActivity;
import com.gd.tcmmerchantclient.callback.DialogClickListener;
import com.gd.tcmmerchantclient.dialog.ConfirmApplyDialog;
import com.gd.tcmmerchantclient.dialog.StopBusinessDialogTwo;
import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;
import com.gd.tcmmerchantclient.entity.TaskReceive;
import com.gd.tcmmerchantclient.http.MySubscriber;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请歇业adapter
 *
 */
public class ApplyStopAdapter extends BaseRecyclerAdapter {
    /**
     * One formatter is shared by every row. It is used to parse each record's end time when
     * deciding whether the open button is shown.
     */
    private SimpleDateFormat dateFormat;

    public ApplyStopAdapter(Context context, ArrayList items) {
        super(context, items);

        // The pattern stops at minutes, matching the times the records carry. reopenBusiness adds
        // ":00" before sending them, so a time ending in 18:30 is sent as 18:30:00.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * 重新营业
     *
     * @param bean
     */
    private void reopenBusiness(ApplyTransferorstoplist.ObjsBean bean) {
        // Builds the JSON body {"id", "beginTime", "endTime"} for the reopen request from the
        // record's apply id and its period.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getApplyId());
        map.put("beginTime", bean.getBeginTime() + ":00");
        map.put("endTime", bean.getEndTime() + ":00");
        String gsonString = new Gson().toJson(map);
        // bindToLifecycle ties the request to the hosting screen, so context must be a
        // BaseActivity or this cast throws. The request runs on the io scheduler and its result
        // arrives on the main thread, where notifyDataSetChanged may be called.
        Network.getObserve().openBusiness(gsonString)
                .compose(((BaseActivity) context).bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<TaskReceive>(context) {
                    @Override
                    public void onNext(TaskReceive data) {
                        // Only a success code changes the row. Any other reply leaves the bean and
                        // the list untouched here.
                        if (TextDateUtils.isSuccessCode(data.op_flag, data.info)) {
                            // Moving the status off "20" makes the visibility check in onBind fail
                            // on the next bind, which hides the open button for this row.
                            bean.setStatus("30");
                            ViewUtils.showToast("店铺恢复营业，已正常上线");
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int pos, Object item) {
        if (holder instanceof ApplyStopHolder) {
            ApplyStopHolder applyStopHolder = (ApplyStopHolder) holder;
            final ApplyTransferorstoplist.ObjsBean bean = (ApplyTransferorstoplist.ObjsBean) item;

            // The stop period is shown as begin——end.
            applyStopHolder.time.setText(bean.getBeginTime() + "——" + bean.getEndTime());
            applyStopHolder.applyTime.setText(bean.getAddTime());

            try {
                // parse throws on a null or malformed end time. The catch below then leaves the
                // button's visibility as the holder last had it.
                long endTime = dateFormat.parse(bean.getEndTime()).getTime();
                // Example: status "20" with an end time one hour from now shows the button. Status
                // "30", or any end time already passed, makes it INVISIBLE, which keeps the row's
                // layout space.
                if ("20".equals(bean.getStatus()) && System.currentTimeMillis() < endTime) {
                    applyStopHolder.openButton.setVisibility(View.VISIBLE);
                } else {
                    applyStopHolder.openButton.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is replaced on every bind so it captures this row's bean and not that
            // of the row the holder showed before.
            applyStopHolder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.isHasPendingOrder()) {
                        // With pending orders, a dialog shows the period instead of reopening. The
                        // fragment manager comes from context, which must be an
                        // ApplicationRecordActivity here.
                        StopBusinessDialogTwo dialog = StopBusinessDialogTwo.newInstance(bean.getBeginTime() + "——" + bean.getEndTime());
                        dialog.show(((ApplicationRecordActivity) context).getSupportFragmentManager(), "stop");
                        dialog.setClickListener(new DialogClickListener() {
                            @Override
                            public void clickOk() {
                                // Confirming hands the stop period to PendingActivity. Cancelling
                                // does nothing.
                                Intent intent = new Intent(context, PendingActivity.class);
                                intent.putExtra("beginTime", bean.getBeginTime());
                                intent.putExtra("endTime", bean.getEndTime());
                                context.startActivity(intent);
                            }

                            @Override
                            public void clickCancel() {

                            }
                        });
                    } else {
                        // Without pending orders, the merchant confirms first, and only the OK
                        // button triggers the reopen request.
                        ConfirmApplyDialog cadialog = new ConfirmApplyDialog(context, bean.getApplyTime(), "的歇业");
                        cadialog.show();
                        cadialog.setOkListener(new ConfirmApplyDialog.OkListener() {
                            @Override
                            public void clickOk() {
                                reopenBusiness(bean);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params
        // without adding it to the list.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_applystop, parent, false);
        return new ApplyStopHolder(itemLayout);
    }

    class ApplyStopHolder extends BaseRecyclerHolder {
        private TextView time;
        private TextView applyTime;
        private TextView openButton;

        public ApplyStopHolder(View itemView) {
            super(itemView);

            applyTime = (TextView) itemView.findViewById(R.id.tv_applytime);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            openButton = (TextView) itemView.findViewById(R.id.tv_open);
        }
    }
}
