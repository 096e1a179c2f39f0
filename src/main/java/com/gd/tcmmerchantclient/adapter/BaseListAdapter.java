/*
 * Base ListView adapter that holds the caller-supplied row list, the context, an inflater and the
 * application singleton. Subclasses only implement getView and read their rows from list.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.gd.tcmmerchantclient.MyApplication;

import java.util.List;

/**
 * 列表基础adapter
 *
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public List<?> list;
    public MyApplication app;
    public LayoutInflater inflater;
    public Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
        app = MyApplication.getSingleInstance();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list both report 0 rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> mList1) {
        // Stores the given list itself. After changing or replacing it, callers need
        // notifyDataSetChanged for the ListView to redraw.
        list = mList1;
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row position doubles as its id, so ids are not stable when rows move.
        return position;
    }

}
