/*
 * Binds incoming transfer orders into list rows and sends the merchant's choice on each order to
 * the server. getView fills an OrderViewHolder from an AcceptOrder and wires two buttons by the
 * order's type. For type "0", the get button opens a confirm dialog that calls acceptAnsferOrder
 * and the send button calls rejectorder; any other type uses scrambleAnsferOrder and ansferorder
 * instead. Every request posts the order id as JSON on an io thread and handles the reply on the
 * main thread. When op_flag is "success", each path drops the row through removeOrder, which edits
 * the inherited list and refreshes the adapter.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.ConfirmDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrder;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Relies on the list and context fields of BaseListAdapter; list must hold only AcceptOrder items,
 * since getView and removeOrder cast every element to that type.
 */
public class AcceptOrderAdapter extends BaseListAdapter {


    public AcceptOrderAdapter(Context context) {
        super(context);

    }

    /**
     * Scans list from the start, removes the first AcceptOrder whose id equals the given one, then
     * calls notifyDataSetChanged so the ListView redraws. TextUtils.equals treats two nulls as
     * equal, so a null id matches a row with a null id. If no row matches, for example because an
     * earlier reply already removed the same order, nothing changes and no refresh is made.
     */
    private void removeOrder(String id) {
        for (int i = 0; i < list.size(); i++) {
            String orderId = ((AcceptOrder) list.get(i)).getId();
            if (TextUtils.equals(id, orderId)) {
                // Returning at once stops after one removal, so only one row per call is dropped
                // even if ids repeat.
                list.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Asks for confirmation before the positive action on an order. Type "0" shows a dialog titled
     * 转单 and calls acceptAnsferOrder; any other type shows 抢单 and calls scrambleAnsferOrder. Only
     * clickOk sends a request, so cancelling leaves the row in place. Both branches handle the
     * reply the same way, showing 接受成功 and removing the row on success.
     */
    private void showAcceptDialog(String type, final String id) {
        if ("0".equals(type)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, "转单");
            confirmDialog.show();
            confirmDialog.setOkListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void clickOk() {

                    // The request body is a one-key JSON object; an id of 42 gives
                    // {"ansferOrderId":"42"}.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("ansferOrderId", id);
                    // The request runs on Schedulers.io and the observer runs on the Android main
                    // thread, which the callbacks need because they show Toasts and change the
                    // adapter's list.
                    Network.getObserve().acceptAnsferOrder(new Gson().toJson(params))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<AcceptOrderList>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Network or parse failures end here; the row stays in the
                                    // list so the merchant can try again.
                                    Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(AcceptOrderList acceptOrderList) {
                                    // Any op_flag other than exactly "success", including null, is
                                    // treated as a refusal.
                                    String opFlag = acceptOrderList.getOp_flag();
                                    if ("success".equals(opFlag)) {
                                        Toast.makeText(context, "接受成功", Toast.LENGTH_SHORT).show();
                                        // The row is found by its id, because positions may have
                                        // shifted while the request was pending.
                                        removeOrder(id);
                                    } else {
                                        String info = acceptOrderList.getInfo();
                                        // The server's info message is shown only when
                                        // TextDateUtils.isBlank reports it has content, so a
                                        // refusal without a message gives no feedback.
                                        if (!TextDateUtils.isBlank(info)) {
                                            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                }

                @Override
                public void clickcancle() {

                }
            });
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, "抢单");
            confirmDialog.show();
            confirmDialog.setOkListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void clickOk() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("ansferOrderId", id);
                    // Same flow as the type "0" branch, but orders of any other type go to the
                    // scrambleAnsferOrder endpoint.
                    Network.getObserve().scrambleAnsferOrder(new Gson().toJson(params))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<AcceptOrderList>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(AcceptOrderList acceptOrderList) {
                                    String opFlag = acceptOrderList.getOp_flag();
                                    if ("success".equals(opFlag)) {
                                        Toast.makeText(context, "接受成功", Toast.LENGTH_SHORT).show();
                                        removeOrder(id);
                                    } else {
                                        String info = acceptOrderList.getInfo();
                                        if (!TextDateUtils.isBlank(info)) {
                                            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Carries out the negative action on an order with no confirmation step. Type "0" calls
     * rejectorder and any other type calls ansferorder, both with the same {"ansferOrderId": id}
     * body. A ProgressDialog reading 正在提交 is shown before the request and closed in onNext and
     * onError, so it stays up until the server answers or the call fails. On success the row is
     * removed with no toast; on refusal only the server's non-blank info is shown.
     */
    private void handleOrderAction(final String type, final String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ansferOrderId", id);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在提交");
        progressDialog.show();
        if ("0".equals(type)) {
            Network.getObserve().rejectorder(new Gson().toJson(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AcceptOrderList>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The dialog is dismissed on both outcomes because onCompleted does
                            // nothing; without this the dialog would stay on screen after a
                            // failure.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(AcceptOrderList acceptOrderList) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            String opFlag = acceptOrderList.getOp_flag();
                            if ("success".equals(opFlag)) {
                                removeOrder(id);
                            } else {
                                String info = acceptOrderList.getInfo();
                                if (!TextDateUtils.isBlank(info)) {
                                    Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } else {
            // Types other than "0" go to ansferorder, whose reply is handled exactly like the
            // reject branch.
            Network.getObserve().ansferorder(new Gson().toJson(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AcceptOrderList>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(AcceptOrderList acceptOrderList) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            String opFlag = acceptOrderList.getOp_flag();
                            if ("success".equals(opFlag)) {
                                removeOrder(id);
                            } else {
                                String info = acceptOrderList.getInfo();
                                if (!TextDateUtils.isBlank(info)) {
                                    Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Caches the row's child views so a recycled convertView skips repeated findViewById lookups;
     * sendButton carries the negative action and getButton the positive one.
     */
    static class OrderViewHolder {
        TextView titleView;
        TextView totalWeightView;
        TextView weightView;
        TextView selfWeightView;
        TextView initiatorView;
        TextView timeView;
        TextView countView;
        TextView moneyView;
        TextView sendButton;
        TextView getButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item at position is read before the view is set up; an index outside list throws
        // here.
        AcceptOrder acceptOrder = (AcceptOrder) list.get(position);
        OrderViewHolder holder = null;
        // Only a new row inflates list_order and stores its holder as the view tag; a recycled row
        // gets the holder back from getTag, so every row view this adapter returns carries an
        // OrderViewHolder.
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = View.inflate(context, R.layout.list_order, null);

            // 设置控件
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.totalWeightView = (TextView) convertView.findViewById(R.id.tv_totalorderwt);
            holder.weightView = (TextView) convertView.findViewById(R.id.tv_orderwt);
            holder.selfWeightView = (TextView) convertView.findViewById(R.id.tv_selforderwt);
            holder.initiatorView = (TextView) convertView.findViewById(R.id.tv_initiatorstore);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.sendButton = (TextView) convertView.findViewById(R.id.send_them);
            holder.getButton = (TextView) convertView.findViewById(R.id.get_them);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        final String type = acceptOrder.getType();
        final String id = acceptOrder.getId();

        // Every text field is rewritten on each bind, so a recycled row never keeps values from
        // the order it showed before; weights get a kg suffix and the reward a 元 suffix.
        holder.totalWeightView.setText("合计重量：" + acceptOrder.getTotalOrderWT() + "kg");
        holder.weightView.setText("当前配送转单重量：" + acceptOrder.getOrderWT() + "kg");
        holder.selfWeightView.setText("已有配送订单重量：" + acceptOrder.getSelfOrderWT() + "kg");
        holder.initiatorView.setText("发起人：" + acceptOrder.getInitiatorStore());
        holder.timeView.setText("送货时间：" + acceptOrder.getDeliveryTime());
        holder.countView.setText("配送订单数：" + acceptOrder.getOrderCount());
        holder.moneyView.setText("额外辛苦费：" + acceptOrder.getShipReward() + "元");


        // Type "0" rows are labelled 指定 with 拒绝 and 接受 buttons, while any other type, including
        // null, is labelled 广发 with 不抢 and 抢单; the same type string later picks the endpoints.
        if ("0".equals(type)) {
            holder.titleView.setText("指定");
            holder.sendButton.setText("拒绝");
            holder.getButton.setText("接受");
        } else {
            holder.titleView.setText("广发");
            holder.sendButton.setText("不抢");
            holder.getButton.setText("抢单");
        }

        // Listeners are reset on every bind because convertView may be recycled from another row.
        // The final locals fix type and id for this row.
        holder.getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAcceptDialog(type, id);
            }
        });
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOrderAction(type, id);
            }
        });

        return convertView;
    }

}
