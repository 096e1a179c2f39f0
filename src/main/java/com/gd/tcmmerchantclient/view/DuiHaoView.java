/*
 * Draws a filled green circle with a white check mark that is traced in over 500 ms. init creates
 * the paints and starts a ValueAnimator from 0 to 1. Each update stores the fraction in progress
 * and invalidates, and onDraw strokes only that fraction of the check's path length. onMeasure
 * sets side, the circle's diameter and the scale of the check, so drawing relies on a measure pass
 * having run.
 */
package com.gd.tcmmerchantclient.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DuiHaoView extends View {

    private Paint circlePaint;
    private Paint strokePaint;


    private Path segmentPath;
    private Path checkPath;
    private float pathLength;
    private float progress;
    private PathMeasure pathMeasure;

    /**
     * 69 dp converted to pixels for this display; it also sets the check's downward offset in
     * onDraw.
     */
    private int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69f, getResources().getDisplayMetrics());
    private int checkColor = Color.parseColor("#2fb320");
    private int strokeColor = Color.WHITE;
    int width;
    int side;

    public DuiHaoView(Context context) {
        this(context, null);
    }

    public DuiHaoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuiHaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setColor(checkColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(5f);

        pathMeasure = new PathMeasure();
        checkPath = new Path();
        //执行动画
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // The animation starts as soon as the view is constructed, not when it is attached or
        // shown.
        animator.addUpdateListener(this::onProgressUpdate);
        animator.setDuration(500);
        animator.start();

        segmentPath = new Path();
    }

    /**
     * Runs on every animator frame, so each frame redraws with a longer part of the check.
     */
    void onProgressUpdate(ValueAnimator animation) {
        this.progress = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Coordinates use integer division. With side 138 px, which is 69 dp at density 2, the
        // check runs from (34,78) to (69,90) to (102,43), each point including the offset
        // defaultSize/14 = 9.
        checkPath.moveTo(side / 4, side / 2 + defaultSize / 14);
        checkPath.lineTo(side / 2, side / 5 * 3 + defaultSize / 14);
        checkPath.lineTo(side / 4 * 3, side / 4 + defaultSize / 14);
        pathMeasure.setPath(checkPath, false);
        pathLength = pathMeasure.getLength();
        canvas.drawCircle(side / 2, side / 2, side / 2, circlePaint);

        segmentPath.reset();
        segmentPath.moveTo(0, 0);
        // For example, progress 0.5 draws the first half of the stroke, measured along the path.
        float stop = pathLength * progress;
        pathMeasure.getSegment(0, stop, segmentPath, true);
        canvas.drawPath(segmentPath, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only when both specs are EXACTLY are the given sizes used: side is the smaller one and
        // the width stays as given, so 200x120 gives side 120 with the circle at the left.
        // Otherwise both dimensions become defaultSize and any AT_MOST limit is ignored.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            side = Math.min(widthSize, heightSize);
            width=widthSize;
        } else {
            side = defaultSize;
            width=side;
        }
        setMeasuredDimension(width, side);
    }

}
