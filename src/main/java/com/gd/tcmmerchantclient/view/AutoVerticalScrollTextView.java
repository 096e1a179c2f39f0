/*
 * A TextSwitcher that changes its text with a vertical slide: the outgoing TextView is shifted by
 * its own height over 1200 ms while the incoming one moves in from the opposite side, both with an
 * accelerating interpolator. The view is its own ViewFactory, so each child is a 14sp TextView in
 * the primary color. next() only reinstalls the two animations if others have replaced them; the
 * caller still sets the text.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gd.tcmmerchantclient.R;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private VerticalScrollAnimation inAnimation;
    private VerticalScrollAnimation outAnimation;
    private Context context;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    private VerticalScrollAnimation createAnimation(boolean in, boolean up) {
        VerticalScrollAnimation animation = new VerticalScrollAnimation(in, up);
        animation.setDuration(1200);
        // The transform is not kept after the animation ends, so the child returns to its normal
        // position.
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());

        return animation;
    }

    private void initAnimations() {
        setFactory(this);

        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * 在这里让新的TextView展现
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setTextSize(14);

        // 行数为1的时候才居中
        if (textView.getLineCount() <= 1) {
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        return textView;
    }

    public void next() {
        if (getInAnimation() != inAnimation)
            setInAnimation(inAnimation);
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    /**
     * 自定义的一个垂直视图切换类
     */
    class VerticalScrollAnimation extends Animation {
        private final boolean entering;
        private final boolean upward;
        private Camera camera;
        private float pivotY;
        private float pivotX;

        /**
         * @param entering 是否为进入视图的动画
         * @param upward   是否向上
         */
        public VerticalScrollAnimation(boolean entering, boolean upward) {
            this.entering = entering;
            this.upward = upward;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            final float pX = pivotX;
            final float pY = pivotY;
            final Camera camera = this.camera;
            // Flips the direction of travel; both animations here pass true, so the factor is 1.
            final int invert = upward ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();

            if (entering) {//视图进入的时候需要从0->1
                // The offset runs from -height at time 0 to 0 at time 1, so the entering view
                // finishes in place.
                camera.translate(0.0f, invert * pivotY * (interpolatedTime - 1.0F), 0.0f);
            } else {
                // The offset runs from 0 to height, moving the leaving view one full height away.
                camera.translate(0.0f, invert * pivotY * interpolatedTime, 0.0f);
            }

            camera.getMatrix(matrix);
            camera.restore();

            // Moves the origin to (width, height) around the camera matrix, as when applying a
            // transform about a pivot.
            matrix.preTranslate(-pX, -pY);
            matrix.postTranslate(pX, pY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
            // The view height is both the pivot and the distance each view travels.
            pivotY = getHeight();
            pivotX = getWidth();
        }
    }

}
