/*
 * Shows order-transfer (转单) applications in a ListView and lets the merchant cancel one. getView
 * reuses row views through a tagged holder and maps each status code to a label, colour,
 * background and cancel-button visibility. It also attaches a confirmation dialog to the cancel
 * button. Confirming calls transferOrder, which posts the apply id and shows a progress dialog
 * until a reply or an error arrives. On "success" the bean's status becomes "15" and the list
 * redraws. On "fail" the server's message is shown when it is not blank.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.ConfirmApplyDialog;
import com.gd.tcmmerchantclient.dialog.UndoFailureDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 申请转单adapter
 *
 */
public class ApplyTransferAdapter extends BaseListAdapter {
    public ApplyTransferAdapter(Context context) {
        super(context);
    }

    /**
     * Sends only the apply id. The bean is changed only after the server reports success.
     */
    private void transferOrder(final ApplyTransferorstoplist.ObjsBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("applyId", bean.getApplyId());
        // A new progress dialog is created for each request. It is dismissed in onError or onNext;
        // onCompleted does nothing.
        final ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();

        // The network call runs on the io scheduler, and its results arrive on the main thread so
        // dialogs and notifyDataSetChanged can touch the UI.
        Network.getObserve().changeship(new Gson().toJson(map))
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
                        // Any transport or parsing error ends here with a toast. The bean keeps
                        // its status, so the row still offers cancel.
                        Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(AcceptOrderList res) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        // Only "success" and "fail" are handled. Any other op_flag just closes the
                        // progress dialog.
                        String nose = res.getOp_flag();
                        if ("success".equals(nose)) {
                            // Status "15" is rendered as 主动撤销 with the cancel button hidden, so
                            // the redraw shows the cancellation right away.
                            bean.setStatus("15");
                            notifyDataSetChanged();
                        } else if ("fail".equals(nose)) {
                            String info = res.getInfo();
                            // A blank or missing info string shows nothing at all, only the
                            // dismissed progress dialog.
                            if (!TextDateUtils.isBlank(info)) {
                                UndoFailureDialog udialog = new UndoFailureDialog(context, info);
                                udialog.show();
                            }
                        }
                    }
                });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyTransferHolder holder;
        // A fresh row inflates the layout and caches its four views in a holder stored as the tag.
        // Recycled rows reuse the tagged holder.
        if (convertView == null) {
            holder = new ApplyTransferHolder();
            convertView = View.inflate(context, R.layout.list_applytransfer, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            holder.cancelView = (TextView) convertView.findViewById(R.id.tv_cancel);
            holder.applyTimeView = (TextView) convertView.findViewById(R.id.tv_applytime);
            convertView.setTag(holder);
        } else {
            holder = (ApplyTransferHolder) convertView.getTag();
        }
        // list must already have been set with setList. getCount reports 0 while it is null, so
        // getView is not reached before that.
        final ApplyTransferorstoplist.ObjsBean bean = (ApplyTransferorstoplist.ObjsBean) list.get(position);
        holder.timeView.setText(bean.getApplyTime());
        holder.applyTimeView.setText(bean.getAddTime());

        String str = bean.getStatus();

        // Status codes: "0" 申请中 (blue) and "20" 申请成功 (green) keep the cancel button visible. "5"
        // and "10" both read 申请失败 (red), and "15" reads 主动撤销 (orange); these three hide it.
        if ("0".equals(str)) {
            holder.stateView.setText("申请中");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.main_222_0193e8));
            holder.stateView.setBackgroundResource(R.drawable.framenoc_blue_shape);
            holder.cancelView.setVisibility(View.VISIBLE);
        } else if ("5".equals(str)) {
            holder.stateView.setText("申请失败");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.initEvents_222_f33));
            holder.stateView.setBackgroundResource(R.drawable.framenoc_red_shape);
            holder.cancelView.setVisibility(View.GONE);
        } else if ("10".equals(str)) {
            holder.stateView.setText("申请失败");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.initEvents_222_f33));
            holder.stateView.setBackgroundResource(R.drawable.framenoc_red_shape);
            holder.cancelView.setVisibility(View.GONE);
        } else if ("15".equals(str)) {
            holder.stateView.setText("主动撤销");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.c_ffa880));
            holder.stateView.setBackgroundResource(R.drawable.framenoc_orange_shape);
            holder.cancelView.setVisibility(View.GONE);
        } else if ("20".equals(str)) {
            holder.stateView.setText("申请成功");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.c_2fb320));
            holder.stateView.setBackgroundResource(R.drawable.framenoc_green_shape);
            holder.cancelView.setVisibility(View.VISIBLE);
        }
        // The listener is reattached on every call so it holds the bean for this position, even
        // when the row view is recycled.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmApplyDialog dialog = new ConfirmApplyDialog(context, bean.getApplyTime(), "的转送");
                dialog.show();
                dialog.setOkListener(new ConfirmApplyDialog.OkListener() {
                    @Override
                    public void clickOk() {
                        transferOrder(bean);
                    }
                });
            }
        });
        return convertView;
    }

    static class ApplyTransferHolder {
        private TextView timeView;
        private TextView stateView;
        private TextView cancelView;
        private TextView applyTimeView;
    }
}
