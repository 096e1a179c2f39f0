/*
 * Lists QA entries from the inherited list, showing each QAListItem's title, and opens
 * QAViewActivity with the tapped entry's id in the "qa_id" extra.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.other.QAViewActivity;
import com.gd.tcmmerchantclient.entity.QAListItem;

public class QAListAdapter extends BaseListAdapter {
    private Context context;
    public QAListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Entries in the inherited list must be QAListItem objects, or this cast fails.
        QAListItem item = (QAListItem) list.get(position);
        final String id = item.getId();
        final String title = item.getTitle();
        // A row is inflated only when there is none to recycle; the ViewHolder kept in the view's
        // tag spares later findViewById calls.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.qa_list_item,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.qa_adapter_qa_title);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.titleView.setText(title);
        // The click listener is replaced on every bind, so a recycled row opens the id of the
        // entry it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, QAViewActivity.class).putExtra("qa_id",id));
            }
        });
        return convertView;
    }

    /**
     * Holds the row's title view between binds, stored as the row view's tag.
     */
    private class ViewHolder{
        private TextView titleView;
    }
}
