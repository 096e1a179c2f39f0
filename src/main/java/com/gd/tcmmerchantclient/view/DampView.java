/*
 * ScrollView that stretches a LinearLayout, passed in through setImageView, while the user drags
 * down, and animates it back to its starting height on release. dispatchTouchEvent records the
 * start geometry on down, grows the content's height through a DampCurve on move, and starts the
 * Scroller on up. computeScroll then replays that Scroller by laying out the content frame by
 * frame. setImageView must be called before any touch or scroll, because both paths use
 * contentView without a null check.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class DampView extends ScrollView {

	
	private Scroller scroller;
	int viewHeight;
	int viewWidth;
	float touchY;
	float touchX;
	float downX;
	float downY;
	DampCurve damper;
	LinearLayout contentView;
	boolean released;
	int startBottom;
	int startHeight;
	int startLeft;

	public DampView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller= new Scroller(context);
	}

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller= new Scroller(context);
	}

	public DampView(Context context) {
		super(context);
		scroller= new Scroller(context);
	}

	@Override
	public void computeScroll() {
		// Each frame lays out the content down to the Scroller's current bottom. Once the finger
		// is released, heights over 200 px are also written to the layout params so the next
		// layout pass keeps them.
		if(scroller.computeScrollOffset()){
			int curX=scroller.getCurrX();
			int curY=scroller.getCurrY();
			contentView.layout(0, 0, contentView.getWidth()+curX, curY);
			invalidate();
			if(released){
				if(curY>200){
					ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
					layoutParams.height=curY;
					contentView.setLayoutParams(layoutParams);
				}
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		
		// While the spring-back runs, events go straight to onTouchEvent, which skips dispatch to
		// children and the state updates below.
		if(!scroller.isFinished()){
			return super.onTouchEvent(ev);
		}else{
			touchX=ev.getX();
			touchY=ev.getY();
			contentView.getTop();
			switch (action){
			case MotionEvent.ACTION_DOWN:
				startLeft=contentView.getLeft();
				startBottom=contentView.getBottom();
				viewWidth=this.getWidth();
				viewHeight=this.getHeight();
				startHeight=contentView.getHeight();
				downX=touchX;
				downY=touchY;
				// Only the base bottom is kept; the two max arguments are not stored.
				damper = new DampCurve(contentView.getLeft(),
						contentView.getBottom(), contentView.getLeft(),
						contentView.getBottom() + 200);
				break;
			case MotionEvent.ACTION_UP:
				released=true;
				// Scrolls from the current left and bottom to x 0 and startHeight over 500 ms. For
				// example, a bottom of 400 and a startHeight of 300 give dy = -100.
				scroller.startScroll(contentView.getLeft(), contentView.getBottom(), 0-contentView.getLeft(), startHeight-contentView.getBottom(), 500);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				if(contentView.isShown()&&contentView.getTop()>=0){
					if(damper!=null){
						// Finger travel is divided by 2.5. With startBottom 300 and a 250 px drag,
						// newBottom is 300 + 100 = 400, which lies between 300 and the current
						// bottom plus 200, so it is applied.
						int newBottom = damper.getScrollY(touchY - downY);
						if(newBottom>=startBottom&&newBottom<=contentView.getBottom()+200){
							ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
							layoutParams.height=newBottom;
							contentView.setLayoutParams(layoutParams);
						}
					}
					released=false;
				}
				break;
			}
			return super.dispatchTouchEvent(ev);
		}
	}
	
	public void setImageView(LinearLayout view){
		this.contentView=view;
	}

	public class DampCurve {
		private int		baseX;
		private int		baseY;

		public DampCurve(int baseX, int baseY, int maxX, int maxY) {
			this.baseX = baseX;
			this.baseY = baseY;
		}

		public int getScrollX(float numerator) {
			return (int) (baseX + (numerator / 2.5F));
		}

		public int getScrollY(float numerator) {
			return (int) (baseY + (numerator / 2.5F));
		}
	}
}
