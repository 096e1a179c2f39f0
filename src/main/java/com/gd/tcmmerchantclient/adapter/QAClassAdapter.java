/*
 * Lists QA categories from the inherited list, showing each QAClassesItem's name, and opens
 * QAListActivity with the tapped category's id in the "qa_class_id" extra.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.other.QAListActivity;
import com.gd.tcmmerchantclient.entity.QAClassesItem;

public class QAClassAdapter extends BaseListAdapter {
    private Context context;
    public QAClassAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        // Entries in the inherited list must be QAClassesItem objects, or this cast fails.
        QAClassesItem item = (QAClassesItem) list.get(position);
        final String id = item.getId();
        // A row is inflated only when there is none to recycle; the ViewHolder kept in the view's
        // tag spares later findViewById calls.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.qaclass_list_item,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.classNameView = (TextView) convertView.findViewById(R.id.qaclass_adapter_classname);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.classNameView.setText(item.getName());
        // The click listener is replaced on every bind, so a recycled row opens the id of the item
        // it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, QAListActivity.class).putExtra("qa_class_id",id));
            }
        });

        return convertView;
    }

    /**
     * Holds the row's name view between binds, stored as the row view's tag.
     */
    private class ViewHolder{
        private TextView classNameView;
    }
}
