package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fully expanded list for use inside a ScrollView; CustomListView does the measuring.
 */
public class MyListView extends CustomListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
