/*
 * Draws a horizontal rounded bar whose filled length is currentCount/maxCount of the measured
 * width. Fills up to 20% use the first colour as a solid fill; fills beyond that use a linear
 * gradient across the colour array. onMeasure stores width and height in fields that onDraw reads,
 * so drawing depends on a prior measure pass. setMaxCount has to be called before setCurrentCount,
 * because the current value is clamped against the maximum at the moment it is set.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变色进度条
 */
public class SpringProgressView  extends View{
    private Paint paint;
    private int height;
    private int width;
    // 总进度
    private float maxCount;
    // 当前进度
    private float currentCount;
    /**
     * Default gradient colours; the low-fill case uses only the first.
     */
    private int[] colors = new int[] {Color.parseColor("#f81401"), Color.parseColor("#fca105"),
            Color.parseColor("#9df407"), Color.parseColor("#25f1ca"), Color.parseColor("#23a5c6") };

    /**
     * Rounds half away from zero; e.g. 15dp at density 1.5 gives 22.5 + 0.5 = 23px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density
                + (dp >= 0 ? 0.5f : -0.5f));
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpringProgressView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor passes through here, but it does nothing.
     */
    private void init(Context context){

    }

    /**
     * 完成进度
     * @return
     */
    public float getCurrentCount() {
        return currentCount;
    }

    /**
     * 最大总进度
     * @return
     */
    public float getMaxCount() {
        return maxCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A fresh Paint on each draw means a gradient shader set on an earlier draw never tints
        // the solid low-fill case.
        paint = new Paint(); // 创建画笔
        paint.setAntiAlias(true);
        // A corner radius of half the height gives fully rounded ends.
        int radius = height / 2;
        System.out.println("max="+maxCount+"  current="+currentCount);
        float percent = currentCount / maxCount;
        // The bar is inset 3px and its right edge scales with the fill; e.g. width 203 at 50%
        // gives a right edge of 100.
        RectF rect = new RectF(3, 3, (width - 3)*percent, height - 3);
        if ( percent<=0.2f ) {
            // Exactly zero progress paints transparent, so nothing is visible.
            if ( percent != 0 ) {
                paint.setColor(colors[0]);
            }else {
                paint.setColor(Color.TRANSPARENT);
            }
        }else {
            int[] tmpColor = new int[colors.length];
            System.arraycopy(colors, 0, tmpColor,0, tmpColor.length);
            float[] typeChange = new float[tmpColor.length];
            typeChange[0] = 0;
            typeChange[1] = (maxCount/5)/currentCount;
            typeChange[2] = 1f-typeChange[0]*2;
            typeChange[3] = 1f-typeChange[0]*3;
            typeChange[4] = 1f-typeChange[0]*4;
            typeChange[typeChange.length-1] = 1;
            // The gradient spans only the filled rectangle, so the whole colour range is
            // compressed into the fill; null positions spread the colours evenly.
            LinearGradient linearGradient = new LinearGradient(3, 3, (width - 3)*percent, height - 3, tmpColor,
                    null, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 得到宽、高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives 0, so the bar is not drawn in that case.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = 0;
        }

        // 高度：精确值时使用用户输入的值，否则使用默认的大小15dp
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = dpToPx(15);
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置进度颜色组
     * @param colors
     */
    public void setColors(int[] colors) {
        // The gradient branch writes indices 0 to 4 of an array of this length, so arrays shorter
        // than five throw once the fill exceeds 20%. This setter does not redraw.
        this.colors = colors;
    }

    /**
     * 完成进度
     * @param currentCount
     */
    public void setCurrentCount(float currentCount) {
        // Clamps to the maximum current at this call; e.g. max 100 and input 120 store 100. A
        // later setMaxCount does not re-clamp.
        this.currentCount = currentCount>maxCount?maxCount:currentCount;
        invalidate();
    }

    /**
     * 总进度
     * @param maxCount
     */
    public void setMaxCount(float maxCount) {
        // Does not redraw.
        this.maxCount = maxCount;
    }
}
