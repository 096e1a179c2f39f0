/*
 * Paints a solid divider bar of a set colour and thickness after each visible child of a
 * RecyclerView, on top of the items. onDrawOver chooses the direction from the orientation given
 * at construction. A vertical list gets a bar under each child across the padded width; any other
 * value gets a bar right of each child down the padded height. No item offsets are set, so bars
 * overlap whatever lies next to a child. The defaults are vertical, #f5f5f9 and 1 pixel.
 */
package com.gd.tcmmerchantclient.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 颜色分隔线
 */

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value draws vertical bars.
     */
    private int mOrientation;

    /**
     * Thickness in pixels. It is read on each draw, so setSize takes effect on the next drawing
     * pass.
     */
    private int dividerSize;
    private int dividerColor;

    public ColorDividerItemDecoration() {
        this(LinearLayoutManager.VERTICAL);
    }

    public ColorDividerItemDecoration(int orientation) {
        this(orientation, Color.parseColor("#f5f5f9"), 1);
    }

    public ColorDividerItemDecoration(int orientation, int color, int size) {
        mOrientation = orientation;
        dividerColor = color;
        dividerSize = size;
        paint = new Paint();
        paint.setColor(color);
    }

    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just past the child's right margin. Example: child right 300, margin
            // 10, size 1 gives a bar from x 310 to 311.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just below the child's bottom margin. Example: child bottom 120,
            // margin 0, size 1 fills y 120 to 121.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // 纵向列表在每项下方画横线，否则在每项右侧画竖线
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }


    /**
     * The paint is updated as well, because drawing reads only the paint and never dividerColor.
     */
    public void setColor(int color) {
        dividerColor = color;
        paint.setColor(dividerColor);
    }

    public void setSize(int size) {
        dividerSize = size;
    }
}
