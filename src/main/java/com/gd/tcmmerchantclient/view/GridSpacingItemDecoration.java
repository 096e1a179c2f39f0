/*
 * RecyclerView decoration that spaces grid items so that every gap between neighbouring columns
 * equals spacing. The column is the adapter position modulo spanCount, which assumes each item
 * takes exactly one span and rows fill left to right. With includeEdge the outer sides and the top
 * and bottom of the grid get spacing too, and without it they get none.
 */
package com.gd.tcmmerchantclient.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;


    /**
     * spanCount must be non-zero because every item's offsets divide by it.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Edge mode. Example with spanCount 3 and spacing 30: the columns get left/right
            // 30/10, 20/20 and 10/30, so each inner gap is 10+20=30. Multiplying before dividing
            // keeps integer truncation to one step.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets a top inset, and every row gets a bottom inset, so rows sit
            // spacing apart with spacing above and below the grid.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // No-edge mode, same example: left/right are 0/20, 10/10 and 20/0, so inner gaps are
            // 30 and the outer sides are 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // The top inset applies only from the second row on, so the first row touches the top.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
