/*
 * Draws an image span centred on the vertical midpoint of the text, not sitting on the baseline.
 * getSize reshapes the line's font metrics around that midpoint so the line is tall enough for the
 * image. draw shifts the canvas by the same centring offset before drawing. The drawable used for
 * drawing is kept through a weak reference and fetched again from getDrawable once it has been
 * collected.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    private WeakReference<Drawable> cachedDrawable;

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * Reuses the drawable while the weak reference still holds it. Otherwise it calls getDrawable
     * and caches the new result.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float slotX, int slotTop, int slotY, int slotBottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Puts the image's top at the text midpoint minus half the image height. With ascent -28,
        // descent 8 and an image 20 high: 8 - 18 - 10 = -20. The image then runs from 20 above the
        // baseline down to the baseline, centred on -10.
        int transY = (fm.descent
                - (fm.descent - fm.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2);

        canvas.translate(slotX, slotY + transY);

        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.descent - fmPaint.ascent;

            int drHeight = rect.bottom - rect.top;

            int cen = fmPaint.ascent + fontHeight / 2;

            // fm is null when only the width is wanted. With the numbers above, cen is -28 + 18 =
            // -10, so ascent and top become -20 and bottom and descent become 0.
            fm.ascent = cen - drHeight / 2;

            fm.top = fm.ascent;
            fm.bottom = cen + drHeight / 2;
            fm.descent = fm.bottom;
        }

        // The advance width is the right edge of the drawable's bounds.
        return rect.right;
    }
}
