/*
 * Lets the user pick one person or store (人员选择) from a ListView, showing name and phone per row.
 * Each row takes one of three looks: the selected row, rows whose optional flag is not "1", and
 * all other rows.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.StoreBean;

//人员选择适配器
public class StoreAdapter extends BaseListAdapter {
    //记录被选中的item的位置
    public int selectedPos = 0;
    public StoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreBean assign = (StoreBean) list.get(position);
        StoreHolder holder;
        // A new holder and layout are built when there is no view to reuse or the reused view
        // carries no holder tag.
        if (convertView == null || convertView.getTag() == null){
            holder = new StoreHolder();
            convertView = View.inflate(context, R.layout.chose_people_adapter, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_assignadapter_iv1);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_assignadapter_name1);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_assignadapter_phone1);
        }else{
            holder = (StoreHolder) convertView.getTag();
        }
        // The selected check comes first, so the row at selectedPos is highlighted even when its
        // optional is not "1". Otherwise, optional other than "1", including null, greys the row
        // out; only "1" gives a white row with black text. Example: selectedPos 0, row 0 with
        // optional "0" is still shown as selected.
        if (selectedPos == position) {
            holder.avatar.setImageResource(R.drawable.delivery_xz);
            convertView.setBackgroundResource(R.color.expandableListba_e5f4fd);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black_222_000));
            holder.phoneView.setTextColor(context.getResources().getColor(R.color.black_222_000));
        }else if (!"1".equals(assign.getOptional())) {
            holder.avatar.setImageResource(R.drawable.delivery_wx);
            convertView.setBackgroundResource(R.color.gray_222_88d9d9d9);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.edit_default_222_999));
            holder.phoneView.setTextColor(context.getResources().getColor(R.color.edit_default_222_999));
        }else{
            holder.avatar.setImageResource(R.drawable.delivery_wx);
            convertView.setBackgroundResource(R.color.white);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black_222_000));
            holder.phoneView.setTextColor(context.getResources().getColor(R.color.black_222_000));
        }

        // The shown name and phone come from getStoreName and getStoreTelephone.
        holder.nameView.setText(assign.getStoreName());
        holder.phoneView.setText(assign.getStoreTelephone());
        return convertView;
    }


    class StoreHolder {
        public ImageView avatar;
        public TextView nameView;
        public TextView phoneView;
    }
}
