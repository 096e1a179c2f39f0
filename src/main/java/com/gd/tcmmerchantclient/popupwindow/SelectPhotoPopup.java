/*
 * Shows a bottom popup that offers album, camera or cancel, and fades a separate anchor view in
 * and out of a host FrameLayout alongside it. show(parent) records the host, shows the window at
 * the bottom and adds the anchor with a fade-in. The dismiss listener fades the anchor out and
 * removes it from that same host, so show must run before any dismissal. The two source choices
 * are reported through SelectPhotoListener only when a listener is set.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

/**
 * 选择照片来源的弹出框
 */
public class SelectPhotoPopup extends PopupWindow {

	// 上下文对象
	private Context context;

	// 选择相册的view
	private TextView photoText;
	// 选择拍照的view
	private TextView cameraText;
	// 选择取消的view
	private TextView cancelText;

	// 需要加载弹出效果的View
	private View contentView;

	// 选择照片来源弹出框的监听器
	private SelectPhotoListener listener;

	/**
	 * Extra view that is added to the host layout while the popup is shown; it also carries the
	 * touch listener that closes the popup.
	 */
	private View anchorView;

	/**
	 * Host layout passed to show; the dismiss listener removes anchorView from it, so it stays
	 * null until show has run.
	 */
	private FrameLayout parentLayout;

	public SelectPhotoPopup(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		initView(context);
	}

	/**
	 * 视图初始化
	 * 
	 * @param context
	 *            上下文对象,获取一个LayoutInflate对象
	 */
	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.select_photo_view, null);
		photoText = (TextView) contentView.findViewById(R.id.tv_photo);
		cameraText = (TextView) contentView.findViewById(R.id.tv_cameria);
		cancelText = (TextView) contentView.findViewById(R.id.tv_cancle);
		this.bindListeners();
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setOutsideTouchable(true);
		// A non-null background, together with the outside-touchable and focusable settings, lets
		// the window take outside touches and the back key and dismiss itself.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.update();
		this.setContentView(contentView);
		this.setAnimationStyle(R.style.popup_select_time_animal);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {

		// On dismissal the anchor view gets a 600 ms fade-out and is removed from the layout
		// recorded by show.
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
				animation.setDuration(600);
				SelectPhotoPopup.this.anchorView.setAnimation(animation);
				SelectPhotoPopup.this.parentLayout
						.removeView(SelectPhotoPopup.this.anchorView);
				SelectPhotoPopup.this.dismiss();
			}
		});

		// Every touch on the anchor view is consumed, and only a release below the top of the
		// tv_ok view closes the popup.
		anchorView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Compares the touch y, which is relative to the anchor view, with tv_ok's top,
				// which is relative to its own parent. For example, with a top of 200 px a release
				// at y 250 dismisses and a release at y 150 does not.
				int height = contentView.findViewById(R.id.tv_ok).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > height) {
						SelectPhotoPopup.this.dismiss();
					}
				}
				// Returning true consumes every event, so views under the anchor get no touches
				// while it is attached.
				return true;
			}
		});

		photoText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a listener this click does nothing and the popup stays open.
				if (listener != null) {
					listener.selectPhone();
					SelectPhotoPopup.this.dismiss();
				}
			}
		});

		cameraText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.selectCameria();
					SelectPhotoPopup.this.dismiss();
				}
			}
		});

		cancelText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel closes the popup whether or not a listener is set.
				SelectPhotoPopup.this.dismiss();

			}
		});

	}

	/**
	 * 设置选择照片来源的监听器
	 * 
	 * @param listener
	 *            选择照片来源的监听器
	 */
	public void setListener(SelectPhotoListener listener) {
		this.listener = listener;
	}

	/**
	 * 选择照片来源的监听器
	 */
	public interface SelectPhotoListener {

		/**
		 * 选择从相册中获取照片
		 */
		void selectPhone();

		/**
		 * 选择拍照
		 */
		void selectCameria();

	}

	/**
	 * 展示选择照片来源的view
	 */
	public void show(FrameLayout parent) {
		// Must be stored before the window can be dismissed, because the dismiss listener reads
		// it.
		this.parentLayout = parent;
		this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		anchorView.setAnimation(animation);
		// Attaching the view starts the 600 ms fade-in set just above.
		parentLayout.addView(anchorView);
	}

}
