/*
 * Shows a list of GreenSclassify entries, one text row per entry holding its class_name, from the
 * list passed to the constructor.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.GreenSclassify;

import java.util.ArrayList;

public class GreenClassifyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GreenSclassify> classifies;
    private LayoutInflater inflater;

    public GreenClassifyAdapter( Context context, ArrayList<GreenSclassify> classifies ) {
        this.context = context;
        this.inflater = LayoutInflater.from( this.context );
        this.classifies = classifies;
    }

    @Override
    public int getCount() {
        // The count reads the live list, so changes to the caller's list show up after the adapter
        // is notified.
        return classifies.size();
    }

    @Override
    public Object getItem( int position ) {
        return classifies.get( position );
    }

    @Override
    public long getItemId( int position ) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        // A new row is inflated on every call and any recycled convertView is ignored, so no
        // holder caching is needed.
        convertView = inflater.inflate( R.layout.group_item_view, null );
        TextView tv = (TextView) convertView.findViewById( R.id.groupItem );
        tv.setText( classifies.get( position ).class_name );
        return convertView;
    }



}
