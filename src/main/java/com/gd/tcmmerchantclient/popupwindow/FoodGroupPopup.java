/*
 * Displays one product group as a floating card with its image, name, status badge, a list of its
 * goods and three actions, and dims the screen behind it with a mask view supplied by the caller.
 * The caller constructs it with the mask, calls setData with the group and a type string, and
 * registers a FoodPopupListener. It then calls show or showtwo with the FrameLayout that hosts the
 * mask. Showing adds the mask with a fade-in, and every dismissal goes through the dismiss
 * listener, which removes the mask again. The close icon and the three action buttons all close
 * the card, and the action buttons first forward to the listener without arguments.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.FoodItemAdapter;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.ArrayList;

public class FoodGroupPopup extends PopupWindow {

    private Context context;
    /**
     * Set by setData and checked by each action handler; until setData runs, taps on the actions
     * only close the card.
     */
    private FoodsListBean.ObjsBean foodGroup;

    private ImageView closeIcon;
    private RelativeLayout rootLayout;
    private ImageView selectIcon;
    private ImageView iconImage;
    private ImageView stateIcon;
    private TextView nameText;
    private TextView compileText;
    private TextView reduceText;
    private RecyclerView goodsRecycler;
    private FoodItemAdapter goodsAdapter;
    private ArrayList<FoodsListBean.ObjsBean.GoodsListBean> goodsList;
    private FoodPopupListener listener;
    /**
     * Moved into parentLayout on each show and out of it on each dismissal; a view can have only
     * one parent, so it must be detached before the next show.
     */
    private View maskView;
    private FrameLayout parentLayout;

    public FoodGroupPopup(Context context, View mask) {
        super(context);
        initView(context);
        this.context = context;
        maskView = mask;
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_foodmanage_two, null);
        selectIcon = (ImageView) contentView.findViewById(R.id.iv_select);
        iconImage = (ImageView) contentView.findViewById(R.id.iv_icon);
        stateIcon = (ImageView) contentView.findViewById(R.id.iv_state);
        nameText = (TextView) contentView.findViewById(R.id.tv_name);
        compileText = (TextView) contentView.findViewById(R.id.tv_compile);
        reduceText = (TextView) contentView.findViewById(R.id.tv_reduce);
        closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_all);
        goodsRecycler = (RecyclerView) contentView.findViewById(R.id.rv_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(goodsRecycler.getContext(),
                LinearLayoutManager.VERTICAL, false);
        goodsRecycler.setLayoutManager(layoutManager);
        // setData fixes the list's height from the item count, so the list does not scroll on its
        // own.
        goodsRecycler.setNestedScrollingEnabled(false);

        goodsList = new ArrayList<>();

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        bindClickListeners();

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Two cards fit side by side: three 8dp gaps are taken off the screen width and the rest
        // is halved. For example, on a 1080px-wide screen where dip2px(8.0f) gives 24, the width
        // is (1080 - 72) / 2 = 504px.
        setWidth((screenWidth - ViewUtils.dip2px(8.0f) * 3) / 2);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        update();
        setContentView(contentView);
    }

    private void bindClickListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });

        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectClick(v);
            }
        });

        compileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompileClick(v);
            }
        });

        reduceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReduceClick(v);
            }
        });

        // Every dismissal, whether from a button, an outside tap or the back key, passes through
        // here, so the mask is removed in each case.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissAnimated();
            }
        });
    }

    void onCloseClick(View view) {
        dismiss();
    }

    void onSelectClick(View view) {
        // The callback carries no data, so the listener must keep its own reference to the group
        // it passed to setData.
        if (foodGroup != null && listener != null) {
            listener.selsect();
        }
        dismiss();
    }

    void onCompileClick(View view) {
        if (foodGroup != null && listener != null) {
            listener.compile();
        }
        dismiss();
    }

    void onReduceClick(View view) {
        if (foodGroup != null && listener != null) {
            listener.reduce();
        }
        dismiss();
    }

    public interface FoodPopupListener {
        void selsect();

        void compile();

        void reduce();
    }

    /**
     * Rebinds the whole card for a new group and can be called again on the same instance before
     * each show. The types "gifts" and "activity" hide the select icon and the compile and reduce
     * texts; any other value shows them. foodGroup and its goodsList must be non-null, and context
     * must be an Activity because of the cast in the image load.
     */
    public void setData(FoodsListBean.ObjsBean foodGroup, String types) {
        this.foodGroup = foodGroup;
        if ("gifts".equals(types) || "activity".equals(types)){
            compileText.setVisibility(View.GONE);
            reduceText.setVisibility(View.GONE);
            selectIcon.setVisibility(View.GONE);
        }else {
            compileText.setVisibility(View.VISIBLE);
            reduceText.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.VISIBLE);
        }
        // A fresh adapter is built on each call because the group's status is passed to its
        // constructor.
        goodsAdapter = new FoodItemAdapter(1, goodsList, foodGroup.goods_group_status);
        goodsRecycler.setAdapter(goodsAdapter);

        goodsAdapter.setData(types);

        ImageLoader.loadImageView((Activity) context, foodGroup.goods_group_url, iconImage);
        nameText.setText(foodGroup.goodsGroupName);
        if (foodGroup.isSelect) {
            selectIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_selected));
        } else {
            selectIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_noselected));
        }
        ViewGroup.LayoutParams layoutParams = goodsRecycler.getLayoutParams();
        // Each goods row is given 27dp, so a group with 4 goods gets a list 4 × 27dp tall; showtwo
        // uses the same row height for its offset.
        layoutParams.height = foodGroup.goodsList.size() * ViewUtils.dip2px(27.0f);
        goodsRecycler.setLayoutParams(layoutParams);
        // Only the listed status values get a badge; any other value, including null, hides it.
        if ("1".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_offline));
        } else if ("0".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_online));
        } else if ("2".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_tense));
        } else if ("spike".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_second));
        } else if ("discount".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_discount));
        } else if ("fresh".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_green));
        } else if ("seasonal".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_season));
        } else if ("cheap".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_price));
        } else if ("redemption".equals(foodGroup.goods_group_status)) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_manchu));
        } else {
            stateIcon.setVisibility(View.GONE);
        }
        // Status "1" pairs with the offline badge, so the reduce action reads 上架; every other
        // status reads 下架.
        if ("1".equals(foodGroup.goods_group_status)) {
            reduceText.setText("上架");
        } else {
            reduceText.setText("下架");
        }
        // The goods are refilled after the new adapter is attached, and notifyDataSetChanged makes
        // the list redraw with them.
        goodsList.clear();
        goodsList.addAll(foodGroup.goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    public void setOnFoodPopuClickListener(FoodPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Stores parentLayout for dismissAnimated, so a show must come before any dismissal. The card
     * drops below contentView and the mask fades in over 600ms.
     */
    public void show(FrameLayout parentLayout, View contentView) {
        this.parentLayout = parentLayout;
        showAsDropDown(contentView);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600);
        maskView.setAnimation(alphaAnimation);
        this.parentLayout.addView(maskView);
    }

    public void showtwo(FrameLayout parentLayout, View contentView, int position) {
        this.parentLayout = parentLayout;
        // Lifts the card by one 27dp row per position, so position 3 moves it up by 3 × 27dp and
        // position 0 matches show.
        showAsDropDown(contentView, 0, -position * ViewUtils.dip2px(27.0f));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600);
        maskView.setAnimation(alphaAnimation);
        this.parentLayout.addView(maskView);
    }

    /**
     * Starts a 600ms fade-out on the mask and detaches it from parentLayout, so the same mask can
     * be added again by the next show.
     */
    void dismissAnimated() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(600);
        maskView.setAnimation(alphaAnimation);
        this.parentLayout.removeView(maskView);
        dismiss();
    }

}
