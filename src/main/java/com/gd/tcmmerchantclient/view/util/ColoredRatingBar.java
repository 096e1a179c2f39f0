/*
 * Custom rating view drawing numStars stars in a row from bitmaps, filling them from the left by a
 * float rating and cutting the boundary star partially. The constructor reads indicator, rating
 * and type from styled attributes, applies them through the setters, then loads bitmaps; onMeasure
 * sizes the view to numStars star widths, onDraw draws each star through drawStar, and
 * onTouchEvent, unless the bar is an indicator, turns an x position into a whole-star rating.
 * Every rating change goes through setRatingInternal, which caps the value, redraws and notifies
 * the listener.
 */
package com.gd.tcmmerchantclient.view.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.AttrStyleables;

public class ColoredRatingBar extends View
{
    Bitmap[] starBitmaps;
    /**
     * Empty-star bitmap; its width is the per-star cell width used for measuring, touch mapping
     * and the empty and partial drawing.
     */
    Bitmap backgroundStar;
    /**
     * Number of stars drawn and the upper cap that setRatingInternal applies to the rating.
     */
    private int numStars = 5;
    private float rating = 0;
    private float touchRating;

    private OnRatingBarChangeListener listener;
    private boolean indicator;
    private int type;
    Context context;

    /**
     * Callback interface for clients who need to know the rating changed
     */
    public static interface OnRatingBarChangeListener
    {
        void onRatingChanged(ColoredRatingBar ratingBar, float rating, boolean fromUser);
    }

