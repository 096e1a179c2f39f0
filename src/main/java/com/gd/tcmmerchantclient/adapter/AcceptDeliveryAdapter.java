/*
 * Binds rows of delivery applications in a list. Each row shows the applying store, the start and
 * end times, and either a colored status label or accept and reject buttons, chosen by the item's
 * status code. Tapping accept or reject opens a TrueApplyDialog. Confirming it sends the
 * application id as JSON through Network on an IO thread and handles the reply on the main thread.
 * When op_flag is "success", the item's status is changed in place and notifyDataSetChanged
 * redraws the row with its new label. Otherwise the server's info text, if any, is shown as a
 * toast.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.TrueApplyDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.ApplyTransferorstoplist;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class AcceptDeliveryAdapter extends BaseListAdapter {
    public AcceptDeliveryAdapter( Context context ) {
        super( context );
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {
        AcceptViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view, and its holder is cached in
        // the view tag. A recycled view reuses its cached holder, so every status branch below
        // must set the visibility of both the label and the buttons; otherwise the row would keep
        // the previous item's state.
        if ( convertView == null ) {
            viewHolder = new AcceptViewHolder();
            convertView = View.inflate( context, R.layout.list_accept_delivery, null );
            viewHolder.tvName = (TextView) convertView.findViewById( R.id.tv_name );
            viewHolder.tvStart = (TextView) convertView.findViewById( R.id.tv_start );
            viewHolder.tvEnd = (TextView) convertView.findViewById( R.id.tv_end );
            viewHolder.tvState = (TextView) convertView.findViewById( R.id.tv_state );
            viewHolder.tvOk = (TextView) convertView.findViewById( R.id.tv_ok );
            viewHolder.tvCancel = (TextView) convertView.findViewById( R.id.tv_cancel );
            viewHolder.llButtons = (LinearLayout) convertView.findViewById( R.id.ll_btn );
            convertView.setTag( viewHolder );
        } else {
            viewHolder = (AcceptViewHolder) convertView.getTag();
        }
        // The inherited list is assumed to hold ApplyTransferorstoplist.ObjsBean items; any other
        // type fails this cast.
        final ApplyTransferorstoplist.ObjsBean item = (ApplyTransferorstoplist.ObjsBean) list.get( position );
        viewHolder.tvName.setText( item.getApplyStore() );
        viewHolder.tvStart.setText( item.getBeginTime() );
        viewHolder.tvEnd.setText( item.getEndTime() );
        // Status codes are compared as strings. "10" means rejected (red) and "20" means accepted
        // (blue). Both "15" and "5" show the gray cancelled label. Any other value, including
        // null, reaches the final branch.
        String status = item.getStatus();
        if ( "10".equals( status ) ) { // 已拒绝
            viewHolder.tvState.setVisibility( View.VISIBLE );
            viewHolder.tvState.setText( "已拒绝" );
            viewHolder.tvState.setTextColor( context.getResources().getColor( R.color.initEvents_222_f33 ) );
            viewHolder.tvState.setBackgroundResource( R.drawable.framenoc_red_shape );
            viewHolder.llButtons.setVisibility( View.GONE );
        } else if ( "15".equals( status ) ) { // 已取消
            viewHolder.tvState.setVisibility( View.VISIBLE );
            viewHolder.tvState.setText( "已取消" );
            viewHolder.tvState.setTextColor( context.getResources().getColor( R.color.gray_222_d9d9d9 ) );
            viewHolder.tvState.setBackgroundResource( R.drawable.framenoc_grayb3_shape );
            viewHolder.llButtons.setVisibility( View.GONE );
        } else if ( "20".equals( status ) ) { // 已接受
            viewHolder.tvState.setVisibility( View.VISIBLE );
            viewHolder.tvState.setText( "已接受" );
            viewHolder.tvState.setTextColor( context.getResources().getColor( R.color.main_222_0193e8 ) );
            viewHolder.tvState.setBackgroundResource( R.drawable.framenoc_blue_shape );
            viewHolder.llButtons.setVisibility( View.GONE );
        } else if ( "5".equals( status ) ) { // 已取消
            viewHolder.tvState.setVisibility( View.VISIBLE );
            viewHolder.tvState.setText( "已取消" );
            viewHolder.tvState.setTextColor( context.getResources().getColor( R.color.gray_222_d9d9d9 ) );
            viewHolder.tvState.setBackgroundResource( R.drawable.framenoc_grayb3_shape );
            viewHolder.llButtons.setVisibility( View.GONE );
        } else {
            viewHolder.tvState.setVisibility( View.GONE );
            viewHolder.llButtons.setVisibility( View.VISIBLE );
        }

        // Listeners are replaced on every bind, so a recycled row's buttons act on the item now
        // shown at this position, captured as the final local item.
        viewHolder.tvOk.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    acceptApply( item );
                }
            } );
        viewHolder.tvCancel.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    rejectApply( item );
                }
            } );

        return convertView;
    }

    static class AcceptViewHolder {
        TextView tvName;
        TextView tvStart;
        TextView tvEnd;
        TextView tvState;
        TextView tvOk;
        TextView tvCancel;
        LinearLayout llButtons;
    }

    /**
     * Asks for confirmation first. The accept request is sent only from the dialog's OK callback,
     * so dismissing the dialog sends nothing.
     */
    private void acceptApply( final ApplyTransferorstoplist.ObjsBean apply ) {
        String message = "确定接收配送申请？";
        final TrueApplyDialog dialog = new TrueApplyDialog( context, message, apply.getApplyStore(), apply
                                                                .getApplyTime() );
        dialog.show();
        // 确定按钮的点击
        dialog.setOkListener( new TrueApplyDialog.OkListener() {
                @Override
                public void clickOk() {

                    // The request body is a single-entry map serialized by Gson, e.g.
                    // {"applyId":"123"}.
                    HashMap<String, String> params = new HashMap<String, String>();
                    // 设置请求参数
                    params.put( "applyId", apply.getApplyId() );
                    // 将对象转成json字符串
                    String jsonParams = new Gson().toJson( params );
                    // This ProgressDialog is a separate object from the confirmation dialog above,
                    // and the callbacks below dismiss only this one.
                    final ProgressDialog dialog = new ProgressDialog( context );
                    dialog.setMessage( "正在加载，请稍后..." );
                    dialog.show();

                    // The call runs on an IO thread, and the results are delivered on the main
                    // thread so the callbacks can touch views and the adapter.
                    Network.getObserve()
                           .acceptchange( jsonParams )
                    .subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() )
                    .subscribe( new Observer<AcceptOrderList>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError( Throwable e ) {
                                // The progress dialog is closed on failure too, so it does not
                                // stay on screen after a network error.
                                if ( dialog != null ) {
                                    dialog.dismiss();
                                }
                                // 请求失败
                                Toast.makeText( context, "服务器连接失败", Toast.LENGTH_SHORT ).show();
                            }

                            @Override
                            public void onNext( AcceptOrderList bean ) {
                                if ( dialog != null ) {
                                    dialog.dismiss();
                                }

                                // Only the exact string "success" counts as success; a null or any
                                // other flag takes the failure branch.
                                String op_flag = bean.getOp_flag();
                                if ( "success".equals( op_flag ) ) { // 成功
                                    // 更新状态
                                    apply.setStatus( "20" );
                                    notifyDataSetChanged();


                                } else { // 失败
                                    // A failure reply with a blank or missing info gives the user
                                    // no message at all.
                                    String info = bean.getInfo();
                                    if ( !TextDateUtils.isBlank( info ) ) {
                                        ViewUtils.showToast( info );
                                    }
                                }


                            }
                        } );
                }
            } );
    }

    /**
     * Mirrors acceptApply but calls rejectchange and, on success, marks the item rejected.
     */
    private void rejectApply( final ApplyTransferorstoplist.ObjsBean apply ) {
        String message = "确定拒绝配送申请？";
        final TrueApplyDialog dialog = new TrueApplyDialog( context, message, apply.getApplyStore(), apply
                                                                .getApplyTime() );
        dialog.show();
        // 确定按钮的点击
        dialog.setOkListener( new TrueApplyDialog.OkListener() {
                @Override
                public void clickOk() {

                    HashMap<String, String> params = new HashMap<String, String>();
                    // 设置请求参数
                    params.put( "applyId", apply.getApplyId() );
                    // 将对象转成json字符串
                    String jsonParams = new Gson().toJson( params );
                    final ProgressDialog dialog = new ProgressDialog( context );
                    dialog.setMessage( "正在加载，请稍后..." );
                    dialog.show();

                    Network.getObserve()
                           .rejectchange( jsonParams )
                    .subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() )
                    .subscribe( new Observer<AcceptOrderList>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError( Throwable e ) {
                                if ( dialog != null ) {
                                    dialog.dismiss();
                                }
                                // 请求失败
                                Toast.makeText( context, "服务器连接失败", Toast.LENGTH_SHORT ).show();
                            }

                            @Override
                            public void onNext( AcceptOrderList bean ) {
                                if ( dialog != null ) {
                                    dialog.dismiss();
                                }

                                String op_flag = bean.getOp_flag();
                                if ( "success".equals( op_flag ) ) { // 成功
                                    // 更新状态
                                    apply.setStatus( "10" );
                                    notifyDataSetChanged();


                                } else { // 失败
                                    String info = bean.getInfo();
                                    if ( !TextDateUtils.isBlank( info ) ) {
                                        ViewUtils.showToast( info );
                                    }
                                }


                            }
                        } );
                }
            } );
    }
}
