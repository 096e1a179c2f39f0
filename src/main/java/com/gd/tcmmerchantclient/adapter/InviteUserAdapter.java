/*
 * Renders invited users as list rows, each showing the user's mobile number and registration time,
 * and reuses a view holder kept in the row's tag.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.InviteDetail;

public class InviteUserAdapter extends BaseListAdapter {

    private Context context;

    public InviteUserAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items in the inherited list must be InviteDetail, or this cast throws.
        final InviteDetail inviteDetail = (InviteDetail) list.get(position);
        InviteUserViewHolder inviteUserViewHolder;
        if (convertView == null) {
            // Inflating against the parent without attaching it lets the row take its layout
            // params from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.invite_user_adapter, parent, false);
            inviteUserViewHolder = new InviteUserViewHolder();
            inviteUserViewHolder.phoneText = (TextView) convertView.findViewById(R.id.user_phone);
            inviteUserViewHolder.orderTimeText = (TextView) convertView.findViewById(R.id.order_time);
            convertView.setTag(inviteUserViewHolder);
        } else {
            inviteUserViewHolder = (InviteUserViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind so a recycled row never keeps the previous user's
        // values.
        inviteUserViewHolder.phoneText.setText(inviteDetail.getMobile());
        inviteUserViewHolder.orderTimeText.setText(inviteDetail.getReg_time());

        return convertView;
    }

    private class InviteUserViewHolder {
        private TextView phoneText, orderTimeText;
    }
}
