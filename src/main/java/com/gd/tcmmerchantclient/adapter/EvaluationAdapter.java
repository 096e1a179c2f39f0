/*
 * Renders customer evaluations in a list. getView reuses rows through EvaluationViewHolder, then
 * fills the name, time, text, two ratings, the user logo and up to five goods images from an
 * EvaluationInfo. Each row gets a button that opens OrderInfoActivity for the evaluation's order.
 * While the item has no reply, it also gets a reply button that opens EditReplyDialog. The context
 * must be an Activity that also implements ReplyListener, because it is cast to both.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.OrderInfoActivity;
import com.gd.tcmmerchantclient.dialog.EditReplyDialog;
import com.gd.tcmmerchantclient.dialog.EditReplyDialog.ReplyListener;
import com.gd.tcmmerchantclient.entity.EvaluationInfo;
import com.gd.tcmmerchantclient.entity.ReplyInfo;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.RoundImageView;
import com.gd.tcmmerchantclient.view.util.ColoredRatingBar;

import java.util.ArrayList;

public class EvaluationAdapter extends BaseListAdapter {

	public EvaluationAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// list, inflater and context come from BaseListAdapter. The ids are kept in finals so the
		// click listeners built below refer to this row's item.
		final EvaluationInfo info = (EvaluationInfo) list.get(position);
		final String of_id = info.getOf_id();
		final String evaluate_id = info.getEvaluate_id();
		final EvaluationViewHolder viewHolder;
		// Views are looked up once per inflated row and cached in the tag. Later binds of a
		// recycled row read the holder back instead of searching again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_evaluation, parent, false);

			viewHolder = new EvaluationViewHolder();

			viewHolder.noticeTimeView = (TextView) convertView
					.findViewById(R.id.tv_notice_time);
			viewHolder.noticeTitleView = (TextView) convertView
					.findViewById(R.id.tv_notice_title);
			viewHolder.noticeContentView = (TextView) convertView
					.findViewById(R.id.tv_notice_content);
			viewHolder.buyerRatingBar = (ColoredRatingBar) convertView
					.findViewById(R.id.shop_rating);
			viewHolder.serviceView = (TextView) convertView
					.findViewById(R.id.tv_service);
			viewHolder.shipRatingBar = (ColoredRatingBar) convertView
					.findViewById(R.id.shop_servier_rating);
			viewHolder.userLogo = (RoundImageView) convertView
					.findViewById(R.id.user_logo);
			viewHolder.imageLine = (LinearLayout) convertView
					.findViewById(R.id.line_image);
			viewHolder.replyLine = (LinearLayout) convertView
					.findViewById(R.id.line_reply);
			viewHolder.replyContentView = (TextView) convertView
					.findViewById(R.id.tv_reply_content);
			viewHolder.viewOrderButton = (TextView) convertView
					.findViewById(R.id.btn_view_order);
			viewHolder.replyButton = (TextView) convertView
					.findViewById(R.id.btn_reply);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EvaluationViewHolder) convertView.getTag();
		}

		// A blank ship-service value hides the label and bar with INVISIBLE rather than GONE, so
		// the row keeps its layout space.
		if (TextDateUtils.isBlank(info.getShip_service())) {
			viewHolder.shipRatingBar.setVisibility(View.INVISIBLE);
			viewHolder.serviceView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.shipRatingBar.setVisibility(View.VISIBLE);
			viewHolder.serviceView.setVisibility(View.VISIBLE);
			// A value that Float.parseFloat rejects is swallowed. The bar then keeps whatever
			// rating it had, which on a recycled row is the previous item's.
			try {
				viewHolder.shipRatingBar.setRating(Float.parseFloat(info
						.getShip_service()));
			} catch (Exception e) {
				e.toString();
			}
		}

		viewHolder.noticeTitleView.setText(info.getEvaluate_username());
		viewHolder.noticeTimeView.setText(info.getEvaluate_addTime());

		// A blank evaluation text is replaced by a fixed placeholder sentence.
		if (TextDateUtils.isBlank(info.getEvaluate_infol())) {
			viewHolder.noticeContentView.setText("该用户认为一切尽在不言中。");
		} else {
			viewHolder.noticeContentView.setText(info.getEvaluate_infol());
		}

		final ArrayList<ReplyInfo> replyList = info.getReplyList();
		// Only the first reply is shown, behind a fixed prefix. Once a reply exists, the reply
		// button is hidden with INVISIBLE, so it still takes its space.
		if (replyList != null && replyList.size() > 0) { // 已有回复
			viewHolder.replyLine.setVisibility(View.VISIBLE);
			viewHolder.replyContentView.setText("【商户回复】："
					+ replyList.get(0).getReplyInfo());

			viewHolder.replyButton.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.replyLine.setVisibility(View.GONE);
			viewHolder.replyButton.setVisibility(View.VISIBLE);
		}

		try {
			viewHolder.buyerRatingBar.setRating(Float.parseFloat(info
					.getEvaluate_buyer_val()));
		} catch (Exception e) {
			e.toString();
		}

		// The logo is requested at 30 by 30.
		ImageLoader.loadPicSizeImage((Activity) context, viewHolder.userLogo,
				info.getUserLogo(), 30, 30);

		// At most five images are drawn: eight images give size 5, three give 3. getGoodsImages
		// must not be null here.
		int size = info.getGoodsImages().size();
		if (size > 5) {
			size = 5;
		}
		// Clearing first keeps images from a recycled row's earlier item out of the strip.
		viewHolder.imageLine.removeAllViews();
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewUtils.dip2px(60), ViewUtils.dip2px(35));
			// The margins are raw pixels, while the width and height go through dip2px.
			params.setMargins(0, 0, 10, 10);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.loadPicSizeImage((Activity) context, imageView,
					info.getGoodsImages().get(i), ViewUtils.dip2px(60),
					ViewUtils.dip2px(35));

			viewHolder.imageLine.addView(imageView);
		}

		// Listeners are replaced on every bind so a recycled row never opens the previous item's
		// order.
		viewHolder.viewOrderButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderInfoActivity.class);
				intent.putExtra("id", of_id);
				intent.putExtra("from", "order");
				context.startActivity(intent);
			}
		});

		viewHolder.replyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity goes to the dialog's constructor as a ReplyListener.
				// setAfterListener then adds the listener that records a sent reply on this item.
				EditReplyDialog replyDialog = new EditReplyDialog(context,
						of_id, evaluate_id, (ReplyListener) context);
				replyDialog.setTitle("请输入回复的内容");
				replyDialog.show();

				replyDialog.setAfterListener(new ReplyListener() {

					@Override
					public void afterReply(boolean success, String content) {
						// A sent reply is appended to the item's own list, so the next bind shows
						// the reply line and hides the button. An item without a list gets one.
						if (success) {
							ReplyInfo replyInfo = new ReplyInfo();
							replyInfo.setReplyInfo(content);
							if (info.getReplyList() == null) {
								info.setReplyList(new ArrayList<ReplyInfo>());
							}
							info.getReplyList()
									.add(replyInfo);
						}
					}
				});
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views so each bind avoids findViewById.
	 */
	class EvaluationViewHolder {
		TextView noticeTitleView;
		TextView noticeTimeView;
		TextView noticeContentView;
		TextView serviceView;
		ColoredRatingBar shipRatingBar;
		ColoredRatingBar buyerRatingBar;
		RoundImageView userLogo;
		LinearLayout imageLine;
		LinearLayout replyLine;
		TextView replyContentView;
		TextView viewOrderButton;
		TextView replyButton;
	}
}
