/*
 * Draws a square ring progress indicator. A light grey full circle is drawn first, then an arc in
 * one of six resource colours that sweeps clockwise from the top in proportion to progress over
 * maxProgress, then up to three lines of centred grey text. setProgress stores the value and all
 * three strings together and schedules a redraw. onDraw reads only these fields and the view's
 * current size.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.util.AppLog;

/**
 * 显示(默认)圆环自定义view
 */
public class ShowCircleView extends View {

    /**
     * Kept so the colour resources can be resolved on every draw.
     */
    private final Context context;
    /**
     * Reused across draws; onDraw overwrites all four edges each time.
     */
    private final RectF arcRect;
    private final Paint paint;

    // 总进度
    private float maxProgress = 100;
    // 当前进度
    private float progress = 0;
    //底圈线宽
    private final int arcStrokeWidth = 8;

    //中文字
    private String centerText = "";
    //上方文字
    private String upperText;
    //下方文字
    private String lowerText;

    //文字--线宽
    private final int textStrokeWidth = 2;

    //圈圈的颜色编号
    private int colorIndex = 0;

    /**
     * Used when the view is inflated from XML; the attributes are passed to the superclass and not
     * read here.
     */
    public ShowCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcRect = new RectF();
        paint = new Paint();
    }

    /**
     * 返回颜色编号
     *
     * @return
     */
    public int getColor() {
        return colorIndex;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int width, height;

        // Both sides take the smaller dimension so the ring stays circular; e.g. a 300x200 view
        // gives a 200x200 square anchored at the top-left.
        if (viewWidth != viewHeight) {
            width = Math.min(viewWidth, viewHeight);
            height = width;
        } else {
            width = viewWidth;
            height = viewHeight;
        }
        paint.setAntiAlias(true);//防止边缘的锯齿
        paint.setColor(Color.rgb(233, 233, 233));
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The rectangle is inset by half the 8px stroke (4px) because a stroke is centred on its
        // path; without the inset the outer half of the ring would be clipped at the view edge.
        arcRect.left = arcStrokeWidth / 2;
        arcRect.top = arcStrokeWidth / 2;
        arcRect.right = width - arcStrokeWidth / 2;
        arcRect.bottom = height - arcStrokeWidth / 2;
        // A 360-degree sweep starting at -90 draws the full background ring from the top.
        canvas.drawArc(arcRect, -90, 360, false, paint);//canvas 画布

        //根据颜色编号决定圆环颜色
        int[] colors = new int[]{
                context.getResources().getColor(R.color.zhouzhangdan_fe7c36),
                context.getResources().getColor(R.color.zhouzhangdan_46b8fb),
                context.getResources().getColor(R.color.zhouzhangdan_fd5b5b),
                context.getResources().getColor(R.color.zhouzhangdan_df80fb),
                context.getResources().getColor(R.color.zhouzhangdan_ffd800),
                context.getResources().getColor(R.color.zhouzhangdan_2fb320)};
        // colorIndex must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException here.
        paint.setColor(colors[colorIndex]);
        // The arc is drawn over the grey ring; e.g. progress 25 of 100 gives a 90-degree sweep
        // from 12 to 3 o'clock.
        canvas.drawArc(arcRect, -90, 360 * (progress / maxProgress), false, paint);


        String textRate = centerText;
        // The text size is a sixth of the square side; e.g. a side of 300 gives 50.
        int textHeight = height / 6;
        paint.setColor(Color.rgb(153, 153, 153));
        paint.setTextSize(textHeight);//字体大小
        int wordLength = (int) paint.measureText(textRate, 0, textRate.length());
        paint.setStrokeWidth(textStrokeWidth);//线宽
        paint.setStyle(Paint.Style.FILL);//设置实心

        AppLog.i("333-->宽" + (width / 2 - wordLength / 2)
                + "高" + (height / 2 + textHeight / 2));
        int xPosition = width / 2 - wordLength / 2;
        // The baseline sits half a text height below the centre so the text looks vertically
        // centred; e.g. 150 + 25 = 175.
        int yPosition = height / 2 + textHeight / 2;
        canvas.drawText(textRate, xPosition, yPosition, paint);



        //上方设置文字
        if (!TextUtils.isEmpty(upperText)) {
            paint.setStrokeWidth(textStrokeWidth);//线宽

            String word = upperText;
            wordLength = (int) paint.measureText(word, 0, word.length());

            textHeight = height / 6;

            paint.setTextSize(textHeight);//字体大小
            paint.setStyle(Paint.Style.FILL);//设置实心

            AppLog.i("111-->宽" + (width / 2 - wordLength / 2)
                    + "高" + (height / 3 + textHeight / 2));
            xPosition = width / 2 - wordLength / 2;
            // The upper baseline is a third of the way down plus half a text height; e.g. 100 + 25
            // = 125.
            yPosition = height / 3 + textHeight / 2;
            canvas.drawText(word, xPosition, yPosition, paint);
        }
        //下方设置文字
        if (!TextUtils.isEmpty(lowerText)) {
            paint.setStrokeWidth(textStrokeWidth);//线宽

            String word2 = lowerText;
            wordLength = (int) paint.measureText(word2, 0, word2.length());

            textHeight = height / 6;

            paint.setTextSize(textHeight);//字体大小
            paint.setStyle(Paint.Style.FILL);//设置实心

            AppLog.i("222-->宽" + (width / 2 - wordLength / 2)
                    + "高" + (height / 3 + textHeight / 2));
            xPosition = width / 2 - wordLength / 2;
            // The lower baseline is two thirds down plus half a text height; e.g. 200 + 25 = 225.
            yPosition = height * 2 / 3 + textHeight / 2;
            canvas.drawText(word2, xPosition, yPosition, paint);
        }
    }

    /**
     * Stores an index into the six ring colours, not a colour value, and does not redraw; the
     * change shows on the next draw.
     */
    public void setColor(int color) {
        this.colorIndex = color;
    }

    /**
     * Does not redraw; the new maximum applies from the next draw.
     */
    public void setMaxProgress(int max) {
        maxProgress = max;
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress, String content1, String content2, String content3) {
        this.progress = progress;
        //中间的文字
        this.centerText = content2;
        //上面的文字
        this.upperText = content1;
        //下面的文字
        this.lowerText = content3;

        invalidate();
    }

    /**
     * for in Thread
     *
     * @param progress
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }
}
