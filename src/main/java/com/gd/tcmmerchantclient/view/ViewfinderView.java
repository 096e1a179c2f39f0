/*
 * Camera-scan overlay that darkens everything outside the camera framing rectangle, draws blue
 * corner brackets and a moving scan-line bitmap inside it, and plots candidate points reported by
 * the decoder. Each onDraw reads the framing rect from CameraManager, advances the scan line,
 * moves the pending point set into the previous-frame set, and schedules a redraw of the frame
 * area, so the animation keeps itself going. drawResultBitmap stops that loop by showing a still
 * bitmap in the frame, and drawViewfinder clears it so the loop restarts. A point is drawn full
 * size once, then smaller and fainter on the next frame.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

    /**
     * Full alpha, used for fresh points and the result bitmap; previous-frame points use half of
     * it.
     */
    private static final int CURRENT_POINT_OPACITY = 0xFF;
    /**
     * Radius in raw pixels for fresh points, not scaled by density; previous-frame points use
     * half, 3 px.
     */
    private static final int POINT_SIZE = 6;
    /**
     * Milliseconds requested between redraws of the frame area.
     */
    private static final long ANIMATION_DELAY = 10L;

    /**
     * Static, so the most recently constructed instance's display density applies to every
     * instance. It scales the corner length and text size.
     */
    private static float density;
    private Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int pointColor;
    /**
     * Y of the scan line's centre in canvas pixels. It starts at frame.top on the first draw and
     * moves 5 px per draw.
     */
    private int scanLineY;
    /**
     * Set on the first onDraw with a non-null frame, so the scan-line start is seeded only once.
     */
    boolean initialized;
    private int frameBottom;
    /**
     * Points collected since the last draw. onDraw swaps in a fresh set and keeps this one as
     * lastPossibleResultPoints.
     */
    private Collection<com.google.zxing.ResultPoint> possibleResultPoints;
    /**
     * Points drawn in the previous frame, shown again faded; null when that frame had none.
     */
    private Collection<com.google.zxing.ResultPoint> lastPossibleResultPoints;
    /**
     * Length of each corner bar, 20 dp in pixels; for example 40 px at density 2.
     */
    private int cornerLength;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        cornerLength = (int) (20.0f * density);
        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);
        // Initial capacity 5. Each draw that found points replaces the set rather than clearing
        // it.
        possibleResultPoints = new HashSet<com.google.zxing.ResultPoint>(5);
    }

    /**
     * Adds to whichever set is current at the time. Points are later offset by the frame's
     * top-left, so their coordinates are taken as relative to the frame.
     */
    public void addPossibleResultPoint(com.google.zxing.ResultPoint point) {
        possibleResultPoints.add(point);
            }

    /**
     * While a bitmap is set, the mask uses resultColor and the animation branch is skipped, so no
     * more redraws are scheduled until drawViewfinder is called.
     */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
            }

    /**
     * Clearing the bitmap puts onDraw back on the animation path, which then schedules its own
     * next redraw.
     */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
            }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // With no framing rect nothing is drawn and no follow-up redraw is scheduled, so drawing
        // resumes only when something else invalidates the view.
        if (frame == null) {
                return;
            }

        // Only the first drawn frame seeds these values; a later change of frame does not move the
        // scan line back to the new top.
        if (!initialized) {
                initialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
            }

            int width = canvas.getWidth();
            int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
            paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The mask is four bands: above, left of, right of and below the frame. The +1 on the
        // bottom and right keeps the frame's own right column and bottom row inside the uncovered
        // window.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // While a result is shown, the bitmap covers the frame and nothing is animated.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            // Drawn unscaled, with its top-left at the frame's top-left.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
                    } else {

            paint.setColor(Color.parseColor("#0193e8"));
                        // Each corner is two bars, cornerThickness px thick and cornerLength long, meeting at
                        // the frame corner.
                        int cornerThickness = 6;//粗细
            //左上
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerThickness, paint);
            // Each bracket is a horizontal and a vertical bar starting at the same corner. For
            // example, at density 2 each bar is 40 px long and 6 px thick, since thickness is not
            // density-scaled.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + cornerLength, paint);
            //右上
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerThickness, paint);
            // Right and bottom bars end exactly on frame.right or frame.bottom, so every bracket
            // lies inside the frame.
            canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + cornerLength, paint);
            //左下
            canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + cornerLength, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerThickness, frame.bottom, paint);
            //右下
            canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerThickness, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - cornerThickness, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

            // Move the scan line bitmap down through the frame to show decoding is active
            scanLineY += 5;
            // Wraps to the top once the line reaches the bottom. For example, top 100 and bottom
            // 400 give 60 draws per sweep.
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }
            Bitmap bitmap;
            // The bitmap is fetched from resources on each animated draw.
            bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.saoma)).getBitmap();
            // The line strip is 14 px tall, centred on scanLineY and inset 5 px from each side. A
            // null source rect stretches the whole bitmap into that strip.
            Rect rectLine = new Rect(frame.left + 5, scanLineY - 7, frame.right - 5, scanLineY + 7);
            canvas.drawBitmap(bitmap, null, rectLine, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(16.0f * density);
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));

            // Both sets are read before the swap, so this draw paints the current and previous
            // points while new reports go into a fresh set.
            Collection<com.google.zxing.ResultPoint> currentPossible = possibleResultPoints;
            Collection<com.google.zxing.ResultPoint> currentLast = lastPossibleResultPoints;
            if (currentPossible.isEmpty()) {
                // With no new points the old ones are dropped, so faded points stay for only one
                // frame after reports stop.
                lastPossibleResultPoints = null;
                    } else {
                // The drawn set becomes the previous-frame set, and points that arrive after this
                // go into the new one.
                possibleResultPoints = new HashSet<com.google.zxing.ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(CURRENT_POINT_OPACITY);
                paint.setColor(pointColor);
                for (com.google.zxing.ResultPoint point : currentPossible) {
                    // Points are offset by the frame's top-left, so they are drawn as
                    // frame-relative positions.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                            POINT_SIZE, paint);
                        }
                    }
            // The previous frame's points are drawn at half opacity and a radius of 3 px.
            if (currentLast != null) {
                paint.setAlpha(CURRENT_POINT_OPACITY / 2);
                paint.setColor(pointColor);
                float radius = POINT_SIZE / 2.0f;
                for (com.google.zxing.ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                            radius, paint);
                        }
                    }
            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
            }
        }

}
