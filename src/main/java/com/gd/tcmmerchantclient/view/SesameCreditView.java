package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Credit-score chart: a pentagon with one corner for each of the five part scores, the part
 * scores drawn as a filled shape inside it, their labels at the corners and the total score in
 * the middle. Each part counts up to 100, so the five make the 500 of the total.
 */
public class SesameCreditView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String[] scales = new String[0];
    private String totalScore = "";

    public SesameCreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scales     the five labels, e.g. "80分"; the number in front of 分 places the point
     * @param totalScore drawn in the middle
     */
    public void setScales(String[] scales, String totalScore) {
        this.scales = scales;
        this.totalScore = totalScore;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Room is left around the pentagon for the labels.
        float radius = Math.min(cx, cy) - textSize * 2;
        int count = scales.length;

        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        for (int ring = 0; ring < 2; ring++) {
            // ring 0 is the outline at full score, ring 1 the shape of the part scores
            path.reset();
            for (int i = 0; i < count; i++) {
                float share = ring == 0 ? 1f : Math.min(score(scales[i]) / 100f, 1f);
                float x = cx + (float) Math.cos(angle(i, count)) * radius * share;
                float y = cy + (float) Math.sin(angle(i, count)) * radius * share;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setStyle(ring == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setAlpha(ring == 0 ? 0xFF : 0x60);
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(0xFF);
        for (int i = 0; i < count; i++) {
            float x = cx + (float) Math.cos(angle(i, count)) * (radius + textSize);
            float y = cy + (float) Math.sin(angle(i, count)) * (radius + textSize) + textSize / 2;
            canvas.drawText(scales[i], x, y, paint);
        }
        paint.setTextSize(textSize * 3);
        canvas.drawText(totalScore, cx, cy + textSize, paint);
    }

    /**
     * Corner i in radians, the first at the top, then clockwise.
     */
    private static double angle(int i, int count) {
        return Math.toRadians(-90 + 360.0 * i / count);
    }

    /**
     * The number before 分, or 0 when there is none.
     */
    private static float score(String label) {
        try {
            return Float.parseFloat(label.replace("分", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
