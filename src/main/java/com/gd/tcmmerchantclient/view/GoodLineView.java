/*
 * Shows one goods line of an order (name, spec, count and price) by inflating good_line_view into
 * itself, and opens a picture dialog when the row is tapped. initData fills the row from a
 * Goodsdetail. setData and commitData fill it from an order-detail goods entry, putting a
 * highlighted after-sale marker before the name and replacing a placeholder character with an
 * activity icon. These two differ only in how the shared dialog is first loaded. initView must run
 * before any setter, because every setter writes to the views it looks up.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.GoodPictureDialog;
import com.gd.tcmmerchantclient.entity.Goodsdetail;
import com.gd.tcmmerchantclient.entity.OrderDetailBean;

public class GoodLineView extends MyCustomView {
	
	/**
	 * Row container that receives the tap listener set by setData and commitData.
	 */
	private LinearLayout containerLayout;
	/** 商品名称 */
	private TextView nameView;
	/** 商品描述 */
	private TextView specView;
	/** 商品数量 */
	private TextView countView;
	/** 商品单价 */
	private TextView priceView;
	/** 详情图 */
	private GoodPictureDialog dialog;

	public GoodLineView(Context context) {
		super(context);
	}

	public GoodLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GoodLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * No custom XML attributes are read, so attrs is ignored.
	 */
	@Override
	public void setAttrs(AttributeSet attrs) {
	}
	
	/**
	 * Inflates good_line_view with attachToRoot true, so its children become children of this view
	 * and findViewById finds them here. The inflater argument is not used; a new one is taken from
	 * context.
	 */
	@Override
	public void initView(LayoutInflater inflater) {
		LayoutInflater.from(context).inflate(R.layout.good_line_view, this, true);
		nameView = (TextView) findViewById(R.id.good_name);
		specView = (TextView) findViewById(R.id.good_discribe);
		countView = (TextView) findViewById(R.id.good_count);
		priceView = (TextView) findViewById(R.id.good_price);
		containerLayout = (LinearLayout) findViewById(R.id.ll_goodlineview);
	}
	
    /**
     * Applies one text colour to all four views. initData sets the count colour again, so calling
     * setColor after initData overrides the count highlight, and calling it before loses the count
     * colour.
     */
    public void setColor(int color){
    	nameView.setTextColor(color);
    	specView.setTextColor(color);
    	countView.setTextColor(color);
    	priceView.setTextColor(color);
    }
	
	/**
	 * Keeps the Goodsdetail in goodsDetail and fills the row. hasAfterSale counts only when it
	 * equals the string "true"; the prefix is then added as plain, uncoloured text.
	 */
	public void initData(final Goodsdetail goodsDetail) {
		this.goodsDetail = goodsDetail;
		if ("true".equals(goodsDetail.getHasAfterSale())) {
			nameView.setText("【已售后】" + goodsDetail.getGoodsName());
		} else {
			nameView.setText(goodsDetail.getGoodsName());
		}
		specView.setText(goodsDetail.getWeight());

		// Integer.valueOf throws NumberFormatException when the count is not a decimal integer
		// string. A count of "3" gets the highlight colour, while "1" or "0" gets the default one.
		if (Integer.valueOf(goodsDetail.getGoodsCount()) > 1) {
			countView.setTextColor(ContextCompat.getColor(context, R.color.initEvents_222_f33));
		} else {
			countView.setTextColor(ContextCompat.getColor(context, R.color.edit_default_222_999));
		}
		countView.setText("x" + goodsDetail.getGoodsCount());

		priceView.setText("¥" + goodsDetail.getGoodsPrice());
	}

	/**
	 * Last Goodsdetail passed to initData; setData and commitData leave it unchanged.
	 */
	public Goodsdetail goodsDetail;
	
	/**
	 * Builds the name text from afterSaleCount and goodsActivityTyp, then fills price, spec and
	 * count, and wires the row tap to showDetailDialog.
	 */
	public void setData(final OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos info){
				
		// Any positive afterSaleCount selects the after-sale text. It begins with the
		// five-character marker 【已售后】 at indices 0 to 4, and only that range gets the highlight
		// colour span, so the name keeps the view's own colour.
		if(info.afterSaleCount>0){
			
			if(!TextUtils.isEmpty(info.goodsActivityTyp)){
				/*
				 * | 满减 marketActivityDiscount
				 * | 满赠 marketActivityFree
				 * | 限时 timeSpike
				 * | 特价 marketActivity
				 * | 换购 lowPriceActiviryCon
				 * | 赠送  lowPriceActiviryGet
				*/

				String str = "【已售后】哈 "+info.goodsName;
				// For a name "Tea" the string is 【已售后】哈 Tea. Index 5 holds the placeholder that
				// the icon span [5,6) covers, and index 6 is a space before the name. An
				// unrecognised activity type adds no icon, so the placeholder shows as text.
				SpannableString ss = new SpannableString(str);

				// Only this timeSpike branch skips its icon when goodsName is empty; the other
				// types add theirs regardless.
				if("timeSpike".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_second,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("marketActivity".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_spot,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if("marketActivityDiscount".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_discount,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if("marketActivityFree".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_gift,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if("lowPriceActiviryCon".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_exchange,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if("lowPriceActiviryGet".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_giveaway,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				/**
				 * 设置字体颜色
				 */
				ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.initEvents_222_f33)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				nameView.setText(ss);
			}else
			{
				// Without an activity type, only the marker over [0,5) is coloured and the name
				// follows directly, with no placeholder.
				String str = "【已售后】"+info.goodsName;
				SpannableString ss = new SpannableString(str);
				ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.initEvents_222_f33)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				nameView.setText(ss);
			}
		}else{
			// Not after-sale, but with an activity type: the text is two spaces plus the name. The
			// icon span [0,1) replaces the first space, leaving the second as a gap before the
			// name.
			if(!TextUtils.isEmpty(info.goodsActivityTyp)){
				/*
				 * | 满减 marketActivityDiscount
				 * | 满赠 marketActivityFree
				 * | 限时 timeSpike
				 * | 特价 marketActivity
				 * | 换购 lowPriceActiviryCon
				 * | 赠送  lowPriceActiviryGet
				*/

				String str = "  "+info.goodsName;
				SpannableString ss = new SpannableString(str);

				// Here every type checks goodsName first, so an empty or null name adds no icon.
				if("timeSpike".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_second,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("marketActivity".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_spot,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("marketActivityDiscount".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_discount,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("marketActivityFree".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_gift,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("lowPriceActiviryCon".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_exchange,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("lowPriceActiviryGet".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_giveaway,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				nameView.setText(ss);
			}else{
				// With neither after-sale nor an activity type, an empty name leaves the previous
				// name text in place.
				if(!TextUtils.isEmpty(info.goodsName)){
					nameView.setText(info.goodsName);
				}
			}
		}

		// Each of these three fields is written only when non-empty, so an empty value keeps
		// whatever the view already showed.
		if(!TextUtils.isEmpty(info.settlementAmount))priceView.setText("¥"+info.settlementAmount);
		if(!TextUtils.isEmpty(info.spec))specView.setText(info.spec);
		if(!TextUtils.isEmpty(info.count))countView.setText("x"+info.count);

		// Replaces any earlier listener on the container. The tap shows the shared dialog, which
		// receives info only if it does not exist yet.
		containerLayout.setOnClickListener(view -> showDetailDialog(info,containerLayout));

	}

	/**
	 * Builds exactly the same name, price, spec and count text as setData. Only the tap handler
	 * differs: it goes through showDetailDialogInit, which loads the dialog through its initData.
	 */
	public void commitData(final OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos info){

		if(info.afterSaleCount>0){

			if(!TextUtils.isEmpty(info.goodsActivityTyp)){
				/*
				 * | 满减 marketActivityDiscount
				 * | 满赠 marketActivityFree
				 * | 限时 timeSpike
				 * | 特价 marketActivity
				 * | 换购 lowPriceActiviryCon
				 * | 赠送  lowPriceActiviryGet
				*/

				String str = "【已售后】哈 "+info.goodsName;
				SpannableString ss = new SpannableString(str);

				if("timeSpike".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_second,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("marketActivity".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_spot,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if("marketActivityDiscount".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_discount,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if("marketActivityFree".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_gift,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if("lowPriceActiviryCon".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_exchange,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if("lowPriceActiviryGet".equals(info.goodsActivityTyp)){
					ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_giveaway,DynamicDrawableSpan.ALIGN_BASELINE), 5, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				/**
				 * 设置字体颜色
				 */
				ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.initEvents_222_f33)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				nameView.setText(ss);
			}else
			{
				String str = "【已售后】"+info.goodsName;
				SpannableString ss = new SpannableString(str);
				ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.initEvents_222_f33)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				nameView.setText(ss);
			}
		}else{
			if(!TextUtils.isEmpty(info.goodsActivityTyp)){
				/*
				 * | 满减 marketActivityDiscount
				 * | 满赠 marketActivityFree
				 * | 限时 timeSpike
				 * | 特价 marketActivity
				 * | 换购 lowPriceActiviryCon
				 * | 赠送  lowPriceActiviryGet
				*/

				String str = "  "+info.goodsName;
				SpannableString ss = new SpannableString(str);

				if("timeSpike".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_second,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("marketActivity".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_spot,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("marketActivityDiscount".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_discount,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("marketActivityFree".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_gift,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("lowPriceActiviryCon".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_exchange,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else if("lowPriceActiviryGet".equals(info.goodsActivityTyp)){
					if(!TextUtils.isEmpty(info.goodsName)){
						ss.setSpan(new CenteredImageSpan(context, R.drawable.prize_giveaway,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				nameView.setText(ss);
			}else{
				if(!TextUtils.isEmpty(info.goodsName)){
					nameView.setText(info.goodsName);
				}
			}
		}

		if(!TextUtils.isEmpty(info.settlementAmount))priceView.setText("¥"+info.settlementAmount);
		if(!TextUtils.isEmpty(info.spec))specView.setText(info.spec);
		if(!TextUtils.isEmpty(info.count))countView.setText("x"+info.count);

		containerLayout.setOnClickListener(view -> showDetailDialogInit(info,containerLayout));

	}

	/**
	 * Creates the dialog on the first tap and passes info to its setData. Later taps show the
	 * cached dialog as is, so the info given then is not applied; view is not read.
	 */
	void showDetailDialog(final OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos info,View view){
		if(dialog==null){
		    dialog = new GoodPictureDialog(context);
			dialog.setData(info);
		    dialog.show();
		}else{
			dialog.show();
		}
	}

	/**
	 * Same caching as showDetailDialog, but loads through initData. Both share the dialog field,
	 * so whichever runs first decides which data the dialog holds.
	 */
	void showDetailDialogInit(final OrderDetailBean.TypeOrderInfo.StoreInfos.GoodsInfos info,View view){
		if(dialog==null){
		    dialog = new GoodPictureDialog(context);
			dialog.initData(info);
		    dialog.show();
		}else{
			dialog.show();
		}
	}

}
