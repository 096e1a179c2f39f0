/*
 * ListView that measures its height against a very large AT_MOST limit, so it grows to fit all its
 * rows instead of the height its parent offers.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the list take as much height as its items need
        int EiChiSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The shift keeps the size below 2^30, the bits a MeasureSpec keeps for size, so the mode
        // stays AT_MOST.
        super.onMeasure(widthMeasureSpec, EiChiSpec);
    }

}
