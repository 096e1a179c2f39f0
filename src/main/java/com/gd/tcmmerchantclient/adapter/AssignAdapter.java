/*
 * Lists people available for assignment (指派), showing each one's name and phone in a ListView. The
 * row at selectedPos gets the elect avatar and every other row gets delivery_wx. Every row gets a
 * white background.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AssignBean;

//指派适配器
public class AssignAdapter extends BaseListAdapter {
    //记录被选中的item的位置
    public int selectedPos = 0;
    public AssignAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssignBean assign = (AssignBean) list.get(position);
        AssignHolder holder;
        // A new holder and layout are built when there is no view to reuse or the reused view
        // carries no holder tag.
        if (convertView == null || convertView.getTag() == null){
            holder = new AssignHolder();
            convertView = View.inflate(context, R.layout.activity_assign_adapter, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_assignadapter_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_assignadapter_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_assignadapter_phone);
        }else{
            holder = (AssignHolder) convertView.getTag();
        }
        // selectedPos starts at 0, so the first row is marked until a caller changes it. Rows only
        // reflect a new value after the ListView redraws, for example after notifyDataSetChanged.
        if (selectedPos == position) {
            holder.avatar.setImageResource(R.drawable.elect);
            convertView.setBackgroundResource(R.color.white);
        }else{
            holder.avatar.setImageResource(R.drawable.delivery_wx);
            convertView.setBackgroundResource(R.color.white);
        }

        // The name comes from the storeOwer field and the phone from telephone.
        holder.nameView.setText(assign.storeOwer);
        holder.phoneView.setText(assign.telephone);
        return convertView;
    }

    class AssignHolder {
        public ImageView avatar;
        public TextView nameView;
        public TextView phoneView;
    }
}
