/*
 * Shows one goods image with its name in a dialog with a transparent background, closed by an
 * icon. The one-argument constructor inflates the layout at once, so initData or setData can fill
 * it before show. Both methods set the name and load the image through ImageLoader, each only for
 * a non-empty value.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos;
import com.gd.tcmmerchantclient.util.ImageLoader;

/**
 * @Description: 商品图片弹出框
 */
public class GoodPictureDialog extends Dialog{
	
	/**
	 * Cast to Activity when the image is loaded, so the dialog must be created from an Activity
	 * context.
	 */
	private Context context;
	private ImageView pictureView;
	private TextView nameView;
	
	public GoodPictureDialog(Context context, int theme) {
		super(context,theme);
	}

	public GoodPictureDialog(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	
	private void initView(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// An uncolored ColorDrawable is transparent, removing the default dialog background around
		// the layout.
		getWindow().setBackgroundDrawable(new ColorDrawable());
		setCancelable(true);
		setContentView(R.layout.good_picture_dialog);
		pictureView = (ImageView)findViewById(R.id.iv_good_picture);
		nameView = (TextView) findViewById(R.id.tv_goodname);
		
		ImageView closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCloseClick(v);
			}
		});
	}
	
	void onCloseClick(View v){
		dismiss();
	}
	
	/** 数据初始化 */
	public void initData(GoodsInfos itemData){
		// An empty or null field leaves that view as it was, keeping any text or image from an
		// earlier call.
		if(!TextUtils.isEmpty(itemData.goodsName)){
			nameView.setText(itemData.goodsName);
		}
		
		if(!TextUtils.isEmpty(itemData.goodsImage)){
			ImageLoader.loadImageView((Activity)context, itemData.goodsImage, pictureView);
		}
	}
	
	/** 数据设置 */
	public void setData(GoodsInfos itemData){
		if(!TextUtils.isEmpty(itemData.goodsName)){
			nameView.setText(itemData.goodsName);
		}
		
		if(!TextUtils.isEmpty(itemData.goodsImage)){
			ImageLoader.loadImageView((Activity)context, itemData.goodsImage, pictureView);
		}
	}
	
}