    public ColoredRatingBar(Context context)
    {
        this(context, null);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.coloredRatingBarStyle);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
            AttrStyleables.ColoredRatingBarStyleable.ColoredRatingBar, defStyle, 0);
        // Indices 0, 1 and 2 follow the attribute order of the styleable array; an unset rating
        // defaults to -1.
        boolean indicator = a.getBoolean(0, false);
        float rating = a.getFloat(1, -1);
        int type = a.getInt(2, 0);
        a.recycle();

        setIndicator(indicator);
        // This already calls setRatingInternal with fromUser false, but the listener is still null
        // during construction, so nothing is notified.
        setRating(rating);
        setType(type);

        // Bitmaps load after setType so the type is known; both branches decode the same
        // drawables.
        initBitmaps(context);
    }

    // Converts a touch x position to a star index clamped to the bar
    private float xToRating(float x)
    {
        // With a 40px star, x=100 gives 2.5; clamping keeps the result in 0 to numStars-1, so a
        // touch past the end maps to the last star.
        float rating = (float)x / backgroundStar.getWidth();
        return Math.min(Math.max(rating, 0), numStars - 1);
    }

    private void initBitmaps(Context context)
    {
        this.context = context;
        Resources resources = getResources();
        if (type == 1)
        {
            starBitmaps = new Bitmap[] {
                BitmapFactory.decodeResource(resources, R.drawable.rating),
                BitmapFactory.decodeResource(resources, R.drawable.rating),
                BitmapFactory.decodeResource(resources, R.drawable.rating) };
            backgroundStar = BitmapFactory.decodeResource(resources, R.drawable.baixing);
        }
        else
        {
            starBitmaps = new Bitmap[] {
                BitmapFactory.decodeResource(resources, R.drawable.rating),
                BitmapFactory.decodeResource(resources, R.drawable.rating),
                BitmapFactory.decodeResource(resources, R.drawable.rating) };
            backgroundStar = BitmapFactory.decodeResource(resources, R.drawable.baixing);
        }
    }

    // Draws the star at the given index as full, partial or empty
    private void drawStar(Canvas canvas, int starCount)
    {
        // Portion of this star covered by the rating: rating 2.4 at index 2 gives 0.4.
        float scoreStar = rating - starCount;
        Bitmap star = getRatedStar();

        // 完全
        if (starCount + 1 < rating)
        {
            // The strict comparison sends a star reached exactly, such as rating 3 at index 2, to
            // the partial branch with scoreStar 1, which draws it full width and no remainder.
            canvas.drawBitmap(star, star.getWidth() * starCount, 0, null);
        }
        // 部分
        else if (scoreStar > 0 && scoreStar <= 1)
        {
            int starWidth = star.getWidth();
            int starHeight = star.getHeight();
            int starXPosition = starCount * starWidth;

            // With a 40px star and scoreStar 0.4, 16px of rated star are drawn, then 24px of the
            // empty star taken from its x offset 16.
            int int_partial = (int)((float)star.getWidth() * (scoreStar));
            int int_remain = starWidth - int_partial;
            Bitmap part, temp;

            if (int_partial > 0)
            {
                part = Bitmap.createBitmap(star, 0, 0, int_partial, starHeight);
                canvas.drawBitmap(part, starXPosition, 0, null);
                part.recycle();
            }
            if (int_remain > 0)
            {
                temp = Bitmap.createBitmap(backgroundStar, int_partial, 0,
                    int_remain, starHeight);
                canvas.drawBitmap(temp, starXPosition + int_partial, 0, null);
                temp.recycle();
            }
        }
        // 空的
        else
        {
            // Reached when the rating is at or below this index, including negative ratings such
            // as the -1 default, so those draw every star empty.
            canvas.drawBitmap(backgroundStar, starCount * backgroundStar.getWidth(), 0, null);
        }

    }

    private Bitmap getRatedStar()
    {
        // Decodes a new bitmap on each call, which drawStar makes once per star per draw.
        return BitmapFactory.decodeResource(
            getResources(),
            R.drawable.rating);
    }

    void setRatingInternal(float rating, boolean fromUser)
    {
        // Only the upper bound is capped; values below zero are stored unchanged.
        if (rating > numStars)
        {
            this.rating = numStars;
        }
        else
        {
            this.rating = rating;
        }

        invalidate();
        notifyRatingChanged(fromUser);
    }

    void notifyRatingChanged(boolean fromUser)
    {
        if (listener != null)
        {
            listener.onRatingChanged(this, getRating(), fromUser);
        }
    }

    public int getNumStars()
    {
        return numStars;
    }

    public OnRatingBarChangeListener getOnRatingBarChangeListener()
    {
        return listener;
    }

    public float getRating()
    {
        return rating;
    }

    public int getType()
    {
        return type;
    }

    public boolean isIndicator()
    {
        return indicator;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        for (int i = 0; i < numStars; i++)
        {
            try
            {
                // An exception while drawing one star is caught here so the remaining stars are
                // still drawn.
                drawStar(canvas, i);
            }
            catch (Exception e)
            {
                e.toString();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without a loaded background star the size measured by super is kept.
        if (backgroundStar != null)
        {
            int desiredWidth = backgroundStar.getWidth() * numStars;
            int desiredHeight = backgroundStar.getHeight();
            // resolveSizeAndState honours exact and at-most specs from the parent, falling back to
            // the star-based size otherwise.
            int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
            int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false lets touches on an indicator bar pass to the parent.
        if (indicator)
        {
            return false;
        }

        // Returning true also for ACTION_DOWN, which falls to default, is what keeps the following
        // MOVE and UP events coming to this view.
        boolean handled = true;

        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_MOVE :
                touchRating = xToRating(event.getX());
                // Truncates to a whole star and adds one: x=100 with 40px stars gives 2.5, then 2,
                // then rating 3, so any touch selects at least one full star.
                int touchRating2 = (int)touchRating + 1;
                // Skips redraw and notification while a drag stays within the same star.
                if (touchRating2 != rating)
                {
                    setRatingInternal(touchRating2, true);
                }
                break;

            default :
                break;
        }

        return handled;
    }

    public void setIndicator(boolean indicator)
    {
        this.indicator = indicator;
    }

    public void setNumStars(int numStars)
    {
        this.numStars = numStars;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener)
    {
        this.listener = listener;
    }

    public void setRating(float rating)
    {
        setRatingInternal(rating, false);
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
